package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDARuntimeActivitySetStep;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RtOperationAttachmentService;
import com.talvaria.mes.services.s88.ifc.execution.AbstractOperationASStepActivity;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOpStation2RAS;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Control the RAS step of runtime operations.
 * <p/>
 * One instance of this activity will be bound to one RAS step and will live as long as the RAS step is executed (i.e. created in a workcenter).
 * <p/>
 * The binding of the RAS step is established from meta design for each operation. The control is done in three phases: - create a runtime operation as
 * <code>IMESRtOperation</code> to give it a context in its runtime unit procedure - send messages to all workcenters the RAS step is mapped to, to make them
 * start the operation, wait for the completion or abort message of one workcenter, send messages to all other workcenters to make them terminate the
 * operation - complete the operation
 */
public class EBRASStepControlActivity extends AbstractOperationASStepActivity<IMESRtOperation>
{
	private static final Log LOGGER = LogFactory.getLog(EBRASStepControlActivity.class);
	/**
	 * Both listeners are static, so their sets of waiting operations span every step and unit
	 * procedure of this server; the static helpers below filter them by unit procedure.
	 */
	private static final CompletedAwaitMessageListener RT_OPERATION_COMPLETED_LISTENER = new CompletedAwaitMessageListener();
	private static final AbortedAwaitMessageListener RT_OPERATION_ABORTED_LISTENER = new AbortedAwaitMessageListener();

	/**
	 * Navigates to the runtime operation in the specified runtime activity set through {@link MESNamedUDARuntimeActivitySetStep#getRtOperationKey()}. It is
	 * used to recover the map between RtOperation and the RASS in case of a resume when a map already existed before. If on a resume there is no runtime
	 * operation association provided the corresponding backend entity is created.
	 *
	 * @param parentRtUnitProcedure the runtime unit procedure the runtime operation will be created in.
	 * @return the runtime operation
	 */
	@Override
	protected IMESRtOperation startOperation(final IMESRtUnitProcedure parentRtUnitProcedure)
	{
		// A stored operation key means the step is resumed, so that operation is reused instead of
		// creating a second one.
		final IMESRtOperation rtOperationToStartIfNotNull = getRtOperationInCaseOfResume();
		final IMESRtOperation rtOperation = rtOperationToStartIfNotNull == null
				? createRtOperation(parentRtUnitProcedure)
				: checkResumedRtOperation(rtOperationToStartIfNotNull, parentRtUnitProcedure);

		// wait for the abort or completion message of the operation
		RT_OPERATION_ABORTED_LISTENER.awaitCompletedMessage(rtOperation, this);
		RT_OPERATION_COMPLETED_LISTENER.awaitCompletedMessage(rtOperation, this);

		// Sent only after both listeners are registered, so a quick completion or abort from a
		// work center is already awaited.
		sendOperationStartableBroadcast(rtOperation);

		return rtOperation;
	}

	private IMESRtOperation createRtOperation(final IMESRtUnitProcedure parentRtUnitProcedure)
	{
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Creating RtOperation for step " + getParentRuntimeStep().getKey());
			}

