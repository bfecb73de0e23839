package com.talvaria.mes.clientfw.pmc.ifc.manager;

import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;

/**
 * Manager for forms. This manager caches the forms it loads or that are added to it.
 */
public interface ICachedFormLoader extends ObjectFactory.ISingleton {
  /**
   * Loads and returns the form for the given form name
   *
   * @param pFormClassName
   *          - fully qualified class name of the wished form
   * @return the instance of the form
   */
  Form getForm(String pFormClassName);

  /**
   * Removes all cached forms out of internal cache.
   */
  public void flush();

  /**
   * Adds a new form to the internal caching manager.
   *
   * @param pForm
   *          - the form to be added
   */
  public void addForm(Form pForm);
}
