// Stand-in for com.datasweep.plantops.common.dataobjects.DUDAInstance (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DUDAInstance {
    public DUDAInstanceItem[] getDataItems() {
        return new DUDAInstanceItem[0];
    }
}
