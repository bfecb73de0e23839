package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import org.mesa.xml.b2MMLV0600.EquipmentType;

/**
 * S88EquipmentImport
 */
public interface IEqmEntityImportBuilder extends
		IEqmTopLevelObjectBuilder<IMESS88Equipment, EquipmentType> {
}
