package com.talvaria.mes.commons.shared.phase.validation;

import java.util.List;

/**
 * A ranges validator allows to check multiple ranges. This implementation checks the ranges in sequence and returns
 * the first violation detected. <br>
 * The risk class and exception text of this validator are taken from the first range.<br>
 * 
 * @param <T> the type of the value to be validated.
 */
public class RangesCheckValidator0100<T extends Comparable<T>> extends AbstractValidator0100<T> {

	private final List<SingleRangeValidator0100<T>> ranges;
	private Object objectResponsibleFor;
	
	
	
	public RangesCheckValidator0100(final List<SingleRangeValidator0100<T>> ranges) {
		// An empty list throws IndexOutOfBoundsException and a null list throws
		// NullPointerException. The first range's risk class and text are used for this
		// validator's configuration violation.
		super(ranges.get(0).getRiskClass(), ranges.get(0).getExceptionText());
		this.ranges = ranges;
	}

	/**
	 * @return the ranges
	 */
	public List<SingleRangeValidator0100<T>> getRanges() {
		return ranges;
	}

	@Override
	public ILimitViolation0100 validate(final T valueToValidate) {
		// One invalid range makes the whole set invalid. This is reported as a single
		// configuration violation before any range is tried.
		ILimitViolation0100 limitViolation = super.validate(valueToValidate);
		if(limitViolation == null) {
			// The first failing range wins, so list order matters. Example: with ranges [0;10] and
			// [2;8], the value 1 passes the first range and is reported by the second as below 2.
			for (final SingleRangeValidator0100<T> aktRange : ranges) {
				limitViolation = aktRange.validate(valueToValidate);
				if (limitViolation != null){
					break;
				}
			}
		}
		
		return limitViolation;
	}

	@Override
	public void setObjectResponsibleFor(final Object object) {
		this.objectResponsibleFor = object;
		// Ranges already holding their own object keep it. Setting null leaves the ranges
		// unchanged.
		setResponsibleObjectToRanges();
	}
	
	/**
	 * Utility method for applying the objectResponsibleFor attribute from <code>this</code> RangesCheckValidator0100 to the ranges <br>
	 * The object responsible for will be set to a range if no objectResponsibleFor is set.<br>
	 */
	private void setResponsibleObjectToRanges() {
		if (this.objectResponsibleFor != null) {
			for (final SingleRangeValidator0100<T> aktRange : ranges) {
				// Only if not already set use the object
				if(aktRange.getObjectResponsibleFor() == null) {
					// Keeping a range's own object means that object's additional arguments are
					// used in its message.
					aktRange.setObjectResponsibleFor(this.objectResponsibleFor);
				}
			} 
		} 
	}
	
	@Override
	public boolean isResponsibleFor(final Object object) {
		// A null responsible object never matches.
		return this.objectResponsibleFor != null && this.objectResponsibleFor.equals(object);
	}

	@Override
	public Object getObjectResponsibleFor() {
		return this.objectResponsibleFor;
	}

	/**
	 * @see com.talvaria.mes.commons.shared.phase.validation.ILimitValidator0100#isValidConfiguration()
	 */
	@Override
	public boolean isValidConfiguration() {
		for (SingleRangeValidator0100<T> singleRangeValidator : this.ranges) {
			if(!singleRangeValidator.isValidConfiguration()) {
				return false;
			}
		}
		return true;
	}
}
