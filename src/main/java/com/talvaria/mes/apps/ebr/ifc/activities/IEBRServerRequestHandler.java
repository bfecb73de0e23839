package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;

/**
 * Request handlers are responsible to process the messages received from the client.
 * 
 * 
 * @param <MessageType>
 *            The type of messages this handler is designed to process.
 */
public interface IEBRServerRequestHandler<MessageType extends IPharmaSuiteMessage>
{
    /**
     * Processes the message.
     * 
     * @param message
     *            The message from the client.
     * @param procedureASInfo
     *            Object collecting all referenced runtime entities and other needed information of the procedure.
     */
    void processMessage(final MessageType message, final DistributedASInfoForProcedure procedureASInfo);

    /**
     * Is called if the control recipe of the message is not running on the server.
     * 
     * @param message
     *            The control recipe message.
     */
    void handleControlRecipeNotRunning(final MessageType message);
}
