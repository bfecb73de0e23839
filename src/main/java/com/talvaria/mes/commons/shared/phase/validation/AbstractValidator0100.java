package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * Base for all validators. validate() checks only the configuration and returns null when it is
 * valid. Subclasses call it first and compare the value only after a null result, so a bad
 * configuration yields a ConfigurationViolation0100 and the value is never compared.
 */
public abstract class AbstractValidator0100<T extends Comparable<T>> implements ILimitValidator0100<T> {

	/**
	 * The {@link IMESExceptionRecord.RiskClass} to write in the exception record if a violation is detected.
	 */
	private IMESExceptionRecord.RiskClass riskClass;

	/**
	 * Overwrite the default exception text from deviation management
	 */
	private String exceptionText;

	/**
	 * Constructor, which should be called from subclasses.
	 *
	 * @param riskClass riskClass to be used for the exception record in case of a qualification break
	 * @param exceptionText the exception text to use instead of the default text from deviation management
	 */
	public AbstractValidator0100(final IMESExceptionRecord.RiskClass riskClass, final String exceptionText) {
		super();
		this.riskClass = riskClass;
		this.exceptionText = exceptionText;
	}

	@Override
	public ILimitViolation0100 validate(final T valueToValidate) {
		ILimitViolation0100 limitViolation = null;
		if (!isValidConfiguration()) {
			limitViolation = new ConfigurationViolation0100<T>(this);
		}
		return limitViolation;
	}

	/**
	 * @return the {@link IMESExceptionRecord.RiskClass}
	 */
	public IMESExceptionRecord.RiskClass getRiskClass() {
		return riskClass;
	}

	/**
	 * @return the configured exception text.
	 */
	public String getExceptionText() {
		return exceptionText;
	}

}
