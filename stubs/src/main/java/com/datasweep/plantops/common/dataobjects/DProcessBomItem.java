// Stand-in for com.datasweep.plantops.common.dataobjects.DProcessBomItem (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DProcessBomItem {
    private long key;
    private long bomKey;
    public void setKey(long key) {
        this.key = key;
    }
    public void setBomKey(long bomKey) {
        this.bomKey = bomKey;
    }
}
