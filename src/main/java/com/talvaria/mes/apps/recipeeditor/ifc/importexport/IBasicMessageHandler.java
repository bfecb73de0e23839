/*
 * Adds writing out the collected messages, with or without closing the log.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

public interface IBasicMessageHandler extends IMessageHandler {

    public void writeMessages();

    public void writeMessagesAndCloseLog();
}
