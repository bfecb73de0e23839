package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

/**
 * Holds the actual value and the reporting validator. Subclasses supply the risk class, the
 * configured text and the message snippet.
 */
public abstract class LimitViolation0100<T extends Comparable<T>> implements ILimitViolation0100 {


	private final T actualValue;
	private final ILimitValidator0100<T> validator;
	
	
	/**
	 * @param actualValue the actual value that has been detected being outside the limits.
	 * @param validator the validator that reported the violation.
	 */
	protected LimitViolation0100(final T actualValue, final ILimitValidator0100<T> validator) {
		super();
		this.actualValue = actualValue;
		this.validator = validator;
	}
	
	/**
	 * @return the actualValue
	 */
	public T getActualValue() {
		return actualValue;
	}
	
	@Override
	public ILimitValidator0100<T> getValidator() {
		return validator;
	}

	/**
	 * Gets the exception text for this limitViolation to use in an exception
	 * 
	 * @param supporter is responsible to create and provide the deviation message in error case 
	 */
	@Override
	public String getExceptionText(final ICreateDetailedViolationMessageSupporter0100 supporter) {
		final StringBuilder exceptionText = new StringBuilder();
		// The layout is configured text (or empty), line break, snippet, line break. Without a
		// configured text, the result starts with a line break.
		exceptionText.append(getConfiguredExceptionText() != null ? getConfiguredExceptionText() : "");
		exceptionText.append(StringConstants.LINE_BREAK);
		exceptionText.append(getLimitViolationMessageSnippet(supporter));
		exceptionText.append(StringConstants.LINE_BREAK);
		return exceptionText.toString();
	}
	
}
