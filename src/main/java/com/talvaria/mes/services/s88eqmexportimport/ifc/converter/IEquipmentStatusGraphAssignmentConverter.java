/*
 * Declares a converter that turns one S88 status graph assignment into the generated assignment
 * element from the AllExtensions schema package, without declaring a checked exception.
 */
package com.talvaria.mes.services.s88eqmexportimport.ifc.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IDataConverter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import org.mesa.xml.b2MMLV0600AllExtensions.PharmaSuiteEquimentStatusGraphAssignmentType;

public interface IEquipmentStatusGraphAssignmentConverter extends IDataConverter
{
    /**
     * Takes the assignment, not the graph itself; graphs are converted by
     * IEquipmentStatusGraphConverter.
     */
    PharmaSuiteEquimentStatusGraphAssignmentType convert (final IMESS88StatusGraphAssignment equipmentStatusGraphAssignment);
}
