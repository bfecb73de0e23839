/*
 * Builds label reports from a report configuration, prints them, and reprints stored label
 * reports. generateReport creates one Report per configured design and fills a dataset of global
 * variables for it. It puts the dataset, the report and the message pack into the Pnuts context
 * and runs the configured subroutines around them. joinReports then generates every report and
 * appends them all to the first one. In two-pass mode each report is generated twice so that page
 * totals and offsets are known, and the first design's reprint and logging flags are off until a
 * refresh restores them. reprint locks a stored report and swaps in a reprint renderer, restoring
 * the previous renderer afterwards.
 */
package com.talvaria.mes.commons.base.impl.printing;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsImage;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDataDefinition;
import com.datasweep.compatibility.client.ReportDataDefinitionVariable;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.ReportFilter;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Subroutine;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.ResponseHelper;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelReprintRenderer;
import com.talvaria.mes.commons.base.ifc.labeling.MESReportCustomizedPreviewUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockResult;
import com.talvaria.mes.commons.base.ifc.objectlock.IMESObjectLockService;
import com.talvaria.mes.commons.base.ifc.objectlock.ObjectLockFailureHelper;
import com.talvaria.mes.commons.base.ifc.printing.IMESLabelPrintService;
import com.talvaria.mes.commons.base.ifc.printing.ReportConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.printing.ReportPreviewHelper;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.operationalreporting.IReprintRenderer;
import com.talvaria.operationalreporting.ReportDataSet;
import com.talvaria.operationalreporting.ReportInfo;
import com.talvaria.operationalreporting.ReportToolManager;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.SimpleTimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import pnuts.lang.Context;
import pnuts.lang.Pnuts;
import pnuts.lang.PnutsException;

public class MESLabelPrintService implements IMESLabelPrintService {
	private static final Log LOGGER = LogFactory.getLog(MESLabelPrintService.class);

	/**
	 * Names under which the current dataset, report and message pack are placed in the Pnuts
	 * context package, so subroutines can read and fill them.
	 */
	private static final String CONTEXT_VAR_REPORT_DATA_SET = "reportDataSet";
	private static final String CONTEXT_VAR_REPORT = "report";
	private static final String CONTEXT_VAR_MESSAGE_PACK = "messagePack";

	public Report generateReport(final ReportConfiguration reportConfiguration, final Context pnutsContext) throws MESException, DatasweepException {
		// The time is taken once, so every report in the configuration gets the same DATETIME and
		// UTC_DATETIME_STRING values.
		final Time reportCreationTime = PCContext.getCurrentServerTime();
		final String utcTimeString = MESLabelPrintService.createUTCTimeString(reportCreationTime,
				MESDateUtility.getDateTimePattern(IMESDateFormatConfig.LABEL_DATETIME));
		// Runs once before any report is created; an empty or null subroutine name skips it.
		executeSubroutine(reportConfiguration.getPreProcessingSubroutine(), pnutsContext);
		final List<Report> reportList = new ArrayList<Report>();
		// Index i pairs getReportDesign(i) with getSubroutine(i) inside createReportDataSet.
		for (int i = 0; i < reportConfiguration.size(); i++) {
			// create report
			Report report = createReportOfDesign(reportConfiguration.getReportDesign(i));
			// create 'global' dataset and assign
			report.setReportDataSet(createReportDataSet(reportConfiguration, i, pnutsContext, report, reportCreationTime, utcTimeString));
			reportList.add(report);
		}
		// Throws "No reports defined" when the configuration has size 0.
		Report resultReport = joinReports(reportConfiguration.getTwoPassRendering(), reportList);
		// Only two-pass results are saved here, with the default access privilege; single-pass
		// results are returned unsaved.
		if(reportConfiguration.getTwoPassRendering()){
			resultReport.Save(null, null, PCContext.getDefaultAccessPrivilege());
		}
		return resultReport;
	}

