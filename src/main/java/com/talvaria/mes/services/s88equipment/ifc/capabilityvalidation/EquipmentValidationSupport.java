package com.talvaria.mes.services.s88equipment.ifc.capabilityvalidation;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.validation.IValidationMessage;
import com.talvaria.mes.commons.base.ifc.validation.StandardValidationMessage;
import com.talvaria.mes.services.s88equipment.ifc.IEquipmentClassEntityCommons;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static helpers that check a status graph for required states and triggers and build the
 * validation messages for the result; not instantiable.
 */
public class EquipmentValidationSupport {
	
	/** Logger. */
	private static final Log LOGGER = LogFactory.getLog(EquipmentValidationSupport.class);
	
	/** Delimiter that is used to separate list elements. */
	protected static final String LIST_SEPARATOR = ", ";
	
	/** Message category. */
	public static final String MESSAGE_CAT = "eqm.validation";

	/** Technical error. */
	public static final String STATUS_GRAPH_CHECK_TECHNICAL_ERROR_MSGID = "EquipmentTypeValidation_CheckingGraphTechnicalError_ErrorMsg";

	/** Missing status graph assignment for the usage semantics. */
	public static final String CONTAINER_CLEANING_GRAPH_MISSING_MSGID = "EquipmentTypeValidation_ContCleaningGraphNotConfigured_ErrorMsg";

	/**
	 * Default hidden constructor due utility class.
	 */
	private EquipmentValidationSupport() {
	}

	/** Indentation level for main message. */
	public static final int INDENTATIONLEVEL_MAINMESSAGE = 0;

	/**
	 * Checks if status graph contains the assigned triggers and states.
	 * 
	 * @param theStatusGraph
	 *            the status graph to be checked
	 * @param graphUsageSemantics
	 *            the usage type of the checked status graph
	 * @param requiredTriggers
	 * @param requiredStates
	 * 
	 * @return success of the check (failure if there are any missing triggers or states) 
	 */
	public static StatusGraphValidationResult checkContainerCleaningStatusGraph(final IMESS88StatusGraph theStatusGraph, final IMESChoiceElement graphUsageSemantics, final Set<String> requiredTriggers,
			final Set<String> requiredStates) {
		// The constructor collects the graph's actual states and triggers, so the required sets
		// must be applied after it. A null graph leaves both actual sets empty and the result
		// never OK.
		final StatusGraphValidationResult result = new StatusGraphValidationResult(theStatusGraph);
		result.setStates(requiredStates);
		result.setTriggers(requiredTriggers);

		// Equipment is passed as null, so the log line omits the "passed for" part.
		logResult(null, graphUsageSemantics, requiredTriggers, requiredStates, result);
		
		return result;
	}

	/**
	 * Creates a message listing the states missing in the status graph, if any.
	 * 
	 * @param result
	 *            status graph validation result
	 * @param severity
	 *            validation level of the message
	 * @param statesMessageID
	 *            the key of the message text for required states
	 * 
	 * @return message with missing states
	 */
	public static Optional<StandardValidationMessage> addMissingStates(final StatusGraphValidationResult result, IValidationMessage.ValidationLevel severity, final String statesMessageID) {
		if (!result.getMissingStates().isEmpty()) {
			// Arguments are the graph identifier (null if no graph), then the sorted missing
			// states joined by ", ". For example, missing {Clean, Dirty} gives "Clean, Dirty".
			final StandardValidationMessage message = createStandardValidationDetailMessage(severity, statesMessageID, new String[] { result.getStatusGraphIdentifier(), StringUtils.join(result.getMissingStates(), LIST_SEPARATOR) });
			// Detail level 1, one below the main message level 0.
			message.setIndentationLevel(1);
			return Optional.ofNullable(message);
		}
		return Optional.empty();
	}

