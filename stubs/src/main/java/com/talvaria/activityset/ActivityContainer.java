// Stand-in for com.talvaria.activityset.ActivityContainer (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

import com.datasweep.compatibility.pnuts.Environment;

public class ActivityContainer extends com.talvaria.activity.Activity {
    private Environment environmentGeneral;

    public Environment getEnvironmentGeneral() {
        return environmentGeneral;
    }
}
