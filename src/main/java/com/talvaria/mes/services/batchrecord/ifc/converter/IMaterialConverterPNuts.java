package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Response;

/**
 * Interface definition for a converter for {@link Part}
 *
 */
public interface IMaterialConverterPNuts extends IDataConverterPNuts
{
	/**
	 * This method can be used to convert a {@link Part} into
	 * a corresponding {@link MaterialType}
	 *
	 * @param dsObjectToConvert The {@link Part} to be converted
	 * @return The converted {@link MaterialType}
	 */
	public Response convert(Part dsObjectToConvert);
}
