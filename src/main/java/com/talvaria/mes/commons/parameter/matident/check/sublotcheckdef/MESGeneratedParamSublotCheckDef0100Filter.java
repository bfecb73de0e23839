package com.talvaria.mes.commons.parameter.matident.check.sublotcheckdef;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

/**
 * Generated class as filter for AT of type RS_ParamSublotCheckDef0100
 */
public abstract class MESGeneratedParamSublotCheckDef0100Filter extends MESATObjectFilter{

	
	private static final long serialVersionUID = 1L;
		
	private static final String ATDEFINITION_NAME = "RS_ParamSublotCheckDef0100";
	
	/** {@inheritDoc} */
	public MESGeneratedParamSublotCheckDef0100Filter(Server server) {
		// The AT definition is fixed to RS_ParamSublotCheckDef0100. The protected constructor is
		// the only way to bind another definition.
		super(server, ATDEFINITION_NAME);
	}
	
	/** Default constructor for {@link MESATObjectFilter}. Uses the current server. */
	public MESGeneratedParamSublotCheckDef0100Filter() {
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Constructor for extending classes.
	 */
	protected MESGeneratedParamSublotCheckDef0100Filter(final Server sessionServer, final String atDefName) {
		// Lets a subclass reuse every column constraint below against another AT definition with
		// the same columns.
		super(sessionServer, atDefName);
	}
	
	/**
	 * Returns a filtered list of MESATObjects of type RS_ParamSublotCheckDef0100
	 * 
	 * @return A List containing Objects of type RS_ParamSublotCheckDef0100
	 */
	public List<MESParamSublotCheckDef0100> getFilteredObjects() {
		// Rows are built as MESParamSublotCheckDef0100; the runtime filter overrides this to build
		// MESRtParamSublotCheckDef0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamSublotCheckDef0100.class);
	}
	
	/**
	 * Sets a filter constraint for the column "Minimum Sublot Status" on equality
	 * 
	 * @param value
	 *            The Long value for the filter condition
	 * @return The filter object itself
	 * @throws DatasweepException
	 *             Thrown exception which can also be a business exception by DatasweepException(String)
	 */
	public MESGeneratedParamSublotCheckDef0100Filter forMinSublotStatusEqualTo(final Long value) throws DatasweepException {
		 // The column name must match the one read and written by the object's getMinSublotStatus
		 // and setMinSublotStatus.
		 return (MESGeneratedParamSublotCheckDef0100Filter) this.forColumnNameEqualTo("RS_MinSublotStatus",value);
	}
	
	/**
	 * Sets a filter constraint for the column "Minimum Sublot Status" on inequality
	 * 
	 * @param value
	 *            The Long value for the filter condition
	 * @return The filter object itself
	 * @throws DatasweepException
	 *             Thrown exception which can also be a business exception by DGtModelException(String)
	 */
	public MESGeneratedParamSublotCheckDef0100Filter forMinSublotStatusNotEqualTo(final Long value) throws DatasweepException {
		return (MESGeneratedParamSublotCheckDef0100Filter) this.forColumnNameNotEqualTo("RS_MinSublotStatus",value);
	}
}
