/*
 * Service entry point for S88 status graphs: creating a new graph, reading one from the object
 * cache by key, and querying the database by identifier or purpose through a fresh filter. Every
 * database query builds its own MESS88StatusGraphFilter via createEquipmentStatusGraphFilter, and
 * a DatasweepException from filtering is rethrown as an unchecked MESRuntimeException.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphFilter;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IS88StatusGraphService;

import java.util.List;

/**
 * Implementation of the IS88StatusGraphService service interface
 * 
 *
 */
public class S88StatusGraphService implements IS88StatusGraphService
{

	public IMESS88StatusGraph createGraph(String theIdentifier)
	{
		IMESS88StatusGraph statusGraph = MESATObjectManager.createInstance(IMESS88StatusGraph.class);
		// The identifier is set before the change history entry is written, so the create event is
		// recorded against the new identifier.
		initializeNewGraph(theIdentifier, statusGraph);
		statusGraph.createChangeHistoryEntryForCreateEvent();

		return statusGraph;
	}

	/**
	 * Looks the graph up by its key through the object manager instead of running a filter query.
	 */
	public IMESS88StatusGraph getGraphFromCache(long theKey)
	{
		return MESATObjectManager.getInstance(IMESS88StatusGraph.class, theKey);
	}

	public IMESS88StatusGraph loadGraphFromDB(String theIdentifier)
	{
		IMESS88StatusGraphFilter filter = createEquipmentStatusGraphFilter();
		try
		{
			filter.forIdentifierEqualTo(theIdentifier);

			List<IMESS88StatusGraph> statusGraphs = filter.getFilteredObjects();
			// If several graphs share the identifier, only the first one the filter returns is
			// used; no match gives null.
			if (statusGraphs.size() > 0)
			{
				return statusGraphs.get(0);
			}
			else
			{
				return null;
			}

		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Filtering for S88 equipment failed", e);
		}

	}

	public List<IMESS88StatusGraph> loadGraphsFromDBByPurpose(IMESChoiceElement theChoiceElement)
	{
		IMESS88StatusGraphFilter filter = createEquipmentStatusGraphFilter();
		try
		{
			// A null choice element filters for graphs whose purpose is null rather than dropping
			// the purpose condition.
			if (theChoiceElement != null)
			{
				filter.forPurposeEqualTo(theChoiceElement.getValue());
			}
			else
			{
				filter.forPurposeEqualTo(null);
			}

			List<IMESS88StatusGraph> statusGraph = filter.getFilteredObjects();
			// When nothing matches, callers get null instead of an empty list.
			if (statusGraph.size() > 0)
			{
				return statusGraph;
			}
			else
			{
				return null;
			}

		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Filtering for S88 equipments failed", e);
		}
	}

	public boolean existsGraph(final String theIdentifier)
	{
		IMESS88StatusGraphFilter statusGraphFilter = createEquipmentStatusGraphFilter();
		try
		{
			statusGraphFilter.forIdentifierEqualTo(theIdentifier);
			// Counts matches instead of loading them, so no graph objects are built just to test
			// existence.
			return statusGraphFilter.getCount() > 0L;
		}
		catch (DatasweepException e)
		{
			throw new MESRuntimeException("Filtering for S88 equipment failed", e);
		}
	}

	/**
	 * Returns a new filter on each call, so conditions set by one query never carry over to
	 * another.
	 */
	public IMESS88StatusGraphFilter createEquipmentStatusGraphFilter()
	{
		return new MESS88StatusGraphFilter();
	}

	private void initializeNewGraph(String theIdentifier, IMESS88StatusGraph statusGraph)
	{
		statusGraph.setIdentifier(theIdentifier);
	}
}
