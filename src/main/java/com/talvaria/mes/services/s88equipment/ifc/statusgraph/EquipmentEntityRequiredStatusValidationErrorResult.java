/*
 * Gathers, for one status graph, every equipment entity found without a required state into a
 * single validation error. Each call to addEquipmentEntityHavingNotTheRequiredStatus appends one
 * sub-result. hasErrors and getI18nErrorMessage both read that list, and the message stays null
 * until at least one entity has been added.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * This class represents a validation error which aggregates all
 * {@link EquipmentEntityRequiredStatusValidationResult}. Consequently, it
 * returns true for {@link #hasErrors()} if one or more equipment entities have
 * not the required status.
 * <p>
 * 
 */
public class EquipmentEntityRequiredStatusValidationErrorResult implements IValidationError {

	private List<EquipmentEntityRequiredStatusValidationResult> requiredStatusValidationResults;
	
	/** the status graph to be validated */
	private IMESS88StatusGraph statusGraphToValidate;
	
	
	public EquipmentEntityRequiredStatusValidationErrorResult(IMESS88StatusGraph theStatusGraphToValidate) {
		this.statusGraphToValidate = theStatusGraphToValidate;
		requiredStatusValidationResults = new ArrayList<>();
	}
	
	/**
	 * Builds the eqmStatusGraphRequiredStatusOfEntitiesNotMatch_ErrorMsg message from the graph
	 * identifier and the joined per-entity messages. The graph is only dereferenced when the list
	 * is non-empty.
	 */
	@Override
	public String getI18nErrorMessage() {
		if (requiredStatusValidationResults.isEmpty()) {
			return null;
		}
		String details = getDetailMessages();
		return I18nMessageUtility.getLocalizedMessage("eqm.validation",
				"eqmStatusGraphRequiredStatusOfEntitiesNotMatch_ErrorMsg",
				new String[] { statusGraphToValidate.getIdentifier() , details });
	}

	/**
	 * Produces one message per added entity, in insertion order, joined with the shared equipment
	 * separator. Duplicates are kept as separate entries.
	 */
	private String getDetailMessages() {
		List<String> messages = new ArrayList<>();
		for (EquipmentEntityRequiredStatusValidationResult result : requiredStatusValidationResults) {
			String message = result.getI18nErrorMessage();
			messages.add(message);
		}
		return StringUtils.join(messages, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
	}

	/**
	 * Nothing here checks whether the entity was already added or whether it really lacks the
	 * status.
	 */
	public void addEquipmentEntityHavingNotTheRequiredStatus(IS88EquipmentEntityBase entity, State requiredStatus) {
		EquipmentEntityRequiredStatusValidationResult validationResult
			= new EquipmentEntityRequiredStatusValidationResult(entity, requiredStatus);
		requiredStatusValidationResults.add(validationResult);
	}

	public boolean hasErrors() {
		return !requiredStatusValidationResults.isEmpty();
	}
}
