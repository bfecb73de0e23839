/*
 * Maps an incoming ProcessOrderContext request, received as JMS text, onto the order-context
 * parameter bean, and builds the matching acknowledge skeleton. After parsing,
 * convertXMLObjectToDCS copies the order, material, recipe, batch and phase identifiers without
 * validation. It then turns each material parameter entry into a material-parameter bean,
 * including its optional quantity and its allocated batch IDs. The reply accessors read nested
 * elements that createBasicXMLObjectToReply creates, so they rely on that skeleton.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeOrderContextType;
import com.talvaria.mes.dcs.ifc.DCSCollectionUtil;
import com.talvaria.mes.dcs.ifc.DCSServiceFactory;
import com.talvaria.mes.dcs.ifc.MaterialParameterType;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessOrderContextDocument;
import com.talvaria.mes.dcs.ifc.TransApplicationAreaType;
import com.talvaria.mes.dcs.ifc.TransResponseCriteriaType;
import com.talvaria.mes.dcs.ifc.data.IDCSAdapterConfiguration;
import com.talvaria.mes.dcs.ifc.data.IDCSMaterialParameter;
import com.talvaria.mes.dcs.ifc.data.IDCSResponse;
import com.talvaria.mes.dcs.ifc.data.IExtendedOrderContextResult;
import com.talvaria.mes.dcs.ifc.data.IOrderContextParameter;
import com.talvaria.mes.dcs.ifc.data.MaterialParameterTypeEnum;
import com.talvaria.mes.dcs.ifc.exception.DCSRuntimeException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.DCSResponse;
import com.talvaria.mes.dcs.impl.data.ExtendedOrderContextResult;

import java.util.List;
import java.util.Map;

import javax.jms.Message;

import org.apache.xmlbeans.XmlException;

/**
 * Abstract base class for the SetOrderContext message listener.
 */
