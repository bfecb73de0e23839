// Stand-in for com.datasweep.plantops.common.dataobjects.DList (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DList extends DKeyed {
    private short type;
    private short objectType;

    public short getType() {
        return type;
    }

    public short getObjectType() {
        return objectType;
    }
}
