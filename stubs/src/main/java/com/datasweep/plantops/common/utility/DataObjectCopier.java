// Stand-in for com.datasweep.plantops.common.utility.DataObjectCopier (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.plantops.common.utility;

public class DataObjectCopier {

    public static void copy(Object source, Object target) throws Exception {
    }
}
