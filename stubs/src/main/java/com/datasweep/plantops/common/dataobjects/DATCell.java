// Stand-in for com.datasweep.plantops.common.dataobjects.DATCell (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DATCell {
    private short dataType;
    private String value;

    public short getDataType() {
        return dataType;
    }

    public String getValue() {
        return value;
    }
}
