// Stand-in for com.talvaria.activityset.ParallelValidator (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.activityset;

import com.datasweep.compatibility.client.ActivitySet;
import com.datasweep.compatibility.client.Response;

public class ParallelValidator {
    private final ActivitySet activitySet;

    public ParallelValidator(ActivitySet activitySet) {
        this.activitySet = activitySet;
    }

    public Response validate() {
        return new Response();
    }
}
