/*
 * Parameter data with an enabled flag, a risk class and a message, each read from and written to
 * columns of the AT row through the generated getters and setters. Every constructor fills in
 * missing enabled and risk values with defaults. getDataAsString joins the three values into one
 * localized line.
 */
package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamExcpEnableYDef0100 extends MESGeneratedParamExcpEnableYDef0100 implements IMESProcessParameterData {
    
    public MESParamExcpEnableYDef0100(long atOid) {
        super(atOid);
        // Defaults are applied only after super has set up the row, so any values loaded from it
        // are checked first.
        setDefaultValues();
    }
    
    public MESParamExcpEnableYDef0100(MESParamExcpEnableYDef0100 modelToClone) {
        super(modelToClone);
        setDefaultValues();
    }
    
    public MESParamExcpEnableYDef0100(ATRow atRow) {
        super(atRow);
        setDefaultValues();
    }
    
    public MESParamExcpEnableYDef0100() {
        super();
        setDefaultValues();
    }
 
    @Override
    public String getDataAsString() {
        final String VALUE_SEPARATOR = "; ";
        final String RISK_ASSESSMENT_CHOICE_LIST = "RiskClass";
        
        // Unboxing getEnabled here depends on the flag being non-null, which the constructor
        // defaults provide.
        String enabledText = I18nMessageUtility.getLocalizedMessage("ui_Common", getEnabled() ? "Boolean_true" : "Boolean_false");
        String riskAssessmentChoice = MESChoiceListHelper.getChoiceElement(RISK_ASSESSMENT_CHOICE_LIST, getRiskAssessment()).getLocalizedMessage();
        riskAssessmentChoice = StringUtils.defaultString(riskAssessmentChoice);
        String message = StringUtils.defaultString(getMessage());
        // Example: enabled true, a risk choice whose localized text is High, and the message Check
        // give the true text, then "; High; Check". A null message or choice text leaves that
        // segment empty.
        String dataAsString = enabledText
            + VALUE_SEPARATOR + riskAssessmentChoice
            + VALUE_SEPARATOR + message;
        dataAsString = StringUtils.defaultString(dataAsString);
        return dataAsString;
    }
    
    /**
     * Sets the default values for the fields enabled and riskAssessment, if they have not yet been set. 
     */
    private void setDefaultValues() {
        // Only null fields are filled, so values read from an existing row keep what was stored,
        // while new objects start enabled with the high risk class.
        if (getEnabled() == null) { setEnabled(true); }
        if (getRiskAssessment() == null) { setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue()); }
    }
    
}
