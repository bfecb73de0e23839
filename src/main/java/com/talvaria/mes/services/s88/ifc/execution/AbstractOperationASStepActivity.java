package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activityset.ActivitySetContainerWithThreadPool;
import com.talvaria.mes.commons.base.ifc.activityset.AbstractBaseActivity;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This abstract activity allows to execute an operation as part of an activity set.
 * The operation is started by the call to onUnitProcedureStarted. Then the activity waits until
 * the operation has been completed via a completion message, which triggers the completeOperation method.
 * The activity must only be used with thread pooling enabled.
 */
public abstract class AbstractOperationASStepActivity<OperationType extends IMESATObject> extends AbstractBaseActivity {

    private static final Log LOGGER = LogFactory.getLog(AbstractOperationASStepActivity.class);

    /**
     * Started is opened by onUnitProcedureStarted and replaced by onUnitProcedureHeld; completed
     * is opened by triggerOperationCompleted. Both are volatile because other threads replace
     * them, not just count them down.
     */
    private volatile CountDownLatch unitProcedureStarted = new CountDownLatch(1);
    private volatile CountDownLatch operationCompleted = new CountDownLatch(1);

    // ---------- Start the operation -----------------------------------------

    @Override
    public void startup() {
        // Throws at startup if thread pooling is off, so the activity never runs without it.
        if (!ActivitySetContainerWithThreadPool.useThreadPooling()) {
            throw new MESRuntimeException(this.getClass().getName()
                    + " must only be used with thread pooling enabled.");
        }
    }

    @Override
    public final Response activityExecute() {
        try {
            // Polls rather than blocks: each latch gets only 1 ms, and null is returned while
            // either is closed. A non-null Response comes only after start and completion.
            final boolean firstTwoLatches = unitProcedureStarted.await(1, TimeUnit.MILLISECONDS);
            if (!firstTwoLatches) {
                return null;
            }
            final boolean lastLatch = operationCompleted.await(1, TimeUnit.MILLISECONDS);
            if (!lastLatch) {
                return null;
            }
        } catch (final InterruptedException e) {
            // An interrupt is logged and handled like an unfinished wait, by returning null.
            LOGGER.error("Interrupted operation RtASStep: " + getParentRuntimeStep().getKey(), e);
            return null;
        }
        // renew latch for re-execution
        unitProcedureStarted = new CountDownLatch(1);
        operationCompleted = new CountDownLatch(1);
        LOGGER.debug("Completed operation RtASStep: " + getParentRuntimeStep().getKey());
        // Both latches were renewed above, so a later execution waits for a new start and a new
        // completion.
        return new Response();
    }

    /**
     * Starts the operation when the unit procedure has been started, or again when it is resumed from held.
     * <p>
     * In case of parallel operations onUnitProcedureStarted may be called twice; further calls are ignored.
     *
     * @param rtUnitProcedure the unit procedure which has been started
     */
    public final void onUnitProcedureStarted(final IMESRtUnitProcedure rtUnitProcedure) {
        // A count above zero means not started yet, or reset by a hold. After onUnitProcedureHeld
        // the next call takes this branch again.
        if (unitProcedureStarted.getCount() > 0) {
            // First start: start the operation and release the started latch.
            final OperationType rtOperation = startOperation(rtUnitProcedure);
            // The result is dereferenced here, so startOperation must not return null.
            LOGGER.debug("Started operation " + rtOperation + " of type " + rtOperation.getClass());
            unitProcedureStarted.countDown();
        } else if (S88RuntimeEntityState.HELD.equals(rtUnitProcedure.getRuntimeState())) {
            // Resume of a held unit procedure: start the operation again.
            final OperationType rtOperation = startOperation(rtUnitProcedure);
            LOGGER.debug("Resumed operation " + rtOperation + " of type " + rtOperation.getClass());
        } else {
            LOGGER.debug(
                    "onUnitProcedureStarted called twice for unitProcedure " + rtUnitProcedure + ". Ignoring the second call. (This may happen in case of parallel operations.)");
        }
    }

    /**
     * Starts a new operation for the given unit procedure.
     *
     * @param rtUnitProcedure the unit procedure for which a new operation shall be started
     * @return the runtime operation which has been created and started
     */
    protected abstract OperationType startOperation(final IMESRtUnitProcedure rtUnitProcedure);

    /**
     * Listen to the unit procedure being held. Resets the started latch to be able to start the operation again
     * if the unit procedure is restarted.
     *
     * @param heldRtUnitProcedure the unit procedure which has been held
     */
    public final void onUnitProcedureHeld(final IMESRtUnitProcedure heldRtUnitProcedure) {
        // Only an opened latch is replaced; a hold before any start is logged and changes nothing.
        // The new latch makes activityExecute wait for the restart.
        if (unitProcedureStarted.getCount() == 0) {
            unitProcedureStarted = new CountDownLatch(1);
            LOGGER.debug("Held " + heldRtUnitProcedure);
        } else {
            LOGGER.error("onUnitProcedureHeld called although unit procedure was not started. " + heldRtUnitProcedure);
        }
    }

    // ---------- Complete the operation -------------------------------------------

    private void triggerOperationCompleted(final OperationType rtOperation) {
        // completeOperation runs at most once until activityExecute renews the latch; a second
        // trigger is only logged.
        if (operationCompleted.getCount() > 0) {
            completeOperation(rtOperation);
            operationCompleted.countDown();
        } else {
            LOGGER.error("triggerOperationCompleted called twice for completedOperation " + rtOperation);
        }
    }

    /**
     * Completes the given operation.
     *
     * @param rtOperationToBeCompleted the operation which is to be completed
     */
    protected abstract void completeOperation(final OperationType rtOperationToBeCompleted);

