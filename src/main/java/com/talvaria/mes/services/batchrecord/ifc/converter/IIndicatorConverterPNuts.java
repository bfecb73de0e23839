package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;

/**
 * Interface definition for a converter of indicator 
 *
 */
public interface IIndicatorConverterPNuts extends IDataConverterPNuts
{
	/**
	 * Converts the given indicator value to the corresponding B2MML entity.
	 *
	 * @param indicator The indicator value to be converted
	 *
	 * @return The corresponding B2MML entity
	 */
	public Response convert(boolean indicator);

	/**
	 * Converts the given indicator value to the corresponding B2MML entity.
	 *
	 * @param indicator The indicator value to be converted
	 *
	 * @return The corresponding B2MML entity
	 */
	public Response convert(Boolean indicator);
}
