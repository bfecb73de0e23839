// Stand-in for com.datasweep.compatibility.dsx.DSExport (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class DSExport {

    private DSExportMetaData metaData;

    public DSExportMetaData getMetaData() {
        return metaData;
    }

    public DKeyed[] getObjects() {
        return new DKeyed[0];
    }
}
