// Stand-in for com.datasweep.plantops.common.dataobjects.DTimestamp (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DTimestamp {
    private String timestamp;
    private String timezone;
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
