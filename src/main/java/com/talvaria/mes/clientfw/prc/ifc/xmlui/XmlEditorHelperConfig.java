package com.talvaria.mes.clientfw.prc.ifc.xmlui;

import org.apache.commons.lang3.StringUtils;

/**
 * Derives every resource name once, in the constructor, from the editor prefix and configuration
 * name; the getters only return stored values.
 */
public abstract class XmlEditorHelperConfig
{

  private static final String UI_CONFIG_NAME = "uiConfiguration";

  private static final String CONFIG_FILE_EXTENSION = ".xml";

  private static final String MES_CONFIGURATION_PREFIX = "Form";

  private static final String MES_MESSAGEPACK_PREFIX = "ui_";

  private String editorPrefix = null; // prefix for editor-specific resources

  private String mesConfigurationName = null; // name of the folder beneath the form directory

  private String mesConfigurationPath = null; // path to the folder beneath the form directory

  private String mesMessagePackName = null; // name of the message pack used within this editor

  private String uiConfigurationName = null; // name of the xml ui configuration file configuring swing ui elements and menu bar

  private String uiConfigurationFileName = null; // name of the xml ui configuration file

  // ui-element refs
  private String mainMenuBarName = "mainMenuBar"; // name of the main menu bar of the app

  private String mainToolBarName = "mainToolBar"; // name of the main tool bar of the app


  /**
   * Constructor.
   * @param prefix prefix for editor-specific resources
   * @param mesConfigName name of the folder beneath the form directory
   */
  public XmlEditorHelperConfig(final String prefix, final String mesConfigName)
  {
    // Null arguments become empty strings, so no derived name contains "null".
    this.editorPrefix = StringUtils.defaultString(prefix);
    this.mesConfigurationName = StringUtils.defaultString(mesConfigName);
    // Leading and trailing slashes are stripped so the path has exactly one slash on each side,
    // e.g. "/Orders/" gives path "Form/Orders/" and message pack "ui_Orders".
    this.mesConfigurationName = StringUtils.strip(this.mesConfigurationName, "/");
    this.mesConfigurationPath = MES_CONFIGURATION_PREFIX + "/" + mesConfigurationName + "/";
    this.mesMessagePackName = MES_MESSAGEPACK_PREFIX + mesConfigurationName;
    // E.g. prefix "pe_" gives "pe_uiConfiguration" and file name "pe_uiConfiguration.xml".
    this.uiConfigurationName = this.editorPrefix + UI_CONFIG_NAME;
    this.uiConfigurationFileName = this.uiConfigurationName + CONFIG_FILE_EXTENSION;

  }

  /**
   * @return prefix for editor-specific resources
   */
  public String getEditorPrefix()
  {
    return this.editorPrefix;
  }

  /**
   * @return name of ui configuration
   */
  public String getUIConfigurationName()
  {
    return this.uiConfigurationName;
  }

  /**
   * @return file name of ui configuration
   */
  public String getUIConfigurationFileName()
  {
    return this.uiConfigurationFileName;
  }

  /**
   * @return name of the folder beneath the form directory
   */
  public String getMesConfigurationName()
  {
    return this.mesConfigurationName;
  }

  /**
   * @return path to the folder beneath the form directory
   */
  public String getMesConfigurationPath()
  {
    return this.mesConfigurationPath;
  }

  /**
   * @return name of the message pack used within this editor
   */
  public String getMesMessagePackName()
  {
    return this.mesMessagePackName;
  }

  /**
   * @return name of the main menu bar of the app
   */
  public String getMainMenuBarName()
  {
    return this.mainMenuBarName;
  }

  /**
   * @return name of the main tool bar of the app
   */
  public String getMainToolBarName()
  {
    return this.mainToolBarName;
  }

  /**
   * @return if this method returns <code>TRUE</code> all configuration files are always read from file.
   */
  boolean alwaysReadConfigFromFile()
  {
    return false;
  }

}
