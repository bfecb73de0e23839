// Stand-in for com.datasweep.plantops.common.services.FlexibleStateModel (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.services;

import com.datasweep.plantops.common.dataobjects.DStateReturnData;
import com.datasweep.plantops.common.dataobjects.DTimestamp;
import com.datasweep.plantops.common.dataobjects.DTrxInfo;
import com.datasweep.plantops.common.exceptions.DatasweepServerException;

public class FlexibleStateModel {

    public DStateReturnData changeVersioningState(long objectKey, short objectType, String targetStateName, DTimestamp timestamp,
            String comment, short mode, DTrxInfo trxInfo) throws DatasweepServerException {
        return new DStateReturnData();
    }
}
