// Stand-in for com.datasweep.plantops.common.dataobjects.DLabelDesign (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DLabelDesign extends DKeyed {
    private String labelDesignName;
    private String labelDesignRevision;

    public String getLabelDesignName() {
        return labelDesignName;
    }

    public String getLabelDesignRevision() {
        return labelDesignRevision;
    }
}
