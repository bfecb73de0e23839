/*
 * Reads and writes per-operation weighing state in the context that OperationContext0500 keeps for
 * a phase executor, with the Property constant names as keys. Measured values and sublots are
 * stored as they are, while containers go through the container helpers of OperationContext0500.
 * Choice elements, operation modes and sublot output statuses are stored as long codes. The
 * getters turn these back into objects: choice elements are looked up in the "TareType" and
 * "WeighingMethod" lists, a missing operation mode becomes CONTINUOUS, and a missing output status
 * becomes null. Each value has a setter, a getter and a remover, and every method is static, with
 * the executor as the context key.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;

import java.util.Arrays;
import java.util.EnumSet;

public class OWOperationContext0500 {

   /**
    * Keys are each constant's toString(), which is its name since no override exists, so renaming
    * a constant changes the key and values saved under the old name are no longer found.
    */
   static enum Property {
	   TARE_CURRENT_SUBLOT(), 
	   TARE_TYPE_CURRENT_SUBLOT(), 
	   SELECTED_WEIGHING_METHOD(), 
	   IDENTIFIED_SUBLOT(),
	   IDENTIFIED_CONTAINER(), 
	   SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING(),
	   OPERATION_MODE(),
	   ;

      public enum Feature {
         RemoveAfterPhaseCompletion
      }

      private final EnumSet<Feature> features;

      /**
       * A separate no-argument constructor is needed because EnumSet.copyOf on a non-EnumSet
       * collection throws IllegalArgumentException when the collection is empty.
       */
      private Property() {
         this.features = EnumSet.noneOf(Feature.class);
      }

      private Property(Feature... features) {
         // The varargs constructor therefore needs at least one feature; duplicate features
         // collapse into the set.
         this.features = EnumSet.copyOf(Arrays.asList(features));
      }

      /**
       * Each constant declared here uses the no-argument constructor, so its feature set is empty.
       */
      public boolean hasFeature(Feature feature) {
         return features.contains(feature);
      }
   }
   
   /* setters */
   public static void setTare(IPhaseExecutorBasic phaseExecutor, IMeasuredValue tare) {
      OperationContext0500.getContext(phaseExecutor).setMVProperty(Property.TARE_CURRENT_SUBLOT.toString(), tare);
   }

   public static void setTareType(IPhaseExecutorBasic phaseExecutor, IMESChoiceElement tareType) {
      // Only the element's long value is stored; getTareType looks it up again in the "TareType"
      // list, and a null tareType throws NullPointerException.
      OperationContext0500.getContext(phaseExecutor).setLongProperty(Property.TARE_TYPE_CURRENT_SUBLOT.toString(), tareType.getValue());
   }

   public static void setWeighingMethod(IPhaseExecutorBasic phaseExecutor, IMESChoiceElement weighingMethod) {
      OperationContext0500.getContext(phaseExecutor).setLongProperty(Property.SELECTED_WEIGHING_METHOD.toString(), weighingMethod.getValue());
   }

   public static void setOWOperationMode(IPhaseExecutorBasic phaseExecutor, OWOperationMode0500 operationMode) {
      // Only the ident is stored; getOWOperationMode rebuilds the mode from it through
      // OWOperationMode0500.create.
      OperationContext0500.getContext(phaseExecutor).setLongProperty(Property.OPERATION_MODE.toString(), operationMode.getIdent());
   }

   public static void setIdentifiedSublot(IPhaseExecutorBasic phaseExecutor, Sublot sl) {
      OperationContext0500.getContext(phaseExecutor).setSublotProperty(Property.IDENTIFIED_SUBLOT.toString(), sl);
   }
   
   public static void setIdentifiedContainer(IPhaseExecutorBasic phaseExecutor, IMESContainerEquipment container) {
	   // Containers are stored through a helper of OperationContext0500 rather than through a
	   // typed context property.
	   OperationContext0500.setContainer(phaseExecutor, Property.IDENTIFIED_CONTAINER.toString(), container);
   }

   public static void setSublotOutputStatusBeforeRecording(IPhaseExecutorBasic phaseExecutor, SublotOutputStatus sublotOutputStatusBeforeRecording) {
      // The int code is boxed to Long for storage and narrowed back with intValue in the getter,
      // so any code that fits in an int round-trips unchanged.
      Long soStatusCode = Long.valueOf(sublotOutputStatusBeforeRecording.getCode());
      OperationContext0500.getContext(phaseExecutor)
			.setLongProperty(Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString(), soStatusCode);
   }

   /* getters */
   public static IMeasuredValue getTare(IPhaseExecutorBasic phaseExecutor) {
      return OperationContext0500.getContext(phaseExecutor).getMVProperty(Property.TARE_CURRENT_SUBLOT.toString());
   }

   public static IMESChoiceElement getTareType(IPhaseExecutorBasic phaseExecutor) {
      // A tare type that was never stored passes a null long to the lookup.
      return MESChoiceListHelper.getChoiceElement("TareType",
            OperationContext0500.getContext(phaseExecutor).getLongProperty(Property.TARE_TYPE_CURRENT_SUBLOT.toString()));
   }

   public static IMESChoiceElement getWeighingMethod(IPhaseExecutorBasic phaseExecutor) {
      return MESChoiceListHelper.getChoiceElement("WeighingMethod",
            OperationContext0500.getContext(phaseExecutor).getLongProperty(Property.SELECTED_WEIGHING_METHOD.toString()));
   }

   public static OWOperationMode0500 getOWOperationMode(IPhaseExecutorBasic phaseExecutor) {
      Long operationModeIdent = OperationContext0500.getContext(phaseExecutor).getLongProperty(Property.OPERATION_MODE.toString());
      // A missing value is not an error, since an unset mode counts as continuous operation.
      if (operationModeIdent == null) {
      	// return missing values to the default: represents default behaviour
         return OWOperationMode0500.CONTINUOUS;
      }
      return OWOperationMode0500.create(operationModeIdent);
   }

   public static Sublot getIdentifiedSublot(IPhaseExecutorBasic phaseExecutor) {
      return OperationContext0500.getContext(phaseExecutor).getSublotProperty(Property.IDENTIFIED_SUBLOT.toString());
   }
   
   public static IMESContainerEquipment getIdentifiedContainer(IPhaseExecutorBasic phaseExecutor) {
	   // This reads back through the same helper used for writing, so the storage format for
	   // containers stays in one place.
	   return OperationContext0500.getContainer(phaseExecutor, Property.IDENTIFIED_CONTAINER.toString());
   }
   
   public static SublotOutputStatus getSublotOutputStatusBeforeRecording(IPhaseExecutorBasic phaseExecutor) {
		Long soStatusCode = OperationContext0500.getContext(phaseExecutor)
				.getLongProperty(Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString());
      // A missing code gives null rather than a default status.
      return (soStatusCode != null) ? SublotOutputStatus.get(soStatusCode.intValue()) : null;
   }

   /* remove */
   public static void removeTare(IPhaseExecutorBasic phaseExecutor) {
      OperationContext0500.getContext(phaseExecutor).removePropertyFromContext(Property.TARE_CURRENT_SUBLOT.toString());
   }

   public static void removeTareType(IPhaseExecutorBasic phaseExecutor) {
      OperationContext0500.getContext(phaseExecutor).removePropertyFromContext(Property.TARE_TYPE_CURRENT_SUBLOT.toString());
   }

   public static void removeWeighingMethod(IPhaseExecutorBasic phaseExecutor) {
      OperationContext0500.getContext(phaseExecutor).removePropertyFromContext(Property.SELECTED_WEIGHING_METHOD.toString());
   }

   public static void removeOWOperationMode(IPhaseExecutorBasic phaseExecutor) {
      OperationContext0500.getContext(phaseExecutor).removePropertyFromContext(Property.OPERATION_MODE.toString());
   }

   public static void removeIdentifiedSublot(IPhaseExecutorBasic phaseExecutor) {
      OperationContext0500.getContext(phaseExecutor).removePropertyFromContext(Property.IDENTIFIED_SUBLOT.toString());
   }

   public static void removeIdentifiedContainer(IPhaseExecutorBasic phaseExecutor) {
	   // Removal uses the plain context property removal, even though storage and lookup go
	   // through the container helpers.
	   OperationContext0500.getContext(phaseExecutor).removePropertyFromContext(Property.IDENTIFIED_CONTAINER.toString());
   }

   public static void removeSublotOutputStatusBeforeRecording(IPhaseExecutorBasic phaseExecutor) {
      OperationContext0500.getContext(phaseExecutor).removePropertyFromContext(Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString());
   }
}
