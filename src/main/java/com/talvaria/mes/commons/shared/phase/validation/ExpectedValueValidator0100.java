/*
 * Checks a value for equality with one fixed expected value. validate first runs the base
 * configuration check, which reports a ConfigurationViolation0100 when no expected value is set.
 * Only if that passes does it compare the value, and a mismatch yields an
 * ExpectedValueViolation0100 holding this validator and the actual value. The responsible object
 * is set from outside and only stored and compared.
 */
package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import org.apache.commons.lang3.ObjectUtils;

public class ExpectedValueValidator0100<T extends Comparable<T>> extends AbstractValidator0100<T> {

	private final T expectedValue;
	private Object objectResponsibleFor;

	public ExpectedValueValidator0100(final T expectedValue, final IMESExceptionRecord.RiskClass riskClass, final String exceptionText) {
		super(riskClass, exceptionText);
		this.expectedValue = expectedValue;
	}

	@Override
	public void setObjectResponsibleFor(final Object object) {
		this.objectResponsibleFor = object;
	}

	@Override
	public Object getObjectResponsibleFor() {
		return objectResponsibleFor;
	}

	@Override
	public boolean isResponsibleFor(final Object object) {
		// ObjectUtils.equals is null-tolerant, so when no responsible object has been set, asking
		// about null returns true.
		return ObjectUtils.equals(objectResponsibleFor, object);
	}

	@Override
	public String toString() {
		return "ExpectedValueValidator [expectedValue=" + expectedValue + ", riskClass=" + this.getRiskClass() + ", exceptionText=" + this.getExceptionText() + ", objectResponsibleFor=" + objectResponsibleFor + "]";
	}

	public T getExpectedValue() {
		return expectedValue;
	}

	@Override
	public ILimitViolation0100 validate(final T valueToValidate) {
		ILimitViolation0100 limitViolation = super.validate(valueToValidate);
		if(limitViolation == null) {
			// expectedValue is non-null here, because the base check passed. This uses equals
			// rather than compareTo, so BigDecimal 1.0 against 1.00 counts as a violation, and a
			// null value always does.
			if (!expectedValue.equals(valueToValidate)) {
				limitViolation = new ExpectedValueViolation0100<>(this, valueToValidate);
			}
		}
		return limitViolation;
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.validation.ILimitValidator0100#isValidConfiguration()
	 */
	@Override
	public boolean isValidConfiguration() {
		return expectedValue != null;
	}
}
