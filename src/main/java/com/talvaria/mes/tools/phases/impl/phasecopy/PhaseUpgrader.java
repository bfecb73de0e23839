/*
 * Command-line entry point that runs the upgrade for one configuration XML file or for every XML
 * file in a directory. The constructor reads the config and strongCheck system properties, passes
 * any program arguments to PCContext and initializes MESConfiguration. run then reads each file
 * into a PhaseVersionUpgradeInfo using PhaseVersionUpgrade.xsd and feeds it to a new
 * PhaseUpgradeTool. Results from all files are gathered into one list, logged as a summary and
 * reduced to a process exit code: 0 when every result succeeded, 1 otherwise. An exception while
 * reading a file is not caught and ends the whole run.
 */
package com.talvaria.mes.tools.phases.impl.phasecopy;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.tools.phases.ifc.generated.PhaseVersionUpgradeInfo;
import com.talvaria.mes.tools.phases.impl.shared.CastorXMLHelper;
import com.talvaria.mes.tools.phases.impl.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Used as an entry point to trigger the PhaseUpgradeTool
 */
public class PhaseUpgrader {

    /** local instance of {@link org.apache.commons.logging.Log apache logger} */
    private static final Log LOGGER = LogFactory.getLog(PhaseUpgrader.class);

    /** Key for config parameter */
    private static final String KEY_CONFIG = "config";

    /** Key for strongCheck parameter */
    private static final String KEY_STRONG_CHECK = "strongCheck";

    /** Name of the xsd file to use */
    private static final String PHASE_UPGRADE_XSD_FILE_NAME = "PhaseVersionUpgrade.xsd";

    private static final String XML_EXTENSION = ".xml";

    /** Used to store runtime arguments */
    private List<String> arguments;

    /** File or path to config (user property) */
    private File config;

    /** Strong check (user property) default is true */
    private boolean strongCheck = true;

    /**
     * Constructor
     *
     * @param args
     *            the runtime arguments
     */
    public PhaseUpgrader(String[] args) {

        // store the runtime arguments
        arguments = new ArrayList<>(Arrays.asList(args));

        // read properties - if there are any
        readProperties();

        // set the program arguments if there are any
        if (!arguments.isEmpty()) {
            // Arguments are handed over only when present; an empty argument array leaves
            // PCContext untouched.
            PCContext.setProgramArguments(arguments.toArray(new String[0]));
        }

        // Initialize environment
        initEnvironment();
    }

    /**
     * Initialize environment
     */
    private void initEnvironment() {

        // initialize configuration
        MESConfiguration.getMESConfiguration();
    }

    /**
     * Read runtime properties and judge for consistency
     */
    private void readProperties() {
        // run needs config, so this property has to be supplied; when it is absent, config stays
        // null.
        String name = System.getProperty(KEY_CONFIG);
        if (name != null) {
            config = new File(name);
            // Only existence is checked here; run decides whether the path is a file or a
            // directory.
            if (!config.exists()) {
                throw new IllegalArgumentException("config doesn't exist: " + name);
            }
        }

        name = System.getProperty(KEY_STRONG_CHECK);
        if (name != null) {
            // parseBoolean yields true only for "true" in any letter case, so a value such as
            // "yes" or "1" turns strong checking off; an absent property keeps the default of
            // true.
            strongCheck = Boolean.parseBoolean(name);
        }
    }

    /**
     * @return true if everything went right false otherwise
     */
    private boolean run() {

        List<ProcessingResult> allProcessingResult;

        // A directory is scanned for XML files; any other path is treated as a single
        // configuration file.
        if (config.isDirectory()) {
            allProcessingResult = processDirectory();
        } else {
            allProcessingResult = processConfigFile(config);
        }

        // The summary and the fixed hints are logged on every run, including failed ones; the
        // return value is true when no result failed, which includes an empty result list.
        logProcessingResults(allProcessingResult);
        LOGGER.info("Hints:");
        LOGGER.info("For phases phase generator has been executed. ");
        LOGGER.info("To import the remaining dsx artefacte into the database create dsx files. ");
        LOGGER.info("Move the java source code files to the eclipse workspace and check for errors. ");
        LOGGER.info(
                "In case of upgrade of Dispense/Inline Phases keep in mind to adapt the DsList InlineWeighingPhaseLibs and OutputWeighingPhaseLibs as well.");
        return !areThereFailures(allProcessingResult);
    }

