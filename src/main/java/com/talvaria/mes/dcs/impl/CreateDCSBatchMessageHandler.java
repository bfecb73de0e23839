/*
 * Builds and validates a ProcessCreateDCSBatch request, then interprets the acknowledge reply to
 * yield the DCS-internal batch ID. buildXMLObjectToSend validates the batch ID, the creation
 * parameters and the recipe ID. It then fills a control recipe with typed parameters and unit
 * bindings, plus the application area and optional other informations. On the reply side,
 * checkMessageResult stores the reply in replyObject, convertDataReceived reads the internal batch
 * ID from it into specificResult, and buildResult wraps that ID. These three must run in that
 * order, because each relies on the field set by the one before.
 */
package com.talvaria.mes.dcs.impl;

import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchDataAreaType;
import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.AcknowledgeCreateDCSBatchType;
import com.talvaria.mes.dcs.ifc.BatchEquipmentRequirementType;
import com.talvaria.mes.dcs.ifc.ControlRecipeType;
import com.talvaria.mes.dcs.ifc.DCSCollectionUtil;
import com.talvaria.mes.dcs.ifc.OtherInformationsType;
import com.talvaria.mes.dcs.ifc.ParameterType;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDataAreaType;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchDocument;
import com.talvaria.mes.dcs.ifc.ProcessCreateDCSBatchType;
import com.talvaria.mes.dcs.ifc.data.IDCSBatchCreationParameter;
import com.talvaria.mes.dcs.ifc.data.IExtendedDCSCreateBatchResult;
import com.talvaria.mes.dcs.ifc.data.IUnitBinding;
import com.talvaria.mes.dcs.ifc.exception.DCSException;
import com.talvaria.mes.dcs.impl.communication.DCSMessage;
import com.talvaria.mes.dcs.impl.communication.DCSMessageChannelType;
import com.talvaria.mes.dcs.impl.data.ExtendedDCSCreateBatchResult;
import com.talvaria.mes.dcs.impl.exception.DCSIllegalArgumentException;
import com.talvaria.mes.dcs.impl.exception.DCSServiceErrorTexts;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Message handler for creating a DCS batch.
 */
