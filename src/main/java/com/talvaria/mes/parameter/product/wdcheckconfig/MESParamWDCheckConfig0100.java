/*
 * Wraps one parameter row as process parameter data, with defaults filled in and a display string
 * built from it. Each constructor first calls the matching base constructor and then
 * setDefaultValues. A missing risk assessment therefore becomes the high risk class value, and
 * missing exception text becomes empty. setDefaultValues writes through the setters, so each
 * default it fills fires a property change event.
 */
package com.talvaria.mes.parameter.product.wdcheckconfig;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

public class MESParamWDCheckConfig0100 extends MESGeneratedParamWDCheckConfig0100 implements IMESProcessParameterData
{

  /**
   * Master data based constructor.
   */
  public MESParamWDCheckConfig0100(long id)
  {
    super(id);
    // Runs after super so the check sees the row the base constructor set up; a copied object with
    // null attributes is filled too.
    setDefaultValues();
  }

  /**
   * Copy constructor.
   *
   * @param otherParamWDCheckConfig0100 the object to copy
   */
  public MESParamWDCheckConfig0100(MESParamWDCheckConfig0100 otherParamWDCheckConfig0100)
  {
    super(otherParamWDCheckConfig0100);
    setDefaultValues();
  }

  /**
   * ATRow based constructor.
   *
   * @param dgtATRow the ATRow to encapsulate
   */
  public MESParamWDCheckConfig0100(ATRow dgtATRow)
  {
    super(dgtATRow);
    setDefaultValues();
  }

  public MESParamWDCheckConfig0100()
  {
    super();
    setDefaultValues();
  }

  public String getDataAsString() {

    String localizedEnabled = I18nMessageUtility.getLocalizedMessage("ui_Common",
        Boolean.TRUE.equals(getEnabled()) ? "Boolean_true" : "Boolean_false");
    String localizedRisk = getRiskAssessmentObject().getChoiceElement().getLocalizedMessage();
    String exceptionText = getExceptionText() != null ? getExceptionText() : "";

    // For example, enabled null and text "" gives the localized false, the risk label, then "; "
    // with nothing after it.
    return localizedEnabled + "; " + localizedRisk + "; " + exceptionText;
  }

  /**
   * Set default values
   * 
   */
  private void setDefaultValues() {

    if (getRiskAssessment() == null) {
      setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
    }
    if (getExceptionText() == null) {
      setExceptionText("");
    }
  }


  /**
   * Returns the risk assessment as a risk class.
   *
   * @return the risk class for the value of attribute {@code RS_RiskAssessment}
   */
  public IMESExceptionRecord.RiskClass getRiskAssessmentObject()
  {
    // Looks up the stored number in the "RiskClass" choice list and maps that element to its enum
    // constant.
    return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", getRiskAssessment()));
  }

  public boolean isEnabled()
  {
    Boolean enabled = getEnabled();
    // Unlike getEnabled, a null value reads as false here.
    return enabled != null ? enabled : false;
  }
}
