package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

/**
 * 
 * This class represents a validation error for a status graph for an
 * equipment entity that has not the required status.
 * <p>
 * 
 */
public class EquipmentEntityRequiredStatusValidationResult {

	/** the entity which does not have the required status */
	private IS88EquipmentEntityBase entity;
	/** the required status */
	private State requiredState;
	

	public EquipmentEntityRequiredStatusValidationResult(
			IS88EquipmentEntityBase theEntity, State theRequiredState) {
		super();
		this.entity = theEntity;
		this.requiredState = theRequiredState;
	}

	
	public String getI18nErrorMessage() {
		// The required state must be non-null, or building the message fails. The arguments are
		// identifier, state name and object type, in that order.
		String objectType = entity.getLocalizedObjectTypeTerm();
		return I18nMessageUtility.getLocalizedMessage("eqm.validation",
				"eqmAssignedStatusGraphHasNotTheRequiredStatus_ErrorMsg",
				new String[] { entity.getIdentifier(),
						requiredState.getLocalizedName(), objectType });
	}
	
}
