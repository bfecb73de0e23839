/*
 * Adapts the cockpit detach requestor for server-side execution. The detach request is built with
 * the work center of the operation's runtime unit procedure. The reply goes to a listener that
 * reports failures through the server-side error handler. Only the message and the reply handler
 * are overridden; sending is left to the superclass, and rtOperation is the field the superclass
 * sets.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.apps.ebr.ifc.oes.OESHelper;
import com.talvaria.mes.apps.ebr.ifc.oes.ServerSideErrorHandler;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OperationDetachRequestor;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.BasePharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.messaging.GeneralReplyMessageHandler;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;

public class ServerSideOperationDetachRequestor extends OperationDetachRequestor
{
    public ServerSideOperationDetachRequestor(final IMESRtOperation rtOperationToDetachFrom)
    {
        super(rtOperationToDetachFrom);
    }

    @Override
    protected OperationMessage getOperationMessage()
    {
        return OperationMessage.createOperationDetachRequest(rtOperation, OESHelper.getWorkCenterOfRtUnitProcedure(rtOperation));
    }

    @Override
    protected PharmaSuiteMessageListener getReplyMessageHandler()
    {
        return new ServerSideReplyMessageHandler(rtOperation);
    }

    /**
     * Listens for the detach reply. Successful replies are ignored, and only a failure produces an
     * error report tied to the operation.
     */
    private static class ServerSideReplyMessageHandler extends GeneralReplyMessageHandler
    {
        private final IMESRtOperation rtOperation;

        public ServerSideReplyMessageHandler(final IMESRtOperation theRtOperation)
        {
            // The message given to the superclass carries no operation, so the operation for error
            // reports is kept separately in rtOperation.
            super(OperationMessage.createOperationDetachRequest(null));
            rtOperation = theRtOperation;
        }

        @Override
        public void onUIMessage(final BasePharmaSuiteMessage cancelReply)
        {
            if (!cancelReply.isReplySuccessful())
            {
                // The error text joins the server's reason and the whole reply with a line break,
                // so the report also shows what was actually received.
                final String errorPhrase = cancelReply.getReplyErrorMessage() + StringConstants.LINE_BREAK + "message content: " + cancelReply.toString();
                ServerSideErrorHandler.handleServerSideErrors("Could not detach operation because: " + errorPhrase, null, rtOperation);
            }
        }
    }
}
