package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.List;

/**
 * Combines exception texts and finds the highest risk class over a list of violations, for example
 * the result of LimitValidationManager0100.getViolations().
 */
public class LimitViolationExceptionTextBuilder0100 {

	private List<ILimitViolation0100> violations;

	/**
	 * Constructor which takes the violations, that you want to build the exception text for
	 * 
	 * @param violations which wants you to construct exception text
	 */
	public LimitViolationExceptionTextBuilder0100(final List<ILimitViolation0100> violations) {
		// The list is kept by reference, so later changes to it are seen here.
		this.violations = violations;
	}

	/**
	 * Build the exception message for all the existing violations 
	 * 
	 * @param supporter the supporter to be used for text building.
	 * 
	 * @return all limit violation exception text
	 */
	public String getCombinedLimitViolationsExceptionMessage(final ICreateDetailedViolationMessageSupporter0100 supporter) {
		StringBuilder builder = new StringBuilder();
		// append the exception text of each violation
		for (ILimitViolation0100 limitViolation : violations) {
			// No separator is added, because every entry already ends with its own line break.
			builder.append(limitViolation.getExceptionText(supporter));
		}
		
		return builder.toString();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Queries

	/**
	 * Returns the {@link IMESExceptionRecord.RiskClass} that compares highest among the contained Violations. <br>
	 * 
	 * @return The highest {@link IMESExceptionRecord.RiskClass}, or null if the list is empty.
	 */
	public IMESExceptionRecord.RiskClass getHighestRiskClass() {
		IMESExceptionRecord.RiskClass highestRiskClass = null;
		if (this.violations.isEmpty()) {
			return null;
		}

		for (ILimitViolation0100 lv : this.violations) {
			// Ordering follows RiskClass.compareTo(). On a tie the earlier violation's risk class
			// is kept.
			if (highestRiskClass == null || highestRiskClass.compareTo(lv.getRiskClass()) < 0) {
				highestRiskClass = lv.getRiskClass();
			}
		}
		return highestRiskClass;
	}
}
