package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Contains the information of the limit and the related validation.
 */
public interface ILimitViolation0100<T extends Comparable<T>> {

	/**
	 * @return the {@link IMESExceptionRecord.RiskClass} to write in the exception record if a violation is detected.
	 */
	IMESExceptionRecord.RiskClass getRiskClass();

	/**
	 * Gets a description text for an exception record.
	 *
	 * @param supporter the supporter to be used for text building.
	 *
	 * @return the description of this limit violation to use in a deviation record
	 */
	String getExceptionText(final ICreateDetailedViolationMessageSupporter0100 supporter);

	/**
	 * @return A String, locally encoded, that describes this violation to be used in error messages.
	 */
	String getLimitViolationMessageSnippet(final ICreateDetailedViolationMessageSupporter0100 supporter);
	
	/**
	 * @return the configured the exception text or null if none configured.
	 */
	String getConfiguredExceptionText();
	
	/**
	 * @return the actual value from the validator
	 */
	T getActualValue();
	
	/**
	 * @return the validator responsible for the violation
	 */
	ILimitValidator0100<T> getValidator();
}
