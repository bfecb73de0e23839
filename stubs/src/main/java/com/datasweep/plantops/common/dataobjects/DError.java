// Stand-in for com.datasweep.plantops.common.dataobjects.DError (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DError {
    private String messageId;
    public String getMessageId() {
        return messageId;
    }
}
