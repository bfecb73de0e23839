// Stand-in for com.datasweep.compatibility.dsx.ImportExceptionHandlerCallback (host platform DSX import, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public interface ImportExceptionHandlerCallback {
    boolean handleException(DKeyed obj, Exception e);
}
