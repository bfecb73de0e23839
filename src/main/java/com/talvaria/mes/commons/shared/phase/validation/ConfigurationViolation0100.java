package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * To support the handling of the illegal configuration, a violation of this type is reported.
 *
 * @param <T> the type of the value to be validated.
 */
public class ConfigurationViolation0100<T extends Comparable<T>> extends LimitViolation0100<T> {

	private final AbstractValidator0100<T> validator;

	/**
	 * Constructor for the configuration violation.
	 *
	 * @param illegalValidator the validator with the illegal configuration.
	 */
	public ConfigurationViolation0100(final AbstractValidator0100<T> illegalValidator) {
		// A configuration problem has no actual value, so getActualValue() always returns null for
		// this violation.
		super(null, illegalValidator);
		this.validator = illegalValidator;
	}

	@Override
	public String toString() {
		return "ConfigurationViolation [validator=" + validator + "]";
	}

	@Override
	public IMESExceptionRecord.RiskClass getRiskClass() {
		return validator.getRiskClass();
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.validation.ILimitViolation0100#getConfiguredExceptionText()
	 */
	@Override
	public String getConfiguredExceptionText() {
		// Returns null, so getExceptionText() puts an empty line where the configured text would
		// go. This holds even when the validator has a configured text.
		return null;
	}

	@Override
	public String getLimitViolationMessageSnippet(final ICreateDetailedViolationMessageSupporter0100 supporter) {
		// Only the supporter's additional arguments are passed, because there is no actual value
		// or limit to format.
		final Object[] additionalArguments = supporter.getAdditionalArguments(this.validator.getObjectResponsibleFor());
		return I18nMessageUtility.getLocalizedMessage(supporter.getMessagePack(), supporter.getMessageIdForViolation(this), additionalArguments);
	}
}
