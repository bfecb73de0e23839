package com.talvaria.mes.apps.masterdata.impl.data.eqm.validation;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.IEquipmentClassDataHolder;
import com.talvaria.mes.apps.masterdata.impl.data.AbstractObjectValidator;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyTypeUsage;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.technical.DecimalEquipmentPropertyType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Validates the properties of the equipment class to check whether their specification properties contain a range validation type set. 
 */
public class EquipmentClassPropertyValidator extends AbstractObjectValidator 
{
	
	private boolean targetStateIsEditable;
	private IMESS88EquipmentClass eqClass;
	
	/**
	 * targetState must not be null. The class is taken from the holder only here, so a later
	 * replacement of the holder's object is not validated.
	 */
	public EquipmentClassPropertyValidator(IEquipmentClassDataHolder classDataHolder, State targetState) 
	{
		this.eqClass = classDataHolder.getObject();
		//check if the desired target status is editable
		this.targetStateIsEditable = targetState.getSemanticPropertyByName("mes.statusControlled.Editable") != null;
	}

	/**
	 * Validates the class property of the equipment class. Fails if at least one property from the {@link IMESS88EquipmentClass} has no range validation
	 * type set, but has a max / min value set.
	 */
	@Override
	public boolean validate(List<IValidationMessage> validationMessages) 
	{
		//find all properties with specification property type and check if their range validation type is set
		List<IMESEquipmentProperty<?>> decimalProperties = 
				eqClass.getPropertiesOfTechnicalPropertyType(DecimalEquipmentPropertyType.class);				
		
		List<String> specPropsWithoutRangeValidation = new ArrayList<>();
		
		// Only properties matching all three filters are reported: specification usage, no range
		// validation, and a min or a max set. A specification property with neither min nor max
		// passes even without a range validation type.
		decimalProperties.stream()
			.filter(decimalProperty -> EnumEqmPropertyTypeUsage.SPECIFICATION.equals(decimalProperty.getEquipmentPropertyType().getUsage()))
			.filter(decimalProperty -> decimalProperty.getRangeValidation() == null)
		    .filter(decimalProperty -> decimalProperty.getMinPropertyValue() != null || decimalProperty.getMaxPropertyValue() != null)
			.forEach(decProp -> 
				specPropsWithoutRangeValidation.add(I18nMessageUtility.getLocalizedMessage("eqm.validation", "BigDecimalSpecificationPropertyNoRangeCheckType_ErrorMsg", new Object[]{decProp.getIdentifier()}))		                
			);
		
		if ( ! specPropsWithoutRangeValidation.isEmpty() )
		{
			//error -> add it to failure list
			addValidationResult(() -> {
				//add empty string at the beginning to receive a header in the final error message
				specPropsWithoutRangeValidation.add(0, "");
				// With offending properties A and B the text becomes "" + separator + lineA +
				// separator + lineB. It therefore starts with the separator.
				return StringUtils.join(specPropsWithoutRangeValidation, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
			}, validationMessages, "ClassPropertyValidationFailed_ErrorMsg");
			return false;
		}
		
		return true;
	}

	@Override
	protected boolean canValidationIssuesStillBeFixed() 
	{
		//depends only on whether the target status is editable
		return targetStateIsEditable;
	}
}
