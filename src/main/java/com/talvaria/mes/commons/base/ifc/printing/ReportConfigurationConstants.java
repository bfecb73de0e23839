package com.talvaria.mes.commons.base.ifc.printing;

/**
 * Property names shared by ReportConfiguration and report scripts. Input names become keys in the
 * input map and variables in the script package. Output names are read back from that package.
 */
public class ReportConfigurationConstants {

	/**
	 * A boolean value with the meaning: print the generated report to a printer
	 * 
	 * Comment: Send generated report to printer automatically, without preview.
	 * <li>Input: Boolean value
	 * <li>Default: false
	 */
	public static final String CONFIG_INPUT_PRINT = "print";
	
	/**
	 * A boolean value with the meaning: print the generated report to a printer with a print preview
	 * 
	 * <li>Input: Boolean value
	 * <li>Default: false
	 */
	public static final String CONFIG_INPUT_PRINT_WIHT_PREVIEW = "printWithPreview";

	/**
	 * The class responsible to show the viewer panel
	 * <li>Input: A VM text with the class name (with package name)
	 */
	public static final String CONFIG_INPUT_VIEWER_PANEL_CLASS = "viewerPanelClass";

	/**
	 * A boolean value with the meaning: if the print supports "Show print
	 * dialog" then show it
	 * 
	 * <li>Input: A bolean value
	 * <li>Default: false
	 */
	public static final String CONFIG_INPUT_SHOW_PRINT_DIALOG = "showPrintDialog";

	/**
	 * A text with the printer name to be used for this report.
	 * 
	 * Can be used to override the default printer for a given report type.
	 */
	public static final String CONFIG_INPUT_PRINTER = "printer";

	/**
	 * A {@link java.awt.Dimension Dimension} with the size of the viewer
	 * panel. Can be used to override the default size with a specific one.
	 */
	public static final String CONFIG_INPUT_PREVIEWER_SIZE = "previewerSize";

	/**
	 * The {@link com.datasweep.compatibility.client.Report Report} object
	 * rendered by the report printer
	 * 
	 * <ul>
	 * <li>Output: A Report object
	 * <li>Default: null
	 * </ul>
	 */
	public static final String CONFIG_OUTPUT_REPORT = "report";
	
	/**
	 * The {@link com.datasweep.compatibility.client.Response Response} object
	 * of the report printer
	 * 
	 * <ul>
	 * <li>Output: A Response object
	 * <li>Default: null
	 * </ul>
	 */
	public static final String CONFIG_OUTPUT_RESPONSE = "response";

	/**
	 * Boolean output set through setOutputPropertyPrinted and read as false when absent. This and
	 * the other CONFIG_OUTPUT_* values are also written as literals in ReportConfiguration, so a
	 * change here must be made there too.
	 */
	public static final String CONFIG_OUTPUT_PRINTED = "printed";

	/**
	 * The {@link java.util.concurrent.Future Future} for accessing
	 * {@link com.datasweep.compatibility.client.Report Report} object rendered
	 * by the report printer or for canceling the report call.
	 * <ul>
	 * <li>Output: A Future object
	 * <li>Default: null
	 * </ul>
	 */
	public static final String CONFIG_OUTPUT_FUTURE = "future";

	/**
	 * If reports should be generated in two passes.
	 */
	public static final String CONFIG_TWO_PASS_RENDERING = "twoPassRendering";

	/**
	 * If errors, warnings and information messages are to be reported to
	 * customer.
	 * 
	 */
	public static final String CONFIG_DISPLAY_MESSAGES = "showMessages";

	/**
	 * If the reports must be printed using a background thread or using the
	 * calling thread.
	 */
	public static final String CONFIG_PRINT_IN_BACKGROUND = "printInBackground";

	/**
	 * Subroutine to run before any print job runs
	 */
	public static final String CONFIG_SUBROUTINE_PRE_PROCESSING = "subroutinePreProcessing";

	/**
	 * Subroutine to run after at least one print job runs
	 */
	public static final String CONFIG_SUBROUTINE_POST_PROCESSING = "subroutinePostProcessing";

	/**
	 * Subroutine to run before every print job runs
	 */
	public static final String CONFIG_SUBROUTINE_GLOBAL_DATASET = "subroutineGlobalDataSet";

	// ----------------------------------------------------------------------
	// Dynamic configuration keys

	/**
	 * Number of labels to be printed
	 */
	public static final String LABEL_COUNT = "labelCount";

}
