/*
 * Maps each DCS service request to its queue name and to the DCSMessage subclass that carries the
 * request and parses its reply. Each of the ten constants holds a channel suffix, from which
 * getQueueID forms the queue ID for a receiver. Each constant also overrides createMessage to cast
 * the outgoing XML object to that service's request document and wrap it in a matching nested
 * message class. Each nested class passes its own constant back to the DCSMessage constructor and
 * parses reply text into that service's response document. Only the DCS event message overrides
 * getPropertyContextValue, deriving a selector from its request; every other message inherits the
 * base value of null.
 */
package com.talvaria.mes.dcs.impl.communication;

import com.talvaria.mes.dcs.ifc.AcknowledgeConsumedMaterialDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSEventDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.GetBatchInformationDocument;
import com.talvaria.mes.dcs.ifc.GetDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.GetDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.GetDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.ProcessConsumedMaterialDocument;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventDocument;
import com.talvaria.mes.dcs.ifc.ProcessDCSEventTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessDCSParametersDocument;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.ShowBatchInformationDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSAlarmEventsDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSBatchValuesDocument;
import com.talvaria.mes.dcs.ifc.ShowDCSParametersDocument;

import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/**
 * <p>
 * This enumeration describes the services requested from the DCS.
 * </p>
 * 
 */
