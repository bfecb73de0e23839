package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignedObjectsValidator;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;

import java.util.List;

/**
 * Base class for other validators that are used during equipment class assignments.
 */
public abstract class AbstractEquipmentAssignedObjectsValidator extends AbstractAssignedObjectsValidator 
{	
	/**
	 * An enum describing the direction of a class assignment.
	 */
	public enum AssignmentDirection 
	{
		ENTITY_TO_CLASS,
		CLASS_TO_ENTITY
	}
	
	//data holders for equipment entity, equipment class and used target state
	private final IEquipmentEntityBaseDataHolder eqmEntityHolder;
	private final IEquipmentClassDataHolder eqmClassHolder;
	private final AssignmentDirection assignmentDirection;
	private final boolean targetStateIsEditable;
	
	/**
	 * targetState must not be null. Its editability is read once here, so later changes to its
	 * semantic properties are not seen by this validator.
	 */
	public AbstractEquipmentAssignedObjectsValidator(IEquipmentEntityBaseDataHolder theEntityHolder, IEquipmentClassDataHolder theClassHolder, 
			AssignmentDirection theAssignmentDirection, boolean duringAssignment, State targetState) 
	{
		super(duringAssignment);
		eqmEntityHolder = theEntityHolder;
		eqmClassHolder = theClassHolder;
		assignmentDirection = theAssignmentDirection;
			
		//check if the desired target status is editable
		targetStateIsEditable = targetState.getSemanticPropertyByName("mes.statusControlled.Editable") != null;
	}
	
	@Override
	protected boolean canValidationIssuesStillBeFixed()
	{
		//issues can still be fixed if the target status is editable or the object on the assigning side is not read-only
		final boolean canBeFixed;
		// A null direction makes this switch throw a NullPointerException before any case is
		// reached.
		switch (assignmentDirection)
		{
			case CLASS_TO_ENTITY:
			{
				// Only the class holder's read-only flag matters in this direction. It is read on
				// every call, unlike the editable flag fixed in the constructor.
				canBeFixed = targetStateIsEditable || !eqmClassHolder.isReadOnly(); 
				break;
			}
			case ENTITY_TO_CLASS:
			{
				canBeFixed = targetStateIsEditable || !eqmEntityHolder.isReadOnly();
				break;
			}
			default:
			{
				//we should never get here, since the enum is very simple. but if someone adds a new entry, the below exception will get thrown and serve as a hint
				throw new MESRuntimeException("invalid assignment direction");
			}
		}
		return canBeFixed;
	}
	
	/**
	 * Both holders must hold an object. The class identifier is passed before the entity
	 * identifier, and the caller needs to give neither.
	 */
	protected void addValidationResult(IValidationError validationResult, List<IValidationMessage> validationMessages, String mainErrorMsgId, String localizedEntityObjectType) 
	{
		//since we also know the equipment class in this validator implementation, we can specify it for the validation result
		super.addValidationResult(validationResult, validationMessages, mainErrorMsgId, eqmClassHolder.getObject().getIdentifier(), eqmEntityHolder.getObject().getIdentifier(), localizedEntityObjectType);
	}	
	
	protected IEquipmentEntityBaseDataHolder getEqmEntityHolder() 
	{
		return eqmEntityHolder;
	}

	protected IEquipmentClassDataHolder getEqmClassHolder() 
	{
		return eqmClassHolder;
	}
	
	protected AssignmentDirection getAssignmentDirection() 
	{
		return assignmentDirection;
	}
}
