package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.IMessageType;

/**
 * Message factories additionally informs messages about their right mq channels, so this interface make them more
 * specific known than just beeing a {@link IMessageType}.
 */
public interface IWarehouseMessageFactory extends IMessageType {

	/**
	 * Informs requester about message channel according to the message relations two-way send/reply channel declaration.
	 * 
	 * @return message channel where the outbound message has to be send to
	 */
	WarehouseMessageChannel getWarehouseMessageChannel();

}
