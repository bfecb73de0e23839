/*
 * Builds queries over rows of the RS_PhDatEqGenTplBased0100 definition and turns the matches into
 * MESRtPhaseDataEqGenTplBased0100 objects. A caller creates the filter for a server and chains
 * for... conditions, each of which adds a column test and returns the filter cast to the concrete
 * subclass. The caller then calls getFilteredObjects. The parent conditions compare the X_parent
 * column with the phase key, while the other conditions compare the named RS_ columns with the
 * given value directly.
 */
package com.talvaria.mes.phase.eqgeneratetemplatebased;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public abstract class MESGeneratedRtPhaseDataEqGenTplBased0100Filter
	extends MESATObjectFilter
{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Must equal the definition name of the data class so the filter selects the same kind of
	 * rows.
	 */
	private final static String ATDEFINITION_NAME = "RS_PhDatEqGenTplBased0100";
	
/***************************************************************************/
/*** constructors                                                        ***/
/***************************************************************************/
	
	public MESGeneratedRtPhaseDataEqGenTplBased0100Filter(Server server)
	{
		super(server, ATDEFINITION_NAME);
		
		return;
	}
	
	public MESGeneratedRtPhaseDataEqGenTplBased0100Filter()
	{
		// Without a server argument the filter uses the one returned by PCContext.getServerImpl.
		super(PCContext.getServerImpl(), ATDEFINITION_NAME);
		
		return;
	}
	
/***************************************************************************/
/*** getFilteredObjects                                                  ***/
/***************************************************************************/
	
	public List<MESRtPhaseDataEqGenTplBased0100> getFilteredObjects()
	{
		// Runs the query with the conditions added so far and returns the matches typed as
		// MESRtPhaseDataEqGenTplBased0100.
		return (MESATObject.getFilteredMESATObjectList(this, MESRtPhaseDataEqGenTplBased0100.class));
	}
	
/***************************************************************************/
/*** object specific filter conditions                                                    ***/
/***************************************************************************/
	
	
	
	public MESRtPhaseDataEqGenTplBased0100Filter forParentEqualTo(IMESRtPhase value)
		throws DatasweepException
	{
		// Matches on the phase key, not the phase object. A null phase throws NullPointerException
		// at getKey, before any condition is added. The cast succeeds only when the returned
		// filter is a MESRtPhaseDataEqGenTplBased0100Filter.
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameEqualTo("X_parent", value.getKey()));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forParentNotEqualTo(IMESRtPhase value)
		throws DatasweepException
	{
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameNotEqualTo("X_parent", value.getKey()));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forTplEntityIdentifierEqualTo(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameEqualTo("RS_tplEntityIdentifier", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forTplEntityIdentifierNotEqualTo(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameNotEqualTo("RS_tplEntityIdentifier", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forTplEntityIdentifierContaining(String value)
		throws DatasweepException
	{
		// Substring match on the column, unlike EqualTo, which must match the whole value.
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameContaining("RS_tplEntityIdentifier", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forTplEntityIdentifierStartingWith(String value)
		throws DatasweepException
	{
		// Prefix match: for example, a value of "A" keeps identifiers that begin with A.
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameStartingWith("RS_tplEntityIdentifier", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forNumberOfGenEntitiesEqualTo(Long value)
		throws DatasweepException
	{
		// The count column offers only equality and inequality conditions, with no range tests.
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameEqualTo("RS_numberOfGenEntities", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forNumberOfGenEntitiesNotEqualTo(Long value)
		throws DatasweepException
	{
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameNotEqualTo("RS_numberOfGenEntities", value));
	}
	
	
	public MESRtPhaseDataEqGenTplBased0100Filter forGenEntityIdentifierEqualTo(String value)
		throws DatasweepException
	{
		// The same four string tests as for the template identifier, applied to
		// RS_genEntityIdentifier.
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameEqualTo("RS_genEntityIdentifier", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forGenEntityIdentifierNotEqualTo(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameNotEqualTo("RS_genEntityIdentifier", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forGenEntityIdentifierContaining(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameContaining("RS_genEntityIdentifier", value));
	}
	
	public MESRtPhaseDataEqGenTplBased0100Filter forGenEntityIdentifierStartingWith(String value)
		throws DatasweepException
	{
		return ((MESRtPhaseDataEqGenTplBased0100Filter) forColumnNameStartingWith("RS_genEntityIdentifier", value));
	}
	
}
