/*
 * Validates the container capability of an equipment entity in two stages: property checks first,
 * then status graph checks. The property stage requires exactly one property for the current
 * sublot purpose and one for the current tare purpose, both at ERROR level. The graph stage
 * compares the entity's container cleaning status graph against trigger and state sets. Those sets
 * are built once, at class load, from the factory's container cleaning transitions. The static
 * sets are shared, read-only inputs for every instance and call.
 */
package com.talvaria.mes.services.s88equipment.impl.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage.ValidationLevel;
import com.talvaria.mes.services.eqm.ifc.GraphDefinition;
import com.talvaria.mes.services.eqm.ifc.StatusGraphFactory;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentPropertyHolder;
import com.talvaria.mes.services.s88equipment.ifc.S88EquipmentPropertyTypePurpose;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.EquipmentValidationSupport;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.IEquipmentCapabilityValidatorContainer;
import com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation.StatusGraphValidationResult;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Aggregated checks for equipment containers.
 */
public class EquipmentCapabilityValidatorContainer
	extends AbstractEquipmentCapabilityValidator
	implements IEquipmentCapabilityValidatorContainer {

	/**
	 * Holds each state identifier that occurs at either end of any transition. Because it is a
	 * set, a state used by several transitions appears only once.
	 */
	private static final Set<String> REQUIRED_CONTAINER_CLEANING_GRAPH_STATES;
	private static final Set<String> REQUIRED_CONTAINER_CLEANING_GRAPH_TRIGGERS;
	
	/*
	 * Collects the triggers and states of all transitions of the container cleaning status graph.
	 */
	static {
		// If the factory call throws, class initialization fails and the class cannot be used at
		// all.
		List<? extends GraphDefinition.Transition> transitions =
				StatusGraphFactory.getContainerCleaningStatusGraphTransitions();
		REQUIRED_CONTAINER_CLEANING_GRAPH_TRIGGERS = new HashSet<String>();
		
		REQUIRED_CONTAINER_CLEANING_GRAPH_STATES = new HashSet<String>();
		// Example: transitions A to B by t1 and B to A by t2 yield triggers {t1, t2} and states
		// {A, B}.
		for (GraphDefinition.Transition transition : transitions) {
			REQUIRED_CONTAINER_CLEANING_GRAPH_TRIGGERS.add(
					transition.getTrigger().getIdentifier());
			
			// Both ends are added, so states that only ever appear as a source or only as a target
			// are still required.
			REQUIRED_CONTAINER_CLEANING_GRAPH_STATES.add(
					transition.getStateFrom().getIdentifier());
			REQUIRED_CONTAINER_CLEANING_GRAPH_STATES.add(
					transition.getStateTo().getIdentifier());
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public List<IValidationMessage> validate(final IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		// Property messages come before graph messages in the returned list.
		result.addAll(checkRequiredPropertyTypes(equipment));
		result.addAll(checkRequiredStatusGraphs(equipment));
		return result;
	}
	
	/**
	 * Checks the required sublot and tare property assignments.
	 * @param equipment the equipment
	 * @return the validation messages
	 */
	protected List<IValidationMessage> checkRequiredPropertyTypes(final IEquipmentPropertyHolder equipment) {
		List<IValidationMessage> validationTemp = new ArrayList<>();
		
		validationTemp.addAll(checkSublotAssignment(equipment));
		validationTemp.addAll(checkTareAssignment(equipment));
		return validationTemp;
	}

	/**
	 * Checks for required sublot property assignment.
	 * @return List<IValidationMessage>
	 */
	private List<IValidationMessage> checkSublotAssignment(final IEquipmentPropertyHolder equipment) {
		// Keeps only the message list and drops the found property. No sublot property yields a
		// missing message, and more than one yields a not-unique message.
		return
				checkAndGetPropertyAssignedAndUnique(equipment,
						S88EquipmentPropertyTypePurpose.CURRENT_SUBLOT.getChoiceElement(),
					ValidationLevel.ERROR).getSecond();
	}
	
	/**
	 * Checks for required tare property assignment.
	 * @return List<IValidationMessage>
	 */
	private List<IValidationMessage> checkTareAssignment(final IEquipmentPropertyHolder equipment) {
		// Applies the same rule to the tare purpose, so an entity lacking both properties gets two
		// missing messages.
		return
				checkAndGetPropertyAssignedAndUnique(equipment,
						S88EquipmentPropertyTypePurpose.CURRENT_TARE.getChoiceElement(),
					ValidationLevel.ERROR).getSecond();
	}
	
	/**
	 * Checks the required status graphs.
	 * @param equipment the equipment
	 * @return the validation messages
	 */
	protected List<IValidationMessage> checkRequiredStatusGraphs(final IEquipmentClassEntityCommons equipment) {
		List<IValidationMessage> result = new ArrayList<>();
		// Only the container cleaning graph is checked.
		result.addAll(checkContainerCleaningStatusGraph(equipment));
		return result;
	}
	
	/**
	 * Checks the consistency of the container cleaning status graph.
	 * @param equipment the equipment
	 * @return the validation messages
	 */
	private List<IValidationMessage> checkContainerCleaningStatusGraph(final IEquipmentClassEntityCommons equipment) {
		// The same usage element drives both the graph lookup and the evaluation, so the messages
		// refer to the graph that was checked.
		IMESChoiceElement usage = S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(); 
		StatusGraphValidationResult graphValidationResult = checkTriggersAndStatesInGraph(equipment,
				usage,
				REQUIRED_CONTAINER_CLEANING_GRAPH_TRIGGERS,
				REQUIRED_CONTAINER_CLEANING_GRAPH_STATES);
		return EquipmentValidationSupport.evaluateValidationResult(graphValidationResult, usage);
	}
}
