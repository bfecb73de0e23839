package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;

import java.util.Collection;

/**
 * the interface of the template repository classes
 * 
 */
public interface ITemplateRepository {

  /**
   * Startup and shutdown bracket the repository's use.
   */
  void startup();
  
  void shutdown();
  
  /**
   * stores the specified template
   * 
   * @param template
   */
  boolean storeTemplate(final IMESOperationRtTemplate template);

  /**
   * retrieves a template from the repository by it's identification key
   * 
   * @param key
   *          Unique reference of S88 template object
   * @return IMESOperationRtTemplate The matching template or null
   */
  IMESOperationRtTemplate retrieveTemplate(final long key);

  /**
   * removes the specified template from the repository
   * 
   * @param template
   * @return <code>true</code> if the operation was successful.
   */
  boolean removeTemplate(final IMESOperationRtTemplate template);

  /** removes all items from the repository */
  void clear();

  /**
   * Checks by the same key that retrieveTemplate uses.
   */
  boolean isTemplateInRepository(long key);

  /**
   * Returns every template currently stored.
   */
  Collection<IMESOperationRtTemplate> retrieveAllTemplates();
}
