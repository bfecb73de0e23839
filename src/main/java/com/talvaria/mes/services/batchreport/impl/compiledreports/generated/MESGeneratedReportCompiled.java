/*
 * Maps an AT row of definition "X_ReportCompiled" with one byte-array column and two reference
 * columns, to a report design and a user. The bytes are read from and written to dgtATRow
 * directly, and each write fires a property change. Each reference is managed by its own
 * MESATObjectReferenceFieldHandler. Both handlers must be resynchronized after a row refresh and
 * prepared before a save.
 */
package com.talvaria.mes.services.batchreport.impl.compiledreports.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ReportDesign;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.batchreport.ifc.compiledreports.generated.IMESGeneratedReportCompiled;

/**
 * Holds the compiled version of a report design.
 *
 */
public abstract class MESGeneratedReportCompiled extends MESATObject implements IMESGeneratedReportCompiled {

	/**
	 * Has to match ATDEFINITION_NAME in MESGeneratedReportCompiledFilter so filters query the same
	 * rows this class maps.
	 */
	public String getATDefinitionName() {
		return "X_ReportCompiled";
	}

	public MESGeneratedReportCompiled(final long id) {
		super(id);
	}

	/**
	 * Field initializers run after super(rhs) returns, so both handlers already exist when their
	 * state is copied from rhs.
	 */
	public MESGeneratedReportCompiled(final MESGeneratedReportCompiled rhs) {
		super(rhs);
		refReportDesign.initFromCopyConstructor(rhs.refReportDesign);
		refUser.initFromCopyConstructor(rhs.refUser);
	}

	public MESGeneratedReportCompiled(ATRow baseATRow) {
	    super(baseATRow);
	}

    public MESGeneratedReportCompiled(){
        super();
    }

	@Override
	protected void synchronizeAfterATRowRefresh() {
		refReportDesign.synchronizeAfterATRowRefresh();
		refUser.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	public static final String COL_NAME_COMPILEDREPORT = "X_compiledReport";
	public byte[] getCompiledReport() {
		return (byte[]) dgtATRow.getValue( COL_NAME_COMPILEDREPORT );
	}

	/**
	 * Reads the old bytes first so the "compiledReport" event carries both the old and new values.
	 */
	public void setCompiledReport(final byte[] value) {
		final byte[] oldValue = getCompiledReport();
		dgtATRow.setValue( COL_NAME_COMPILEDREPORT, value );
		pcs.firePropertyChange( "compiledReport", oldValue, value );
	}

	public static final String COL_NAME_REPORTDESIGN = "X_reportDesign";
	/**
	 * Bound to the X_reportDesign column; setReportDesign fires a "reportDesign" change through
	 * the shared pcs.
	 */
	private final MESATObjectReferenceFieldHandler<ReportDesign> refReportDesign = MESATObjectReferenceFieldHandler.createReferenceFieldHandler( this, ReportDesign.class, COL_NAME_REPORTDESIGN );

	public ReportDesign getReportDesign() {
		return refReportDesign.getReference();
	}

	public void setReportDesign(final ReportDesign value) {
		refReportDesign.setReference( value, pcs, "reportDesign" );
	}

	public static final String COL_NAME_USER = "X_user";
	/**
	 * Bound to the X_user column; setUser fires a "user" change.
	 */
	private final MESATObjectReferenceFieldHandler<User> refUser = MESATObjectReferenceFieldHandler.createReferenceFieldHandler( this, User.class, COL_NAME_USER );

	public User getUser() {
		return refUser.getReference();
	}

	public void setUser(final User value) {
		refUser.setReference( value, pcs, "user" );
	}

	@Override
	protected Response prepareATRowForSave() {
		final Response response = super.prepareATRowForSave();
		refReportDesign.prepareATRowForSave( response );
		refUser.prepareATRowForSave( response );
		return response;
	}

}
