package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;

/**
 * Converts measured value into another unit of measure.
 */
public interface IMeasuredValueConverter {

	/**
	 * Conversion of <b>from</b> into <b>to</b> possible?
	 *
	 * @param from
	 *            {@link IUnitOfMeasure}
	 * @param to
	 *            {@link IUnitOfMeasure}
	 *
	 * @return <tt>true</tt> when the conversion is possible
	 */
	public boolean canConvert(IUnitOfMeasure from, IUnitOfMeasure to);

	/**
	 * Converts a measured value into another unit of measure.
	 *
	 * @param measuredValue
	 * @param targetUom
	 * @return converted measured value
	 * @throws MESIncompatibleUoMException
	 */
	public IMeasuredValue convert(IMeasuredValue measuredValue, IUnitOfMeasure targetUom)
			throws MESIncompatibleUoMException;
}
