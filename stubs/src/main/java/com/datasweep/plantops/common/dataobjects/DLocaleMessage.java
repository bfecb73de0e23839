// Stand-in for com.datasweep.plantops.common.dataobjects.DLocaleMessage (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DLocaleMessage extends DKeyed {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }
}