    // ---------- Means to obtain a message listener -------------------------------------

    /**
     * Gets the message listener for completion messages.
     *
     * @return the message listener for completion messages
     */
    public abstract AwaitCompletedMessageListener getCompletionMessageListener();

    /**
     * Gets the message listener for abort messages.
     *
     * @return the message listener for abort messages
     */
    public abstract AwaitCompletedMessageListener getAbortMessageListener();

    // ------------- Await and complete the operation -------------------------------------

    /**
     * A message listener which reacts on matching messages (which was defined by the message template)
     * and triggers operation completed.
     */
    protected static abstract class AwaitCompletedMessageListener<OperationType extends IMESATObject, CompletedMessage extends IPharmaSuiteMessage> extends
            PharmaSuiteMessageListener<CompletedMessage> {

        /**
         * Keyed by operation object, so registering the same operation again replaces the waiting
         * step. Concurrent because registration and message handling need not share a thread.
         */
        private final Map<OperationType, AbstractOperationASStepActivity> operationStepsWaitingForCompletion = new ConcurrentHashMap<OperationType, AbstractOperationASStepActivity>();

        /**
         * @param completedMessageTemplate The template which describes configuration parameters for message-based triggering
         */
        protected AwaitCompletedMessageListener(final CompletedMessage completedMessageTemplate) {
            super(completedMessageTemplate);
        }

        /**
         * Gets the operation key of the completed message.
         *
         * @param message the completed message
         * @return the key of the completed operation
         */
        protected abstract long getCompletedOperationKey(CompletedMessage message);

        /**
         * Sends an operation completed reply for the given operation completed mesage.
         *
         * @param message the completed message
         */
        protected abstract void sendOperationCompletedReply(CompletedMessage message);

        /**
         * Remembers the operation step which waits for the completion of the given operation.
         */
        public void awaitCompletedMessage(final OperationType rtOperationToWaitForCompletion,
                final AbstractOperationASStepActivity operationASStepActivity) {
            LOGGER.debug(
                    String.format("awaitCompletedMessage() remember %s-map, rtOperation=%s", this.getClass().getSimpleName(),
                            rtOperationToWaitForCompletion));
            operationStepsWaitingForCompletion.put(rtOperationToWaitForCompletion, operationASStepActivity);
        }

        /**
         * Triggers the operation step waiting for the completed operation and sends the reply.
         */
        @Override
        public void onMessage(final CompletedMessage message) {
            // A reply is always sent; if no step waits for this key, it carries an error message
            // instead.
            final long rtOperationKey = getCompletedOperationKey(message);
            LOGGER.debug(
                    String.format("onMessage() called for %s and rtOperationKey=%d", this.getClass().getSimpleName(), rtOperationKey));
            final boolean triggered = triggerOperationStepWaitingForCompletion(rtOperationKey);
            if (!triggered) {
                message.setReplyErrorMessage("The operation to be completed was not running.");
                LOGGER.error("The operation to be completed was not running. Completion message was: " + message);
            }
            sendOperationCompletedReply(message);
        }

        /**
         * @param operationKey ID of the operation that was finished.
         * @return true if an operation step was waiting for the operation
         */
        protected synchronized boolean triggerOperationStepWaitingForCompletion(final long operationKey) {

            // Messages carry only the long key, so entries are scanned and matched by getKey().
            // Only the first match is handled, and it is removed, so a repeated message for the
            // same key returns false.
            Iterator<Map.Entry<OperationType, AbstractOperationASStepActivity>> iterator = operationStepsWaitingForCompletion.entrySet().iterator();
            boolean found = false;
            while (iterator.hasNext()) {
                Map.Entry<OperationType, AbstractOperationASStepActivity> entry = iterator.next();

                if (entry.getKey().getKey() != operationKey) {
                    continue;
                }
                found = true;
                // Completion is triggered before removal; if completeOperation throws, the entry
                // stays in the map and the exception reaches onMessage.
                entry.getValue().triggerOperationCompleted(entry.getKey());
                LOGGER.debug(
                        String.format("BEFORE triggerOperationStepWaitingForCompletion() removing rtOperation from %s-map: size=%d, rtOp=%s", this.getClass().getSimpleName(),
                                operationStepsWaitingForCompletion.size(), entry.getKey()));
                iterator.remove();
                LOGGER.debug(
                        String.format("AFTER triggerOperationStepWaitingForCompletion() removing rtOperation from %s-map: size=%d", this.getClass().getSimpleName(),
                                operationStepsWaitingForCompletion.size()));
                break;
            }
            return found;
        }

        public Set<OperationType> getStartedOperationsWaitingForCompletion() {
            // Returns the map's live key view, not a copy; later changes show through, and
            // removing from it removes the entry.
            return operationStepsWaitingForCompletion.keySet();
        }

        /**
         * Drops the entries without triggering completion, so the affected steps stay closed.
         */
        public void removeStartedOperationsWaitingForCompletion(Set<OperationType> operationToRemove) {
            for (IMESATObject rtOperation : operationToRemove) {
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(
                            String.format("BEFORE removeStartedOperationsWaitingForCompletion() %s-map, size=%d, rtOperation=%s", this.getClass().getSimpleName(),
                                    operationStepsWaitingForCompletion.size(), rtOperation));
                }
                operationStepsWaitingForCompletion.remove(rtOperation);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug(
                            String.format("AFTER removeStartedOperationsWaitingForCompletion() %s-map, size=%d", this.getClass().getSimpleName(),
                                    operationStepsWaitingForCompletion.size()));
                }
            }
        }

    }

}
