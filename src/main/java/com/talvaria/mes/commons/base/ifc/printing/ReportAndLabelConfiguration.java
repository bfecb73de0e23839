package com.talvaria.mes.commons.base.ifc.printing;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds all read configurations for reports and labels.
 * <p>
 */
public final class ReportAndLabelConfiguration {

    public static final String CONFIG_PREFIX_LABELS = "LabelDesign/";

    public static final String CONFIG_PREFIX_REPORTS = "ReportDesign/";

    /**
     * Both autoPrint flags are read once, when the class is initialized, and default to true.
     * Later configuration changes are not seen until the class is loaded again.
     */
    private static final boolean CONFIG_AUTOPRINT_REPORT = MESConfiguration.getMESConfiguration().getBoolean(CONFIG_PREFIX_REPORTS + "autoPrint",
            true, "Send generated report to printer automatically, without preview.");

    private static final boolean CONFIG_AUTOPRINT_LABEL = MESConfiguration.getMESConfiguration().getBoolean(CONFIG_PREFIX_LABELS + "autoPrint",
            true, "Send generated label to printer automatically, without preview.");

    private static final String CONFIG_PREFIX_INVENTORY_LABEL = "inventoryLabel.";

    private static final String CONFIG_PREFIX_DISPENSING_LABEL = "dispensingLabel.";

    private static final String CONFIG_PRINT_LABEL = "print.";

    private ReportAndLabelConfiguration() {
        // no instances
    }

    /**
     * Returns the printer which should be used by default for printing reports.
     * <p>
     * If 'useComputerSettings' is set to true and a default printer is set in the computer configuration, this printer will be returned
     * if no printer is specified in the MES configuration.
     * <p>
     * If 'useComputerSettings' is set to false, nothing will be returned even if a default printer is set in the computer configuration.
     * 
     * @return String with name of printer
     */
    public static String getDefaultPrinterReport(boolean useComputerSettings) {
        // Reads the configuration on every call; the default is null.
        String string = MESConfiguration.getMESConfiguration().getString(CONFIG_PREFIX_REPORTS + "defaultPrinter", null,
                "The name of the default report printer for this configuration");
        // The system default print service is used only when the configured name is null or empty
        // and useComputerSettings is true. The result can still be null or empty.
        if (StringUtils.isEmpty(string) && useComputerSettings) {
            PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
            if (defaultPrintService != null) {
                string = defaultPrintService.getName();
            }
        }
        return string;
    }

    /**
     * Never falls back to the system default printer.
     */
    public static String getDefaultPrinterReport() {
        return getDefaultPrinterReport(false);
    }
    
    /**
     * Returns the printer which should be used by default for printing labels.
     * 
     * @return String with name of printer
     */
    public static String getDefaultPrinterLabel() {
        return MESConfiguration.getMESConfiguration().getString(CONFIG_PREFIX_LABELS + "defaultPrinter", null,
                "The name of the default label printer for this configuration");
    }

    public static Boolean getAutoPrintReport() {
        return CONFIG_AUTOPRINT_REPORT;
    }

    public static Boolean getAutoPrintLabel() {
        return CONFIG_AUTOPRINT_LABEL;
    }

    public static Boolean getBooleanConfigurationForInventoryLabel(String name, String comment, boolean defaultValue) {
        // Example: name "copies" reads the key "LabelDesign/inventoryLabel.print.copies".
        return MESConfiguration.getMESConfiguration().getBoolean(CONFIG_PREFIX_LABELS + CONFIG_PREFIX_INVENTORY_LABEL + CONFIG_PRINT_LABEL + name, defaultValue,
                comment);
    }

    public static Boolean getBooleanConfigurationForDispensingLabel(String name, String comment, boolean defaultValue) {
        // Example: name "copies" reads the key "LabelDesign/dispensingLabel.print.copies".
        return MESConfiguration.getMESConfiguration().getBoolean(CONFIG_PREFIX_LABELS + CONFIG_PREFIX_DISPENSING_LABEL + CONFIG_PRINT_LABEL + name,
                defaultValue, comment);
    }

    public static boolean useAlwaysPaginationForReportPreview() {
        return MESConfiguration.getMESConfiguration().getBoolean(CONFIG_PREFIX_REPORTS + "ReportPreview.useAlwaysPagination", false,
                "Use always pagination for batch/workflow report preview?");
    }
}
