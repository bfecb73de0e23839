package com.talvaria.mes.services.s88equipment.ifc;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * {@link IValidationError} to signal an equipment validation if several {@link IMESEquipmentProperty}s 
 * have the same purpose.
 * For one purpose only one {@link IMESEquipmentProperty} is supported.
 */
public class EquipmentPropertyUniquePurposeValidationErrorResult implements IValidationError {

	/**
	 * List of all {@link EquipmentPropertyUniquePurposeValidationResult}s which were found for
	 * this equipment entity.
	 */
	private List<EquipmentPropertyUniquePurposeValidationResult> purposeUniqueValidationResults;
	
	/**
	 * The {@link IEquipmentClassEntityCommons} object to be validated
	 */
	private IEquipmentClassEntityCommons eqmObjectToValidate;
	
	/**
	 * Constructor
	 */
	public EquipmentPropertyUniquePurposeValidationErrorResult(IEquipmentClassEntityCommons theEqmObjectToValidate){
		this.eqmObjectToValidate = theEqmObjectToValidate;
		// Starts empty, and entries are only added through addPropertyHavingNotUniquePurpose.
		this.purposeUniqueValidationResults = new ArrayList<>();
	}
	
	@Override
	public String getI18nErrorMessage() {
		// With nothing collected there is nothing to report, so null is returned. Check hasErrors
		// first.
		if (purposeUniqueValidationResults.isEmpty())
			return null;
		return I18nMessageUtility.getLocalizedMessage(
				"eqm.validation",
				"eqmObjectPurposeOfPropertiesNotUnique_ErrorMsg",
				new String[]{
						eqmObjectToValidate.getIdentifier(),
						this.getDetailMessages()
				}
		);
	}

	/**
	 * @return the concatenated detailed error messages of the purpose unique validation results
	 */
	private String getDetailMessages() {
		List<String> detailMessages = new ArrayList<>();
		for (EquipmentPropertyUniquePurposeValidationResult result : purposeUniqueValidationResults) {
			detailMessages.add(result.getI18nErrorMessage());
		}
		// Detail messages are joined with the shared separator in the order the properties were
		// added.
		return StringUtils.join(detailMessages, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
	}

	/**
	 * Call once per offending property. Duplicates are not filtered and would be listed twice.
	 */
	public void addPropertyHavingNotUniquePurpose(IMESEquipmentProperty<?> property) {
		purposeUniqueValidationResults.add(new EquipmentPropertyUniquePurposeValidationResult(property));
	}

	/**
	 * @return true if this result contains detail result on validation errors
	 */
	public boolean hasErrors() {
		return !purposeUniqueValidationResults.isEmpty();
	}
}
