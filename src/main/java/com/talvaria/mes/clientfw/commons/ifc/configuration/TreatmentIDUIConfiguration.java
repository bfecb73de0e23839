package com.talvaria.mes.clientfw.commons.ifc.configuration;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

/**
 * The setting is read on every call; this class keeps no state.
 */
public class TreatmentIDUIConfiguration {

  public static final String ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_NAME = "Form/enableTreatmentIDUIExtensions";
  public static final boolean ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_DEFAULT_VALUE = false;
  public static final String ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_DESCRIPTION = "Specifies if the Treatment ID shall be displayed in the UI of applications (e.g. PEC and PRC).";

  /**
   * @return Specifies if the Treatment ID shall be displayed in the UI of applications (e.g. PEC and PRC).<br/>
   *         Configuration Key: {@value ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_NAME}<br/>
   *         Default Value: {@value ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_DEFAULT_VALUE}<br/>
   *         Description: {@value ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_DESCRIPTION}
   */
  public static boolean enableTreatmentIDUIExtensions() {
    // False unless configured, so the Treatment ID stays hidden by default. Key, default and
    // description are always passed together.
    return MESConfiguration.getMESConfiguration().getBoolean(ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_NAME, ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_DEFAULT_VALUE, ENABLE_TREATMENT_ID_UI_EXTENSIONS_CONFIG_KEY_DESCRIPTION);
  }
}
