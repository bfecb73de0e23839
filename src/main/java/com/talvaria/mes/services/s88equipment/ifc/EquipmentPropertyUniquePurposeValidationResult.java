package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

/**
 * Detail result for an equipment property whose purpose is not unique
 * among the properties of an equipment object.
 *
 */
public class EquipmentPropertyUniquePurposeValidationResult {

	private IMESEquipmentProperty<?> property;

	/**
	 * Constructor
	 * @param theProperty the property that has a not unique purpose
	 */
	public EquipmentPropertyUniquePurposeValidationResult(IMESEquipmentProperty<?> theProperty){
		this.property=theProperty;
	}

	/**
	 * @return the i18n error message
	 */
	public String getI18nErrorMessage() {
		// The property must have a property type with a non-null purpose, since the purpose's
		// localized text is the second argument.
		return I18nMessageUtility.getLocalizedMessage(
			"eqm.validation",
			"eqmPropertyHasNotUniquePurpose_ErrorMsg",
			new String[] {
				property.getIdentifier(),
				property.getEquipmentPropertyType().getPurpose().getLocalizedMessage()
			}
		);
	}

}
