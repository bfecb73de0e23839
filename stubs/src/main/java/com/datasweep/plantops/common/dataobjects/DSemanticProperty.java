// Stand-in for com.datasweep.plantops.common.dataobjects.DSemanticProperty (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DSemanticProperty extends DKeyed {
    private short dataType;
    private short objectType;
    private String defaultDataValue;

    public short getDataType() {
        return dataType;
    }

    public short getObjectType() {
        return objectType;
    }

    public String getDefaultDataValue() {
        return defaultDataValue;
    }
}
