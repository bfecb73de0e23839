/*
 * Tells the warehouse that a sublot leaves a container. The constructor has the shared factory
 * build the message from the sublot and the container identifier and passes it to the common base.
 */
package com.talvaria.mes.services.warehouseintegration.impl;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.ProcessRemoveSublotFromContainerMessage;
import com.talvaria.mes.services.warehouseintegration.ifc.messaging.RemoveSublotFromContainerMessageFactory;

public class RemoveSublotFromContainerRequestor extends CommonWarehouseRequestor<ProcessRemoveSublotFromContainerMessage>
{

	/**
	 * The service calls this only for sublots not flagged temporary; a WarehouseException from
	 * message creation propagates.
	 */
	public RemoveSublotFromContainerRequestor(final Sublot sublot, final String containerIdentifier) throws WarehouseException
	{
		super(RemoveSublotFromContainerMessageFactory.INSTANCE.createMessage(sublot, containerIdentifier));
	}

}
