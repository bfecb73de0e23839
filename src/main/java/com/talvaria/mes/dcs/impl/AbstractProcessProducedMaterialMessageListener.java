/*
 * Maps an incoming ProcessProducedMaterial request, received as JMS text, onto the
 * produced-material parameter bean, and builds the empty acknowledge document that answers it.
 * convertJMSToXMLObject parses the message, and convertXMLObjectToDCS then reads the data area and
 * the single produce-material event from the parsed document. Order ID, material ID, quantity and
 * unit of measure are validated, while the other fields pass through unchecked. The reply side
 * gives three accessors into the acknowledge skeleton from createBasicXMLObjectToReply, which all
 * assume that skeleton's nested elements exist.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeProducedMaterialType;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.DateTimeType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialDocument;
import com.talvaria.mes.dcs.ifc.ProcessProducedMaterialTypeDataAreaType;
import com.talvaria.mes.dcs.ifc.ProduceMaterialSingleEventType;
import com.talvaria.mes.dcs.ifc.QuantityValueType;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.ifc.data.IProducedMaterialParameter;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedProducedMaterialResult;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

/**
 * Abstract base class for the ProcessProducedMaterial message listener.
 */
public abstract class AbstractProcessProducedMaterialMessageListener extends
   AbstractDCSMessageListener<AcknowledgeProducedMaterialDocument, ProcessProducedMaterialDocument, IProducedMaterialParameter> {

   /**
    * Instantiate a new processProducedMaterial message listener.
    * 
    * @param configuration the DCS adapter configuration
    * @param selectorValue the message selector value
    */
   protected AbstractProcessProducedMaterialMessageListener(IDCSAdapterConfiguration configuration, String selectorValue) {
      // The request channel is fixed here, so a subclass can choose only the configuration and the
      // selector value.
      super(configuration, DCSMessageChannelType.PROCESS_PRODUCED_MATERIAL_REQUEST, selectorValue);
   }

   /**
    * Converts the JMS message to the processProducedMaterial XML bean.
    */
   @Override
   public ProcessProducedMaterialDocument convertJMSToXMLObject(Message aMessage) {
      // The whole JMS body is read as one string before parsing, so the same content can be quoted
      // in the error below.
      String messageContent = getJMSMessageContent(aMessage);
      try {
         // A successful parse only proves the text is well-formed for this document type; the
         // required fields are checked later, in convertXMLObjectToDCS.
         return ProcessProducedMaterialDocument.Factory.parse(messageContent);
      } catch (XmlException e) {
         // The checked XmlException is wrapped in an unchecked DCSRuntimeException carrying the
         // target type's simple name and the raw content, so a failure names both the schema and
         // the offending text.
         throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
            ProcessProducedMaterialDocument.class.getSimpleName(), messageContent);
      }
   }

   /**
    * Converts the processProducedMaterial XML bean to the IProducedMaterialParameter bean. The order ID, material ID, quantity and
    * unit of measure are checked before they are taken over.
    */
   @Override
   protected IProducedMaterialParameter convertXMLObjectToDCS(ProcessProducedMaterialDocument aMessageObject) {
      // This assumes the document has a ProcessProducedMaterial element with a data area; the
      // XmlBeans getters return null for an absent element, and the chained call would then throw
      // a NullPointerException.
      ProcessProducedMaterialTypeDataAreaType dataArea =
         aMessageObject.getProcessProducedMaterial().getDataArea();
      IProducedMaterialParameter result = DCSServiceFactory.createBean(IProducedMaterialParameter.class);

      // Each check runs before its setter, so a value that fails checkStringValue is never taken
      // over into the result.
      checkStringValue(dataArea.getOrderID(), DCSServiceErrorTexts.INVALID_ORDER_ID_ERROR_MSG);
      result.setOrderID(dataArea.getOrderID());
      checkStringValue(dataArea.getMaterialDefinitionID(), DCSServiceErrorTexts.INVALID_MATERIAL_ID_ERROR_MSG);
      result.setMaterialID(dataArea.getMaterialDefinitionID());
      // Material position and batch ID are copied unchecked and may be null.
      result.setMaterialPosition(dataArea.getMaterialPositionID());
      result.setBatchID(dataArea.getBatchID());
      // The produce-material event and its value element are dereferenced without a null test, so
      // both must be present in the request.
      ProduceMaterialSingleEventType materialEvent = dataArea.getProduceMaterialEvent();
      result.setPerformer(materialEvent.getPersonID());
      QuantityValueType quantityValue = materialEvent.getValue();
      // Quantity gets an object check and unit of measure a string check; both run before either
      // setter, so the bean never receives a quantity without a validated unit.
      checkObjectValue(quantityValue.getQuantity(), DCSServiceErrorTexts.INVALID_QUANTITY_ERROR_MSG);
      checkStringValue(quantityValue.getUnitOfMeasure(), DCSServiceErrorTexts.INVALID_UOM_ERROR_MSG);
      result.setQuantity(quantityValue.getQuantity());
      result.setUnitOfMeasure(quantityValue.getUnitOfMeasure());
      result.setSublotID(materialEvent.getSublotID());
      DateTimeType timeStamp = materialEvent.getTimeStamp();
      // The timestamp is optional; when it is absent, setTimestamp is not called and the bean
      // keeps whatever value createBean gave it.
      if (timeStamp != null) {
         result.setTimestamp(timeStamp.getCalendarValue());
      }
      return result;
   }

   @Override
   protected OtherInformationsType getOtherInformationsFromXML(ProcessProducedMaterialDocument aProcessProducedMaterialType) {
      return aProcessProducedMaterialType.getProcessProducedMaterial().getOtherInformations();
   }

   @Override
   protected TransApplicationAreaType getApplicationAreaFromXML(ProcessProducedMaterialDocument aProcessProducedMaterialType) {
      return aProcessProducedMaterialType.getProcessProducedMaterial().getApplicationArea();
   }

   /**
    * Creates every nested element the three reply accessors below navigate to: application area,
    * data area with response criteria, and other informations. A missing element would make those
    * chained getters return null.
    */
   @Override
   protected AcknowledgeProducedMaterialDocument createBasicXMLObjectToReply() {
      AcknowledgeProducedMaterialDocument doc = AcknowledgeProducedMaterialDocument.Factory.newInstance();
      AcknowledgeProducedMaterialType ack = doc.addNewAcknowledgeProducedMaterial();
      ack.addNewApplicationArea();
      ack.addNewDataArea().addNewResponseCriteria();
      ack.addNewOtherInformations();
      return doc;
   }

   @Override
   protected TransApplicationAreaType getTransApplicationAreaType(AcknowledgeProducedMaterialDocument aMessageXMLObject) {
      return aMessageXMLObject.getAcknowledgeProducedMaterial().getApplicationArea();
   }

   @Override
   protected TransResponseCriteriaType getTransResponseCriteriaType(AcknowledgeProducedMaterialDocument aMessageXMLObject) {
      return aMessageXMLObject.getAcknowledgeProducedMaterial().getDataArea().getResponseCriteria();
   }

   @Override
   protected OtherInformationsType getOtherInformationsType(AcknowledgeProducedMaterialDocument aMessageXMLObject) {
      return aMessageXMLObject.getAcknowledgeProducedMaterial().getOtherInformations();
   }

   /**
    * A new, empty response typed for the produced-material extended result, to be filled later.
    */
   @Override
   protected IDCSResponse<IExtendedProducedMaterialResult> createEmptyResponse() {
      return new DCSResponse<IExtendedProducedMaterialResult>();
   }

   /**
    * Returns the extended result of the ProcessProducedMaterial. Creates a {@link ExtendedProducedMaterialResult} with null-ID.
    * 
    * @param aOtherInformationsMap {@link OtherInformationsType} as Map
    * @return the extended result for the processProducedMaterial
    */
   protected IExtendedProducedMaterialResult createExtendedResult(Map<String, Object> aOtherInformationsMap) {
      // The result ID is always null here, and the map is passed through unchanged.
      return new ExtendedProducedMaterialResult(null, aOtherInformationsMap);
   }
}
