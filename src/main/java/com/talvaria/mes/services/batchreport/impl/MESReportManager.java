/*
 * Compiles, caches, fills and previews JasperReports batch-report designs, and moves their layouts
 * between JRXML files and the layout XML stored on the design. To build a report, the code wraps
 * the design and collects compiled subreports recursively, keyed by subreport variable name. It
 * then merges in the caller's subreport map and adds default parameters. Next it gets the compiled
 * main report from the compiled-report manager, compiling and saving it when missing and retrying
 * once. Filling can use a swap-file virtualizer, and the result is a MESReport carrying the swap
 * data. The Pnuts methods turn thrown MES exceptions into Response objects, and the
 * compiled-report manager is a lazily created singleton in FieldHolder.
 */
package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReportDesign;
import com.talvaria.mes.commons.base.ifc.printing.JasperComponentOrientationAdapter;
import com.talvaria.mes.commons.base.ifc.printing.MESBaseReportManager;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.batchreport.ifc.IMESCompiledReportManager;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.IMESReportDesign;
import com.talvaria.mes.services.batchreport.ifc.IMESReportManager;
import com.talvaria.mes.services.batchreport.ifc.MESTempFileUtil;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiled;
import com.talvaria.operationalreporting.ReportLayoutInfo;
import com.talvaria.operationalreporting.ReportToolViewer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.fill.JRAbstractLRUVirtualizer;
import net.sf.jasperreports.engine.fill.JRSwapFileVirtualizer;
import net.sf.jasperreports.engine.util.JRConcurrentSwapFile;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

public class MESReportManager extends MESBaseReportManager implements IMESReportManager{
	private static final Log LOGGER = LogFactory.getLog(MESReportManager.class);
	
	/**
	 * Boolean.getBoolean reads the system property, so the virtualizer is on unless
	 * DoNotUseVirtualizerInReporting is "true". The flag is read once at class load, so changing
	 * the property later has no effect.
	 */
	private static final boolean USE_VIRTUALIZER = !Boolean.getBoolean("DoNotUseVirtualizerInReporting");
	
	@Override
	public IMESReportDesign getMESReportDesign(String reportDesignName, String revision) {
		ReportDesign reportDesign = getReportDesign(reportDesignName, revision);
		// The wrapper is returned without calling destruct, unlike the wrappers the other methods
		// here create and destruct themselves.
		return new MESReportDesign(reportDesign);
	}

	/**
	 * jasperParameterMap is changed in place, because fillReportWithData adds the bundle, locale,
	 * pagination and virtualizer entries to it.
	 */
	private IMESReport createReportFromDataSourceAndSubreports(JRDataSource jrDataSource, ReportDesign mainReportDesign,
			final Map<String, Object> jasperParameterMap, boolean ignorePagination, 
			List<DsMessages> additionalMessagePacks) throws MESException {
		
		// This either returns a compiled report or throws MESRuntimeException after two failed
		// attempts; it never returns null.
		JasperReport mainJR = getCompiledReport(mainReportDesign);
		ResourceBundle rrb = buildResourceBundle(mainReportDesign, additionalMessagePacks);

		Pair<JasperPrint, SwapDataInfo> pair = fillReportWithData(mainJR, jasperParameterMap, jrDataSource, rrb, ignorePagination);
		JasperPrint jasperPrint = pair.getFirst();
		// Orientation is adapted on the filled print, before it is wrapped, so every consumer of
		// the MESReport sees the adjusted components.
		JasperComponentOrientationAdapter.adaptToConfiguredComponentOrientation(jasperPrint);
		MESReport mesReport = new MESReport(jasperPrint, mainReportDesign);
		// The swap data is null when the virtualizer is off; otherwise it holds the virtualizer
		// and its temp directory with the report.
		mesReport.setSwapDataInfo(pair.getSecond());
		return mesReport;
	}

	/** {@inheritDoc} */
	@Override 
	public IMESReport createReportFromDataSource(JRDataSource jrDataSource, ReportDesign mainReportDesign, 
			boolean ignorePagination, Map<String, Object> jasperSubreportsMap) throws MESException {
		// Delegates with no additional message packs.
		return createReportFromDataSource(jrDataSource, mainReportDesign, ignorePagination, jasperSubreportsMap, null);
	}

