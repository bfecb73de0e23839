/*
 * Collects structured messages and returns them all, the last one, or one by position.
 */
package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

import java.util.List;

public interface IMessageHandler {

    void addMessage(IStructuredMessage msg);

    List<IStructuredMessage> getMessages();

    IStructuredMessage getLastMessage();

    IStructuredMessage getMessage(int pos);

}
