package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Created by SingleRangeValidator0100. The sign of compareResult tells which limit was crossed.
 */
public class RangeLimitViolation0100<T extends Comparable<T>> extends LimitViolation0100<T> {

	private final SingleRangeValidator0100<T> range;
	private final int compareResult;

	/**
	 * @param range the range that has been violated.
	 * @param actualValue the actualValue to be reported the violation has been detected
	 * @param compareResult the result of the comparison with the range (-1, 0 or +1)
	 */
	public RangeLimitViolation0100(SingleRangeValidator0100<T> range, final T actualValue, final int compareResult) {
		super(actualValue, range);
		this.range = range;
		this.compareResult = compareResult;
	}

	@Override
	public String toString() {
		return "RangeLimitViolation [range=" + range + ", compareResult=" + compareResult + "]";
	}
	
	/**
	 * @return the {@link IMESExceptionRecord.RiskClass} to write in the exception record if a violation is detected.
	 */
	@Override
	public IMESExceptionRecord.RiskClass getRiskClass() {
		return range.getRiskClass();
	}

	/**
	 * @return the configured exception text. Used in 
	 * @see com.talvaria.mes.commons.shared.phase.validation.LimitViolation0100#getExceptionText
	 */
	@Override
	public String getConfiguredExceptionText() {
		return range.getExceptionText();
	}

	@Override
	public String getLimitViolationMessageSnippet(final ICreateDetailedViolationMessageSupporter0100 supporter) {
		// A negative compareResult selects the low limit, and anything else selects the high
		// limit. Example: in range [2;5], the value 1 gives -1 and reports the low name with 2,
		// while the value 7 gives 1 and reports the high name with 5.
		final String violatedLimitDescription = this.compareResult < 0 ? range.getNameLowLimit() : range.getNameHighLimit();
		final Comparable<?> violatedLimitValue = this.compareResult < 0 ? range.getLowLimit() : range.getHighLimit();
		final String actualValue = supporter.getValueAsString(getActualValue());
		final String limitValue = supporter.getValueAsString(violatedLimitValue);

		// Argument order is {0} actual value, {1} limit name, {2} limit value. Additional
		// arguments start at {3}.
		final Object[] messageArguments = new Object[]{actualValue, violatedLimitDescription, limitValue};
		Object[] arguments = messageArguments;
		final Object[] additionalArguments = supporter.getAdditionalArguments(this.range.getObjectResponsibleFor());
		// A null result from the supporter means only the three base arguments are used.
		if (additionalArguments != null) {
			arguments = ArrayUtils.addAll(messageArguments, additionalArguments);
		}
		return I18nMessageUtility.getLocalizedMessage(supporter.getMessagePack(), supporter.getMessageIdForViolation(this), arguments);

	}
}
