package com.talvaria.mes.services.batchreport.ifc.compiledreports;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.generated.IMESGeneratedReportCompiledPNuts;

/**
 * IMESReportCompiledPNuts - Interface ReportCompiled (pNuts).
 */
public interface IMESReportCompiledPNuts extends IMESGeneratedReportCompiledPNuts {
// --- <editor-fold desc="business methods" defaultstate="collapsed"> ---
    Response getJasperReport();
// --- </editor-fold>---

// --- <editor-fold desc="update section" defaultstate="collapsed"> ---
    Response delete();
    /**
     * These pNuts variants declare no checked exceptions; each outcome comes back wrapped in a
     * Response.
     */
    Response save();
// --- </editor-fold>---
}
