/*
 * A concrete exception-definition parameter that fills in missing values when it is constructed
 * and renders itself as text for process parameter data. Every constructor calls setDefaultValues
 * after the superclass has set up the row. An unset risk becomes the high RiskClass value, and an
 * unset description becomes an empty string. Because these defaults go through the setters,
 * listeners are notified during construction.
 */
package com.talvaria.mes.commons.parameter.exceptiondef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;

import org.apache.commons.lang3.StringUtils;

public class MESParamExceptionDef0300 extends MESGeneratedParamExceptionDef0300 implements IMESProcessParameterData
{

    public MESParamExceptionDef0300(long objectId)
    {
        super(objectId);
        setDefaultValues();
    }

    public MESParamExceptionDef0300(MESParamExceptionDef0300 def)
    {
        super(def);
        setDefaultValues();
    }

    public MESParamExceptionDef0300(ATRow row)
    {
        super(row);
        setDefaultValues();
    }

    public MESParamExceptionDef0300()
    {
        super();
        setDefaultValues();
    }

    @Override
    public String getDataAsString()
    {
        // For a description of "Leak", the result is the localized RiskClass message for the
        // stored risk value followed by "; Leak"; a null message or description becomes an empty
        // string.
        return StringUtils.defaultString(MESChoiceListHelper.getChoiceElement("RiskClass", getRiskAssessment()).getLocalizedMessage())
                   + "; " + StringUtils.defaultString(getExceptionDescr());
    }

    private void setDefaultValues()
    {
        if (getRiskAssessment() == null)
        {
            setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
        }
        if (getExceptionDescr() == null)
        {
            setExceptionDescr("");
        }
    }
}
