/*
 * Adds defaults and a display form to the generated definition. A missing message reads as an
 * empty string and a missing risk assessment as the high risk class, and a newly created instance
 * stores that risk class at once. getDataAsString joins the enabled text, the localized risk class
 * and the message with "; ", and getShowInExecution is fixed to false.
 */
package com.talvaria.mes.parameter.product.excptenabledef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared0200.product.util.IExceptionEnableDefinitionDAO;
import com.talvaria.mes.shared0200.product.util.MessageUtil;

import org.apache.commons.lang3.StringUtils;

public class MESParamExcptEnableDef0200 extends MESGeneratedParamExcptEnableDef0200 implements IMESProcessParameterData, IExceptionEnableDefinitionDAO {

    //Inner class holding the lazily initialized default values
    private static final class FieldHolder {

        /**
         * Kept in a nested class so the value is computed on first use of FieldHolder rather than
         * when this class loads.
         */
        private static final Long DEFAULT_RISK_ASSESSMENT = IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue();

        // No instantiation
        private FieldHolder() {
        }
    }

    //Create with a Key
    public MESParamExcptEnableDef0200(long key) {
        super(key);
    }

    //Create from other object
    public MESParamExcptEnableDef0200(MESParamExcptEnableDef0200 other) {
        super(other);
    }

    //Create from ATRow
    public MESParamExcptEnableDef0200(ATRow atRow) {
        super(atRow);
    }

    public MESParamExcptEnableDef0200() {
        super();

        // Because setRiskAssessment reads its old value through the overriding getter, the change
        // event reports the default as both the old and the new value.
        this.setRiskAssessment(FieldHolder.DEFAULT_RISK_ASSESSMENT);
    }

    @Override
    public String getMessage(){
        String message = super.getMessage();
        return message != null ? message : "";
    }

    @Override
    public Long getRiskAssessment(){
        Long riskAssessment = super.getRiskAssessment();
        return riskAssessment != null ? riskAssessment : FieldHolder.DEFAULT_RISK_ASSESSMENT;
    }

    @Override
    public String getDataAsString() {
        final boolean enabled = this.getEnabled() != null ? this.getEnabled() : false;
        final String enabledDefMsg = enabled ? "Boolean_true" : "Boolean_false";
        final String enabledDefMsgAsString = I18nMessageUtility.getLocalizedMessage("ui_Common", enabledDefMsg);
        // Each part is localized separately; with enabled false, no risk set and no message, the
        // result is the false text, then the high risk text, then an empty part after the second
        // separator.
        return new StringBuilder(String.valueOf(enabledDefMsgAsString))
            .append("; ")
            .append(StringUtils.defaultString(MessageUtil.getLocalizedMessage("RiskClass", getRiskAssessment())))
            .append("; ")
            .append(StringUtils.defaultString(getMessage()))
            .toString();
    }

    @Override
    public Boolean getShowInExecution() {
        return false;
    }
}