	/** {@inheritDoc} */
	@Override 
	public IMESReport createReportFromDataSource(JRDataSource jrDataSource, ReportDesign mainReportDesign, 
		boolean ignorePagination, Map<String, Object> jasperSubreportsMap, 
		List<DsMessages> additionalMessagePacks) throws MESException {

		// The try-with-resources measures the whole build at TRACE level, and closing the utility
		// ends the measurement.
		try (AutoTimeMeasurementUtility util = new AutoTimeMeasurementUtility("creating batch-report from data-sourc", Level.TRACE)) {
			MESReportDesign mesReportDesign = new MESReportDesign(mainReportDesign);
			Map<String, Object> specificSubreportsMap = new HashMap<>();
			// Discovered subreports go in first and the caller's map is put over them, so on a
			// shared key the caller wins. For example, if both maps contain SUB_A, the caller's
			// value is kept.
			specificSubreportsMap.putAll(findCompiledSubreportDesigns(mesReportDesign));
			
			if (jasperSubreportsMap != null) {
				specificSubreportsMap.putAll(jasperSubreportsMap);
			}

			// Default parameters go into the same map that later becomes the Jasper parameter map.
			mesReportDesign.addDefaultParameters(specificSubreportsMap);
			// Only the wrapper is destructed; the raw mainReportDesign is still used below for
			// compiling and for the resource bundle.
			mesReportDesign.destruct();
			return createReportFromDataSourceAndSubreports(jrDataSource, mainReportDesign, specificSubreportsMap,
							ignorePagination, additionalMessagePacks);
		}
	}
	
	/** {@inheritDoc} */
	@Override 
	public Map<String, JasperReport> getSpecificSubreportsMap(List<ReportDesign> specificSubreports) { 
		// A null list gives an immutable empty map, so callers must not put entries into it.
		if (specificSubreports == null) { 
			return Collections.emptyMap();		
		} else {
			Map<String, JasperReport> parameterMapWithSubreports = new HashMap<>();
			for (ReportDesign subreportDesign : specificSubreports) { 
				// Nested subreports are scanned only when this subreport has a variable name and
				// compiles; otherwise it is skipped together with its children. A later subreport
				// with the same variable name replaces an earlier entry.
				boolean added = addCompiledReportOfSubreportDesign(subreportDesign, parameterMapWithSubreports);

				if (added) {
					addCompiledReportsOfNestedSubreportDesign(subreportDesign, parameterMapWithSubreports);	
				}
			}

			return parameterMapWithSubreports;
		}
	}
	
	/** 
	 * Add the compiled report of a specific subreport to a given map containing subreport variable names mapped to
	 * their compiled JasperReport.  
	 * 
	 * @param subreportDesign the report design to be added to the parameterMap.
	 * @param parameterMapWithSubreports the target map to add the compiled contents to.
	 */
	private boolean addCompiledReportOfSubreportDesign(ReportDesign subreportDesign, 
			Map<String, JasperReport> parameterMapWithSubreports) { 
		String subReportVariableName = MESNamedUDAReportDesign.getSubReportVariableName(subreportDesign);
		// Returning false here tells getSpecificSubreportsMap not to scan this design's nested
		// subreports.
		if (subReportVariableName == null) { 
			LOGGER.warn("Subreport <" + subreportDesign.getName() + "> has no subreport variable name assigned");
			return false;
		} else { 
			JasperReport compiledSubreport;
			try {
				// Catching RuntimeException also covers the MESRuntimeException that
				// getCompiledReport throws after its retries.
				compiledSubreport = getCompiledReport(subreportDesign);
			} catch (MESException | RuntimeException e) {
				// skip subreports that cannot be compiled
				LOGGER.warn("Error when compiling report design: " + subreportDesign.toString(), e);
				return false;
			}

			if (LOGGER.isInfoEnabled()) LOGGER.info("Added specific subreport <" + subreportDesign.getName() + "> " + "with parameter name <" + subReportVariableName + ">");
			
			// put compiled subreport in subreport map with subreport variable name as key 
			parameterMapWithSubreports.put(subReportVariableName, compiledSubreport);
			
			return true;
		}
	}
	
