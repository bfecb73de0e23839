// Stand-in for com.datasweep.compatibility.dsx.ImportUtility (host platform client API, not served): only the members the project calls; getType answers from the data object's own class.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class ImportUtility {

    /**
     * The client class named like the data object without its leading "D" (DPart: client.Part), else the data
     * object's own class.
     */
    public static Class<?> getType(DKeyed dKeyed) {
        try {
            return Class.forName("com.datasweep.compatibility.client." + dKeyed.getClass().getSimpleName().substring(1));
        } catch (ClassNotFoundException e) {
            return dKeyed.getClass();
        }
    }
}