public enum DCSMessageChannelType {
	/** create DCS Batch service */
	CREATE_DCS_BATCH_REQUEST("CreateDCSBatch") {
		// The cast fixes the request type: a document of another type throws ClassCastException
		// here, while null passes the cast and is wrapped as is.
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new CreateProcessCreateDCSBatchMessage(receiverName, (ProcessCreateDCSBatchDocument) xmlObject);
		}
	},
	/** get DCS Alarm Events service */
	GET_DCS_ALARM_EVENTS_REQUEST("GetDCSAlarmEvents") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new GetDCSAlarmEventsMessage(receiverName, (GetDCSAlarmEventsDocument) xmlObject);
		}
	},
	/** get DCS Batch Values service */
	GET_DCS_BATCH_VALUES_REQUEST("GetDCSBatchValues") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new GetDCSBatchValuesMessage(receiverName, (GetDCSBatchValuesDocument) xmlObject);
		}
	},
	/** set order context service */
	PROCESS_ORDER_CONTEXT_REQUEST("ProcessOrderContext") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new ProcessOrderContextMessage(receiverName, (ProcessOrderContextDocument) xmlObject);
		}
	},
	/** process consumed material service */
	PROCESS_CONSUMED_MATERIAL_REQUEST("ProcessConsumedMaterial") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new ProcessConsumedMaterialMessage(receiverName, (ProcessConsumedMaterialDocument) xmlObject);
		}
	},
	/** process produced material service */
	PROCESS_PRODUCED_MATERIAL_REQUEST("ProcessProducedMaterial") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new ProcessProducedMaterialMessage(receiverName, (ProcessProducedMaterialDocument) xmlObject);
		}
	},
	/** get batch information service */
	GET_BATCH_INFORMATION_REQUEST("GetBatchInformation") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new GetBatchInformationMessage(receiverName, (GetBatchInformationDocument) xmlObject);
		}
	},
	/** process DCS event service */
	PROCESS_DCS_EVENT_REQUEST("ProcessDCSEvent") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new ProcessDCSEventMessage(receiverName, (ProcessDCSEventDocument) xmlObject);
		}
	},
	/** process DCS parameters service */
	PROCESS_DCS_PARAMETERS_REQUEST("ProcessDCSParameters") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new ProcessDCSParametersMessage(receiverName, (ProcessDCSParametersDocument) xmlObject);
		}
	},
	/** get DCS parameters service */
	GET_DCS_PARAMETERS_REQUEST("GetDCSParameters") {
		@Override
		public DCSMessage createMessage(String receiverName, XmlObject xmlObject) {
			return new GetDCSParametersMessage(receiverName, (GetDCSParametersDocument) xmlObject);
		}
	};

	/**
	 * Service-specific tail of every queue ID built by getQueueID; each constant sets it once
	 * through the constructor.
	 */
	private String channelSuffix;

	/**
	 * <p>
	 * Constructor for DCSMessageChannelType.
	 * </p>
	 * 
	 * @param channelSuffix    suffix of the queue ID of the message channel type
	 */
	DCSMessageChannelType(String channelSuffix) {
		this.channelSuffix = channelSuffix;
	}

	/**
	 * <p>
	 * Getter for queue ID of message channel type.
	 * </p>
	 * 
	 * @param receiverName    receiver name of the message
	 * @return     queue ID of message channel type for the given receiver
	 */
	public String getQueueID(String receiverName) {
		// Joins a fixed prefix, the receiver and the suffix: receiver R1 on
		// PROCESS_ORDER_CONTEXT_REQUEST gives DCSRequest_R1_ProcessOrderContext. A null receiver
		// is not rejected and appears as the text null inside the ID.
		return "DCSRequest_" + receiverName + "_" + channelSuffix;
	}
	
	/**
	 * Each constant implements this to build its own message class; the raw DCSMessage return type
	 * leaves the request and reply type parameters unchecked for callers.
	 */
	public abstract DCSMessage createMessage(String receiverName, XmlObject xmlObject);

	// ********************* implementations of classes to create messages *****************

	private static class CreateProcessCreateDCSBatchMessage extends DCSMessage<ProcessCreateDCSBatchDocument, AcknowledgeCreateDCSBatchDocument> {
		/**
		 * The nested message classes and their constructors are private, so instances are created
		 * only through this enum's createMessage overrides.
		 */
		private CreateProcessCreateDCSBatchMessage(String receiverName, ProcessCreateDCSBatchDocument objectToSend) {
			// Passing the constant ties the message to the channel whose createMessage built it,
			// which getMessageChannelType and getMessageChannelQueueID then read.
			super(receiverName, objectToSend, CREATE_DCS_BATCH_REQUEST);
		}
		@Override
		protected AcknowledgeCreateDCSBatchDocument convertToObjectReceived(String receivedText) throws XmlException {
			// Unparseable reply text raises XmlException, which DCSMessage.setObjectReceived
			// catches and rethrows as DCSWrongXMLDocumentException together with the received
			// text.
			return AcknowledgeCreateDCSBatchDocument.Factory.parse(receivedText);
		}
	}

	private static class GetDCSAlarmEventsMessage extends DCSMessage<GetDCSAlarmEventsDocument, ShowDCSAlarmEventsDocument> {
		private GetDCSAlarmEventsMessage(String receiverName, GetDCSAlarmEventsDocument objectToSend) {
			super(receiverName, objectToSend, GET_DCS_ALARM_EVENTS_REQUEST);
		}
		@Override
		protected ShowDCSAlarmEventsDocument convertToObjectReceived(String receivedText) throws XmlException {
			return ShowDCSAlarmEventsDocument.Factory.parse(receivedText);
		}
	}
	
	private static class GetDCSBatchValuesMessage extends DCSMessage<GetDCSBatchValuesDocument, ShowDCSBatchValuesDocument> {
		private GetDCSBatchValuesMessage(String receiverName, GetDCSBatchValuesDocument objectToSend) {
			super(receiverName, objectToSend, GET_DCS_BATCH_VALUES_REQUEST);
		}
		@Override
		protected ShowDCSBatchValuesDocument convertToObjectReceived(String receivedText) throws XmlException {
			return ShowDCSBatchValuesDocument.Factory.parse(receivedText);
		}
	}
	
	/**
	 * This is the message built for the order-context channel; its reply type is the
	 * acknowledgement that SetOrderContextMessageHandler reads in checkMessageResult.
	 */
	private static class ProcessOrderContextMessage extends DCSMessage<ProcessOrderContextDocument, AcknowledgeOrderContextDocument> {
		private ProcessOrderContextMessage(String receiverName, ProcessOrderContextDocument objectToSend) {
			super(receiverName, objectToSend, PROCESS_ORDER_CONTEXT_REQUEST);
		}
		@Override
		protected AcknowledgeOrderContextDocument convertToObjectReceived(String receivedText) throws XmlException {
			return AcknowledgeOrderContextDocument.Factory.parse(receivedText);
		}
	}
	
	private static class ProcessConsumedMaterialMessage extends DCSMessage<ProcessConsumedMaterialDocument, AcknowledgeConsumedMaterialDocument> {
		private ProcessConsumedMaterialMessage(String receiverName, ProcessConsumedMaterialDocument objectToSend) {
			super(receiverName, objectToSend, PROCESS_CONSUMED_MATERIAL_REQUEST);
		}
		@Override
		protected AcknowledgeConsumedMaterialDocument convertToObjectReceived(String receivedText) throws XmlException {
			return AcknowledgeConsumedMaterialDocument.Factory.parse(receivedText);
		}
	}
	
	private static class ProcessProducedMaterialMessage extends DCSMessage<ProcessProducedMaterialDocument, AcknowledgeProducedMaterialDocument> {
		private ProcessProducedMaterialMessage(String receiverName, ProcessProducedMaterialDocument objectToSend) {
			super(receiverName, objectToSend, PROCESS_PRODUCED_MATERIAL_REQUEST);
		}
		@Override
		protected AcknowledgeProducedMaterialDocument convertToObjectReceived(String receivedText) throws XmlException {
			return AcknowledgeProducedMaterialDocument.Factory.parse(receivedText);
		}
	}
	
	private static class GetBatchInformationMessage extends DCSMessage<GetBatchInformationDocument, ShowBatchInformationDocument> {
		private GetBatchInformationMessage(String receiverName, GetBatchInformationDocument objectToSend) {
			super(receiverName, objectToSend, GET_BATCH_INFORMATION_REQUEST);
		}
		@Override
		protected ShowBatchInformationDocument convertToObjectReceived(String receivedText) throws XmlException {
			return ShowBatchInformationDocument.Factory.parse(receivedText);
		}
	}
	
	/**
	 * This is the only message that carries a selector: its three fields are captured from the
	 * request at construction and later joined by getPropertyContextValue.
	 */
	private static class ProcessDCSEventMessage extends DCSMessage<ProcessDCSEventDocument, AcknowledgeDCSEventDocument> {
		private final String batchID;
		private final String materialID;
		private final String identifier;
		
		private ProcessDCSEventMessage(String receiverName, ProcessDCSEventDocument objectToSend) {
			super(receiverName, objectToSend, PROCESS_DCS_EVENT_REQUEST);
			// Every step on the path to the message event is null-checked, so a missing document,
			// event, data area or message event leaves all three fields null instead of throwing;
			// batch and material are read only when a message event exists.
			if (objectToSend != null && objectToSend.getProcessDCSEvent() != null 
					&& objectToSend.getProcessDCSEvent().getDataArea() != null 
					&& objectToSend.getProcessDCSEvent().getDataArea().getMessageEvent() != null) {
				final ProcessDCSEventTypeDataAreaType dataArea = objectToSend.getProcessDCSEvent().getDataArea();
				this.batchID = dataArea.getBatchID();
				this.materialID = dataArea.getMaterialDefinitionID();
				this.identifier = dataArea.getMessageEvent().getIdentifier();
			} else {
				// Final fields must be assigned on every path, so the fallback branch sets each
				// one to null explicitly.
				this.batchID = null;
				this.materialID = null;
				this.identifier = null;
			}
		}
		@Override
		protected AcknowledgeDCSEventDocument convertToObjectReceived(String receivedText) throws XmlException {
			return AcknowledgeDCSEventDocument.Factory.parse(receivedText);
		}
		@Override
		String getPropertyContextValue() {
			// Joins the three values with slashes, so B1, M7 and E3 give B1/M7/E3; if any part is
			// blank, including the null fallback, the result is null, the same as the base class
			// value.
			return DCSMessage.buildSelectorPropertyValue(batchID, materialID, identifier);
		}
	}
	
	private static class ProcessDCSParametersMessage extends DCSMessage<ProcessDCSParametersDocument, AcknowledgeDCSParametersDocument> {
		private ProcessDCSParametersMessage(String receiverName, ProcessDCSParametersDocument objectToSend) {
			super(receiverName, objectToSend, PROCESS_DCS_PARAMETERS_REQUEST);
		}
		@Override
		protected AcknowledgeDCSParametersDocument convertToObjectReceived(String receivedText) throws XmlException {
			return AcknowledgeDCSParametersDocument.Factory.parse(receivedText);
		}
	}
	
	/**
	 * Last of the ten message classes: it pairs the GetDCSParameters request with a
	 * ShowDCSParametersDocument reply and keeps the base null property value.
	 */
	private static class GetDCSParametersMessage extends DCSMessage<GetDCSParametersDocument, ShowDCSParametersDocument> {
		private GetDCSParametersMessage(String receiverName, GetDCSParametersDocument objectToSend) {
			super(receiverName, objectToSend, GET_DCS_PARAMETERS_REQUEST);
		}
		@Override
		protected ShowDCSParametersDocument convertToObjectReceived(String receivedText) throws XmlException {
			return ShowDCSParametersDocument.Factory.parse(receivedText);
		}
	}
}
