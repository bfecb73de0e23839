package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.mesa.xml.b2MMLV0600.EquipmentClassPropertyType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentClassPropertyConverter extends IDataConverter {
		
	//-------------------------------------------------------------------------
	/**
	 * Creates EquipmentClassPropertyType for export.
	 * 
	 * @param equipmentClassProperty
	 *            equipment class property
	 * @return equipment class property type
	 * @throws EquipmentExportException 
	 */
	EquipmentClassPropertyType convert(final IMESEquipmentProperty<?> equipmentClassProperty) throws EquipmentExportException;
	
}
