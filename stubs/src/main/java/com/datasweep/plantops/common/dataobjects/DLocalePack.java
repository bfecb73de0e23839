// Stand-in for com.datasweep.plantops.common.dataobjects.DLocalePack (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DLocalePack extends DKeyed {
    private long localeKey;
    private DLocaleMessage[] messages;

    public long getLocaleKey() {
        return localeKey;
    }

    public DLocaleMessage[] getMessages() {
        return messages;
    }

    public void setMessages(DLocaleMessage[] messages) {
        this.messages = messages;
    }
}
