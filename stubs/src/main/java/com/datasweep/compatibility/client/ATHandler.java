// Stand-in for com.datasweep.compatibility.client.ATHandler (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.client;

public class ATHandler {

    /**
     * Always null here; the platform loads the row.
     */
    public ATRow getATRowByKey(long key, boolean loadDependents) throws DatasweepException {
        return null;
    }
}
