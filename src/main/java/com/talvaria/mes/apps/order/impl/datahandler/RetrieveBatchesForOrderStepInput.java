/*
 * Looks up the batches allocated to the order step input shown by the parent data node, using the
 * material management support service, and returns them as a Vector.
 */
package com.talvaria.mes.apps.order.impl.datahandler;

import com.datasweep.compatibility.client.Batch;
import com.talvaria.mes.apps.order.impl.model.OrderStepInputModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;

import java.util.Arrays;
import java.util.Vector;

/**
 * 
 * <code>RetrieveBatchesForOrderStepInput</code> retrieves all target batches 
 * assigned to an order step input.
 * 
 * OrderStepInput -&gt; List<Batch>
 * 
*/
public class RetrieveBatchesForOrderStepInput extends BasicDataHandler
{

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
        IMatMgmtSupportService matMgmtService = ServiceFactory.getService(IMatMgmtSupportService.class);        
        // The parent node's data must be an OrderStepInputModel, otherwise the cast throws
        // ClassCastException.
        Batch[] resBatches = matMgmtService.getAllocatedBatchesForOrderStepInput(((OrderStepInputModel) getDataNode().getParent().getData()).getOsi());
        // A null or empty result becomes a new empty Vector, so callers always get a list.
        // Otherwise the array is copied into a Vector.
        return (resBatches == null || resBatches.length == 0) ?  new Vector<Batch>() : new Vector<Batch>(Arrays.asList(resBatches));
	}

}
