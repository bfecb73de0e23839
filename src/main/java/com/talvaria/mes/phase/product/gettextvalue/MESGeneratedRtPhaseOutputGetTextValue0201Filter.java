/*
 * Builds queries over rows of the same AT definition as the runtime phase-output class, narrowing
 * them by parent phase key or by the RS_out text. Each for... method adds one condition through
 * the ATRowFilter column helpers and returns the result as a
 * MESRtPhaseOutputGetTextValue0201Filter, so conditions can be chained. getFilteredObjects then
 * runs the query and wraps each row as MESRtPhaseOutputGetTextValue0201.
 */
package com.talvaria.mes.phase.product.gettextvalue;

import com.datasweep.compatibility.client.ATRowFilter;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * A Filter for the MESRtPhaseOutputGetTextValue0201. 
 * <p>
 * <i>StandardRuntimePhaseOutput</i> <br>
 * GetTextValue BB
 * </p>
 */
public class MESGeneratedRtPhaseOutputGetTextValue0201Filter extends ATRowFilter
{
	private static final long serialVersionUID = 1L;
	/** ATDEFINITION_NAME id of the AtDefinition **/
	private static final String ATDEFINITION_NAME = "RS_PhOutGetTextValue0201";

	/**
	 *
	 * @param srv server
	 */
	public MESGeneratedRtPhaseOutputGetTextValue0201Filter(Server srv)
	{
		super(srv, ATDEFINITION_NAME);
	}

	/**
	 * MESGeneratedRtPhaseOutputGetTextValue0201Filter constructor
	 */
	public MESGeneratedRtPhaseOutputGetTextValue0201Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<MESRtPhaseOutputGetTextValue0201> getFilteredObjects()
	{
		return (MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputGetTextValue0201.class));
	}

	public MESRtPhaseOutputGetTextValue0201Filter forParentEqualTo(IMESRtPhase x_parent) throws DatasweepException
	{
		// Matches the X_parent column against the phase's key; a null x_parent throws
		// NullPointerException here. The cast raises ClassCastException if the returned filter is
		// not a MESRtPhaseOutputGetTextValue0201Filter.
		MESRtPhaseOutputGetTextValue0201Filter retVal = (MESRtPhaseOutputGetTextValue0201Filter) forColumnNameEqualTo("X_parent", x_parent.getKey());
		return retVal;
	}

	public MESRtPhaseOutputGetTextValue0201Filter forParentNotEqualTo(IMESRtPhase x_parent) throws DatasweepException
	{
		// Keeps rows whose parent key differs from this phase's key.
		MESRtPhaseOutputGetTextValue0201Filter retVal = (MESRtPhaseOutputGetTextValue0201Filter) forColumnNameNotEqualTo("X_parent", x_parent.getKey());
		return retVal;
	}

	public MESRtPhaseOutputGetTextValue0201Filter forOutEqualTo(String out) throws DatasweepException
	{
		// The argument is compared as given, while setOut stores text through encodeStringForDB,
		// so the match runs against the stored, encoded form.
		MESRtPhaseOutputGetTextValue0201Filter retVal = (MESRtPhaseOutputGetTextValue0201Filter) forColumnNameEqualTo("RS_out", out);
		return retVal;
	}

	public MESRtPhaseOutputGetTextValue0201Filter forOutNotEqualTo(String out) throws DatasweepException
	{
		MESRtPhaseOutputGetTextValue0201Filter retVal = (MESRtPhaseOutputGetTextValue0201Filter) forColumnNameNotEqualTo("RS_out", out);
		return retVal;
	}

	public MESRtPhaseOutputGetTextValue0201Filter forOutContaining(String out) throws DatasweepException
	{
		// Substring match on RS_out, with the argument passed as given, as in forOutEqualTo.
		MESRtPhaseOutputGetTextValue0201Filter retVal = (MESRtPhaseOutputGetTextValue0201Filter) forColumnNameContaining("RS_out", out);
		return retVal;
	}

	public MESRtPhaseOutputGetTextValue0201Filter forOutStartingWith(String out) throws DatasweepException
	{
		MESRtPhaseOutputGetTextValue0201Filter retVal = (MESRtPhaseOutputGetTextValue0201Filter) forColumnNameStartingWith("RS_out", out);
		return retVal;
	}

}
