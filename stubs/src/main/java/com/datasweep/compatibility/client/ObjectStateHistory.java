// Stand-in for com.datasweep.compatibility.client.ObjectStateHistory (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ObjectStateHistory extends Keyed {

    private String entryUserName;

    public String getEntryUserName() {
        return entryUserName;
    }

    public com.datasweep.compatibility.ui.Time getEntryTime() {
        return null;
    }

    public String getObjectName() {
        return null;
    }

    public State getPreviousState() {
        return null;
    }

    public State getState() {
        return null;
    }

    public ObjectStateHistory getSuccessor() {
        return null;
    }

    public String getRelationshipName() {
        return null;
    }

    public Transition getTransition() {
        return null;
    }

    public com.datasweep.compatibility.ui.Time getExitTime() {
        return null;
    }

    public String getExitUserName() {
        return null;
    }

    public FlexibleStateModel getFlexibleStateModel() {
        return null;
    }

    /**
     * Deletes nothing here and returns an empty Response; the platform removes this history entry.
     */
    public Response delete(com.datasweep.compatibility.ui.Time time, String comment, AccessPrivilege accessPrivilege) {
        return new Response();
    }

    private Keyed owner;

    public Keyed getOwner() {
        return owner;
    }

    private long ownerKey;
    private short ownerType;

    public long getOwnerKey() {
        return ownerKey;
    }

    public short getOwnerType() {
        return ownerType;
    }

    public ObjectStateHistory getPredecessor() {
        return null;
    }
}
