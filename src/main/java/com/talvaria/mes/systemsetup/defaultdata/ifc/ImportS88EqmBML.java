package com.talvaria.mes.systemsetup.defaultdata.ifc;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Triple;
import com.talvaria.mes.commons.versioning.ifc.fsm.IStatusControlled;
import com.talvaria.mes.services.s88eqmexportimport.ifc.EquipmentImportException;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportConfigurationBuilder;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IEquipmentImportResult;
import com.talvaria.mes.services.s88eqmexportimport.ifc.IS88EquipmentExportImportService;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Main class for import of one BML, zip-file * or all zip files of a directory
 *
 * Main class for imports of BML's.
 * Takes the path of a BML file or a directory that contains ZIP files (exported BMLs)
 *
 * Modes are set by flags:
 *
 * -file<br>
 * -f<br>
 * =&gt; path is a file (default mode)
 *
 * -dir<br>
 * -d<br>
 * =&gt; path is a directory
 *
 * -ignoreChecksum<br>
 * =&gt; option to force import of changed exported files
 *
 * -ignoreImportErrors<br>
 * =&gt; forces import, even if warnings or errors occur
 *
 * <code>
 * Call:<br>
 *   ImportS88EqmBML &lt;operationModeOption&gt; [-ignoreChecksum] [-ignoreImportErrors] &lt;filename&gt; [, &lt;filename&gt;...]<br>
 * Examples for options:<br>
 *   ImportS88EqmBML -file -ignoreChecksum /equipment_1.3.0.zip /equipment_1.2.2.zip<br>
 *   ImportS88EqmBML -d -ignoreChecksum ./<br>
 * </code>
 *
 * If only a path is specified without any flags =&gt; Treat as File!
 *
 *
 *
 */
public class ImportS88EqmBML {

    /**
     * Import modes
     *
     *
     */
    private enum OperationMode {

        /**
         * One or more files passed by cmdline
         */
        FILE,

        /**
         * One or more files containing directories passed by cmdline
         */
        DIRECTORY
    }


    /** LOG4J logger */
    private static final Logger LOGGER = Logger.getLogger(ImportS88EqmBML.class);

    /**
     * Current operation mode,<br>
     * set by command line options, must exist!
     */
    private static OperationMode operationMode = OperationMode.FILE;

    /**
     * Flag to ignore checksum<br>
     * set by command line options, must exist!
     */
    private static boolean ignoreChecksum = false;

    /**
     * Flag to ignore import errors<br>
     * set by command line options, must exist!
     */
    private static boolean ignoreImportErrors = false;


    /** main method to start */
    public static void main(String[] arguments) {
        // Any exception, including a bad option from the parser, ends the process with exit code
        // 1. A completed import ends with exit code 0.
        try {

            // Options are parsed before the environment is set up, so an unknown or misplaced
            // option fails before any service is touched.
            final List<String> pathArguments = parseCommandLineArguments(arguments);

            LOGGER.debug("operation mode: " + operationMode);

            // Set E1 context
            PCContext.setDummyEnvironment();

            // Run as client type INSTALLER
            final IMESChoiceElement clientType = PharmaSuiteClientType.INSTALLER.getChoiceElement();
            // The client type is set on the lock service before any import, so all later object
            // changes in this process run as INSTALLER.
            final IMESObjectLockService lockService = ServiceFactory
                    .getService(IMESObjectLockService.class);
            lockService.setClientType(clientType);

            // execute import, depending on operation mode
            switch (operationMode) {
                case FILE:
                    importBMLFiles(pathArguments);
                    break;

                case DIRECTORY:
                    importBMLDirectories(pathArguments);
                    break;

                default:
                    throw new MESRuntimeException("Unsupported operation mode " + operationMode);
            }

            // This sits inside the try, so only a run without an exception reports success.
            System.exit(0);

        } catch (Exception e) {

            LOGGER.error("Unknown Exception", e);
            System.exit(1);
        }
    }