	/**
	 * Creates a message listing the triggers missing in the status graph, if any.
	 * 
	 * @param result
	 *            status graph validation result
	 * @param severity
	 *            validation level of the message
	 * @param triggersMessageID
	 *            the key of the message text for required triggers
	 * 
	 * @return message with missing triggers
	 */
	public static Optional<StandardValidationMessage> addMissingTriggers(final StatusGraphValidationResult result, IValidationMessage.ValidationLevel severity, final String triggersMessageID) {
		if (!result.getMissingTriggers().isEmpty()) {
			// Only the joined trigger list is passed; unlike addMissingStates, the graph
			// identifier is not an argument.
			final StandardValidationMessage message = createStandardValidationDetailMessage(severity, triggersMessageID, new String[] { StringUtils.join(result.getMissingTriggers(), LIST_SEPARATOR) });
			message.setIndentationLevel(1);
			return Optional.ofNullable(message);	
		} 
		return Optional.empty();
	}
	
	/**
	 * Evaluation of validation result containing technical error if any and missing states and triggers.
	 * 
	 * @param statusGraphValidationResult
	 *            the result of validation (triggers, states, technical error message)
	 * @param graphUsageSemantics
	 *            the usage type of the assigned status graph
	 * 
	 * @return the result as a list of validation messages
	 */
	public static List<IValidationMessage> evaluateValidationResult(final StatusGraphValidationResult statusGraphValidationResult, final IMESChoiceElement graphUsageSemantics) {
		final List<IValidationMessage> messages = new ArrayList<>();
		// Also true when no graph is present, even if nothing was required, because isOk demands a
		// non-null graph.
		if (statusGraphValidationResult.isNotOk()) {
			// A technical error takes precedence and yields a single message with no state or
			// trigger details. graphUsageSemantics must be non-null on this path.
			if (StringUtils.isNotEmpty(statusGraphValidationResult.getTechnicalErrorStr())) {
				messages.add(createStandardValidationDetailMessage(IValidationMessage.ValidationLevel.ERROR, STATUS_GRAPH_CHECK_TECHNICAL_ERROR_MSGID, 
						new String[] { graphUsageSemantics.getLocalizedMessage(), statusGraphValidationResult.getTechnicalErrorStr() }));
			} else {
				// Detail messages follow only if setStates/setTriggers filled the missing sets. A
				// result built without a graph by checkGraphConsistencyForEntity has empty sets,
				// so only this message appears.
				messages.add(createStandardValidationDetailMessage(IValidationMessage.ValidationLevel.ERROR, CONTAINER_CLEANING_GRAPH_MISSING_MSGID, ArrayUtils.EMPTY_STRING_ARRAY));
				// States are listed before triggers. Both details use ERROR whatever severity the
				// caller uses elsewhere.
				statusGraphValidationResult.addMissingStates(messages);
				statusGraphValidationResult.addMissingTriggers(messages);
			}
		}
		return messages;
	}

	/**
	 * Equipment general check method.
	 * Gets status graph assignment for equipment and performs a consistency check with given requiredTriggers and requiredStates.
	 * 
	 * @param equipment
	 * @param graphUsageSemantics
	 *            the usage type of the assigned status graph
	 * @param requiredTriggers
	 * @param requiredStates
	 * 
	 * @return status graph validation result
	 */
	public static StatusGraphValidationResult checkGraphConsistencyForEntity(final IEquipmentClassEntityCommons equipment, final IMESChoiceElement graphUsageSemantics, final Set<String> requiredTriggers,
			final Set<String> requiredStates) {

        // get assigned status graph
		IMESS88StatusGraphAssignment assignment = null;
		// Remains null when the lookup succeeds.
		String technicalError = null;
		try {
			assignment = equipment.getStatusGraphAssignment(graphUsageSemantics);
		} catch (final MESRuntimeException e) {
			// Only MESRuntimeException is turned into a result; other exceptions propagate to the
			// caller.
			LOGGER.error("Error on retrieving of status graph assignment.", e);
			// The fallback text keeps the error non-empty, so evaluateValidationResult still
			// reports it as a technical error.
			technicalError = e.getMessage() != null ? e.getMessage() : "Error on retrieving of status graph assignment.";
		}	
		
		// A non-null assignment means no exception was thrown, so technicalError is null on this
		// path.
		if (assignment != null) {	
			// The assignment may still hold no graph; the result then has an empty graph and is
			// not OK.
			final StatusGraphValidationResult result = checkContainerCleaningStatusGraph(assignment.getStatusGraph(), graphUsageSemantics, requiredTriggers, requiredStates);
			result.setTechnicalErrorStr(technicalError);
			return result;
		} else {
			// Also logged when the lookup threw, since assignment stays null in that case.
			LOGGER.info("Equipment capability validator check failed for " + equipment.getIdentifier() + ": no graph assigned with usage type " + graphUsageSemantics);
		}

		// The cast selects the assignment constructor; a bare null would be ambiguous. No required
		// sets are applied, so the missing sets stay empty.
		final StatusGraphValidationResult noGraphResult = new StatusGraphValidationResult((IMESS88StatusGraphAssignment) null);
		noGraphResult.setTechnicalErrorStr(technicalError);
		return noGraphResult;
	}
	
