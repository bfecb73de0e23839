/*
 * Reports an adjusted quantity of one sublot to the warehouse. The message is built from the
 * sublot alone by the shared factory.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ChangeSublotQuantityAdjustedMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.SublotQuantityAdjustedMessageFactory;

public class SublotQuantityAdjustedRequestor extends CommonWarehouseRequestor<ChangeSublotQuantityAdjustedMessage>
{

	/**
	 * Declares no checked exception, so callers need no try block when building it.
	 */
	public SublotQuantityAdjustedRequestor(final Sublot sublot)
	{
		super(SublotQuantityAdjustedMessageFactory.INSTANCE.createMessage(sublot));
	}

}