public class CreateDCSBatchMessageHandler
   extends
   AbstractDCSMessageHandler<ProcessCreateDCSBatchDocument, AcknowledgeCreateDCSBatchDocument, IExtendedDCSCreateBatchResult> {

   /**
    * Set by checkMessageResult and read by convertDataReceived; it stays null until a reply has
    * been checked.
    */
   private AcknowledgeCreateDCSBatchType replyObject;

   /**
    * Holds the internal batch ID taken from the reply, for use by buildResult.
    */
   private String specificResult;

   /**
    * Instantiate message handler with corresponding request/reply channels.
    */
   public CreateDCSBatchMessageHandler() {
      // Only the request channel is given; the reply type comes from the generic parameter.
      super(DCSMessageChannelType.CREATE_DCS_BATCH_REQUEST);
   }

   /**
    * Create the processCreateDCSBatch object to send.
    * 
    * @param aMessageSenderID the message sender ID
    * @param aBatchID the ID of the batch to be created
    * @param aBatchCreationParameters the batch creation parameters such as the corresponding recipe and other parameters; not allowed to be
    *           <code>null</code>
    * @param aOtherInformationsMap the additional informations value as map
    * @return the message object to send
    */
   public ProcessCreateDCSBatchDocument buildXMLObjectToSend(String aMessageSenderID, String aBatchID,
      IDCSBatchCreationParameter aBatchCreationParameters, Map<String, Object> aOtherInformationsMap) {
      ProcessCreateDCSBatchDocument doc = ProcessCreateDCSBatchDocument.Factory.newInstance();
      ProcessCreateDCSBatchType create = doc.addNewProcessCreateDCSBatch();
      // The scheme version attribute is a fixed string, so every request carries the same value.
      create.setSchemeVersionID("2.3");
      // The data area is built before the application area, so an invalid batch ID or invalid
      // parameters throw before any sender information is filled in.
      create.setDataArea(createProcessCreateDCSBatchDataAreaType(aBatchID, aBatchCreationParameters));
      fillApplicationArea(create.addNewApplicationArea(), aMessageSenderID);
      // createOtherInformations may return null, for example when there is nothing to send; the
      // element is then left out rather than set to null.
      OtherInformationsType oit = createOtherInformations(aOtherInformationsMap);
      if (oit != null) {
         create.setOtherInformations(oit);
      }
      return doc;
   }

   private ProcessCreateDCSBatchDataAreaType createProcessCreateDCSBatchDataAreaType(String aBatchID,
      IDCSBatchCreationParameter aBatchCreationParameters) {
      ProcessCreateDCSBatchDataAreaType result = ProcessCreateDCSBatchDataAreaType.Factory.newInstance();
      // The batch ID is validated before the null check on the parameters, so a request that is
      // bad in both ways reports the batch ID.
      checkStringValue(aBatchID, DCSServiceErrorTexts.INVALID_BATCH_ID_ERROR_MSG);
      result.setBatchID(aBatchID);
      // This must precede getRecipeID on the next line; without it, a null parameter object would
      // give a NullPointerException instead of the intended DCSIllegalArgumentException.
      checkBatchCreationParameters(aBatchCreationParameters);
      String recipeID = aBatchCreationParameters.getRecipeID();
      checkStringValue(recipeID, DCSServiceErrorTexts.INVALID_RECIPE_ID_ERROR_MSG);
      result.setMasterRecipeID(recipeID);
      // The control recipe element is always added, even when there are neither parameters nor
      // unit bindings.
      ControlRecipeType controlRecipe = result.addNewControlRecipe();
      addBatchCreationParameters(controlRecipe, aBatchCreationParameters.getParameters());
      result.setCampaignID(aBatchCreationParameters.getCampaignID());
      result.setScaledSize(aBatchCreationParameters.getScaledSize());
      result.setFormulaID(aBatchCreationParameters.getFormulaID());
      result.setDescription(aBatchCreationParameters.getDescription());
      addUnitBindings(controlRecipe, aBatchCreationParameters.getUnitBindings());
      return result;
   }

   private void addBatchCreationParameters(ControlRecipeType aControlRecipe, Map<String, Object> aParameters) {
      // A null map adds no Parameters element at all, while an empty map adds an empty one.
      if (aParameters == null) {
         return;
      }
      ControlRecipeType.Parameters parametersType = aControlRecipe.addNewParameters();
      for (Map.Entry<String, Object> entry : aParameters.entrySet()) {
         String key = entry.getKey();
         // Each key is validated as it is reached, so an invalid key throws after earlier entries
         // have already been appended to the document.
         checkStringValue(key, DCSServiceErrorTexts.INVALID_BATCH_PARAMETER_ID_ERROR_MSG);
         ParameterType parameterType = parametersType.addNewParameter();
         parameterType.setID(key);
         setValue(parameterType, entry.getValue());
      }
   }

   /**
    * Maps a Java value onto the matching typed field of the parameter by checking its runtime
    * class. For example, a blank string such as "  " becomes nil, Integer 42 becomes BigInteger
    * 42, and a Long or Double matches no branch and throws DCSIllegalArgumentException.
    */
   private void setValue(ParameterType aParameterType, Object value) {
      if (value == null) {
         aParameterType.setNilValueString();
      } else if (value instanceof String) {
         // Empty and whitespace-only strings are treated like null and sent as a nil string rather
         // than as text.
         if (StringUtils.isBlank((String) value)) {
            aParameterType.setNilValueString();
         } else {
            aParameterType.setValueString((String) value);
         }
      } else if (value instanceof Boolean) {
         aParameterType.setValueBoolean((Boolean) value);
      } else if (value instanceof BigInteger) {
         aParameterType.setValueInteger((BigInteger) value);
      } else if (value instanceof Integer) {
         aParameterType.setValueInteger(BigInteger.valueOf((Integer) value));
      } else if (value instanceof BigDecimal) {
         aParameterType.setValueNumeric((BigDecimal) value);
      } else if (value instanceof Calendar) {
         aParameterType.setValueDatetime((Calendar) value);
      } else {
         throw new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_VALUE_TYPE_ERROR_MSG, value);
      }
   }

   private void addUnitBindings(ControlRecipeType aControlRecipe, List<IUnitBinding> aUnitBindings) {
      // A null or empty list adds no EquipmentRequirements element.
      if (DCSCollectionUtil.isEmpty(aUnitBindings)) {
         return;
      }
      ControlRecipeType.EquipmentRequirements equipmentRequirements = aControlRecipe.addNewEquipmentRequirements();
      for (IUnitBinding unitICBinding : aUnitBindings) {
         BatchEquipmentRequirementType batchEquipmentRequirementType = equipmentRequirements.addNewEquipmentRequirement();
         // Each binding becomes one equipment requirement, whose constraint is the binding's
         // requirement and whose ID is its unit equipment ID, in list order.
         batchEquipmentRequirementType.setConstraint(unitICBinding.getRequirement());
         batchEquipmentRequirementType.setID(unitICBinding.getUnitEquipmentID());
      }
   }

   /**
    * Only null is rejected; the fields inside the parameter object are checked by the caller.
    */
   private void checkBatchCreationParameters(IDCSBatchCreationParameter aControlRecipeParameters) {
      if (aControlRecipeParameters == null) {
         throw new DCSIllegalArgumentException(DCSServiceErrorTexts.INVALID_BATCH_CREATION_PARAMETERS_ERROR_MSG);
      }
   }

   @Override
   protected void checkMessageResult(DCSMessage<ProcessCreateDCSBatchDocument, AcknowledgeCreateDCSBatchDocument> aMessage)
      throws DCSException {
      // The reply is stored before it is checked, so convertDataReceived can use it afterwards;
      // this call must come first.
      replyObject = aMessage.getObjectReceived().getAcknowledgeCreateDCSBatch();
      AcknowledgeCreateDCSBatchDataAreaType dataArea = replyObject.getDataArea();

      // The data area is checked first and then the response criteria inside it, and both use the
      // same batch-creation failure text.
      checkResponseDataArea(dataArea, DCSServiceErrorTexts.CREATING_DCS_BATCH_FAILED_ERROR_MSG);
      checkResponseResult(dataArea.getResponseCriteria(), DCSServiceErrorTexts.CREATING_DCS_BATCH_FAILED_ERROR_MSG);
   }

   @Override
   protected void convertDataReceived() throws DCSException {
      // This reads replyObject, so it depends on checkMessageResult having run first; otherwise
      // replyObject is null.
      specificResult = replyObject.getDataArea().getInternalBatchID();
      // An internal batch ID rejected by checkResponseObject is reported with the creation-failed
      // text and a more specific missing-ID text.
      checkResponseObject(specificResult, DCSServiceErrorTexts.CREATING_DCS_BATCH_FAILED_ERROR_MSG,
         DCSServiceErrorTexts.MISSING_INTERNAL_BATCH_ID_IN_RESPONSE_ERROR_MSG);
      // The reply's other informations are handed to the base class conversion after the batch ID
      // has been accepted.
      super.convertOtherInformations(replyObject.getOtherInformations());
   }

   @Override
   protected IExtendedDCSCreateBatchResult buildResult() {
      // Pairs the internal batch ID from convertDataReceived with the response informations
      // returned by getDCSResponseInformations.
      return new ExtendedDCSCreateBatchResult(specificResult, getDCSResponseInformations());
   }

}
