package com.talvaria.mes.services.externaleqm.impl.data;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.CommonXMLTypeHelper;
import com.talvaria.mes.services.externaleqm.ifc.data.IExternalEqmAcknowledgeGraphTriggerTransitionResponse;

import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentTriggerGraphTransitionDataAreaType;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentTriggerGraphTransitionDocument;
import org.mesa.xml.b2MMLV0600.AcknowledgeEquipmentTriggerGraphTransitionType;
import org.mesa.xml.b2MMLV0600.ReplyExternalEQMResultEnumerationType;
import org.mesa.xml.b2MMLV0600.TransActionCodeEnumerationType;

/**
 * Implementation of the {@link IExternalEqmAcknowledgeGraphTriggerTransitionResponse} interface.
 *
 */
public class ExternalEqmAcknowledgeGraphTriggerTransitionResponse extends
		AbstractExternalEqmResponse<Void, AcknowledgeEquipmentTriggerGraphTransitionDocument, IExternalEqmAcknowledgeGraphTriggerTransitionResponse>
		implements IExternalEqmAcknowledgeGraphTriggerTransitionResponse {
	/**
	 * The result type is Void, so the result is always null.
	 */
	public ExternalEqmAcknowledgeGraphTriggerTransitionResponse() {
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
	public AcknowledgeEquipmentTriggerGraphTransitionDocument convertToXML(final IExternalEqmAcknowledgeGraphTriggerTransitionResponse bean) {
		AcknowledgeEquipmentTriggerGraphTransitionDocument document = AcknowledgeEquipmentTriggerGraphTransitionDocument.Factory.newInstance();
		AcknowledgeEquipmentTriggerGraphTransitionType acknowledgeEquipmentTriggerGraphTransition = document.addNewAcknowledgeEquipmentTriggerGraphTransition();
		// Sender, receiver and component come from this instance, while the return code and
		// message below come from bean. Both sources are the same object only when convertToXML is
		// called with this.
		CommonXMLTypeHelper.setSenderAndReceiver(acknowledgeEquipmentTriggerGraphTransition.addNewApplicationArea(), getSender(), getReceiver(), getSenderComponent());

		AcknowledgeEquipmentTriggerGraphTransitionDataAreaType dataArea = acknowledgeEquipmentTriggerGraphTransition.addNewDataArea();
		// A null or empty error message on bean yields ACCEPTED. Any other text, including
		// whitespace, yields REJECTED.
		TransActionCodeEnumerationType.Enum returnCode = bean.isReplySuccessful() ? ReplyExternalEQMResultEnumerationType.ACCEPTED : ReplyExternalEQMResultEnumerationType.REJECTED;
		dataArea.setReturnCode(returnCode);
		if (returnCode == ReplyExternalEQMResultEnumerationType.REJECTED) {
			// The Message element is added only for REJECTED, so accepted documents carry no
			// Message and convertToBean reads them back as successful.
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
	public IExternalEqmAcknowledgeGraphTriggerTransitionResponse convertToBean(final AcknowledgeEquipmentTriggerGraphTransitionDocument theXMLObject) {
		IExternalEqmAcknowledgeGraphTriggerTransitionResponse response = ServiceFactory.newMESObject(IExternalEqmAcknowledgeGraphTriggerTransitionResponse.class);
		AcknowledgeEquipmentTriggerGraphTransitionType acknowledgeEquipmentTriggerGraphTransition = theXMLObject.getAcknowledgeEquipmentTriggerGraphTransition();
		// The return code in the data area is ignored. Success or failure is inferred only from
		// whether a Message is present and whether its text is empty.
		if (acknowledgeEquipmentTriggerGraphTransition.getDataArea().getMessage() != null) {
			response.setReplyErrorMessage(acknowledgeEquipmentTriggerGraphTransition.getDataArea().getMessage().getStringValue());
		}
		// Only sender and receiver are restored. Sender component falls back to the default on
		// read, and user stays unset.
		setSenderAndReceiverToBean(response, acknowledgeEquipmentTriggerGraphTransition.getApplicationArea());
		return response;
	}
}
