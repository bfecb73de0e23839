/*
 * Reports one equipment object that lacks property types required by one status graph. Each
 * addMissingProperty call appends a nested result bound to that same object. getI18nErrorMessage
 * wraps the joined per-property messages in an eqmPropertiesNotMatch_ErrorMsg message that names
 * the graph and the object.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class represents a validation error for a status graph on an equipment
 * object that is missing one or more of the properties of the status graph
 */
@SuppressWarnings("nls")
public class EquipmentStatusGraphPropertiesValidationErrorResult implements IValidationError {

	private List<EquipmentStatusGraphPropertyValidationResult> propertyValidationResults;
	private IEquipmentClassEntityCommons objectToValidate;
	
	private IMESS88StatusGraph statusGraph;

	public EquipmentStatusGraphPropertiesValidationErrorResult(IEquipmentClassEntityCommons theObjectToValidate, IMESS88StatusGraph theStatusGraph) {
		objectToValidate = theObjectToValidate;
		statusGraph = theStatusGraph;
		propertyValidationResults = new ArrayList<>();
	}

	/**
	 * Returns null when no property was added. Otherwise the arguments are the graph identifier,
	 * the object identifier and the joined details.
	 */
	@Override
	public String getI18nErrorMessage() {
		if (propertyValidationResults.isEmpty()) {
			return null;
		}
		String details = getDetailMessages();
		return I18nMessageUtility.getLocalizedMessage("eqm.validation",
				"eqmPropertiesNotMatch_ErrorMsg", 
				new String[] { statusGraph.getIdentifier(), objectToValidate.getIdentifier(), details });
	}

	/**
	 * Joins the per-property messages in the order they were added, using the shared equipment
	 * separator.
	 */
	private String getDetailMessages() {
		List<String> messages = new ArrayList<>();
		for (EquipmentStatusGraphPropertyValidationResult result : propertyValidationResults) {
			String message = result.getI18nErrorMessage();
			messages.add(message);
		}
		return StringUtils.join(messages, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
	}

	/**
	 * Nothing filters duplicates, so adding the same property type twice makes it appear twice in
	 * the details.
	 */
	public void addMissingProperty(IMESEquipmentPropertyType propType) {
		propertyValidationResults.add(new EquipmentStatusGraphPropertyValidationResult(objectToValidate, propType));
	}

	public boolean hasErrors() {
		return !propertyValidationResults.isEmpty();
	}

	/**
	 * Pairs one missing property type with the object it is missing on, and renders a single
	 * detail line for it.
	 */
	private static class EquipmentStatusGraphPropertyValidationResult {
		private IMESEquipmentPropertyType propertyType;
		private IEquipmentClassEntityCommons objectToValidate;

		public EquipmentStatusGraphPropertyValidationResult(IEquipmentClassEntityCommons theObjectToValidate, IMESEquipmentPropertyType thePropertyType) {
			objectToValidate = theObjectToValidate;
			propertyType = thePropertyType;
		}

		/**
		 * Renders eqmMissingProperty_ErrorMsg with the property type identifier and the object's
		 * localized type term. For example, a missing property P on an entity yields a line naming
		 * P and the entity's type term.
		 */
		public String getI18nErrorMessage() {
			String objectTypeTerm = objectToValidate.getLocalizedObjectTypeTerm();
			return I18nMessageUtility.getLocalizedMessage("eqm.validation", "eqmMissingProperty_ErrorMsg",
					new String[] { propertyType.getIdentifier(), objectTypeTerm });
		}
	}
}
