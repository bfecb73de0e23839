/*
 * Holds one alarm event for the alarm mock. The unit equipment ID and control module are fixed at
 * construction. The batch ID, event text, timestamp and comment stay null until set. Each setter
 * returns the same instance, so a row can be filled in one chained expression.
 */
package com.talvaria.mes.dcs.impl.communication.mock;

import java.util.Calendar;

public class AlarmEvent {
    
    private String batchID;
    
    private final String unitEquipmentID;
    
    private final String controlModule;
    
    private String event;
    
    private Calendar timestamp;
    
    private String comment;

    /**
     * Only the two identifying fields are required; a filter on batch, time or comment sees null
     * for any field not yet set.
     */
    public AlarmEvent (String unitEquipmentID, String controlModule) {
        this.unitEquipmentID = unitEquipmentID;
        this.controlModule = controlModule;
    }
    
    /**
     * Returns this rather than a copy, so chained setters all change one object.
     */
    public AlarmEvent setBatchID (String batchID) {
        this.batchID = batchID;
        return this;
    }
    
    public String getBatchID() {
        return batchID;
    }

    public String getUnitEquipmentID() {
        return unitEquipmentID;
    }

    public String getControlModule() {
        return controlModule;
    }

    public String getEvent() {
        return event;
    }

    public AlarmEvent setEvent(String event) {
        this.event = event;
        return this;
    }

    public Calendar getTimestamp() {
        return timestamp;
    }

    public AlarmEvent setTimestamp(Calendar timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public AlarmEvent setComment(String comment) {
        this.comment = comment;
        return this;
    }

}
