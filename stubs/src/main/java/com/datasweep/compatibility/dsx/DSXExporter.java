// Stand-in for com.datasweep.compatibility.dsx.DSXExporter (host platform DSX export, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import java.util.List;

public class DSXExporter {

    /**
     * Writes no file in this stub, unlike the platform exporter.
     */
    public static void exportObjects(List<?> objects, String fileName, String comment) throws Exception {
    }
}
