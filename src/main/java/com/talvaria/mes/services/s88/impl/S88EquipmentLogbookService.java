/*
 * Builds, fills and saves logbook entries for S88 equipment, and reads back the newest matching
 * entries. Every entry starts in createGeneralLogbookEntry, which attaches the equipment, the
 * category meaning and the session context (user, station, work center, device). Helpers for each
 * category then add more context: runtime-recipe identifiers (walking phase, operation, unit
 * procedure, procedure, then order item), FSM or status-graph state changes, GxP context and
 * signature text. Most public methods return null and create nothing when the equipment's logbook
 * is disabled; public "create" methods return unsaved entries for the caller to persist, while
 * "write" methods save. Query methods fetch the key of the newest matching row by maximum
 * creation_time_u and load that entry through MESATObjectManager.
 */
package com.talvaria.mes.services.s88.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.ProcessOrder;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStep;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.objects.BulkDatabaseOperationSupportForMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.IMESDevice;
import com.talvaria.mes.commons.base.ifc.objects.IMESDeviceService;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.IMESDateFormatConfig;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.commons.base.ifc.utility.UserUtility;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContext;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContextFilter;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;
import com.talvaria.mes.services.eqm.ifc.EnumEqmLogBookOperation;
import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextMap;
import com.talvaria.mes.services.eqm.ifc.IGxPLogbookContext;
import com.talvaria.mes.services.eqm.ifc.IMESRoomEquipment;
import com.talvaria.mes.services.s88.ifc.AdditionalLogbookData;
import com.talvaria.mes.services.s88.ifc.EqmLogbookEntry;
import com.talvaria.mes.services.s88.ifc.IEqmLogbookEntry;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentLogbookService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmGroupingLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IEqmLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbook;
import com.talvaria.mes.services.s88.ifc.execution.equipment.IMESS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IEqmStatusGraphTransitionLogbookContext;
import com.talvaria.mes.services.s88.ifc.recipe.RtRecipeEntityIdentifierHelper;
import com.talvaria.mes.services.s88.impl.execution.equipment.MESS88EquipmentLogbookFilter;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateFSMTransitionRequest;
import com.talvaria.mes.services.s88equipment.ifc.EquipmentStateTransitionContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphTransition;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no state beyond the logger, so one instance can serve any caller; all context comes from
 * the arguments or from PCContext at call time.
 */
public class S88EquipmentLogbookService implements IS88EquipmentLogbookService {
   /**
    * Used only by the two finder methods, which log a filter failure and return an empty list
    * instead of throwing.
    */
   private static final Log LOGGER = LogFactory.getLog(S88EquipmentLogbookService.class);
   /**
    * Base step for every entry this class builds: rejects null equipment with
    * IllegalArgumentException, records the category meaning, and stamps the session context. The
    * returned entry is new and not yet saved.
    */
   private IMESS88EquipmentLogbook createGeneralLogbookEntry(final IMESS88Equipment equipment, final String categoryMeaning) {
      if (equipment == null) {
         throw new IllegalArgumentException("Can not create logbook entry for null equipment.");
      } else {
         IMESS88EquipmentLogbook logbookEntry = MESATObjectManager.createInstance(IMESS88EquipmentLogbook.class);
         logbookEntry.setS88equipment(equipment);
         logbookEntry.setCategory(categoryMeaning);
         // Fills user, station, work center and device from the current session, so every entry
         // records who wrote it and where, whatever the category.
         this.setGeneralContext(logbookEntry);
         return logbookEntry;
      }
   }

   /**
    * rtPhase may be null: setRtEntityContext leaves the runtime fields empty because a null fails
    * every instanceof test. A null signature clears the signature fields.
    */
   private IMESS88EquipmentLogbook createLogbookEntry(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final String categoryMeaning, final IMESSignature signatureContext) {
      IMESS88EquipmentLogbook logbookEntry = this.createGeneralLogbookEntry(equipment, categoryMeaning);
      this.setRtEntityContext(logbookEntry, rtPhase);
      this.setSignatureContext(logbookEntry, signatureContext);
      return logbookEntry;
   }

   /**
    * Records which order or workflow the entry belongs to. For a workflow item, only the workflow
    * identifier is kept; the POI and batch identifiers are cleared and no product part is set. For
    * a regular order item, the POI name, any batch name and the item's part are recorded.
    */
   private void setProcessOrderItemContext(final IMESS88EquipmentLogbook logbookEntry, final ProcessOrderItem poi) {
      Long ptype = MESNamedUDAProcessOrderItem.getProcessingTypeAsValue(poi);
      Part productPart;
      if (S88ProcessingType.WORKFLOW.longValue() == ptype) {
         logbookEntry.setWorkflowIdentifier(poi.getName());
         logbookEntry.setPoiIdentifier(null);
         logbookEntry.setProductBatchIdentifier(null);
         productPart = null;

         try {
            // Looks up the order context of this item and marks it production relevant. get(0)
            // expects the filter to find at least one context; an empty result throws there.
            IMESOrderContextFilter orderContextFilter = ObjectFactory.getInstance().createObject(IMESOrderContextFilter.class);
            orderContextFilter.forOrderEqualTo(poi);
            IMESOrderContext orderContext = orderContextFilter.getFilteredObjects().get(0);
            // Saves only when the flag actually changes, so repeated entries for the same workflow
            // cost no extra write.
            if (!orderContext.getProductionRelevant()) {
               orderContext.setProductionRelevant(true);
               orderContext.save();
            }

         } catch (DatasweepException e) {
            // The checked backend exception is rethrown unchecked, so callers of the public write
            // methods need no throws clause.
            throw new MESRuntimeException("Saving of order context failed", e);
         }
      } else {
         // Non-workflow branch: the batch is optional; without one, the product batch identifier
         // keeps whatever value it already had.
         logbookEntry.setPoiIdentifier(poi.getName());
         Batch batch = ProcessOrderHelper.getBatch(poi);
         if (batch != null) {
            logbookEntry.setProductBatchIdentifier(batch.getName());
         }

         productPart = poi.getPart();
      }

      // Runs for both branches; in the workflow branch it is passed null, which clears the product
      // part reference.
      this.setProductPartContext(logbookEntry, productPart);
   }

   /**
    * Always overwrites the part reference, even with null. The part number identifier is written
    * only for a non-null part, so an identifier set earlier survives a null part.
    */
   private void setProductPartContext(final IMESS88EquipmentLogbook logbookEntry, final Part productPart) {
      logbookEntry.setProductPart(productPart);
      if (productPart != null) {
         logbookEntry.setProductPartIdentifier(productPart.getPartNumber());
      }

   }

   /**
    * Null-tolerant because GxP maps may hold no value for this key. It sets the output number and
    * the output's part as the material part.
    */
   private void setOrderStepOutputContext(final IMESS88EquipmentLogbook logbookEntry, final OrderStepOutput oso) {
      if (oso != null) {
         logbookEntry.setOsoIdentifier(MESNamedUDAOrderStepOutput.getNumber(oso));
         this.setMaterialPartContext(logbookEntry, oso.getPart());
      }

   }

