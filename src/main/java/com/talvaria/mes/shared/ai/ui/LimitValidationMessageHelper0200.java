/*
 * Holds at most one expected value and one two-level limit check for a tag, and turns them into
 * column text for the AI table. Each add method replaces any earlier entry and sets the matching
 * flags, which nothing clears. Text getters return "" when nothing was added, the N/A text when
 * the entry exists but is disabled, and otherwise the value or a pair of limits per side.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.shared.ai.tagdata.AITagData0200;

import java.math.BigDecimal;

/**
 * This class is used to display validation information (like expected value and 
 * limit checks) in the AI UI.
 */
public class LimitValidationMessageHelper0200 {

	/**
	 * Set by either add method and never reset.
	 */
	private boolean hasValidations;
	private boolean hasExpectedValue;
	private boolean hasLimitChecks;
	private ExpectedValue expectedValue;
	private TwoLimitCheck twoLimitCheck;

	private static final String LIMIT_SEPARATOR = " | ";
    /**
     * Shown for one side of a pair whose flag is off or whose limit is null, while the other
     * side's flag is on.
     */
    private static final String NO_DEF_LIMIT = "---";
	
    public void addExpectedValue(boolean enabled, Object value) {
		expectedValue = new ExpectedValue(enabled, value);
		hasExpectedValue = true;
		hasValidations = true;
	}
	
	public void addTwoLimitCheck(boolean lhEnabled, boolean llhhEnabled, 
			BigDecimal lLimit, BigDecimal hLimit, BigDecimal llLimit, BigDecimal hhLimit) {
		twoLimitCheck = new TwoLimitCheck(
			lhEnabled, llhhEnabled, lLimit, hLimit, llLimit, hhLimit);
		hasLimitChecks = true;
		hasValidations = true;
	}

	public Object getExpectedValue() {
		// Returns "" when no expected value was added, but an added null value comes back as null.
		return expectedValue != null ? expectedValue.value : "";
	}

	public String getExpectedValueAsString() {
		if (expectedValue != null) {
			// A disabled entry and an enabled entry with a null value both show N/A.
			return (expectedValue.enabled && expectedValue.value != null) ?
				expectedValue.value.toString() : getNAString();
		} else {
			return "";
		}
	}

	public String getLowLimitsAsString() {
		String result;
		if (twoLimitCheck != null) {
			boolean lhEnabled = twoLimitCheck.lhEnabled;
			boolean llhhEnabled = twoLimitCheck.llhhEnabled;
			if (!lhEnabled && !llhhEnabled) {
				result = getNAString();
			} else {
				BigDecimal lLimit = twoLimitCheck.lLimit;
				BigDecimal llLimit = twoLimitCheck.llLimit;
				// The low cell shows llLimit before lLimit, and each side uses its own flag. For
				// example, llhhEnabled true, lhEnabled false and llLimit 1.5 give "1.5 | ---".
				result = formatBd(llhhEnabled, llLimit)+ LIMIT_SEPARATOR +
						formatBd(lhEnabled, lLimit);
			}
		} else {
			result = "";
		}
		return result;
	}

	public String getHighLimitsAsString() {
		String result;
		if (twoLimitCheck != null) {
			boolean lhEnabled = twoLimitCheck.lhEnabled;
			boolean llhhEnabled = twoLimitCheck.llhhEnabled;
			if (!lhEnabled && !llhhEnabled) {
				result = getNAString();
			} else {
				BigDecimal hLimit = twoLimitCheck.hLimit;
				BigDecimal hhLimit = twoLimitCheck.hhLimit;
				// The high cell shows hLimit before hhLimit. Both cells turn to N/A together only
				// when both flags are off.
				result = formatBd(lhEnabled, hLimit) + LIMIT_SEPARATOR +
						formatBd(llhhEnabled, hhLimit);
			}
		} else {
			result = "";
		}
		return result;
	}

	private String formatBd(boolean enabled, BigDecimal d) {
		return enabled && d != null ? BigDecimalUtilities.toStringAsDecimal(d) : NO_DEF_LIMIT;
	}

	public boolean hasValidations() {
		return hasValidations;
	}

	public boolean hasExpectedValue() {
		return hasExpectedValue;
	}

	public boolean hasLimitChecks() {
		return hasLimitChecks;
	}

	public boolean isExpectedValueEnabled() {
		// Counts as enabled when no expected value was added, so the row model's isFieldEnabled
		// then keeps the expected-value column enabled.
		return expectedValue != null ? expectedValue.enabled : true;
	}

	public boolean isLimitEnabled() {
		// Enabled when either flag is on, or when no limit check was added.
		return twoLimitCheck != null ? twoLimitCheck.lhEnabled ||
				twoLimitCheck.llhhEnabled : true;
	}

	private String getNAString() {
		return AITagData0200.getNAString();
	}

	// inner classes
	private static class ExpectedValue {
		private boolean enabled;
		private Object value;

		public ExpectedValue(boolean enabled, Object value) {
			super();
			this.enabled = enabled;
			this.value = value;
		}
	}

	/**
	 * Stores both flag pairs and all four limits as passed; null limits are allowed and shown as
	 * the placeholder.
	 */
	private static class TwoLimitCheck {
		private boolean lhEnabled;
		private boolean llhhEnabled;
		private BigDecimal lLimit;
		private BigDecimal hLimit;
		private BigDecimal llLimit;
		private BigDecimal hhLimit;

		public TwoLimitCheck(boolean lhEnabled, boolean llhhEnabled, 
				BigDecimal lLimit, BigDecimal hLimit, BigDecimal llLimit,
				BigDecimal hhLimit) {
			super();
			this.lhEnabled = lhEnabled;
			this.llhhEnabled = llhhEnabled;
			this.lLimit = lLimit;
			this.hLimit = hLimit;
			this.llLimit = llLimit;
			this.hhLimit = hhLimit;
		}
	}
}
