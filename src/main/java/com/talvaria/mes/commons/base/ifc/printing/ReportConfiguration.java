/*
 * Collects what a report print run needs and what it yields: an ordered list of report designs
 * each paired with a subroutine name, optional pre-processing, global-data and post-processing
 * subroutine names, rendering and display flags, and two string-keyed property maps. Input
 * properties are written through typed put methods or putInputProperty and are pushed into a pnuts
 * package by setInputPropertiesToPackage. Output properties are named result slots; a slot must
 * already exist in the map, via defineOutputProperty or a typed setter, before
 * setOutputPropertiesForContext will refresh it from a context's current package. The root context
 * is taken once from the environment given at construction.
 */
package com.talvaria.mes.commons.base.ifc.printing;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.pnuts.Environment;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.commons.lang3.StringUtils;

import pnuts.lang.Context;

/**
 * Container for input and output properties for controlling the printer and other dialog windows.
 * <p>
 */
public class ReportConfiguration {

    /**
     * Design and subroutine pairs kept in insertion order; the index taken by getReportDesign and
     * getSubroutine is a position in this list, valid from 0 to size() minus 1, and any other
     * index makes the list throw.
     */
    private final List<ReportDesignSubroutine> reportDesignsSubroutine = new ArrayList<ReportDesignSubroutine>();

    private String preProcessingSubroutine = null;

    private String globalDataSubroutine = null;
    
    private String postProcessingSubroutine = null;

    private boolean twoPassRendering = false;

    /**
     * Unlike the other flags this one defaults to true, so messages are displayed unless
     * setConfigDisplayMessages(false) is called.
     */
    private boolean displayMessages = true;
    
    private boolean printInBackground = false;

    /**
     * The typed getters cast what they find here, so a value stored through putInputProperty under
     * a key such as "print", "printer" or "previewerSize" must have the matching type or be
     * absent.
     */
    private final Map<String, Object> inputProperties = new HashMap<String, Object>();

    /**
     * Only keys already present in this map are refreshed by setOutputPropertiesForContext.
     */
    private final Map<String, Object> outputProperties = new HashMap<String, Object>();

    private final Context rootContext;

    public ReportConfiguration(Environment environment) {
        // A null environment is rejected here, at construction, rather than when the root context
        // is first used.
        if (environment == null) {
            throw new IllegalArgumentException("environment must not be null");
        }
        rootContext = environment.getRootContext();
    }

    public String getPreProcessingSubroutine() {
        return preProcessingSubroutine;
    }

    public void setPreProcessingSubroutine(String preProcessingSubroutine) {
        this.preProcessingSubroutine = preProcessingSubroutine;
    }
    
    public String getGlobalDataSubroutine() {
        return globalDataSubroutine;
    }

    public void setGlobalDataSubroutine(String globalDataProcessingSubroutine) {
        this.globalDataSubroutine = globalDataProcessingSubroutine;
    }
    
    public String getPostProcessingSubroutine() {
        return postProcessingSubroutine;
    }

    public void setPostProcessingSubroutine(String postProcessingSubroutine) {
        this.postProcessingSubroutine = postProcessingSubroutine;
    }
   
    /**
     * boolean flag: print resulting report without showing the preview window
     * @return corresponding inputProperty Values, false default 
     */
    public boolean getInputPropertyPrint() {
        // An absent key yields false; a stored value must be a Boolean for the cast to succeed.
        Boolean print = (Boolean) inputProperties.get("print");
        if (print == null) {
            return false;
        }
        return print.booleanValue();
    }

    public void putInputPropertyPrint(boolean print) {
        putInputProperty("print", print);
    }
    
    /**
     * boolean flag: print resulting report and show the preview window
     * @return corresponding inputProperty Values, false default 
     */
    public boolean getInputPropertyPrintWithPreview() {
        return MesClassUtility.toBoolean(inputProperties.get("printWithPreview"), false);
    }

    public void putInputPropertyPrintWithPreview(boolean print) {
        putInputProperty("printWithPreview", print);
    }
    
    /**
     * boolean flag: show the printer dialog
     * @return corresponding inputProperty Values, false default 
     */
    public boolean getInputPropertyShowPrinterDialog() {
        return MesClassUtility.toBoolean(inputProperties.get("showPrintDialog"), false);
    }

    public void putInputPropertyShowPrinterDialog(boolean show) {
        putInputProperty("showPrintDialog", show);
    }
 
    /**
     * className to use for the Preview Panel
     * @return corresponding inputProperty Value
     */
    public String getInputPropertyViewerPanelClass() {
        return (String) inputProperties.get("viewerPanelClass");
    }

    public void putInputPropertyViewerPanelClass(String viewerPanelClass) {
        putInputProperty("viewerPanelClass", viewerPanelClass);
    }
    
    /**
     * string with the printer name
     * @return corresponding inputProperty Value
     */
    public String getInputPropertyPrinterName() {
        return (String) inputProperties.get("printer");
    }

    public void putInputPropertyPrinter(String printerName) {
        putInputProperty("printer", printerName);
    }
    
    /**
     * size for initialization
     * @return corresponding inputProperty Value
     */
    public Dimension getInputPropertyerPreviewerSize() {
        return (Dimension) inputProperties.get("previewerSize");
    }
    
    public void putInputPropertyPreviewerSize(Dimension initialSize) {
        putInputProperty("previewerSize", initialSize);
    }

