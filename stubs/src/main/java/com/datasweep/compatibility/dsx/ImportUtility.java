// Stand-in for com.datasweep.compatibility.dsx.ImportUtility (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class ImportUtility {

    public static Class<?> getType(DKeyed dKeyed) {
        return null;
    }
}
