/*
 * Gathers the equipment objects that share a status graph purpose meant to be unique, and reports
 * them as one validation error for that graph. Objects are appended through
 * addEquipmentObjectHavingNonUniquePurpose, and hasErrors reports whether any were added.
 * getI18nErrorMessage builds the message from the graph's identifier and purpose, the first
 * object's type term, and each object's own message.
 */
package com.talvaria.mes.services.s88equipment.ifc.statusgraph;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.validation.IValidationError;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentValidationErrorResult;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentEntityBase;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 
 * This class represents a validation error which aggregates all
 * {@link EquipmentObjectUniquePurposeValidationResult}s. Consequently, it
 * returns true for {@link #hasErrors()} if two or more equipment objects have
 * the same purpose.
 * <p>
 * 
 */
@SuppressWarnings("nls")
public class EquipmentObjectUniquePurposeValidationErrorResult implements IValidationError {

	private List<EquipmentObjectUniquePurposeValidationResult> purposeUniqueValidationResults;
	
	/** the status graph to be validated */
	private IMESS88StatusGraph statusGraphToValidate;
	
	
	public EquipmentObjectUniquePurposeValidationErrorResult(IMESS88StatusGraph theStatusGraphToValidate) {
		this.statusGraphToValidate = theStatusGraphToValidate;
		purposeUniqueValidationResults = new ArrayList<EquipmentObjectUniquePurposeValidationResult>();
	}
	
	/**
	 * Returns null while the list is empty, so the graph and its purpose are only read when at
	 * least one object is present.
	 */
	@Override
	public String getI18nErrorMessage() {
		if (purposeUniqueValidationResults.isEmpty()) {
			return null;
		}
		
		// we assume that all equipment object have the same object type
		IEquipmentClassEntityCommons someEquipmentObject = purposeUniqueValidationResults.get(0).getEquipmentObject();
		String objectType = someEquipmentObject.getLocalizedObjectTypeTerm();
		String purpose = statusGraphToValidate.getPurpose().getLocalizedMessage();
		
		
		// The details are built before the type check below, and each sub-result runs the same
		// entity-or-class check. An unsupported object therefore already throws
		// MESRuntimeException at this point.
		String details = getDetailMessages();
		// This empty default is never used, because the branch below either sets the key or
		// throws.
		String key = "";
		
		// Both accepted kinds use the same key; any other IEquipmentClassEntityCommons
		// implementation makes this method throw.
		if(someEquipmentObject instanceof IS88EquipmentEntityBase || someEquipmentObject instanceof IMESS88EquipmentClass ) {
			key = "eqmStatusGraphPurposeOfEquipmentNotUnique_ErrorMsg";
		} else {
			throw new MESRuntimeException("Check for unique purpose not supported for " + someEquipmentObject);
		}
			
		// The arguments are, in order: graph identifier, localized purpose, the first object's
		// type term, and the joined details.
		return I18nMessageUtility.getLocalizedMessage("eqm.validation", key,
				new String[] { statusGraphToValidate.getIdentifier(), purpose, objectType, details });
		
		
	}

	private String getDetailMessages() {
		List<String> messages = new ArrayList<String>();
		for (EquipmentObjectUniquePurposeValidationResult result : purposeUniqueValidationResults) {
			String message = result.getI18nErrorMessage();
			messages.add(message);
		}
		return StringUtils.join(messages, EquipmentValidationErrorResult.ERROR_MSG_SEPARATOR);
	}

	public void addEquipmentObjectHavingNonUniquePurpose(IEquipmentClassEntityCommons eqmObject) {
		EquipmentObjectUniquePurposeValidationResult validationResult
			= new EquipmentObjectUniquePurposeValidationResult(eqmObject);
		purposeUniqueValidationResults.add(validationResult);
	}

	public boolean hasErrors() {
		return !purposeUniqueValidationResults.isEmpty();
	}
}
