/*
 * Builds queries over the "RS_ParamShowDocument0200" table, with one condition method for each
 * comparison on the work-instruction column. Each condition method passes the column name and
 * value to an inherited forColumnName method and casts the result back, so conditions can be
 * chained. getFilteredObjects then runs the query and wraps each row as a
 * MESParamShowDocument0200. The no-argument constructor takes its server from PCContext, and the
 * protected constructor lets a subclass aim the same conditions at another definition.
 */
package com.talvaria.mes.parameter.product.showdocument;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamShowDocument0200Filter extends ATRowFilter
{
	private static final long serialVersionUID = 1L;

	private static final String ATDEFINITION_NAME = "RS_ParamShowDocument0200";

	public MESGeneratedParamShowDocument0200Filter(Server aServer)
	{
		super(aServer,ATDEFINITION_NAME);
	}

	public MESGeneratedParamShowDocument0200Filter()
	{
		// Takes the server from PCContext instead of from the caller.
		super(PCContext.getServerImpl(),ATDEFINITION_NAME);
	}
	
	/**
	 * Lets a subclass reuse these conditions against a different definition name.
	 */
	protected MESGeneratedParamShowDocument0200Filter(Server aServer, String aDefinitionName)
	{
		super(aServer, aDefinitionName);
	}

	public List<MESParamShowDocument0200> getFilteredObjects()
	{
		// Runs the query built so far, typed as the concrete subclass rather than the generated
		// base.
		return MESATObject.getFilteredMESATObjectList(this, MESParamShowDocument0200.class);
	}

	/**
	 * The cast always holds: the result is this filter, so runtime filters can chain too.
	 */
	public MESGeneratedParamShowDocument0200Filter forWorkInstructionEqualTo(String newWorkInstruction) throws DatasweepException
	{
		return (MESGeneratedParamShowDocument0200Filter) forColumnNameEqualTo("RS_WorkInstruction", newWorkInstruction);
	}

	public MESGeneratedParamShowDocument0200Filter forWorkInstructionNotEqualTo(String newWorkInstruction) throws DatasweepException
	{
		return (MESGeneratedParamShowDocument0200Filter) forColumnNameNotEqualTo("RS_WorkInstruction", newWorkInstruction);
	}

	public MESGeneratedParamShowDocument0200Filter forWorkInstructionContaining(String newWorkInstruction) throws DatasweepException
	{
		return (MESGeneratedParamShowDocument0200Filter) forColumnNameContaining("RS_WorkInstruction", newWorkInstruction);
	}

	public MESGeneratedParamShowDocument0200Filter forWorkInstructionStartingWith(String newWorkInstruction) throws DatasweepException
	{
		return (MESGeneratedParamShowDocument0200Filter) forColumnNameStartingWith("RS_WorkInstruction", newWorkInstruction);
	}
}
