package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import org.mesa.xml.b2MMLV0600.EquipmentClassIDType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentClassIDConverter extends IDataConverter {
	
	//-------------------------------------------------------------------------
	/**
	 * Creates EquipmentClassIDType from an equipment class.
	 * 
	 * @param equipmentClass
	 *            equipment class
	 * @return EquipmentClassIDType
	 */
	public EquipmentClassIDType convert(final IMESS88EquipmentClass equipmentClass);
	
}
