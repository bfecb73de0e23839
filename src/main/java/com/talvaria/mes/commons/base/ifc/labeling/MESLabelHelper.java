package com.talvaria.mes.commons.base.ifc.labeling;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReport;
import com.talvaria.mes.commons.base.ifc.printing.IMESLabelPrintService;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.IObjectNameLocalizationProvider;
import com.talvaria.mes.commons.base.ifc.utility.IObjectTypeLocalizationProvider;
import com.talvaria.mes.commons.base.ifc.utility.Sequence;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The MESLabelHelper is a utility class for loading and reprinting labels.<br>
 * Reprints are sent to the configured default label printer.
 */
@SuppressWarnings({"squid:S1220", "squid:S1199", "squid:S3400"})
public class MESLabelHelper {

	private static final Log LOGGER = LogFactory.getLog(MESLabelHelper.class);
	static final String CONFIG_PREFIX_LABELS = "LabelDesign/";

	static final String CONFIG_JASPER_REPORT_VIEWER_PANEL_CLASS = "jasperReportViewerPanelClass";

	private static final String PEC_EXCEPTION_MESSAGE_PACK_NAME = "pec_ExceptionMessage";

	private static final String MESLABEL_SEQUENCE = "MESLabelSequence";

	/** Used class for preview */
	private static String jasperReportViewPanelClass = null;
	// Set to true even when the check fails. The error is reported once, and after that the
	// configured class name is returned unchecked.
	private static boolean configurationChecked = false;

	static {
		// Runs when the class is first initialized, so each provider is registered once per class
		// loader.
		registerLocalizationSupport();
	}

	private MESLabelHelper() {
		//Utility class should not be instantiated - only static methods
		throw new MESRuntimeException("MESLabelHelper is a utility class!");
	}

	/**
	 * Re-renders the "Reprint"-Marker on the given report.
	 *
	 * @param originalReport the report to re-render the marker on
	 */
	public static void rerenderReprintMarker(Report originalReport) {
		ServiceFactory.getService(IMESLabelPrintService.class).rerenderReprintMarker(originalReport);
	}


	/**
	 * Reprint the original Label for a given report.
	 *
	 * @param originalReport		The report whose original GUID is used as source report
	 * @param doPreview				Indicates if Preview should be initiated.
	 * @param doPrintingTasks		Indicates if the print dialog should be shown
	 * @param previewClass          Class of Preview tool
	 * @param outParam              Additional data, only used in the error message
	 */
	public static void reprintLabel(final Report originalReport, boolean doPreview, boolean doPrintingTasks, String previewClass, Object outParam) throws MESPrintException {
		if (originalReport == null) {
			// A null report fails with a runtime exception rather than MESPrintException. outParam
			// only adds detail to the message.
			throw new MESRuntimeException("Label print failed: Report is null "+outParam);
		}

		// The original GUID is used, so reprinting a reprint still refers back to the first
		// printed label.
		reprint(originalReport.getOriginalGuid(), doPreview, doPrintingTasks, previewClass);
	}

	/**
	 * Reprints the report with the given GUID on the configured default label printer.
	 *
	 * @param originalGuid			The GUID of the report that is used as source report
	 * @param doPreview				Indicates if Preview should be initiated.
	 * @param doPrintingTasks		Indicates if the print dialog should be shown
	 * @param previewClass          Class of Preview tool
	 */
	public static Report reprint(String originalGuid, boolean doPreview, boolean doPrintingTasks, String previewClass) throws  MESPrintException {
		// The default label printer is read on every call, so configuration changes take effect
		// without a restart.
		String designatedPrinterLabel = ReportAndLabelConfiguration.getDefaultPrinterLabel();
		return ServiceFactory.getService(IMESLabelPrintService.class).
				reprint(originalGuid, designatedPrinterLabel, doPreview, doPrintingTasks, previewClass);
	}

	public static Report loadLabel(String originalGuid) {
		return ServiceFactory.getService(IMESLabelPrintService.class).loadLabelReport(originalGuid);
	}

