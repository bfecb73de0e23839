/*
 * Mirrors the compiled-report filter for pNuts callers: the same equal-to and not-equal-to pairs
 * on compiled bytes, report design and user, plus getFilteredObjects. Each method returns a
 * datasweep Response in place of a typed filter or list and declares no checked exception, so
 * results and failures both come back through that Response.
 */
package com.talvaria.mes.services.batchreport.ifc.compiledreports.generated;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;

/**
 * IMESGeneratedReportCompiledFilterPNuts - Generated interface ReportCompiledFilter (pNuts).
 */
public interface IMESGeneratedReportCompiledFilterPNuts extends IMESATObjectFilterPNuts {

// --- business methods ------------------------------------------------------

    public Response getFilteredObjects();

// --- filters ---------------------------------------------------------------

// --- attribute compiledReport ----------------------------------------------

    public Response forCompiledReportEqualTo(byte[] value);
    public Response forCompiledReportNotEqualTo(byte[] value);

// --- attribute reportDesign ------------------------------------------------

    public Response forReportDesignEqualTo(ReportDesign value);
    /**
     * Takes a ReportDesign directly, like the design condition on the typed filter.
     */
    public Response forReportDesignNotEqualTo(ReportDesign value);

// --- attribute user --------------------------------------------------------

    public Response forUserEqualTo(User value);
    public Response forUserNotEqualTo(User value);

}
