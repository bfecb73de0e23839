/*
 * Reports a value that differs from the expected value of an ExpectedValueValidator0100. The risk
 * class and configured exception text are read back from that validator. The message snippet
 * formats the actual and expected values through the supporter. It then appends any extra
 * arguments the supporter gives for the validator's responsible object, and localizes the result
 * with the message ID the supporter picks for this violation.
 */
package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import org.apache.commons.lang3.ArrayUtils;

public class ExpectedValueViolation0100<T extends Comparable<T>> extends LimitViolation0100<T> {

	private final ExpectedValueValidator0100<T> expectedValueValidator;

	public ExpectedValueViolation0100(final ExpectedValueValidator0100<T> expectedValueValidator, final T actualValue) {
		super(actualValue, expectedValueValidator);
		this.expectedValueValidator = expectedValueValidator;
	}

	@Override
	public String toString() {
		return "ExpectedValueViolation [expectedValueValidator=" + expectedValueValidator + ", getActualValue()=" + this.getActualValue() + ", isSigned()=" + "]";
	}

	@Override
	public IMESExceptionRecord.RiskClass getRiskClass() {
		return expectedValueValidator.getRiskClass();
	}

	@Override
	public String getConfiguredExceptionText() {
		return expectedValueValidator.getExceptionText();
	}

	@Override
	public String getLimitViolationMessageSnippet(final ICreateDetailedViolationMessageSupporter0100 supporter) {
		final String actualValue = supporter.getValueAsString(getActualValue());
		final String expectedValue = supporter.getValueAsString(this.expectedValueValidator.getExpectedValue());
		// The fixed argument order is actual value, a literal label, then expected value, so
		// message formats refer to them as indexes 0, 1 and 2.
		final Object[] messageArguments = new Object[]{actualValue, "Expected Value", expectedValue};
		Object[] arguments = messageArguments;
		final Object[] additionalArguments = supporter.getAdditionalArguments(this.expectedValueValidator.getObjectResponsibleFor());
		// When the supporter returns null, only the three base arguments are used. For example,
		// extra arguments {op} give {actual, "Expected Value", expected, op}.
		if (additionalArguments != null) {
			arguments = ArrayUtils.addAll(messageArguments, additionalArguments);
		}
		return I18nMessageUtility.getLocalizedMessage(supporter.getMessagePack(), supporter.getMessageIdForViolation(this), arguments);
	}
}
