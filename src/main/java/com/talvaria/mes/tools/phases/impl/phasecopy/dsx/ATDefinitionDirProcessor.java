/*
 * Copies ATDefinition dsx exports into the phase copy output folder, and does so only when the
 * source phase was generated. The base call first logs and creates the output subfolder. Then each
 * filtered entry whose name starts with the configured AT_DEF_PREFIX item is copied unchanged, and
 * other entries are left out. The first I/O failure is logged and rethrown as PhaseCopyException,
 * which ends the loop. A source that was not generated is rejected with a PhaseCopyException, so
 * such a phase has to be generated anew.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfigItems;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ATDefinitionDirProcessor extends DsxDirProcessor {
    private static final Log LOGGER = LogFactory.getLog(ATDefinitionDirProcessor.class);

    /**
     * @param argConfig phase copy configuration
     * @param argDsxDir dsx folder this processor should copy/analyze
     * @param argIsFromGeneration true if the source phase was generated
     */
    public ATDefinitionDirProcessor(PhaseCopyConfiguration argConfig, File argDsxDir,
        boolean argIsFromGeneration) {
        super(argConfig, argDsxDir, argIsFromGeneration);
    }



    @Override
    public void copyAndProcessDsxDir(List<String> warningList) throws PhaseCopyException {
        StringBuilder builder;
        // The base call must come first because it assigns dsxOutputDir, which the copy and the
        // error message below use.
        super.copyAndProcessDsxDir(warningList);

        if (isFromGeneration) {
            File[] files = dsxDir.listFiles(filter);
            if (files != null) {
                for (File file : files) {
                    // Entries without the prefix are skipped silently and get no warning; the
                    // prefix is read from the configuration again on every iteration.
                    if (file.getName().startsWith(config.getConfigItemAsString(PhaseCopyConfigItems.AT_DEF_PREFIX))) {
                        try {
                            FileUtils.copyFile(file, dsxOutputDir, filter);
                        } catch (IOException e) {
                            builder = new StringBuilder();
                            builder.append("Copy of file ").append(file.getName()).append(" to ");
                            builder.append(dsxOutputDir.getPath()).append(" failed.");
                            String message = builder.toString();
                            LOGGER.error(message, e);
                            throw new PhaseCopyException(message, e);
                        }
                    }
                }
            }
        } else {
            // TODO implement when needed and decide if copy or analyze.
            String message = "Processing of ATDefinitions dsx subfolder from source phase not implemented! " +
                "You have to generate the new phase.";
            // By this point the base call has already created the output subfolder, so it stays in
            // place, empty, when this exception is thrown.
            LOGGER.error(message);
            throw new PhaseCopyException(message);
        }
    }
}
