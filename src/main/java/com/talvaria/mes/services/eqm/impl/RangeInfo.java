/*
 * Condenses an array of scale ranges into the overall lower and upper bounds and the smallest and
 * largest resolution. The constructor walks the array in order, seeds the four fields from the
 * first range, and widens them with each later range.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.s88equipment.ifc.IRangeInfo;
import com.talvaria.scales.Range;

/**
 * Overall bounds and resolutions of a set of scale ranges.
 */
public class RangeInfo implements IRangeInfo {
	
	/**
	 * These stay null until a range has been processed.
	 */
	private IMeasuredValue max;
	private IMeasuredValue min;
	private IMeasuredValue minResolution;
	private IMeasuredValue maxResolution;

	/**
	 * Class constructor.
	 * 
	 * @param ranges
	 *            The Range array to analyze; evaluation stops at the first null entry.
	 */
	public RangeInfo(Range[] ranges) {
		// A null ends the scan, so in {r1, null, r2} only r1 is summarized.
		for (int i = 0; i < ranges.length; ++i) {
			Range range = ranges[i];
			if (range == null) {
				break;
			}
			oneRange(range, i);
		}
	}

	/**
	 * Example: ranges 0 to 3 kg at resolution 0.1 and 3 to 30 kg at resolution 1 give min 0, max
	 * 30, minResolution 0.1 and maxResolution 1.
	 */
	private void oneRange(Range range, int i) {
		if (i == 0) {
			max = range.getUpper();
			min = range.getLower();
			minResolution = range.getResolution();
			maxResolution = range.getResolution();
		}
		// Any exception from the getters or comparisons, such as a range with a null bound, is
		// rethrown as MESRuntimeException.
		try {
			if (range.getUpper().compareTo(max) > 0) {
				max = range.getUpper();
			}
			if (range.getLower().compareTo(min) < 0) {
				min = range.getLower();
			}
			if (range.getResolution().compareTo(maxResolution) > 0) {
				maxResolution = range.getResolution();
			}
			if (range.getResolution().compareTo(minResolution) < 0) {
				minResolution = range.getResolution();
			}
		} catch (Exception e) {
			throw new MESRuntimeException("RangeInfo exception", e);
		}

	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean validate() {
		// False only when no range was processed, that is, when the array is empty or starts with
		// null.
		if (this.getMin() == null) {
			return false;
		}
		if (this.getMax() == null) {
			return false;
		}
		if (this.getMinResolution() == null) {
			return false;
		}
		if (this.getMaxResolution() == null) {
			return false;
		}		
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public IMeasuredValue getMax() {
		return max;
	}

	/**
	 * {@inheritDoc}
	 */
	public IMeasuredValue getMin() {
		return min;
	}

	/**
	 * {@inheritDoc}
	 */
	public IMeasuredValue getMinResolution() {
		return minResolution;
	}

	/**
	 * {@inheritDoc}
	 */
	public IMeasuredValue getMaxResolution() {
		return maxResolution;
	}

}
