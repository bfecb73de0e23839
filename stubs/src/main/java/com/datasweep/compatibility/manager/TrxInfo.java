// Stand-in for the transaction info holder that com.datasweep.compatibility.manager.ServerImpl.getTrxInfo() returns (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

import com.datasweep.plantops.common.dataobjects.DTrxInfo;

public class TrxInfo {

    private final DTrxInfo currentTrxInfo = new DTrxInfo();

    public DTrxInfo getCurrentTrxInfo() {
        return currentTrxInfo;
    }
}