    /**
     * Overwrites any earlier value for the key; every typed put method above goes through here.
     */
    public void putInputProperty(String key, Object value) {
        inputProperties.put(key, value);
    }

    public Object getInputProperty(String key) {
        return inputProperties.get(key);
    }

    public boolean getTwoPassRendering() {
        return twoPassRendering;
    }

    public void setTwoPassRendering(boolean twoPassRendering) {
        this.twoPassRendering = twoPassRendering;
    }

    public Context getRootContext() {
        return rootContext;
    }

    public ReportDesign getReportDesign(int idx) {
        return reportDesignsSubroutine.get(idx).getReportDesign();
    }

    public String getSubroutine(int idx) {
        return reportDesignsSubroutine.get(idx).getSubroutineName();
    }

    public void addReportDesignSubroutine(final ReportDesign reportDesign, final String subroutineName) {
        reportDesignsSubroutine.add(new ReportDesignSubroutine(reportDesign, subroutineName));
    }

    public void setInputPropertiesToPackage(final pnuts.lang.Package pack) {
        for (Map.Entry<String, Object> entry : inputProperties.entrySet()) {
            // Each input property becomes a package variable under its interned key, so a
            // subroutine running in that package can read names such as "print" or "printer"
            // directly.
            pack.set(entry.getKey().intern(), entry.getValue());
        }
    }

    public Map<String, Object> getOutputProperties() {
        return outputProperties;
    }

    public void setOutputPropertiesForContext(final Context context) {
        // A null context leaves every output property unchanged.
        if (context != null) {
            final pnuts.lang.Package pack = context.getCurrentPackage();
            // Replacing the value of an existing key during the keySet loop is not a structural
            // change to the HashMap, so iteration continues without a
            // ConcurrentModificationException. Keys set by the typed setters, such as "report" or
            // "printed", are refreshed too and take the package's value. Example: after
            // defineOutputProperty("count") and a subroutine that assigns count in the package,
            // getOutputProperties().get("count") holds what the package returns for count.
            for (String key : outputProperties.keySet()) {
                outputProperties.put(key, pack.get(key.intern()));
            }
        }
    }

    /**
     * @return the size of the {@link #reportDesignsSubroutine} list, that is the number of registered report designs
     */
    public int size() {
        return reportDesignsSubroutine.size();
    }

    public boolean getConfigDisplayMessages() {
        return displayMessages;
    }
    
    /**
     * boolean-Flag: Should Messages be displayed
     */
    public void setConfigDisplayMessages(final boolean displayMessages) {
        this.displayMessages = displayMessages;
    }

    /**
     * boolean-Flag: Is the print-job executed in background?
     */
    public boolean getConfigPrintInBackground() {
        return printInBackground;
    }
    
    /**
     * boolean-Flag: Should the print be executed in background?
     */
    public void setConfigPrintInBackground(final boolean printInBackground) {
        this.printInBackground = printInBackground;
    }
    
    public Report getOutputPropertyReport() {
        return (Report) outputProperties.get("report");
    }
    
    public void defineOutputProperty(String propertyName) {
        // StringUtils.isEmpty is true for both null and "", so each defined slot has a non-empty
        // name.
        if (StringUtils.isEmpty(propertyName)) {
            throw new IllegalArgumentException("Property name must not be empty");
        }
        // The null placeholder creates the slot so setOutputPropertiesForContext will pick it up;
        // redefining an existing name resets its value to null.
        outputProperties.put(propertyName, null);
    }

    public void setOutputPropertyReport(Report report) {
        outputProperties.put("report", report);
    }
    
    public boolean getOutputPropertyPrinted() {
        // Same rule as the "print" input flag: a missing entry means false, and a stored value
        // must be a Boolean.
        Boolean printed = ((Boolean) outputProperties.get("printed"));
        if (printed == null) {
            return false;
        }
        return printed.booleanValue();
    }

    public void setOutputPropertyPrinted(boolean printed) {
        outputProperties.put("printed", printed);
    }

    public Response getOutputPropertyResponse() {
        return (Response) outputProperties.get("response");
    }

    public void setOutputPropertyResponse(Response response) {
        outputProperties.put("response", response);
    }

    /**
     * Stored under "future", which has no typed getter here; callers reach it through
     * getOutputProperties().
     */
    public void setOutputPropertyFuture(final Future<ReportConfiguration> future) {
        outputProperties.put("future", future);
    }

    @Override
    public String toString() {
        // Both property maps are printed in full, so the text grows with their contents.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + "; inputProperties:" + inputProperties
                + "; outputProperties: " + outputProperties;
    }

    /**
     * Immutable pair linking one report design with the subroutine name used for it.
     */
    private static final class ReportDesignSubroutine {

        private final ReportDesign reportDesign;

        private final String subroutineName;

        ReportDesignSubroutine(final ReportDesign aReportDesign, final String aSubroutineName) {
            // The design is required, while the subroutine name may be null.
            if (aReportDesign == null) {
                throw new IllegalArgumentException("ReportDesign must not be null");
            }
            this.reportDesign = aReportDesign;
            this.subroutineName = aSubroutineName;
        }

        public ReportDesign getReportDesign() {
            return reportDesign;
        }

        public String getSubroutineName() {
            return subroutineName;
        }
    }
}
