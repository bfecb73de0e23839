package com.talvaria.mes.services.s88eqmexportimport.ifc.builder;

import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphType;

/**
 * S88EquipmentImport
 */
public interface IEqmStatusGraphImportBuilder
		extends
		IEqmTopLevelObjectBuilder<IMESS88StatusGraph, PharmaSuiteEquipmentStatusGraphType> {
}
