package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeBindResponse;

import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentBindDocument;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentBindType;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentBindTypeDataAreaType;
import org.mesa.xml.b2MMLV0600.ReplyExternalEQMResultEnumerationType;
import org.mesa.xml.b2MMLV0600.TransActionCodeEnumerationType;

/**
 * Implementation of the {@link IExternalEqmAcknowledgeBindResponse} interface.
 *
 */
public class ExternalEqmAcknowledgeBindResponse
		extends AbstractExternalEqmResponse<Void, AcknowledgeEquipmentBindDocument, IExternalEqmAcknowledgeBindResponse>
		implements IExternalEqmAcknowledgeBindResponse {
	/**
	 * The result type is Void, so the result is always null.
	 */
	public ExternalEqmAcknowledgeBindResponse() {
		super(null);
	}

	/**
	 * Create XML document from bean object
	 * @param bean
	 * 			Holds the bean object which should be formed to XML
	 * @return
	 * 			Holds the XML object formed from the bean object which was passed as method parameter
	 */
	@Override
	public AcknowledgeEquipmentBindDocument convertToXML(final IExternalEqmAcknowledgeBindResponse bean) {
		AcknowledgeEquipmentBindDocument document = AcknowledgeEquipmentBindDocument.Factory.newInstance();
		AcknowledgeEquipmentBindType acknowledgeEquipmentBind = document.addNewAcknowledgeEquipmentBind();
		// The application area takes sender, receiver and component from this instance, while the
		// data area below is read from bean. They agree only when bean is this.
		CommonXMLTypeHelper.setSenderAndReceiver(acknowledgeEquipmentBind.addNewApplicationArea(), getSender(), getReceiver(), getSenderComponent());

		AcknowledgeEquipmentBindTypeDataAreaType dataArea = acknowledgeEquipmentBind.addNewDataArea();
		// ACCEPTED when the bean's error message is null or empty, otherwise REJECTED.
		TransActionCodeEnumerationType.Enum returnCode = bean.isReplySuccessful() ? ReplyExternalEQMResultEnumerationType.ACCEPTED : ReplyExternalEQMResultEnumerationType.REJECTED;
		dataArea.setReturnCode(returnCode);
		// Only a rejection carries a Message element. An accepted document has none.
		if (returnCode == ReplyExternalEQMResultEnumerationType.REJECTED) {
			dataArea.addNewMessage().setStringValue(bean.getReplyErrorMessage());
		}
		return document;
	}

	/**
	 * Converts xml object to bean object
	 * @param theXMLObject
	 * 			Holds the xml object which will convert to bean object
	 * @return
	 * 			Holds the bean object which was converted from xml object
	 */
	@Override
	public IExternalEqmAcknowledgeBindResponse convertToBean(final AcknowledgeEquipmentBindDocument theXMLObject) {
		IExternalEqmAcknowledgeBindResponse response = ServiceFactory.newMESObject(IExternalEqmAcknowledgeBindResponse.class);
		AcknowledgeEquipmentBindType acknowledgeEquipmentBind = theXMLObject.getAcknowledgeEquipmentBind();
		// The return code is never read here. The outcome comes only from Message: when it is
		// absent or its text is empty, the response reads back as successful.
		if (acknowledgeEquipmentBind.getDataArea().getMessage() != null) {
			response.setReplyErrorMessage(acknowledgeEquipmentBind.getDataArea().getMessage().getStringValue());
		}
		// The result is left null, matching the Void result type.
		setSenderAndReceiverToBean(response, acknowledgeEquipmentBind.getApplicationArea());
		return response;
	}
}
