package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentClassFSMConstants;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentEntityFSMConstants;

public class MESParamEqStatCheckDef0300 extends MESGeneratedParamEqStatCheckDef0300 implements IMESProcessParameterData
{

	/**
	 * The nested class is initialised only on first access to one of its fields, so these status
	 * and risk lookups run only when a default is actually needed.
	 */
	private static class FieldHolder
	{
		private static final Long DEFAULT_RISK_CLASS = IMESExceptionRecord.RiskClass.high.getChoiceElement()
				.getValue();
		private static final String DEFAULT_MIN_CLASS_STATUS_FOR_USAGE = S88EquipmentClassFSMConstants
				.getDefaultMinStatus4Usage().getName();
		private static final String DEFAULT_MIN_ENTITY_STATUS_FOR_USAGE = S88EquipmentEntityFSMConstants
				.getDefaultMinStatus4Usage().getName();
	}

	/**
	 * Initializes a new instance of the class.
	 *
	 * @param id
	 *          the id of the AT object in the ATRow
	 */
	public MESParamEqStatCheckDef0300(final long id)
	{
		super(id);
		// Runs after super so values loaded from the id, row or copied object are kept, and only
		// null fields get defaults.
		setDefaultValues();
	}

	/**
	 * Initializes a new instance of this class.
	 *
	 * @param def
	 *          the AT object initialized with some data to pass the data to the new AT object
	 */
	public MESParamEqStatCheckDef0300(final MESParamEqStatCheckDef0300 def)
	{
		super(def);
		setDefaultValues();
	}

	/**
	 * Initializes a new instance of this class.
	 *
	 * @param row
	 *          ATRow of the AT
	 */
	public MESParamEqStatCheckDef0300(final ATRow row)
	{
		super(row);
		setDefaultValues();
	}

	/**
	 * Initializes a new instance of this class.
	 */
	public MESParamEqStatCheckDef0300()
	{
		super();
		setDefaultValues();
	}


	private void setDefaultValues()
	{
		if (getRiskAssessment() == null)
		{
			setRiskAssessment(FieldHolder.DEFAULT_RISK_CLASS);
		}

		if (getExceptionText() == null)
		{
			// An empty text rather than null, so a later null check does not apply the default
			// again.
			setExceptionText("");
		}

		if (getMinimumClassStatus() == null)
		{
			setMinimumClassStatus(FieldHolder.DEFAULT_MIN_CLASS_STATUS_FOR_USAGE);
		}

		if (getMinimumEntityStatus() == null)
		{
			setMinimumEntityStatus(FieldHolder.DEFAULT_MIN_ENTITY_STATUS_FOR_USAGE);
		}
	}

	public String getDataAsString()
	{
		String localizedMinimalStatus = getLocalizedMinimalStatus(getMinimumClassStatus(), "s88EquipmentClassStatus");
		String localizedMinimalStatus1 = getLocalizedMinimalStatus(getMinimumEntityStatus(),
				"s88EquipmentEntityStatus");
		String riskClass = IMESExceptionRecord.RiskClass.toLocalizedString(getRiskAssessment());
		// Example: minimum class status, minimum entity status and risk class, each localised,
		// give "A; B; C".
		return localizedMinimalStatus + "; " + localizedMinimalStatus1 + "; " + riskClass;
	}

	private String getLocalizedMinimalStatus(final String status, final String statusKey)
	{
		return FSMConfigHelper.getLocalizedStatusString(status, (short) 231, statusKey);
	}
}
