package com.talvaria.mes.apps.order.impl.datahandler;

import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * This class retrieves all batches.
 * nullorder -&gt; Batches
 * 
 * 
 */
public class RetrieveBatches extends BasicDataHandler {

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
		// Independent of any selected order: the only argument is a constant null.
		return PCContext.getFunctions().getFilteredBatches(null);
	}

}
