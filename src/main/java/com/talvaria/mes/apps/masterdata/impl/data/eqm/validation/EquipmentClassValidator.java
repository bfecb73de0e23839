package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentClassValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.List;

/**
 * Checks through the class's validateWithResult that the entity's properties match the equipment
 * class. The message key depends on the direction and on whether an assignment is in progress.
 */
public class EquipmentClassValidator extends AbstractEquipmentAssignedObjectsValidator 
{
	public EquipmentClassValidator(IEquipmentEntityBaseDataHolder theEntityHolder, IEquipmentClassDataHolder theClassHolder, 
			AssignmentDirection theAssignmentDirection, boolean duringAssignment, State targetState) 
	{
		super(theEntityHolder, theClassHolder, theAssignmentDirection, duringAssignment, targetState);
	}

	@Override
	public boolean validate(List<IValidationMessage> validationMessages) 
	{
		final IMESS88EquipmentClass eqmClass = getEqmClassHolder().getObject();
		final IS88EquipmentEntityBase eqm = getEqmEntityHolder().getObject();
		final EquipmentClassValidationErrorResult validationResult;
		
		// The entity's type term is used in the message in both directions.
		final String localizedAlienObjectType = eqm.getLocalizedObjectTypeTerm();
		//the equipment class validates the equipment entity
		validationResult = eqmClass.validateWithResult(eqm);
		
		boolean valid = true;		
		if (validationResult != null)
		{
			valid = false;
			final String messageIdFormat;
			//the message depends on the current direction and on whether an assignment is in progress
			switch (getAssignmentDirection())
			{
				case CLASS_TO_ENTITY:
				{
					if (isAssignmentInProgress())
					{
						//one has to do an assignment, and it failed
						messageIdFormat = "CannotAssignClassToEntity_ErrorMsg";
					}
					else
					{
						//no assignment, the properties of the entity don't match the class
						messageIdFormat = "PropertiesOfEntityDontMatchClass_ErrorMsg";
					}
					break;
				}
				case ENTITY_TO_CLASS:
				{
					if (isAssignmentInProgress())
					{
						//one has to do an assignment, and it failed
						messageIdFormat = "CannotAssignEntityToClass_ErrorMsg";
					}
					else
					{
						//no assignment, the properties of the class don't match the entity
						messageIdFormat = "PropertiesOfClassDontMatchEntity_ErrorMsg";
					}
					break;
				}
				default:
				{
					//we should never get here, since the enum is very simple. but if someone adds a new entry, the below exception
					//will get thrown and serve as a hint
					throw new MESRuntimeException("invalid assignment direction");
				}
			}
			
			//-> add it to the failure list! this is a validation problem notifying that the equipment class has different properties than the
			//equipment entity
			addValidationResult((IValidationError) validationResult, validationMessages, messageIdFormat, localizedAlienObjectType);
		}
		
		return valid;
	}
}