    /**
     * Parses the options in the command line and takes them for future processing. Consumes all arguments starting with
     * "-"; all other values are kept as Arguments in the result
     *
     * @param arguments Commandline arguments
     * @return Remaining Arguments after extracting options
     */
    private static List<String> parseCommandLineArguments(String[] arguments) {
        // The arguments are copied into an ArrayList because a list from Arrays.asList cannot
        // shrink, and the iterator below removes the options. Example: "-d -ignoreChecksum ./"
        // leaves ["./"], with mode DIRECTORY and ignoreChecksum set.
        final List<String> argumentsAsList = new ArrayList<>(Arrays.asList(arguments));

        // flag that marks whether at least one ohter (i.e. non option) argument
        // has been seen
        boolean hasSeenNonOptionArgumentAlready = false;
        final Iterator<String> argumentIter = argumentsAsList.iterator();

        while (argumentIter.hasNext()) {
            final String argument = argumentIter.next();
            if (argument.startsWith("-")) {

                // Options must come before all paths, so "-f a.zip -d" is rejected here. A
                // repeated mode flag is allowed and the last one wins.
                if (hasSeenNonOptionArgumentAlready) {
                    throw new MESRuntimeException("All option arguments must come first");
                }

                argumentIter.remove();

                // check set mode first
                if (argument.equals("-dir") || argument.equals("-d")) {
                    operationMode = OperationMode.DIRECTORY;

                } else if (argument.equals("-file") || argument.equals("-f")) {
                    operationMode = OperationMode.FILE;

                } else if (argument.equals("-ignoreChecksum")) {
                    ignoreChecksum = true;

                } else if (argument.equals("-ignoreImportErrors")) {
                    ignoreImportErrors = true;

                } else {
                    // Any other word starting with "-", including a lone "-", is rejected rather
                    // than taken as a path.
                    throw new MESRuntimeException("Unsupported option " + argument);
                }

            } else {
                hasSeenNonOptionArgumentAlready = true;
            }
        }
        return argumentsAsList;
    }


    /** the import method */
    public static void importBML(String[] bmlFileNames) {
        // This uses whatever mode and flags the static fields hold at the time. Without a prior
        // call to main, these are the defaults, so checksum and import problems are not ignored.
        importBMLFiles(Arrays.asList(bmlFileNames));
    }


