/*
 * Holds the key, default and description for one string setting and reads it from MESConfiguration
 * in a single static lookup.
 */
package com.talvaria.mes.clientfw.commons.ifc.configuration;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

public class UPButtonCockpitThirdLineTextUIConfiguration {

  private UPButtonCockpitThirdLineTextUIConfiguration() {
    // Utility class
  }

  public static final String ENABLE_THIRD_LINE_TEXT_UI_EXTENSIONS_CONFIG_KEY_NAME = "Form/UPButton3rdLineContentPath";
  public static final String ENABLE_THIRD_LINE_TEXT_UI_EXTENSIONS_CONFIG_KEY_DEFAULT_VALUE = "";
  public static final String ENABLE_THIRD_LINE_TEXT_UI_EXTENSIONS_CONFIG_KEY_DESCRIPTION = "Link to DB Entry for 3rd Line in Cockpit Order";

  /**
   * Passes the description along with the key and default to MESConfiguration, and returns the
   * path unchanged, with no check on its content.
   */
  public static String getUPButton3rdLineConfiguration() {
    String path = MESConfiguration.getMESConfiguration().getString(ENABLE_THIRD_LINE_TEXT_UI_EXTENSIONS_CONFIG_KEY_NAME, ENABLE_THIRD_LINE_TEXT_UI_EXTENSIONS_CONFIG_KEY_DEFAULT_VALUE, ENABLE_THIRD_LINE_TEXT_UI_EXTENSIONS_CONFIG_KEY_DESCRIPTION);
    return path;
  }
}
