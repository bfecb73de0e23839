package com.talvaria.mes.services.batchrecord.ifc.converter;

import org.mesa.xml.b2MMLV0600.IndicatorType;

/**
 * Interface for indicator data converter.
 */
public interface IIndicatorConverter extends IDataConverter {

	/**
	 * Converts given inputs to an IndicatorType.
	 *
	 * @param indicatorValue indicator boolean value
	 * @return IndicatorType MESA converted indicator value
	 */
	public IndicatorType convert(boolean indicatorValue);

	/**
	 * Converts given inputs to an IndicatorType.
	 *
	 * @param indicatorValue  indicator boolean value in Boolean wrapper
	 * @return IndicatorType MESA converted indicator value
	 */
	public IndicatorType convert(Boolean indicatorValue);
}
