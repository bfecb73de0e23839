// Stand-in for com.datasweep.plantops.common.dataobjects.DUDADefinitionItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DUDADefinitionItem extends DKeyed {
    private String defaultValue;
    private String[] defaultListValue;
    private short type;
    private boolean listSupport;
    private long referredObjectId;
    private short objectType;

    public String getDefaultValue() {
        return defaultValue;
    }

    public String[] getDefaultListValue() {
        return defaultListValue;
    }

    public short getType() {
        return type;
    }

    public boolean isListSupport() {
        return listSupport;
    }

    public long getReferredObjectId() {
        return referredObjectId;
    }

    public short getObjectType() {
        return objectType;
    }

    private String description;

    public String getDescription() {
        return description;
    }
}