public abstract class AbstractSetOrderContextMessageListener extends
   AbstractDCSMessageListener<AcknowledgeOrderContextDocument, ProcessOrderContextDocument, IOrderContextParameter> {

   /**
    * Instantiate a new setOrderContext message listener.
    * 
    * @param aDCSAdapterConfiguration the DCS adapter configuration
    * @param aSelectorValue the message selector value
    */
   protected AbstractSetOrderContextMessageListener(IDCSAdapterConfiguration aDCSAdapterConfiguration, String aSelectorValue) {
      // The channel is fixed to the order-context request, so subclasses choose only the
      // configuration and the selector value.
      super(aDCSAdapterConfiguration, DCSMessageChannelType.PROCESS_ORDER_CONTEXT_REQUEST, aSelectorValue);
   }

   /**
    * Converts the JMS message to the processOrderContext XML bean.
    */
   @Override
   public ProcessOrderContextDocument convertJMSToXMLObject(Message aMessage) {
      // The raw body is kept in a local variable so it can be attached to the exception if parsing
      // fails.
      String messageContent = getJMSMessageContent(aMessage);
      try {
         return ProcessOrderContextDocument.Factory.parse(messageContent);
      } catch (XmlException e) {
         // Parse errors are rethrown unchecked, with the document type's simple name and the
         // unparsed content as message arguments.
         throw new DCSRuntimeException(e, DCSMessage.CONVERTING_XML_STRING_ERROR_MSG,
            ProcessOrderContextDocument.class.getSimpleName(), messageContent);
      }
   }

   /**
    * Converts the processOrderContext XML bean to the IOrderContextParameter bean.
    */
   @Override
   protected IOrderContextParameter convertXMLObjectToDCS(ProcessOrderContextDocument aMessageObject) {
      // This assumes the ProcessOrderContext element and its data area exist; XmlBeans returns
      // null for an absent element, which would fail on the next call.
      ProcessOrderContextDataAreaType dataArea = aMessageObject.getProcessOrderContext().getDataArea();
      IOrderContextParameter result = DCSServiceFactory.createBean(IOrderContextParameter.class);
      // Unlike the produced-material listener, no field is validated here; nulls and blanks from
      // the request are copied as they are.
      result.setOrderID(dataArea.getOrderID());
      result.setMaterialID(dataArea.getMaterialDefinitionID());
      result.setMasterRecipeID(dataArea.getMasterRecipeID());
      result.setMasterRecipeVersion(dataArea.getMasterRecipeVersion());
      result.setBatchID(dataArea.getBatchID());
      result.setPhaseID(dataArea.getPhaseID());
      // The MaterialParameters container is dereferenced directly, so it must be present even when
      // it holds no entries.
      List<MaterialParameterType> materialParameterList = dataArea.getMaterialParameters().getParameterList();
      // A null or empty list skips the loop, and the result then carries no material parameters,
      // without an error.
      if (!DCSCollectionUtil.isEmpty(materialParameterList)) {
         for (MaterialParameterType materialParameterType : materialParameterList) {
            IDCSMaterialParameter dcsMaterialParameter = DCSServiceFactory.createBean(IDCSMaterialParameter.class);
            dcsMaterialParameter.setMaterialPosition(materialParameterType.getMaterialPositionID());
            dcsMaterialParameter.setMaterialID(materialParameterType.getMaterialDefinitionID());
            // The XML parameter type is translated through
            // MaterialParameterTypeEnum.getValueByType rather than copied as raw text.
            dcsMaterialParameter.setType(MaterialParameterTypeEnum.getValueByType(materialParameterType.getParameterType()));
            dcsMaterialParameter.setOrderStepID(materialParameterType.getOrderStepID());
            // The value element is optional; without it neither quantity nor unit of measure is
            // set, so the two are set together or not at all.
            if (materialParameterType.getValue() != null) {
               dcsMaterialParameter.setQuantity(materialParameterType.getValue().getQuantity());
               dcsMaterialParameter.setUnitOfMeasure(materialParameterType.getValue().getUnitOfMeasure());
            }
            // Allocated batch IDs are added one by one in document order; an entry with none adds
            // nothing.
            for (String allocatedBatchID : materialParameterType.getAllocatedBatchIDList()) {
               dcsMaterialParameter.addAllocatedBatch(allocatedBatchID);
            }
            // Material parameters are appended in the order they appear in the request.
            result.addMaterialParameter(dcsMaterialParameter);
         }
      }
      return result;
   }

   @Override
   protected OtherInformationsType getOtherInformationsFromXML(ProcessOrderContextDocument aMessageXMLObject) {
      return aMessageXMLObject.getProcessOrderContext().getOtherInformations();
   }

   @Override
   protected TransApplicationAreaType getApplicationAreaFromXML(ProcessOrderContextDocument aMessageXMLObject) {
      return aMessageXMLObject.getProcessOrderContext().getApplicationArea();
   }

   /**
    * Every element reached by getTransApplicationAreaType, getTransResponseCriteriaType and
    * getOtherInformationsType is created here, so those chained getters find it.
    */
   @Override
   protected AcknowledgeOrderContextDocument createBasicXMLObjectToReply() {
      AcknowledgeOrderContextDocument doc = AcknowledgeOrderContextDocument.Factory.newInstance();
      AcknowledgeOrderContextType ack = doc.addNewAcknowledgeOrderContext();
      ack.addNewApplicationArea();
      ack.addNewDataArea().addNewResponseCriteria();
      ack.addNewOtherInformations();
      return doc;
   }

   @Override
   protected TransApplicationAreaType getTransApplicationAreaType(AcknowledgeOrderContextDocument aMessageXMLObject) {
      return aMessageXMLObject.getAcknowledgeOrderContext().getApplicationArea();
   }

   @Override
   protected TransResponseCriteriaType getTransResponseCriteriaType(AcknowledgeOrderContextDocument aMessageXMLObject) {
      return aMessageXMLObject.getAcknowledgeOrderContext().getDataArea().getResponseCriteria();
   }

   @Override
   protected OtherInformationsType getOtherInformationsType(AcknowledgeOrderContextDocument aMessageXMLObject) {
      return aMessageXMLObject.getAcknowledgeOrderContext().getOtherInformations();
   }

   /**
    * Starts with an empty response typed for the order-context extended result.
    */
   @Override
   protected IDCSResponse<IExtendedOrderContextResult> createEmptyResponse() {
      return new DCSResponse<IExtendedOrderContextResult>();
   }

   /**
    * Returns the extended result of the SetOrderContext. Creates a {@link ExtendedOrderContextResult} with null-ID.
    * 
    * @param aOtherInformationsMap {@link OtherInformationsType} as Map
    * @return the extended result for the SetOrderContext
    */
   protected IExtendedOrderContextResult createExtendedResult(Map<String, Object> aOtherInformationsMap) {
      // Creates the extended result with a null ID and the caller's map as given.
      return new ExtendedOrderContextResult(null, aOtherInformationsMap);
   }
}
