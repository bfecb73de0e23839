package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentStatusGraphDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignedObjectsValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentEntityRequiredStatusValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;

import java.util.List;

/**
 * Checks that the equipment entities assigned to the graph have the status the target state
 * requires. Unlike the purpose validators, this runs whether or not the purpose changed.
 */
public class StatusGraphEquipmentEntityRequiredStatusValidator extends AbstractAssignedObjectsValidator {
   /**
    * The status graph holder to validate.
    */
   private IEquipmentStatusGraphDataHolder assignedStatusGraphHolder;
   
   private final State targetState; 

   /**
    * Creates a new status graph validator.
    * 
    * @param theAssignedStatusGraphHolderToValidate
    *           the assigned status graph holder to validate
    * @param theTargetState
    *           the target state to check the required entity status against
    */
   public StatusGraphEquipmentEntityRequiredStatusValidator(IEquipmentStatusGraphDataHolder theAssignedStatusGraphHolderToValidate, State theTargetState) {
      super(false);
      this.assignedStatusGraphHolder = theAssignedStatusGraphHolderToValidate;
      this.targetState = theTargetState;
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

      // check if there are entities assigned to the status graph..
      if (statusGraph.getAllEntitiesWithAssignedGraph().isEmpty()) {
         // With no entities assigned, there is no status to check.
         return true;
      }

      // validation logic
      boolean isValid = true;

      // check if the pieces of equipment have the status required for the target state...
      EquipmentEntityRequiredStatusValidationErrorResult validationErrorResult = statusGraph.validateRequiredEntityStatus(this.targetState);
      // A null result means every assigned entity meets the requirement of the target state.
      if (validationErrorResult != null) {
         // The message key is the holder's type name plus a fixed suffix.
         isValid = false;
         // add validation result
         this.addValidationResult(validationErrorResult, validationMessages, this.assignedStatusGraphHolder.getTypeName()
               + "RequiredStatusOfEntitiesNotSufficient_ErrorMsg");
      }

      return isValid;
   }
}
