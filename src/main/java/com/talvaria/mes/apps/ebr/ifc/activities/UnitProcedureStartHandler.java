package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.RuntimeActivitySetStep;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAActivitySetStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.AbstractOperationASStepActivity;
import com.talvaria.mes.services.s88.ifc.execution.AttachRtOperationToDeviceFailedException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.RtOperationAttachmentMode;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageStartRequest;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Message handler and utility class for unit procedure start business logic.<br>
 * To be used on master and slave work centers.
 * <p>
 * Has to be used as a singleton instance, cause some info should be stored for use on multiple requests.<br>
 * It is also a singleton, because a single instance is already sufficient to handle all requests.
 * 
 */
class UnitProcedureStartHandler extends UnitProcedureBaseMessageHandler<UnitProcedureMessageStartRequest> implements
		IEBRServerRequestHandler<UnitProcedureMessageStartRequest> {
	/**
	 * The static map's monitor does two jobs: it guards the trigger registry and it keeps each
	 * unit procedure start transaction apart from trigger registration. Keys are (runtime
	 * procedure, unit procedure) pairs, so a trigger registered before any runtime unit procedure
	 * exists still matches once one starts.
	 */
	private static final Log LOGGER = LogFactory.getLog(UnitProcedureStartHandler.class);

	private static final MultiMap<TriggerKey, AbstractOperationASStepActivity> UNIT_PROCEDURE_START_TRIGGERS = new MultiMap<TriggerKey, AbstractOperationASStepActivity>();

	/**
	 * Set by processMessage and read by onMessage, which keeps it for after the reply is sent. It
	 * holds the result of the start handled by the current thread.
	 */
	private final ThreadLocal<Boolean> reSendRtOperationStartableBroadcastForThread = new ThreadLocal<Boolean>();

	UnitProcedureStartHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
		super(UnitProcedureMessageFactory.UNIT_PROCEDURE_START_REQUEST.createTemplateForListener(), theEBRServerActivity);
	}

	@Override
	public void onMessage(final UnitProcedureMessageStartRequest message) {

		// This never throws an MESRuntimeException, because failures become a reply error message.
		// A reply is therefore always attempted.
		reSendRtOperationStartableBroadcastForThread.set(Boolean.FALSE);
		startUnitProcedure(message);
		boolean reSendBroadcast = Boolean.TRUE.equals(reSendRtOperationStartableBroadcastForThread.get());
		reSendRtOperationStartableBroadcastForThread.remove();

		try {
			sendReply(message);
		}
		catch (JMSException e) {
			LOGGER.error("Problem sending unit procedure start reply. "
					+ S88ContextLogger.getRtUnitProcedureInfos(message.getRtUnitProcedure(), message.getWorkCenter()), e);
		}

		// The started broadcast, the startable resend and the trigger notification all happen only
		// when the reply reports success.
		if (message.isReplySuccessful()) {

			try {
				UnitProcedureMessageFactory.UNIT_PROCEDURE_STARTED_BROADCAST.createMessage(message.getRtUnitProcedure()).send();
			}
			catch (JMSException e) {
				LOGGER.error(
						"Problem sending unit procedure started broadcast. "
								+ S88ContextLogger.getRtUnitProcedureInfos(message.getRtUnitProcedure(), message.getWorkCenter()), e);
			}

			if (reSendBroadcast) {
				EBRASStepControlActivity.triggerReSendRtOperationStartableBroadcast(message.getRtUnitProcedure(), message.getWorkCenter());
			}

			informRegisteredOperationASStepsAboutUnitProcedureStart(message.getRtUnitProcedure());

		}
		else {
			LOGGER.error(message.getReplyErrorMessage());
		}
	}

	private void startUnitProcedure(final UnitProcedureMessageStartRequest startRequestMessage) {
		try {
			// The request is processed while synchronized on its runtime procedure key.
			// processMessage is called back on this handler.
			ebrServerActivity.processMessageSynchronized(startRequestMessage, startRequestMessage.getRtProcedureKey(), this);
		}
		catch (MESRuntimeException e) {
			IMESRtUnitProcedure rtUnitProcedure = startRequestMessage.getRtUnitProcedure();
			LOGGER.error("Runtime exception when trying to start the unit procedure. "
					+ S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure, startRequestMessage.getWorkCenter()), e);
			// Runtime failures are turned into a "not startable" reply instead of being passed on
			// to the message listener.
			setNotStartableReplyMessage(startRequestMessage, rtUnitProcedure.getOrderStepName());
		}
	}

	/**
	 * A null start state means the unit procedure is not running, so the reply is "not startable".
	 * STARTED_SINGLE_STATION is rejected and names the station already holding it. STARTABLE and
	 * STARTED_MULTIPLE_STATIONS leave the reply error unset, so processing continues.
	 */
	private void checkStartState(final UnitProcedureMessageStartRequest startRequestMessage, final IMESRtUnitProcedure rtUnitProcedure,
			final WorkCenter workCenter) {
		UnitProcedureStartState startStateForRtUnitProcedure = UnitProcedureStartState.getStartStateForRtUnitProcedure(rtUnitProcedure);
		if (startStateForRtUnitProcedure == null) {
			String orderStepName = rtUnitProcedure.getOrderStepName();
			LOGGER.error("Order step not startable, unit procedure not running on server. "
					+ S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure, workCenter));
			setNotStartableReplyMessage(startRequestMessage, orderStepName);
		}
		else if (startStateForRtUnitProcedure == UnitProcedureStartState.STARTED_SINGLE_STATION) {
			String orderStepName = rtUnitProcedure.getOrderStepName();
			String localizedMessage = I18nMessageUtility.getLocalizedMessage("ebr_DistributedExecution",
					"OrderStepStartedOnOtherStation_Msg", new Object[] { orderStepName, rtUnitProcedure.getStation() });
			startRequestMessage.setReplyErrorMessage(localizedMessage);
			LOGGER.error(localizedMessage
					+ S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure(), workCenter));
		}
	}

	@Override
	public void processMessage(final UnitProcedureMessageStartRequest startRequestMessage,
			final DistributedASInfoForProcedure asInfoForProcedure) {
		IMESRtUnitProcedure rtUnitProcedure = startRequestMessage.getRtUnitProcedure();
		WorkCenter workCenter = startRequestMessage.getWorkCenter();
		if (rtUnitProcedure == null) {
			String s = "Bad UP start request with RtUP received from workcenter " + workCenter;
			LOGGER.error(s);
			startRequestMessage.setReplyErrorMessage(s);
			return;
		}
		checkStartState(startRequestMessage, rtUnitProcedure, workCenter);
		// Go on only if checkStartState left no reply error.
		if (startRequestMessage.getReplyErrorMessage() == null) {
			RtOperationAttachmentMode attachmentMode = startRequestMessage.getAttachmentMode();
			String deviceIdentifier = startRequestMessage.getDeviceIdentifier();
			Station station = startRequestMessage.getStation();
			try {
				reSendRtOperationStartableBroadcastForThread.set(startUnitProcedureInTransaction(rtUnitProcedure, workCenter, station,
						deviceIdentifier, attachmentMode, asInfoForProcedure));

			}
			catch (DatasweepException e) {
				String s = MESRuntimeException.buildMessage("Backend issue when trying to start the unit procedure. "
						+ S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure(), workCenter), e);
				LOGGER.error(s, e);
				setNotStartableReplyMessage(startRequestMessage, rtUnitProcedure.getOrderStepName());
			}
		}
	}

	@Override
	public void handleControlRecipeNotRunning(UnitProcedureMessageStartRequest startRequestMessage) {
		setNotStartableReplyMessage(startRequestMessage, startRequestMessage.getRtUnitProcedure().getOrderStepName());
	}

	private void setNotStartableReplyMessage(final UnitProcedureMessage replyMessage, final String orderStepName) {
		replyMessage.setReplyErrorMessage(I18nMessageUtility.getLocalizedMessage("ebr_DistributedExecution",
				"OrderStepNotStartable", new Object[] { orderStepName }));
	}

	/**
	 * DatasweepException is rethrown unchanged. Every other exception, including MESException from
	 * the callable, is wrapped into MESRuntimeException, and startUnitProcedure turns that into a
	 * "not startable" reply.
	 */
	private static Boolean startUnitProcedureInTransaction(final IMESRtUnitProcedure rtUnitProcedure, final WorkCenter workCenter,
			final Station station, final String deviceIdentifier, final RtOperationAttachmentMode attachmentMode,
			final DistributedASInfoForProcedure asInfoProcedure) throws DatasweepException {
		try {
			// The trigger lock is held for the whole transaction. informAboutRtUnitProcedureStart
			// therefore sees either an unstarted unit procedure, and registers a trigger that is
			// served later, or one with a start time set, which it informs directly.
			synchronized (UNIT_PROCEDURE_START_TRIGGERS) {
				return TransactionInterceptor.callInTransactionImpl(new Callable<Boolean>() {
					@Override
					public Boolean call() throws DatasweepException,
							MESException {
						return startUnitProcedureOnStation(rtUnitProcedure, workCenter, station, deviceIdentifier,
								attachmentMode, asInfoProcedure);
					}
				});
			}
		}
		catch (DatasweepException e) {
			String s = MESRuntimeException.buildMessage("Backend issue in start unit procedure transaction. "
					+ S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure(), workCenter), e);
			LOGGER.error(s, e);
			throw e;

		}
		catch (Exception e) {
			LOGGER.error("Exception in start unit procedure transaction. "
					+ S88ContextLogger.getUnitProcedureInfos(rtUnitProcedure.getUnitProcedure(), workCenter), e);
			throw new MESRuntimeException(e);
		}
	}

	/**
	 * Returns true only when the unit procedure was already started on multiple stations and this
	 * station was attached. A fresh start returns false, and so does any other state, which does
	 * nothing.
	 */
	private static boolean startUnitProcedureOnStation(final IMESRtUnitProcedure rtUnitProcedure, final WorkCenter workCenter,
			final Station station, final String deviceIdentifier, final RtOperationAttachmentMode attachmentMode,
			final DistributedASInfoForProcedure asInfoProcedure) throws DatasweepException, MESException {

		Boolean reSendRtOperationStartableBroadcast = false;

		UnitProcedureStartState startStateForRtUnitProcedure = UnitProcedureStartState.getStartStateForRtUnitProcedure(rtUnitProcedure);
		LOGGER.debug("startUnitProcedureOnStation on work center=" + workCenter + " station=" + station);
		if (startStateForRtUnitProcedure == UnitProcedureStartState.STARTABLE) {

			// order step is startable -> start it at this station
			if (!rtUnitProcedure.getUnitProcedure().getIsMultipleExecAllowed()) {
				// single station
				if ((attachmentMode != null) && (attachmentMode != RtOperationAttachmentMode.DEFAULT)) {
					// A single station unit procedure accepts only a null or DEFAULT attachment
					// mode.
					throw new MESRuntimeException("single station unit procedure must use default attachment mode");
				}
			}

			// resume order step after hold first - this is done before the order step is started
			if (S88RuntimeEntityState.HELD.equals(rtUnitProcedure.getRuntimeState())) {
				UnitProcedureHoldHandler.resumeActivitySetAfterUnitProcedureHeld(rtUnitProcedure, asInfoProcedure, workCenter);
			}

			OrderStep orderStepByKey = PCContext.getFunctions().getOrderStepByKey(rtUnitProcedure.getOrderStepKey());
			startOrderStep(orderStepByKey);

			setUnitProcedureStarted(rtUnitProcedure, workCenter, station, attachmentMode, orderStepByKey);

		}
		else if (startStateForRtUnitProcedure == UnitProcedureStartState.STARTED_MULTIPLE_STATIONS) {

			reSendRtOperationStartableBroadcast = true;

			// already started on another work center -> attach to this work center
			attachDispenseRtOperationToAnotherStation(rtUnitProcedure, workCenter, station, deviceIdentifier, attachmentMode);

		}
		return reSendRtOperationStartableBroadcast;
	}

	/**
	 * Cover starting of order step
	 * 
	 * @param os
	 * @throws DatasweepException
	 */
	private static void startOrderStep(final OrderStep os) throws DatasweepException {

		IMESOrderStepService service = ServiceFactory.getService(IMESOrderStepService.class);
		// Reload the order step so the service starts it from its current persisted state.
		os.refresh();
		Response response = service.startOrderStep(os);
		// An error response becomes an exception, so the failure leaves the transaction callable
		// instead of being ignored.
		if (response.isError()) {
			throw new DatasweepException(response);
		}
	}

	/**
	 * Updates the order step and rt runtime unit procedure to the appropriate UnitProcedureStartState.
	 * 
	 * @param rtUnitProcedure
	 * @param workCenter
	 * @param station
	 * @param attachmentMode
	 * @param os
	 * @return UnitProcedureStartState that was set
	 * @throws DatasweepException
	 */
	private static UnitProcedureStartState setUnitProcedureStarted(final IMESRtUnitProcedure rtUnitProcedure,
			final WorkCenter workCenter, final Station station, final RtOperationAttachmentMode attachmentMode, final OrderStep os)
			throws DatasweepException {
		// Quick check if current state is appropriate
		UnitProcedureStartState startStateForRtUnitProcedure = UnitProcedureStartState.getStartStateForRtUnitProcedure(rtUnitProcedure);
		// Check again inside the transaction. The state can have changed since checkStartState ran
		// outside it.
		if (UnitProcedureStartState.STARTABLE != startStateForRtUnitProcedure) {
			throw new MESRuntimeException("Unexpected RtUnitProcedure start state " + startStateForRtUnitProcedure
					+ " for unit procedure " + rtUnitProcedure);
		}

		MESNamedUDAOrderStep.setWorkCenter(os, workCenter);
		os.Save(null, null, PCContext.getDefaultAccessPrivilege());

		// Unit procedures that allow multiple execution become STARTED_MULTIPLE_STATIONS; all
		// others become STARTED_SINGLE_STATION. This value decides whether later requests attach
		// or are rejected.
		UnitProcedureStartState state = (rtUnitProcedure.getUnitProcedure().getIsMultipleExecAllowed()) ? UnitProcedureStartState.STARTED_MULTIPLE_STATIONS
				: UnitProcedureStartState.STARTED_SINGLE_STATION;

		rtUnitProcedure.setStation(station);

		// don't overwrite original initial work center during restart after hold
		if (!S88RuntimeEntityState.HELD.equals(rtUnitProcedure.getRuntimeState())) {
			rtUnitProcedure.setInitialWorkCenter(workCenter);
		}
		rtUnitProcedure.setWorkCenter(workCenter);
		// The start time is set only on the first start and kept on a restart after hold.
		// informAboutRtUnitProcedureStart tests it to decide whether the unit procedure has
		// started.
		if (rtUnitProcedure.getStarted() == null) {
			rtUnitProcedure.setStarted(PCContext.getCurrentServerTime());
		}
		rtUnitProcedure.setAttachmentMode(attachmentMode);
		// The start state, the RUNNING state and the other fields are written by the single Save
		// that follows.
		UnitProcedureStartState.setStartStateForRtUnitProcedure(rtUnitProcedure, state);
		rtUnitProcedure.setState(S88RuntimeEntityState.RUNNING);
		rtUnitProcedure.Save(null, null, PCContext.getDefaultAccessPrivilege());

		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("orderstep <" + MESNamedUDAOrderStep.getNumber(os) + "> started and marked. upStartable=" + state.name());
		}
		return state;
	}

	/**
	 * attach right dispense operations of unit procedure on given work center
	 * 
	 * @param rtUnitProcedure
	 * @param workCenter
	 * @param station
	 * @throws DatasweepException
	 */
	// only for multiple station
	private static void attachDispenseRtOperationToAnotherStation(final IMESRtUnitProcedure rtUnitProcedure,
			final WorkCenter workCenter, final Station station, final String deviceIdentifier,
			final RtOperationAttachmentMode attachmentMode) throws DatasweepException {

		Set<IMESRtOperation> startedRtOperations = EBRASStepControlActivity.getStartedRtOperations(rtUnitProcedure);

		// With no started operation nothing is attached and no error is raised. More than one is
		// rejected.
		if (startedRtOperations.size() == 1) {
			IMESRtOperation rtOperation = startedRtOperations.iterator().next();
			attachDispenseRtOperationTo(rtOperation, workCenter, station, deviceIdentifier, attachmentMode);
		}
		else if (startedRtOperations.size() > 1) {
			throw new MESRuntimeException("more than one operation in multiple station runtime unit procedure " + rtUnitProcedure);
		}
	}

	/**
	 * attach (for dispense) rt runtime operation to work center
	 * 
	 * @param rtOperation
	 * @param workCenter
	 * @param station
	 * @throws DatasweepException
	 */
	private static void attachDispenseRtOperationTo(final IMESRtOperation rtOperation, final WorkCenter workCenter,
			final Station station, final String deviceIdentifier, final RtOperationAttachmentMode attachmentMode)
			throws DatasweepException {

		IS88RtOperationAttachmentService service = ServiceFactory.getService(IS88RtOperationAttachmentService.class);

		// Only weigh and dispense operations may be attached to a further work center.
		if (!rtOperation.isWeighAndDispense()) {
			// e.g. charging should not be attached to another work center.
			throw new MESRuntimeException("Multiple restart of unit procedure for not dispense");
		}

		try {
			service.attachRtOperationToDevice(rtOperation, workCenter, station, deviceIdentifier, attachmentMode);
		}
		catch (AttachRtOperationToDeviceFailedException e) {
			LOGGER.error("Exception at attaching to device ", e);
			// Wrapped as a runtime exception, so the caller reports the request as "not
			// startable".
			throw new MESRuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Informs given runtime entity about upcoming runtime unit procedure start. If the unit procedure was already started it is
	 * immediately informed of this fact. If not a trigger is registered to inform it as soon as the unit procedure started.
	 * <p>
	 * Used by slave work center to get notified of any unit procedure start.
	 * 
	 * @param distributedASInfo
	 *            the runtime entity to be informed
	 * @param operationRtActivitySetStep
	 *            the runtime step the runtime entity belongs to
	 * @param operationASStepActivity
	 *            the recipe object to inform if start of unit procedure happened
	 */
	static void informAboutRtUnitProcedureStart(final IDistributedASInformation<? extends IRuntimeEntity> distributedASInfo,
			final RuntimeActivitySetStep operationRtActivitySetStep, final AbstractOperationASStepActivity operationASStepActivity) {
		// Be sure no UP is just starting in a parallel transaction
		boolean callParentWaitingForUnitProcedureStart = false;
		IMESRtUnitProcedure rtUnitProcedureOfOperationRtASStep;
		synchronized (UNIT_PROCEDURE_START_TRIGGERS) {
			// Now we can be sure that there isn't an UP start in progress
			rtUnitProcedureOfOperationRtASStep = distributedASInfo.getRtUnitProcedureOfOperationRtASStep(operationRtActivitySetStep);
			if (rtUnitProcedureOfOperationRtASStep != null) {
				// Already started: the activity is informed after the lock is released, so its
				// callback never runs while holding the trigger lock.
				if (rtUnitProcedureOfOperationRtASStep.getStarted() != null) {
					callParentWaitingForUnitProcedureStart = true;
				}
				else {
					// This key equals the one built from the runtime unit procedure when the start
					// is processed, because both use the parent runtime procedure and the unit
					// procedure.
					UNIT_PROCEDURE_START_TRIGGERS.add(new TriggerKey(rtUnitProcedureOfOperationRtASStep), operationASStepActivity);
				}
			}
			else {
				// no runtime unit procedure yet: register the trigger for the
				// runtime procedure / unit procedure pair
				IMESUnitProcedure unitProcedure = getUnitProcedure(distributedASInfo, operationRtActivitySetStep);
				// unitProcedure can be null here when getUnitProcedure finds no matching parent
				// step.
				IMESRtProcedure rtProcedure = distributedASInfo.getRtProcedure();
				TriggerKey key = new TriggerKey(rtProcedure, unitProcedure);
				UNIT_PROCEDURE_START_TRIGGERS.add(key, operationASStepActivity);
			}

		}

		if (callParentWaitingForUnitProcedureStart) {
			operationASStepActivity.onUnitProcedureStarted(rtUnitProcedureOfOperationRtASStep);
		}
	}

	private static IMESUnitProcedure getUnitProcedure(IDistributedASInformation<? extends IRuntimeEntity> distributedASInfo,
			RuntimeActivitySetStep operationRtASStep) {
		// The unit procedure is found through the parent step of the activity set containing the
		// operation step.
		RuntimeActivitySetStep parentRuntimeStep = operationRtASStep.getRuntimeActivitySet().getParentContainer().getParentRuntimeStep();

		// With no parent step there is no unit procedure to look up.
		if (parentRuntimeStep == null) {
			return null;
		}
		// check if the parent step belongs to the same activity set
		else if (!parentRuntimeStep.getRuntimeActivitySet().equals(distributedASInfo.getRuntimeActivitySet())) {
			return null;
		}

		String recipeEntityName = MESNamedUDAActivitySetStep.getRecipeEntityName(parentRuntimeStep.getActivitySetStep());

		// the unit procedure is looked up by the recipe entity name of the parent step
		return distributedASInfo.getRtProcedure().getUnitProcedureByName(recipeEntityName);
	}

	/**
	 * Triggers are taken and removed under the lock, and the activities are informed outside it.
	 * Afterwards the key is checked again, and triggers added in the meantime are served by a
	 * recursive call.
	 */
	private void informRegisteredOperationASStepsAboutUnitProcedureStart(final IMESRtUnitProcedure rtUnitProcedure) {
		TriggerKey key = new TriggerKey(rtUnitProcedure);
		Collection<AbstractOperationASStepActivity> collection;
		synchronized (UNIT_PROCEDURE_START_TRIGGERS) {
			// This list is referenced outside of the sync block. This is ok, because during
			// this execution no one can add new trigger for the current unit procedure start.
			collection = UNIT_PROCEDURE_START_TRIGGERS.get(key);
			// Removing the key in the same locked block means each registered trigger is taken
			// only once.
			UNIT_PROCEDURE_START_TRIGGERS.remove(new TriggerKey(rtUnitProcedure));
		}
		for (AbstractOperationASStepActivity oasa : collection) {
			// only running activities (state 1) are informed
			if (oasa.getState() == 1) {
				oasa.onUnitProcedureStarted(rtUnitProcedure);
			}
			else {
				LOGGER.error("Ignoring non-running operationASStepActivity in trigger list. Expected state running(1), but was: "
						+ oasa.getState() + ". For step "
						+ oasa.getParentRuntimeStep() + " of UP " + S88ContextLogger.getRtUnitProcedureInfos(rtUnitProcedure));
			}
		}
		synchronized (UNIT_PROCEDURE_START_TRIGGERS) {
			// In the meantime new UP start triggers could have been stored
			// (because a start of another equal UP was in progress in a parallel thread.)
			// So if there are new trigger in the meantime also inform them
			if (UNIT_PROCEDURE_START_TRIGGERS.containsKey(key)) {
				LOGGER.debug("New UP start triggers added in parallel. Also inform those by calling this again.");
				// Java monitors are reentrant, so the recursive call can re-enter the synchronized
				// blocks while this thread still holds the lock.
				informRegisteredOperationASStepsAboutUnitProcedureStart(rtUnitProcedure);
			}
		}
	}

	/**
	 * Removes all pending start triggers of the given runtime unit procedure.
	 * 
	 * @param cancelledRtUnitProcedure
	 */
	static void clearOutstandingUPStartTriggers(IMESRtUnitProcedure cancelledRtUnitProcedure) {
		synchronized (UNIT_PROCEDURE_START_TRIGGERS) {
			// Triggers of a cancelled unit procedure are dropped so they are never informed.
			UNIT_PROCEDURE_START_TRIGGERS.remove(new TriggerKey(cancelledRtUnitProcedure));
		}
	}

	/**
	 * Removes all pending start triggers.
	 */
	static void shutdown() {
		synchronized (UNIT_PROCEDURE_START_TRIGGERS) {
			UNIT_PROCEDURE_START_TRIGGERS.clear();
		}
	}

	/**
	 * Equality comes from Pair over (runtime procedure, unit procedure). Both constructors give
	 * equal keys for the same pair, which lets a trigger registered before the runtime unit
	 * procedure existed be found after it starts.
	 */
	private static class TriggerKey extends Pair<IMESRtProcedure, IMESUnitProcedure> {
		private static final long serialVersionUID = 1L;

		public TriggerKey(IMESRtUnitProcedure rtUnitProcedure) {
			super(rtUnitProcedure.getParent(), rtUnitProcedure.getUnitProcedure());
		}

		public TriggerKey(IMESRtProcedure rtProcedure, IMESUnitProcedure unitProcedure) {
			super(rtProcedure, unitProcedure);
		}
	}

}