	/**
	 * Logs the result of equipment check.
	 * 
	 * @param equipment
	 * @param graphUsageSemantics
	 *            the usage type of the assigned status graph
	 * @param requiredTriggers
	 * @param requiredStates
	 * @param result
	 *            status graph validation result
	 */
	private static void logResult(final IEquipmentClassEntityCommons equipment, final IMESChoiceElement graphUsageSemantics, final Set<String> requiredTriggers, 
			final Set<String> requiredStates, final StatusGraphValidationResult result) {
		// Skips string building when info logging is off.
		if (LOGGER.isInfoEnabled()) {
			
			if (equipment == null) {
				// Always this branch when called from checkContainerCleaningStatusGraph, which
				// passes null equipment.
				LOGGER.info("Capability validator check for " + graphUsageSemantics + " triggers and states in graph " + result.getStatusGraphIdentifier());
			} else {
				LOGGER.info("Capability validator check for " + graphUsageSemantics + " triggers and states in graph " + result.getStatusGraphIdentifier() + " passed for " + equipment.getIdentifier());
			} 
			
			LOGGER.info("  Required triggers: " + requiredTriggers);
			LOGGER.info("  Actual triggers: " + result.getActualTriggers());
			
			// Missing sets are logged only for a failing result.
			if (result.isOk()) {
				LOGGER.info("  Required states: " + requiredStates);
				LOGGER.info("  Actual states: " + result.getActualStates());
			} else {
				LOGGER.info("  Missing triggers: " + result.getMissingTriggers());
				LOGGER.info("  Required states: " + requiredStates);
				LOGGER.info("  Actual states: " + result.getActualStates());
				LOGGER.info("  Missing states: " + result.getMissingStates());
			}
		}
	}
	
	/**
	 * Creates a standard validation message.
	 *  
	 * @param validationLevel 
	 *            message validation level
	 * @param msgId
	 *            message id
	 * @param args
	 *            message arguments
	 * @return new standard validation message
	 */
	public static StandardValidationMessage createStandardValidationMessage(final IValidationMessage.ValidationLevel validationLevel, final String msgId, final String[] args) {
		StandardValidationMessage message = new StandardValidationMessage(validationLevel);
		message.setMessageID(msgId, args);
		// Main level 0 plus one gives 1.
		message.setIndentationLevel(INDENTATIONLEVEL_MAINMESSAGE + 1);
		return message;
	}

	/**
	 * Creates a standard validation detail message.
	 * 
	 * @param validationLevel
	 *            message validation level
	 * @param msgId
	 *            message id
	 * @param args
	 *            message arguments
	 * 
	 * @return new standard validation message
	 */
	public static StandardValidationMessage createStandardValidationDetailMessage(final IValidationMessage.ValidationLevel validationLevel, final String msgId,
			final String[] args) {
		StandardValidationMessage  message = createStandardValidationMessage(validationLevel, msgId, args);
		// Only detail messages get the message pack; createStandardValidationMessage leaves it
		// unset.
		message.setMessagePackName(MESSAGE_CAT);
		return message;
	}
}
