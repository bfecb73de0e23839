package com.talvaria.mes.services.s88.ifc.recipe;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;

import java.util.Objects;

/**
 * Declaration order matters: isAfterOrEqual compares ordinals, so PHASE_ACTION is after or equal
 * to every other value, and the seven risk usages come first.
 */
public enum PrivilegeUsage {

	HIGH_RISK_EXCEPTION_WITH_MANDATORY_COMMENT("HighRiskExceptionWithMandatoryComment", "phase_Default_HighRisk", RiskClass.highWithMandatoryComment),
	HIGH_RISK_EXCEPTION("HighRiskException", "phase_Default_HighRisk",RiskClass.high),
	MEDIUM_RISK_EXCEPTION_WITH_MANDATORY_COMMENT("MediumRiskExceptionWithMandatoryComment", "phase_Default_MediumRisk", RiskClass.mediumWithMandatoryComment),
	MEDIUM_RISK_EXCEPTION("MediumRiskException", "phase_Default_MediumRisk", RiskClass.medium),
	LOW_RISK_EXCEPTION_WITH_MANDATORY_COMMENT("LowRiskExceptionWithMandatoryComment", "phase_Default_LowRisk", RiskClass.lowWithMandatoryComment),
	LOW_RISK_EXCEPTION("LowRiskException","phase_Default_LowRisk", RiskClass.low),
	NO_RISK_EXCEPTION("NoRiskException","phase_Default_NoRisk", RiskClass.none),
	PHASE_COMPLETION("PhaseCompletion", null, null),
	SEQUENTIAL_PHASE_COMPLETION("SequentialPhaseCompletion", null, null),
	PHASE_ACTION("PhaseAction", null, null);

	/**
	 * Holds exactly the constants with a non-null risk class, in declaration order.
	 */
	private static final PrivilegeUsage[] RISK_VALUES = {
		HIGH_RISK_EXCEPTION_WITH_MANDATORY_COMMENT, HIGH_RISK_EXCEPTION, MEDIUM_RISK_EXCEPTION_WITH_MANDATORY_COMMENT, MEDIUM_RISK_EXCEPTION,
		LOW_RISK_EXCEPTION_WITH_MANDATORY_COMMENT, LOW_RISK_EXCEPTION, NO_RISK_EXCEPTION};

	private static final String PRIVILEGE_USAGE_CHOICE_LIST_NAME = "PrivilegeUsage";

	private final IMESChoiceElement choiceElement;
	private final String defaultPrivilegeName;
	private final RiskClass risk;

	/**
	 * @param privUsageChoiceValueName	choice value name for privilege usage, e.g. 'PhaseCompletion'.
	 * @param theDefaultPrivilegeName	name of the default privilege to use in case no privilege is assigned yet. Set to null
	 *										if no such default privilege exists.
	 * @param riskClass	the risk class of this privilege usage, or null if it does not refer to a risk class
	 */
	private PrivilegeUsage(String privUsageChoiceValueName, String theDefaultPrivilegeName, RiskClass riskClass) {
		// Resolved while the enum class initializes, so the PrivilegeUsage choice list must be
		// available at that point.
		this.choiceElement = MESChoiceListHelper.getChoiceElement(PRIVILEGE_USAGE_CHOICE_LIST_NAME, privUsageChoiceValueName);
		this.defaultPrivilegeName = theDefaultPrivilegeName;
		this.risk = riskClass;
	}

	public Long getChoiceValue() {
		return choiceElement.getValue();
	}

	public String getLocalizedItem() {
		return choiceElement.getLocalizedMessage();
	}

	public String getDefaultPrivilegeName() {
		return defaultPrivilegeName;
	}

	/**
	 * @return true if and only if this privilege usage refers to a risk class (exception-privilege usages)
	 */
	public boolean isRisk() {
		return risk != null;
	}

	/**
	 * @return
	 *	The risk class corresponding to this privilege usage
	 *
	 * @throws MESRuntimeException
	 *			if this privilege usage is not a risk class, i.e. if {@link #isRisk()} returns false
	 */
	public RiskClass getRiskClass() {
		// Phase completion and phase action usages carry no risk class.
		if(risk == null) {
			throw new MESRuntimeException("PrivilegeUsage <" + this + "> cannot be mapped to a RiskClass");
		}
		return risk;
	}

	/**
	 * Compares the priority of this privilege usage with the given privilege usage.
	 * @param otherPrivUsage
	 * @return true if this privilege usage has a higher or equal (e.g. higher or equal risk for exception privileges or closer to the end of a phase)
	 */
	public boolean isAfterOrEqual(PrivilegeUsage otherPrivUsage) {
		// Just compare using the order of the enums.
		return this.ordinal() >= otherPrivUsage.ordinal();
	}

	/**
	 * @return
	 *	The name of the value as upper camel case, e.g. "PhaseCompletion".
	 */
	public String nameCamelCase() {
		return StringUtilsEx.toCamelCase(this.name());
	}

	/**
	 * Linear search over all constants; a null or unmatched choice value returns null.
	 */
	public static PrivilegeUsage valueOf(Long choiceValue) {
		PrivilegeUsage ret = null;

		for (PrivilegeUsage usageElem : PrivilegeUsage.values()) {
			if(Objects.equals(choiceValue, usageElem.getChoiceValue())) {
				ret = usageElem;
				break;
			}
		}

		return ret;
	}

	/**
	 * Reads the choice list directly, without mapping the value to a constant first.
	 */
	public static String getLocalizedItem(Long choiceValue) {
		return MESChoiceListHelper.getChoiceElement(PRIVILEGE_USAGE_CHOICE_LIST_NAME, choiceValue).getLocalizedMessage();
	}

	/**
	 * @return privilege usages mapped to exception risks
	 */
	public static PrivilegeUsage[] riskValues() {
		// Returns a copy so callers cannot reorder or replace entries in the shared array.
		return RISK_VALUES.clone();
	}

	/**
	 * @return the number of privilege usages mapped to exception risks, always equal to riskValues().length
	 */
	public static int riskValuesCount() {
		return RISK_VALUES.length;
	}

	/**
	 * @return
	 *	The privilege usage corresponding to the given risk class
	 *
	 * @throws MESRuntimeException
	 *			if no such value exists
	 */
	public static PrivilegeUsage getValueCorrespondingToRiskClass(RiskClass riskClass) {
		// Searches only risk usages, so getRiskClass cannot throw here; a null or unmatched risk
		// class ends in the exception below.
		for(PrivilegeUsage usage : RISK_VALUES) {
			if(usage.getRiskClass() == riskClass) {
				return usage;
			}
		}
		throw new MESRuntimeException("no usage for risk class " + riskClass);
	}
}
