package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;

import java.util.List;

/**
 * Interface for subfolder dependent processing of dsx data.
 *
 */
public interface IDsxDirProcessor {


    /**
     * Analyze the dsx directory to find user specific configurations and finding that have to be changed for creating a copy.
     * @throws PhaseCopyException when dsx folder can not be analyzed
     */
    public void analyzeDsxDir() throws PhaseCopyException;


    /**
     * Copies the resources in the dsx directory to dest dir and processes the copied content with user specific changes.
     * @param warningList filled with warnings for individual files found to use them as configured in the PhaseCopyManager
     * @throws PhaseCopyException when dsx folder can not be copied and processed as configured
     */
    public void copyAndProcessDsxDir(List<String> warningList) throws PhaseCopyException;
}
