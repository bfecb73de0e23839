package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.datasweep.compatibility.client.ATDefinition;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.tools.phases.impl.dsxwrappers.DSXExportHelper;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;

import java.io.File;

/**
 * Factory to create processors for dsx resources inside the subfolders of dsxSubfolder.
 */
public class DsxDirProcessorFactory {

    /**
     * Returns the specific dsx directory processor for the given file.
     * @param dsxDir dsx subfolder to determine the processor for
     * @param config phase copy config for the phase to copy
     * @param isFromGeneration true if the source phase was generated
     * @return IDsxDirProcessor
     */
    public static IDsxDirProcessor getDsxDirProcessor(File dsxDir, PhaseCopyConfiguration config, boolean isFromGeneration) {
        // Folder names are matched exactly, with String.equals, against DSXExportHelper's
        // subfolder map, and the first match wins. A type missing from the map yields null, which
        // never matches, so that folder gets the default processor.
        if (dsxDir.getName().equals(DSXExportHelper.getSubfolderMap().get(ATDefinition.class))) {
            return new ATDefinitionDirProcessor(config, dsxDir, isFromGeneration);
        }

        if (dsxDir.getName().equals(DSXExportHelper.getSubfolderMap().get(DataDictionaryClass.class))) {
            return new DataDictionaryClassDirProcessor(config, dsxDir, isFromGeneration);
        }

        if (dsxDir.getName().equals(DSXExportHelper.getSubfolderMap().get(DsMessages.class))) {
            return new DsMessagesDirProcessor(config, dsxDir, isFromGeneration);
        }

        if (dsxDir.getName().equals(DSXExportHelper.getSubfolderMap().get(ReportDesign.class))) {
            return new ReportDesignDsxDirProcessor(config, dsxDir, isFromGeneration);
        }

        // if there is no explicite processor for this subfolder we return the default subfolder processor
        return new DefaultDsxDirProcessor(config, dsxDir, isFromGeneration);
    }
}
