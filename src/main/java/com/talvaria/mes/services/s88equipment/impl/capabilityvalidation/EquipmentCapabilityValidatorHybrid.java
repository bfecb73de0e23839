/*
 * Checks that an equipment type meant for the hybrid capability has the base sublot and current
 * sublot property purposes each assigned once, reporting every problem at error level. The call
 * path runs from validate through checkRequiredPropertyTypes to checkSublotsAssignment, which
 * calls the inherited checkAndGetPropertyAssignedAndUnique once per purpose and merges the
 * returned message lists.
 */
package com.talvaria.mes.services.s88equipment.impl.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilityValidatorContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Class used to validate Equipment types (Equipment Models) for the hybrid capability.
 * Checks that the base and current sublot properties are assigned.
 */
public class EquipmentCapabilityValidatorHybrid extends AbstractEquipmentCapabilityValidator implements IEquipmentCapabilityValidatorContainer {
	
	// Validate Equipment
	@Override
	public List<IValidationMessage> validate(IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		// Unlike the Room and Scales validators, no status graph check follows, so only property
		// assignment problems reach the result.
		result.addAll(checkRequiredPropertyTypes(equipment));
		return result;
	}
	
	// Check Required Equipment Properties
	protected List<IValidationMessage> checkRequiredPropertyTypes(IEquipmentPropertyHolder equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		result.addAll(checkSublotsAssignment(equipment));
		return result;
	}
	
	/** Check Sublots Assignment - Base and Current */
	private List<IValidationMessage> checkSublotsAssignment(IEquipmentPropertyHolder equipment) {
		// check required equipment properties are assigned
		Pair<?, List<IValidationMessage>> baseSublot = checkAndGetPropertyAssignedAndUnique(equipment, S88EquipmentPropertyTypePurpose.BASE_SUBLOT.getChoiceElement(), ValidationLevel.ERROR);
		// Both lookups always run, so a missing base sublot property does not hide a problem with
		// the current sublot one.
		Pair<?, List<IValidationMessage>> currentSublot = checkAndGetPropertyAssignedAndUnique(equipment, S88EquipmentPropertyTypePurpose.CURRENT_SUBLOT.getChoiceElement(), ValidationLevel.ERROR);
		
		List<IValidationMessage> result = new ArrayList<>();
		// Only the message half of each pair is kept, and the found property is not inspected
		// further; base sublot messages come before current sublot ones.
		result.addAll(baseSublot.getSecond());
		result.addAll(currentSublot.getSecond());
		return result;
	}
	
}
