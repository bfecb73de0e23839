// Stand-in for com.datasweep.plantops.common.dataobjects.DOrderStep (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.dataobjects;

public class DOrderStep extends DKeyed {
    private long controlRecipeKey;

    public long getControlRecipeKey() {
        return controlRecipeKey;
    }
}
