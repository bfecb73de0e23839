// Stand-in for com.datasweep.plantops.common.dataobjects.DFilter (host platform data objects, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DFilter {

    public DFilterSortConstraint[] getSortConstraints() {
        return new DFilterSortConstraint[0];
    }
}
