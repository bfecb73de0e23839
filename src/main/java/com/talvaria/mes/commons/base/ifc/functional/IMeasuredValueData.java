package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

/**
 * A measured value data object contains the numeric value and a unit of measure.
 */
public interface IMeasuredValueData {

	/** separator for the exponent pattern like "1.0E12" */
	String PATTERN_EXPONENT = "E";

	/**
	 * represents the data in localized manner as a string eventually with new scale resp. on base of not canceled
	 * preferred scale
	 *
	 * @return value string
	 */
	public String getValueAsString();

	/**
	 * delivers the current data scale eventually based on a not canceled preferred scale
	 *
	 * @return current scale
	 */
	public int getScale();

	/**
	 * Delivers the unit of measure's symbol.
	 *
	 * @return symbol uom symbol
	 */
	public String getUomSymbol();

	/**
	 * Delivers the unit of measure.
	 *
	 * @return unit of measure
	 */
	public IUnitOfMeasure getUom();

	/**
	 * Delivers the measured value.
	 *
	 * @return measured value
	 */
	public IMeasuredValue getMeasuredValue();
}