			final IMESRtOperation operation = ServiceFactory.getService(IS88ExecutionService.class).createRtOperationForActivitySetStep(parentRtUnitProcedure,
					getParentRuntimeStep());

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Created " + S88ContextLogger.getRtOperationInfos(operation));
			}
			return operation;
		}
		catch (DatasweepException e) {
			final String errorMessage =
					"Backend issue creating runtime operation for the unit procedure. " + S88ContextLogger.getUnitProcedureInfos(
							parentRtUnitProcedure.getUnitProcedure()) + " RASS was " + getParentRuntimeStep().getKey();
			LOGGER.error(MESRuntimeException.buildMessage(errorMessage, e), e);
			throw new MESRuntimeException(errorMessage, e);
		}
	}
	/**
	 * Ensures that the parent unit procedure of the stored rt operation still assigned to the current activity set step is the same as the parent unit
	 * procedure of the current activity set step
	 */
	private IMESRtOperation checkResumedRtOperation(final IMESRtOperation rtOperation, final IMESRtUnitProcedure parentRtUnitProcedure)
	{
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(
					"Resuming RtOperation. Reuse " + S88ContextLogger.getRtOperationInfos(rtOperation) + " for resumed step " + getParentRuntimeStep().getKey());
		}
		// A stored operation whose parent is a different unit procedure is rejected with a runtime
		// exception rather than reused.
		if (!rtOperation.getParent().equals(parentRtUnitProcedure)) {
			final String errorMessage =
					"Backend issue - Reused RtOperation " + rtOperation + " for resumed step " + getParentRuntimeStep().getKey() + " belongs to different RtUP "
							+ parentRtUnitProcedure;
			LOGGER.error(errorMessage);
			throw new MESRuntimeException(errorMessage);
		}
		return rtOperation;
	}

	@Override
	protected void completeOperation(final IMESRtOperation completedRtOperation)
	{
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Completed " + S88ContextLogger.getRtOperationInfos(completedRtOperation));
		}
		try {
			// Attachment deletion runs in its own transaction; any exception, checked or not, is
			// logged and rethrown as MESRuntimeException with the step key.
			TransactionInterceptor.callInTransactionImpl(new Callable<Void>()
			{
				@Override
				public Void call()
				{
					detachDevices(completedRtOperation);
					return null;
				}
			});
		}
		catch (Exception e) {
			final String errorMessage = "Backend issue completing runtime operation. " + S88ContextLogger.getRtOperationInfos(completedRtOperation) + " RASS was "
					+ getParentRuntimeStep().getKey();
			LOGGER.error(errorMessage, e);
			throw new MESRuntimeException(errorMessage, e);
		}
	}

	/**
	 * Deletes all remaining attachments of the terminated runtime operation.
	 *
	 * @param completedRtOperation the terminated runtime operation
	 */
	private void detachDevices(final IMESRtOperation completedRtOperation)
	{
		LOGGER.debug(String.format("detachDevices() for %s", completedRtOperation));
		ServiceFactory.getService(IS88RtOperationAttachmentService.class).deleteAttachmentsForTerminatedRtOperation(completedRtOperation);
	}

	@Override
	public AwaitCompletedMessageListener getCompletionMessageListener()
	{
		return RT_OPERATION_COMPLETED_LISTENER;
	}

	@Override
	public AwaitCompletedMessageListener getAbortMessageListener()
	{
		return RT_OPERATION_ABORTED_LISTENER;
	}

	private IMESRtOperation getRtOperationInCaseOfResume()
	{
		final Long rtOperationKey = MESNamedUDARuntimeActivitySetStep.getRtOperationKey(getParentRuntimeStep());

		// Null and 0 both mean no operation is stored on the step, so startOperation creates a new
		// one.
		if (rtOperationKey == null || rtOperationKey == 0) {
			return null;
		}
		else {
			return ServiceFactory.getService(IS88ExecutionService.class).getRtOperation(rtOperationKey);
		}
	}

	/**
	 * Send operation startable broadcast to work centers to start operation.
	 */
	private void sendOperationStartableBroadcast(final IMESRtOperation startableRtOperation)
	{
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("RtOperation " + startableRtOperation.getKey() + " send operation startable broadcast.");
		}

		// One message per distinct work center; for example three mappings on two work centers
		// send two broadcasts.
		for (final WorkCenter workCenter : getAllWorkCentersForRtOperation(startableRtOperation)) {
			sendOperationStartableBroadcast(startableRtOperation, workCenter);
		}
	}

	private Set<WorkCenter> getAllWorkCentersForRtOperation(final IMESRtOperation startableRtOperation)
	{
		final IS88RtOperationAttachmentService service = ServiceFactory.getService(IS88RtOperationAttachmentService.class);
		final List<IMESRtOpStation2RAS> mappingsForRtOperation;

		try {
			mappingsForRtOperation = service.getAttachedMappingsForRtOperation(startableRtOperation);
		}
		catch (DatasweepException e) {
			throw new MESRuntimeException("Accessing mappings failed", e);
		}

		// The set drops repeated work centers, so no work center gets the same broadcast twice.
		Set<WorkCenter> workCenters = new ArraySet<WorkCenter>();
		for (IMESRtOpStation2RAS mapping : mappingsForRtOperation) {
			WorkCenter workCenter = mapping.getWorkCenter();
			// mappings without a work center are skipped
			if (workCenter != null) {
				workCenters.add(workCenter);
			}
		}
		return workCenters;
	}

	private static void sendOperationStartableBroadcast(final IMESRtOperation startableRtOperation, final WorkCenter workCenter)
	{
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("RtOperation " + startableRtOperation.getKey() + " send operation startable broadcast to " + workCenter);
		}

		final OperationMessage operationStartableBroadcast =
				OperationMessage.createOperationStartableBroadcast(startableRtOperation, workCenter.getName());

		try {
			MessagingActivity.getInstance().send(operationStartableBroadcast);
		}
		catch (JMSException e) {
			// A send failure is only logged; the remaining work centers are still notified and the
			// operation still starts.
			LOGGER.error("Problem sending operation startable broadcast. " + S88ContextLogger.getRtOperationInfos(startableRtOperation), e);
		}
	}

	/**
	 * Send operation startable broadcast to specific work center for all started Rt Operations.
	 * 
	 * @param rtUnitProcedure
	 *            for which all started operations will be retrieved.
	 * @param workCenter
	 *            target work center where the broadcast will be received
	 */
	static void triggerReSendRtOperationStartableBroadcast(final IMESRtUnitProcedure rtUnitProcedure, final WorkCenter workCenter)
	{
		// Re-sends to the one given work center only the operations of this unit procedure that
		// are still waiting for completion.
		for (IMESRtOperation operation : getStartedRtOperations(rtUnitProcedure)) {
			sendOperationStartableBroadcast(operation, workCenter);
		}
	}

	/**
	 * The completion listener's set; an operation removed from it after completion or abort no
	 * longer counts as started.
	 */
	static Set<IMESRtOperation> getStartedRtOperations()
	{
		return RT_OPERATION_COMPLETED_LISTENER.getStartedOperationsWaitingForCompletion();
	}

	static Set<IMESRtOperation> getStartedRtOperations(final IMESRtUnitProcedure rtUnitProcedure)
	{
		// A new set is built, so the listener's own set is not changed by the filtering.
		Set<IMESRtOperation> operations = new HashSet<IMESRtOperation>();
		for (IMESRtOperation operation : getStartedRtOperations()) {
			if (operation.getParent().equals(rtUnitProcedure)) {
				operations.add(operation);
			}
		}
		return operations;
	}

	/**
	 * Removes the unit procedure's operations from both listeners, so neither a completion nor an
	 * abort is awaited for them any more.
	 */
	static void removeOperationStepsWaitingForCompletion(final IMESRtUnitProcedure rtUnitProcedure)
	{
		Set<IMESRtOperation> startedRtOperations = getStartedRtOperations(rtUnitProcedure);
		RT_OPERATION_COMPLETED_LISTENER.removeStartedOperationsWaitingForCompletion(startedRtOperations);
		RT_OPERATION_ABORTED_LISTENER.removeStartedOperationsWaitingForCompletion(startedRtOperations);
	}

	/**
	 * A null listener is ignored; otherwise only this one operation is removed.
	 */
	static void removeOperationStepWaitingForCompletion(final AwaitCompletedMessageListener awaitCompletedListener, final IMESRtOperation rtOperation)
	{
		if (awaitCompletedListener != null) {
			final Set<IMESRtOperation> startedRtOperations = new HashSet<IMESRtOperation>();
			startedRtOperations.add(rtOperation);
			awaitCompletedListener.removeStartedOperationsWaitingForCompletion(startedRtOperations);
		}
	}

	private static class CompletedAwaitMessageListener extends AwaitCompletedMessageListener<IMESRtOperation, OperationMessage>
	{
		private CompletedAwaitMessageListener()
		{
			super(OperationMessage.createOperationCompleteRequest(null));
		}

		@Override
		protected long getCompletedOperationKey(final OperationMessage completedMessage)
		{
			return completedMessage.getRuntimeOperationKey();
		}

		@Override
		protected void sendOperationCompletedReply(final OperationMessage completedMessage)
		{
			try {
				// A failed reply is only logged; the broadcast below still depends on
				// isReplySuccessful.
				sendReply(completedMessage);
			}
			catch (JMSException e) {
				LOGGER.error("Problem sending reply to completion message: " + completedMessage, e);
			}

			// Only a successful reply stops the wait for an abort and announces completion.
			if (completedMessage.isReplySuccessful()) {
				final IMESRtOperation runtimeOperation = completedMessage.getRuntimeOperation();

				// Since the operation is already ended, no abort is necessary anymore.
				EBRASStepControlActivity.removeOperationStepWaitingForCompletion(RT_OPERATION_ABORTED_LISTENER, runtimeOperation);

				final OperationMessage completedBroadcastMessage = OperationMessage.createOperationCompletedBroadcast(completedMessage);
				try {
					completedBroadcastMessage.send();
				}
				catch (JMSException e) {
					LOGGER.error("Problem sending broadcast on successful completion message: " + completedMessage, e);
				}
			}
		}
	}

	private static class AbortedAwaitMessageListener extends AwaitCompletedMessageListener<IMESRtOperation, OperationMessage>
	{
		private AbortedAwaitMessageListener()
		{
			super(OperationMessage.createOperationAbortRequest(null));
		}

		@Override
		protected long getCompletedOperationKey(OperationMessage message)
		{
			return message.getRuntimeOperationKey();
		}

		@Override
		protected void sendOperationCompletedReply(OperationMessage message)
		{
			try {
				sendReply(message);
			}
			catch (JMSException e) {
				LOGGER.error("Problem sending reply to completion message: " + message, e);
			}

			// Only a successful reply stops the wait for completion and announces the abort.
			if (message.isReplySuccessful()) {
				final OperationMessage abortBroadcastMessage = OperationMessage.createOperationAbortedBroadcast(message);
				// The operation is read from the broadcast built from the message.
				final IMESRtOperation runtimeOperation = abortBroadcastMessage.getRuntimeOperation();

				// Since the operation is already ended, no completion is necessary.
				EBRASStepControlActivity.removeOperationStepWaitingForCompletion(RT_OPERATION_COMPLETED_LISTENER, runtimeOperation);

				try {
					abortBroadcastMessage.send();
				}
				catch (JMSException e) {
					LOGGER.error("Problem sending broadcast on successful aborted message: " + message, e);
				}
			}
		}
	}
}
