/*
 * Reports a sublot's quality status change to the warehouse. The message carries the old status
 * meaning, a comment, the transaction process and its reference, a time stamp and the order step,
 * all taken unchanged from the caller.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ChangeSublotQualityStatusChangedMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.SublotQualityStatusChangedMessageFactory;

public class SublotQualityStatusChangedRequestor extends CommonWarehouseRequestor<ChangeSublotQualityStatusChangedMessage>
{

	/**
	 * Declares no checked exception, unlike most requestors here, so the service builds it outside
	 * a try block; the seven arguments reach the factory in the same order.
	 */
	public SublotQualityStatusChangedRequestor(final Sublot sublot, final String oldQualityStatusMeaning,
			final String comment, final String transactionProcess, final String transactionProcessReference, final Time timeStamp,
			final OrderStep orderStep)
	{
		super(SublotQualityStatusChangedMessageFactory.INSTANCE.createMessage(sublot, oldQualityStatusMeaning, comment,
				transactionProcess, transactionProcessReference, timeStamp, orderStep));
	}

}
