package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ReportDesign;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiled;

import net.sf.jasperreports.engine.JasperReport;

/**
 *
 * Manages compiled reports of report designs.
 *
 */
public interface IMESCompiledReportManager extends ObjectFactory.ISingleton {

    /**
     * Save a compiled report.
     *
     * @param theReportDesign
     * @param theReport
     * @param theCompressedFlag
     * @throws MESException
     */
    IMESReportCompiled saveCompiledReport(ReportDesign theReportDesign, JasperReport theReport, boolean theCompressedFlag) throws MESException;

    /**
     * Instantiates a previously compiled report.
     * <p/>
     *
     * @throws MESException
     *
     */
    JasperReport getCompiledReport(ReportDesign theReportDesign) throws MESException;

    /**
     * Returns an IMESReportCompiled for the design, the same type saveCompiledReport returns.
     * getCompiledReport returns a JasperReport instead.
     */
    IMESReportCompiled readCompiledReport(ReportDesign theReportDesign) throws MESException;

    /**
     *
     * Deletes the compiled report of the given report design.
     *
     * @param theReportDesign
     */
    void deleteCompiledReport(ReportDesign theReportDesign) throws DatasweepException;

    /**
     * Deletes the compiled report objects.
     */
    void deleteCompiledReportDesigns() throws DatasweepException;

    /**
     * clears the internal (jasperFile, compiledReport) cache
     *
     */
    void clearCache();
}
