package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Map;

import org.mesa.xml.b2MMLV0600.GetLogisticUnitDataAreaType;
import org.mesa.xml.b2MMLV0600.GetLogisticUnitDocument;
import org.mesa.xml.b2MMLV0600.GetLogisticUnitType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;

/**
 * Message factory creating {@link GetLogisticUnitMessage}s with their {@link GetLogisticUnitDocument} content.
 */
public enum GetLogisticUnitMessageFactory implements IWarehouseMessageFactory {
	/**
	 * There is a single constant, so the message type sent is always the constant name and the
	 * channel is fixed.
	 */
	INSTANCE(WarehouseMessageChannel.GET_LOGISTIC_UNIT_REQUEST);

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
	GetLogisticUnitMessageFactory(WarehouseMessageChannel messageChannel) {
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
		// The channel name is the channel's enum constant name, e.g. "GET_LOGISTIC_UNIT_REQUEST".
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
	 * Creates a {@link GetLogisticUnitMessage}.
	 * 
	 * @param luIdentifier
	 *            - an optional lu identifier like for available barcode or rfid
	 * @param luBarcode
	 *            - an optional lu barcode
	 * 
	 * @return {@link GetLogisticUnitMessage} with message and send information taken from its {@link GetLogisticUnitMessageFactory}
	 * @throws WarehouseException when something went wrong setting the value
	 */
	public GetLogisticUnitMessage createMessage(String luIdentifier, String luBarcode)
			throws WarehouseException {
		// Only when both values are null is the message created without a document and without
		// asking the outbound service. If either one is set, the other is passed on as null.
		if (luIdentifier == null && luBarcode == null) {
			return new GetLogisticUnitMessage(this, null);
		}
		// The outbound service supplies extra information for the same identifier and barcode
		// before the document is built.
		GetLogisticUnitDocument document =
				buildXMLObjectToSend(luIdentifier, luBarcode,
						OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForGetLogisticUnit(luIdentifier, luBarcode));
		return new GetLogisticUnitMessage(this, document);
	}

	/**
	 * Constructs a GET_LOGISTIC_UNIT xml, i.e. the uses xmlBeans to build the hierarchical structure of elements
	 * prepared from generated {@link GetLogisticUnitDocument} mapping.
	 * 
	 * @param luIdentifier
	 *            - an optional lu identifier like for available barcode or rfid
	 * @param luBarcode
	 *            - an optional lu barcode
	 * @param otherInformation
	 *            - additional information to be added to the document
	 * @return document reflecting what has to be send as xml
	 */
	private GetLogisticUnitDocument buildXMLObjectToSend(String luIdentifier, String luBarcode,
			Map<String, Object> otherInformation)
			throws WarehouseException {
		// create a default GetLogisticUnit documentToSend
		GetLogisticUnitDocument getLogisticUnitRequest = GetLogisticUnitDocument.Factory.newInstance();
		GetLogisticUnitType getLogisticUnit = getLogisticUnitRequest.addNewGetLogisticUnit();

		// fill application and data areas
		MessageFactoryHelper.fillApplicationArea(getLogisticUnit.addNewApplicationArea(),
				MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
		fillDataArea(luIdentifier, luBarcode, getLogisticUnit);

		OtherInformationType otherInformations = MessageFactoryHelper.createOtherInformation(otherInformation);
		// The other-informations element is left out entirely when the helper returns null.
		if (otherInformations != null) {
			getLogisticUnit.setOtherInformations(otherInformations);
		}

		// return complete created GetLogisticUnit documentToSend
		return getLogisticUnitRequest;
	}

	/**
	 * Convenience accessor to fill the data area part of the LogisticUnit documentToSend
	 * 
	 * @param luIdentifier
	 *            - an optional lu identifier like for available barcode or rfid
	 * @param luBarcode
	 *            - an optional lu barcode
	 * @param getLogisticUnit
	 *            - get logistic unit section will be filled with data area
	 */
	private void fillDataArea(String luIdentifier, String luBarcode, GetLogisticUnitType getLogisticUnit)
			throws WarehouseException {
		// TODO refactor data setups like that one here (maybe use reflection or something else here in order to get rid
		// of those type specific set/get methods?
		GetLogisticUnitDataAreaType dataArea = getLogisticUnit.addNewDataArea();
		// The identifier goes through the helper conversion, while the barcode is written as given
		// and may be null.
		dataArea.setLogisticUnitIDToCheck(MessageFactoryHelper.convertIdentifier(luIdentifier));
		dataArea.setLogisticUnitBarcodeToCheck(luBarcode);

		// Fill context information
		MessageFactoryHelper.fillContextInformation(dataArea.addNewContextInformation());
	}
}
