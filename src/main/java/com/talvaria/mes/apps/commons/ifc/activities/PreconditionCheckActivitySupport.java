/*
 * Publishes the default report and label printer names and the automatic-printing flags, read from
 * ReportAndLabelConfiguration, as four activity outputs. outputDescriptors declares exactly those
 * four items, and doWork fills them and returns an empty Response. A subclass can extend both,
 * appending these descriptors to its own and merging this Response into its result.
 */
package com.talvaria.mes.apps.commons.ifc.activities;

import com.datasweep.compatibility.client.Response;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.ActivitySupport;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;

public class PreconditionCheckActivitySupport extends ActivitySupport {

    private static final String OUTPUT_DEFAULT_REPORT_PRINTER = "defaultReportPrinter";
    private static final String OUTPUT_DEFAULT_LABEL_PRINTER = "defaultLabelPrinter";
    private static final String OUTPUT_AUTO_PRINT_REPORT = "autoPrintReport";
    private static final String OUTPUT_AUTO_PRINT_LABEL = "autoPrintLabel";
    
    public String getActivityDescription()
    {
        return "Activity to check general conditions for workflows.";
    }

    /**
     * Names and types here must match the values set in doWork: two String printer names and two
     * Boolean flags.
     */
    public ItemDescriptor[] outputDescriptors()
    {
        return new ItemDescriptor[]{
            ItemDescriptor.createItemDescriptor(getClass(), OUTPUT_DEFAULT_REPORT_PRINTER, String.class,  new Object[] { "shortDescription","The default printer name used for reports" }),
            ItemDescriptor.createItemDescriptor(getClass(), OUTPUT_DEFAULT_LABEL_PRINTER, String.class, new Object[] { "shortDescription","The default printer name used for labels"}),
            ItemDescriptor.createItemDescriptor(getClass(), OUTPUT_AUTO_PRINT_REPORT, Boolean.class, new Object[] { "shortDescription","Indicates if reports are printed automatically without preview"}),
            ItemDescriptor.createItemDescriptor(getClass(), OUTPUT_AUTO_PRINT_LABEL, Boolean.class, new Object[] { "shortDescription","Indicates if labels are printed automatically without preview"})
        };
    }

    protected Response doWork()
    {
        Response res = new Response();
        // Values are read from the shared configuration on every run, so changes made between runs
        // show up in the next outputs.
        setOutputItem(OUTPUT_DEFAULT_REPORT_PRINTER, ReportAndLabelConfiguration.getDefaultPrinterReport());
        setOutputItem(OUTPUT_DEFAULT_LABEL_PRINTER, ReportAndLabelConfiguration.getDefaultPrinterLabel());
        setOutputItem(OUTPUT_AUTO_PRINT_REPORT, ReportAndLabelConfiguration.getAutoPrintReport());
        setOutputItem(OUTPUT_AUTO_PRINT_LABEL, ReportAndLabelConfiguration.getAutoPrintLabel());
     
        // No check happens here, so the returned Response never carries errors.
        return res;
    }
}
