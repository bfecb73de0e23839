/*
 * Query filter over status graph triggers, narrowed by owning graph and optionally ordered by
 * identifier. The graph criteria only delegate to the generated base and return its
 * interface-typed result for chaining.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTriggerFilter;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphTriggerFilter;

/**
 * Implementation of interface IMESS88StatusGraphTriggerFilter.
 */
public class MESS88StatusGraphTriggerFilter extends MESGeneratedS88StatusGraphTriggerFilter implements
		IMESS88StatusGraphTriggerFilter {
	/**
	* The serialversion UID
	*/
	private static final long serialVersionUID = 1L;

	public MESS88StatusGraphTriggerFilter(final Server server) 
	{
		super(server);
	}

	// Declaration of constructor for class MESS88StatusGraphTriggerFilter
	public MESS88StatusGraphTriggerFilter() {
		super();
	}
	
	/**
	 * Returns a new filter from the no-argument constructor.
	 */
	public static IMESS88StatusGraphTriggerFilter createFilter() {
		return new MESS88StatusGraphTriggerFilter();
	}

	@Override
	public IMESS88StatusGraphTriggerFilter forStatusGraphEqualTo(final IMESS88StatusGraph statusGraph)
			throws DatasweepException 
	{
		return super.forStatusGraphEqualTo(statusGraph);
	}

	@Override
	public IMESS88StatusGraphTriggerFilter forStatusGraphNotEqualTo(final IMESS88StatusGraph statusGraph)
			throws DatasweepException 
	{
		return super.forStatusGraphNotEqualTo(statusGraph);
	}
	
	@Override
	public IMESS88StatusGraphTriggerFilter addOrderByIdentifierAscending()
	{
		// Adds the ordering on the X_identifier column through the base class's addOrderATColumnBy
		// and returns this filter, so it can sit in a chain of calls.
		addOrderATColumnBy("X_identifier", (short)1);
		return this;
	}
}
