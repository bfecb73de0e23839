package com.talvaria.mes.services.s88.impl.execution.forcetransition;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionResult;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.IForceTransitionUIListener;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessage;
import com.talvaria.mes.services.s88.ifc.execution.forcetransition.SFCForceTransitionMessageFactory;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract base class for <i>ForceTransition</i> reply listener functionality.
 *
 */
abstract class AbstractSFCForceTransitionReplyListener extends PharmaSuiteMessageListener<SFCForceTransitionMessage> implements IForceTransitionResult {

    private static final Log LOGGER = LogFactory.getLog(AbstractSFCForceTransitionReplyListener.class);
    /**
     * MES configuration prefix for this JAR file.
     */
    protected static final String MES_CONFIGURATION_PREFIX = "LibraryHolder/services-s88-impl.jar/";
    /**
     * Resource bundle name.
     */
    protected static final String MSGCAT = "srv_s88.forcetransition";

    /**
     * The latch starts at one and is never reset, so each listener instance serves a single
     * request. Once counted down, any later wait returns at once.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    protected final IForceTransitionUIListener uiListener;

    /**
     * This defaults to false, so a result read after a timeout, or before any reply was processed,
     * reports failure.
     */
    private boolean success;
    private String errorMessage;

    /**
     * Constructor.
     *
     * @param messageFactory message factory to create the template for listener
     * @param listener       UI listener for observing progress of force execution
     */
    AbstractSFCForceTransitionReplyListener(final SFCForceTransitionMessageFactory messageFactory, final IForceTransitionUIListener listener) {
        super(messageFactory.createTemplateForListener());
        this.uiListener = listener;
    }

    /**
     * Sends a message (produced by implementing sub classes) to the <i>SFC Engine</i> and wait for a reply.
     *
     * @param message message to be send to <i>SFC Engine</i>
     * @return {@link IForceTransitionResult} the result of the force execution which was executed by the <i>SFC Engine</i>
     */
    IForceTransitionResult sendAndListen4Reply(SFCForceTransitionMessage message) {
        try {
            // This registers this object as the reply listener. onMessage may run on another
            // thread before the wait below starts; the latch then releases the wait at once.
            message.sendAndListen4Reply(this);
        } catch (JMSException ex) {
            LOGGER.error("An error occured while sending and listening message reply: " + ex.getLocalizedMessage());
            // The send failed, so no reply can arrive. The method returns without waiting on the
            // latch.
            return publishError(I18nMessageUtility.getLocalizedMessage(MSGCAT, "ForceTransition_InternalErrorOccurred_ErrorMsg"));
        }

        waitForLatchWithTimeout();
        return this;
    }

    /**
     * Processes the received reply message..
     *
     * @param message reply message which has been send by the <i>SFC Engine</i>.
     */
    @Override
    public final void onMessage(final SFCForceTransitionMessage message) {
        // The result is processed before the count down. That way the waiting thread sees the
        // success and error fields once await returns; the latch gives the ordering these
        // non-volatile fields need.
        processReplyMessage(message);
        latch.countDown();
    }

    /**
     * Processes the received reply message, producing a result for UI feedback and assign it to the reply listener itself.
     *
     * @param message reply message which has been send by the <i>SFC Engine</i>
     */
    protected abstract void processReplyMessage(final SFCForceTransitionMessage message);

    /**
     * Blocks until the latch is released or the timeout has expired.
     * <p>
     * Reads the configured value on-the-fly to consider changes without restarting the service host.
     */
    void waitForLatchWithTimeout() {
        try {
            // The value is read on each call. A value of zero or less makes await return at once,
            // so the request times out unless the reply was already processed.
            long timeoutInSeconds = getTimeoutInSeconds();

            // await returns false when the time ran out with the count still at one.
            boolean timedOut = !latch.await(timeoutInSeconds, TimeUnit.SECONDS);
            if (timedOut) {
                publishError(getTimeoutMessage());
            }
        } catch (InterruptedException e) {
            //in case the wait is interrupted a progress message shall be displayed and end state should be ERROR
            publishError(I18nMessageUtility.getLocalizedMessage(MSGCAT, "ForceTransition_InternalErrorOccurred_ErrorMsg"));
            // If the thread was interrupted during sleeping, it sets the
            // interrupt flag back. So it should be reset withing the
            // exception catch block. The client can then react on it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns the Timeout to wait for the reply.
     *
     * @return Timeout to wait for the reply
     */
    protected abstract long getTimeoutInSeconds();

    /**
     * Returns the localized message to return on timeout.
     *
     * @return Timeout message
     */
    protected abstract String getTimeoutMessage();

    /**
     * Publishes a success message to the UI and sets the objects state appropriate for the successful completion of the force execution
     *
     * @param message message to publish to the UI
     * @return this object, so method calls can be chained
     */
    protected final IForceTransitionResult publishSuccess(final String message) {
        publishUIListener(message);
        // errorMessage is not cleared here and keeps any value set before.
        success = true;
        return this;
    }

    /**
     * Publishes the failure message to the UI and sets the objects state appropriate for the unsuccessful completion of the force execution
     *
     * @param localizedMessage message to publish to the UI
     * @return this object, so method calls can be chained
     */
    protected final IForceTransitionResult publishError(final String localizedMessage) {
        publishUIListener(localizedMessage);
        errorMessage = localizedMessage;
        success = false;
        return this;
    }

    private void publishUIListener(String message) {
        // With no UI listener, or a null or empty message, nothing is shown. The callers still
        // update the result state.
        if ((uiListener != null) && StringUtils.isNotEmpty(message)) {
            uiListener.observeProgressMessage(message);
        }
    }

    @Override
    public boolean hasProcessingSucceeded() {
        return success;
    }

    @Override
    public boolean hasProcessingFailed() {
        // This is always the negation of success. There is no separate pending state, so "not yet
        // replied" reads as failed.
        return !success;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

}
