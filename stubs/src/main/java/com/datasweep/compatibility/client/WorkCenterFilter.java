// Stand-in for com.datasweep.compatibility.client.WorkCenterFilter (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

/**
 * Every criterion is ignored here and getCount always gives 0, where the platform counts the
 * matching work centers.
 */
public class WorkCenterFilter implements Filter {

    public WorkCenterFilter forNameEqualTo(String name) {
        return this;
    }

    public long getCount() throws DatasweepException {
        return 0L;
    }
    public WorkCenterFilter forLocationEqualTo(String locationName) {
        return this;
    }
}
