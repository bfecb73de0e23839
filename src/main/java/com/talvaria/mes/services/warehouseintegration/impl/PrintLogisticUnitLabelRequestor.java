/*
 * Asks the warehouse to print the label of one logistic unit. The constructor has the shared
 * message factory build the message, and the common base sends it later.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.PrintLogisticUnitLabelMessageFactory;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessPrintLogisticUnitLabelMessage;

public class PrintLogisticUnitLabelRequestor extends CommonWarehouseRequestor<ProcessPrintLogisticUnitLabelMessage>
{

	/**
	 * A WarehouseException from building the message reaches the caller, where the service wraps
	 * it.
	 */
	public PrintLogisticUnitLabelRequestor(final String logisticUnit) throws WarehouseException
	{
		super(PrintLogisticUnitLabelMessageFactory.INSTANCE.createMessage(logisticUnit));
	}

}
