package com.talvaria.mes.parameter.ipcvaluerangeconfiguration;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * MESParamIPCRangeConf0100 represents the object implementation of the AT RS_ParamIPCRangeConf0100.
 * It derives from the generated class MESGeneratedParamIPCRangeConf0100.
 */
public class MESParamIPCRangeConf0100 extends MESGeneratedParamIPCRangeConf0100 implements IMESProcessParameterData {

  /**
   * Holder of the default values.
   */
  private static final class FieldHolder {

    /**
     * Default value for riskAssessment.
     */
    private static final Long DEFAULT_RISK_ASSESSMENT = IMESExceptionRecord.RiskClass.high.getChoiceElement()
        .getValue();
  }

  /**
   * Constructor to create an existing Object based on the key.
   * @param key the key
   */
  public MESParamIPCRangeConf0100(long key) {
    super(key);
  }

  /**
   * Constructor for copying an object.
   * @param original Original MESParamIPCRangeConf0100.
   */
  public MESParamIPCRangeConf0100(MESParamIPCRangeConf0100 original) {
    super(original);
  }

  /**
   * Constructor based on ATRow.
   * @param baseATRow the base ATRow
   */
  public MESParamIPCRangeConf0100(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Constructor. Sets the risk assessment attribute default to "high",
   * enabled and showInExecution to false.
   */
  public MESParamIPCRangeConf0100() {
    super();
    // Defaults are set only for newly created objects. The key, copy and ATRow constructors
    // leave stored values as they are.
    setRiskAssessment(FieldHolder.DEFAULT_RISK_ASSESSMENT);
    setEnabled(Boolean.FALSE);
    setShowInExecution(Boolean.FALSE);
  }

  /**
   * {@inheritDoc}
   * Default setting for riskAssessment remains "high".
   */
  @Override
  public Long getRiskAssessment() {
    final Long retVal = super.getRiskAssessment();
    // A null column is reported as the "high" choice value.
    return retVal != null ? retVal : FieldHolder.DEFAULT_RISK_ASSESSMENT;
  }

  /**
   * {@inheritDoc}
   * Default setting for showInExecution is "false".
   */
  @Override
  public Boolean getShowInExecution() {
    final Boolean retVal = super.getShowInExecution();
    return retVal != null ? retVal : Boolean.FALSE;
  }

  /**
   * Returns the parameter data as a "; "-separated string.
   * @return the data as string
   */
  public String getDataAsString() {
    // getEnabled has no default override here, so a null column reaches getI18NValue unchanged.
    final String enabledString = I18nMessageUtility.getI18NValue(getEnabled());
    final String showInExecution = I18nMessageUtility.getI18NValue(getShowInExecution());
    // The choice list named "RiskClass" matches IMESExceptionRecord.RiskClass, which also supplies
    // the default.
    final String riskAssessment = this.getRiskAssessment() != null
        ? MESChoiceListHelper.getChoiceElement("RiskClass", this.getRiskAssessment()).getLocalizedMessage()
            : "";
    // The order is fixed: enabled, showInExecution, lowerLimitName, upperLimitName, risk, message.
    // There are always six fields and five "; " separators.
    return enabledString + "; " + showInExecution + "; " + StringUtilsEx.defaultString(this.getLowerLimitName()) + "; "
        + StringUtilsEx.defaultString(this.getUpperLimitName()) + "; " + riskAssessment + "; "
        + StringUtilsEx.defaultString(this.getMessage());
  }
}
