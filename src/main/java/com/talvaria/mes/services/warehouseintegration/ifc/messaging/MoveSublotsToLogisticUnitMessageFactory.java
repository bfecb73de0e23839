/*
 * Builds the outbound request that asks the warehouse system to move a list of sublots into a
 * target logistic unit, optionally relocating that unit. The single enum constant serves as both
 * the factory and the message type. createMessage first asks the outbound warehouse service for
 * extra key-value information. buildXMLObjectToSend then creates the B2MML document with its
 * application area, and fillDataArea adds the sublot names, target, relocate flag, storage
 * location and context. The result is wrapped in a ProcessMoveSublotsToLogisticUnitMessage that
 * holds this factory as its message type.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.List;
import java.util.Map;

import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.ProcessMoveSublotsToLogisticUnitDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessMoveSublotsToLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.ProcessMoveSublotsToLogisticUnitType;

public enum MoveSublotsToLogisticUnitMessageFactory implements IWarehouseMessageFactory {

	/**
	 * The only constant, and its channel is fixed here, so every message this factory builds is
	 * tied to the same request channel.
	 */
	INSTANCE(WarehouseMessageChannel.PROCESS_MOVE_SUBLOTS_TO_LOGISTIC_UNIT_REQUEST);
	
	/**
	 * Looked up once from ServiceFactory when the enum class initializes, and shared by every call
	 * to createMessage.
	 */
	private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);

	
	/**
	 * Set only by the constructor; all four getters below read from it.
	 */
	private WarehouseMessageChannel channel;
	
	/**
	 * Init for this MessageFactory.
	 *
	 * @param messageChannel
	 *            is the {@link WarehouseMessageChannel} where messages are send to with this MessageFactory.
	 *
	 */
	private MoveSublotsToLogisticUnitMessageFactory(WarehouseMessageChannel messageChannel) {
		this.channel = messageChannel;
	}
	
	@Override
	public String getMessageType() {
		// Returns the constant name, so the type string is always INSTANCE rather than the channel
		// name.
		return name();
	}

	@Override
	public String getMessageChannel() {
		// The channel name is the WarehouseMessageChannel constant name, here
		// PROCESS_MOVE_SUBLOTS_TO_LOGISTIC_UNIT_REQUEST.
		return channel.name();
	}

	@Override
	public MessageChannelType getMessageChannelType() {
		return this.channel.getChannelType();
	}

	@Override
	public WarehouseMessageChannel getWarehouseMessageChannel() {
		return channel;
	}
	
	/**
	 * A message is returned even when there is nothing to move. With a null or empty list, it
	 * carries a null document and the outbound service is not called. Otherwise the extra
	 * information is fetched with the same three arguments before the document is built. A
	 * WarehouseException from either step reaches the caller.
	 */
	public ProcessMoveSublotsToLogisticUnitMessage createMessage(List<Sublot> sublots, String targetLogisticUnit,
			boolean relocateLogisticUnit) throws WarehouseException {
		if(sublots == null || sublots.isEmpty()) {
			return new ProcessMoveSublotsToLogisticUnitMessage(this, null);
		}

		ProcessMoveSublotsToLogisticUnitDocument document = buildXMLObjectToSend(sublots, targetLogisticUnit,
				relocateLogisticUnit, OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForMoveSublotsToLogisticUnit(sublots,
						targetLogisticUnit, relocateLogisticUnit));
		return new ProcessMoveSublotsToLogisticUnitMessage(this, document);
	}

	private ProcessMoveSublotsToLogisticUnitDocument buildXMLObjectToSend(final List<Sublot> sublots,
			final String targetLogisticUnit, final boolean relocateLogisticUnit,
			final Map<String, Object> otherInformation) throws WarehouseException {
		ProcessMoveSublotsToLogisticUnitDocument document = ProcessMoveSublotsToLogisticUnitDocument.Factory
				.newInstance();
		ProcessMoveSublotsToLogisticUnitType processType = document.addNewProcessMoveSublotsToLogisticUnit();
		MessageFactoryHelper.fillApplicationArea(processType.addNewApplicationArea(),
				MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
		fillDataArea(sublots, targetLogisticUnit, relocateLogisticUnit, processType);
		final OtherInformationType otherInformationType = MessageFactoryHelper.createOtherInformation(otherInformation);
		// A null result means there is nothing extra to send, and the OtherInformations element is
		// then left out of the document.
		if (otherInformationType != null) {
			processType.setOtherInformations(otherInformationType);
		}
		return document;
	}

	private void fillDataArea(final List<Sublot> sublots, final String targetLogisticUnit,
			final boolean relocateLogisticUnit, ProcessMoveSublotsToLogisticUnitType xmlObject)
			throws WarehouseException {
		ProcessMoveSublotsToLogisticUnitDataAreaType dataArea = xmlObject.addNewDataArea();
		// Adds one SublotIDsToMove element per sublot, holding its name, in list order. Two
		// sublots named A and B give two elements, A then B. Duplicate entries in the list are not
		// filtered.
		for (Sublot sublot : sublots) {
			dataArea.addNewSublotIDsToMove().setStringValue(sublot.getName());
		}
		// The target identifier goes through convertIdentifier instead of being set as a plain
		// string like the sublot names.
		dataArea.setTargetLogisticUnitID(MessageFactoryHelper.convertIdentifier(targetLogisticUnit));
		dataArea.setRelocateLogisticUnit(relocateLogisticUnit);
		// The helper receives the relocate flag as well as the sublots, so the storage location
		// written below depends on both.
		String locationNameOfSublotsToBeMoved = MessageFactoryHelper.getLocationNameOfSublotsToBeMoved(sublots,
				relocateLogisticUnit);
		dataArea.addNewStorageLocationID().setStringValue(locationNameOfSublotsToBeMoved);
		MessageFactoryHelper.fillContextInformation(dataArea.addNewContextInformation());
	}

}
