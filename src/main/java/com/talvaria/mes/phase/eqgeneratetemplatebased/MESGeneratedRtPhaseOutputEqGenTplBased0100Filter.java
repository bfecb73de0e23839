/*
 * Builds queries over rows of the RS_PhOutEqGenTplBased0100 definition and returns the matches as
 * MESRtPhaseOutputEqGenTplBased0100 objects. Conditions are chained on the filter, each adding a
 * test on one column and returning the filter cast to the concrete output filter, and
 * getFilteredObjects runs the query. The parent is matched by the phase key in X_parent, the
 * equipment by passing the equipment object itself for RS_eqObject, and the identifier and count
 * by their values.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

import java.util.List;

public abstract class MESGeneratedRtPhaseOutputEqGenTplBased0100Filter
	extends MESATObjectFilter
{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept equal to the definition name of the output class so the query targets the same rows.
	 */
	private final static String ATDEFINITION_NAME = "RS_PhOutEqGenTplBased0100";
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESGeneratedRtPhaseOutputEqGenTplBased0100Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
		
		return;
	}
	
	public MESGeneratedRtPhaseOutputEqGenTplBased0100Filter()
	{
		// Uses the server from PCContext when none is given.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
		
		return;
	}
	
/***************************************************************************/
/*** getFilteredObjects                                                  ***/
/***************************************************************************/
	
	public List<MESRtPhaseOutputEqGenTplBased0100> getFilteredObjects()
	{
		// Runs the query with all conditions chained so far and types each match as the concrete
		// output class.
		return (MESATObject.getFilteredMESATObjectList(this, MESRtPhaseOutputEqGenTplBased0100.class));
	}
	
/***************************************************************************/
/*** object specific filter conditions                                   ***/
/***************************************************************************/
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forParentEqualTo(IMESRtPhase value)
		throws DatasweepException
	{
		// A null phase fails with NullPointerException at getKey, before the condition is added.
		// The cast needs the returned filter to be a MESRtPhaseOutputEqGenTplBased0100Filter.
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameEqualTo("X_parent", value.getKey()));
	}
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forParentNotEqualTo(IMESRtPhase value)
		throws DatasweepException
	{
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameNotEqualTo("X_parent", value.getKey()));
	}
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forEqObjectEqualTo(IMESS88Equipment value)
		throws DatasweepException
	{
		// Unlike the parent tests, the equipment object is passed to the filter as it is rather
		// than as its key, so turning it into a column value is left to forColumnNameEqualTo.
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameEqualTo("RS_eqObject", value));
	}
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forEqObjectNotEqualTo(IMESS88Equipment value)
		throws DatasweepException
	{
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameNotEqualTo("RS_eqObject", value));
	}
	
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forEqIdentifierEqualTo(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameEqualTo("RS_eqIdentifier", value));
	}
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forEqIdentifierNotEqualTo(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameNotEqualTo("RS_eqIdentifier", value));
	}
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forEqIdentifierContaining(String value)
		throws DatasweepException
	{
		// Substring and prefix tests exist only for the identifier; the object and count columns
		// support only equality and inequality.
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameContaining("RS_eqIdentifier", value));
	}
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forEqIdentifierStartingWith(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameStartingWith("RS_eqIdentifier", value));
	}
	
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forGeneratedEntitiesEqualTo(Long value)
		throws DatasweepException
	{
		// Matches an exact count, such as 3 generated entities.
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameEqualTo("RS_generatedEntities", value));
	}
	
	public MESRtPhaseOutputEqGenTplBased0100Filter forGeneratedEntitiesNotEqualTo(Long value)
		throws DatasweepException
	{
		return ((MESRtPhaseOutputEqGenTplBased0100Filter) forColumnNameNotEqualTo("RS_generatedEntities", value));
	}
	
}
