/*
 * Common holder for equipment classes and entities. It takes its identifier and description texts
 * from the wrapped object and extends status-transition validation. Each validation creates a
 * fresh warning list, runs one validator over this holder and returns the list. Transitions into a
 * non-editable state also have their status graph properties checked against that state.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.Transition;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentClassEntityStatusGraphPropertyValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentObjectPropertyPurposeUniqueValidator;
import com.talvaria.mes.apps.masterdata.impl.data.eqm.validation.EquipmentObjectStatusGraphPurposeUniqueValidator;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;

import java.util.ArrayList;
import java.util.List;

abstract class AbstractEquipmentEntityClassCommonsDataHolder<T extends IMESATObject & IEquipmentClassEntityCommons>
		extends AbstractStatusControlledEquipmentWithPropertiesDataHolder<T> {
	public AbstractEquipmentEntityClassCommonsDataHolder(T wrappedObject) {
		super(wrappedObject);
	}

	@Override
	public String getIdentifier() {
		return getObject().getIdentifier();
	}

	@Override
	public String getDescription() {
		return getObject().getDescription();
	}

	@Override
	public String getShortDescription() {
		return getObject().getShortDescription();
	}

	protected List<IValidationMessage> validateGraphProperties(State targetState) {
		// The validator adds its findings to this new list, so an empty list means no warnings.
		List<IValidationMessage> warnings = new ArrayList<>();
		new EquipmentClassEntityStatusGraphPropertyValidator(this, targetState).validate(warnings);
		return warnings;
	}

	@Override
	public List<IValidationMessage> validateTransition(Transition transition) {
		List<IValidationMessage> warnings = super.validateTransition(transition);
		// Graph properties are checked only when the transition leads into a state that is not
		// editable. The next state is resolved from the current status plus the transition, and
		// its warnings are appended after the superclass warnings.
		if (!isTargetStateOfTransitionEditable(transition)) {
			warnings.addAll(validateGraphProperties(
					FSMHelper.getTransitionInstance(this.getStatus(), transition).getNextState()));
		}
		return warnings;
	}

	@Override
	public List<IValidationMessage> validateUniquePurposeOfAssignedStatusGraphs(State targetState) {
		List<IValidationMessage> warnings = new ArrayList<>();
		// Like the other validations, this builds its own list, so results never mix with warnings
		// from other checks.
		new EquipmentObjectStatusGraphPurposeUniqueValidator(this).validate(warnings);
		return warnings;
	}

	@Override
	public List<IValidationMessage> validateUniquePurposeOfAssignedProperties(State targetState) {
		List<IValidationMessage> warnings = new ArrayList<>();
		new EquipmentObjectPropertyPurposeUniqueValidator(this).validate(warnings);
		return warnings;
	}

}
