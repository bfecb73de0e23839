/*
 * Base for docking client models that may hold an editor helper configuration, which subclasses
 * read through a getter; subclasses implement updateModel.
 */
package com.talvaria.mes.clientfw.prc.ifc.model;

import com.talvaria.mes.clientfw.prc.ifc.xmlui.XmlEditorHelperConfig;

public abstract class AbstractDockingClientModel
{
  private final XmlEditorHelperConfig config;

  public AbstractDockingClientModel()
  {
    // Without a config, getXmlEditorHelperConfig returns null, so subclasses must check.
    this.config = null;
  }

  public AbstractDockingClientModel(XmlEditorHelperConfig clientConfig)
  {
    this.config = clientConfig;
  }

  protected XmlEditorHelperConfig getXmlEditorHelperConfig()
  {
    return config;
  }

  /**
   * Updates the underlying model.
   */
  public abstract void updateModel();

}
