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

/**
 * context values that are relevant for the weight recording phase
 */
public class OWOperationContext0610 {

	/**
	 * Each constant's name, via toString(), is the key under which its value is kept in the
	 * operation context. Renaming a constant orphans values already stored under the old name.
	 */
	enum Property {
		TARE_CURRENT_SUBLOT,
		TARE_TYPE_CURRENT_SUBLOT,
		SELECTED_WEIGHING_METHOD,
		IDENTIFIED_SUBLOT,
		IDENTIFIED_CONTAINER,
		/** holds the sublot output status of the input sublots of the first input material that was selected on the tare selection tab for the "current recording", i.e. since the last record weight */
		SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING,
		OPERATION_MODE;

		private final EnumSet<Feature> features;

		/**
		 * A constant declared without arguments binds here rather than to the varargs constructor
		 * and gets an empty feature set. This is needed because EnumSet.copyOf throws
		 * IllegalArgumentException on an empty collection.
		 */
		Property() {
			this.features = EnumSet.noneOf(Feature.class);
		}

		/**
		 * A null feature makes the copy throw NullPointerException. Duplicate features collapse
		 * into one entry.
		 */
		Property(Feature... theFeatures) {
			this.features = EnumSet.copyOf(Arrays.asList(theFeatures));
		}

		/**
		 * Every constant shown here is declared without features, so this returns false for all of
		 * them.
		 */
		public boolean hasFeature(Feature feature) {
			return features.contains(feature);
		}

		public enum Feature {
			RemoveAfterPhaseCompletion
		}
	}

	public static void setTare(IPhaseExecutorBasic executor, IMeasuredValue tare) {
		OperationContext0610.getContext(executor).setMVProperty(Property.TARE_CURRENT_SUBLOT.toString(), tare);
	}

	public static IMeasuredValue getTare(IPhaseExecutorBasic executor) {
		return OperationContext0610.getContext(executor).getMVProperty(Property.TARE_CURRENT_SUBLOT.toString());
	}

	public static void removeTare(IPhaseExecutorBasic executor) {
		OperationContext0610.getContext(executor).removePropertyFromContext(Property.TARE_CURRENT_SUBLOT.toString());
	}

	public static void setTareType(IPhaseExecutorBasic executor, IMESChoiceElement tareType) {
		// Only the choice value is stored. getTareType resolves it again in the "TareType" list,
		// so the element must come from that list or a different element is read back. A null
		// tareType throws NullPointerException.
		OperationContext0610.getContext(executor).setLongProperty(Property.TARE_TYPE_CURRENT_SUBLOT.toString(), tareType.getValue());
	}

	public static IMESChoiceElement getTareType(IPhaseExecutorBasic executor) {
		return MESChoiceListHelper.getChoiceElement("TareType",OperationContext0610.getContext(executor).getLongProperty(Property.TARE_TYPE_CURRENT_SUBLOT.toString()));
	}

	public static void removeTareType(IPhaseExecutorBasic executor) {
		OperationContext0610.getContext(executor).removePropertyFromContext(Property.TARE_TYPE_CURRENT_SUBLOT.toString());
	}

	/**
	 * stores the selected weighing method to the context
	 * 
	 * @param executor
	 *            the phase executor to access the operation context
	 * @param wm
	 *            the weighing method to be stored in the operation context
	 */
	public static void setWeighingMethod(IPhaseExecutorBasic executor, IMESChoiceElement wm) {
		// Only the choice value is stored and is resolved again in the "WeighingMethod" list, so
		// wm must belong to that list. A null wm throws NullPointerException.
		OperationContext0610.getContext(executor).setLongProperty(Property.SELECTED_WEIGHING_METHOD.toString(), wm.getValue());
	}

	/**
	 * retrieves the selected weighing method from the context
	 * 
	 * @param executor
	 *            the phase executor from which a connection to the operation context can be created
	 * @return the weighing method found in the operation context
	 */
	public static IMESChoiceElement getWeighingMethod(IPhaseExecutorBasic executor) {
		return MESChoiceListHelper.getChoiceElement("WeighingMethod",OperationContext0610.getContext(executor).getLongProperty(Property.SELECTED_WEIGHING_METHOD.toString()));
	}

	/**
	 * removes the selected weighing method property from the operation context
	 * 
	 * @param executor
	 *            phase executor to access the operation context.
	 */
	public static void removeWeighingMethod(IPhaseExecutorBasic executor) {
		OperationContext0610.getContext(executor).removePropertyFromContext(Property.SELECTED_WEIGHING_METHOD.toString());
	}

	/**
	 * stores the OWOperationMode to the context
	 * 
	 * @param executor
	 *            the phase executor from which a connection to the operation context can be created
	 * @param om
	 *            the OWOperationMode
	 */
	public static void setOWOperationMode(IPhaseExecutorBasic executor, OWOperationMode0610 om) {
		// The numeric ident is stored, not the enum name, so the idents in OWOperationMode0610
		// must stay stable for stored modes to read back.
		OperationContext0610.getContext(executor).setLongProperty(Property.OPERATION_MODE.toString(), om.getIdent());
	}

