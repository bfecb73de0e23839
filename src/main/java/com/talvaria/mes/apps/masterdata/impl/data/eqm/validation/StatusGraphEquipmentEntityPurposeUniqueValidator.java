package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignedObjectsValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentObjectUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.List;

/**
 * This validator performs the check if piece of equipments are using only one status graph for any given
 * purpose.
 * The check is only performed if the purpose of the status graph has changed.
 */
public class StatusGraphEquipmentEntityPurposeUniqueValidator extends AbstractAssignedObjectsValidator {
   /**
    * The status graph holder to validate.
    */
   private IEquipmentStatusGraphDataHolder assignedStatusGraphHolder;

   /**
    * Creates a new status graph validator.
    * 
    * @param theAssignedStatusGraphHolderToValidate
    *           the assigned status graph holder to validate
    */
   public StatusGraphEquipmentEntityPurposeUniqueValidator(IEquipmentStatusGraphDataHolder theAssignedStatusGraphHolderToValidate) {
      super(false);
      this.assignedStatusGraphHolder = theAssignedStatusGraphHolderToValidate;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   protected boolean canValidationIssuesStillBeFixed() {
      // Always reports that issues found here can no longer be fixed.
      return false;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public boolean validate(List<IValidationMessage> validationMessages) {
      // get status graph from data holder
      IMESS88StatusGraph statusGraph = this.assignedStatusGraphHolder.getObject();

      // check if the purpose property has changed..
      if (!statusGraph.hasGraphPropertyChanged("purpose")) {
         // An unchanged purpose cannot create a new conflict, so the check is skipped.
         return true;
      }

      // check if there are entities assigned to the status graph..
      if (statusGraph.getAllEntitiesWithAssignedGraph().isEmpty()) {
         // With no entities assigned to this graph, no piece of equipment can hold a second graph
         // of the same purpose.
         return true;
      }

      // validation logic
      boolean isValid = true;

      // check if any of the pieces of equipment is already using the same graph with another purpose...
      EquipmentObjectUniquePurposeValidationErrorResult validationErrorResult = statusGraph.validateEntityPurposeUnique();
      // A null result means no entity conflict was found.
      if (validationErrorResult != null) {
         // The message key is the holder's type name plus a fixed suffix, so each holder type
         // needs its own resource entry.
         isValid = false;
         // add validation result
         this.addValidationResult(validationErrorResult, validationMessages, this.assignedStatusGraphHolder.getTypeName()
               + "PurposeOfEntitiesStatusGraphNotUnique_ErrorMsg");
      }

      return isValid;
   }
}
