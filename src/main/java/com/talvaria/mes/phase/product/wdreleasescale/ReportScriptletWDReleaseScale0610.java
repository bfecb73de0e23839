package com.talvaria.mes.phase.product.wdreleasescale;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.product.wd.ReportScriptletHelper0610;

/**
 * Scriplet class to retrieve translated text literal for the Jaspersoft reports
 */
public class ReportScriptletWDReleaseScale0610 extends ReportScriptletHelper0610 {
  
  /**
   * @return Translated label for the load
   */
  public String getLoadLabel() {
    
    // All labels in this class come from the wd_ReleaseScale0610 message set.
    return I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", "ReportLabel_Load");    
  }
  
  /**
   * @return Translated label for the result
   */
  public String getResultLabel() {
    
    return I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", "ReportLabel_Result");
  }
  
  /**
   * @return Translated label for the BOM position
   */
  public String getBOMPositionLabel() {
    
    return I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", "ReportLabel_BOMPosition");
  }
  
  /**
   * Get localized release check result.<br>
   * 
   * @param scaleReleased released state
   * @return localized release check result
   */
  public String getResultValue(final Object scaleReleased) {
    
    // no release state available
    if (scaleReleased == null || scaleReleased.toString().isEmpty()) {
      
      // With no release state the report gets null instead of a released or not-released text.
      return null;
    }
    
    // parseBoolean is true only for "true" in any letter case; any other text, such as "1" or
    // "yes", yields statusNotReleased.
    final String key = Boolean.parseBoolean(scaleReleased.toString()) ? "statusReleased" : "statusNotReleased";

    return I18nMessageUtility.getLocalizedMessage("wd_ReleaseScale0610", key);
  }

}
