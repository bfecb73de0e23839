package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignedObjectsValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.StatusGraphRequiredStatusValidationErrorResult;

import java.util.List;

/**
 * Special validator for creating and editing equipment entities. For any status graph assigned to the equipment, checks that all required statuses are 
 * present. Validation always passes when the target status is editable. See {@link EquipmentEntityStatusGraphValidator} for checks regarding status
 * graph assignments.
 */
public class EquipmentEntityStatusGraphRequiredStatusValidator extends AbstractAssignedObjectsValidator
{
	
	/**
	 * Assigned once, in the constructor.
	 */
	private IEquipmentEntityBaseDataHolder entityHolder;
	private final boolean targetStateIsEditable;
	private final State targetState;
	
	/**
     * Constructs a {@code EquipmentEntityStatusGraphRequiredStatusValidator} instance with the given arguments.
     * 
     * @param theEntityHolderToValidate the equipment entity data holder that shall be validated as part of calling {@link #validate(List)}.
     * @param theTargetState the target status the equipment entity is about to switch to. Must not be {@code null}.
     */
	public EquipmentEntityStatusGraphRequiredStatusValidator(IEquipmentEntityBaseDataHolder theEntityHolderToValidate, State theTargetState) 
	{
		//we are not validating an assignment, so set false
		super(false);
		
		entityHolder = theEntityHolderToValidate;
		// Kept as a field because the required-status check compares the status graphs against
		// this state.
		targetState = theTargetState;
		//check if the desired target status is editable
		targetStateIsEditable = targetState.getSemanticPropertyByName("mes.statusControlled.Editable") != null;
	}
	
	@Override
	public boolean validate(List<IValidationMessage> validationMessages) 
	{	
		final IS88EquipmentEntityBase entity = entityHolder.getObject();
		//we are not interested in this validation if the entity is to become editable or we don't have any
		//assignments in the first place.
		if ( ( ! targetStateIsEditable ) && ( ! entity.getStatusGraphAssignments().isEmpty() ) )
		{
            boolean validationFailed = false;
			// This one call covers all assignments, so at most one message is added.
			final StatusGraphRequiredStatusValidationErrorResult validationError = entity.validateRequiredStatusGraphStatus(targetState); 
			if ( validationError != null)
			{
				//we have issues
				validationFailed = true;
				final String localizedAlienObjectType = entity.getLocalizedObjectTypeTerm();
				//the error is added in the general way, just as a validation failure
				addValidationResult(validationError, validationMessages, "EqmStatusOfStatusGraphsNotSufficient_ErrorMsg", localizedAlienObjectType);
			}
			
			return !validationFailed;			
		}
		
		//target status editable or no assignments, validation always passes
		return true;
	}

	/**
	 * Any failure reported here already has a non-editable target, because validate passes
	 * whenever the target is editable.
	 */
	@Override
	protected boolean canValidationIssuesStillBeFixed() 
	{
		//issues found here cannot be fixed later on
        return false;
	}
}
