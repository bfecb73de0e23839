/*
 * Asks the warehouse to print the label of one logistic unit again. The message comes from its own
 * factory, not from the one used for a first print.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessReprintLogisticUnitLabelMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ReprintLogisticUnitLabelMessageFactory;

public class ReprintLogisticUnitLabelRequestor extends CommonWarehouseRequestor<ProcessReprintLogisticUnitLabelMessage>
{

	/**
	 * Message creation can throw WarehouseException, which the calling service wraps.
	 */
	public ReprintLogisticUnitLabelRequestor(final String logisticUnit) throws WarehouseException
	{
		super(ReprintLogisticUnitLabelMessageFactory.INSTANCE.createMessage(logisticUnit));
	}

}
