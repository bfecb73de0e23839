// Stand-in for com.datasweep.plantops.common.dataobjects.DMessageID (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DMessageID extends DKeyed {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }
}
