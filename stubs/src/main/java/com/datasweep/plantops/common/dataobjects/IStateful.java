// Stand-in for com.datasweep.plantops.common.dataobjects.IStateful (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public interface IStateful {
    void setCurrentStates(DState[] currentStates);
}
