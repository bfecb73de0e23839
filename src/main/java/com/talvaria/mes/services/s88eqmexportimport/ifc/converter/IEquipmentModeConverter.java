package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import org.mesa.xml.b2MMLV0600AllExtensions.EquipmentModeType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentModeConverter extends IDataConverter {
	
	/**
	 * Creates EquipmentModeType from S88EquipmentBase entity.
	 * 
	 * @param eqEntity
	 *            equipment entity
	 * @return b2MMLEquipmentEntity
	 * @throws EquipmentExportException 
	 */
	EquipmentModeType.Enum convert(final IMESS88Equipment eqEntity) throws EquipmentExportException;


}
