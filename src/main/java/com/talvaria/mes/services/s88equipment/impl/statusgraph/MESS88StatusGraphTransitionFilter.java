/*
 * Query filter over status graph transitions, narrowed by whether their owning graph equals or
 * differs from a given graph. Both overrides only delegate to the generated base class and return
 * its result, typed as the interface so that criteria can be chained.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransitionFilter;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphTransitionFilter;

/**
 * Implementation of interface IMESS88StatusGraphTransitionFilter.
 */
public class MESS88StatusGraphTransitionFilter extends MESGeneratedS88StatusGraphTransitionFilter implements
		IMESS88StatusGraphTransitionFilter {
	/**
	* The serialversion UID
	*/
	private static final long serialVersionUID = 1L;

	public MESS88StatusGraphTransitionFilter(final Server server) 
	{
		super(server);
	}

	// Declaration of constructor for class MESS88StatusGraphTransitionFilter
	public MESS88StatusGraphTransitionFilter() {
		super();
	}
	
	/**
	 * Returns a new filter built with the no-argument constructor rather than the Server-taking
	 * one.
	 */
	public static IMESS88StatusGraphTransitionFilter createFilter() {
		return new MESS88StatusGraphTransitionFilter();
	}

	@Override
	public IMESS88StatusGraphTransitionFilter forStatusGraphEqualTo(final IMESS88StatusGraph statusGraph)
			throws DatasweepException 
	{
		return super.forStatusGraphEqualTo(statusGraph);
	}

	@Override
	public IMESS88StatusGraphTransitionFilter forStatusGraphNotEqualTo(final IMESS88StatusGraph statusGraph)
			throws DatasweepException 
	{
		return super.forStatusGraphNotEqualTo(statusGraph);
	}
}
