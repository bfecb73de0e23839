// Stand-in for com.datasweep.compatibility.dsx.ImportStatusCallback (host platform DSX import, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class ImportStatusCallback {
    public void beforeImporting(DKeyed obj) {
    }

    public void afterImporting(DKeyed obj) {
    }
}