	/**
	 * Create a unique ID for the label to be used in a business way
	 */
	public static String createLabelID() {
		// Each call draws the next value from the named sequence, so IDs are not reused across
		// calls.
		return new Sequence.Builder(MESLABEL_SEQUENCE, 8).build().getNextValue();
	}

	// Calling this empty method forces class initialization, which runs the static registration
	// above.
	public static void initialize() {
		//do nothing
	}

	/**
	 * Registers the localization providers for reports
	 */
	private static void registerLocalizationSupport() {
		ExtendedBeanUtility.registerObjectLocalizationProvider(new ReportTypeLocalizationSupport());
		ExtendedBeanUtility.registerObjectLocalizationProvider(new ReportLocalizationSupport());
	}

	private static class ReportLocalizationSupport implements IObjectNameLocalizationProvider {
		@Override
		public String getLocalizedObjectName(Object bean) {
			if (bean instanceof Report) {
				return getLocalizedObject((Report) bean);
			} else {
				// Any bean that is not a Report gets null here.
				return null;
			}
		}

		private static String getLocalizedObject(Report report) {
			final String localizedObjectName;
			final String resourceName = "DataDictionary_Default_Report";
			final String messageId;
			final Object[] parameters;
			// Without a label type, the dispensing text with name and key is used; otherwise the
			// sublot text also adds label ID and identifier. The parameter order must match the
			// message placeholders.
			if (MESNamedUDAReport.getLabelTypeAsMeaning(report) == null) {
				messageId = "reportDispensing_Label";
				parameters = new Object[]{report.getName(), report.getKey()};
			} else {
				messageId = "reportSublotLabel_Label";
				parameters = new Object[]{report.getName(), report.getKey(), MESNamedUDAReport.getLabelId(report),
						MESNamedUDAReport.getLabelIdentifier(report)};
			}
			localizedObjectName = I18nMessageUtility.getLocalizedMessage(resourceName, messageId, parameters);
			return localizedObjectName;
		}

	}

	private static class ReportTypeLocalizationSupport implements IObjectTypeLocalizationProvider {
		@Override
		public String getLocalizedObjectTypeName(Object bean) {
			if (bean instanceof Report) {
				return getLocalizedObjectType((Report) bean);
			} else {
				return null;
			}
		}

		private static String getLocalizedObjectType(Report report) {
			final IMESChoiceElement labelTypeElement = MESNamedUDAReport.getLabelType(report);
			final String objectTypeLocalizedName;
			// Reports without a label type fall back to the fixed dispensing type name.
			if (labelTypeElement == null) {
				objectTypeLocalizedName = I18nMessageUtility.getLocalizedMessage("DataDictionary_Default_Report",
						"reportTypeDispensing_Label");
			} else {
				objectTypeLocalizedName = labelTypeElement.getLocalizedMessage();
			}

			return objectTypeLocalizedName;
		}
	}

	public static String getJasperReportViewerPanelClass() {
		if (!configurationChecked) {
			final String className = CONFIG_PREFIX_LABELS
					+ CONFIG_JASPER_REPORT_VIEWER_PANEL_CLASS;
			final String defaultClass = MESJasperReportViewerPanel.class.getName();
			// Falls back to MESJasperReportViewerPanel when no class is configured.
			jasperReportViewPanelClass = MESConfiguration.getMESConfiguration().getString(className, defaultClass,
					"sub-class of MESJasperReportViewerPanel to be used to show the preview.");

			if (!MESReportToolViewer.checkReportsViewerPanelClass(jasperReportViewPanelClass)) {
				LOGGER.error("Bad Configuration for jasper report viewer panel: " + jasperReportViewPanelClass);
				final String errorMsg = I18nMessageUtility.getLocalizedMessage(PEC_EXCEPTION_MESSAGE_PACK_NAME,
						"badConfigReportViewerPanelClass_Msg", new Object[]{jasperReportViewPanelClass});
				IExceptionHandler exHandler = ServiceFactory.getService(IExceptionHandler.class);
				// An invalid class is only reported. The bad name is still stored and returned.
				exHandler.handleError(errorMsg, null, null, -1, null);
			}
			configurationChecked = true;
		}

		return jasperReportViewPanelClass;
	}
}