    private List<ProcessingResult> processDirectory() {
        File[] xmlFiles = config.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                // Keeps only non-directory entries whose name ends in ".xml", compared
                // case-sensitively, so "Upgrade.XML" is skipped and subdirectories are not
                // searched.
                return !pathname.isDirectory() && pathname.getName().endsWith(XML_EXTENSION);
            }
        });

        List<ProcessingResult> result = new ArrayList<>();
        // listFiles returns null when the path cannot be listed; this yields an empty result and
        // therefore a successful run.
        if (xmlFiles == null) {
            return result;
        }
        // Files are processed in the order listFiles returns them, which the platform does not
        // guarantee, and each file's results are appended to the shared list.
        for (File phaseVersionUpgradeInformationXmlFile : xmlFiles) {
            List<ProcessingResult> temp = processConfigFile(phaseVersionUpgradeInformationXmlFile);
            result.addAll(temp);

        }

        return result;
    }

    /**
     * Stops at the first failed result; an empty list counts as having no failures.
     */
    private boolean areThereFailures(List<ProcessingResult> allProcessingResult) {
        for (ProcessingResult processingResult : allProcessingResult) {
            if (processingResult.isSuccess() == false) {
                return true;
            }
        }
        return false;
    }

    private void logProcessingResults(List<ProcessingResult> allProcessingResult) {
        LOGGER.info(
                "=============================================== Summary: ===============================================");
        // Counts results, not files, since each tool call returns a list and one file may
        // contribute several results.
        LOGGER.info(String.format("%d upgrades has been processed.", allProcessingResult.size()));
        for (ProcessingResult processingResult : allProcessingResult) {
            logProcessingResult(processingResult);

        }
        LOGGER.info(
                "========================================================================================================");
    }

    private void logProcessingResult(ProcessingResult processingResult) {
        LOGGER.info(String.format("Upgrade of Package %s %s.", processingResult.getPackageName(),
                processingResult.isSuccess() ? "completed successfully" : "fails"));
        // getWarningList must not return null here, since logWarningList calls isEmpty on it.
        logWarningList(processingResult.getWarningList());
        logException(processingResult);

        LOGGER.info(
                "--------------------------------------------------------------------------------------------------------");
    }

    private void logException(ProcessingResult processingResult) {
        PhaseCopyException exception = processingResult.getException();
        if (exception == null) {
            return;
        }
        // Only failed results carry an exception, which is logged with its stack trace.
        LOGGER.error("Exception:", exception);

    }

    private void logWarningList(List<String> warningList) {
        if (warningList.isEmpty()) {
            return;
        }
        LOGGER.info("Warnings:");
        for (String warningString : warningList) {
            LOGGER.info(warningString);
        }
    }

    /**
     * Process provided file. It's content would be used to configure phase upgrade.
     * 
     * @param phaseVersionUpgradeInformationXmlFile
     * @return the processing results of the upgrade
     */
    private List<ProcessingResult> processConfigFile(File phaseVersionUpgradeInformationXmlFile) {
        LOGGER.info("----------------------------------------------> Upgrading " + phaseVersionUpgradeInformationXmlFile.getName()
                + " ----------------------------------------------");

        PhaseVersionUpgradeInfo phaseVersionUpgradeInformation = readConfigFile(phaseVersionUpgradeInformationXmlFile);

        List<ProcessingResult> processingResult = runPhaseUpgradeTool(phaseVersionUpgradeInformation);

        LOGGER.info("<---------------------------------------------- " + phaseVersionUpgradeInformationXmlFile.getName() + " --------------------------------------------"
                + StringConstants.LINE_BREAK);
        return processingResult;
    }

    /**
     * @param aConfigFile
     *            Phase upgrade config file to use
     */
    private static PhaseVersionUpgradeInfo readConfigFile(File aConfigFile) {

        // A missing file ends the run with an IllegalArgumentException naming it, because nothing
        // in this class catches it.
        if (!aConfigFile.exists()) {
            throw new IllegalArgumentException("The phase upgrade configuration XML file does not exist. " + aConfigFile.getName());
        }

        PhaseVersionUpgradeInfo phaseVersionUpgradeInformation = null;

        String config = null;
        try {
            config = FileUtils.readFile(aConfigFile);
        } catch (IOException e) {
            // Read failures are logged and rethrown as IllegalArgumentException, which, like the
            // missing-file case, stops the whole run instead of producing a failed result.
            final String msg = "Failed to read phase upgrade configuration";
            LOGGER.error(msg, e);

            throw new IllegalArgumentException(msg, e);
        }

        // The file content is bound to PhaseVersionUpgradeInfo using the named XSD.
        phaseVersionUpgradeInformation = CastorXMLHelper.getDesc(PhaseVersionUpgradeInfo.class, config, PHASE_UPGRADE_XSD_FILE_NAME);
        return phaseVersionUpgradeInformation;
    }

    /**
     * Run upgrade based on provided description.
     * 
     * @param phaseVersionUpgradeInformation
     * @return the processing results of the upgrade
     */
    private List<ProcessingResult> runPhaseUpgradeTool(PhaseVersionUpgradeInfo phaseVersionUpgradeInformation) {
        // A new tool is created for each file, since the tool keeps the current description and
        // configuration in fields.
        PhaseUpgradeTool upgradeTool = new PhaseUpgradeTool();
        return upgradeTool.createUpgradedPhaseCopy(phaseVersionUpgradeInformation, strongCheck);
    }

    /**
     * Exits with status 1 when any result failed; System.exit(1) does not return, so exit(0) is
     * reached only on success.
     */
    public static void main(String[] args) {
        PhaseUpgrader phaseUpgrader = new PhaseUpgrader(args);
        boolean ok = phaseUpgrader.run();
        if (!ok) {
            System.exit(1);
        }
        System.exit(0);
    }
}
