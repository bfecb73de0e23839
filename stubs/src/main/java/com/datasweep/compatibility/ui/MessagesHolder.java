// Stand-in for com.datasweep.compatibility.ui.MessagesHolder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class MessagesHolder {

    private CComponent component;
    private String messagesName;
    private final java.util.List<MessageIdHolder> messageIds = new java.util.ArrayList<>();

    public MessagesHolder() {
    }

    public MessagesHolder(CComponent component) {
        this.component = component;
    }

    public String getMessagesName() {
        return messagesName;
    }

    public void setMessagesName(String messagesName) {
        this.messagesName = messagesName;
    }

    public void addMessageId(MessageIdHolder messageIdHolder) {
        messageIds.add(messageIdHolder);
    }
}
