/*
 * Pairs a Jasper virtualizer with its temporary swap directory so both can be released together.
 * cleanup first cleans up the virtualizer, then removes the directory path.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.talvaria.mes.services.batchreport.ifc.MESTempFileUtil;

import java.io.File;

import net.sf.jasperreports.engine.JRVirtualizer;

class SwapDataInfo {
    private final JRVirtualizer virtualizer;
    private final File tmpDir;

    public SwapDataInfo(JRVirtualizer theVirtualizer, File theTmpDir){
        virtualizer=theVirtualizer;
        tmpDir=theTmpDir;
    }

    public void cleanup(){
        virtualizer.cleanup();
        MESTempFileUtil.cleanupPath(tmpDir.toPath());
    }
}
