package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeReleaseResponse;

import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentReleaseDocument;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentReleaseType;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentReleaseTypeDataAreaType;
import org.mesa.xml.b2MMLV0600.ReplyExternalEQMResultEnumerationType;
import org.mesa.xml.b2MMLV0600.TransActionCodeEnumerationType;

/**
 * Implementation of the {@link IExternalEqmAcknowledgeReleaseResponse} interface.
 *
 */
public class ExternalEqmAcknowledgeReleaseResponse
		extends AbstractExternalEqmResponse<Void, AcknowledgeEquipmentReleaseDocument, IExternalEqmAcknowledgeReleaseResponse>
		implements IExternalEqmAcknowledgeReleaseResponse {

	/**
	 * The result type is Void, so the result is always null.
	 */
	public ExternalEqmAcknowledgeReleaseResponse() {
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
	public AcknowledgeEquipmentReleaseDocument convertToXML(final IExternalEqmAcknowledgeReleaseResponse bean) {
		AcknowledgeEquipmentReleaseDocument document = AcknowledgeEquipmentReleaseDocument.Factory.newInstance();
		AcknowledgeEquipmentReleaseType acknowledgeEquipmentRelease = document.addNewAcknowledgeEquipmentRelease();
		// Addressing comes from this instance, not from bean. It matches the data area only when
		// bean is this.
		CommonXMLTypeHelper.setSenderAndReceiver(acknowledgeEquipmentRelease.addNewApplicationArea(), getSender(), getReceiver(), getSenderComponent());

		AcknowledgeEquipmentReleaseTypeDataAreaType dataArea = acknowledgeEquipmentRelease.addNewDataArea();
		// ACCEPTED for a null or empty error message, REJECTED for any other text.
		TransActionCodeEnumerationType.Enum returnCode = bean.isReplySuccessful() ? ReplyExternalEQMResultEnumerationType.ACCEPTED : ReplyExternalEQMResultEnumerationType.REJECTED;
		dataArea.setReturnCode(returnCode);
		if (returnCode == ReplyExternalEQMResultEnumerationType.REJECTED) {
			// A Message element is written only on rejection.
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
	public IExternalEqmAcknowledgeReleaseResponse convertToBean(final AcknowledgeEquipmentReleaseDocument theXMLObject) {
		IExternalEqmAcknowledgeReleaseResponse response = ServiceFactory.newMESObject(IExternalEqmAcknowledgeReleaseResponse.class);
		AcknowledgeEquipmentReleaseType acknowledgeEquipmentRelease = theXMLObject.getAcknowledgeEquipmentRelease();
		// The return code is not consulted. A missing Message or a Message with empty text reads
		// back as a successful reply.
		if (acknowledgeEquipmentRelease.getDataArea().getMessage() != null) {
			response.setReplyErrorMessage(acknowledgeEquipmentRelease.getDataArea().getMessage().getStringValue());
		}
		// Sender and receiver are copied from the application area. Sender component and user are
		// not.
		setSenderAndReceiverToBean(response, acknowledgeEquipmentRelease.getApplicationArea());
		return response;
	}

}