   /**
    * Same as the output variant, for inputs. Both write the material part identifier, so when both
    * are present, the one applied last wins.
    */
   private void setOrderStepInputContext(final IMESS88EquipmentLogbook logbookEntry, final OrderStepInput osi) {
      if (osi != null) {
         logbookEntry.setOsiIdentifier(MESNamedUDAOrderStepInput.getNumber(osi));
         this.setMaterialPartContext(logbookEntry, osi.getPart());
      }

   }

   /**
    * A null part leaves the material part identifier unchanged.
    */
   private void setMaterialPartContext(final IMESS88EquipmentLogbook logbookEntry, final Part materialPart) {
      if (materialPart != null) {
         logbookEntry.setMaterialPartIdentifier(materialPart.getPartNumber());
      }

   }

   /**
    * Variant keyed by a process order item instead of a runtime phase. It sets no runtime or
    * signature context; a null poi leaves order fields empty.
    */
   private IMESS88EquipmentLogbook createLogbookEntry(final IMESS88Equipment equipment, final ProcessOrderItem poi, final IMESS88EquipmentLogbook.Category category) {
      IMESS88EquipmentLogbook logbookEntry = this.createGeneralLogbookEntry(equipment, category.getChoiceElement().getMeaning());
      if (poi != null) {
         this.setProcessOrderItemContext(logbookEntry, poi);
      }

      return logbookEntry;
   }

