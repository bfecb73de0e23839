/*
 * Concrete usecase configuration filter that adds no behavior of its own; it inherits everything
 * from the generated base and only forwards its two constructors.
 */
package com.talvaria.mes.clientfw.pmc.impl.usecaseconfig;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.IMESUiUsecaseConfigurationFilter;

public class MESUiUsecaseConfigurationFilter extends MESGeneratedUiUsecaseConfigurationFilter implements IMESUiUsecaseConfigurationFilter {

	private static final long serialVersionUID = 1L;

	/**
	 * Hands the given server straight to the generated base constructor.
	 */
	public MESUiUsecaseConfigurationFilter(final Server server) {
		super(server);
		
	}

	public MESUiUsecaseConfigurationFilter() {
		super();
	}

}
