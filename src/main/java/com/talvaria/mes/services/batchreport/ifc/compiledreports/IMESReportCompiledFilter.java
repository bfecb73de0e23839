package com.talvaria.mes.services.batchreport.ifc.compiledreports;

import com.talvaria.mes.services.batchreport.ifc.compiledreports.generated.IMESGeneratedReportCompiledFilter;

/**
 * IMESGeneratedReportCompiledFilter - Interface ReportCompiledFilter.
 * Filter the compiled reports/template by the associated ReportDesign and/or User.
 */
public interface IMESReportCompiledFilter extends IMESGeneratedReportCompiledFilter {

}
