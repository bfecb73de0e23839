// Stand-in for com.datasweep.compatibility.client.FilterSortConstraint (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class FilterSortConstraint {

    private short sortOrder;

    public short getSortOrder() {
        return sortOrder;
    }
}
