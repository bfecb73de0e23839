/*
 * Copies every entry of a dsx subfolder that has no dedicated processor, unchanged, into the
 * matching output subfolder. The base call logs and creates dsxOutputDir. Each entry passed by the
 * member filter is then copied with a fresh PhaseCopyFileFilter, and the first I/O failure is
 * logged and rethrown as PhaseCopyException. When the source phase was not generated, one warning
 * for the whole folder is appended to the caller's list, because the copied files may hold
 * customer specific content.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyFileFilter;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Default dsxDirProcessor copying all files to output path.
 *
 */
public class DefaultDsxDirProcessor extends DsxDirProcessor {
    private static final Log LOGGER = LogFactory.getLog(DefaultDsxDirProcessor.class);

    public DefaultDsxDirProcessor(PhaseCopyConfiguration argConfig, File argDsxDir,
        boolean argIsFromGeneration) {
        super(argConfig, argDsxDir, argIsFromGeneration);
    }

    @Override
    public void copyAndProcessDsxDir(List<String> warningList) throws PhaseCopyException {
        StringBuilder builder;
        // Must run before the loop because it assigns dsxOutputDir, which every copy below uses as
        // its target.
        super.copyAndProcessDsxDir(warningList);

        File[] files = dsxDir.listFiles(filter);
        if (files != null) {
            for (File file : files) {
                // simply copy all other subfolders
                try {
                    FileUtils.copyFile(file, dsxOutputDir, new PhaseCopyFileFilter());
                } catch (IOException e) {
                    builder = new StringBuilder();
                    builder.append("Copy of folder ").append(dsxDir.getPath()).append(" to ");
                    builder.append(dsxOutputDir.getPath()).append(" failed.");
                    String message = builder.toString();
                    LOGGER.error(message, e);
                    throw new PhaseCopyException(message, e);
                }

            }
        }
        // The warning is added once per folder, even when the folder was empty or listFiles
        // returned null.
        if (!isFromGeneration) {
            // user should check these files for customer specific content
            // TODO maybe we even should check and write a more detailed warning
            builder = new StringBuilder();
            builder.append("The files in the dsx folder ").append(dsxDir.getName());
            builder.append(" may need additional processing.");
            warningList.add(builder.toString());
        }
    }
}
