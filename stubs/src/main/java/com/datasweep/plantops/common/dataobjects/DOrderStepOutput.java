// Stand-in for com.datasweep.plantops.common.dataobjects.DOrderStepOutput (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DOrderStepOutput extends DKeyed {
    private DMeasuredValue plannedQuantity;

    public DMeasuredValue getPlannedQuantity() {
        return plannedQuantity;
    }
}
