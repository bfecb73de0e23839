package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentEntityBaseDataHolder;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.EquipmentClassStatusGraphValidationErrorResult;

import java.util.List;

/**
 * Validator for equipment entities and classes. In order for the validation to pass, all equipment class status graphs must match the
 * equipment entity status graph assignments.
 */
public class EquipmentEntityStatusGraphValidator extends AbstractEquipmentAssignedObjectsValidator 
{
	/**
	 * Despite its name, entityToClass carries whichever direction the caller chose.
	 */
	public EquipmentEntityStatusGraphValidator(IEquipmentEntityBaseDataHolder theEntityHolder, IEquipmentClassDataHolder theClassHolder,
			AssignmentDirection entityToClass, boolean duringAssignment, State targetState) 
	{
		super(theEntityHolder, theClassHolder, entityToClass, duringAssignment, targetState);
	}
	
	@Override
	public boolean validate(List<IValidationMessage> validationMessages) 
	{
		final IMESS88EquipmentClass eqmClass = getEqmClassHolder().getObject();
		final IS88EquipmentEntityBase eqm = getEqmEntityHolder().getObject();
		final EquipmentClassStatusGraphValidationErrorResult validationResult;
		
		final String localizedAlienObjectType = eqm.getLocalizedObjectTypeTerm();
		//the equipment class validates the status graphs of the equipment entity
		validationResult = eqmClass.validateStatusGraphsWithResult(eqm);
		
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
						//no assignment, the status graphs of the entity don't match the class
						messageIdFormat = "StatusGraphsOfEntityDontMatchClass_ErrorMsg";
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
						//no assignment, the status graphs of the class don't match the entity
						messageIdFormat = "StatusGraphsOfClassDontMatchEntity_ErrorMsg";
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
			
			//-> add it to the failure list!
			addValidationResult((IValidationError) validationResult, validationMessages, messageIdFormat, localizedAlienObjectType);
		}
		
		return valid;
	}
}
