/*
 * Builds the outbound sublots-deleted request for the warehouse system as a B2MML
 * ChangeSublotsDeleted document wrapped in a ChangeSublotsDeletedMessage. createMessage takes any
 * Collection and fetches extra key/value information for logically deleted sublots from the
 * outbound warehouse service. buildXMLObjectToSend then fills the application area, the data area
 * and, when present, the other-information block, in that order. The single enum constant fixes
 * the channel that the getters expose.
 */
package com.talvaria.mes.services.warehouseintegration.ifc.messaging;

import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.MessageChannelType;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseException;

import java.util.Collection;
import java.util.Map;

import org.mesa.xml.b2MMLV0600.ChangeSublotsDeletedDataAreaType;
import org.mesa.xml.b2MMLV0600.ChangeSublotsDeletedDocument;
import org.mesa.xml.b2MMLV0600.ChangeSublotsDeletedType;
import org.mesa.xml.b2MMLV0600.OtherInformationType;

/**
 * Factory to create {@link ChangeSublotsDeletedMessage} instances.
 * 
 */
public enum SublotsDeletedMessageFactory implements IWarehouseMessageFactory {
	/**
	 * The only constant; every message it builds goes to the CHANGE_SUBLOTS_DELETED_REQUEST
	 * channel.
	 */
	INSTANCE(WarehouseMessageChannel.CHANGE_SUBLOTS_DELETED_REQUEST);

	/**
	 * Resolved once at enum class initialization and reused for all messages.
	 */
	private static final IOutboundWarehouseService OUTBOUND_WAREHOUSE_SERVICE =
			ServiceFactory.getService(IOutboundWarehouseService.class);

	private WarehouseMessageChannel channel;

	private SublotsDeletedMessageFactory(WarehouseMessageChannel messageChannel) {
		this.channel = messageChannel;
	}

	/**
	 * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getMessageType()
	 */
	@Override
	public String getMessageType() {
		// Always "INSTANCE", since the type is the enum constant name, not the channel name.
		return name();
	}

	/**
	 * @see com.talvaria.mes.services.warehouseintegration.ifc.messaging.IWarehouseMessageFactory#getMessageChannel()
	 */
	@Override
	public String getMessageChannel() {
		// Returns "CHANGE_SUBLOTS_DELETED_REQUEST", the name of the channel constant.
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
	 * Creates {@link ChangeSublotsDeletedDocument} {@link IWarehouseMessage} to warehouse system with
	 * given sublots.
	 * 
	 * @param sublots {@link Sublot}'s for the message.
	 * @return {@link ChangeSublotsDeletedMessage} or empty message if sublots are null.
	 * @throws WarehouseException if one or more sublots are missing or incomplete.
	 */
	public ChangeSublotsDeletedMessage createMessage(Collection<Sublot> sublots) throws WarehouseException {
		// Null input yields a message with a null document and no service call.
		if (sublots == null) {
			return new ChangeSublotsDeletedMessage(this, null);
		}

		// The other-information map comes from the logically-deleted lookup, not the created one,
		// so the extra data differs from the created message.
		ChangeSublotsDeletedDocument changeSublotsDeletedDoc = buildXMLObjectToSend(
			sublots, OUTBOUND_WAREHOUSE_SERVICE.getOtherInformationForSublotsLogicallyDeleted(sublots));

		return new ChangeSublotsDeletedMessage(this, changeSublotsDeletedDoc);
	}

	private ChangeSublotsDeletedDocument buildXMLObjectToSend(Collection<Sublot> sublots,
			Map<String, Object> otherInformation) throws WarehouseException{
		ChangeSublotsDeletedDocument changeSublotsDeletedDoc =
				ChangeSublotsDeletedDocument.Factory.newInstance();
		ChangeSublotsDeletedType changeSublotsDeleted = changeSublotsDeletedDoc
				.addNewChangeSublotsDeleted();
		MessageFactoryHelper.fillApplicationArea(changeSublotsDeleted.addNewApplicationArea(),
			MessageFactoryHelper.getMessageSender(), MessageFactoryHelper.getMessageReceiver());
		fillDataArea(sublots, changeSublotsDeleted);
		OtherInformationType otherInformationType =
				MessageFactoryHelper.createOtherInformation(otherInformation);
		// A null result from createOtherInformation means the document carries no
		// other-information block.
		if (otherInformationType != null) {
			changeSublotsDeleted.setOtherInformations(otherInformationType);
		}

		return changeSublotsDeletedDoc;
	}

	private void fillDataArea(Collection<Sublot> sublots, ChangeSublotsDeletedType xmlObject)
			throws WarehouseException {
		// The collection must not be empty, because iterator().next() is called without a check;
		// which sublot counts as first depends on the collection's iteration order, so for an
		// unordered set the additional info may come from any element.
		ChangeSublotsDeletedDataAreaType dataAreaType = xmlObject.addNewDataArea();
		// Additional sublot information is taken from the first sublot only
		MessageFactoryHelper
				.fillAdditionalSublotInfo(sublots.iterator().next(), dataAreaType.addNewAdditionalSublotInfo());
		// Each sublot, the first included, gets one deleted-sublot entry, so two sublots give two
		// entries under one additional-info block.
		for (Sublot sublot : sublots) {
			MessageFactoryHelper.fillCoreSublotInfo(sublot, dataAreaType.addNewDeletedSublots());
		}

		MessageFactoryHelper.fillContextInformation(dataAreaType.addNewContextInformation());
	}

}
