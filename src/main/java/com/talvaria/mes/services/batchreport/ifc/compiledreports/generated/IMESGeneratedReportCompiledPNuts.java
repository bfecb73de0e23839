/*
 * Exposes the compiled report's three attributes to pNuts as getter and setter pairs, each
 * returning a datasweep Response rather than the plain value or void of the typed interface.
 */
package com.talvaria.mes.services.batchreport.ifc.compiledreports.generated;

import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectPNuts;

/**
 * IMESGeneratedReportCompiledPNuts - Generated interface ReportCompiled (pNuts).
 */
public interface IMESGeneratedReportCompiledPNuts extends IMESATObjectPNuts {

// --- attribute compiledReport ----------------------------------------------

    public Response getCompiledReport();
    /**
     * Takes the raw .jasper content as bytes, like setCompiledReport on the typed interface.
     */
    public Response setCompiledReport(byte[] value);

// --- attribute reportDesign ------------------------------------------------

    public Response getReportDesign();
    public Response setReportDesign(ReportDesign value);

// --- attribute user --------------------------------------------------------

    public Response getUser();
    public Response setUser(User value);

}
