package com.talvaria.mes.commons.shared.phase.validation;

import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

/**
 * A single range validator allows to check for a single range  if a value is inside the range [low ; high].<br> 
 * This means that also low limit and high limit are not limit violations.<br>
 * 
 * To support a more flexible check of limits it is also possible to leave low or high limit blank.<br>
 * 
 * Example: To check that a value is smaller than or equal to 5, just set in the constructor low to null and high to 5.
 * 
 * @param <T> the type of the value to be validated.
 */
public class SingleRangeValidator0100<T extends Comparable<T>> extends AbstractValidator0100<T> {

	private final String nameLowLimit;
	private final String nameHighLimit;
	private final T lowLimit;
	private final T highLimit;
	private Object objectResponsibleFor;

	/**
	 * Either limit may be null to leave that side open. If both are null, the configuration is
	 * invalid.
	 */
	public SingleRangeValidator0100(final String nameLowLimit, final String nameHighLimit, final T lowLimit, final T highLimit, final IMESExceptionRecord.RiskClass riskClass, final String exceptionText) {
		super(riskClass, exceptionText);
		this.nameLowLimit = nameLowLimit;
		this.nameHighLimit = nameHighLimit;
		this.lowLimit = lowLimit;
		this.highLimit = highLimit;
	}

	@Override
	public String toString() {
		return "SingleRangeValidator [nameLowLimit=" + nameLowLimit + ", nameHighLimit=" + nameHighLimit + ", lowLimit=" + lowLimit + ", highLimit=" + highLimit + ", riskClass=" + this.getRiskClass() + ", exceptionText="
				+ this.getExceptionText() + ", objectResponsibleFor=" + objectResponsibleFor + "]";
	}

	/**
	 * @return the nameLowlimit
	 */
	public String getNameLowLimit() {
		return nameLowLimit;
	}

	/**
	 * @return the nameHighlimit
	 */
	public String getNameHighLimit() {
		return nameHighLimit;
	}

	/**
	 * @return the lowlimit
	 */
	public T getLowLimit() {
		return lowLimit;
	}

	/**
	 * @return the highlimit
	 */
	public T getHighLimit() {
		return highLimit;
	}

	/**
	 * Performs validation of the given value.
	 * 
	 */
	@Override
	public ILimitViolation0100<T> validate(final T valueToValidate) {
		// The configuration is checked first, so inRange() never runs with both limits null.
		ILimitViolation0100 limitViolation = super.validate(valueToValidate);
		if (limitViolation == null) {
			final int compareResult = inRange(valueToValidate);
			if (compareResult != 0) {
				limitViolation = new RangeLimitViolation0100<T>(this, valueToValidate, compareResult);
			}
		}

		return limitViolation;
	}

	/**
	 * Utility method to check if value <code>x</code><br>
	 * <ul>
	 * <li>return 1 : if x &gt; highlimit</li>
	 * <li>return 0 : if lowlimit &lt;= x &lt;= highlimit</li>
	 * <li>return -1 : if x &lt; lowlimit</li>
	 * </ul>
	 * 
	 * @param valueToCheck the value to check
	 * 
	 * @return if the <code>value</code> is in range.
	 */
	private int inRange(final T valueToCheck) {
		// Limits are inclusive: in [2;5], both 2 and 5 pass, 1 gives -1 and 6 gives 1. Since at
		// least one limit is set here, a null value always throws a NullPointerException.
		if (lowLimit != null && valueToCheck.compareTo(lowLimit) < 0) {
			// For x at the left of [low ; high]
			return -1;
		} else if (highLimit != null && valueToCheck.compareTo(highLimit) > 0) {
			// For x at the right of [low ; high]
			return 1;
		} else {
			// lowlimit <= valueToCheck <= highlimit
			return 0;
		}
	}

	@Override
	public void setObjectResponsibleFor(final Object object) {
		this.objectResponsibleFor = object;
	}

	@Override
	public Object getObjectResponsibleFor() {
		return this.objectResponsibleFor;
	}

	@Override
	public boolean isResponsibleFor(final Object object) {
		// A null responsible object never matches.
		return this.objectResponsibleFor != null && this.objectResponsibleFor.equals(object);
	}
	
	/**
	 * If both, low and high limit are not set, this is considered as an illegal configuration, since a single range need to have
	 * at least one limit set.
	 * 
	 * @see com.talvaria.mes.commons.shared.phase.validation.ILimitValidator0100#isValidConfiguration()
	 */
	@Override
	public boolean isValidConfiguration() {
		// One limit is enough. For example, low null and high 5 checks that the value is at most
		// 5.
		return this.lowLimit != null || this.highLimit != null;
	}
}
