package com.talvaria.mes.services.s88equipment.ifc.utils;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Subroutine;
import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.printing.ReportConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for printing an equipment label.
 *
 */

public class EquipmentLabelPrinter {
    private static final Log LOGGER = LogFactory.getLog(EquipmentLabelPrinter.class);
    /**
     * One shared single-thread executor, so background labels print one at a time in submission
     * order.
     */
    private static final ExecutorService BACKGROUND_PRINTER = Executors.newSingleThreadExecutor();

    /**
     * Value of the "print" input property of the report.
     */
    public static final boolean CONFIG_INPUT_PRINT = true;

    /**
     * The name of the Report design input parameter in the reportDesign.
     */
    public static final String NAME_OF_PNUTS_PARAMETER = "equipmentEntity";

    /**
     * The key to the default reportDesign configuration entry.
     */
    public static final String KEY_REPORT_DESIGN = "Equipment/equipmentEntityLabel.reportDesign";

    /**
     * The key to the default subroutine configuration entry.
     */
    public static final String KEY_SUBROUTINE = "Equipment/equipmentEntityLabel.subroutine";

    /**
     * The key to the default label printer configuration entry.
     */
    public static final String KEY_LABEL_PRINTER = "Equipment/defaultLabelPrinter";

    /**
     * Display all messages for printing errors. If "false" ALL messages are suppressed which may be problematic on debugging the
     * configuration.
     */
    public static final boolean CONFIG_DISPLAY_MESSAGES = true;

    /**
     * Set to true to run the printing on a separate background thread.
     *
     */
    public static final boolean CONFIG_PRINT_IN_BACKGROUND = true;

    /**
     * Only static members; no instances.
     */
    private EquipmentLabelPrinter() {
        super();
    }

    /**
     * Get configured label printer subroutine, which populates the Pnuts environment for user defined placeholders on the label.
     *
     * @return the configured subroutine, i.e. a pnuts function
     */
    private static Subroutine getConfiguredSubroutine() {
        final MESConfiguration config = MESConfiguration.getMESConfiguration();
        // Any result that is not a Subroutine, null included, ends in the MESRuntimeException
        // below.
        final Keyed configured = config.getKeyed(KEY_SUBROUTINE, null, "Subroutine for barcode label");
        if (configured instanceof Subroutine) {
            return (Subroutine) configured;
        }

        final String errorMessage = String.format("Label for cannot be printed." + StringConstants.LINE_BREAK
                + "No subroutine found in configuration for key '%s'.", KEY_SUBROUTINE);
        throw new MESRuntimeException(errorMessage);
    }

    /**
     * Get configured printer name for label printing.
     *
     * @return the configured printer name for the label printing.
     */
    private static String getConfiguredLabelPrinter() {
        final MESConfiguration config = MESConfiguration.getMESConfiguration();
        // Used only when the caller passes an empty printer name.
        return config.getString(KEY_LABEL_PRINTER, null, "Printer name for barcode labels.");
    }

    /**
     * Get the report design for the label from equipment entity. Fallback to the entity's default label layout
     *
     * @param theEntity
     *          Equipment entity for label printing
     *
     * @return reportDesign to use
     */
    private static ReportDesign getReportDesignToUse(final IMESS88Equipment theEntity) {
        // The entity's own label design wins; the default layout is used only when that is null.
        ReportDesign design = theEntity.getLabelReportDesign();
        if (design == null) {
            design = theEntity.getDefaultLabelLayout();
        }
        return design;
    }

    /**
     * Prints the label of an entity
     *
     * @param theEntity
     *          e.g. equipment entity
     * @param thePrinterName
     *          printer name for user preselected printer, can be empty
     * @param theBackgroundFlag
     *          value of the background flag
     *
     */
    public static void printEntityLabel(final IMESS88Equipment theEntity, final String thePrinterName, final boolean theBackgroundFlag) {

        final Environment environment = PCContext.getEnvironment();
        final ReportConfiguration cfg = new ReportConfiguration(environment);
        final ReportDesign design = getReportDesignToUse(theEntity);

        // Resolved before anything is scheduled, so a missing subroutine configuration fails in
        // the caller's thread rather than on the background printer.
        final Subroutine subroutine = getConfiguredSubroutine();
        cfg.setGlobalDataSubroutine(subroutine.getName());

        printLabel(design, theEntity, thePrinterName, theBackgroundFlag, cfg);
    }

