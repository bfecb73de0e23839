// Stand-in for com.datasweep.plantops.common.dataobjects.DFlexibleStateModel (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DFlexibleStateModel extends DKeyed {
    private DState[] states;

    public DState[] getStates() {
        return states;
    }
}
