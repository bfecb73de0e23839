package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentWithPropertiesDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractAssignedObjectsValidator;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentPropertyUniquePurposeValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.util.List;

/**
 * Special validator for creating and editing equipment classes / entities. Checks that the purposes of the assigned properties are unique.
 */
public class EquipmentObjectPropertyPurposeUniqueValidator extends AbstractAssignedObjectsValidator {
	
	private IEquipmentWithPropertiesDataHolder equipmentWithPropertiesDataHolder;

	/**
	 * No target state is taken, so fixability here never depends on one.
	 */
	public EquipmentObjectPropertyPurposeUniqueValidator(IEquipmentWithPropertiesDataHolder theObjectHolderToValidate) 
	{
		//we are not validating an assignment, so set false
		super(false);
		this.equipmentWithPropertiesDataHolder = theObjectHolderToValidate;
	}
	
	@Override
	public boolean validate(List<IValidationMessage> validationMessages) 
	{
		// The holder's object must implement IEquipmentClassEntityCommons, or this cast throws a
		// ClassCastException.
		IEquipmentClassEntityCommons classEntityObject = (IEquipmentClassEntityCommons) equipmentWithPropertiesDataHolder.getObject();
		
		//if the property list is empty or only has 1 element, we are done!
		if(classEntityObject.getProperties().size() <= 1) 
		{
			return true;
		}
		
		//check if the purposes of the assigned properties are unique
		boolean failure = false;
		// A null result means every purpose occurs only once.
		EquipmentPropertyUniquePurposeValidationErrorResult validationError = classEntityObject.validateUniquePurposeOfAssignedProperties();
		if(validationError != null) 
		{
			failure = true;
			final String localizedAlienObjectType = classEntityObject.getLocalizedObjectTypeTerm();
			//the error is added in the general way, just as a validation failure
			addValidationResult(validationError, validationMessages, "EqmPurposeOfPropertiesNotUnique_ErrorMsg", localizedAlienObjectType);
		}
		
		return !failure;
	}

	@Override
	protected boolean canValidationIssuesStillBeFixed() 
	{
		//issues found here cannot be fixed later on
		return false;
	}
}
