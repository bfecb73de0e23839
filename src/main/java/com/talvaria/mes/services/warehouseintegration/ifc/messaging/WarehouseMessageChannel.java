/*
 * Lists the warehouse request channels and pairs each with the MessageChannelType used to deliver
 * it. Every constant maps to QUEUE4POINT2POINT.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;

/**
 * List of all messages channel types and its {@link MessageChannelType} mapping.
 */
public enum WarehouseMessageChannel {
		/**
		 * Constant names serve as channel strings, because the message factories return
		 * channel.name(); renaming a constant changes what getMessageChannel reports.
		 */
		CHANGE_SUBLOTS_CREATED_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		CHANGE_SUBLOTS_DELETED_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		PROCESS_CREATE_LOGISTIC_UNIT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		GET_LOGISTIC_UNIT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		PROCESS_PRINT_LOGISTIC_UNIT_LABEL_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		PROCESS_REPRINT_LOGISTIC_UNIT_LABEL_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		GET_SUBLOTS_OF_LOGISTIC_UNIT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		PROCESS_MOVE_LOGISTIC_UNIT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		PROCESS_REMOVE_SUBLOT_FROM_CONTAINER_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		CHANGE_SUBLOT_QUANTITY_ADJUSTED_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		CHANGE_SUBLOT_QUALITY_CHANGED_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		PROCESS_MOVE_SUBLOTS_TO_LOGISTIC_UNIT_REQUEST(MessageChannelType.QUEUE4POINT2POINT),
		PROCESS_ADD_SUBLOT_TO_CONTAINER_REQUEST(MessageChannelType.QUEUE4POINT2POINT);

	/**
	 * Set once per constant at construction and returned unchanged by getChannelType.
	 */
	private final MessageChannelType messageChannelType;

	private WarehouseMessageChannel(final MessageChannelType type) {
		this.messageChannelType = type;
	}

	public MessageChannelType getChannelType() {
		return messageChannelType;
	}
}
