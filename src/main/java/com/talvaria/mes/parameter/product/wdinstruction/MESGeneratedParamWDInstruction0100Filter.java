/*
 * Builds queries on rows of the RS_ParamWDInstruction0100 definition. Each of the three columns
 * can be matched by equality, inequality, substring or prefix. Every for... method hands the
 * column name to the inherited forColumnName... call and casts what comes back, so conditions can
 * be chained before getFilteredObjects runs the query. The no-argument constructor gets its server
 * from PCContext. The protected constructor lets the same column methods work on another AT
 * definition.
 */
package com.talvaria.mes.parameter.product.wdinstruction;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.List;

public class MESGeneratedParamWDInstruction0100Filter extends ATRowFilter
{
	private static final long serialVersionUID = 1L;
	/**
	 * Same string as the object class's ATDEFINITION_NAME. Both public constructors bind to it, so
	 * filtered rows belong to that definition.
	 */
	private static final String ATDEFINITION_NAME = "RS_ParamWDInstruction0100";
	
	public MESGeneratedParamWDInstruction0100Filter (Server server)
	{
		super(server, ATDEFINITION_NAME);
	}
	
	public MESGeneratedParamWDInstruction0100Filter ()
	{
		// The server comes from PCContext when the filter is built, not when the query runs.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}
	
	/**
	 * Lets subclasses and code in this package bind these column methods to a different AT
	 * definition name.
	 */
	protected MESGeneratedParamWDInstruction0100Filter (Server server, String atDefinitionName)
	{
		super(server, atDefinitionName);
	}
	
	
	/**
	 * The element class is MESParamWDInstruction0100 here; the runtime filter overrides this
	 * method to build MESRtParamWDInstruction0100.
	 */
	public List<MESParamWDInstruction0100> getFilteredObjects()
	{
		// Passes this filter as it stands, so all conditions added earlier through the for...
		// methods apply to the query.
		return MESATObject.getFilteredMESATObjectList(this, MESParamWDInstruction0100.class);
	}
	
	
	
	
	/**
	 * The result is this filter, cast to MESGeneratedParamWDInstruction0100Filter, so runtime
	 * filters can chain too.
	 */
	public MESGeneratedParamWDInstruction0100Filter forColumn1EqualTo(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameEqualTo("RS_Column1", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn1NotEqualTo(String value) throws DatasweepException
	{
		// Each for... method passes on DatasweepException from the underlying call, so a chain of
		// calls has to handle it as well.
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameNotEqualTo("RS_Column1", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn1Containing(String value) throws DatasweepException
	{
		// Matches rows whose column holds value anywhere in its text. StartingWith below matches
		// only at the start.
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameContaining("RS_Column1", value);
	}
	
	public MESGeneratedParamWDInstruction0100Filter forColumn1StartingWith(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameStartingWith("RS_Column1", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn2EqualTo(String value) throws DatasweepException
	{
		// The Column2 and Column3 methods repeat the Column1 pattern with only the column name
		// changed.
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameEqualTo("RS_Column2", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn2NotEqualTo(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameNotEqualTo("RS_Column2", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn2Containing(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameContaining("RS_Column2", value);
	}
	
	public MESGeneratedParamWDInstruction0100Filter forColumn2StartingWith(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameStartingWith("RS_Column2", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn3EqualTo(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameEqualTo("RS_Column3", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn3NotEqualTo(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameNotEqualTo("RS_Column3", value);
	}

	public MESGeneratedParamWDInstruction0100Filter forColumn3Containing(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameContaining("RS_Column3", value);
	}
	
	public MESGeneratedParamWDInstruction0100Filter forColumn3StartingWith(String value) throws DatasweepException
	{
		return (MESGeneratedParamWDInstruction0100Filter) forColumnNameStartingWith("RS_Column3", value);
	}

}