   /**
    * Shared path for the plain categories. The disabled check comes first, so disabled equipment
    * returns null even for a null or refused category. BINDING and FSM_PROPERTY_TYPE are refused
    * here; their entries are built by the binding and FSM-property methods, which add transition
    * state. With immediately false, the entry is returned unsaved.
    */
   private IMESS88EquipmentLogbook writeLogbookEntry(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final IMESS88EquipmentLogbook.Category category, final String information, final IMESSignature signature, boolean immediately) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else if (category == null) {
         throw new IllegalArgumentException("Category must not be null");
      } else if (category != IMESS88EquipmentLogbook.Category.BINDING && category != IMESS88EquipmentLogbook.Category.FSM_PROPERTY_TYPE) {
         IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntry(equipment, rtPhase, category.getChoiceElement().getMeaning(), signature);
         logbookEntry.setInformation(information);
         return !immediately ? logbookEntry : this.save(logbookEntry);
      } else {
         throw new IllegalArgumentException("Category: " + category + " not allowed for this method");
      }
   }


   /**
    * Writes an entry with a caller-defined category meaning. A meaning equal to any built-in
    * category's meaning is refused, so the internal categories can only be reached through their
    * specific methods. The comparison uses equals and is case-sensitive. The entry is saved at
    * once.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfExtendedCategory(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final String categoryMeaning, final String information, final IMESSignature signature) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else if (StringUtils.isEmpty(categoryMeaning)) {
         throw new IllegalArgumentException("Category may not be empty or null.");
      } else {
         IMESS88EquipmentLogbook.Category[] categories = IMESS88EquipmentLogbook.Category.values();

         // Checks every built-in category; the first match aborts with IllegalArgumentException
         // before anything is created.
         for (IMESS88EquipmentLogbook.Category category : categories) {
            if (category.getChoiceElement().getMeaning().equals(categoryMeaning)) {
               throw new IllegalArgumentException(String.format("Access via internal category: '%s' not allowed by this API. Use specific API methods of the service instead.", categoryMeaning));
            }
         }

         IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntry(equipment, rtPhase, categoryMeaning, signature);
         logbookEntry.setInformation(information);
         return this.save(logbookEntry);
      }
   }

   /**
    * Saves immediately; the signature is optional and clears the signature fields when null.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryPhase(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final String information, final IMESSignature signature) {
      return this.writeLogbookEntry(equipment, rtPhase, IMESS88EquipmentLogbook.Category.PHASE, information, signature, true);
   }

   /**
    * Denial entries never carry a signature; null is passed on.
    */
   @Override
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryDenial(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final String information) {
      return this.writeLogbookEntry(equipment, rtPhase, IMESS88EquipmentLogbook.Category.DENIAL, information, null, true);
   }

   /**
    * Same flow as the phase category, under MANUAL.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryManual(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final String information, final IMESSignature signature) {
      return this.writeLogbookEntry(equipment, rtPhase, IMESS88EquipmentLogbook.Category.MANUAL, information, signature, true);
   }

   /**
    * Returns an unsaved entry. The early check is needed because writeLogbookEntry returns null
    * for disabled equipment and setCommonContext would then be called on null. Information is
    * passed as null; setCommonContext may fill it from the context.
    */
   public IMESS88EquipmentLogbook createLogbookEntryOfCategoryPropertyValueUpdate(IMESS88Equipment equipment, IMESRtPhase rtPhase, IEqmLogbookContext logbookContext, IMESSignature signatureContext) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.writeLogbookEntry(equipment, rtPhase, IMESS88EquipmentLogbook.Category.PROPERTY_VALUE_UPDATE, null, signatureContext, false);
         this.setCommonContext(logbookContext, logbookEntry);
         return logbookEntry;
      }
   }

   /**
    * Persists only a created entry; for disabled equipment, null is returned and nothing is saved.
    */
   @Override
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryPropertyValueUpdate(IMESS88Equipment equipment, IMESRtPhase rtPhase, IEqmLogbookContext logbookContext, IMESSignature signature) {
      IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntryOfCategoryPropertyValueUpdate(equipment, rtPhase, logbookContext, signature);
      if (logbookEntry != null) {
         this.save(logbookEntry);
      }

      return logbookEntry;
   }

   /**
    * Copies the property change into the entry. The property identifier joins property and
    * attribute with a dot: property "Temperature" with attribute "Max" gives "Temperature.Max",
    * while an empty attribute gives just "Temperature". The action name goes into the transition
    * fields. Information is replaced only when the context supplies localized text.
    */
   private void setCommonContext(IEqmLogbookContext logbookContext,
         IMESS88EquipmentLogbook logbookEntry) {
      String propId = logbookContext.getPropertyIdentifier();
      if (!StringUtilsEx.isEmpty(logbookContext.getPropertyAttributeIdentifier())) {
         propId += "." + logbookContext.getPropertyAttributeIdentifier();
      }
      logbookEntry.setPropertyTypeIdentifier(propId);
      this.initOldNewContentFromLogbookContext(logbookEntry, logbookContext);
      logbookEntry.setTransition(logbookContext.getActionName());
      logbookEntry.setTransitionLocalized(logbookContext.getActionDisplayName());
      logbookEntry.setS88StatusGraphIdentifier(logbookContext.getStatusGraphIdentifier());
      logbookEntry.setS88StatusGraphDisplayString(logbookContext.getStatusGraphDisplayString());
      if (logbookContext.getLocalizedAdditionalInformation() != null) {
         logbookEntry.setInformation(logbookContext.getLocalizedAdditionalInformation());
      }
   }

   /**
    * Convenience overload without information or signature.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final EquipmentStateFSMTransitionRequest fsmTransitionContext, final GxPContextMap gxpContextMap) {
      return this.writeLogbookEntryOfCategoryBinding(equipment, rtPhase, fsmTransitionContext, gxpContextMap, null, null);
   }

   /**
    * Wraps information and signature into AdditionalLogbookData so that every binding path ends in
    * one method.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final EquipmentStateFSMTransitionRequest fsmTransitionContext, final GxPContextMap gxpContextMap, String information, IMESSignature signatureContext) {
      return this.writeExtLogbookEntryOfCategoryBinding(equipment, rtPhase, fsmTransitionContext, gxpContextMap,
            new AdditionalLogbookData()
                  .setInformation(information)
                  .setSignature(signatureContext));
   }

   /**
    * Binding entry tied to a runtime phase. checkWriteLogbook throws for a transition that carries
    * a property type, even when the logbook is disabled. The steps run in order: FSM state, then
    * GxP context, then additional data, which sets the signature passed as null at creation. The
    * entry is saved before returning.
    */
   @Override
   public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryBinding(IMESS88Equipment equipment, IMESRtPhase rtPhase, EquipmentStateFSMTransitionRequest fsmTransitionContext,
         GxPContextMap gxpContextMap, final AdditionalLogbookData additionalLogbookData) {
      if (!this.checkWriteLogbook(equipment, fsmTransitionContext)) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntry(equipment, rtPhase, IMESS88EquipmentLogbook.Category.BINDING.getChoiceElement().getMeaning(), null);
         this.setFSMContext(logbookEntry, fsmTransitionContext);
         this.setGxPContext(logbookEntry, gxpContextMap);
         this.setAdditionalLogbookData(logbookEntry, additionalLogbookData);
         return this.save(logbookEntry);
      }
   }

   /**
    * Legacy overload for EquipmentStateTransitionContext. It records order item and FSM state
    * only, with no information, user or signature.
    */
   @Override
   @Transactional
   @Deprecated
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final ProcessOrderItem poi, final EquipmentStateTransitionContext fsmTransitionContext) {
      if (!this.checkWriteLogbook(equipment, fsmTransitionContext)) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntry(equipment, poi, IMESS88EquipmentLogbook.Category.BINDING);
         this.setFSMContext(logbookEntry, fsmTransitionContext);
         return this.save(logbookEntry);
      }
   }

   /**
    * Delegates with no information and no signature.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final ProcessOrderItem poi, final EquipmentStateFSMTransitionRequest fsmTransitionContext) {
      return this.writeLogbookEntryOfCategoryBinding(equipment, poi, fsmTransitionContext, null, null);
   }

   /**
    * Binding entry tied to a process order item instead of a phase. Additional data and FSM
    * context write separate fields, so swapping these two steps does not change the result.
    */
   @Override
   @Transactional
   public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryBinding(IMESS88Equipment equipment, ProcessOrderItem poi, EquipmentStateFSMTransitionRequest fsmTransitionContext,
         final AdditionalLogbookData additionalLogbookData) {
      if (!this.checkWriteLogbook(equipment, fsmTransitionContext)) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntry(equipment, poi, IMESS88EquipmentLogbook.Category.BINDING);
         this.setAdditionalLogbookData(logbookEntry, additionalLogbookData);
         this.setFSMContext(logbookEntry, fsmTransitionContext);
         return this.save(logbookEntry);
      }
   }

   /**
    * Packs information and signature into AdditionalLogbookData and delegates.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryBinding(final IMESS88Equipment equipment, final ProcessOrderItem poi, final EquipmentStateFSMTransitionRequest fsmTransitionContext, final String information, IMESSignature signatureContext) {
      return writeExtLogbookEntryOfCategoryBinding(equipment, poi, fsmTransitionContext,
            new AdditionalLogbookData()
                  .setInformation(information)
                  .setSignature(signatureContext));
   }

   /**
    * Binding entries must not name a property type; such a context is refused before the enabled
    * flag is even read. Returns the enabled flag otherwise.
    */
   private boolean checkWriteLogbook(final IMESS88Equipment equipment, final EquipmentStateTransitionContext fsmTransitionContext) {
      if (fsmTransitionContext.getPropertyType() != null) {
         throw new IllegalArgumentException("Invalid transition context for binding.");
      } else {
         return equipment.getLogbookEnabled();
      }
   }

   /**
    * Same rule for the newer request type; the two overloads keep the legacy and current context
    * types apart.
    */
   private boolean checkWriteLogbook(final IMESS88Equipment equipment, final EquipmentStateFSMTransitionRequest fsmTransitionContext) {
      if (fsmTransitionContext.getPropertyType() != null) {
         throw new IllegalArgumentException("Invalid transition context for binding.");
      } else {
         return equipment.getLogbookEnabled();
      }
   }

   /**
    * Inverse of the binding check: an FSM-property entry requires a property type, and this is
    * validated before the enabled flag. setFSMContext then records the property type identifier
    * and reference.
    */
   @Override
   @Transactional
   @Deprecated
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryFSMProperty(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final EquipmentStateTransitionContext fsmTransitionContext) {
      if (fsmTransitionContext.getPropertyType() == null) {
         throw new IllegalArgumentException("Invalid transition context for FSM property.");
      } else if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntry(equipment, rtPhase, IMESS88EquipmentLogbook.Category.FSM_PROPERTY_TYPE.getChoiceElement().getMeaning(), null);
         this.setFSMContext(logbookEntry, fsmTransitionContext);
         return this.save(logbookEntry);
      }
   }

   /**
    * Current-type twin of the deprecated method, with identical ordering of checks and the same
    * saved result.
    */
   @Override
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryFSMProperty(final IMESS88Equipment equipment, final IMESRtPhase rtPhase, final EquipmentStateFSMTransitionRequest fsmTransitionContext) {
      if (fsmTransitionContext.getPropertyType() == null) {
         throw new IllegalArgumentException("Invalid transition context for FSM property.");
      } else if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntry(equipment, rtPhase, IMESS88EquipmentLogbook.Category.FSM_PROPERTY_TYPE.getChoiceElement().getMeaning(), null);
         this.setFSMContext(logbookEntry, fsmTransitionContext);
         return this.save(logbookEntry);
      }
   }

   /**
    * Returns an unsaved status-graph entry tied to an optional runtime entity; only a signature is
    * carried as additional data.
    */
   @Transactional
   public IMESS88EquipmentLogbook createLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IRuntimeEntity rtEntity, IEqmStatusGraphTransitionLogbookContext statusGraphTransitionContext, IMESSignature signature) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         return createExtLogbookEntryOfCategoryStatusGraph(equipment, rtEntity, statusGraphTransitionContext,
               new AdditionalLogbookData()
                     .setSignature(signature)
         );
      }
   }

   /**
    * Unsaved status-graph entry. Status-graph context is applied before additional data, so
    * non-blank information in additionalLogbookData replaces the context's localized information.
    * A null rtEntity leaves runtime fields empty.
    */
   @Override
   public IMESS88EquipmentLogbook createExtLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IRuntimeEntity rtEntity, IEqmStatusGraphTransitionLogbookContext statusGraphTransitionContext,
         final AdditionalLogbookData additionalLogbookData) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createGeneralLogbookEntry(equipment, IMESS88EquipmentLogbook.Category.STATUS_GRAPH.getChoiceElement().getMeaning());
         this.setStatusGraphContext(logbookEntry, statusGraphTransitionContext);
         this.setAdditionalLogbookData(logbookEntry, additionalLogbookData);
         if (rtEntity != null) {
            this.setRtEntityContext(logbookEntry, rtEntity);
         }

         return logbookEntry;
      }
   }

   /**
    * Overload without runtime entity; it goes through the same path with rtEntity null.
    */
   @Transactional
   public IMESS88EquipmentLogbook createLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IEqmStatusGraphTransitionLogbookContext statusGraphTransitionContext, IMESSignature signature) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         return this.createExtLogbookEntryOfCategoryStatusGraph(equipment, null, statusGraphTransitionContext,
               new AdditionalLogbookData()
                     .setSignature(signature));
      }
   }

   /**
    * The signature is always applied, and a null value clears the signature fields. Information
    * and user name are taken only when non-blank. Example: a userName of "  " keeps the user
    * identifier set by setGeneralContext, while "jdoe" replaces it.
    */
   private void setAdditionalLogbookData(final IMESS88EquipmentLogbook logbookEntry, final AdditionalLogbookData additionalLogbookData) {
      setSignatureContext(logbookEntry, additionalLogbookData != null ? additionalLogbookData.getSignature() : null);
      if (additionalLogbookData != null && StringUtils.isNotBlank(additionalLogbookData.getInformation())) {
         logbookEntry.setInformation(additionalLogbookData.getInformation());
      }
      if (additionalLogbookData != null && StringUtils.isNotBlank(additionalLogbookData.getUserName())) {
         logbookEntry.setUserIdentifier(additionalLogbookData.getUserName());
      }
   }

   /**
    * Delegates to the overload that builds and saves the entry, then adds the runtime context and
    * saves the same entry again. A null rtEntity adds nothing.
    */
   @Override
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IRuntimeEntity rtEntity, IEqmStatusGraphTransitionLogbookContext statusGraphTransitionContext, IMESSignature signatureContext) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.writeLogbookEntryOfCategoryStatusGraph(equipment, statusGraphTransitionContext, signatureContext);
         this.setRtEntityContext(logbookEntry, rtEntity);
         return this.save(logbookEntry);
      }
   }

   /**
    * Same pattern as the signature variant: the delegate saves, then the runtime context is added
    * and the entry is saved once more.
    */
   @Override
   public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IRuntimeEntity rtEntity, IEqmStatusGraphTransitionLogbookContext statusGraphTransitionContext,
         final AdditionalLogbookData additionalLogbookData) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.writeExtLogbookEntryOfCategoryStatusGraph(equipment, statusGraphTransitionContext, additionalLogbookData);
         this.setRtEntityContext(logbookEntry, rtEntity);
         return this.save(logbookEntry);
      }
   }

   /**
    * Signature is set before the status-graph context. The status-graph context never touches
    * signature fields, so that order is free; the entry is saved before returning.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryStatusGraph(final IMESS88Equipment equipment, final IEqmStatusGraphTransitionLogbookContext logbookContext, IMESSignature signatureContext) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createGeneralLogbookEntry(equipment, IMESS88EquipmentLogbook.Category.STATUS_GRAPH.getChoiceElement().getMeaning());
         this.setSignatureContext(logbookEntry, signatureContext);
         this.setStatusGraphContext(logbookEntry, logbookContext);
         return this.save(logbookEntry);
      }
   }

   /**
    * Here additional data is applied before the status-graph context, so a localized information
    * text from the context overwrites information from additionalLogbookData. The create variant
    * uses the opposite order.
    */
   public IMESS88EquipmentLogbook writeExtLogbookEntryOfCategoryStatusGraph(IMESS88Equipment equipment, IEqmStatusGraphTransitionLogbookContext logbookContext, final AdditionalLogbookData additionalLogbookData) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = this.createGeneralLogbookEntry(equipment, IMESS88EquipmentLogbook.Category.STATUS_GRAPH.getChoiceElement().getMeaning());
         this.setAdditionalLogbookData(logbookEntry, additionalLogbookData);
         this.setStatusGraphContext(logbookEntry, logbookContext);
         return this.save(logbookEntry);
      }
   }

   /**
    * Copies old and new state and transition, both raw and localized. The property type fields are
    * set only when the context carries one, which holds only for FSM-property entries.
    */
   private void setFSMContext(final IMESS88EquipmentLogbook logbookEntry, final EquipmentStateTransitionContext transitionContext) {
      logbookEntry.setOldState(transitionContext.getOldStateName());
      logbookEntry.setOldStateLocalized(transitionContext.getOldStateNameLocalized());
      logbookEntry.setNewState(transitionContext.getNewStateName());
      logbookEntry.setNewStateLocalized(transitionContext.getNewStateNameLocalized());
      logbookEntry.setTransition(transitionContext.getTransitionName());
      logbookEntry.setTransitionLocalized(transitionContext.getTransitionNameLocalized());
      IMESEquipmentPropertyType propertyType = transitionContext.getPropertyType();
      if (propertyType != null) {
         logbookEntry.setPropertyTypeIdentifier(propertyType.getIdentifier());
         logbookEntry.setEquPropertyType(propertyType);
      }

   }

   /**
    * Same mapping for EquipmentStateFSMTransitionRequest.
    */
   private void setFSMContext(final IMESS88EquipmentLogbook logbookEntry, final EquipmentStateFSMTransitionRequest fsmTransitionContext) {
      logbookEntry.setOldState(fsmTransitionContext.getOldStateName());
      logbookEntry.setOldStateLocalized(fsmTransitionContext.getOldStateNameLocalized());
      logbookEntry.setNewState(fsmTransitionContext.getNewStateName());
      logbookEntry.setNewStateLocalized(fsmTransitionContext.getNewStateNameLocalized());
      logbookEntry.setTransition(fsmTransitionContext.getTransitionName());
      logbookEntry.setTransitionLocalized(fsmTransitionContext.getTransitionNameLocalized());
      IMESEquipmentPropertyType propertyType = fsmTransitionContext.getPropertyType();
      if (propertyType != null) {
         logbookEntry.setPropertyTypeIdentifier(propertyType.getIdentifier());
         logbookEntry.setEquPropertyType(propertyType);
      }

   }

   /**
    * For a successful transition, old and new states come from the transition's state objects; for
    * any other reason, they come from the context's old and new values. The property identifier,
    * action, status graph and information are then set as in setCommonContext.
    */
   private void setStatusGraphContext(final IMESS88EquipmentLogbook logbookEntry, final IEqmStatusGraphTransitionLogbookContext logbookContext) {
      if (logbookContext.getReason() == IEqmStatusGraphTransitionLogbookContext.Reason.TRANSITION_SUCCESSFUL) {
         this.initOldNewContentFromTransition(logbookEntry, logbookContext.getTransition());
      } else {
         this.initOldNewContentFromLogbookContext(logbookEntry, logbookContext);
      }

      String propId = logbookContext.getPropertyIdentifier();
      if (!StringUtilsEx.isEmpty(logbookContext.getPropertyAttributeIdentifier())) {
         propId += "." + logbookContext.getPropertyAttributeIdentifier();
      }

      logbookEntry.setPropertyTypeIdentifier(propId);
      logbookEntry.setTransition(logbookContext.getActionName());
      logbookEntry.setTransitionLocalized(logbookContext.getActionDisplayName());
      logbookEntry.setS88StatusGraphIdentifier(logbookContext.getStatusGraphIdentifier());
      logbookEntry.setS88StatusGraphDisplayString(logbookContext.getStatusGraphDisplayString());
      if (logbookContext.getLocalizedAdditionalInformation() != null) {
         logbookEntry.setInformation(logbookContext.getLocalizedAdditionalInformation());
      }

   }

   /**
    * A transition without a from-state leaves the old-state fields untouched. The to-state is read
    * without a null check, so a transition must supply one.
    */
   private void initOldNewContentFromTransition(final IMESS88EquipmentLogbook logbookEntry, final IMESS88StatusGraphTransition transition) {
      IMESS88StatusGraphState fromState = transition.getFromState();
      String displayString;
      if (fromState != null) {
         displayString = fromState.getDisplayString();
         logbookEntry.setOldState(fromState.getIdentifier());
         logbookEntry.setOldStateLocalized(displayString);
      }

      IMESS88StatusGraphState toState = transition.getToState();
      displayString = toState.getDisplayString();
      logbookEntry.setNewState(toState.getIdentifier());
      logbookEntry.setNewStateLocalized(displayString);
   }

   /**
    * Writes both raw and localized old and new values from the context; all four fields are
    * overwritten, null values included.
    */
   private void initOldNewContentFromLogbookContext(final IMESS88EquipmentLogbook logbookEntry, final IEqmLogbookContext logbookContext) {
      logbookEntry.setOldState(logbookContext.getOldValueAsUnlocalizedString());
      logbookEntry.setOldStateLocalized(logbookContext.getOldValueAsLocalizedString());
      logbookEntry.setNewState(logbookContext.getNewValueAsUnlocalizedString());
      logbookEntry.setNewStateLocalized(logbookContext.getNewValueAsLocalizedString());
   }

   /**
    * The session's current work center takes precedence; only when it is null does the station's
    * own work center fill the field. A device lookup failure becomes an MESRuntimeException, which
    * aborts entry creation.
    */
   private void setGeneralContext(final IMESS88EquipmentLogbook logbookEntry) {
      User currentUser = PCContext.getFunctions().getCurrentUser();
      if (currentUser != null) {
         logbookEntry.setUserIdentifier(UserUtility.getUserInformation(currentUser));
      }

      Station station = PCContext.getEnvironment().getStation();
      if (station != null) {
         logbookEntry.setStationIdentifier(station.getName());
      }

      WorkCenter currentWorkCenter = PCContext.getFunctions().getCurrentWorkCenter();
      if (currentWorkCenter != null) {
         logbookEntry.setWorkcenterIdentifier(currentWorkCenter.getName());
      } else if (station != null && station.getWorkCenter() != null) {
         logbookEntry.setWorkcenterIdentifier(station.getWorkCenter().getName());
      }

      try {
         IMESDevice currentDevice = ServiceFactory.getService(IMESDeviceService.class).getCurrentDevice();
         if (currentDevice != null) {
            logbookEntry.setDeviceIdentifier(currentDevice.getDeviceIdentifier());
         }

      } catch (DatasweepException e) {
         throw new MESRuntimeException("Retrieving of current device failed", e);
      }
   }

   /**
    * Dispatches on the entity type, and each level walks up through its parent. A phase therefore
    * fills the phase, operation, unit procedure and procedure identifiers, and then the order
    * context. Null or any other type leaves the entry unchanged.
    */
   private void setRtEntityContext(final IMESS88EquipmentLogbook logbookEntry, final IRuntimeEntity rtEntity) {
      if (rtEntity instanceof IMESRtPhase) {
         this.setRtPhaseContext(logbookEntry, (IMESRtPhase)rtEntity);
      } else if (rtEntity instanceof IMESRtOperation) {
         this.setRtOperationContext(logbookEntry, (IMESRtOperation)rtEntity);
      } else if (rtEntity instanceof IMESRtUnitProcedure) {
         this.setRtUnitProcedureContext(logbookEntry, (IMESRtUnitProcedure)rtEntity);
      } else if (rtEntity instanceof IMESRtProcedure) {
         this.setRtProcedureContext(logbookEntry, (IMESRtProcedure)rtEntity);
      }

   }

   /**
    * A phase without a parent operation records only its own identifier.
    */
   private void setRtPhaseContext(final IMESS88EquipmentLogbook logbookEntry, final IMESRtPhase rPhase) {
      logbookEntry.setRtPhaseIdentifier(rPhase.getExtendedName());
      IMESRtOperation rOperation = rPhase.getParent();
      if (rOperation != null) {
         this.setRtOperationContext(logbookEntry, rOperation);
      }

   }

   /**
    * Records the operation, then climbs to its unit procedure when present.
    */
   private void setRtOperationContext(final IMESS88EquipmentLogbook logbookEntry, final IMESRtOperation rtOperation) {
      logbookEntry.setRtOperationIdentifier(rtOperation.getExtendedName());
      IMESRtUnitProcedure rtupParent = rtOperation.getParent();
      if (rtupParent != null) {
         this.setRtUnitProcedureContext(logbookEntry, rtupParent);
      }

   }

   /**
    * Records the unit procedure, then climbs to the procedure when present.
    */
   private void setRtUnitProcedureContext(final IMESS88EquipmentLogbook logbookEntry, final IMESRtUnitProcedure rtUnitProcedure) {
      logbookEntry.setRtupIdentifier(rtUnitProcedure.getExtendedName());
      IMESRtProcedure procedureParent = rtUnitProcedure.getParent();
      if (procedureParent != null) {
         this.setRtProcedureContext(logbookEntry, procedureParent);
      }

   }

   /**
    * The control recipe links the procedure to its order item; without one, no order, batch or
    * product fields are set.
    */
   private void setRtProcedureContext(final IMESS88EquipmentLogbook logbookEntry, final IMESRtProcedure rtProcedure) {
      logbookEntry.setRtProcedureIdentifier(this.getRtProcedureExtendedName(rtProcedure));
      ControlRecipe controlRecipe = rtProcedure.getControlRecipe();
      if (controlRecipe != null) {
         this.setProcessOrderItemContext(logbookEntry, controlRecipe.getProcessOrderItem());
      }

   }

   /**
    * Unlike the other levels, which use getExtendedName, the procedure identifier is built from
    * the procedure name plus an instance-count suffix by the helper.
    */
   private String getRtProcedureExtendedName(final IMESRtProcedure rtProcedure) {
      Long count = rtProcedure.getInstanceCount();
      return RtRecipeEntityIdentifierHelper.getIdentifierWithInstanceCountSuffix(rtProcedure.getProcedureName(), count);
   }

   /**
    * Public, so callers can attach a signature to an entry they built themselves. Signers are
    * rendered with line breaks around each name. A single signature appends its timestamp on a new
    * line. For a second signer, the combined text is used as a format whose %s placeholders are
    * filled in order with the first and second timestamps. Null clears all three signature fields.
    */
   public void setSignatureContext(final IMESS88EquipmentLogbook logbookEntry, final IMESSignature signature) {
      if (signature != null) {
         logbookEntry.setSignature(signature);
         String line = StringConstants.LINE_BREAK;
         String signers = SignatureUtil.getSignersDisplayString(signature, line + "%s" + line);
         String timestamp = this.getLocalizedTimestamp(signature.getTimestamp());
         String signatureIdentifier;
         if (signature.getUsername2() == null) {
            signatureIdentifier = signers + line + timestamp;
         } else {
            String format = signers + line + "%s";
            String timestamp1 = this.getLocalizedTimestamp(signature.getTimestamp2());
            signatureIdentifier = String.format(format, timestamp, timestamp1);
         }

         logbookEntry.setSignatureIdentifier(signatureIdentifier);
         logbookEntry.setSignatureComment(SignatureUtil.buildSignatureComment(signature));
      } else {
         logbookEntry.setSignature(null);
         logbookEntry.setSignatureIdentifier(null);
         logbookEntry.setSignatureComment(null);
      }

   }

   /**
    * All signature timestamps use the SIGNATURE_DATE format, so both signers' times look the same.
    */
   private String getLocalizedTimestamp(final Time timestamp) {
      return MESDateUtility.getLocalizedDateTime(timestamp, IMESDateFormatConfig.SIGNATURE_DATE);
   }

   /**
    * Returns the same instance so that write methods can return the saved entry directly; the
    * checked backend exception becomes an MESRuntimeException.
    */
   private IMESS88EquipmentLogbook save(final IMESS88EquipmentLogbook logbookEntry) {
      try {
         logbookEntry.save();
         return logbookEntry;
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Error when saving logbook entry", e);
      }
   }

   /**
    * Delegates the full history read for the equipment.
    */
   public List<IEqmLogbookEntry> getLogbookEntries(final IMESS88Equipment equipment) {
      return EqmLogbookEntry.getLogbookEntries(equipment);
   }

   /**
    * Same read, limited to the given date range.
    */
   public List<IEqmLogbookEntry> getLogbookEntries(final IMESS88Equipment equipment, final Date from, final Date until) {
      return EqmLogbookEntry.getLogbookEntries(equipment, from, until);
   }

   /**
    * Matches against the localized new-state column.
    */
   public IMESS88EquipmentLogbook getLastEntryForTransitionToState(final IMESS88Equipment equipment, final String eqmFSMPropertyIdentifier, final String localizedStateName) {
      return this.getLastEntryForTransitionToStateImpl(equipment, eqmFSMPropertyIdentifier, localizedStateName, true);
   }

   /**
    * Matches against the raw new-state column.
    */
   public IMESS88EquipmentLogbook getLastEntryForTransitionToUnlocalizedState(final IMESS88Equipment equipment, final String eqmFSMPropertyIdentifier, final String unLocalizedStateName) {
      return this.getLastEntryForTransitionToStateImpl(equipment, eqmFSMPropertyIdentifier, unLocalizedStateName, false);
   }

   /**
    * Returns null without querying when the equipment is null or the property or state name is
    * empty. The same WHERE clause appears twice: once to filter rows, once inside
    * MAX(creation_time_u), so the maximum covers only matching rows. Example: for state
    * "Operator's check", the quote is doubled to "Operator''s check". If several rows share the
    * newest time, the first returned row is used.
    */
   private IMESS88EquipmentLogbook getLastEntryForTransitionToStateImpl(final IMESS88Equipment equipment, final String eqmFSMPropertyIdentifier, final String stateName, final boolean isStateNameLocalized) {
      if (equipment != null && !StringUtils.isEmpty(eqmFSMPropertyIdentifier) && !StringUtils.isEmpty(stateName)) {
         String stateColumn = isStateNameLocalized ? "X_newStateLocalized_S" : "X_newState_S";
         FastLaneReader reader = new FastLaneReader();
         ColumnDescriptor[] resultFields = new ColumnDescriptor[]{new ColumnDescriptor("atr_key")};
         // single quotes are doubled so the values cannot end the SQL string literal
         String escapedPropertyIdentifier = StringUtils.replace(eqmFSMPropertyIdentifier, "'", "''");
         String escapedStateName = StringUtils.replace(stateName, "'", "''");
         String whereClause = String.format(" where X_s88equipment_64 = %s   and X_propertyTypeIdentifier_S = '%s'   and " + stateColumn + " = '%s'", equipment.getKey(), escapedPropertyIdentifier, escapedStateName);
         String filter = String.format(" FROM AT_X_S88EquipmentLogbook %s and creation_time_u in (SELECT MAX(creation_time_u) from AT_X_S88EquipmentLogbook %s) ", whereClause, whereClause);
         List<String[]> result = reader.executeQueryUnformatted(resultFields, false, filter);
         return this.getLogbookEntryFromSQLResult(result);
      } else {
         return null;
      }
   }

   /**
    * Shortcut for the newest binding entry whose transition is the bind operation.
    */
   public IMESS88EquipmentLogbook getEntryForLastBindTransition(final IMESS88Equipment equipment) {
      return this.getEntryForLastTransition(equipment, IMESS88EquipmentLogbook.Category.BINDING, EnumEqmLogBookOperation.OPERATION_BIND);
   }

   /**
    * Finds the newest entry of a category and transition for one equipment. The category is
    * compared through its numeric choice value. The transition meaning is lowercased, matching how
    * createLogbookEntryForGxPContext stores it. Null equipment returns null. Runtime failures of
    * the query are wrapped in MESRuntimeException.
    */
   public IMESS88EquipmentLogbook getEntryForLastTransition(final IMESS88Equipment equipment, final IMESS88EquipmentLogbook.Category category, final IMESChoiceElement transition) {
      if (equipment == null) {
         return null;
      } else {
         Object[] vars = new Object[]{equipment.getKey(), category.getChoiceValue(), transition.getMeaning().toLowerCase()};
         String eqtLogbook = "AT_X_S88EquipmentLogbook";
         StringBuilder sql = new StringBuilder(MessageFormat.format("SELECT distinct BIND.atr_key FROM {0} BIND", eqtLogbook));
         sql.append(String.format(" WHERE BIND.X_s88equipment_64=%s AND BIND.X_category_I= %s AND BIND.X_transition_S='%s' ", vars));
         sql.append(" AND BIND.creation_time_u= (SELECT MAX(BIND1.creation_time_u) " + MessageFormat.format("FROM {0} BIND1", eqtLogbook));
         sql.append(String.format(" WHERE BIND1.X_s88equipment_64=%s AND BIND1.X_category_I= %s AND BIND1.X_transition_S='%s' )", vars));

         try {
            List<String[]> result = PCContext.getFunctions().getArrayDataFromActive(sql.toString());
            return this.getLogbookEntryFromSQLResult(result);
         } catch (RuntimeException e) {
            throw new MESRuntimeException(e);
         }
      }
   }

   public IMESS88EquipmentLogbook getEntryForLastBindTransitionWithProduct(final IMESS88Equipment equipment) {
      if (equipment == null) {
         return null;
      } else {
         // Transition literals are lowercase to match stored binding transitions; both sets fill
         // the three %s slots of the clauses below in order.
         Object[] varsRelease = new Object[]{equipment.getKey(), IMESS88EquipmentLogbook.Category.BINDING.getChoiceValue(), "release"};
         Object[] varsBind = new Object[]{equipment.getKey(), IMESS88EquipmentLogbook.Category.BINDING.getChoiceValue(), "bind"};
         String eqtLogbook = "AT_X_S88EquipmentLogbook";
         // latest bind entry with a product that is not later than a release entry with a product
         StringBuilder sql = new StringBuilder(MessageFormat.format("SELECT distinct BIND.atr_key FROM {0} REL, {0} BIND", eqtLogbook));
         sql.append(String.format(" WHERE REL.X_s88equipment_64=%s AND REL.X_category_I=%s AND REL.X_transition_S='%s' AND REL.X_productPart_21 IS NOT NULL", varsRelease));
         sql.append(String.format(" AND BIND.X_s88equipment_64=%s AND BIND.X_category_I= %s AND BIND.X_transition_S='%s' AND BIND.X_productPart_21 IS NOT NULL AND BIND.creation_time_u <= REL.creation_time_u", varsBind));
         sql.append(" AND BIND.creation_time_u= (SELECT MAX(BIND1.creation_time_u) " + MessageFormat.format("FROM {0} REL1, {0} BIND1", eqtLogbook));
         sql.append(String.format(" WHERE REL1.X_s88equipment_64=%s AND REL1.X_category_I= %s AND REL1.X_transition_S='%s' AND REL1.X_productPart_21 IS NOT NULL", varsRelease));
         sql.append(String.format(" AND BIND1.X_s88equipment_64=%s AND BIND1.X_category_I= %s AND BIND1.X_transition_S='%s' AND BIND1.X_productPart_21 IS NOT NULL AND BIND1.creation_time_u <= REL1.creation_time_u)", varsBind));

         try {
            List<String[]> result = PCContext.getFunctions().getArrayDataFromActive(sql.toString());
            return this.getLogbookEntryFromSQLResult(result);
         } catch (RuntimeException e) {
            throw new MESRuntimeException(e);
         }
      }
   }

   /**
    * Reads the atr_key from the first column of the first row and loads that entry; a null or
    * empty result gives null. A non-numeric key throws NumberFormatException.
    */
   private IMESS88EquipmentLogbook getLogbookEntryFromSQLResult(final List<String[]> readerResult) {
      if (readerResult != null && !readerResult.isEmpty()) {
         String key = readerResult.get(0)[0];
         return MESATObjectManager.getInstance(IMESS88EquipmentLogbook.class, Long.parseLong(key));
      } else {
         return null;
      }
   }

   /**
    * Returns a fresh filter each time, since filter criteria accumulate on the instance.
    */
   public IMESS88EquipmentLogbookFilter createLogbookFilter() {
      return new MESS88EquipmentLogbookFilter();
   }

   /**
    * Walks the map's keys and reads each value through getKeyed, so a key with a null value is
    * skipped or clears nothing. Several keys write the same fields: Batch and ProcessOrder both
    * set the product batch; ProductPart and ProcessOrder both set the product part; the step
    * input, step output and MaterialPart all set the material part identifier. The result depends
    * on the map's iteration order. A null map returns the entry unchanged.
    */
   public IMESS88EquipmentLogbook setGxPContext(final IMESS88EquipmentLogbook logbookEntry, final GxPContextMap gxpContextMap) {
      if (gxpContextMap != null) {
         Iterator iterator = gxpContextMap.getGxPContextMap().entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            switch((GxPContextItemClass)entry.getKey()) {
            case Batch:
               Batch batch = (Batch)gxpContextMap.getKeyed(GxPContextItemClass.Batch);
               if (batch != null) {
                  logbookEntry.setProductBatchIdentifier(batch.getName());
               }
               break;
            case Location:
               Location location = (Location)gxpContextMap.getKeyed(GxPContextItemClass.Location);
               if (location != null) {
                  logbookEntry.setLocationIdentifier(location.getName());
               }
               break;
            // Only the first item of the order is used; an order with no items adds nothing.
            case ProcessOrder:
               ProcessOrder processOrder = (ProcessOrder)gxpContextMap.getKeyed(GxPContextItemClass.ProcessOrder);
               if (processOrder != null) {
                  List<ProcessOrderItem> pois = processOrder.getProcessOrderItems();
                  if (!pois.isEmpty()) {
                     this.setProcessOrderItemContext(logbookEntry, pois.get(0));
                  }
               }
               break;
            case ProductPart:
               this.setProductPartContext(logbookEntry, (Part)gxpContextMap.getKeyed(GxPContextItemClass.ProductPart));
               break;
            case OrderStepInput:
               this.setOrderStepInputContext(logbookEntry, (OrderStepInput)gxpContextMap.getKeyed(GxPContextItemClass.OrderStepInput));
               break;
            case OrderStepOutput:
               this.setOrderStepOutputContext(logbookEntry, (OrderStepOutput)gxpContextMap.getKeyed(GxPContextItemClass.OrderStepOutput));
               break;
            case OrderStep:
               OrderStep os = (OrderStep)gxpContextMap.getKeyed(GxPContextItemClass.OrderStep);
               if (os != null) {
                  logbookEntry.setOsIdentifier(MESNamedUDAOrderStep.getNumber(os));
               }
               break;
            // The room is stored by its S88 equipment identifier, not by its own name.
            case Room:
               IMESRoomEquipment room = gxpContextMap.getMESEquipment(GxPContextItemClass.Room, IMESRoomEquipment.class);
               if (room != null) {
                  logbookEntry.setS88roomIdentifier(room.getS88Equipment().getIdentifier());
               }
               break;
            case MaterialPart:
               this.setMaterialPartContext(logbookEntry, (Part)gxpContextMap.getKeyed(GxPContextItemClass.MaterialPart));
            }
         }
      }

      return logbookEntry;
   }

   /**
    * Overload without information text.
    */
   public IMESS88EquipmentLogbook createLogbookEntryForGxPContext(final IMESS88Equipment equipment, final IGxPLogbookContext gxpContext, final ProcessOrderItem poi, final IRuntimeEntity rtEntity) {
      return createLogbookEntryForGxPContext(equipment, gxpContext, poi, rtEntity, null);
   }

   /**
    * Builds an unsaved GxP entry, or returns null for null or disabled equipment. A runtime entity
    * wins over poi because its context already reaches the order through the control recipe. The
    * GxP map is applied afterwards and can overwrite order-derived fields. Only localized old and
    * new states are set. The operation meaning is stored lowercased so the transition queries can
    * match it. gxpContext itself must not be null.
    */
   public IMESS88EquipmentLogbook createLogbookEntryForGxPContext(final IMESS88Equipment equipment, final IGxPLogbookContext gxpContext, final ProcessOrderItem poi, final IRuntimeEntity rtEntity,
         String information) {
      if (equipment != null && equipment.getLogbookEnabled()) {
         IMESS88EquipmentLogbook logbookEntry = this.createGeneralLogbookEntry(equipment, IMESS88EquipmentLogbook.Category.GXP_CONTEXT.getChoiceElement().getMeaning());
         if (rtEntity != null) {
            this.setRtEntityContext(logbookEntry, rtEntity);
         } else if (poi != null) {
            this.setProcessOrderItemContext(logbookEntry, poi);
         }

         GxPContextMap map = gxpContext.getGxPContextMap();
         if (map != null && map.isNotEmpty()) {
            this.setGxPContext(logbookEntry, map);
         }

         logbookEntry.setOldStateLocalized(gxpContext.getOldState());
         logbookEntry.setNewStateLocalized(gxpContext.getNewState());
         if (gxpContext.getOperation() != null) {
            logbookEntry.setTransitionLocalized(gxpContext.getOperation().getLocalizedMessage());
            logbookEntry.setTransition(gxpContext.getOperation().getMeaning().toLowerCase());
         }
         if (!StringUtils.isEmpty(information)) {
            logbookEntry.setInformation(information);
         }
         return logbookEntry;
      } else {
         return null;
      }
   }

   /**
    * Overload without information or signature.
    */
   public void writeLogbookEntryForGxpContext(final IMESS88Equipment equipment, final IGxPLogbookContext legacyContext, final ProcessOrderItem poi, final IRuntimeEntity rtEntity) {
      writeLogbookEntryForGxpContext(equipment, legacyContext, poi, rtEntity, null, null);
   }

   /**
    * Adds the signature after creation and saves only when an entry was created, so disabled
    * equipment writes nothing.
    */
   public void writeLogbookEntryForGxpContext(final IMESS88Equipment equipment, final IGxPLogbookContext legacyContext, final ProcessOrderItem poi, final IRuntimeEntity rtEntity, String information,
         IMESSignature signatureContext) {
      IMESS88EquipmentLogbook logbookEntry = this.createLogbookEntryForGxPContext(equipment, legacyContext, poi, rtEntity, information);
      if (logbookEntry != null) {
         setSignatureContext(logbookEntry, signatureContext);
         this.save(logbookEntry);
      }

   }

   /**
    * Deletes every entry of the equipment in one bulk operation; a backend error becomes an
    * MESRuntimeException naming the equipment.
    */
   public void clearLogbook(final IMESS88Equipment equipment) {
      IMESS88EquipmentLogbookFilter entityFilter = this.createLogbookFilter();

      try {
         entityFilter.forS88equipmentEqualTo(equipment);
         BulkDatabaseOperationSupportForMESATObject.deleteOptimized(entityFilter.getFilteredObjects());
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Unexpected backend issue when deleting equipment logbook for: " + equipment, e);
      }
   }

   /**
    * Matches on the POI identifier. Workflow entries store null there, so they are never returned.
    * Backend errors are logged and an empty list is returned instead of throwing.
    */
   public List<IMESS88EquipmentLogbook> findBoundS88Equipment(final ProcessOrderItem processOrderItem) {
      IMESS88EquipmentLogbookFilter entityFilter = this.createLogbookFilter();

      try {
         entityFilter.forPoiIdentifierEqualTo(processOrderItem.getName());
         return entityFilter.getFilteredObjects();
      } catch (DatasweepException e) {
         String errorMessage = MESRuntimeException.buildMessage("Could not find equipment look book entries for order'" + processOrderItem.getName() + "'.", e);
         LOGGER.error(errorMessage, e);
         return Collections.emptyList();
      }
   }

   /**
    * Matches on the product part reference, which setProductPartContext keeps even when the
    * identifier is stale. Errors are logged and yield an empty list.
    */
   public List<IMESS88EquipmentLogbook> findBoundMESEquipment(final Part part) {
      IMESS88EquipmentLogbookFilter entityFilter = this.createLogbookFilter();

      try {
         entityFilter.forProductPartEqualTo(part);
         return entityFilter.getFilteredObjects();
      } catch (DatasweepException e) {
         String errorMessage = MESRuntimeException.buildMessage("Could not find equipment look book entries for part'" + part.getName() + "'.", e);
         LOGGER.error(errorMessage, e);
         return Collections.emptyList();
      }
   }

   /**
    * Unsaved grouping entry; a null rtEntity leaves runtime fields empty.
    */
   public IMESS88EquipmentLogbook createLogbookEntryOfCategoryGrouping(IMESS88Equipment equipment, IEqmGroupingLogbookContext logbookContext, IRuntimeEntity rtEntity) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         IMESS88EquipmentLogbook logbookEntry = createGeneralLogbookEntry(equipment, IMESS88EquipmentLogbook.Category.GROUPING.getChoiceElement().getMeaning());
         setGroupingContext(logbookEntry, logbookContext);
         setRtEntityContext(logbookEntry, rtEntity);
         return logbookEntry;
      }
   }

   /**
    * Unlike the property and status-graph contexts, grouping sets no property identifier or
    * status-graph fields, only old and new values, action and information.
    */
   private void setGroupingContext(final IMESS88EquipmentLogbook logbookEntry, final IEqmGroupingLogbookContext logbookContext) {
      initOldNewContentFromLogbookContext(logbookEntry, logbookContext);
      logbookEntry.setTransition(logbookContext.getActionName());
      logbookEntry.setTransitionLocalized(logbookContext.getActionDisplayName());
      if (logbookContext.getLocalizedAdditionalInformation() != null) {
         logbookEntry.setInformation(logbookContext.getLocalizedAdditionalInformation());
      }
   }

   /**
    * The enabled check ensures the create call never returns null here, because save dereferences
    * the entry.
    */
   @Transactional
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryGrouping(final IMESS88Equipment equipment, final IEqmGroupingLogbookContext logbookContext) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         return save(createLogbookEntryOfCategoryGrouping(equipment, logbookContext, null));
      }
   }

   /**
    * Same as the overload above, with runtime context added before saving.
    */
   @Override
   public IMESS88EquipmentLogbook writeLogbookEntryOfCategoryGrouping(IMESS88Equipment equipment, IEqmGroupingLogbookContext logbookContext, IRuntimeEntity rtEntity) {
      if (!equipment.getLogbookEnabled()) {
         return null;
      } else {
         return save(createLogbookEntryOfCategoryGrouping(equipment, logbookContext, rtEntity));
      }
   }

}
