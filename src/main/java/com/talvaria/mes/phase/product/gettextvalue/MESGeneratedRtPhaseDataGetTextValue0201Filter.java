/*
 * Builds queries over rows of the same AT definition as the runtime phase-data class, narrowing
 * them by parent phase key or by the RS_Value text. Each for... method adds one condition through
 * the ATRowFilter column helpers and returns the result as a MESRtPhaseDataGetTextValue0201Filter,
 * so conditions can be chained. getFilteredObjects then runs the query and wraps each row as
 * MESRtPhaseDataGetTextValue0201.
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
 * A Filter for the MESRtPhaseDataGetTextValue0201. 
 * <p>
 * <i>StandardRuntimePhaseData</i> <br>
 * GetTextValue BB
 * </p>
 */
public class MESGeneratedRtPhaseDataGetTextValue0201Filter extends ATRowFilter
{
	private static final long serialVersionUID = 1L;
	/** ATDEFINITION_NAME id of the AtDefinition **/
	private static final String ATDEFINITION_NAME = "RS_PhDatGetTextValue0201";

	/**
	 *
	 * @param srv server
	 */
	public MESGeneratedRtPhaseDataGetTextValue0201Filter(Server srv)
	{
		super(srv, ATDEFINITION_NAME);
	}

	/**
	 * MESGeneratedRtPhaseDataGetTextValue0201Filter constructor
	 */
	public MESGeneratedRtPhaseDataGetTextValue0201Filter()
	{
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
	}

	public List<MESRtPhaseDataGetTextValue0201> getFilteredObjects()
	{
		return (MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataGetTextValue0201.class));
	}

	public MESRtPhaseDataGetTextValue0201Filter forParentEqualTo(IMESRtPhase x_parent) throws DatasweepException
	{
		// Matches the X_parent column against the phase's key; a null x_parent throws
		// NullPointerException here. The cast raises ClassCastException if the returned filter is
		// not a MESRtPhaseDataGetTextValue0201Filter.
		MESRtPhaseDataGetTextValue0201Filter retVal = (MESRtPhaseDataGetTextValue0201Filter) forColumnNameEqualTo("X_parent", x_parent.getKey());
		return retVal;
	}

	public MESRtPhaseDataGetTextValue0201Filter forParentNotEqualTo(IMESRtPhase x_parent) throws DatasweepException
	{
		// Keeps rows whose parent key differs from this phase's key.
		MESRtPhaseDataGetTextValue0201Filter retVal = (MESRtPhaseDataGetTextValue0201Filter) forColumnNameNotEqualTo("X_parent", x_parent.getKey());
		return retVal;
	}

	public MESRtPhaseDataGetTextValue0201Filter forValueEqualTo(String value) throws DatasweepException
	{
		// The argument is compared as given, while setValue stores text through encodeStringForDB,
		// so the match runs against the stored, encoded form.
		MESRtPhaseDataGetTextValue0201Filter retVal = (MESRtPhaseDataGetTextValue0201Filter) forColumnNameEqualTo("RS_Value", value);
		return retVal;
	}

	public MESRtPhaseDataGetTextValue0201Filter forValueNotEqualTo(String value) throws DatasweepException
	{
		MESRtPhaseDataGetTextValue0201Filter retVal = (MESRtPhaseDataGetTextValue0201Filter) forColumnNameNotEqualTo("RS_Value", value);
		return retVal;
	}

	public MESRtPhaseDataGetTextValue0201Filter forValueContaining(String value) throws DatasweepException
	{
		// Substring match on RS_Value, with the argument passed as given, as in forValueEqualTo.
		MESRtPhaseDataGetTextValue0201Filter retVal = (MESRtPhaseDataGetTextValue0201Filter) forColumnNameContaining("RS_Value", value);
		return retVal;
	}

	public MESRtPhaseDataGetTextValue0201Filter forValueStartingWith(String value) throws DatasweepException
	{
		MESRtPhaseDataGetTextValue0201Filter retVal = (MESRtPhaseDataGetTextValue0201Filter) forColumnNameStartingWith("RS_Value", value);
		return retVal;
	}

}
