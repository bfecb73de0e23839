/*
 * Handles the reply to an OES status request on behalf of one admin console. A successful reply
 * passes the running operation keys to refreshGrid, appends a status line with the current time,
 * and marks the overall status as good. A communication failure leaves the grid as it is, appends
 * an error line, and marks the overall status as bad.
 */
package com.talvaria.mes.apps.ebr.impl.adminconsole.oes;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.apps.ebr.impl.adminconsole.AdminConsoleMessageRequestor;
import com.talvaria.mes.commons.messaging.ifc.OESStatusMessage;

import javax.jms.JMSException;

/**
 * Server message receiver for OE server availability notification from server.
 *
 */
public class OESStatusRequestor extends AdminConsoleMessageRequestor<OESStatusMessage> {

    private final OESAdminConsole oesadminconsole;

    private static final String MSG_COMMUNICATION_OES_ERROR = "No Status message response received. OE Server does not react.";
    /**
     * The %s is filled with the string of a Time created when the reply is handled.
     */
    private static final String MSG_COMMUNICATION_OES_OK = "Status message response received. DB server time: %s";

    /**
     * Constructor.
     *
     * @param messageType the message.
     * @param oesadminconsoleIn the console window to display errors and notifications.
     */
    public OESStatusRequestor(final OESStatusMessage messageType,
            final OESAdminConsole oesadminconsoleIn) {
        super(messageType);
        this.oesadminconsole = oesadminconsoleIn;
    }

    @Override
    protected void onSuccessfulReply(final OESStatusMessage receivedMessage) {
        String message = String.format(MSG_COMMUNICATION_OES_OK, new Time().toString());
        // The grid is refilled before the status line is added, so the reported row count and the
        // status message come from the same reply.
        this.oesadminconsole.refreshGrid(receivedMessage.getRunningRtOperations());
        this.oesadminconsole.addStatusMessage(message, false);
        this.oesadminconsole.changeOverallStatus(true);
    }

    @Override
    protected void communicationProblemHandling(final JMSException e) {
        // The second argument is true here and false on success, marking this status line as an
        // error.
        this.oesadminconsole.addStatusMessage(MSG_COMMUNICATION_OES_ERROR, true);
        this.oesadminconsole.changeOverallStatus(false);
    }
}
