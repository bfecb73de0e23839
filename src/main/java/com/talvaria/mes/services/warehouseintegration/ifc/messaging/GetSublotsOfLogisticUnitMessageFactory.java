package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Map;

import org.mesa.xml.b2MMLV0600.GetSublotsOfLogisticUnitDataAreaType;
import org.mesa.xml.b2MMLV0600.GetSublotsOfLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.GetSublotsOfLogisticUnitType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;

/**
 * Message factory creating {@link GetSublotsOfLogisticUnitMessage}s with their
 * {@link GetSublotsOfLogisticUnitDocument} content.
 */
public enum GetSublotsOfLogisticUnitMessageFactory implements IWarehouseMessageFactory {
	/**
	 * There is a single constant, so the message type sent is always the constant name and the
	 * channel is fixed.
	 */
	INSTANCE(WarehouseMessageChannel.GET_SUBLOTS_OF_LOGISTIC_UNIT_REQUEST);

	private WarehouseMessageChannel channel;
	/**
	 * Looked up once when the enum class initializes. Static fields of an enum are assigned only
	 * after its constants are constructed, so the constructor must not use this field.
	 */
	private final static IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE =
			ServiceFactory.getService(IOutboundWarehouseService.class);

	/**
	 * @param messageChannel
	 *            - the channel the messages of this factory are sent to
	 */
	GetSublotsOfLogisticUnitMessageFactory(WarehouseMessageChannel messageChannel) {
		this.channel = messageChannel;
	}

	@Override
	public String getMessageType() {
		// Returns the constant name, "INSTANCE". Renaming the constant changes the type property
		// written into every outgoing message.
		return name();
	}

	@Override
	public String getMessageChannel() {
		// The channel name is the channel's enum constant name, e.g.
		// "GET_SUBLOTS_OF_LOGISTIC_UNIT_REQUEST".
		return channel.name();
	}

	@Override
	public MessageChannelType getMessageChannelType() {
		return channel.getChannelType();
	}

	@Override
	public WarehouseMessageChannel getWarehouseMessageChannel() {
		return channel;
	}

	/**
	 * Creates a {@link GetSublotsOfLogisticUnitMessage}.
	 * 
	 * @param luIdentifier
	 *            - an optional lu identifier like for available barcode or rfid
	 * @return {@link GetSublotsOfLogisticUnitMessage} with message and send information taken from its
	 *         {@link GetSublotsOfLogisticUnitMessageFactory}
	 * @throws WarehouseException when something went wrong setting the value
	 */
	public GetSublotsOfLogisticUnitMessage createMessage(String luIdentifier) throws WarehouseException {
		// A null identifier yields a message without a document and skips the call to the outbound
		// service.
		if (luIdentifier == null) {
			return new GetSublotsOfLogisticUnitMessage(this, null);
		}
		// The outbound service supplies extra information for the same identifier before the
		// document is built.
		GetSublotsOfLogisticUnitDocument document =
				buildXMLObjectToSend(luIdentifier,
					OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForGetSublotsOfLogisticUnit(luIdentifier));
		return new GetSublotsOfLogisticUnitMessage(this, document);
	}

	/**
	 * Constructs a GetSublotsOfLogisticUnit xml, i.e. the uses xmlBeans to build the hierarchical structure of
	 * elements prepared from generated {@link GetSublotsOfLogisticUnitDocument} mapping.
	 * 
	 * @param luIdentifier
	 *            - an optional lu identifier like for available barcode or rfid
	 * @param otherInformation
	 *            - additional information to be added to the document
	 * @return document reflecting what has to be send as xml
	 */
	private GetSublotsOfLogisticUnitDocument buildXMLObjectToSend(String luIdentifier, Map<String, Object> otherInformation)
			throws WarehouseException {
		// create a default GetSublotsOfLogisticUnit documentToSend
		GetSublotsOfLogisticUnitDocument getSublotsOfLogisticUnitRequest =
				GetSublotsOfLogisticUnitDocument.Factory.newInstance();
		GetSublotsOfLogisticUnitType getLogisticUnit = getSublotsOfLogisticUnitRequest.addNewGetSublotsOfLogisticUnit();

		// fill application and data areas
		MessageFactoryHelper.fillApplicationArea(getLogisticUnit.addNewApplicationArea(),
				MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
		fillDataArea(luIdentifier, getLogisticUnit);

		OtherInformationType otherInformations = MessageFactoryHelper.createOtherInformation(otherInformation);
		if (otherInformations != null) {
			// The other-informations element is left out entirely when the helper returns null.
			getLogisticUnit.setOtherInformations(otherInformations);
		}

		// return complete created GetSublotsOfLogisticUnit documentToSend
		return getSublotsOfLogisticUnitRequest;
	}

	/**
	 * Convenience accessor to fill the data area part of the SublotsOfLogisticUnit documentToSend
	 * 
	 * @param luIdentifier
	 *            - an optional lu identifier like for available barcode or rfid
	 * @param getLogisticUnit
	 *            - get sublots of logistic unit section will be filled with data area
	 */
	private void fillDataArea(String luIdentifier, GetSublotsOfLogisticUnitType getLogisticUnit)
			throws WarehouseException {
		// TODO refactor data setups like that one here (maybe use reflection or something else here in order to get rid
		// of those type specific set/get methods?
		GetSublotsOfLogisticUnitDataAreaType dataArea = getLogisticUnit.addNewDataArea();
		// The identifier is stored in its converted form, as produced by the helper, not as passed
		// in.
		dataArea.setLogisticUnitID(MessageFactoryHelper.convertIdentifier(luIdentifier));

		// Fill context information
		MessageFactoryHelper.fillContextInformation(dataArea.addNewContextInformation());
	}
}
