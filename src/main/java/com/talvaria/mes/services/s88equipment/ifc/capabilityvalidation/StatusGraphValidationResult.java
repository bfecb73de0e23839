package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

/**
 * The result of status graph validation check: if required states and triggers are configured.
 */
public class StatusGraphValidationResult {

	/** Delimiter that is used to separate list elements. */
	protected static final String LIST_SEPARATOR = ", ";
	/**
	 * Keys are looked up in the message pack that createStandardValidationDetailMessage sets.
	 */
	private static final String MISSING_STATES_MSGID = "EquipmentTypeValidation_GraphMissingStates_ErrorMsg";
	private static final String MISSING_TRIGGERS_MSGID = "EquipmentTypeValidation_GraphMissingTriggers_ErrorMsg";
	/**
	 * 
	 * The assigned status graph.
	 * 
	 */
	private final IMESS88StatusGraph statusGraph;

	/**
	 * Required states which do not appear in the status graph.
	 */
	private final SortedSet<String> missingStates = new TreeSet<>();

	/**
	 * Are the required states all contained in the status graph?
	 */
	private boolean statesOk;

	/**
	 * Required triggers which do not appear in the status graph.
	 */
	private final SortedSet<String> missingTriggers = new TreeSet<>();

	/**
	 * Are the required triggers all contained in the status graph?
	 */
	private boolean triggersOk;
	
	/**
	 * List of configured states in the assigned graph. 
	 */
	private final SortedSet<String> actualStates = new TreeSet<>();
	
	/**
	 * List of configured triggers in the assigned graph.
	 */
	private final SortedSet<String> actualTriggers = new TreeSet<>();

	/**
	 * Set when exception occured at getting the assignment.
	 */
	private String technicalErrorStr;

	/**
	 * Constructor.
	 *
	 * @param theStatusGraphAssignment
	 *            the assigned status graph to be checked (can be <code>null</code>)
	 */
	public StatusGraphValidationResult(final IMESS88StatusGraphAssignment theStatusGraphAssignment) {
		// A null assignment or an assignment without a graph gives empty actual sets.
		statusGraph = theStatusGraphAssignment != null ? theStatusGraphAssignment.getStatusGraph() : null;

		// The actual sets are filled once here; later changes to the graph are not reflected.
		if (statusGraph != null) {
			populateStatusGraph();
		}
	}

	/**
	 * Constructor.
	 *
	 * @param theStatusGraph
	 *            the status graph to be checked (can be <code>null</code>)
	 */
	public StatusGraphValidationResult(final IMESS88StatusGraph theStatusGraph) {
		statusGraph = theStatusGraph;

		if (statusGraph != null) {
			populateStatusGraph();
		}
	}
	
	/**
	 * Collects the triggers and states used by the transitions of the status graph.
	 */
	private void populateStatusGraph() {
		
		// States count only if they appear in a transition; a state used by no transition is
		// reported missing. Duplicates collapse in the sorted set, and null transitions or null
		// ends are skipped.
		for (final IMESS88StatusGraphTransition transition : statusGraph.getTransitions()) {

			if (transition != null) {
				if (transition.getTrigger() != null) {
					actualTriggers.add(transition.getTrigger().getIdentifier());
				}
				if (transition.getFromState() != null) {
					actualStates.add(transition.getFromState().getIdentifier());
				}
				if (transition.getToState() != null) {
					actualStates.add(transition.getToState().getIdentifier());
				}
			}
		}
	}

	/**
	 * Set required states to which the status graph will be tested against.
	 *
	 * @param requiredStates
	 *            the required state ids in the status graph
	 */
	public void setStates(final Set<String> requiredStates) {
		// Clearing first makes repeated calls replace the result instead of accumulating. For
		// example, required {A, B, C} against actual {A, C} gives missing {B} and statesOk false.
		missingStates.clear();
		missingStates.addAll(requiredStates);
		missingStates.removeAll(actualStates);

		// Matches missingStates being empty. An empty required set gives true.
		statesOk = actualStates.containsAll(requiredStates);
	}