    /**
     * Print a given label.
     *
     * @param theDesign
     *          the label design
     * @param theEntity
     *          the entity to print the label for
     * @param thePrinterName
     *          printer name for user preselected printer, can be empty
     * @param theBackgroundFlag
     *          value of the background flag
     * @param theCfg
     *          the configuration for the report printing
     */
    private static void printLabel(final ReportDesign theDesign, final IMESS88Equipment theEntity, final String thePrinterName,
            final boolean theBackgroundFlag, final ReportConfiguration theCfg) {
        // Design and flags are set first, then the input properties; only then is the report
        // printed or deferred.
        configureReport(theDesign, theBackgroundFlag, theCfg);

        predefineProperties(theEntity, thePrinterName, theCfg);

        // With the flag set, printing waits for the commit and then runs on BACKGROUND_PRINTER;
        // otherwise it runs synchronously in the caller's thread.
        if (theBackgroundFlag) {
            printAfterCommit(theEntity, theCfg);
        } else {
            ReportHelper.generateAndPrintReport(theCfg);
        }
    }

    /**
     * Configure labels printing
     *
     * @param theDesign
     *          the report design
     * @param theBackgroundFlag
     *          value of the background flag
     * @param theCfg
     *          the configuration for the report printing
     */
    private static void configureReport(final ReportDesign theDesign, final boolean theBackgroundFlag, final ReportConfiguration theCfg) {

        theCfg.addReportDesignSubroutine(theDesign, "");
        theCfg.setConfigDisplayMessages(CONFIG_DISPLAY_MESSAGES);

        theCfg.setConfigPrintInBackground(theBackgroundFlag);
    }

    /**
     * Predefines the properties for report printing.
     *
     * @param theEntity
     *          the entity to emit a label for
     * @param thePrinterName
     *          printer name for user preselected printer, can be empty
     * @param theCfg
     *          the configuration for the report printing
     */
    private static void predefineProperties(final IMESS88Equipment theEntity, final String thePrinterName, final ReportConfiguration theCfg) {
        theCfg.putInputPropertyPrint(CONFIG_INPUT_PRINT);
        // thePrinterName must not be null, since isEmpty is called on it. An empty name falls back
        // to the configured label printer.
        final String printerName = thePrinterName.isEmpty() ? getConfiguredLabelPrinter() : thePrinterName;
        theCfg.putInputPropertyPrinter(printerName);
        theCfg.putInputProperty(NAME_OF_PNUTS_PARAMETER, theEntity);
        // Preview is the inverse of CONFIG_DISPLAY_MESSAGES: while messages are displayed (true),
        // the label prints without preview.
        theCfg.putInputPropertyPrintWithPreview(!CONFIG_DISPLAY_MESSAGES);
    }

    /**
     * Use execute() afterCommit.
     *
     * @param theEntity
     *          equipment entity
     * @param theCfg
     *          report configuration
     */
    private static void printAfterCommit(final IMESS88Equipment theEntity, final ReportConfiguration theCfg) {
        // Marked as not printed before scheduling, because the actual print happens later in the
        // background task.
        theCfg.setOutputPropertyPrinted(false);

        // This runnable only hands the job to the executor, so the report generation never blocks
        // the thread that committed.
        final AfterCommitRunnable afterCommit = new AfterCommitRunnable() {
            @Override
            public void run() {
                LOGGER.info(String.format("Start PrintEntityTaskAfterCommit() scheduled to background printer."));
                // The task is run directly by the executor through run(), not through execute().
                BACKGROUND_PRINTER.submit(new PrintEntityTaskAfterCommit(theCfg, theEntity));
                LOGGER.info(String.format("End PrintEntityTaskAfterCommit() scheduled to background printer."));
            }
        };

        LOGGER.info(String.format("Start afterCommit.execute()"));
        // Deferred through AfterCommitRunnable, so the label is scheduled only once the
        // surrounding transaction commits.
        afterCommit.execute();
        LOGGER.info(String.format("End afterCommit.execute()"));

    }

    /**
     * The task for the afterCommit handler to print the label in a background thread.
     *
     */
    private static final class PrintEntityTaskAfterCommit extends AfterCommitRunnable {

        /**
         * The caller's configuration instance is kept by reference, so it must not be changed
         * after the task is scheduled.
         */
        private final ReportConfiguration reportConfiguration;
        private final IMESS88Equipment entity;

        private PrintEntityTaskAfterCommit(final ReportConfiguration aReportConfiguration, final IMESS88Equipment theEntity) {
            super();
            reportConfiguration = aReportConfiguration;
            entity = theEntity;
        }

        @Override
        public void run() {
            // The entity is used here only for logging; the report receives it through the input
            // property set earlier.
            LOGGER.info(String.format("Start printing label for entity: '%s'", entity.getIdentifier()));
            ReportHelper.generateAndPrintReport(reportConfiguration);
            LOGGER.info(String.format("End printing label for entity: '%s'", entity.getIdentifier()));
        }
    }
}
