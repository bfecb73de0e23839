/*
 * Reports newly created sublots to the warehouse as one message for the whole list, built by the
 * shared factory and sent later through the common base.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ChangeSublotsCreatedMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.SublotsCreatedMessageFactory;

import java.util.List;

public class SublotsCreatedRequestor extends CommonWarehouseRequestor<ChangeSublotsCreatedMessage>
{

	/**
	 * The service passes only the sublots not flagged temporary and never an empty list.
	 */
	public SublotsCreatedRequestor(final List<Sublot> createdSublots) throws WarehouseException
	{
		super(SublotsCreatedMessageFactory.INSTANCE.createMessage(createdSublots));
	}

}
