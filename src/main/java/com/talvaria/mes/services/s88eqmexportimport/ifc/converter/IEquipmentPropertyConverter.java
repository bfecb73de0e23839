package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.mesa.xml.b2MMLV0600.EquipmentPropertyType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentPropertyConverter extends IDataConverter {
	
	//-------------------------------------------------------------------------
	/**
	 * Creates EquipmentPropertyType for export.
	 * 
	 * @param equipmentProperty
	 *            equipment property
	 * @return equipment property type
	 * @throws EquipmentExportException 
	 */
	EquipmentPropertyType convert(final IMESEquipmentProperty<?> equipmentProperty) throws EquipmentExportException;

}
