/*
 * Declares a converter that builds the generated PharmaSuiteEquipmentStatusGraphType element from
 * an S88 status graph.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentExportException;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import org.mesa.xml.b2MMLV0600.PharmaSuiteEquipmentStatusGraphType;

public interface IEquipmentStatusGraphConverter extends IDataConverter
{
    /**
     * May fail with the checked EquipmentExportException, so every caller must catch or declare
     * it, unlike the assignment converter.
     */
    PharmaSuiteEquipmentStatusGraphType convert (final IMESS88StatusGraph equipmentStatusGraph) throws EquipmentExportException;
}
