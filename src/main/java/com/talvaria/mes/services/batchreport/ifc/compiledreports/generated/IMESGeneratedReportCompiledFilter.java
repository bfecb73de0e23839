/*
 * Declares the query side for compiled report templates: conditions on the compiled bytes, the
 * report design and the user, each as an equal-to and not-equal-to pair. Every condition method
 * returns an IMESReportCompiledFilter and may throw DatasweepException, so conditions can be
 * chained on one filter before getFilteredObjects returns the matching IMESReportCompiled list.
 */
package com.talvaria.mes.services.batchreport.ifc.compiledreports.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiled;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiledFilter;

import java.util.List;

/**
 * IMESGeneratedReportCompiledFilter - Generated interface ReportCompiledFilter.
 * Filter the compiled reports/template by the associated ReportDesign and/or User.
 */
public interface IMESGeneratedReportCompiledFilter extends IMESATObjectFilter {

// --- business methods ------------------------------------------------------

    public List<IMESReportCompiled> getFilteredObjects();

// --- filters ---------------------------------------------------------------

// --- attribute compiledReport ----------------------------------------------

    public IMESReportCompiledFilter forCompiledReportEqualTo(byte[] value) throws DatasweepException;
    /**
     * Takes the same .jasper blob content that IMESGeneratedReportCompiled stores in its
     * compiledReport attribute.
     */
    public IMESReportCompiledFilter forCompiledReportNotEqualTo(byte[] value) throws DatasweepException;

// --- attribute reportDesign ------------------------------------------------

    public IMESReportCompiledFilter forReportDesignEqualTo(ReportDesign value) throws DatasweepException;
    /**
     * Design conditions let a caller pick out the templates linked to one ReportDesign, or leave
     * them out.
     */
    public IMESReportCompiledFilter forReportDesignNotEqualTo(ReportDesign value) throws DatasweepException;

// --- attribute user --------------------------------------------------------

    public IMESReportCompiledFilter forUserEqualTo(User value) throws DatasweepException;
    /**
     * User conditions work the same way for the optional per-user template link.
     */
    public IMESReportCompiledFilter forUserNotEqualTo(User value) throws DatasweepException;

}