    /** Iterates through list and imports the files */
    private static void importBMLFiles(Iterable<String> bmlFileNames) {

        // These settings are global: logging is reconfigured and the JVM default locale changes
        // for the whole process, not just for this import.
        initializeLogging();

        // Switch to Server context
        PCContext.getServerImpl();

        // Use US locale
        Locale.setDefault(Locale.US);

        try {

            // Files are handled strictly one after another. The first failure aborts the loop and
            // leaves earlier imports and approvals in place. An empty list imports nothing.
            for (String fileName : bmlFileNames) {

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Import file: " + fileName);
                }

                File bmlFile = new File(fileName);

                IEquipmentImportResult importResult = importObject(bmlFile);

                Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> importResultForEntities = importResult
                        .getImportResultForEntities();
                // Each file's objects are approved right after that file's import, in the order
                // entities, classes, status graphs.
                approveEquipmentObject(importResultForEntities);

                // Class
                Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> importResultForClasses = importResult
                        .getImportResultForClasses();
                approveEquipmentObject(importResultForClasses);

                Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> importResultForStatusGraphs = importResult
                        .getImportResultForStatusGraphs();
                approveEquipmentObject(importResultForStatusGraphs);
            }
        } catch (Exception x) {
            throw new RuntimeException(x.getLocalizedMessage(), x);
        }
    }


    /** Create the Configuration Builder */
    protected static IEquipmentImportConfigurationBuilder createImportConfigurationBuilder() {
        final IEquipmentImportConfigurationBuilder importConfiguration = ObjectFactory
                .getInstance().createObject(IEquipmentImportConfigurationBuilder.class);
        return importConfiguration;
    }


    /** Fill the configuration with file and checksum flag */
    private static IEquipmentImportConfigurationBuilder createImportConfiguration(File actionFile) {

        final IEquipmentImportConfigurationBuilder importConfiguration = createImportConfigurationBuilder();
        importConfiguration.actionFile(actionFile).importIgnoreChecksum(ignoreChecksum);
        return importConfiguration;
    }


    /**
     * Does the import
     * 
     * @return the import result
     */
    protected static IEquipmentImportResult importObject(File actionFile) {

        IEquipmentImportConfigurationBuilder importConfiguration = createImportConfiguration(actionFile);

        final IS88EquipmentExportImportService service = ServiceFactory
                .getService(IS88EquipmentExportImportService.class);

        IEquipmentImportResult importResult;
        try {

            importResult = service.importEquipment(importConfiguration);
        } catch (EquipmentImportException e) {
            throw new MESRuntimeException("Exception during Import of Equipment BML.", e);
        }

        // Conflicts are checked before warnings, so warnings are only reported when there are no
        // conflicts. With ignoreImportErrors the result is returned in both cases, and its objects
        // are still approved by the caller.
        if (importResult.getConflicts().isEmpty()) {
            if (!importResult.getWarnings().isEmpty()) {

                if (ignoreImportErrors) {
                    return importResult;
                }
                throw new MESRuntimeException("Warning(s) during Import of Equipment BML: "
                        + importResult.getWarnings());
            }
            return importResult;
        } else {

            if (ignoreImportErrors) {
                return importResult;
            }
            throw new MESRuntimeException("Error(s) during Import of Equipment BML: " + importResult.getConflicts());
        }
    }


    /** Applies the "verify" and "approve" transitions to the newly inserted objects */
    protected static void approveEquipmentObject(
            Map<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> importResultForEquipmentObject) {

        for (Map.Entry<String, Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction>> importResult : importResultForEquipmentObject
                .entrySet()) {

            String key = importResult.getKey();
            Triple<IMESATObject, String, IEquipmentImportResult.ImportResultAction> value = importResult.getValue();

            // Only newly inserted objects are moved through the status graph. Objects with any
            // other result action keep their current status.
            if (IEquipmentImportResult.ImportResultAction.INSERT.equals(value.getThird())) {

                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("Changing status on imported file: " + key);
                }

                // The first element of each triple must implement IStatusControlled, otherwise
                // this cast throws.
                IStatusControlled object = (IStatusControlled) value.getFirst();
                try {
                    // "verify" has to come before "approve". A failing transition stops the loop,
                    // and objects already transitioned stay transitioned.
                    object.applyStatusTransition("verify", null);
                    object.applyStatusTransition("approve", null);
                } catch (MESTransitionFailedException e) {
                    throw new MESRuntimeException("Exception during status change of equipment class (" + key + ").", e);
                }
            } else {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("No status changing (not INSERTed): " + key);
                }
            }
        }
    }


    /** Hidden Constructor */
    protected ImportS88EqmBML() {
    }


    /** Initialized logging. */
    private static void initializeLogging() {

        String log4jProperties = System.getProperty("log4j.configuration");
        URL url = null;

        // The value is looked up first as a classpath resource and only then as a file path. If
        // the property is unset, nothing is configured and an error naming "null" is logged.
        if (log4jProperties != null) {
            url = ClassLoader.getSystemResource(log4jProperties);
            if (url == null) {
                File log4jPropertiesFile = new File(log4jProperties);
                if (log4jPropertiesFile.exists()) {
                    try {
                        url = log4jPropertiesFile.toURI().toURL();
                    } catch (MalformedURLException e) {
                        LOGGER.error("Could not find LOG4J properties " + log4jProperties, e);
                    }
                }
            }
        }
        if (url == null) {
            LOGGER.error("Could not find LOG4J properties: " + log4jProperties);
        } else {
            PropertyConfigurator.configure(url);
            LOGGER.info("log4j configured: " + url);
        }
    }


    /**
     * Imports all files (BML-zip) from given directories
     *
     * @param bmlDirectories
     *            Directories to process
     */
    private static void importBMLDirectories(List<String> bmlDirectories) {

        // All directories are listed before the first import starts, so a missing or unreadable
        // directory fails the run before anything is imported.
        List<String> bmlFileNames = new ArrayList<>();

        for (String bmlDirectory : bmlDirectories) {

            LOGGER.info("Scanning directory: " + bmlDirectory);
            Path bmlDirectoryPath = Paths.get(bmlDirectory);

            // Only files matching "*.zip" directly inside the directory are taken. Subdirectories
            // are not searched, and the listing is not sorted.
            try (DirectoryStream<Path> directoryStream = Files.newDirectoryStream(bmlDirectoryPath, "*.zip")) {

                for (Path bmlFilePath : directoryStream) {

                    bmlFileNames.add(bmlFilePath.toString());
                }
            } catch (DirectoryIteratorException | IOException ioFailure) {
                throw new MESRuntimeException(ioFailure);
            }
        }

        // Import
        importBMLFiles(bmlFileNames);
    }

}
