// Stand-in for com.datasweep.manager.ClientCache (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.manager;

public class ClientCache {
    private int maximumSize;
    public void setMaximumSize(int maximumSize) {
        this.maximumSize = maximumSize;
    }
    public int getMaximumSize() {
        return maximumSize;
    }
    public Object removeFromCache(long key) {
        return null;
    }
}