	/** 
	 * Add the compiled report of a nested subreport to a given map containing subreport variable names mapped to
	 * their compiled JasperReport - determine the nested subreports from the given report design.
	 * 
	 * @param subreportDesign the report design to be added to the parameterMap.
	 * @param parameterMapWithSubreports the target map to add the compiled contents to.
	 */
	private boolean addCompiledReportsOfNestedSubreportDesign(ReportDesign subreportDesign, 
			Map<String, JasperReport> parameterMapWithSubreports) { 

		IMESReportDesign mesReportDesign = new MESReportDesign(subreportDesign);
		// The recursive search reaches nested subreports at any depth below this design.
		Map<String, JasperReport> nestedSubreports = findCompiledSubreportDesigns(mesReportDesign);

		if (!CollectionUtility.isEmpty(nestedSubreports)) {
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("adding nested subreports for " + mesReportDesign.getName());
			}
			// Nested entries replace any entries already in the map that have the same variable
			// name.
			parameterMapWithSubreports.putAll(nestedSubreports);		
		}

		// The wrapper is destructed whether or not anything was added.
		mesReportDesign.destruct();
		
		return true;
	}


	/** {@inheritDoc} */
	@Override 
	public List<DsMessages> getSpecificSubreportsMessagePacks(List<ReportDesign> specificSubreports) { 
		// A null list gives an immutable empty list.
		if (specificSubreports == null) { 
			return Collections.emptyList();		
		} else {
			List<DsMessages> subreportsMessagePacks = new ArrayList<>();
			for (ReportDesign subreportDesign : specificSubreports) { 
				IMESReportDesign mesSubreportDesign = new MESReportDesign(subreportDesign);
				DsMessages subReportMessagePack = mesSubreportDesign.getMessagePack();
				// Designs without a message pack add nothing, and the packs keep the order of the
				// input list.
				if (subReportMessagePack != null) { 
					subreportsMessagePacks.add(subReportMessagePack);
				}
				mesSubreportDesign.destruct();
			}
			return subreportsMessagePacks;
		}
	}
	
	/**
	 * Binds the exception to the design in a client Error, so Pnuts callers receive the failure as
	 * a Response instead of an exception.
	 */
	private Response createResponseFromException(Exception ex, ReportDesign rptDesign) { 
		com.datasweep.compatibility.client.Error error = new com.datasweep.compatibility.client.Error(rptDesign, ex);
		return new Response(error);
	}
	
	/**
	 * Overrides the base-class hook that prepares a design. A failure in style-template processing
	 * becomes an MESException whose localized message names the design.
	 */
	@Override
	protected void processDesignBeforeCompile(JasperDesign jasperDesign) throws MESException {
		try {  
			JasperStyleTemplateUtil.processDesignBeforeCompile(jasperDesign);
		} catch (JRException e) {
			String msg = ExtendedBeanUtility.getErrorMessage(
					"ProcessingReportDesignFailed_ErrorMsg", new String[]{jasperDesign.getName(), e.getLocalizedMessage()});
			LOGGER.error(msg, e);
			throw new MESException(msg, e);
		}
	}

	// the two workers recursively add subreports of any nesting depth
	private void findCompiledSubreportDesigns(IMESReportDesign superRD, Map<String, JasperReport> subReportMap) {
		List<ReportDesign> subreportDesigns = superRD.getSubReports();
		// A design with no subreports, null or empty, ends this branch of the recursion.
		if (CollectionUtility.isEmpty(subreportDesigns)) {
			return;
		}
		for (ReportDesign subreportDesign : subreportDesigns) {
			// This and addCompiledReportsOfSubreportDesign call each other, so each compiled
			// subreport's own subreports are scanned in turn.
			addCompiledReportsOfSubreportDesign(subreportDesign, subReportMap) ;
    	}
	}

	private void addCompiledReportsOfSubreportDesign(ReportDesign subreportDesign, 
			Map<String, JasperReport> subReportMap) {
    	IMESReportDesign mesSubreportDesign = new MESReportDesign(subreportDesign);
    	String subReportVariableName = mesSubreportDesign.getSubReportVariableName();
    	if (subReportVariableName == null) { 
			LOGGER.warn("Subreport <" + subreportDesign.getName() + "> has no subreport variable name assigned");
			return;
		} else {
			JasperReport compiledSubreport;
			try {
				// A compile failure is logged and skips this subreport and its descendants, while
				// its siblings are still processed by the caller's loop.
				compiledSubreport = getCompiledReport(subreportDesign);
			} catch (MESException | RuntimeException e) {
				// ignore the missing subreport in this case
				LOGGER.warn("Error when compiling report design: " + subreportDesign.toString(), e);
				mesSubreportDesign.destruct();
				return;
			}

			if (LOGGER.isInfoEnabled()) LOGGER.info("Added subreport <" + subreportDesign.getName() + "> " + "with parameter name <" + subReportVariableName + ">");
			// The entry is put before recursing. If a child uses the same variable name as its
			// parent, the child's compiled report overwrites the parent's.
			subReportMap.put(subReportVariableName, compiledSubreport);
			findCompiledSubreportDesigns(mesSubreportDesign, subReportMap);
		}
		mesSubreportDesign.destruct();
	}
	
	private Map<String, JasperReport> findCompiledSubreportDesigns(IMESReportDesign superRD) {
		// Each top-level search starts from a fresh map.
		Map<String, JasperReport> subReportMap = new HashMap<>(); 	
		findCompiledSubreportDesigns(superRD, subReportMap);
    	return subReportMap;
	}
	
	private Pair<JasperPrint, SwapDataInfo> fillReportWithData(JasperReport jr, Map<String, Object> jasperParameterMap, 
			JRDataSource jrDataSource, ResourceBundle rrb, boolean ignorePagination) throws MESException {
		JasperPrint jasperPrint;

		// These keys are JasperReports built-in parameter names for the message bundle, the locale
		// and pagination.
		jasperParameterMap.put("REPORT_RESOURCE_BUNDLE", rrb);
		jasperParameterMap.put("REPORT_LOCALE", rrb.getLocale());
		jasperParameterMap.put("IS_IGNORE_PAGINATION", ignorePagination);
		
		// unless disabled, filled pages are swapped to a temporary directory by a virtualizer
		JRAbstractLRUVirtualizer virtualizer;
		File tmpDir;
		if (USE_VIRTUALIZER) {
			// Swap files go into a temporary directory obtained with the prefix JRSwap.
			tmpDir = MESTempFileUtil.getTmpDir("JRSwap");
			virtualizer = createVirtualizer(tmpDir);
			// Passed as REPORT_VIRTUALIZER, so during filling pages beyond the in-memory limit are
			// written to the swap file.
			jasperParameterMap.put("REPORT_VIRTUALIZER", virtualizer);
		} else {
			virtualizer = null;
			tmpDir = null;
		}
		try {
			// Without a data source, the two-argument fillReport is used, and it receives only the
			// parameter map.
			if (jrDataSource != null) {
				jasperPrint = JasperFillManager.fillReport(jr, jasperParameterMap,
								jrDataSource);
			} else {
				jasperPrint = JasperFillManager.fillReport(jr,
								jasperParameterMap);
			}
		} catch (JRException | JRRuntimeException e) {
			String msg = ExtendedBeanUtility.getErrorMessage(
					"FillingReportDesignWithDataFailed_ErrorMsg", new String[]{jr.getName(), e.getLocalizedMessage()});
			LOGGER.error(msg, e);
			throw new MESException(msg, e);
		}
		// Swap data is returned only when a virtualizer was created, so the caller can tie its
		// cleanup to the report.
		SwapDataInfo swapDataInfo = (virtualizer == null ? null : new SwapDataInfo(virtualizer, tmpDir));
		return new Pair<>(jasperPrint, swapDataInfo);
	}

	private JRAbstractLRUVirtualizer createVirtualizer(File tmpDir) {
		String tmpDirPath = tmpDir.getAbsolutePath();
		// The 1024 value is used both as the swap file block size and as its minimum growth count.
		int maxContent = 1024;
		JRConcurrentSwapFile swapFile = new JRConcurrentSwapFile(tmpDirPath, maxContent, maxContent);
		// The virtualizer keeps at most two pages in memory. It is passed true as swap owner, so
		// it owns the swap file.
		JRAbstractLRUVirtualizer virtualizer = new JRSwapFileVirtualizer(2, swapFile, true);
		return virtualizer;
	}

	private ReportLayoutInfo getReportLayout(ReportDesign designToImport) {
		// Reflection is used to call getReportLayout on the design, and the result is cast to
		// ReportLayoutInfo.
		return (ReportLayoutInfo) ReflectionUtility.callMethod(designToImport, "getReportLayout");
	}

	private void setReportLayout(ReportDesign designToImport, ReportLayoutInfo reportLayoutInfo) {
		ReflectionUtility.callMethod(designToImport, "setReportLayout", 
				new Class[] {ReportLayoutInfo.class}, new Object[] {reportLayoutInfo});
	}

	/**
	 * Loads the JRXML and asks the user when the layout name differs from the design. It then
	 * re-serializes and normalizes the loaded design and writes the layout back only if the XML
	 * changed.
	 */
	protected void importReportDesign(String fileName, ReportDesign designToImport) throws MESException {
		JasperDesign jd = null;
		ReportLayoutInfo rptLayoutInfo = null;

		try {
			jd = JRXmlLoader.load(fileName);
			rptLayoutInfo = getReportLayout(designToImport);
			boolean importAccepted = checkLayoutName(designToImport, jd.getName());
			// A declined import returns quietly, with no change and no error.
			if (!importAccepted) {
				return;
			}
			updateLayoutIfChangedAfterImport(rptLayoutInfo, jd);
			// The changed flag is set only by updateLayoutIfChangedAfterImport, so an import with
			// identical normalized XML writes nothing.
			if (rptLayoutInfo.hasChanged()) {
				setReportLayout(designToImport, rptLayoutInfo);
			}
		} catch (JRException e) {
			// Only JRException is wrapped; the message holds the file name and the parser message,
			// separated by a blank line.
			String msg = "Error when importing report-design from "
					+ fileName + StringConstants.LINE_BREAK
					+ StringConstants.LINE_BREAK + e.getMessage();
			LOGGER.error(msg);
			throw new MESException(msg);
		}
	}

	private boolean checkLayoutName(ReportDesign designToImport, String layoutName) {
		String reportDesignName = designToImport.toString();
		// Equal names accept without asking. Otherwise the exception handler asks the user, and an
		// answer of 0 means import anyway. For example, layout A against design B raises the
		// question, and an answer of 1 returns false.
		if(layoutName.equals(reportDesignName))
			return true;
		IExceptionHandler exceptionHandler = getExceptionHandler();
		String title = "Layout name is different to the report design name";
		String message = "Layout name '" + layoutName + 
				"' is different to the report design name '" + reportDesignName + "'."  
				+ StringConstants.LINE_BREAK + StringConstants.LINE_BREAK + "Import anyway?";
		int result = exceptionHandler.handleQuestion(
				message,
				title,
				null, 0, null);
		if(result == 0)
			return true;
		return false;
	}

	/**
	 * Exports the stored layout XML. Non-empty XML is normalized and written as text, and the
	 * parsed design is used only to export its style templates next to the file. Empty XML gives
	 * an empty design, which is serialized instead.
	 */
	protected void exportReportDesign(File exportFile, ReportDesign designToExport) throws MESException {
		String xmlUnwanted = null;
		MESReportDesign mesReportDesign = null;

		mesReportDesign = new MESReportDesign(designToExport);
		String reportDesignName = designToExport.getReportDesignName();
		ReportLayoutInfo rptLayoutInfo = mesReportDesign.getReportLayout();
		String reportDescription = rptLayoutInfo.getReportDescription();
		String xmlOrigin = rptLayoutInfo.getReportAsXml();
		if (xmlOrigin.equals("")) {
			xmlUnwanted = null;
		} else {
			xmlUnwanted = adaptReportDesignTags(xmlOrigin);
		}
		// A null text makes convertStringToDesign build an empty design named after the
		// description.
		JasperDesign jd = convertStringToDesign(xmlUnwanted, reportDesignName, reportDescription);

		// Style templates are written to the export file's parent directory in both branches.
		JasperStyleTemplateUtil.storeTemplatesOnLocalFileSystem(jd, exportFile.getParentFile());

		String pathName = exportFile.getPath();
		
		// A null text means no stored XML, so the empty JasperDesign is serialized; otherwise the
		// normalized text is written as it is.
		if (xmlUnwanted == null) {
			writeReportToXmlFile(pathName, reportDesignName, jd);
		} else {
			writeReportToXmlFile(pathName, reportDesignName, xmlUnwanted);
		}
		mesReportDesign.destruct();
	}

	/**
	 * Removes quotes placed directly inside template elements and deletes uuid attributes made of
	 * five hyphen-separated word groups. For example, <template>"styles.jrtx"</template> becomes
	 * <template>styles.jrtx</template>. Import comparison and export both use it, so differing
	 * uuids do not count as changes.
	 */
	private String adaptReportDesignTags(String originalXMLOfReportDesign) {
		
		String xmlUnwanted;
		xmlUnwanted = originalXMLOfReportDesign.replace(
				"<template>\"", "<template>");
		
		xmlUnwanted = xmlUnwanted.replace(
				"\"</template>", "</template>");
				
		xmlUnwanted = xmlUnwanted.replaceAll(
				" uuid=\"\\w*-\\w*-\\w*-\\w*-\\w*\"", "");
		return xmlUnwanted;
	}

	private void writeReportToXmlFile(String pathName, String reportDesignName,
			JasperDesign jd) throws MESException {
		try {
			JasperCompileManager.writeReportToXmlFile(jd, pathName);
		} catch (JRException e) {
			String msg = ExtendedBeanUtility.getErrorMessage(
					"ExportingReportDesignFailed_ErrorMsg", new String[]{reportDesignName, e.getLocalizedMessage()});
			LOGGER.error(msg);
			throw new MESException(msg, e);
		}
	}

	private void writeReportToXmlFile(String pathName, String reportDesignName,
			String jd) throws MESException {
		try {
			// The text is written in UTF-8, println adds a line separator at the end, and
			// try-with-resources closes the file.
			try (PrintWriter outputFile = new PrintWriter(pathName, "UTF-8")) {
				outputFile.println(jd);
			}
		} catch (FileNotFoundException | UnsupportedEncodingException e) {
			String msg = ExtendedBeanUtility.getErrorMessage(
					"ExportingReportDesignFailed_ErrorMsg", new String[]{reportDesignName, e.getLocalizedMessage()});
			LOGGER.error(msg);
			throw new MESException(msg, e);
		}
	}

	/** {@inheritDoc} */
	@Override
	public Response importReportDesignPnuts(File reportDesignFile, ReportDesign designToImport) { 
		// Only MESException and MESRuntimeException become error Responses; any other runtime
		// exception propagates to the caller.
		try {
			importReportDesign(reportDesignFile.toString(), designToImport);
			return new Response();
		} catch (MESException | MESRuntimeException e) {
			return createResponseFromException(e, designToImport);
		}

	}

	/** {@inheritDoc} */
	@Override 
	public Response exportReportDesignPnuts(File reportDesignFile, ReportDesign designToExport) {
		try {
			exportReportDesign(reportDesignFile, designToExport);
			return new Response();
		} catch (MESException | MESRuntimeException e) {
			return createResponseFromException(e, designToExport);
		}
	}

	private JasperDesign convertStringToDesign(String rptText, String reportDesignName, String reportDescription)
			throws MESException {
		JasperDesign jd;
		try {
			jd = convertStringToDesign(rptText, reportDescription);
		} catch (JRException e) {
			String msg = ExtendedBeanUtility.getErrorMessage(
					"ConvertingJRXMLtoJasperDesignFailed_ErrorMsg", 
					new String[]{reportDesignName, e.getLocalizedMessage()});
			LOGGER.error(msg);
			throw new MESException(msg, e);
		}
		return jd;
	}

	private JasperDesign convertStringToDesign(String rptText, String reportDescription) throws JRException {
		JasperDesign jd;
		// Null or empty text produces an empty design built from the description.
		if (StringUtils.isEmpty(rptText)) {
			jd = emptyJasperDesign(reportDescription);
		} else {
			// The XML is parsed from its UTF-8 bytes, and the name is then overwritten with the
			// description.
			byte[] bytes = MesXMLConstants.toUTF8Bytes(rptText);
			InputStream is = new ByteArrayInputStream(bytes);		
			
			jd = JRXmlLoader.load(is);
			// always use description as name 
			jd.setName(reportDescription);
		}
		return jd;
	}

	/**
	 * Compares the stored XML with the design re-serialized and normalized by
	 * adaptReportDesignTags. StringUtils.equals treats two nulls as equal, and the changed flag is
	 * only ever set to true here, never reset.
	 */
	private void updateLayoutIfChangedAfterImport(ReportLayoutInfo rptLayoutInfo, JasperDesign jd) {
		boolean updateDB = false;
		String reportAsXml = rptLayoutInfo.getReportAsXml();
		String reportAsXmlStr = convertDesignToString(jd);
		reportAsXmlStr = adaptReportDesignTags(reportAsXmlStr);
		updateDB = !StringUtils.equals(reportAsXml, reportAsXmlStr);
		if (updateDB) {
			rptLayoutInfo.setReportAsXml(reportAsXmlStr);
			rptLayoutInfo.setChanged(true);
		}
	}

	private String convertDesignToString(JasperDesign jd) {
		String reportAsXmlStr = JasperCompileManager.writeReportToXml(jd);
		return reportAsXmlStr;
	}
	
	/**
	 * The handler is looked up from ServiceFactory on every call.
	 */
	private static IExceptionHandler getExceptionHandler() {
		return ServiceFactory.getService(IExceptionHandler.class);
	}
	
	/**
	 * Compiles the design and saves it through the compiled-report manager. Passing
	 * overwriteExisting false keeps an already stored compiled report in place.
	 */
	private IMESReportCompiled compileAndSaveReportDesign(ReportDesign forReportDesign, boolean overwriteExisting) throws MESException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Compiling report design '" + forReportDesign + "' ...");
		}
		JasperReport compiledReport = compileReportDesign(forReportDesign);
		IMESReportCompiled mesCompiledReport = FieldHolder.COMPILED_REPORT_MANAGER.saveCompiledReport(forReportDesign, 
				compiledReport, overwriteExisting);
		return mesCompiledReport;
	}
	
	/** {@inheritDoc} */
	@Override
	public IMESReportCompiled compileAndSaveReportDesign(ReportDesign forReportDesign) throws MESException {
		// The public path always overwrites any stored compiled report.
		return compileAndSaveReportDesign(forReportDesign, true);
	}
		
	/** {@inheritDoc} */
	@Override 
	public Response compileAndSaveReportDesignPnuts(ReportDesign forReportDesign) {
		try {
			IMESReportCompiled mesCompiledReport = compileAndSaveReportDesign(forReportDesign);
			Response response = new Response();
			response.setResult(mesCompiledReport);
			return response;
		} catch (MESException | MESRuntimeException e) {
			return createResponseFromException(e, forReportDesign);
		}
	}
	

	/** {@inheritDoc} */
	@Override 
	public JasperReport getCompiledReport(ReportDesign forReportDesign)  throws MESException {
		JasperReport result;
		// Makes at most two attempts and sleeps one second after each failed one, so two failures
		// cost about two seconds before the exception. An interrupt restores the interrupt flag
		// and stops retrying, and the method then throws.
		for (int retryCount=0; retryCount<2; retryCount++) {
			result = getOrCreateCompiledReport(forReportDesign);
			if (result != null) {
				return result;
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				LOGGER.error("Sleeping thread interrupted", e);
				Thread.currentThread().interrupt();
				break;
			}
		}
		throw new MESRuntimeException("Cannot compile report design '" + forReportDesign + "'.");
	
	}	

	/**
	 * Checks the manager's stored compiled report first. A compile failure is logged and returns
	 * null, so getCompiledReport retries.
	 */
	private JasperReport getOrCreateCompiledReport(ReportDesign forReportDesign) throws MESException {
		JasperReport compiledReport = FieldHolder.COMPILED_REPORT_MANAGER.getCompiledReport(forReportDesign);
		if (compiledReport != null) {
			return compiledReport;
		}
		// no compiled report stored yet: compile and save it without overwriting an existing one
		try {
			return compileAndSaveReportDesign(forReportDesign, false).getJasperReport();
		} catch (MESException ex) {
			String msg = "Cannot compile report design '" + forReportDesign + "'.";
			LOGGER.warn(msg, ex);
			return null;
		}
	}	
	
	
	/** {@inheritDoc} */
	@Override 
	public Response readCompiledReportPnuts(ReportDesign forReportDesign) {
		try {
			// Returns whatever the manager reads as the result; an MESException becomes an error
			// Response.
			IMESReportCompiled mesCompiledReport = FieldHolder.COMPILED_REPORT_MANAGER.readCompiledReport(forReportDesign);
			Response response = new Response();
			response.setResult(mesCompiledReport);
			return response;
		} catch (MESException ex) {
			return createResponseFromException(ex, forReportDesign);
		}
	}
       
	
	/** {@inheritDoc} */
	@Override 
	public void deleteCompiledReport(ReportDesign forReportDesign) throws DatasweepException {
		// Delegates to the shared compiled-report manager.
		FieldHolder.COMPILED_REPORT_MANAGER.deleteCompiledReport(forReportDesign);
	}


	/** {@inheritDoc} */
	@Override
	public Response deleteCompiledReportDesignsPnuts() {
		try {
			// No single design is involved, so the error is bound to the server instead.
			FieldHolder.COMPILED_REPORT_MANAGER.deleteCompiledReportDesigns();
			return new Response();
		} catch (DatasweepException ex) {
			com.datasweep.compatibility.client.Error error = 
					new com.datasweep.compatibility.client.Error(ex, PCContext.getServerImpl());
			return new Response(error);
		}
	}


	@Override
	public Response previewReportDesignPnuts(ReportDesign reportDesign, boolean useCompiled) {
		// Previews the design filled with a JREmptyDataSource, which supplies one empty record,
		// and shows it in ReportToolViewer. The wrapper is destructed in the finally block on
		// every path.
		IMESReportDesign mesReportDesign = new MESReportDesign(reportDesign);
		ServerImpl server = PCContext.getServerImpl();

		try {
			JasperReport compiledReport;

			if (useCompiled) {
				compiledReport = FieldHolder.COMPILED_REPORT_MANAGER.getCompiledReport(reportDesign);
			} else {
				// Compiling directly bypasses the manager, so the current design is previewed and
				// nothing is saved.
				compiledReport = compileReportDesign(reportDesign);
			}

			Map<String, Object> specificSubreportsMap = new HashMap<>();
			specificSubreportsMap.putAll(findCompiledSubreportDesigns(mesReportDesign));
			ResourceBundle rrb = buildResourceBundle(reportDesign);
			// Subreports, bundle and locale are given as fill parameters, just as
			// fillReportWithData does, but no virtualizer is used.
			specificSubreportsMap.put("REPORT_RESOURCE_BUNDLE", rrb);
			specificSubreportsMap.put("REPORT_LOCALE", rrb.getLocale());

			JasperPrint jasperPrint = JasperFillManager.fillReport(compiledReport, 
							specificSubreportsMap, new JREmptyDataSource());

			ReportToolViewer.viewReport(server, null, jasperPrint);

		} catch (MESException | MESRuntimeException | JRException | JRRuntimeException ex) {
			return createResponseFromException(ex, reportDesign);
		} finally {
			mesReportDesign.destruct();
		}

		return new Response();
	}
	
	/**
	 * Calling this initializes FieldHolder, and so creates the manager, if it was not yet used.
	 */
	public static void clearCache() {
		FieldHolder.COMPILED_REPORT_MANAGER.clearCache();
	}
	
	/**
	 * A holder class: the manager is obtained on first access to FieldHolder, and class
	 * initialization runs that lookup once.
	 */
	private static class FieldHolder {
		private static final IMESCompiledReportManager COMPILED_REPORT_MANAGER = getCompiledReportManager();
		
		private static IMESCompiledReportManager getCompiledReportManager() {
			return ObjectFactory.getInstance().getSingletonInstance(IMESCompiledReportManager.class);
		}	
	}

	@Override
	public Response createEmptyReportDesign(final String parentName, String reportName) {
		// The name is the plain concatenation of the two parts, so parent Batch and report Header
		// give BatchHeader, created at revision 1.
		final String reportDesignName = parentName + reportName;
		ReportDesign reportDesign = PCContext.getFunctions().createReportDesign(reportDesignName, "1");
		reportDesign.setReportDataDefinition(PCContext.getFunctions().getReportDataDefinition(
				"PS-BatchReport-DoNoExportImportInProcessDesigner", "1"));
		// For report Header this builds SUBREPORT_Header, which is set with the UDA key
		// X_subReportVariableName.
		String subReportUDA = "SUBREPORT_" + reportName;    
		try {
			reportDesign.setUDA(subReportUDA, "X_subReportVariableName");
		} catch (DatasweepException e) {
			return new MESResponse(reportDesign, e);
		}
		MESReportDesign mesRptDesign = new MESReportDesign(reportDesign);
		ReportLayoutInfo rptLayoutInfo = mesRptDesign.getReportLayout();
		JasperDesign jd;
		try {
			jd = mesRptDesign.getJasperDesign();
		} catch (MESException e) {
			return new MESResponse(reportDesign, e);
		}
		// A standard style-template reference is added before the XML comparison, so the stored
		// layout includes it.
		JasperStyleTemplateUtil.addStandardStyleTemplateReference(jd);
		updateLayoutIfChangedAfterImport(rptLayoutInfo, jd);
		if (rptLayoutInfo.hasChanged()) {
			setReportLayout(reportDesign, rptLayoutInfo);
		}
		
		// The result is set to the design only when the save succeeds; a failed save returns its
		// Response unchanged.
		Response response = reportDesign.save(null, null, PCContext.getDefaultAccessPrivilege());
		if (response.isOk()) {
			response.setResult(reportDesign);
		}
		return response;
	}
	
}
