/*
 * Sends an operation-complete request for one runtime operation over JMS and waits for the
 * server's reply. The request is built once, in the constructor, from the operation and the work
 * center of its runtime unit procedure. The awaiter superclass holds that request and later the
 * received reply. Three outcomes end in the shared server-side error handler, tagged with the
 * operation: a reply that reports failure, a wait that ends without a reply, and a send that
 * throws.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.apps.ebr.ifc.oes.OESHelper;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideErrorHandler;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerSideOperationCompleteRequestor extends PharmaSuiteMessageAwaiter<OperationMessage>
{
    private static final Log LOGGER = LogFactory.getLog(ServerSideOperationCompleteRequestor.class);

    /**
     * Kept so that every error report names the operation the request was for.
     */
    private final IMESRtOperation rtOperation;

    public ServerSideOperationCompleteRequestor(final IMESRtOperation theRtOperation)
    {
        super(OperationMessage.createOperationCompleteRequest(theRtOperation, OESHelper.getWorkCenterOfRtUnitProcedure(theRtOperation)));
        rtOperation = theRtOperation;
    }

    /**
     * The success flag is dropped here, so a caller learns of a failure only through the error
     * handler calls made inside sendAndListen4Reply.
     */
    public void requestComplete()
    {
        sendAndListen4Reply();
    }

    protected boolean sendAndListen4Reply()
    {
        final OperationMessage pharmaSuiteMessage = getPharmaSuiteMessage();
        try
        {
            MessagingActivity.getInstance().sendAndListen4Reply(pharmaSuiteMessage, this);
            // When await() returns false, the wait ended without a reply. The timeout text is
            // wrapped in a new JMSException, so communicationProblemHandling takes its non-null
            // branch with that exception attached.
            if(await())
            {
                final OperationMessage replyMessage = getReceivedMessage();
                if (!replyMessage.isReplySuccessful())
                {
                    unSuccessfulReplyHandling(replyMessage);
                }
                // Success is read from the same reply that decided whether error handling ran, so
                // the returned flag and the error report agree.
                return replyMessage.isReplySuccessful();
            }
            else
            {
                final String errorMessage = "No Server reply in time, although request was succesfully send. Message was: " + pharmaSuiteMessage;
                LOGGER.warn(errorMessage);
                communicationProblemHandling(new JMSException(errorMessage));
                return false;
            }
        }
        catch (final JMSException e)
        {
            LOGGER.error("JMS send issue. Message was: " + pharmaSuiteMessage, e);
            communicationProblemHandling(e);
            return false;
        }
    }

    protected void unSuccessfulReplyHandling(final OperationMessage replyMessage)
    {
        final String errorMessage = "Could not complete operation because: " + replyMessage.getReplyErrorMessage();
        ServerSideErrorHandler.handleServerSideErrors(errorMessage, null, rtOperation);
    }

    protected void communicationProblemHandling(final JMSException jmsException)
    {
        // Every call shown in this file passes an exception, so both the send failure and the
        // timeout arrive in this branch.
        if(jmsException != null)
        {
            final String errorMessage = "JMS send issue of operation complete request.";
            ServerSideErrorHandler.handleServerSideErrors(errorMessage, jmsException, rtOperation);

        }
        else
        {
            final String errorMessage = "No EBR server reply in time, although complete request was succesfully send.";
            ServerSideErrorHandler.handleServerSideErrors(errorMessage, null, rtOperation);
        }
    }
}
