package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import org.mesa.xml.b2MMLV0600.EquipmentElementLevelType;

/**
 * S88EquipmentExport
 */
public interface IElementLevelConverter extends IDataConverter {
	
	//-------------------------------------------------------------------------
	/**
	 * Creates EquipmentElementLevelType with child id.
	 * 
	 * @param equipmentClass
	 *            equipment class
	 * @return equipment element level
	 * @throws EquipmentExportException 
	 */
	EquipmentElementLevelType convert(final IEquipmentClassEntityCommons equipmentClass) throws EquipmentExportException;}
