package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentPropertyTypeType;

/**
 * S88EquipmentImport
 */
public interface IEqmPropertyTypeImportBuilder
		extends
		IEqmTopLevelObjectBuilder<IMESEquipmentPropertyType<?>, PharmaSuiteEquipmentPropertyTypeType> {
	
	
}
