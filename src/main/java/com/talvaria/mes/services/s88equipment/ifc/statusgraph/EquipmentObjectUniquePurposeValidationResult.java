package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

/**
 * 
 * This class represents a validation error for a status graph for an equipment
 * entity or an equipment class that has not a unique purpose
 * <p>
 * 
 */
@SuppressWarnings("nls")
public class EquipmentObjectUniquePurposeValidationResult {

	/** equipment object with the purpose which is not unique */
	private IEquipmentClassEntityCommons eqmObject;
	
	
	public EquipmentObjectUniquePurposeValidationResult(IEquipmentClassEntityCommons theEqmObject) {
		super();
		this.eqmObject = theEqmObject;
	}
	
	public IEquipmentClassEntityCommons getEquipmentObject() {
		return eqmObject;
	}

	public String getI18nErrorMessage() {
		// The identifier and type term are read before the type check, so those calls run even for
		// types that then throw.
		String objectType = eqmObject.getLocalizedObjectTypeTerm();
		String[] arguments = new String[] { eqmObject.getIdentifier(), objectType };
		String key = "";
		
		// Uses the same type rule as the aggregate result, so both either produce a message or
		// throw for the same objects.
		if(eqmObject instanceof IS88EquipmentEntityBase || eqmObject instanceof IMESS88EquipmentClass ) {
			key = "eqmEquipmentHasNotUniquePurpose_ErrorMsg";
		} else {
			throw new MESRuntimeException("Check for unique purpose not supported for " + eqmObject);
		}		
		
		return I18nMessageUtility.getLocalizedMessage("eqm.validation",
				key,
				arguments);
		
	}
	
}
