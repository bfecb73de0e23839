package com.talvaria.mes.services.batchreport.ifc.compiledreports;

import com.talvaria.mes.services.batchreport.ifc.compiledreports.generated.IMESGeneratedReportCompiledFilterPNuts;

/**
 * IMESGeneratedReportCompiledFilterPNuts - Interface ReportCompiledFilter (pNuts).
 */
public interface IMESReportCompiledFilterPNuts extends IMESGeneratedReportCompiledFilterPNuts {

}
