package com.talvaria.mes.apps.order.impl.datahandler;

import com.talvaria.mes.apps.order.ifc.model.IOrderModel;
import com.talvaria.mes.clientfw.pmc.ifc.datahandler.BasicDataHandler;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;

/**
 * This class retrieves the input batch used by the selected order.
 * Order -&gt; Batch
 * 
 */
public class RetrieveBatchForOrderModel extends BasicDataHandler {

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public Object executeHandler() {
		IOrderModel model = getAffectedObject(IOrderModel.class);
		// The batch is read from the process order item's named UDA; the affected object must be
		// an order model.
		return MESNamedUDAProcessOrderItem.getBatch(model.getProcessOrderItem());
	}

}
