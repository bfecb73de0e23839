// Stand-in for com.datasweep.plantops.common.dataobjects.DKeyed (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DKeyed extends DDataObject {
    private long key;
    private String name;

    public long getKey() {
        return key;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
