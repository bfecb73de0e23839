package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;

import org.mesa.xml.b2MMLV0600.EquipmentClassType;

/**
 * S88EquipmentImport
 */
public interface IEqmEquipmentClassImportBuilder extends
		IEqmTopLevelObjectBuilder<IMESS88EquipmentClass, EquipmentClassType> {
}
