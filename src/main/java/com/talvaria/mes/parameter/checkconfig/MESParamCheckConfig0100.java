package com.talvaria.mes.parameter.checkconfig;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

/**
 * This class is a special class for an object of AT RS_ParamCheckConfig0100. Use this class as the
 * starting point for new functionalities related to this Class.
 */
public class MESParamCheckConfig0100 extends MESGeneratedParamCheckConfig0100 implements IMESProcessParameterData
{
    /**
     * Creation of an MESParamCheckConfig0100 object via an identifying long.
     * <p>
     *
     * @param id
     *     identifying long
     */
    public MESParamCheckConfig0100(final long id)
    {
        super(id);

        // Runs after super so that defaults fill only the columns the row leaves null, and
        // existing values are kept. Defaults go through the setters, so a change event fires for
        // each column filled.
        setDefaultValues();
    }

    /**
     * Creation of an MESParamCheckConfig0100 object by simple copying of an existing MESParamCheckConfig0100 object.
     * <p>
     *
     * @param bo
     *     the MESParamCheckConfig0100 object to be copied
     */
    public MESParamCheckConfig0100(final MESParamCheckConfig0100 bo)
    {
        super(bo);

        setDefaultValues();
    }

    /**
     * Creation of an MESParamCheckConfig0100 object by assigning an orphan AT row object (not yet linked to an object).
     * <p>
     *
     * @param atRow
     *     the ATRow object
     */
    public MESParamCheckConfig0100(final ATRow atRow)
    {
        super(atRow);

        setDefaultValues();
    }

    /**
     * internal constructor for Generation of Business Objects (BO) and Subclasses
     */
    public MESParamCheckConfig0100()
    {
        super();

        setDefaultValues();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData#getDataAsString()
     */
    @Override
    public String getDataAsString()
    {
        final String         delimiter    = "; ";

        // A null Enabled value is shown as false here, while setDefaultValues sets it to true at
        // construction.
        String               strEnabled   = "Boolean_false";
        if (getEnabled() != null)
        {
            strEnabled = getEnabled().booleanValue() ? "Boolean_true" : "Boolean_false";
        }
        strEnabled = I18nMessageUtility.getLocalizedMessage("ui_Common", strEnabled);

        // Falls back to the localized none entry when no RiskClass element matches the stored
        // value, including a null value.
        String               strRiskClass = I18nMessageUtility.getLocalizedMessage("ui_Common", "choiceListNoneEntry");
        IMESChoiceElement    riskClass    = MESChoiceListHelper.getChoiceElement("RiskClass", getRiskAssessment());
        if (riskClass != null)
        {
            strRiskClass = riskClass.getLocalizedMessage();
        }

        String               exceptiontext = "";
        if (getExceptionText() != null)
        {
            exceptiontext = getExceptionText();
        }

        // Example: enabled true, risk class high and empty text give "<true text>; <high text>; ".
        // The trailing delimiter stays when the text is empty.
        return strEnabled + delimiter + strRiskClass + delimiter + exceptiontext;
    }

    /**
     * Set the default values.
     */
    private void setDefaultValues()
    {
        if (getRiskAssessment() == null)
        {
            // The default risk is the value of the high RiskClass element, not a fixed number.
            setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
        }
        if (getEnabled() == null)
        {
            setEnabled(Boolean.TRUE);
        }
        if (getExceptionText() == null)
        {
            setExceptionText("");
        }
    }

}
