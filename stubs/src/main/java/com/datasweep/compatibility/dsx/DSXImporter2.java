// Stand-in for com.datasweep.compatibility.dsx.DSXImporter2 (host platform DSX import, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import com.datasweep.plantops.common.dataobjects.DKeyed;

public class DSXImporter2 {

    /**
     * Imports nothing and calls none of the callbacks in this stub.
     */
    public static void importObjects(DKeyed[] allObjects, DKeyed[] objectsToImport, ImportSecurityCallback securityCallback,
            ImportOverWriteCallback overWriteCallback, ImportAccessControlCallback accessControlCallback,
            ImportStatusCallback statusCallback, ImportExceptionHandlerCallback exceptionHandlerCallback,
            Object arg7, Object arg8, Object arg9, Object arg10) throws Exception {
    }
}
