/*
 * Builds the outbound request that asks the warehouse system to print the label of one logistic
 * unit. createMessage checks the identifier and fetches extra key-value information from the
 * outbound warehouse service. buildXMLObjectToSend then creates the B2MML document: application
 * area first, then a data area with the converted logistic unit ID and context information, and
 * last the other information when there is any. The enum's single constant supplies the message
 * type and the fixed request channel for every message it returns.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.mesa.xml.b2MMLV0600.OtherInformationType;
import org.mesa.xml.b2MMLV0600.ProcessPrintLogisticUnitLabelDataAreaType;
import org.mesa.xml.b2MMLV0600.ProcessPrintLogisticUnitLabelDocument;
import org.mesa.xml.b2MMLV0600.ProcessPrintLogisticUnitLabelType;

public enum PrintLogisticUnitLabelMessageFactory implements IWarehouseMessageFactory {

	INSTANCE(WarehouseMessageChannel.PROCESS_PRINT_LOGISTIC_UNIT_LABEL_REQUEST);
	
	/**
	 * Resolved once when the enum class initializes. The reprint information for every label
	 * request comes from this one service.
	 */
	private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE = ServiceFactory.getService(IOutboundWarehouseService.class);

	/**
	 * Assigned only in the constructor, and the source of the channel name, channel type and
	 * channel getters.
	 */
	private WarehouseMessageChannel channel;
	
	/**
	 * Init for this MessageFactory.
	 *
	 * @param messageChannel
	 *            is the {@link WarehouseMessageChannel} where messages are send to with this MessageFactory.
	 *
	 */
	private PrintLogisticUnitLabelMessageFactory(WarehouseMessageChannel messageChannel) {
		this.channel = messageChannel;
	}
	
	@Override
	public String getMessageType() {
		// Always the constant name INSTANCE.
		return name();
	}

	@Override
	public String getMessageChannel() {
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
	 * A null, empty or whitespace-only identifier, as judged by StringUtils.isBlank, yields a
	 * message with a null document and skips the service call. For example, an identifier of two
	 * spaces returns at once.
	 */
	public ProcessPrintLogisticUnitLabelMessage createMessage(String luIdentifier)throws WarehouseException {
		ProcessPrintLogisticUnitLabelDocument document = null;
		if (StringUtils.isBlank(luIdentifier)) {
			return new ProcessPrintLogisticUnitLabelMessage(this, document);
		}
		// The service is asked for reprint information for the same identifier before the document
		// is built. A WarehouseException here stops creation.
		document = buildXMLObjectToSend(luIdentifier, OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForReprintLogisticUnitLabel(luIdentifier));
		return new ProcessPrintLogisticUnitLabelMessage(this, document);
	}

	private ProcessPrintLogisticUnitLabelDocument buildXMLObjectToSend(final String logisticUnit, final Map<String, Object> otherInformation)
			throws WarehouseException {
		ProcessPrintLogisticUnitLabelDocument document = ProcessPrintLogisticUnitLabelDocument.Factory.newInstance();
		ProcessPrintLogisticUnitLabelType processType = document.addNewProcessPrintLogisticUnitLabel();
		MessageFactoryHelper.fillApplicationArea(processType.addNewApplicationArea(), MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
		fillDataArea(logisticUnit, processType);
		final OtherInformationType otherInformationType = MessageFactoryHelper.createOtherInformation(otherInformation);
		// OtherInformations is set only when the helper produced an element.
		if (otherInformationType != null) {
			processType.setOtherInformations(otherInformationType);
		}
		return document;
	}

	private void fillDataArea(final String logisticUnit, ProcessPrintLogisticUnitLabelType xmlObject) throws WarehouseException {
		ProcessPrintLogisticUnitLabelDataAreaType dataArea = xmlObject.addNewDataArea();
		// Only the logistic unit ID and the context information go into the data area. The raw
		// identifier is passed through convertIdentifier first.
		dataArea.setLogisticUnitID(MessageFactoryHelper.convertIdentifier(logisticUnit));
		MessageFactoryHelper.fillContextInformation(dataArea.addNewContextInformation());
	}

}
