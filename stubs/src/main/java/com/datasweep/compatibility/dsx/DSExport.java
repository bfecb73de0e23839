// Stand-in for com.datasweep.compatibility.dsx.DSExport (host platform client API, not served): plain, only the members the project calls, and the setters Castor fills when DSXUtilities reads a file.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class DSExport {

    private DSExportMetaData metaData;

    private DKeyed[] objects = new DKeyed[0];

    public DSExportMetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(DSExportMetaData metaData) {
        this.metaData = metaData;
    }

    public DKeyed[] getObjects() {
        return objects;
    }

    public void setObjects(DKeyed[] objects) {
        this.objects = objects;
    }
}
