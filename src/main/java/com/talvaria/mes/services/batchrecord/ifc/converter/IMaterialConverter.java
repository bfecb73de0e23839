package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Part;

import org.mesa.xml.b2MMLV0600AllExtensions.MaterialType;

/**
 * Interface definition for a converter for {@link Part}
 *
 */
public interface IMaterialConverter extends IDataConverter
{
	/**
	 * This method can be used to convert a {@link Part} into
	 * a corresponding {@link MaterialType}
	 *
	 * @param dsObjectToConvert The {@link Part} to be converted
	 * @return The converted {@link MaterialType}
	 */
	public MaterialType convert(Part dsObjectToConvert);
}
