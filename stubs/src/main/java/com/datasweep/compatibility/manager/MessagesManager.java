// Stand-in for the messages manager that com.datasweep.compatibility.manager.ServerImpl.getMessagesManager returns (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import com.datasweep.compatibility.client.ManagerSupport;

public class MessagesManager extends ManagerSupport {
    private java.util.Locale testLocale;
    public com.datasweep.compatibility.client.DsMessages createMessages(String name) {
        com.datasweep.compatibility.client.DsMessages messages = new com.datasweep.compatibility.client.DsMessages();
        messages.setName(name);
        return messages;
    }
    public void setTestLocale(java.util.Locale locale) {
        this.testLocale = locale;
    }
    /**
     * Null in this stub, not the system error messages.
     */
    public com.datasweep.compatibility.client.DsMessages getSystemErrorMessages() throws com.datasweep.compatibility.client.DatasweepException {
        return null;
    }
}
