// Stand-in for com.datasweep.compatibility.ui.MessageIdHolder (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.ui;

public class MessageIdHolder {

    private String name;
    private Form form;
    private String messageId;

    public MessageIdHolder() {
    }

    public MessageIdHolder(String name, Form form) {
        this.name = name;
        this.form = form;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    private CComponent component;

    public MessageIdHolder(String name, CComponent component) {
        this.name = name;
        this.component = component;
    }

    public String getMessageId() {
        return messageId;
    }

    private String messagesName;

    public void setMessagesName(String messagesName) {
        this.messagesName = messagesName;
    }
}
