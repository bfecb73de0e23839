package com.talvaria.mes.services.s88.impl.bulkchange;

import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.client.Transition;
import com.datasweep.compatibility.client.TransitionInstance;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledObjectManager;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.Collection;

/**
 * BulkChangeRequestStatusManager
 *
 * Manages FSM of bulk change requests.
 */
public class BulkChangeRequestStatusManager extends StatusControlledObjectManager {

	/**
	 * Name of the semantic property that marks transitions reserved for the system.
	 */
	private static final String SM_SYSTEM_TRIGGERED = "bulkChangeRequest.systemTriggered";

	private static final String STATE_PROXY_NAME_PREFIX = "BCR_";
	private static final String BCR_SEQUENCER = "BRC_SEQUENCER";
	private static final int LENGTH_SEQUENCE = 10;

	/**
	 * State names resolved lazily from the FSM and cached for the lifetime of this manager.
	 */
	private String statusInProgressName = null;
	private String statusFinishedName = null;
	private String statusCanceledName = null;

	private S88ProcessingType processingType;

	/**
	 * Constructor
	 *
	 * @param theStateProxy  the state proxy
	 * @param theProcessingType the processing type
	 */
	public BulkChangeRequestStatusManager(StateProxy theStateProxy, final S88ProcessingType theProcessingType) {
		super(theStateProxy, "changeRequestStatus");
		processingType = theProcessingType;
	}

	/**
	 * Gets the FSM name belonging to the processing type the FSM manager was created for.
	 * <p/>
	 *
	 * @return {@inheritDoc}  the fsm name
	 */
	@Override
	protected String getDefaultFSMName() {
		// Only BATCH and WORKFLOW have a state model. Any other type throws, and a null type fails
		// in the switch.
		switch (processingType) {
		case BATCH:
			// Touching FieldHolder here reads the configured FSM names once, on first use.
			return FieldHolder.BCR_STATUS_FSM_NAME_BATCH_RECIPES;
		case WORKFLOW:
			return FieldHolder.BCR_STATUS_FSM_NAME_MASTER_WORKFLOWS;
		default:
			throw new MESRuntimeException("unknown processing type " + processingType);
		}
	}

	/**
	 * Decide whether a new transition can be processed or not. If a transition is marked as system triggered it can not be processed manually.
	 *
	 * @param sourceState       the source state
	 * @param trans             the transition
	 * @return whether the trigger transition can be run as a manual transition
	 */
	@Override
	protected boolean isUserTriggerable(State sourceState, Transition trans) {
		TransitionInstance transInst = FSMHelper.getTransitionInstance(sourceState, trans);

		// A missing property counts as false, so transitions are user triggerable unless
		// explicitly marked.
		boolean systemTrigger = MesClassUtility
				.toBoolean((Boolean) FSMHelper.getSemanticPropertyValue(transInst, SM_SYSTEM_TRIGGERED), false);
		return !systemTrigger;
	}
	// *****************************************************************************************************************************
	// transitions control
	// *****************************************************************************************************************************

	/**
	 * Checks if the execute transition can be used
	 *
	 * @return true if the execution transition can be used
	 */
	public boolean isExecutable() {
		return hasCurrentStatusTransition("execute");
	}

	/**
	 * Checks the status of the current bulk change request
	 *
	 * @return true if the current bulk change request is in progress
	 */
	public boolean isInProgress() {
		if (statusInProgressName == null) {
			// The in-progress state is the target of the "execute" transition, resolved from the
			// current status.
			statusInProgressName = FSMHelper.getStateForInputTransition(getStatus(), "execute");
		}
		// Compares by state name, not by object.
		return getStatus().getName().equals(statusInProgressName);
	}

	/**
	 * Checks the status of the current bulk change request
	 *
	 * @return true if the bulk change request has status finished
	 */
	public boolean isFinished() {
		if (statusFinishedName == null) {
			statusFinishedName = FSMHelper.getStateForInputTransition(getStatus(), "finish");
		}
		return getStatus().getName().equals(statusFinishedName);
	}

	/**
	 * Checks the status of the current bulk change request
	 *
	 * @return true if the status of the bulk change request is canceled
	 */
	public boolean isCanceled() {
		if (statusCanceledName == null) {
			statusCanceledName = FSMHelper.getStateForInputTransition(getStatus(), "cancel");
		}
		return getStatus().getName().equals(statusCanceledName);
	}

	/**
	 * Check whether there is no possible later status after the status in progress.
	 *
	 * @return   true if there is no possible later status after the status in progress
	 */
	public boolean isFinal() {
		if (statusInProgressName == null) {
			statusInProgressName = FSMHelper.getStateForInputTransition(getStatus(), "execute");
		}
		if (isInProgress()) {
			// current status is status in progress
			return false;
		}
		// Final means the in-progress state can no longer be reached from the current status. The
		// in-progress state itself is never final.
		Collection<?> possibleLaterStatuses = FSMHelper.getAllReachableStates(getStatus());
		return !possibleLaterStatuses.contains(statusInProgressName);
	}

	/**
	 * Returns a name for a new state proxy.
	 *
	 * @return state proxy identifier
	 */
	public static String createStateProxyIdentifier() {
		// The identifier comes from the BRC_SEQUENCER sequencer with prefix "BCR_" and sequence
		// length 10.
		return createStateProxyIdentifier(BCR_SEQUENCER, LENGTH_SEQUENCE, STATE_PROXY_NAME_PREFIX);
	}

	/**
	 * Creates a state proxy using an identifier as returned by
	 * {@link #createStateProxyIdentifier()}.
	 *
	 * @return the newly created state proxy
	 */
	public static StateProxy createStateProxy() {
		// Every call draws a new identifier from the sequencer.
		return createStateProxy(createStateProxyIdentifier());
	}

	// ///////////////////////////////////////////////////////////////////////
	// Inner classes
	// ///////////////////////////////////////////////////////////////////////
	/**
	 * Field holder static inner class {@link FieldHolder}, reads the configured FSM names on first use.
	 */
	static class FieldHolder {

		/**
		 * The configured FSM name is used, falling back to the given default when the key is not
		 * set.
		 */
		static final String BCR_STATUS_FSM_NAME_BATCH_RECIPES = MESConfiguration
				.getMESConfiguration()
				.getString(
						"services-s88-ifc.jar/FlexibleStateModelChangeRequestBatchRecipes",
						"MESChangeRequestStatusGraph92",
						"Flexible state model used for status management of change requests for batch recipes");

		static final String BCR_STATUS_FSM_NAME_MASTER_WORKFLOWS = MESConfiguration
				.getMESConfiguration()
				.getString(
						"services-s88-ifc.jar/FlexibleStateModelChangeRequestMasterWorkflows",
						"MESChangeRequestMasterWorkflowStatusGraph92",
						"Flexible state model used for status management of change requests for master workflows");
	}
}
