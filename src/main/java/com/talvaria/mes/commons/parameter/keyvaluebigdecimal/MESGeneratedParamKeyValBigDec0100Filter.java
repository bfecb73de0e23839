/*
 * Builds a query over RS_ParamKeyValBigDec0100 rows. Each for... method adds one column condition
 * through the inherited forColumnName... methods and returns the filter, so calls can be chained
 * before getFilteredObjects runs the query and wraps each row as MESParamKeyValBigDec0100. Decimal
 * conditions wrap the BigDecimal as a MeasuredValue the same way setDataValue does, so they
 * compare against the stored column form.
 */
package com.talvaria.mes.commons.parameter.keyvaluebigdecimal;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.math.BigDecimal;
import java.util.List;

/**
 * ParamKeyValBigDec0100 Filter Implementation<br>
 */
public abstract class MESGeneratedParamKeyValBigDec0100Filter extends MESATObjectFilter
{
	private static final long serialVersionUID = 1L;
	private static final String ATDEFINITION_NAME = "RS_ParamKeyValBigDec0100";

	public MESGeneratedParamKeyValBigDec0100Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Uses the server from PCContext for callers that hold none.
	 */
	public MESGeneratedParamKeyValBigDec0100Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	/**
	 * Lets a subclass query a different definition while reusing these column conditions.
	 */
	protected MESGeneratedParamKeyValBigDec0100Filter(Server server, String atdefinitionName)
	{
		super(server, atdefinitionName);
	}

	public List<MESParamKeyValBigDec0100> getFilteredObjects()
	{
		// Rows are wrapped as MESParamKeyValBigDec0100; the runtime filter overrides this to build
		// MESRtParamKeyValBigDec0100.
		return MESATObject.getFilteredMESATObjectList(this, MESParamKeyValBigDec0100.class);
	}

	// filter methods - RS_DataKey (string)
	public MESGeneratedParamKeyValBigDec0100Filter forDataKeyEqualTo(String dataKey) throws DatasweepException
	{
		// The result is this filter, cast to MESGeneratedParamKeyValBigDec0100Filter, so the cast
		// always holds, for runtime filters too.
		return (MESGeneratedParamKeyValBigDec0100Filter) forColumnNameEqualTo("RS_DataKey", dataKey);
	}

	public MESGeneratedParamKeyValBigDec0100Filter forDataKeyNotEqualTo(String dataKey) throws DatasweepException
	{
		return (MESGeneratedParamKeyValBigDec0100Filter) forColumnNameNotEqualTo("RS_DataKey", dataKey);
	}

	public MESGeneratedParamKeyValBigDec0100Filter forDataKeyContaining(String dataKey) throws DatasweepException
	{
		return (MESGeneratedParamKeyValBigDec0100Filter) forColumnNameContaining("RS_DataKey", dataKey);
	}

	public MESGeneratedParamKeyValBigDec0100Filter forDataKeyStartingWith(String dataKey) throws DatasweepException
	{
		return (MESGeneratedParamKeyValBigDec0100Filter) forColumnNameStartingWith("RS_DataKey", dataKey);
	}

	// filter methods - RS_DataValue (measuredvalue)
	public MESGeneratedParamKeyValBigDec0100Filter forDataValueEqualTo(BigDecimal dataValue) throws DatasweepException
	{
		// A null value is passed on unwrapped, since createMV is only called for a non-null value;
		// how a null condition matches is left to forColumnNameEqualTo.
		return (MESGeneratedParamKeyValBigDec0100Filter) forColumnNameEqualTo("RS_DataValue",
				dataValue == null ? null : MeasuredValueUtilities.createMV(dataValue, ""));
	}

	public MESGeneratedParamKeyValBigDec0100Filter forDataValueNotEqualTo(BigDecimal dataValue) throws DatasweepException
	{
		// Built with the same wrapping as forDataValueEqualTo, so both conditions compare against
		// one stored form.
		return (MESGeneratedParamKeyValBigDec0100Filter) forColumnNameNotEqualTo("RS_DataValue",
				dataValue == null ? null : MeasuredValueUtilities.createMV(dataValue, ""));
	}
}
