// Stand-in for com.datasweep.compatibility.client.NamedFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class NamedFilter extends Keyed {
    private Filter filter;

    public Filter getFilter() {
        return filter;
    }

    private int maxRows;
    private boolean distinctOnly;

    public int getMaxRows() {
        return maxRows;
    }

    public boolean getDistinctOnly() {
        return distinctOnly;
    }
}