	/**
	 * retrieves the OWOperationMode from the context
	 * 
	 * @param executor
	 *            the phase executor from which a connection to the operation context can be created
	 *            
	 * @return the OWOperationMode, CONTINUOUS if none is stored
	 */
	public static OWOperationMode0610 getOWOperationMode(IPhaseExecutorBasic executor) {
		Long longProperty = OperationContext0610.getContext(executor).getLongProperty(Property.OPERATION_MODE.toString());
		// No stored value falls back to CONTINUOUS, the mode that allows the most weighing
		// methods.
		if (longProperty == null) {
			return OWOperationMode0610.CONTINUOUS;
		}
		// A stored ident that matches no mode makes create throw IllegalArgumentException instead
		// of yielding a default.
		return OWOperationMode0610.create(longProperty);
	}

	/**
	 * removes the OWOperationMode from the operation context
	 * 
	 * @param executor
	 *            phase executor to access the operation context.
	 */
	public static void removeOWOperationMode(IPhaseExecutorBasic executor) {
		OperationContext0610.getContext(executor).removePropertyFromContext(Property.OPERATION_MODE.toString());
	}

	/**
	 * Save the sublot reference of the identified (scanned) sublot to the context
	 *
	 * @param executor
	 *            the phase executor which defines the context
	 * @param sublot
	 *            the identified sublot
	 */
	public static void setIdentifiedSublot(IPhaseExecutorBasic executor, Sublot sublot) {
		OperationContext0610.getContext(executor).setSublotProperty(Property.IDENTIFIED_SUBLOT.toString(), sublot);
	}

	/**
	 * Read the identified sublot reference
	 *
	 * @param executor
	 *            the phase executor which defines the context
	 * @return if present, the identified sublot as saved to the context
	 */
	public static Sublot getIdentifiedSublot(IPhaseExecutorBasic executor) {
		return OperationContext0610.getContext(executor).getSublotProperty(Property.IDENTIFIED_SUBLOT.toString());
	}

	/**
	 * Remove the identified sublot reference
	 *
	 * @param executor
	 *            the phase executor which defines the context
	 */
	public static void removeIdentifiedSublot(IPhaseExecutorBasic executor) {
		OperationContext0610.getContext(executor).removePropertyFromContext(Property.IDENTIFIED_SUBLOT.toString());
	}

	/**
	 * Save the container reference of the identified (scanned) container to the context
	 *
	 * @param executor
	 *            The phase executor which defines the context
	 * @param container
	 *            The identified container
	 */
	public static void setIdentifiedContainer(final IPhaseExecutorBasic executor, final IMESContainerEquipment container) {
		// The container is kept under the same key that removeIdentifiedContainer clears.
		OperationContext0610.setContainer(executor, Property.IDENTIFIED_CONTAINER.toString(), container);
	}

	/**
	 * Read the identified container
	 *
	 * @param executor
	 *            The phase executor which defines the context
	 * @return The identified container as saved to the context, if present
	 */
	public static IMESContainerEquipment getIdentifiedContainer(final IPhaseExecutorBasic executor) {
		return OperationContext0610.getContainer(executor, Property.IDENTIFIED_CONTAINER.toString());
	}

	/**
	 * Remove the identified container
	 *
	 * @param executor
	 *            The phase executor which defines the context
	 */
	public static void removeIdentifiedContainer(final IPhaseExecutorBasic executor) {
		OperationContext0610.getContext(executor).removePropertyFromContext(Property.IDENTIFIED_CONTAINER.toString());
	}

	/**
	 * @param executor
	 *            the phase executor to access the operation context
	 *            
	 * @return The sublot output status of first selected input material before the last recording, or null if none is stored.
	 */
	public static SublotOutputStatus getSublotOutputStatusBeforeRecording(final IPhaseExecutorBasic executor) {
		final Long longProperty = OperationContext0610.getContext(executor).getLongProperty(Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString());
		// Unlike the operation mode, an absent status yields null rather than a default.
		return (longProperty != null)? SublotOutputStatus.get(longProperty.intValue()) : null;
	}

	/**
	 * Save the sublot output status of first selected input material before the last recording.
	 *
	 * @param executor
	 *            the phase executor which defines the context
	 * @param sublotOutputState
	 *            the sublot output status
	 */
	public static void setSublotOutputStatusBeforeRecording(final IPhaseExecutorBasic executor, final SublotOutputStatus sublotOutputState) {
		// The int code is widened to long for storage and narrowed back with intValue() on read,
		// which loses nothing. For example, code 3 is stored as 3L and reads back as 3. A null
		// status throws NullPointerException.
		final Long l = (long) sublotOutputState.getCode();
		OperationContext0610.getContext(executor).setLongProperty(Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString(), l);
	}

	/**
	 * Remove the saved sublot output status from the context
	 *
	 * @param executor
	 *            the phase executor which defines the context
	 */
	public static void removeSublotOutputStatusBeforeRecording(final IPhaseExecutorBasic executor) {
		OperationContext0610.getContext(executor).removePropertyFromContext(Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString());
	}
}
