// Stand-in for com.datasweep.plantops.common.dataobjects.DATRow (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DATRow extends DKeyed {
    private short type;

    public short getType() {
        return type;
    }

    private long atDefinitionKey;

    public long getAtDefinitionKey() {
        return atDefinitionKey;
    }

    public DATCell[] getDataCells() {
        return new DATCell[0];
    }
}
