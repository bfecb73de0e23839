// Stand-in for com.datasweep.compatibility.dsx.DSExportMetaData (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.dsx;

public class DSExportMetaData {
}
