/*
 * Builds queries over "X_ReportCompiled" rows. Each for… method adds an equal or not-equal
 * condition on one column and returns the result cast to IMESReportCompiledFilter, so conditions
 * can be chained. getFilteredObjects runs the query and returns the rows typed as
 * IMESReportCompiled.
 */
package com.talvaria.mes.services.batchreport.impl.compiledreports.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Server;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiled;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.IMESReportCompiledFilter;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.generated.IMESGeneratedReportCompiledFilter;

import java.util.List;

/**
 * Filter for the compiled versions of report designs.
 *
 */
public abstract class MESGeneratedReportCompiledFilter extends MESATObjectFilter implements IMESGeneratedReportCompiledFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Must match getATDefinitionName in MESGeneratedReportCompiled.
	 */
	protected static final String ATDEFINITION_NAME = "X_ReportCompiled";
	public MESGeneratedReportCompiledFilter(final Server theServer) {
		super(theServer, ATDEFINITION_NAME);
	}

    public MESGeneratedReportCompiledFilter(){
        // Takes the server from PCContext, so a context must be available when this constructor
        // runs.
        this(PCContext.getServerImpl());
    }

	public List<IMESReportCompiled> getFilteredObjects() {
		// Converts each matching row through MESATObject into the IMESReportCompiled type.
		return MESATObject.getFilteredMESATObjectList( this, IMESReportCompiled.class );
	}

	public IMESReportCompiledFilter forCompiledReportEqualTo(final byte[] value)
			throws DatasweepException {
		// The column names are literals equal to the COL_NAME constants of
		// MESGeneratedReportCompiled. The returned value is cast, so it has to implement
		// IMESReportCompiledFilter or a ClassCastException follows.
		return (IMESReportCompiledFilter)forColumnNameEqualTo( "X_compiledReport", value );
	}

	public IMESReportCompiledFilter forCompiledReportNotEqualTo(final byte[] value)
			throws DatasweepException {
		return (IMESReportCompiledFilter)forColumnNameNotEqualTo( "X_compiledReport", value );
	}

	public IMESReportCompiledFilter forReportDesignEqualTo(final ReportDesign value)
			throws DatasweepException {
		// Compares the X_reportDesign reference column against the given design.
		return (IMESReportCompiledFilter)forColumnNameEqualTo( "X_reportDesign", value );
	}

	public IMESReportCompiledFilter forReportDesignNotEqualTo(final ReportDesign value)
			throws DatasweepException {
		return (IMESReportCompiledFilter)forColumnNameNotEqualTo( "X_reportDesign", value );
	}

	public IMESReportCompiledFilter forUserEqualTo(final User value)
			throws DatasweepException {
		// Compares the X_user reference column against the given user.
		return (IMESReportCompiledFilter)forColumnNameEqualTo( "X_user", value );
	}

	public IMESReportCompiledFilter forUserNotEqualTo(final User value)
			throws DatasweepException {
		return (IMESReportCompiledFilter)forColumnNameNotEqualTo( "X_user", value );
	}

}
