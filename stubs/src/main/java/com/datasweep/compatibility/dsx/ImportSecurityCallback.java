// Stand-in for com.datasweep.compatibility.dsx.ImportSecurityCallback (host platform DSX import, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public interface ImportSecurityCallback {
    boolean canSave(DKeyed obj);

    void displayError(DKeyed obj);
}
