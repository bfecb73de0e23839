/*
 * Checks that no equipment entity using this status graph also uses another graph with the same
 * purpose. It walks every entity that has the graph assigned and skips templates. For each
 * remaining entity it compares the purpose of every other assigned graph with the purpose of this
 * graph and records matches in a result object. That object is returned only if it holds errors.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentObjectUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.List;

public class EquipmentEntityPurposeUniqueValidator
{

    /**
     * The graph under validation, fixed at construction.
     */
    private IMESS88StatusGraph statusGraph;

    public EquipmentEntityPurposeUniqueValidator(IMESS88StatusGraph theStatusGraph)
    {
        this.statusGraph = theStatusGraph;
    }

    /**
     * Returns null when there is no conflict, otherwise the result listing the offending entities.
     */
    public EquipmentObjectUniquePurposeValidationErrorResult validate()
    {
        final EquipmentObjectUniquePurposeValidationErrorResult result = new EquipmentObjectUniquePurposeValidationErrorResult(
                statusGraph);

        IMESChoiceElement purpose = statusGraph.getPurpose();
        // Without a purpose nothing can clash, so the empty result leads to a null return.
        if (purpose != null)
        {
            // check all eqm entities having this graph assigned
            List<IS88EquipmentEntityBase> equipmentEntities = statusGraph
                    .getAllEntitiesWithAssignedGraph();
            for (IS88EquipmentEntityBase equipmentEntity : equipmentEntities)
            {
                // Don't check templates.
                if (equipmentEntity.getIsTemplate() != null && equipmentEntity.getIsTemplate())
                {
                    continue;
                }

                List<IMESS88StatusGraphAssignment> statusGraphAssignments = equipmentEntity
                        .getStatusGraphAssignments();
                for (IMESS88StatusGraphAssignment imess88StatusGraphAssignment : statusGraphAssignments)
                {
                    IMESS88StatusGraph statusGraph2 = imess88StatusGraphAssignment.getStatusGraph();
                    // Assignments of the validated graph itself are ignored, since they always
                    // match its own purpose.
                    if (!statusGraph.equals(statusGraph2))
                    {
                        // if a StatusGraphAssignment (not to the current statusGraph) is
                        // found in an equipment entity with the same purpose
                        if (purpose.equals(statusGraph2.getPurpose()))
                        {
                            // An entity with two conflicting assignments is passed to the result
                            // twice. Example: entity E has graphs G, H and J, all with purpose P;
                            // validating G adds E for H and again for J.
                            result.addEquipmentObjectHavingNonUniquePurpose(equipmentEntity);
                        }
                    }
                }
            }
        }
        return result.hasErrors() ? result : null;
    }
}
