/*
 * Query filter over transition actions, with no criteria of its own beyond those of the generated
 * base class; it only adds constructors and a static factory.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTrnsActionFilter;
import com.talvaria.mes.services.s88equipment.impl.statusgraph.generated.MESGeneratedS88StatusGraphTrnsActionFilter;

/**
 * Implementation of interface IMESS88StatusGraphTrnsActionFilter.
 */
public class MESS88StatusGraphTrnsActionFilter extends MESGeneratedS88StatusGraphTrnsActionFilter implements
		IMESS88StatusGraphTrnsActionFilter {
	/**
	* The serialversion UID
	*/
	private static final long serialVersionUID = 1L;

	public MESS88StatusGraphTrnsActionFilter(final Server server) 
	{
		super(server);
	}

	// Declaration of constructor for class MESS88StatusGraphTrnsActionFilter
	public MESS88StatusGraphTrnsActionFilter() {
		super();
	}
	
	/**
	 * Returns a new filter from the no-argument constructor, typed as the interface.
	 */
	public static IMESS88StatusGraphTrnsActionFilter createFilter() {
		return new MESS88StatusGraphTrnsActionFilter();
	}
}
