// Stand-in for the access-control info that com.datasweep.plantops.common.dataobjects.IAccessControlled data objects carry (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DAccessControlInfo implements java.io.Serializable {

    private long checkoutUserKey;

    public long getCheckoutUserKey() {
        return checkoutUserKey;
    }
}
