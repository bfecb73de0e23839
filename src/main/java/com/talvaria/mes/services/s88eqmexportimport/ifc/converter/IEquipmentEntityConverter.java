package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88TemplateEntity;

import org.mesa.xml.b2MMLV0600.EquipmentType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentEntityConverter extends IDataConverter {
	
	//-------------------------------------------------------------------------
	/**
	 * Creates EquipmentType from S88EquipmentBase entity.
	 * 
	 * @param equipmentEntity
	 *            equipment entity
	 * @return b2MMLEquipmentEntity
	 * @throws EquipmentExportException 
	 */
	EquipmentType convert(final IMESS88Equipment equipmentEntity) throws EquipmentExportException;

	//-------------------------------------------------------------------------
	/**
	 * Creates EquipmentType from S88TemplateEntityBase entity.
	 * 
	 * @param templateEntity
	 *            template entity
	 * @return b2MMLEquipmentEntity
	 * @throws EquipmentExportException 
	 */
	EquipmentType convert(final IS88TemplateEntity templateEntity) throws EquipmentExportException;



}
