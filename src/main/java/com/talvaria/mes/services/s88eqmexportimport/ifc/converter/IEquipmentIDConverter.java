package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import org.mesa.xml.b2MMLV0600.EquipmentIDType;

/**
 * S88EquipmentExport
 */
public interface IEquipmentIDConverter extends IDataConverter {
	
	//-------------------------------------------------------------------------
	EquipmentIDType convert(final IMESS88Equipment equipment);
	
	//-------------------------------------------------------------------------
	EquipmentIDType convert(final IS88EquipmentEntityBase equipmentEntity);
	
	//-------------------------------------------------------------------------
	EquipmentIDType convertParent(final IMESS88Equipment equipment);
	
}
