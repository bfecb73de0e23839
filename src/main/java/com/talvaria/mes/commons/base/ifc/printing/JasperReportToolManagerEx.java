package com.talvaria.mes.commons.base.ifc.printing;

import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.MesXMLConstants;
import com.talvaria.operationalreporting.ReportInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.xml.JRPrintXmlLoader;

/**
 * Static helpers that move a JasperPrint between its in-memory form and Jasper print XML. Not
 * instantiable.
 */
public final class JasperReportToolManagerEx {

    private JasperReportToolManagerEx() {
	// do nothing
    }

    /**
     * Get JasperPrint object from string representation
     *
     * @param string
     *            just XML.
     * @return JasperPrint object.
     * @throws JRException
     * @throws UnsupportedEncodingException
     */
    public static JasperPrint convertStringToPrintout(String string) throws JRException, UnsupportedEncodingException {
	// JasperPrint loading requires an input stream
	byte[] stringBytes = MesXMLConstants.toUTF8Bytes(string);
	InputStream binaryInputStream = new ByteArrayInputStream(stringBytes);
	return JRPrintXmlLoader.load(binaryInputStream);
    }

    /**
     * Convert in memory printout to String representation.
     *
     * @param jasperPrint
     *            running printout instance
     * @return just XML string
     * @throws JRException
     */
    public static String convertPrintoutToString(JasperPrint jasperPrint) throws JRException {
	return JasperExportManager.exportReportToXml(jasperPrint);
    }

    /**
     * Puts the page count and the Jasper XML of the printout back into the report info.
     *
     * @param printedReport
     */
    public static void updateReportInfo(ReportInfo printedReport) {
	// Uses the in-memory printout when present. Only when it is missing is it rebuilt from the
	// stored XML and cached back, so later calls skip the parse. Both checked failures become
	// MESRuntimeException.
	try {
	    JasperPrint internalRepresentation = (JasperPrint) printedReport.getInternalRepresentation();
	    if (null == internalRepresentation) {
		// reload the printout from its XML representation
		String reportAsXml = printedReport.getReportAsXml();
		internalRepresentation = convertStringToPrintout(reportAsXml);
		printedReport.setInternalRepresentation(internalRepresentation);
	    }

	    // Page count comes from the same printout that is exported below, so count and XML agree.
	    int pageCount = internalRepresentation.getPages().size();
	    printedReport.setNoOfPages(pageCount);

	    // XML is always re-exported, even right after parsing, so the stored XML reflects any
	    // change made to the in-memory printout.
	    printedReport.setReportAsXml(convertPrintoutToString(internalRepresentation));
	} catch (JRException e) {
	    // propagate as runtime
	    throw new MESRuntimeException(e);
	} catch (UnsupportedEncodingException e) {
	    // propagate as runtime
	    throw new MESRuntimeException(e);
	}

    }

}
