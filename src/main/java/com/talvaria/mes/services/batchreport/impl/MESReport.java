package com.talvaria.mes.services.batchreport.impl;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Form;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.INamedMESObject;
import com.talvaria.mes.commons.base.ifc.printing.JasperReportHelper;
import com.talvaria.mes.commons.base.ifc.printing.JasperReportToolManagerEx;
import com.talvaria.mes.commons.base.ifc.printing.ReportAndLabelConfiguration;
import com.talvaria.mes.commons.base.ifc.printing.ReportHelper;
import com.talvaria.mes.commons.base.ifc.printing.ReportPreviewHelper;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.MESFileUtils;
import com.talvaria.mes.commons.base.ifc.utility.MESProcessUtils;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.services.batchreport.ifc.IMESReport;
import com.talvaria.mes.services.batchreport.ifc.MESTempFileUtil;
import com.talvaria.operationalreporting.I18NUtility;
import com.talvaria.operationalreporting.ReportInfo;

import java.awt.Dimension;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.export.HtmlExporterOutput;
import net.sf.jasperreports.export.OutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterConfiguration;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleHtmlReportConfiguration;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfExporterConfiguration;
import net.sf.jasperreports.export.SimplePdfReportConfiguration;
import net.sf.jasperreports.export.SimplePrintServiceExporterConfiguration;
import net.sf.jasperreports.export.type.PdfaConformanceEnum;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESReport implements IMESReport, INamedMESObject {
	private static final Log LOGGER = LogFactory.getLog(MESReport.class);

	private static final String CONFIG_PREFIX = "LibraryHolder/services-batchreport-impl.jar/";
	
	private final JasperPrint jasperPrint;

	private final ReportDesign reportDesign;
	
	private String htmlHeader;
	
	/**
	 * Volatile because cleanup may run from the finalizer thread as well as from destruct or
	 * printReport.
	 */
	private volatile SwapDataInfo swapDataInfo;
	
	private boolean destructed = false;

	/**
	 * Create an instance of this class based on the given parameters
	 * @param jr the jasperprint instance
	 * @param theReportDesign the report design instance
	 */
	public MESReport(JasperPrint jr, ReportDesign theReportDesign) {
		jasperPrint = jr;
		reportDesign = theReportDesign;
	}

	/**
	 * Create an instance of this class based on the given parameter
	 * @param jr the jasperprint instance
	 */
	public MESReport(JasperPrint jr) {
		this(jr, null);
	}

	/**
	 * Creates an instance of this class, based on the given ReportInfo instance.
	 * 
	 * @param theReportInfo instance use to get the JasperPrint from
	 */
	public MESReport(ReportInfo theReportInfo) {
		// The internal representation must be a JasperPrint, otherwise the cast fails. Reports
		// built this way have no report design, so save returns an error response.
		this((JasperPrint) theReportInfo.getInternalRepresentation());
	}
	
	public String getHTMLHeader() {
		return htmlHeader;
	}

	public void setHTMLHeader(String header) {
		htmlHeader = header;
	}

	protected JRAbstractExporter createHtmlExporter(HtmlExporterOutput htmlExpOutput) {
		HtmlExporter exporter = new HtmlExporter();
		exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
		exporter.setExporterOutput(htmlExpOutput);
		
		SimpleHtmlExporterConfiguration configuration = new SimpleHtmlExporterConfiguration();
		// Pages are joined with nothing between them, so the HTML reads as one continuous
		// document.
		configuration.setBetweenPagesHtml("");
		exporter.setConfiguration(configuration);
		
		SimpleHtmlReportConfiguration configuration1 = new SimpleHtmlReportConfiguration();
		configuration1.setRemoveEmptySpaceBetweenRows(Boolean.TRUE);
		
		// the header is set on the already registered exporter configuration instance
		exporter.setConfiguration(configuration);
		// A blank header leaves the exporter's own header in place. The header can still be set
		// after registration because the same configuration instance is used.
		if (StringUtils.isNotBlank(htmlHeader)) {
			configuration.setHtmlHeader(htmlHeader);
		}
		exporter.setConfiguration(configuration1);
		
		return exporter;
	}
	
	protected JRAbstractExporter createPdfExporter(OutputStreamExporterOutput pdfExpOutput, boolean toPDFA) {
		initPdfExporterProperties();
		
		JRPdfExporter exporter = new JRPdfExporter();
		exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
		exporter.setExporterOutput(pdfExpOutput);

		// The PDF/A branch changes the shared JasperPrint itself: the two properties set below and
		// the anchors removed stay on this report after the export. A later plain PDF or HTML
		// export of the same instance sees them, and findTitles no longer finds the removed
		// bookmarks.
		if (toPDFA) {
			// PDF/A requires all fonts to be embedded.
			jasperPrint.setProperty("net.sf.jasperreports.default.pdf.embedded", "true");
			jasperPrint.setProperty("net.sf.jasperreports.export.pdf.exclude.key.TransparentImage", null);

			SimplePdfExporterConfiguration configuration = new SimplePdfExporterConfiguration();

			PdfaConformanceEnum pdfaConformance = getPdfaConformance();
			// PDFA_1A additionally needs tagging and a language tag taken from the current locale.
			// NONE, and any value other than PDFA_1A or PDFA_1B, ends the export with a runtime
			// exception before anything is written.
			switch (pdfaConformance) {
				case PDFA_1A:
					configuration.setTagged(true);
					configuration.setTagLanguage(getCurrentLanguageTag());
					removeAnchors(); // hyper links within the same pdf document are removed
					break;
				case NONE:
					throw new MESRuntimeException("PDFA conformance is required for PDFA export");
				case PDFA_1B:
					removeAnchors(); // hyper links within the same pdf document are removed
					break;
				default:
					throw new MESRuntimeException("Non supported PDFA conformance: " + pdfaConformance);
			}
			configuration.setPdfaConformance(pdfaConformance);
			
			configuration.setIccProfilePath(getConfiguredICCProfilePath());
			
			exporter.setConfiguration(configuration);

			// Hyperlinks are ignored in PDF/A output. This works together with the anchor removal
			// in the switch above.
			SimplePdfReportConfiguration configuration1 = new SimplePdfReportConfiguration();
			configuration1.setIgnoreHyperlink(Boolean.TRUE);
			exporter.setConfiguration(configuration1);
		}

		return exporter;
	}

	private void removeAnchors() {
		for (Iterator iterator = jasperPrint.getPages().iterator(); iterator.hasNext();) {
			JRPrintPage page = (JRPrintPage) iterator.next();
			for (JRPrintElement element : page.getElements()) {
				if (element instanceof JRPrintFrame) {
					removeAnchors((JRPrintFrame) element);
				} else if (element instanceof JRPrintText) {
					removeAnchors((JRPrintText) element);
				}
			}
		}
	}

	/**
	 * Only direct children of the frame are visited. Text in a frame nested inside another frame
	 * keeps its anchors.
	 */
	private void removeAnchors(final JRPrintFrame frame) {
		for (JRPrintElement element : frame.getElements()) {
			if (element instanceof JRPrintText) {
				removeAnchors((JRPrintText) element);
			}
		}
	}

	private void removeAnchors(final JRPrintText printText) {
		if (printText.getAnchorName() != null) {
			printText.setAnchorName(null);
			// The bookmark level is reset only together with an anchor name, which is the same
			// pair findTitles needs to treat text as a bookmark.
			printText.setBookmarkLevel(0);
		}
		if (printText.getHyperlinkAnchor() != null) {
			printText.setHyperlinkAnchor(null);
		}
	}

	/**
	 * Subclasses may override this to choose the conformance level. The default is PDF/A-1b.
	 */
	protected PdfaConformanceEnum getPdfaConformance() {
		return PdfaConformanceEnum.PDFA_1B;
	}

	private void initPdfExporterProperties() {
		// These are library-wide default properties, not settings of this report. They are
		// rewritten on every PDF export, plain or PDF/A, and so affect other reports exported
		// later.
		JasperReportHelper.setDefaultProperty("net.sf.jasperreports.export.pdf.fontdir.windowsFonts", getConfiguredFontDirectory());

		// the font of the report's default style is used as default PDF font
		String fontName = jasperPrint.getDefaultStyle() != null ? jasperPrint.getDefaultStyle().getFontName() : null;
		if (fontName != null) {
			JasperReportHelper.setDeprecatedProperty("net.sf.jasperreports.default.pdf.font.name", fontName);
			JasperReportHelper.setDefaultProperty("net.sf.jasperreports.default.pdf.font.name", fontName);
		}
	}

	private String getCurrentLanguageTag() {
		return PCContext.getEnvironment().getCurrentLocale().toLanguageTag();
	}

	private String getConfiguredICCProfilePath() {
		String iccProfileFileName = MESConfiguration.getMESConfiguration().getString(CONFIG_PREFIX + "ICCProfileFileNameForPDFAExport", "sRGB_IEC61966-2-1_black_scaled.icc", "Name of ICC profile file for PDF/A export");

		URL resource = MESReport.class.getClassLoader().getResource(iccProfileFileName);
		// The ICC profile is looked up as a class path resource, not as a file path. A missing
		// resource fails the PDF/A export.
		if (resource == null) {
			throw new MESRuntimeException("Can not find the configured ICC profile file: '" + iccProfileFileName + "' in class path.");
		}

		return resource.toExternalForm();
	}

	private String getConfiguredFontDirectory() {
		// Used only when the configuration has no FontDirectory entry.
		String defaultFontDirectory = MESProcessUtils.SYSTEMROOT + MESFileUtils.FILE_SEPARATOR + "Fonts";
		String fontParentDirty = MESConfiguration.getMESConfiguration().getString(CONFIG_PREFIX + "FontDirectory", defaultFontDirectory, "Directory containing the fonts for PDF export");
		
		return fontParentDirty;
	}

	protected void exportReport(JRAbstractExporter exporter, String errorMsgID) throws MESException {
		Throwable e = null;
		try {
			exporter.exportReport();
		} catch (JRException e1) {
			// A checked JasperReports failure is reported through its cause when it has one. A
			// JRRuntimeException is kept whole, and any other runtime exception passes through
			// unwrapped.
			e = e1.getCause() != null ? e1.getCause() : e1;
		} catch (JRRuntimeException e1) {
			e = e1;
		}
		if (e != null) {
			LOGGER.error("Exporting report failed: " + e.getLocalizedMessage());
			// The message arguments are the report name first and the failure text second.
			String[] messageArgs = { getName(), e.getLocalizedMessage() };
			throw new MESException(
				"pmc_ExceptionMessage",
				errorMsgID,
				messageArgs,
				null,
				e);
		}
	}

	protected void exportToHTMLFile(String tmpFileName) throws MESException {
		exportReport(createHtmlExporter(new SimpleHtmlExporterOutput(tmpFileName)), "ExportingReportDesignToHtmlFileFailed_ErrorMsg");
	}

	protected String exportToHTMLString() throws MESException {
		StringBuffer buffer = new StringBuffer();
		exportReport(createHtmlExporter(new SimpleHtmlExporterOutput(buffer)), "ExportingReportDesignToHtmlStringFailed_ErrorMsg");
		return buffer.toString();
	}

	/**
	 * Exports the complete report to a temporary HTML file. The temporary file will be in the temp directory of the
	 * system and have a random name, based on the name of the report. Example: excmd1ReportDesign1995246557717429615.html
	 * Important: the temporary file should be removed when not needed anymore (use the method deleteTmpFile for this from {@link MESTempFileUtil}.
	 * If not removed, the temporary file will still exist on the system.
	 * 
	 * @return temporary file with a File object
	 * @throws MESException
	 */
	public File exportToTempHtmlFile() throws MESException {
		// The temporary file is not deleted here. The caller owns it.
		File tmpFile = MESTempFileUtil.getTmpFile(getName(), ".html");
		exportToHTMLFile(tmpFile.getAbsolutePath());
		return tmpFile;
	}

	/**
	 * Export the report to the filesystem as non-PDFA.
	 * 
	 * @param fileName Name of the file to save the PDF data
	 * @throws MESException in case of anything spooky
	 */
	public void exportToPdfFile(String fileName) throws MESException {
		exportToPdfFileName(fileName, false);
	}
	
	/**
	 * Export the report to the filesystem as PDFA.
	 * 
	 * @param fileName Name of the file to save the PDF data
	 * @throws MESException in case of anything spooky
	 */
	public void exportToPdfAFile(String fileName) throws MESException {
		exportToPdfFileName(fileName, true);
	}

	private void exportToPdfFileName(String fileName, boolean toPDFA) throws MESException {
		exportToPdfOutput(new SimpleOutputStreamExporterOutput(fileName), toPDFA);
	}

	/**
	 * Export the report to the filesystem as non-PDFA.
	 * 
	 * @param file The file to save the PDF data
	 * @throws MESException in case of anything spooky
	 */
	public void exportToPdfFile(File file) throws MESException {
		exportToPdfFile(file, false);
	}
	
	/**
	 * Export the report to the filesystem as PDFA.
	 * 
	 * @param file The file to save the PDF data
	 * @throws MESException in case of anything spooky
	 */
	public void exportToPdfAFile(File file) throws MESException {
		exportToPdfFile(file, true);
	}

	private void exportToPdfFile(File file, boolean toPDFA) throws MESException {
		exportToPdfOutput(new SimpleOutputStreamExporterOutput(file), toPDFA);
	}

	private void exportToPdfOutput(SimpleOutputStreamExporterOutput pdfExpOutput, boolean toPDFA) throws MESException {
		exportReport(createPdfExporter(pdfExpOutput, toPDFA), "ExportingReportDesignToPdfFileFailed_ErrorMsg");
	}

	/**
	 * Exports the complete report to a temporary PDF file. The temporary file will be in the temp directory of the
	 * system and have a random name, based on the name of the report. Example: excmd1ReportDesign1995246557717429615.pdf
	 * Important: the temporary file should be removed when not needed anymore (use the method deleteTmpFile for this from {@link MESTempFileUtil}.
	 * If not removed, the temporary file will still exist on the system.
	 * 
	 * @return temporary file with a File object as non-PDFA
	 * @throws MESException
	 */
	public File exportToTempPdfFile() throws MESException {
		return exportToTempPdfFile(false);
	}

	/**
	 * Exports the complete report to a temporary PDF file. The temporary file will be in the temp directory of the
	 * system and have a random name, based on the name of the report. Example: excmd1ReportDesign1995246557717429615.pdf
	 * Important: the temporary file should be removed when not needed anymore (use the method deleteTmpFile for this from {@link MESTempFileUtil}.
	 * If not removed, the temporary file will still exist on the system.
	 * 
	 * @return temporary file with a File object as PDFA
	 * @throws MESException
	 */
	public File exportToTempPdfAFile() throws MESException {
		return exportToTempPdfFile(true);
	}
	
	private File exportToTempPdfFile(boolean toPDFA) throws MESException {
		File tmpFile = MESTempFileUtil.getTmpFile(getName(), ".pdf");
		exportToPdfFile(tmpFile, toPDFA);
		return tmpFile;
	}

	/**
	 * Export the report as a PDFA to a stream.
	 * 
	 * @param outputStream stream object to inject the report data into
	 * @throws MESException in case of anything spooky
	 */
	public void exportToPdfAStream(OutputStream outputStream) throws MESException {
		exportToPdfStream(outputStream, true);
	}

	/**
	 * Export the report to a stream.
	 * 
	 * @param outputStream stream object to inject the report data into
	 * @throws MESException in case of anything spooky
	 */
	public void exportToPdfStream(OutputStream outputStream) throws MESException {
		exportToPdfStream(outputStream, false);
	}

	private void exportToPdfStream(OutputStream outputStream, boolean toPDFA) throws MESException {
		exportToPdfOutput(new SimpleOutputStreamExporterOutput(outputStream), toPDFA);
	}

	/**
	 * Export the report content to a file as specific JR/XML.
	 * 
	 * @param xmlFile the target file
	 */
	public void exportToXMLFile(File xmlFile) {
		// The stream is closed whether the export succeeds or fails.
		try (FileOutputStream stream = new FileOutputStream(xmlFile)) {
			JasperExportManager.exportReportToXmlStream(getJasperPrint(), stream);
		} catch (IOException e) {
			throw new MESRuntimeException("Unexpected error: could not open export file: " + xmlFile, e);
		} catch (JRException e) {
			throw new MESRuntimeException("Unexpected error: could not export report " + getName() + " to file", e);
		}
	}

	/**
	 * Exports the complete report to a temporary HTML file. The temporary file will be in the temp directory of the
	 * system and have a random name, based on the name of the report. Example: excmd1ReportDesign1995246557717429615.html
	 * Important: the temporary file should be removed when not needed anymore (use the method deleteTmpFile for this from {@link MESTempFileUtil}.
	 * If not removed, the temporary file will still exist on the system.
	 * 
	 * @return Response with result set, in case of success. The temporary file object as java.io.File will be in theocResult
	 *         along an exception object.
	 */
	public Response exportToHtmlFilePNuts() {
		File file = null;
		Throwable e = null;
		try {
			file = exportToTempHtmlFile();
		} catch (MESException e1) {
			// Only the cause of the MESException is kept, so the response carries the underlying
			// export failure rather than the wrapper.
			e = e1.getCause();
		} catch (RuntimeException e1) {
			e = e1;
		}
		return createResponse(file, e);
	}

	/**
	 * Exports the complete report to a String with HTML content or else an exception object in case of fatal error inside the Response.
	 * 
	 * @return Response with result set, in case of success. The string will be in the ocResult along an exception object.
	 */
	public Response exportToHTMLStringPNuts() {
		String s = null;
		Throwable e = null;
		try {
			s = exportToHTMLString();
		} catch (MESException e1) {
			e = e1.getCause();
		} catch (RuntimeException e1) {
			e = e1;
		}
		return createResponse(s, e);
	}

	/**
	 * Exports the complete report to a temporary PDF file as PDFA. The temporary file will be in the temp directory of
	 * the system and have a random name, based on the name of the report. Example: excmd1ReportDesign1995246557717429615.pdf
	 * Important: the temporary file should be removed when not needed anymore (use the method deleteTmpFile for this from {@link MESTempFileUtil}.
	 * If not removed, the temporary file will still exist on the system.
	 * 
	 * @return Response with result set, in case of success. The temporary file object as java.io.File will be in the ocResult along an exception
	 *         object.
	 */
	public Response exportToPdfFilePNuts() {
		// Unlike exportToTempPdfFile(), this no-argument variant produces PDF/A.
		return exportToPdfFilePNuts(true);
	}

	/**
	 * Exports the complete report to a temporary PDF file. The temporary file will be in the temp directory of the
	 * system and have a random name, based on the name of the report. Example: excmd1ReportDesign1995246557717429615.pdf
	 * Important: the temporary file should be removed when not needed anymore (use the method deleteTmpFile for this from {@link MESTempFileUtil}.
	 * If not removed, the temporary file will still exist on the system.
	 * 
	 * @param toPDFA true: as PDFA, false: as normal PDF
	 * @return Response with result set, in case of success. The temporary file object as java.io.File will be in the ocResult along an exception
	 *         object.
	 */
	public Response exportToPdfFilePNuts(boolean toPDFA) {
		File file = null;
		Throwable e = null;
		try {
			file = exportToTempPdfFile(toPDFA);
		} catch (MESException e1) {
			e = e1.getCause();
		} catch (RuntimeException e1) {
			e = e1;
		}
		return createResponse(file, e);
	}

	/**
	 * Exports the complete report as PDF file.
	 * 
	 * @param fileName target file name
	 * @param toPDFA true: as PDFA, false: as normal PDF
	 * @return Response with result set, in case of success. The temporary file object as java.io.File will be in the ocResult along an exception
	 *         object.
	 */
	public Response exportToPdfFilePNuts(String fileName, boolean toPDFA) {
		File file = new File(fileName);
		Throwable e = null;
		try {
			exportToPdfFile(file, toPDFA);
		} catch (MESException e1) {
			e = e1.getCause();
		} catch (RuntimeException e1) {
			e = e1;
		}
		return createResponse(file, e);
	}
	
	private Response createResponse(Object result, Throwable cause) {
		Response response;
		// A cause takes precedence: the response then carries no result, even if a file object was
		// already created.
		if (cause != null) {
			response = new MESResponse(cause);
		} else {
			response = new Response();
			response.setResult(result);
		}
		return response;
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#printAsHTML()
	 */
	public String printAsHTML() throws MESException {
		return exportToHTMLString();
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#preview(java.awt.Dimension)
	 */
	public void preview(Dimension defaultSize) {
		// No Report object is passed to the preview form. The form gets this instance through the
		// "mesReport" property instead.
		final Report report = null;

		String defaultPrinterName = ReportHelper.getDefaultPrinterName();

		final Form reportPreviewForm = ReportPreviewHelper.getReportPreviewForm(
			getName(),
			report,
			true,
			true,
			defaultPrinterName,
			"PlantOperationsUIMessage",
			"REPORT_PREVIEW");
		reportPreviewForm.setProperty("mesReport", this);
		ReportPreviewHelper.showForm(reportPreviewForm, defaultSize);
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#printReport()
	 */
	public void printReport() throws MESPrintException{
		printReport(false);
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#printReport(boolean)
	 */
	public void printReport(boolean displayPrintDialog)
	throws MESPrintException
	{
		printReport(displayPrintDialog, ReportAndLabelConfiguration.getDefaultPrinterReport());
	}
	
	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#printReport(boolean, java.lang.String)
	 */
	public void printReport(boolean displayPrintDialog, String toPrinterName)
	throws MESPrintException 
	{
		printReport(displayPrintDialog, toPrinterName, false);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#printReport(boolean, java.lang.String, boolean)
	 */
	public void printReport(boolean displayPrintDialog, String toPrinterName, boolean cleanUp)
	throws MESPrintException 
	{
		JRPrintServiceExporter exporter = new JRPrintServiceExporter();
		exporter.setExporterInput(new SimpleExporterInput(jasperPrint));

		final String printerName = ReportHelper.getPrinterName(toPrinterName);
		// The printer is checked before any configuration is built, so an unknown printer fails
		// with message 8106 and nothing is sent.
		if (!ReportHelper.printerExists(printerName)) {
			String[] messageParams = { printerName };
			String errMsg = I18NUtility.getErrMsg(PCContext.getServerImpl(), "8106", messageParams);
			MESPrintException e = new MESPrintException(errMsg);
			throw e;
		}
		SimplePrintServiceExporterConfiguration configuration = new SimplePrintServiceExporterConfiguration();
		configuration.setDisplayPageDialog(Boolean.FALSE);
		configuration.setDisplayPrintDialog(displayPrintDialog);

		configuration.setPrintServiceAttributeSet(ReportHelper.buildPrintServiceAttributeSet(printerName));

		// The printable area spans the full default page of the default printer job, starting at
		// the origin.
		MediaPrintableArea printableArea = getPrintableArea();
		PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
		printRequestAttributeSet.add(printableArea);
		configuration.setPrintRequestAttributeSet(printRequestAttributeSet);

		exporter.setConfiguration(configuration);

		try {
			exporter.exportReport();
		} catch (JRException e) {
			throw new MESPrintException(e);
		}
		
		// The per-page print status is only logged. It does not affect the outcome of this method.
		Boolean[] printStatus = exporter.getPrintStatus();
		LOGGER.debug("Print status: " + Arrays.toString(printStatus));
		
		// Cleanup runs only after a successful export. A print failure throws first and leaves the
		// swap data in place.
		if (cleanUp) {
			cleanup();
		}
	}

	private MediaPrintableArea getPrintableArea() {
		PageFormat defaultPage = PrinterJob.getPrinterJob().defaultPage();
		float h = (float) defaultPage.getHeight();
		float w = (float) defaultPage.getWidth();
		// PageFormat sizes are in 1/72 inch
		return new MediaPrintableArea(0f, 0f, w / 72f, h / 72f, MediaPrintableArea.INCH);
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.objects.INamedMESObject#getName()
	 */
	public String getName() {
		return jasperPrint.getName();
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.commons.base.ifc.objects.INamedMESObject#getUniqueDisplayName()
	 */
	public String getUniqueDisplayName() {
		return getName();
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getName();
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#toXML()
	 */
	public String toXML() {
		try {
			return JasperReportToolManagerEx.convertPrintoutToString(jasperPrint);
		} catch (JRException e) {
			throw new MESRuntimeException("Could not convert report to XML", e);
		}
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#findTitles()
	 */
	public final List<String[]> findTitles() {
		List<String[]> titles = new ArrayList<>();

		@SuppressWarnings("unchecked")
		List<JRPrintPage> pages = jasperPrint.getPages();

		Map<String, String> nameMap = new HashMap<>(); // Helper map to avoid duplicates

		// use a flat structure for report
		for (Iterator<JRPrintPage> iterator = pages.iterator(); iterator.hasNext();) {
			JRPrintPage page = iterator.next();
			List<JRPrintElement> elements = page.getElements();
			for (JRPrintElement element : elements) {

				// Only elements lying directly on a page are inspected here. Text inside a frame
				// is never reported as a title, although removeAnchors does clear such text.
				if (element instanceof JRPrintText) {
					JRPrintText printText = (JRPrintText) element;
					String anchorName = printText.getAnchorName();
					int bookmarkLevelInt = printText.getBookmarkLevel();
					boolean hasBookmarkLevel = anchorName != null && bookmarkLevelInt > 0;

					// only real bookmarks have an anchor and a level
					if (hasBookmarkLevel && !nameMap.containsKey(anchorName)) {
						String textTruncated = JasperReportHelper.getTruncatedText(printText);
						// Duplicates are detected by anchor name across all pages, so the first
						// occurrence keeps its text and later ones are dropped. Entries stay in
						// page and element order as {text, anchor, level}.
						nameMap.put(anchorName, textTruncated);
						String bookmarkLevel = String.valueOf(bookmarkLevelInt);
						String[] title = new String[] {textTruncated, anchorName, bookmarkLevel};
						titles.add(title);
					}
				}
			}
		}

		return titles;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#getJasperPrint()
	 */
	@Override
	public JasperPrint getJasperPrint() {
		return jasperPrint;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#getReportDesign()
	 */
	@Override
	public ReportDesign getReportDesign() {
		return reportDesign;
	}

	/* (non-Javadoc)
	 * @see com.talvaria.mes.services.batchreport.ifc.IMESReport#save(com.talvaria.mes.services.batchreport.ifc.IMESReport.IFillReportContext)
	 */
	@Override
	public Response save(IFillReportContext reportContextFiller) {
		Response response = null;
		// Saving requires a report design, because its name and revision identify the report
		// record to create.
		if (reportDesign == null) {
			response = new MESResponse(
				"pmc_ExceptionMessage",
				"noReportDesign_ErrorMsg",
				new String[] { getName()});
			return response;
		}
		else {
			String s;
			try {
				s = JasperReportToolManagerEx.convertPrintoutToString(jasperPrint);
			} catch (JRException e) {
				response = new MESResponse(
					"pmc_ExceptionMessage",
					"conversionOfReportToXMLFailed_ErrorMsg",
					new String[] {});
				return response;
			}
			String reportDesignName = reportDesign.getReportDesignName();
			String reportDesignRevision = reportDesign.getReportDesignRevision();
			Report report = PCContext.getFunctions().createReport(reportDesignName,reportDesignRevision);
			ReportInfo info = new ReportInfo(reportDesignName, s);
			// The ready JasperPrint is attached so the stored ReportInfo carries this printout
			// together with its XML form.
			info.setInternalRepresentation(jasperPrint);
	
			// The report info is set through reflection, calling setReportInfo by name with a
			// ReportInfo argument.
			ReflectionUtility.callMethod(report, "setReportInfo", new Class[] {ReportInfo.class}, new Object[] {info});

			if (reportContextFiller != null) {
				reportContextFiller.setReportContext(report);
			}
			response = report.save(null, null);
			// A history entry is written only after a successful save. Its failure replaces the
			// save response with an error response.
			if (response.isOk()) {
				try {
					response = report.createHistoryEntry(2);
				} catch (Exception e) {
					response = new MESResponse(report, e);
				}
			}
		}
		return response;
	}

	void setSwapDataInfo(SwapDataInfo theSwapDataInfo) {
		this.swapDataInfo = theSwapDataInfo;
	}
	
	/**
	 * Returns true only if swap data was still held. A second call does nothing and returns false.
	 */
	private boolean cleanup() {
		boolean existed;
		if (swapDataInfo != null) {
			swapDataInfo.cleanup();
			swapDataInfo = null;
			existed = true;
		} else {
			existed = false;
		}
		return existed;
	}
	
	@Override
	public void destruct() {
		cleanup();
		destructed = true;
	}
	
	@Override
	public boolean wasDestructed() {
		return destructed;
	}
	
	@Override
	protected void finalize() throws Throwable {
		boolean existed = cleanup();
		if (existed) {
			// The error is logged only if swap data was still held at finalization. A report that
			// was destructed, or never received swap data, logs nothing.
			LOGGER.error("Report '" + getName() + "' was not desctructed. Please call 'destruct' before releasing the report.");
		}
		super.finalize();
	}
	
}
