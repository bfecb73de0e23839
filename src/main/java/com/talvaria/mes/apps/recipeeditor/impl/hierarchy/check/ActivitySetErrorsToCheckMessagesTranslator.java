package com.talvaria.mes.apps.recipeeditor.impl.hierarchy.check;

import com.datasweep.compatibility.client.ActivitySetLink;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.ActivitySetTransition;
import com.datasweep.compatibility.client.Error;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.HierarchyLevelAndStructureTypeTraits;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.IRecipeElement;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.AbstractRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.IRecipeStructureCheck;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.CheckMessageLevel;
import com.talvaria.mes.apps.recipeeditor.ifc.hierarchy.check.fw.ICheckMessagesModel;
import com.talvaria.mes.clientfw.grapheditor.ifc.graphalg.GraphUtil;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCElement;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCRegularStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCStep;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.ISFCVertex;
import com.talvaria.mes.clientfw.grapheditor.ifc.model.sfc.persistence.SFCGraphToActivitySetMapping;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ObjectUtilsEx;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.HierarchyLevelHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *         Translates PC errors to issues on the Messages panel. The mapping is done in {@link #CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG} and
 *         {@link #MSG_ID_OF_CHECK_MESSAGE_TYPE}.
 *         <p>
 *         This mapping is <em>fragile</em>, because the message texts of the PC errors are compared. Therefore, e.g. changes in the SFC resources might
 *         end up with untranslated or missing messages in the PPE.
 *         </p>
 */
public class ActivitySetErrorsToCheckMessagesTranslator {
	
	private static final Log LOGGER = LogFactory.getLog(ActivitySetErrorsToCheckMessagesTranslator.class);
	
	/** Maps PC error message to a messages panel message type. */
	private static final Map<String, String> CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG = new ArrayMap<>();
	
	static {
		// The keys must equal the PC error text exactly, which arrives as the error's single
		// argument. Any change in that wording sends the error down the unknown-error path.
		CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG.put("Initial step and terminal step are on different branches", "0013RS");
		CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG.put("This step is connected from diverged branches", "0014RS");
		CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG.put("Joining steps of the same branch", "0015RS");
		CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG.put("Root branch cannot be joined", "0016RS");
		CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG.put("Unresolved join", "0017RS");
		CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG.put("Unassigned step", "0018RS");
	}
	
	/** Maps a messages panel message type to the ID of its localized error message. */
	private static final Map<String, String> MSG_ID_OF_CHECK_MESSAGE_TYPE = new ArrayMap<>();
	
	static {
		// "0018RS" has no entry here. Unassigned steps are reported as warnings with their own
		// message IDs.
		MSG_ID_OF_CHECK_MESSAGE_TYPE.put("0013RS", "sfcGraphStartAndEndStepOnDifferentBranches_ErrorMsg");
		MSG_ID_OF_CHECK_MESSAGE_TYPE.put("0014RS", "sfcGraphXORJoinForDifferentANDBranches_ErrorMsg");
		MSG_ID_OF_CHECK_MESSAGE_TYPE.put("0015RS", "sfcGraphANDJoinForDifferentXORBranches_ErrorMsg");
		MSG_ID_OF_CHECK_MESSAGE_TYPE.put("0016RS", "sfcGraphANDJoinForRootBranch_ErrorMsg");
		MSG_ID_OF_CHECK_MESSAGE_TYPE.put("0017RS", "sfcGraphUnresolvedANDJoin_ErrorMsg");
	}
	
	private final ICheckMessagesModel messages;
	private final IRecipeStructureCheck check;
	
	// The following 3 fields hold context information valid while doing the translation for a single recipe element.
	private SFCGraphToActivitySetMapping currentMapping;
	private IRecipeElement currentRecipeElement;
	private Collection<ISFCVertex> currentVerticesToIgnore;
	
	/**
	 * @param messages
	 *            to store messages into
	 * @param check
	 *            translation is done for
	 */
	public ActivitySetErrorsToCheckMessagesTranslator(final ICheckMessagesModel messages, final IRecipeStructureCheck check) {
		this.messages = messages;
		this.check = check;
	}
	
	/**
	 * @param response
	 *            response containing the PC errors.
	 * @param mapping
	 *            mapping between the SFC graph and the activity set
	 * @param recipeElement
	 *            recipe element
	 * @param verticesToIgnore
	 *            vertices not to report
	 */
	public void translateResponse(final Response response, final SFCGraphToActivitySetMapping mapping, final IRecipeElement recipeElement,
			final Collection<ISFCVertex> verticesToIgnore) {
		if (response.isOk())
			return; // Short-cut for PC errors: no errors, no helper warnings.
		
		currentMapping = mapping;
		currentRecipeElement = recipeElement;
		currentVerticesToIgnore = verticesToIgnore;
		
		// Errors are translated first, then the same error list is scanned again for unassigned
		// steps. translateError skips "0018RS", so no step is reported twice.
		translateErrors(response);
		translateUnassignedStepErrorsToWarningCheckMessage(response);
	}
	
	/**
	 * Translates PC errors to error messages in the messages panel. Note that reachability errors concerning unassigned steps are handled separately in
	 * {@link #translateUnassignedStepErrorsToWarningCheckMessage(Response)} so they are not treated as errors.
	 * 
	 * @param response
	 *            response containing the PC errors
	 * 
	 */
	private void translateErrors(final Response response) {
		for (Error error : response.getErrors()) {
			translateError(error);
		}
	}
	
	/**
	 * Translates PC errors to error messages in the messages panel.
	 * 
	 * @param error
	 *            pc error
	 */
	private void translateError(final Error error) {
		String checkMessageType = determineCheckMessageType(error);
		// Texts without a mapping are still reported: the raw localized PC message is emitted with
		// type "SFC-UK".
		if (checkMessageType == null) {
			translateUnknownError(error);
			return;
		}
		
		if (ObjectUtilsEx.areEqual(checkMessageType, "0018RS"))
			return; // Handled separately as warnings.
		
		List<ISFCElement> sfcElements;
		// For join-related errors, the PC error object is the join step, and the message is
		// attached to that step's predecessor in the graph.
		if (isJoinRelated(checkMessageType)) {
			ISFCElement joinStep = translateErrorObject(error.getErrorObject());
			ISFCVertex predecessor = (ISFCVertex) GraphUtil.getPredecessor(currentRecipeElement.getGraphModel(), joinStep);
			sfcElements = Collections.singletonList((ISFCElement) predecessor);
		} else
			if ("0013RS".equals(checkMessageType)) { // StartAndEndStepOnDifferentBranches
				ISFCStep startStep = currentRecipeElement.getStartStep();
				ISFCStep endStep = currentRecipeElement.getEndStep();
				// If the end step is ignored, no message is emitted for this error at all.
				if (currentVerticesToIgnore.contains(endStep))
					return; // no message if the end step is ignored
				sfcElements = Arrays.asList(startStep, endStep);
			} else
				throw new MESRuntimeException("Unhandeled message type " + checkMessageType);
		
		String errorMessage = AbstractRecipeStructureCheck.getLocalizedMessage(MSG_ID_OF_CHECK_MESSAGE_TYPE.get(checkMessageType));
		messages.addSFCElementRelatedMessage(errorMessage, checkMessageType, CheckMessageLevel.ERROR, currentRecipeElement, sfcElements, check);
	}
	
	/**
	 * @param error
	 *            pc error
	 * @return checkMessageType
	 */
	private String determineCheckMessageType(final Error error) {
		String[] arguments = error.getArguments();
		// Only errors with exactly one argument can match the map. Errors with null arguments or
		// any other count are treated as unknown.
		if (arguments != null && (arguments.length == 1))
			return CHECK_MESSAGE_TYPE_OF_PC_ERROR_MSG.get(arguments[0]);
		return null;
	}
	
	/**
	 * @param checkMessageType
	 *            message type
	 * @return true if is join related
	 */
	private static boolean isJoinRelated(final String checkMessageType) {
		// The bitwise OR evaluates all four comparisons, but the result equals a short-circuit OR.
		return false | ObjectUtilsEx.areEqual(checkMessageType, "0015RS") // ANDJoinForDifferentXORBranches
				| ObjectUtilsEx.areEqual(checkMessageType, "0016RS") // ANDJoinForRootBranch
				| ObjectUtilsEx.areEqual(checkMessageType, "0017RS") // UnresolvedANDJoin
				| ObjectUtilsEx.areEqual(checkMessageType, "0014RS"); // XORJoinForDifferentANDBranches
	}
	
	/**
	 * @param errorObject
	 *            activity set step
	 * @return matching element in sfc recipe
	 */
	private ISFCElement translateErrorObject(final Object errorObject) {
		if (errorObject instanceof ActivitySetStep) {
			ActivitySetStep asStep = (ActivitySetStep) errorObject;
			return currentMapping.getSFCStepForASStep(asStep);
		}
		
		if (errorObject instanceof ActivitySetTransition) {
			ActivitySetTransition asTransition = (ActivitySetTransition) errorObject;
			return currentMapping.getSFCTransitionForASTransition(asTransition);
		}
		
		if (errorObject instanceof ActivitySetLink) {
			ActivitySetLink asLink = (ActivitySetLink) errorObject;
			return currentMapping.getSFCEdgeForASLink(asLink);
		}
		
		// Any other kind of error object yields null. The unknown-error path then reports the
		// message without an SFC element.
		return null;
	}
	
	/**
	 * @param error
	 *            encountered.
	 */
	private void translateUnknownError(final Error error) {
		LOGGER.warn("Unknown PC error during SFC graph validation:" + Arrays.toString(error.getArguments())); //$NON-NLS-1$
		// The PC error message is emitted 'as is'. However, the involved step name is emitted additionally in front of the message, because if there is any other message the
		// user can not know which step the bad message refers to.
		ISFCElement sfcElement = translateErrorObject(error.getErrorObject());
		
		List<ISFCElement> sfcElements = sfcElement != null ? Collections.singletonList(sfcElement) : null;
		String message = error.getLocalizedErrorMessage();
		// Only regular steps get their name as a prefix. Transitions and edges keep the plain PC
		// text.
		if (sfcElement instanceof ISFCRegularStep) {
			String name = currentMapping.getGraphModel().getName(sfcElement);
			message = name + ": " + message; //$NON-NLS-1$
		}
		
		messages.addSFCElementRelatedMessage(message, "SFC-UK", CheckMessageLevel.ERROR, currentRecipeElement, sfcElements, check);
	}
	
	/**
	 * Translates PC error messages for unassigned steps into issues on the Messages panel.
	 * 
	 * @param response
	 *            response containing the PC errors.
	 */
	private void translateUnassignedStepErrorsToWarningCheckMessage(final Response response) {
		List<ISFCStep> unassignedSteps = new ArrayList<>();
		for (Error error : response.getErrors()) {
			if ("0018RS".equals(determineCheckMessageType(error))) {
				ISFCStep unassignedStep = (ISFCStep) translateErrorObject(error.getErrorObject());
				// The cast requires unassigned-step errors to reference an ActivitySetStep.
				// Non-regular steps and ignored vertices are dropped from the warning.
				if (unassignedStep.isRegular() && !currentVerticesToIgnore.contains(unassignedStep)) {
					unassignedSteps.add(unassignedStep);
				}
			}
		}
		
		if (unassignedSteps.isEmpty())
			return;
		
		String checkMessageTypeUnassignedStep = "0018RS";
		String message;
		HierarchyLevel levelOfContainedElements = currentRecipeElement.getLevelOfContainedElements();
		// With exactly one step, the warning names the step and uses the singular level name. With
		// several steps, it uses the plural level name without step names, and all of the steps
		// are attached to that single warning.
		if (unassignedSteps.size() == 1) {
			ISFCStep sfcStep = unassignedSteps.get(0);
			String stepName = currentRecipeElement.getGraphModel().getName(sfcStep);
			String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(levelOfContainedElements, HierarchyLevelHelper.LetterCase.LOWER_CASE, true);
			message = AbstractRecipeStructureCheck.getLocalizedMessage("sfcGraphStepNotValidated_WarningMsg", stepName, levelName);
		} else {
			String levelName = HierarchyLevelAndStructureTypeTraits.getLocalizedName(levelOfContainedElements, HierarchyLevelHelper.LetterCase.LOWER_CASE, false);
			message = AbstractRecipeStructureCheck.getLocalizedMessage("sfcGraphStepsNotValidated_WarningMsg", levelName);
		}
		
		messages.addSFCElementRelatedMessage(message, checkMessageTypeUnassignedStep, CheckMessageLevel.WARNING, currentRecipeElement, unassignedSteps, check);
	}
	
}
