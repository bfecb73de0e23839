// Stand-in for com.datasweep.plantops.common.dataobjects.DUDAInstanceItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DUDAInstanceItem {
    private String name;

    public String getName() {
        return name;
    }
}
