/*
 * Builds the outbound sublots-created request for the warehouse system as a B2MML
 * ChangeSublotsCreated document wrapped in a ChangeSublotsCreatedMessage. createMessage first asks
 * the outbound warehouse service for extra key/value information about the sublots. It then
 * assembles the document in a fixed order: application area, data area, and the optional
 * other-information block. The single enum constant carries the channel that the getters report by
 * name, type and value.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.List;
import java.util.Map;

import org.mesa.xml.b2MMLV0600.ChangeSublotsCreatedDataAreaType;
import org.mesa.xml.b2MMLV0600.ChangeSublotsCreatedDocument;
import org.mesa.xml.b2MMLV0600.ChangeSublotsCreatedType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;

/**
 * Factory to create {@link ChangeSublotsCreatedMessage} instances.
 * 
 */
public enum SublotsCreatedMessageFactory implements IWarehouseMessageFactory {
	/**
	 * The only constant; its channel ties every message from this factory to
	 * CHANGE_SUBLOTS_CREATED_REQUEST.
	 */
	INSTANCE(WarehouseMessageChannel.CHANGE_SUBLOTS_CREATED_REQUEST);

	/**
	 * Looked up once through ServiceFactory when the enum class initializes and shared by every
	 * createMessage call.
	 */
	private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE =
			ServiceFactory.getService(IOutboundWarehouseService.class);

	private WarehouseMessageChannel channel;

	private SublotsCreatedMessageFactory(WarehouseMessageChannel messageChannel) {
		this.channel = messageChannel;
	}

	/**
	 * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getMessageType()
	 */
	@Override
	public String getMessageType() {
		// Returns the enum constant name, so the message type is always "INSTANCE", whatever the
		// channel.
		return name();
	}

	/**
	 * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getMessageChannel()
	 */
	@Override
	public String getMessageChannel() {
		// The channel's constant name is the channel string, here
		// "CHANGE_SUBLOTS_CREATED_REQUEST".
		return channel.name();
	}

	/**
	 * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getMessageChannelType()
	 */
	@Override
	public MessageChannelType getMessageChannelType() {
		return channel.getChannelType();
	}

	/**
	 * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getWarehouseMessageChannel()
	 */
	@Override
	public WarehouseMessageChannel getWarehouseMessageChannel() {
		return this.channel;
	}

	/**
	 * Creates {@link ChangeSublotsCreatedDocument} {@link IWarehouseMessage} to warehouse system with
	 * given sublots.
	 * 
	 * @param sublots {@link Sublot}'s for the message.
	 * @return {@link ChangeSublotsCreatedMessage} or empty message if sublots are null.
	 * @throws WarehouseException if one or more sublots are missing or incomplete.
	 */
	public ChangeSublotsCreatedMessage createMessage(List<Sublot> sublots) throws WarehouseException {
		// A null list returns before the service is consulted, giving a message whose document is
		// null.
		if (sublots == null) {
			return new ChangeSublotsCreatedMessage(this, null);
		}

		// The service call is evaluated before buildXMLObjectToSend runs, so if it throws, no
		// document has been started.
		ChangeSublotsCreatedDocument changeSublotsCreatedDoc = buildXMLObjectToSend(
			sublots, OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForSublotsCreated(sublots));

		return new ChangeSublotsCreatedMessage(this, changeSublotsCreatedDoc);
	}

	private ChangeSublotsCreatedDocument buildXMLObjectToSend(List<Sublot> sublots,
			Map<String, Object> otherInformation) throws WarehouseException {
		ChangeSublotsCreatedDocument changeSublotsCreatedDoc =
				ChangeSublotsCreatedDocument.Factory.newInstance();
		ChangeSublotsCreatedType changeSublotsCreated = changeSublotsCreatedDoc
				.addNewChangeSublotsCreated();
		MessageFactoryHelper.fillApplicationArea(changeSublotsCreated.addNewApplicationArea(),
			MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
		fillDataArea(sublots, changeSublotsCreated);
		OtherInformationType otherInformationType =
				MessageFactoryHelper.createOtherInformation(otherInformation);
		// When createOtherInformation returns null, the optional block is left out of the document
		// entirely.
		if (otherInformationType != null) {
			changeSublotsCreated.setOtherInformations(otherInformationType);
		}

		return changeSublotsCreatedDoc;
	}

	private void fillDataArea(List<Sublot> sublots, ChangeSublotsCreatedType xmlObject)
			throws WarehouseException {
		// The list must hold at least one sublot, because get(0) runs without a size check; the
		// loop then gives each element, the first included, its own created-sublot entry, so three
		// sublots yield one additional-info block and three entries.
		ChangeSublotsCreatedDataAreaType dataAreaType = xmlObject.addNewDataArea();
		// Additional sublot information is taken from the first sublot only
		MessageFactoryHelper.fillAdditionalSublotInfo(sublots.get(0),
			dataAreaType.addNewAdditionalSublotInfo());
		for (Sublot sublot : sublots) {
			MessageFactoryHelper.fillCoreSublotInfo(sublot, dataAreaType.addNewCreatedSublots());
		}

		MessageFactoryHelper.fillContextInformation(dataAreaType.addNewContextInformation());
	}

}
