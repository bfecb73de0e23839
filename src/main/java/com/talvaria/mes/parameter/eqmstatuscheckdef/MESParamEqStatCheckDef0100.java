/*
 * Concrete equipment status check parameter that gives each instance defaults and renders its data
 * as text. Each constructor calls the superclass and then setDefaultValues, which fills only
 * fields that are still null. Risk assessment gets the high risk class and exception text an empty
 * string. Both minimum statuses get the default minimum status for usage of the equipment class
 * and entity state machines. getDataAsString joins localized forms of both statuses and the risk
 * class.
 */
package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterData;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentClassFSMConstants;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentEntityFSMConstants;

public class MESParamEqStatCheckDef0100 extends MESGeneratedParamEqStatCheckDef0100 implements IMESProcessParameterData {

	public MESParamEqStatCheckDef0100(long key) {
		super(key);
		setDefaultValues();
	}

	public MESParamEqStatCheckDef0100(MESParamEqStatCheckDef0100 source) {
		super(source);
		setDefaultValues();
	}

	public MESParamEqStatCheckDef0100(ATRow baseATRow) {
		super(baseATRow);
		setDefaultValues();
	}

	public MESParamEqStatCheckDef0100() {
		super();
		setDefaultValues();
	}

	/**
	 * Runs after super(), so the row is already in place. Fields that already hold a value are
	 * left as they are, and each default goes through its setter, so listeners receive a change
	 * event.
	 */
	private void setDefaultValues() {
		if ( null == getRiskAssessment() ) {
			setRiskAssessment(FieldHolder.DEFAULT_RISK_CLASS);
		}
		if ( null == getExceptionText() ) {
			setExceptionText("");
		}
		if ( null == getMinimumClassStatus() ) {
			setMinimumClassStatus(FieldHolder.DEFAULT_MIN_CLASS_STATUS_FOR_USAGE);
		}
		if ( null == getMinimumEntityStatus() ) {
			setMinimumEntityStatus(FieldHolder.DEFAULT_MIN_ENTITY_STATUS_FOR_USAGE);
		}
	}

	/**
	 * The defaults are computed when this holder is first used, not when the outer class loads.
	 */
	private static class FieldHolder{
		private static final Long DEFAULT_RISK_CLASS =
			IMESExceptionRecord.RiskClass.high.getChoiceElement().getValue();
		private static final String DEFAULT_MIN_CLASS_STATUS_FOR_USAGE =
			S88EquipmentClassFSMConstants.getDefaultMinStatus4Usage().getName();
		private static final String DEFAULT_MIN_ENTITY_STATUS_FOR_USAGE =
			S88EquipmentEntityFSMConstants.getDefaultMinStatus4Usage().getName();
	}

	@Override
	public String getDataAsString() {
		String minClassStatusString = getLocalizedMinimalStatus(getMinimumClassStatus(), "s88EquipmentClassStatus");
		String minEntityStatusString = getLocalizedMinimalStatus(getMinimumEntityStatus(), "s88EquipmentEntityStatus");
		String riskClassString = IMESExceptionRecord.RiskClass.toLocalizedString(getRiskAssessment());
		// With localized parts A, B and C, the result is "A; B; C".
		return minClassStatusString + "; " + minEntityStatusString + "; " + riskClassString;
	}

	private String getLocalizedMinimalStatus( final String minStatusName, final String fsmRelationShipName) {
		return FSMConfigHelper.getLocalizedStatusString(
				minStatusName,
				(short) 231,
				fsmRelationShipName);
	}
}
