/*
 * Wraps a parameter exception definition row as process parameter data, shown as risk class then
 * description. Each constructor runs its base constructor and then fills in a missing risk
 * assessment with the high risk class value, firing a property change.
 */
package com.talvaria.mes.parameter.product.exceptiondef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.shared0200.product.util.MessageUtil;

import org.apache.commons.lang.StringUtils;

/**
 * MESParamExceptionDef0200
 */
public class MESParamExceptionDef0200 extends MESGeneratedParamExceptionDef0200
    implements IMESProcessParameterData
{
	/**
	 * Constructor
	 * @param id - the uid of this object
	 */
	public MESParamExceptionDef0200(long id)
	{
		super(id);
        // Runs after super so the check sees the row the base built or copied.
        setDefaultValues();
	}

	/**
	 * Copy Constructor
	 * @param obj - MESParamExceptionDef0200 object to copy
	 */
	public MESParamExceptionDef0200(MESParamExceptionDef0200 obj)
	{
		super(obj);
        setDefaultValues();
	}

	/**
	 * Constructor with ATRow
	 * @param obj - ATRow
	 */
	public MESParamExceptionDef0200(ATRow obj)
	{
		super(obj);
        setDefaultValues();
	}

	/**
	 * Default constructor
	 */
	public MESParamExceptionDef0200()
	{
		setDefaultValues();
	}

	@Override
	public String getDataAsString()
	{
        // Null parts become empty text, so a missing description yields "<risk text>; ".
        return StringUtils.defaultString(MessageUtil.getLocalizedMessage("RiskClass", getRiskAssessment())) + "; "
            + StringUtils.defaultString(getExceptionDescr());
	}

    private void setDefaultValues()
    {
        // Only null is replaced, so a stored risk value is kept.
        if (getRiskAssessment() == null)
        {
            setRiskAssessment(IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue());
        }
    }

}
