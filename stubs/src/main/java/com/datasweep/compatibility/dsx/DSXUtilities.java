// Stand-in for com.datasweep.compatibility.dsx.DSXUtilities (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

import java.io.File;

public class DSXUtilities {

    public static DSExport readObjectsFromFile(File file) {
        return new DSExport();
    }
}
