/*
 * Reports logically deleted sublots to the warehouse in one message, built by the shared factory
 * from the given sublots and sent later through the common base.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ChangeSublotsDeletedMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.SublotsDeletedMessageFactory;

import java.util.Collection;

public class SublotsDeletedRequestor extends CommonWarehouseRequestor<ChangeSublotsDeletedMessage>
{

	/**
	 * Accepts any Collection; the service passes a non-empty list with temporary sublots removed.
	 */
	public SublotsDeletedRequestor(final Collection<Sublot> deletedSublots) throws WarehouseException
	{
		super(SublotsDeletedMessageFactory.INSTANCE.createMessage(deletedSublots));
	}

}
