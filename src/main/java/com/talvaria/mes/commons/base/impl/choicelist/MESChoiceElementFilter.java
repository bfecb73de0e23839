/*
 * Concrete filter that only inherits the generated base class's behavior and exposes it through
 * IMESChoiceElementFilter.
 */
package com.talvaria.mes.commons.base.impl.choicelist;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElementFilter;
import com.talvaria.mes.commons.base.impl.choicelist.generated.MESGeneratedChoiceElementFilter;

public class MESChoiceElementFilter extends MESGeneratedChoiceElementFilter implements IMESChoiceElementFilter {
	private static final long serialVersionUID = 1L;

	/**
	 * Passes the server straight to the generated superclass.
	 */
	public MESChoiceElementFilter(Server server) {
		super(server);
	}

	/**
	 * Runs the superclass no-argument constructor, so no server is given here.
	 */
	public MESChoiceElementFilter() {
	}

}
