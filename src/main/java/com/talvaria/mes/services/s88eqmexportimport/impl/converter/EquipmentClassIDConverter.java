/*
 * Wraps an equipment class's identifier as the string value of a new b2MML EquipmentClassIDType.
 */
package com.talvaria.mes.services.s88eqmexportimport.impl.converter;

import com.talvaria.mes.services.s88eqmexportimport.ifc.converter.IEquipmentClassIDConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import org.mesa.xml.b2MMLV0600.EquipmentClassIDType;

/**
 * Converter for IMESS88EquipmentClass to EquipmentClassIDType.
 */
public class EquipmentClassIDConverter implements IEquipmentClassIDConverter {
	@Override
	public EquipmentClassIDType convert(IMESS88EquipmentClass s88EquipmentClass) {
		EquipmentClassIDType result = EquipmentClassIDType.Factory
				.newInstance();
		// The identifier is copied as returned, with no trimming or validation.
		result.setStringValue(s88EquipmentClass.getIdentifier());
		return result;
	}
}
