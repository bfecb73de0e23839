package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.EqmPropertyAttributeValueType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentPropertyAttributeConverter extends IDataConverter {
	
	//-------------------------------------------------------------------------
	/**
	 * Creates a list of EqmPropertyAttributeValueTypes.
	 * 
	 * @param equipmentProperty
	 *            equipment property
	 * @return list of attributes for property
	 * @throws EquipmentExportException 
	 */
	List<EqmPropertyAttributeValueType> convert(
			final IMESEquipmentProperty<?> equipmentProperty) throws EquipmentExportException;


}
