package com.talvaria.mes.tools.phases.impl.phasecopy.dsx;

import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfigItems;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyConfiguration;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyException;
import com.talvaria.mes.tools.phases.impl.phasecopy.PhaseCopyFileFilter;
import com.talvaria.mes.tools.phases.impl.phasecopy.SharedPackageConfiguration;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base class for subfolder dependent processing of dsx data.
 *
 */
public abstract class DsxDirProcessor implements IDsxDirProcessor {
    private static final Log LOGGER = LogFactory.getLog(DsxDirProcessor.class);

    /**
     * Message pack files and the message keys in data dictionary class files share this prefix.
     * Both processors rename by taking it off and putting it back.
     */
    public static final String DATA_DICT_MESSAGE_PACK_PREFIX = "DataDictionary_Default_";
    public static final String XML_EXTENSION = ".xml";


    protected PhaseCopyConfiguration config;
    protected boolean isFromGeneration;
    protected File dsxDir;
    /**
     * This stays null until the base copyAndProcessDsxDir runs, so subclasses must call super
     * before copying.
     */
    protected File dsxOutputDir;
    protected FileFilter filter;
    /** The shared package being upgraded, or null when a phase is processed. */
    protected SharedPackageConfiguration sharedPackageConfig;



    /**
     * Base constructor for dsx directory processors.
     * @param argConfig phase copy configuration
     * @param argDsxDir dsx folder this processor should copy/analyze
     * @param argIsFromGeneration true if the source phase was generated
     */
    public DsxDirProcessor(PhaseCopyConfiguration argConfig, File argDsxDir, boolean argIsFromGeneration) {
        super();
        config = argConfig;
        dsxDir = argDsxDir;
        isFromGeneration = argIsFromGeneration;
        // Each processor gets its own filter instance, used both for listing and for copying.
        filter = new PhaseCopyFileFilter();
    }

    /**
     * Constructor for an upgrade: the old and new version come from the shared package when one is
     * given, else from the OLD_VERSION and NEW_VERSION items of the configuration.
     */
    public DsxDirProcessor(PhaseCopyConfiguration argConfig, File argDsxDir, boolean argIsFromGeneration,
        SharedPackageConfiguration argSharedPackageConfig) {
        this(argConfig, argDsxDir, argIsFromGeneration);
        sharedPackageConfig = argSharedPackageConfig;
    }

    protected String getOldVersion() {
        return sharedPackageConfig != null ? sharedPackageConfig.getOldVersion()
            : config.getConfigItemAsString(PhaseCopyConfigItems.OLD_VERSION);
    }

    protected String getNewVersion() {
        return sharedPackageConfig != null ? sharedPackageConfig.getNewVersion()
            : config.getConfigItemAsString(PhaseCopyConfigItems.NEW_VERSION);
    }

    /**
     * True when the file name holds the old version string.
     */
    protected boolean containsVersion(File file) {
        final String oldVersion = getOldVersion();
        return oldVersion != null && !oldVersion.isEmpty() && file.getName().contains(oldVersion);
    }

    /**
     * Replaces every occurrence of the old version string in the name by the new version.
     */
    protected String replaceVersion(String name) {
        final String oldVersion = getOldVersion();
        if (oldVersion == null || oldVersion.isEmpty()) {
            return name;
        }
        return name.replace(oldVersion, getNewVersion());
    }

    /**
     * Unprocessed files are worth a warning only when the source was not generated.
     */
    protected boolean addWarningForUnprocessedFiles() {
        return !isFromGeneration;
    }

    /**
     * Copies the file or folder unchanged into dsxOutputDir; with a warning list, a warning names it.
     */
    protected void copyFileWithoutProcessing(File file, List<String> warningList) throws IOException {
        FileUtils.copyFile(file, dsxOutputDir, filter);
        if (warningList != null) {
            warningList.add("The file " + file.getName() + " in the dsx folder " + dsxDir.getName()
                + " was copied without processing.");
        }
    }



    /**
     * Subclasses with nothing to record keep this no-op.
     */
    @Override
    public void analyzeDsxDir() throws PhaseCopyException {
        // default implementation as nothing to do when no customer specific code in this dir
    }



    @Override
    public void copyAndProcessDsxDir(List<String> warningList) throws PhaseCopyException {
        // Subclasses call this first because it sets dsxOutputDir, which all their copies write
        // into.
        StringBuilder builder = new StringBuilder();
        builder.append("Procesing ").append(dsxDir.getName());
        LOGGER.info(builder.toString());

        // default is to call this before doing anything else
        dsxOutputDir = createDestinationDir();
    }


    /**
     * create destination dir for this file if not exists
     * @return File the created or existing destination directory.
     */
    protected File createDestinationDir() {
        // TODO solve dsx folder output as const
        StringBuilder builder = new StringBuilder();
        // The output folder mirrors the source folder name under the configured dsx output dir.
        // For example, "out" and folder "X" give "out/X" with a "/" separator.
        builder.append(config.getDsxOutputDir()).append(File.separator).append(dsxDir.getName());
        String path = builder.toString();

        File dir = new File(path);
        if (!dir.exists()) {
            // A failed mkdirs is only logged, and the File is returned anyway, so callers are not
            // told here.
            if (!dir.mkdirs()) {
                LOGGER.warn("Creating directory '" + path + "' failed");
            }
        }
        return dir;
    }
}
