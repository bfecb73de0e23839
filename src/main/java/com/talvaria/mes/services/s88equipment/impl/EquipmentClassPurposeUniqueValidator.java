/*
 * Checks that no equipment class using this status graph also uses another graph with the same
 * purpose. It walks every class that has the graph assigned and then every graph assignment of
 * that class. Each conflicting class is recorded in a result object, which is returned only if it
 * holds errors.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentObjectUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.List;

public class EquipmentClassPurposeUniqueValidator
{
    /**
     * The graph under validation, fixed at construction.
     */
    private IMESS88StatusGraph statusGraph;

    public EquipmentClassPurposeUniqueValidator(IMESS88StatusGraph theStatusGraph)
    {
        this.statusGraph = theStatusGraph;
    }

    /**
     * Returns null when there is no conflict, so callers must null-check before reading errors.
     */
    public EquipmentObjectUniquePurposeValidationErrorResult validate()
    {
        final EquipmentObjectUniquePurposeValidationErrorResult result = new EquipmentObjectUniquePurposeValidationErrorResult(
                statusGraph);

        IMESChoiceElement purpose = statusGraph.getPurpose();
        // A graph without a purpose cannot conflict, so the result stays empty and null is
        // returned.
        if (purpose != null)
        {
            // check all eqm classes having this graph assigned
            List<IMESS88EquipmentClass> equipmentClasses = statusGraph.getClassesWithAssignedGraph();
            for (IMESS88EquipmentClass imess88EquipmentClass : equipmentClasses)
            {
                List<IMESS88StatusGraphAssignment> statusGraphAssignments = imess88EquipmentClass
                        .getStatusGraphAssignments();
                for (IMESS88StatusGraphAssignment imess88StatusGraphAssignment : statusGraphAssignments)
                {
                    IMESS88StatusGraph statusGraph2 = imess88StatusGraphAssignment.getStatusGraph();
                    // Skips the assignment of the graph being validated, which always shares its
                    // own purpose.
                    if (!statusGraph.equals(statusGraph2))
                    {
                        // if a StatusGraphAssignment (not to the current statusGraph) is
                        // found in an equipmentclass with the same purpose
                        if (purpose.equals(statusGraph2.getPurpose()))
                        {
                            // The class is added once for each conflicting assignment. Example:
                            // class C has graphs G and H with purpose P and graph K with purpose
                            // Q; validating G adds C once, for H.
                            result.addEquipmentObjectHavingNonUniquePurpose(imess88EquipmentClass);
                        }
                    }
                }
            }
        }
        // hasErrors decides between the filled result and null.
        return result.hasErrors() ? result : null;
    }
}
