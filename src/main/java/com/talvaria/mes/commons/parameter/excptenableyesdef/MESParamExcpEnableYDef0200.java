package com.talvaria.mes.commons.parameter.excptenableyesdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

/**
 * MES object for the parameter exception enablement definition.
 */
@SuppressWarnings("squid:S1610")
public class MESParamExcpEnableYDef0200 extends MESGeneratedParamExcpEnableYDef0200 implements IMESProcessParameterData {

	/**
     * Constructor
     *
     * @param id
     *            the KID of the row
     */
    public MESParamExcpEnableYDef0200(long id) {
        // Defaults are applied after super, so the row's own values are already present when they
        // are checked.
        super(id);
        setDefaultValues();
    }

    /**
     * Copy constructor
     *
     * @param mesObject
     *            the MES object to be copied
     */
    public MESParamExcpEnableYDef0200(MESParamExcpEnableYDef0200 mesObject) {
        super(mesObject);
        setDefaultValues();
    }

    /**
     * Constructor
     *
     * @param row
     *            the DG model row that represents the object
     */
    public MESParamExcpEnableYDef0200(ATRow row) {
        super(row);
        setDefaultValues();
    }

    /**
     * Default constructor
     */
    public MESParamExcpEnableYDef0200() {
        super();
        setDefaultValues();
    }

    /*
     * (-non-Javadoc)
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDataAsString()
     */
    @Override
    public String getDataAsString() {
        String separator = "; "; // NLS_OFF
        String exceptionRiskClassChoiceList = "RiskClass"; // NLS_OFF
        // Enabled is unboxed here, so it must not be null. Every constructor defaults it to true.
        String enabledString = I18nMessageUtility.getLocalizedMessage("ui_Common", this.getEnabled() ? "Boolean_true" : "Boolean_false"); // NLS_OFF
        // Joins the enabled text, the risk class text and the message with "; ". A null message
        // gives "<enabled>; <risk>; ".
        return StringUtils.defaultString(enabledString
                + separator
                + StringUtils.defaultString(MESChoiceListHelper.getChoiceElement(exceptionRiskClassChoiceList, this.getRiskAssessment()).getLocalizedMessage())
                + separator + StringUtils.defaultString(this.getMessage()));
    }

    /**
     * Sets the default values of the members.
     */
    private void setDefaultValues() {
        // Only nulls are replaced, so values loaded from a row or copied from another object are
        // kept.
        if(this.getEnabled() == null){
            this.setEnabled(true);
        }
        if(this.getRiskAssessment() == null){
            // An unset risk assessment defaults to the value of the high risk class.
            this.setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
        }
    }
	
}
