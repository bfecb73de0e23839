package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESCapabilityParamActionCfgFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedCapabilityParamActionCfgFilter;

/**
 * This class is the implementation of {@link IMESCapabilityParamActionCfgFilter}.
 */
public class MESCapabilityParamActionCfgFilter extends MESGeneratedCapabilityParamActionCfgFilter implements IMESCapabilityParamActionCfgFilter {
	
	/**
	 * The serialization version identifier.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs a new instance for the specified server.
	 * 
	 * @param server the server
	 */
	public MESCapabilityParamActionCfgFilter(Server server) {
		// Passes the server through to the generated filter; this class adds no filter criteria of
		// its own.
		super(server);
	}

	/**
	 * Default constructor.
	 */
	public MESCapabilityParamActionCfgFilter() {
		super();
	}

}
