package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.Report;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESPrintException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * A report that can be printed, exported or saved. Print methods throw MESPrintException, while
 * printAsHTML and the other exports throw MESException; exportToXMLFile declares no checked
 * exception. PDF and PDF/A exports each come as temporary file, named file, File and OutputStream
 * variants.
 */
public interface IMESReport extends IDestructible {

    String getHTMLHeader();

    void setHTMLHeader(String theHTMLHeader);

    // could produce very big strings
    String printAsHTML() throws MESException;

    /**
     * Provide facility for actual printing of reports.
     *
     * @throws MESPrintException
     */
    void printReport() throws MESPrintException;

    /**
     * Provide facility for actual printing of reports.
     * <p/>
     *
     * @param withPrinterDialog
     *            flag whether a printer dialog should be shown
     */
    void printReport(boolean withPrinterDialog) throws MESPrintException;

    /**
     * Provide facility for actual printing of reports.
     *
     * @param withPrinterDialog
     *            flag whether a printer dialog should be shown
     */
    void printReport(boolean withPrinterDialog, String thePrinterName) throws MESPrintException;

    /**
     * Provide facility for actual printing of reports.
     *
     * @param withPrinterDialog
     *            flag whether a printer dialog should be shown
     */
    void printReport(boolean withPrinterDialog, String thePrinterName, boolean multiReport) throws MESPrintException;

    /**
     *
     * Create a *.html file for a report. Name of the file is generated based the report design name (MESReportDesign can be retrieved from MESJasperPrint).
     * <p/>
     *
     * @return file object
     * @throws MESException
     */
    File exportToTempHtmlFile() throws MESException;

    /**
     *
     * Create a *.pdf file for a report. Name of the file is generated based the report design name (MESReportDesign can be retrieved from MESJasperPrint).
     * <p/>
     *
     * @return file object
     * @throws MESException
     */
    File exportToTempPdfFile() throws MESException;

    /**
     *
     * Create a *.pdf file for a report. Name of the file is generated based the report design name (MESReportDesign can be retrieved from MESJasperPrint).
     * <p/>
     *
     * @return file object
     * @throws MESException
     */
    File exportToTempPdfAFile() throws MESException;

    /**
     * Create a *.pdf file with the given name for a report.
     *
     * @throws MESException
     */
    void exportToPdfFile(String theFileName) throws MESException;

    /**
     * Create a PDF/A file with the given name for a report.
     *
     * @throws MESException
     */
    void exportToPdfAFile(String theFileName) throws MESException;

    /**
     * Create a *.pdf file for a report in the given file.
     *
     * @throws MESException
     */
    void exportToPdfFile(File theFile) throws MESException;

    /**
     * Create a PDF/A file for a report in the given file.
     *
     * @throws MESException
     */
    void exportToPdfAFile(File theFile) throws MESException;

    /**
     * Write a report as PDF/A to the given stream.
     *
     * @throws MESException
     */
    void exportToPdfAStream(OutputStream theStream) throws MESException;

    /**
     * Write a report as PDF to the given stream.
     *
     * @throws MESException
     */
    void exportToPdfStream(OutputStream theStream) throws MESException;

    /**
     *
     * Export report to XML document.
     * <p/>
     *
     * @param theFile
     */
    void exportToXMLFile(File theFile);

    /**
     *
     * Provide a simple method to obtain the titles from TITLE_COUNTER and TITLE_LABEL Variables in the report's template.
     * <p/>
     *
     * @return list of string arrays, each containing three elements
     *         <ol>
     *         <li>counter value as returned by the field specified by <code>TITLE_COUNTER</code>.
     *         <li>label value as returned by the field specified by <code>TITLE_LABEL</code>.
     *         <li>macro TITLEREF field  returns the text for the report as the text of the actual title. If not set, returns null.
     *         </ol>
     */

    List<String[]> findTitles();

    /**
     * Gives access to the underlying JasperPrint for output that this interface does not cover.
     */
    JasperPrint getJasperPrint();

    /**
     * The report design this report was created from.
     */
    ReportDesign getReportDesign();

    /**
     * Save Report as its definition in XML and a designated project related blob.
     */
    Response save(IFillReportContext theContext);

    /**
     * Produce String representation of the report.
     */
    String toXML();

    /**
     * Passed to save. Its only method receives a Report, so the caller can set context on that
     * object.
     */
    interface IFillReportContext {

        void setReportContext(Report theReport);
    }
}
