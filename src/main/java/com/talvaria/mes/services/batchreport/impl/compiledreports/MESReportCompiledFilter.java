/*
 * Concrete filter for compiled-report rows that only exposes the generated base's constructors.
 * The no-argument form uses the server from PCContext.
 */
package com.talvaria.mes.services.batchreport.impl.compiledreports;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiledFilter;
import com.talvaria.mes.services.batchreport.impl.compiledreports.generated.MESGeneratedReportCompiledFilter;

public class MESReportCompiledFilter extends MESGeneratedReportCompiledFilter implements IMESReportCompiledFilter {

	private static final long serialVersionUID = 1L;

	public MESReportCompiledFilter(final Server theServer) {
		super(theServer);
	}

	public MESReportCompiledFilter() {
		super();
	}
}
