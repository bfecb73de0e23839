/*
 * Checks, for one status graph, that the template entities it is assigned to have no other
 * assigned graph with the same purpose.
 */
package com.talvaria.mes.services.s88equipment.impl;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentObjectUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.List;

/**
 * validates that a template equipment class/module/process cell is only assigned one status graph of a particular purpose.
 */
public class EquipmentTemplateEntityPurposeUniqueValidator
{
   private IMESS88StatusGraph statusGraph;

   public EquipmentTemplateEntityPurposeUniqueValidator(IMESS88StatusGraph theStatusGraph)
   {
      statusGraph = theStatusGraph;
   }

   public EquipmentObjectUniquePurposeValidationErrorResult validate()
   {
      EquipmentObjectUniquePurposeValidationErrorResult result = new EquipmentObjectUniquePurposeValidationErrorResult(
            statusGraph);
      
      IMESChoiceElement purpose = statusGraph.getPurpose();
      // A graph without a purpose is not checked, and null is returned.
      if (purpose != null)
      {
         for(IS88EquipmentEntityBase equipmentEntity : statusGraph.getAllEntitiesWithAssignedGraph())
         {
            // Entities that are not templates are skipped.
            if (!equipmentEntity.getIsTemplate())
            {
               continue;
            }
            for(IMESS88StatusGraphAssignment assignment : equipmentEntity.getStatusGraphAssignments())
            {
               IMESS88StatusGraph thisGraph = assignment.getStatusGraph();
               // An entity is added once for each other assigned graph whose purpose equals this
               // graph's purpose; the graph's own assignment is excluded by equals.
               if (!statusGraph.equals(thisGraph) && purpose.equals(thisGraph.getPurpose()))
               {
                  result.addEquipmentObjectHavingNonUniquePurpose(equipmentEntity);
               }
            }
            
         }
      }
      
      return result.hasErrors() ? result : null;
   }
}
