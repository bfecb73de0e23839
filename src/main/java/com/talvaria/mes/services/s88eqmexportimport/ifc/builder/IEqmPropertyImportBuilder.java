package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;

import org.mesa.xml.b2MMLV0600.EquipmentClassPropertyType;
import org.mesa.xml.b2MMLV0600.EquipmentPropertyType;
import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquipmentPropertyType;

/**
 * S88EquipmentImport
 */
public interface IEqmPropertyImportBuilder {

	// -------------------------------------------------------------------------
	IMESEquipmentProperty createPropertyFrom(final IEquipmentPropertyHolder equipment,
			final EquipmentPropertyType propertyType) throws EquipmentImportException;
	
	// -------------------------------------------------------------------------
	IMESEquipmentProperty createPropertyFrom(final IEquipmentPropertyHolder equipmentClass,
			final EquipmentClassPropertyType classProperty) throws EquipmentImportException;
	
	// -------------------------------------------------------------------------
	IMESEquipmentProperty createPropertyFrom(final IEquipmentPropertyHolder equipmentClass,
			final PharmaSuiteEquipmentPropertyType classProperty)
			throws EquipmentImportException;
}