	/**
	 * If the requested pattern cannot be turned into a format, the error is logged and the
	 * LABEL_DATETIME format is used instead.
	 */
	private static String createUTCTimeString(Time currentTime, MESDateUtility.DatePatternHolder datePattern) {
		DateFormat dateFormat = null;
		try {
			dateFormat = MESDateUtility.getDateTimeFormat(datePattern);
		} catch (Exception e) {
			LOGGER.error("Could not parse time pattern '"+datePattern.getPattern()+"'.", e);
			dateFormat = MESDateUtility.getDateTimeFormat(IMESDateFormatConfig.LABEL_DATETIME);
		}

		// Forces a zero-offset zone, so the string is shifted from the local DATETIME by the
		// server's offset; for example, 14:00 local at UTC+2 is formatted as 12:00.
		dateFormat.setTimeZone(new SimpleTimeZone(0, "UTC"));
		return dateFormat.format(currentTime.getCalendar().getTime());
	}

	private static Report createReportOfDesign(final ReportDesign reportDesign) throws MESException {
		final String reportDesignName = reportDesign.getReportDesignName();
		final String reportDesignRevision = reportDesign.getReportDesignRevision();
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(new StringBuilder("create report for ").append(reportDesignName).append(reportDesignRevision).toString()); //$NON-NLS-1$
		}
		// A null report becomes an MESException naming the design and revision.
		final Report report = PCContext.getFunctions().createReport(reportDesignName, reportDesignRevision);
		if (report == null) {
			throw new MESException(MessageFormat.format("Report creation failed: name {0}, revision {1}", reportDesignName, reportDesignRevision));
		}
		return report;
	}

	private static ReportDataSet createReportDataSet(final ReportConfiguration reportConfiguration, final int index, final Context pnutsContext,
			final Report report, final Time reportCreationTime, final String utcTimeString) throws MESException {
		// execute 'specific' dataset format function
		final ReportDesign currentReportDesign = reportConfiguration.getReportDesign(index);
		final ReportDataDefinition reportDataDefinition = currentReportDesign.getReportDataDefinition();

		// Order matters here: the global values come first, then the context variables, then the
		// subroutines, and the design name and revision come last. Any value a subroutine writes
		// under REPORT_DESIGN_NAME or REPORT_DESIGN_REVISION is therefore overwritten.
		final ReportDataSet dataSet = prepareGlobalDataSet(reportDataDefinition, reportCreationTime, utcTimeString);
		// These context entries are replaced on each loop iteration, so the subroutines always see
		// the report currently being built.
		addObjectToContextPackage(pnutsContext, CONTEXT_VAR_REPORT_DATA_SET, dataSet);
		addObjectToContextPackage(pnutsContext, CONTEXT_VAR_REPORT, report);
		addObjectToContextPackage(pnutsContext, CONTEXT_VAR_MESSAGE_PACK, reportDataDefinition.getMessagePack());

		// The global data subroutine runs once for every design, not once per configuration.
		executeSubroutine(reportConfiguration.getGlobalDataSubroutine(), pnutsContext);
		executeSubroutine(reportConfiguration.getSubroutine(index), pnutsContext);

		final String reportDesignName = currentReportDesign.getReportDesignName();
		final String reportDesignRevision = currentReportDesign.getReportDesignRevision();
		setGlobalVariable(reportDataDefinition, dataSet, "REPORT_DESIGN_NAME", reportDesignName);
		setGlobalVariable(reportDataDefinition, dataSet, "REPORT_DESIGN_REVISION", reportDesignRevision);

		return dataSet;
	}

	/**
	 * An empty name is a no-op and an unknown name throws. Pnuts errors are logged and rethrown
	 * with the script line and message, falling back to the nested throwable's message when the
	 * exception's own message is null.
	 */
	private static void executeSubroutine(final String subroutineName, final Context pnutsContext) throws MESException {
		if (StringUtils.isEmpty(subroutineName)) {
			return;
		}
		final Subroutine subroutine = PCContext.getFunctions().getSubroutine(subroutineName);
		if (subroutine == null) {
			throw new MESException("SubRoutine '" + subroutineName + "' does not exists.");
		}
		try {
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug(new StringBuilder("executeSubroutine ").append(subroutineName).toString()); //$NON-NLS-1$
			}
			Pnuts.eval(subroutine.getSubroutine(), pnutsContext);
		} catch (PnutsException e) {
			final StringBuilder sb = new StringBuilder(StringConstants.LINE_BREAK);
			sb.append("Evaluation of subroutine '"); //$NON-NLS-1$
			sb.append(subroutineName).append("'"); //$NON-NLS-1$
			sb.append(" has thrown an exception.").append(StringConstants.LINE_BREAK); //$NON-NLS-1$
			sb.append("Line: ").append(e.getLine()).append(StringConstants.LINE_BREAK); //$NON-NLS-1$
			String excMessage = e.getMessage();
			if (excMessage == null && e.getThrowable() != null) {
				excMessage = e.getThrowable().getMessage();
			}
			sb.append("Exc: ").append(excMessage); //$NON-NLS-1$
			LOGGER.error(sb.toString());
			throw new MESException(sb.toString(), e);
		}
	}

	private static void addObjectToContextPackage(final Context pnutsContext, final String name, final Object object) {
		pnutsContext.getCurrentPackage().set(name.intern(), object);
	}

	private static ReportDataSet prepareGlobalDataSet(final ReportDataDefinition reportDataDefinition, final Time reportCreationTime, final String utcTimeString) {
		// create dataset and fill with global data
		final ReportDataSet dataSet = PCContext.getFunctions().createReportDataSet();
		// logo production has priority
		final DsImage logo = ReportHelper.getImage("ra_report_Logo");
		// LOGO_PRODUCTION below uses this customer logo when it is found and falls back to the
		// standard logo otherwise.
		final DsImage logoProduction = ReportHelper.getImage("ra_report_CustomerLogo",false,false);
		final User user = PCContext.getFunctions().getCurrentUser();
		final String databaseUrl = DataBaseUtility.getActiveDataBaseName();
		setGlobalVariable(reportDataDefinition, dataSet, "LOGO", logo);
		setGlobalVariable(reportDataDefinition, dataSet, "LOGO_PRODUCTION", logoProduction != null ? logoProduction : logo);
		setGlobalVariable(reportDataDefinition, dataSet, "USER", user);
		// The page counters start at 0; joinReports replaces them once the page counts are known.
		setGlobalVariable(reportDataDefinition, dataSet, "PAGES_ALL", 0L);
		setGlobalVariable(reportDataDefinition, dataSet, "PAGES_OFFSET", 0L);
		setGlobalVariable(reportDataDefinition, dataSet, "DATABASE_URL", databaseUrl);
		putDateFormat(reportDataDefinition, dataSet, "DATE_FORMAT_FULL", IMESDateFormatConfig.LABEL_DATETIME);
		putDateFormat(reportDataDefinition, dataSet, "DATE_FORMAT_OF_SIGNATURE", IMESDateFormatConfig.SIGNATURE_DATE);
		setGlobalVariable(reportDataDefinition, dataSet, "DATETIME", reportCreationTime);
		setGlobalVariable(reportDataDefinition, dataSet, "UTC_DATETIME_STRING", utcTimeString);
		return dataSet;
	}

	private static void putDateFormat(final ReportDataDefinition reportDataDefinition, ReportDataSet dataSet, final String propertyName, final IMESDateFormatConfig.DataDictElementNameHolder dateFormatName) {
		final String dateTimePattern = MESDateUtility.getDateTimePattern(dateFormatName).getPattern();
		// When the configured pattern is null, the variable is left unset.
		if (dateTimePattern != null) {
			setGlobalVariable(reportDataDefinition, dataSet, propertyName, dateTimePattern);
		}
	}

	/**
	 * Sets global dataset variable only if it is defined in report definition.
	 */
	private static void setGlobalVariable(final ReportDataDefinition reportDataDefinition, final ReportDataSet dataSet, final String name, final Object value) {
		// A null definition sets nothing, and a name is set only when the definition declares it
		// and flags it as a global value.
		if (reportDataDefinition != null) {
			final ReportDataDefinitionVariable dataVar = reportDataDefinition.getReportDataDefinitionVariable(name);
			if (dataVar != null && dataVar.getGlobalValue()) {
				dataSet.setGlobalVariable(name, value);
			}
		}
	}

	/**
	 * The first report becomes the result. In two-pass mode a first pass generates each report to
	 * count its pages, and each report's PAGES_OFFSET is the total of the pages before it. For
	 * example, pages of 2, 3 and 1 give offsets 0, 2 and 5 and a PAGES_ALL of 6. In single-pass
	 * mode both values stay 0.
	 */
	private static Report joinReports(boolean twoPassRendering, List<Report> reportList) throws MESException, DatasweepException {
		if (CollectionUtility.isEmpty(reportList)) {
			throw new MESException("No reports defined");
		}
		Report result = reportList.get(0);
		Long allPages = Long.valueOf(0);
		Long offset = Long.valueOf(0);
		// The flags are switched off before any generation, and the finally block refreshes the
		// design even when generation fails.
		if (twoPassRendering) {
			// do not save
			preventSavingDuringGeneration(result);
		}
		try {
			if (twoPassRendering) {
				for (Report report : reportList) {
					// The current offset is passed before it is increased, so each report receives
					// only the pages that precede it.
					long noOfPages = getNumberOfPages(offset, report);
					allPages += noOfPages;
					offset += noOfPages;
				}
			}
			// The result report also goes through joinReport, so it is regenerated with PAGES_ALL
			// but not appended to itself.
			for (Report r : reportList) {
				joinReport(twoPassRendering, allPages, offset, result, r);
			}
		} finally {
			if (twoPassRendering) {
				restoreReportDesign(result);
			}
		}
		return result;
	}

	private static long getNumberOfPages(Long offset, final Report r) throws DatasweepException {
		// PAGES_OFFSET is set after this generation, so it only shows up in the report's second
		// generation in joinReport.
		Response response = r.generate();
		if (response.isError()) {
			throw new DatasweepException(response);
		}
		setGlobalVariable(r.getReportDataSet(), "PAGES_OFFSET", offset);
		return r.getNoOfPages();
	}

	private static void joinReport(boolean twoPassRendering, Long allPages, Long offset, Report result, Report r) throws DatasweepException {
		final ReportDataSet rReportDataSet = r.getReportDataSet();
		setGlobalVariable(rReportDataSet, "PAGES_ALL", allPages);
		// In two-pass mode PAGES_OFFSET was already set per report during the counting pass. Here
		// it would otherwise be overwritten with the final total offset.
		if (!twoPassRendering) {
			setGlobalVariable(rReportDataSet, "PAGES_OFFSET", offset);
		}
		Response gr = r.generate();
		if (gr.isError()) {
			throw new DatasweepException(gr);
		}
		// The first report is skipped, so it is not appended to itself.
		if (!result.equals(r)) {
			Response ar = result.appendReport(r);
			if (ar.isError()) {
				throw new DatasweepException(ar);
			}
		}
	}

	/**
	 * Unlike the overload above, this one checks the dataset's own variable names; a name the
	 * dataset lacks is silently ignored.
	 */
	private static void setGlobalVariable(ReportDataSet rReportDataSet, final String propertyName, final Object value) {
		if (Arrays.asList(rReportDataSet.getGlobalVariableNames()).contains(propertyName)) {
			rReportDataSet.setGlobalVariable(propertyName, value);
		}
	}

	/**
	 * Any exception while changing the design flags is wrapped in an MESException.
	 */
	private static void preventSavingDuringGeneration(final Report report) throws MESException {
		try {
			final ReportDesign reportDesign = report.getReportDesign();
			reportDesign.setReprintPossible(false);
			reportDesign.setLogExport(false);
			reportDesign.setLogPrintout(false);
			reportDesign.setLogPreview(false);
		} catch (Exception e) {
			throw new MESException(e);
		}
	}

	/**
	 * Reloads the design to undo the flag changes. Because this runs in a finally block, a failure
	 * here throws a runtime exception that replaces any exception already in flight.
	 */
	private static void restoreReportDesign(final Report result) {
		try {
			result.getReportDesign().refresh();
		} catch (Exception e) {
			throw new MESRuntimeException("Unexpected exception when refreshing report", e);
		}
	}

	@Override
	public Response printReport(final Report report, final ReportConfiguration reportConfiguration, final Context pnutsContext, final String printerName) throws MESException {
		Response response;
		// check properties
		final boolean showPrinterDialog = reportConfiguration.getInputPropertyShowPrinterDialog();
		final boolean printWithPreview = reportConfiguration.getInputPropertyPrintWithPreview();
		// get label count or default 1
		Integer labelCount = (Integer) reportConfiguration.getInputProperty("labelCount"); //$NON-NLS-1$
		if (labelCount == null) {
			labelCount = Integer.valueOf(1);
		}
		// print or print with preview
		if (printWithPreview) {
			final String className = reportConfiguration.getInputPropertyViewerPanelClass();
			if (StringUtils.isEmpty(className)) {
				// The default preview path does not use labelCount and always yields a fresh
				// Response, so no print error is reported from it.
				ReportPreviewHelper.showReportPreview(report.getDescription(), report, true, showPrinterDialog, printerName, "PlantOperationsUIMessage", "REPORT_PREVIEW",
						reportConfiguration.getInputPropertyerPreviewerSize());
				response = new Response();
			} else {
				response = MESReportCustomizedPreviewUtility.printWithPreview(report, printerName, labelCount.intValue(), showPrinterDialog, className);
			}
		} else {
			response = report.print(printerName, labelCount.intValue(), showPrinterDialog);
		}
		// log error response
		if (response.isError()) {
			// Errors are only logged; the response is still returned and the post-processing
			// subroutine still runs.
			LOGGER.error("Error while printing." + StringConstants.LINE_BREAK + response.getFirstErrorMessage()); //$NON-NLS-1$
			response.logErrors();
		}
		//execute post processing subroutine
		executeSubroutine(reportConfiguration.getPostProcessingSubroutine(), pnutsContext);
		// return result
		return response;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.printing.IMESLabelPrintService#loadLabelReport(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Report loadLabelReport(final String rguid) {
		final ReportFilter filter = PCContext.getFunctions().createReportFilter();
		// Matches GUIDs that start with rguid, so a short prefix can match several reports. The
		// first match is returned with a warning, and no match throws.
		filter.forGuidStartingEqualTo(rguid);
		List<Report> reportList = PCContext.getFunctions().getFilteredReports(filter);

		if (reportList.isEmpty()) {
			throw new MESRuntimeException("The label report with the guid " + rguid + " was not found in the database!");
		}
		if (reportList.size() > 1) {
			LOGGER.warn("The label with the guid " + rguid + " is not unique!");
		}
		return reportList.get(0);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.printing.IMESLabelPrintService#reprint(java.lang.String, java.lang.String, boolean, boolean, java.lang.String)
	 */
	@Override
	public Report reprint(String rguid, String printerName, boolean showPreview, boolean showPrintDialog, String jasperReportViewerPanelClass) throws MESPrintException {
		// The report cache is cleared before the report is loaded by GUID.
		PCContext.getFunctions().clearReportCache();
		final Report report = loadLabelReport(rguid);
		// aquire lock
		IMESObjectLockService service = ServiceFactory.getService(IMESObjectLockService.class);
		IMESObjectLockResult lockResult = service.acquireLock(report, false);
		// check locking
		if (!lockResult.isSuccessful()) {
			// If the lock cannot be acquired, a localized message is thrown and nothing is
			// printed.
			String message = ObjectLockFailureHelper.getLocalizedFailureMessage(lockResult, "ui_ObjectLocking");
			throw new MESPrintException(message);
		}
		// set report to unchanged
		ManagerSupport.markUnchanged(report);
		try {
			reprint(report, printerName, showPreview, showPrintDialog, jasperReportViewerPanelClass);
		} finally {
			// The lock is released whether or not printing succeeds.
			service.releaseLock(lockResult.getCurrentLock());
		}
		return report;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.printing.IMESLabelPrintService#reprint(com.datasweep.compatibility.client.Report, java.lang.String, boolean, boolean, java.lang.String)
	 */
	@Override
	public void reprint(Report originalLabelReport, String printerName, boolean showPreview, boolean showPrintDialog, String jasperReportViewerPanelClass)
			throws MESPrintException {
		Response response;
		MESLabelReprintRenderer reprintRenderer = new MESLabelReprintRenderer();
		ReportToolManager toolMngr = PCContext.getFunctions().getReportToolManager();
		// The previous renderer is kept so that the finally block can put it back, even when
		// printing throws.
		IReprintRenderer oldReprintRenderer = toolMngr.getReprintRenderer();
		try {
			// This must happen before rerenderReprintMarker, which throws unless an
			// MESLabelReprintRenderer is installed.
			toolMngr.setReprintRenderer(reprintRenderer);
			// count the reprints of the original report
			reprintRenderer.computeNumberOfReprints(originalLabelReport);
			// set current values
			rerenderReprintMarker(originalLabelReport);
			// reprint report
			if (showPreview) {
				response = MESReportCustomizedPreviewUtility.printWithPreview(originalLabelReport, printerName, showPrintDialog, jasperReportViewerPanelClass);
			} else {
				response = originalLabelReport.print(printerName, showPrintDialog);
			}
			if (response.isError()) {
				// An error response is turned into an MESPrintException, after the renderer has
				// been restored in the finally block.
				throw ResponseHelper.createMESPrintException(response);
			}
		} finally {
			toolMngr.setReprintRenderer(oldReprintRenderer);
		}
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.printing.IMESLabelPrintService#rerenderReprintMarker(com.datasweep.compatibility.client.Report)
	 */
	@Override
	public void rerenderReprintMarker(final Report report) {
		// Not persistant? No re-rendering possible
		if (!report.isPersistent()) {
			return;
		}
		// Re-rendering not activated?
		boolean isMarkedAsReprint;
		try {
			isMarkedAsReprint = report.getReportDesign().getMarkAsReprint();
		} catch (Exception e) {
			throw new MESRuntimeException(e);
		}
		if (!isMarkedAsReprint) {
			return;
		}
		// get the current 'reprintRenderer' object
		IReprintRenderer rendererAsObject = PCContext.getFunctions().getReportToolManager().getReprintRenderer();
		if (!(rendererAsObject instanceof MESLabelReprintRenderer)) {
			throw new MESRuntimeException("'reprintRenderer' is not an instance of class 'MESLabelReprintRenderer'!");
		}
		HashMap<String, Object> reprintParameter = rendererAsObject.getParameters();
		if (reprintParameter == null) {
			// When the renderer has no map, a new one is used for this call only; it is not stored
			// back in the renderer.
			reprintParameter = new HashMap<String, Object>();
		}
		// Prepare required reprint data
		reprintParameter.put("CURRENTSTATION", report.getRuntimeStation());
		reprintParameter.put("TIMESTAMP", PCContext.getCurrentServerTime());
		reprintParameter.put("CURRENTUSER", report.getCurrentUser());
		reprintParameter.put("CURRENTLOCALE", report.getLocale());
		reprintParameter.put("GUID", report.getGuid());
		ReportInfo reportInfo = report.getReportInfo();
		// And use the given renderer for this
		try {
			PCContext.getFunctions().getReportToolManager().generateReprint(reportInfo, reprintParameter);
		} catch (Exception e) {
			throw new MESRuntimeException("Failed to reprint label report", e);
		}
	}

}
