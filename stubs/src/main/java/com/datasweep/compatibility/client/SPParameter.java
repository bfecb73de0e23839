// Stand-in for com.datasweep.compatibility.client.SPParameter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class SPParameter {

    private int type;
    private int dataType;
    private Object simpleValue;

    public void setType(int type) {
        this.type = type;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setSimpleValue(Object simpleValue) {
        this.simpleValue = simpleValue;
    }

    public String getSimpleValue() {
        return simpleValue == null ? null : String.valueOf(simpleValue);
    }
}
