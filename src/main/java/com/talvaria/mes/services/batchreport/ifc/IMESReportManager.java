package com.talvaria.mes.services.batchreport.ifc;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.printing.IMESBaseReportManager;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiled;

import java.io.File;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Extends the {@link IMESBaseReportManager} by handling of report designs and compiled reports.
 */
public interface IMESReportManager extends IMESBaseReportManager, ObjectFactory.ISingleton {

    /**
     * This prefix is used for variables of type net.sf.jasperreports.engine.JasperReport in processing context.
     */
    String SUBREPORT_VARIABLE_PREFIX = "SUBREPORT_";

    /**
     * Pattern matching a uuid attribute in a JRXML report design.
     */
    String UUID_PATTERN = " uuid=\"\\w*-\\w*-\\w*-\\w*-\\w*\"";

    /**
     * Creates a report from the given design, data source and report parameters.
     */
    IMESReport createReportFromDataSource(JRDataSource dataSource, ReportDesign reportDesign, boolean ignorePagination,
            Map<String, Object> reportParameters) throws MESException;

    /**
     * As above, additionally taking the message packs to report, such as those returned by
     * getSpecificSubreportsMessagePacks.
     */
    IMESReport createReportFromDataSource(JRDataSource dataSource, ReportDesign reportDesign, boolean ignorePagination,
            Map<String, Object> reportParameters, List<DsMessages> messagesToReport) throws MESException;

    /**
     * Updates .jrxml in the DB, too
     * 
     * @param reportDesign
     * @return the compiled report design
     * @throws MESException
     */
    IMESReportCompiled compileAndSaveReportDesign(ReportDesign reportDesign) throws MESException;

    /**
     * Unlike the other methods here, failures surface as DatasweepException rather than
     * MESException.
     */
    void deleteCompiledReport(ReportDesign reportDesign) throws DatasweepException;

    JasperReport getCompiledReport(ReportDesign reportDesign) throws MESException;

    /**
     * Looks up a report design by report design name and revision.
     */
    IMESReportDesign getMESReportDesign(String reportDesignName, String revision);

    /**
     * Returns the compiled reports for the given subreport designs, keyed by String.
     */
    Map<String, JasperReport> getSpecificSubreportsMap(List<ReportDesign> subreportDesigns);

    /**
     * Returns the message packs of the given subreport designs, typed to fit the messagesToReport
     * argument of createReportFromDataSource.
     */
    List<DsMessages> getSpecificSubreportsMessagePacks(List<ReportDesign> subreportDesigns);

    /**
     * Exports the given report design to the given file.
     * 
     * @param reportDesignFile
     *            the target file
     * @param reportDesign
     *            the report design
     * @return pnuts response
     */
    Response exportReportDesignPnuts(File reportDesignFile, ReportDesign reportDesign);

    /**
     * Imports the given report design from the given file.
     * 
     * @param reportDesignFile
     *            the source file
     * @param reportDesign
     *            the report design
     * @return pnuts response
     */
    Response importReportDesignPnuts(File reportDesignFile, ReportDesign reportDesign);

    /**
     * 
     * @param reportDesign
     *            the report design
     * @param useCompiled
     * @return pnuts response
     */
    Response previewReportDesignPnuts(ReportDesign reportDesign, boolean useCompiled);

    /**
     * 
     * @param reportDesign
     *            the report design
     * @return pnuts response
     */
    Response readCompiledReportPnuts(ReportDesign reportDesign);

    /**
     * 
     * @param reportDesign
     *            the report design
     * @return pnuts response
     */
    Response compileAndSaveReportDesignPnuts(ReportDesign reportDesign);

    /**
     * 
     * @return pnuts response
     */
    Response deleteCompiledReportDesignsPnuts();

    /**
     * 
     * @param reportDesignName
     * @param dsClass
     */
    Response createEmptyReportDesign(String reportDesignName, String dsClass);

}