	/**
	 * Set required triggers to which the status graph will be tested against.
	 *
	 * @param requiredTriggers
	 *            the required trigger ids in the status graph
	 */
	public void setTriggers(final Set<String> requiredTriggers) {
		// Clearing first makes repeated calls replace the result. For example, required {T1, T2}
		// against actual {T1} gives missing {T2}.
		missingTriggers.clear();
		missingTriggers.addAll(requiredTriggers);
		missingTriggers.removeAll(actualTriggers);

		triggersOk = actualTriggers.containsAll(requiredTriggers);
	}

	/**
	 * @param theTechnicalErrorStr the technicalErrorStr to set
	 */
	public void setTechnicalErrorStr(final String theTechnicalErrorStr) {
		this.technicalErrorStr = theTechnicalErrorStr;
	}

	/**
	 * @return the technicalErrorStr
	 */
	public String getTechnicalErrorStr() {
		return technicalErrorStr;
	}

	/**
	 * Gets an unmodifiable list of states of the checked status graph.
	 *
	 * @return the unmodifiable list of states
	 */
	public SortedSet<String> getActualStates() {
		return Collections.unmodifiableSortedSet(actualStates);
	}

	/**
	 * @return missing states
	 */
	public final SortedSet<String> getMissingStates() {
		return Collections.unmodifiableSortedSet(missingStates);
	}

	/**
	 * Gets an unmodifiable list of triggers of the checked status graph.
	 *
	 * @return the unmodifiable list of triggers
	 */
	public SortedSet<String> getActualTriggers() {
		return Collections.unmodifiableSortedSet(actualTriggers);
	}

	/**
	 * @return missing triggers
	 */
	public final SortedSet<String> getMissingTriggers() {
		return Collections.unmodifiableSortedSet(missingTriggers);
	}

	/**
	 * @return whether the status graph contains all required parts or not
	 */
	public boolean isOk() {
		// Never OK without a graph, even when nothing is required. It is also false until both
		// setStates and setTriggers have been called.
		return statusGraph != null && statesOk && triggersOk;
	}

	/**
	 * @return whether the status graph is missing or lacks required parts
	 */
	public boolean isNotOk() {
		return !isOk();
	}

	/**
	 * @return the identifier of the status graph which was checked
	 */
	public String getStatusGraphIdentifier() {
		// Null when no graph is present; messages then carry a null argument.
		return statusGraph != null ? statusGraph.getIdentifier() : null;
	}

	/**
	 * Adds message with missing states in the given list.
	 * 
	 * @param messages list of validation messages
	 */
	public void addMissingStates(final List<IValidationMessage> messages) {
		if (!getMissingStates().isEmpty()) {
			// The arguments are the graph identifier followed by the sorted missing states joined
			// by ", ".
			messages.add(EquipmentValidationSupport.createStandardValidationDetailMessage(IValidationMessage.ValidationLevel.ERROR, MISSING_STATES_MSGID, new String[] { getStatusGraphIdentifier(), StringUtils.join(getMissingStates(), LIST_SEPARATOR) }));
		}
	}
	

	/**
	 * Adds message with missing triggers in the given list.
	 * 
	 * @param messages list of validation messages
	 */
	public void addMissingTriggers(final List<IValidationMessage> messages) {
		if (!getMissingTriggers().isEmpty()) {
			// Unlike the support method, this message also passes the graph identifier as the
			// first argument.
			messages.add(EquipmentValidationSupport.createStandardValidationDetailMessage(IValidationMessage.ValidationLevel.ERROR, MISSING_TRIGGERS_MSGID, new String[] { getStatusGraphIdentifier(), StringUtils.join(getMissingTriggers(), LIST_SEPARATOR) }));
		}
	}
}
