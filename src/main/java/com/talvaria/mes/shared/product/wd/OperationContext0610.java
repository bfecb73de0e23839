/*
 * Gives typed static read and write access to the runtime operation context of a phase executor.
 * Each value is stored under the name of a Property constant, used as a string key. Object-valued
 * entries (order step inputs, the selected scale and the use-by date) are written twice, as a raw
 * value and as a live object. Their getters rebuild the object from the raw value when the live
 * slot is empty, inside a lock on the context. onPhaseComplete removes the properties marked
 * RemoveAfterPhaseCompletion, and every other property stays in the context.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutorBasic;
import com.talvaria.mes.apps.ebr.ifc.phase.RtOperationContext;
import com.talvaria.mes.apps.ebr.ifc.phase.RtOperationContextManager;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.Vector;

public class OperationContext0610 {

	/**
	 * Keys for the context entries. The string key is toString(), which here is the constant name
	 * because no constant overrides it, so renaming a constant changes the key under which its
	 * value is stored.
	 */
	enum Property {

		SELECTED_OSI,

		TARGET_SUBLOT,

		KEEP_TARGET,

		KEEP_SOURCE,

		SELECTED_SCALE_EQUIPMENT,

		FALL_THROUGH,

		SPLIT_OSI,

		TARE_OSI,

		SUM_ACTUAL_QTY_OF_WEIGH_CYCLE,

		/**
		 * Five constants carry RemoveAfterPhaseCompletion: RELEASE_SCALE_WEIGHT, SCALE_WEIGHT,
		 * MANUAL_WEIGHT_MODE, USE_BY_DATE and RELEASE_SCALE_TRIGGERED. onPhaseComplete clears only
		 * these five.
		 */
		RELEASE_SCALE_WEIGHT(Property.Feature.RemoveAfterPhaseCompletion),

		LAST_RELEASE_CHECK_FAILED,

		SCALE_WEIGHT(Property.Feature.RemoveAfterPhaseCompletion),

		MANUAL_WEIGHT_MODE(Property.Feature.RemoveAfterPhaseCompletion),

		USE_BY_DATE(Property.Feature.RemoveAfterPhaseCompletion),

		INITIAL_SOURCE_WEIGHT_REMOVAL_NET,

		NUMBER_OF_CONTAINERS_ON_PALLET,

		CONTAINER_ON_PALLET_TARE,

		RELEASE_SCALE_TRIGGERED(Property.Feature.RemoveAfterPhaseCompletion),

		NET_REMOVAL_CHANGE_TARGET_AFTER_CHANGE_SOURCE,

		TARGET_CONTAINER,

		SOURCE_CONTAINER,

		WEIGHING_CONTEXT,

		SELECTED_WEIGHING_METHOD,

		PREPARED_SUBLOT_IDENTIFIED,

		IS_ENTERED_VALUE_GROSS;

		public enum Feature {
			RemoveAfterPhaseCompletion
		}

		private final EnumSet<Feature> features;

		/**
		 * Uses noneOf rather than copying an empty list, because EnumSet.copyOf on an empty
		 * non-EnumSet collection throws IllegalArgumentException. A constant declared without
		 * arguments binds to this constructor and not to the varargs one.
		 */
		Property() {
			this.features = EnumSet.noneOf(Feature.class);
		}

		/**
		 * Only reached when at least one feature is passed, so copyOf always has an element from
		 * which to infer the enum type.
		 */
		Property(final Feature... properties) {
			this.features = EnumSet.copyOf(Arrays.asList(properties));
		}

		/**
		 * True only if the constant was declared with that feature. Every constant without
		 * arguments returns false.
		 */
		public boolean hasFeature(final Feature property) {
			return this.features.contains(property);
		}

	}

	public static enum SplitReason {
		KEEP_SOURCE_AND_TARGET,
		CHANGE_SOURCE,
		CHANGE_TARGET,
		CHANGE_SOURCE_AND_TARGET
	}

	/**
	 * Defines a weighing context as inline, dispense or output weighing; the
	 * store number is the value kept in the operation context.
	 */
	public enum WeighingContext {

		INLINE_WEIGHING(0),

		DISPENSE_WEIGHING(1),

		OUTPUT_WEIGHING(2);

		/**
		 * The number written under WEIGHING_CONTEXT. The is*Weighing checks compare against it, so
		 * changing a number breaks the reading of values that are already stored.
		 */
		private long storeNumber;

		WeighingContext(final long storeNumber) {
			this.storeNumber = storeNumber;
		}

		long getStoreNumber() {
			return this.storeNumber;
		}
	}

	/**
	 * Private so the class is never instantiated, since every accessor is static.
	 */
	private OperationContext0610() {
	}

	public static void save(final IPhaseExecutorBasic phaseExecutor) {
		RtOperationContextManager.save(phaseExecutor);
	}

	/**
	 * Every accessor calls this on each use instead of caching, so each read or write goes to the
	 * context that the manager currently returns for that executor.
	 */
	static RtOperationContext getContext(final IPhaseExecutorBasic phaseExecutor) {
		return RtOperationContextManager.getContext(phaseExecutor);
	}

	/**
	 * Removes both the key's value and any object built from it, as far as the context's own
	 * removal does. A later OSI or scale getter can then rebuild nothing from this key.
	 */
	public static void removePropertyFromContext(final IPhaseExecutorBasic phaseExecutor, final Property property) {
		getContext(phaseExecutor).removePropertyFromContext(property.toString());
	}

	public static boolean hasProperty(final IPhaseExecutorBasic phaseExecutor, final Property property) {
		return getContext(phaseExecutor).hasProperty(property.toString());
	}

	/**
	 * An absent key reads as false. This is the same as an explicit false, so callers cannot tell
	 * "never set" from "set to false".
	 */
	public static boolean getKeepTarget(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.KEEP_TARGET, false);
	}

	public static void setKeepTarget(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		setBooleanProperty(phaseExecutor, Property.KEEP_TARGET, value);
	}

	public static boolean getKeepSource(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.KEEP_SOURCE, false);
	}

	public static void setKeepSource(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		setBooleanProperty(phaseExecutor, Property.KEEP_SOURCE, value);
	}

	public static boolean getFallThrough(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.FALL_THROUGH, false);
	}

	public static void setFallThrough(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		setBooleanProperty(phaseExecutor, Property.FALL_THROUGH, value);
	}

	/**
	 * true stores 1 (dispense) and false stores 0 (inline). Output weighing can only be set
	 * through setIsOutputWeighing.
	 */
	public static void setIsDispenseOrInline(final IPhaseExecutorBasic phaseExecutor, final boolean isDispense) {
		setLongProperty(phaseExecutor, Property.WEIGHING_CONTEXT,
				isDispense ? WeighingContext.DISPENSE_WEIGHING.getStoreNumber()
						: WeighingContext.INLINE_WEIGHING.getStoreNumber());
	}

	public static void setIsOutputWeighing(final IPhaseExecutorBasic phaseExecutor) {
		setLongProperty(phaseExecutor, Property.WEIGHING_CONTEXT,
				WeighingContext.OUTPUT_WEIGHING.getStoreNumber());
	}

	/**
	 * Long.equals(null) is false, so while WEIGHING_CONTEXT is unset all three is*Weighing methods
	 * return false, and inline is not assumed as a default.
	 */
	public static boolean isDispenseWeighing(final IPhaseExecutorBasic phaseExecutor) {
		return Long.valueOf(WeighingContext.DISPENSE_WEIGHING.getStoreNumber())
				.equals(getLongProperty(phaseExecutor, Property.WEIGHING_CONTEXT));
	}

	public static boolean isInlineWeighing(final IPhaseExecutorBasic phaseExecutor) {
		return Long.valueOf(WeighingContext.INLINE_WEIGHING.getStoreNumber())
				.equals(getLongProperty(phaseExecutor, Property.WEIGHING_CONTEXT));
	}

	public static boolean isOutputWeighing(final IPhaseExecutorBasic phaseExecutor) {
		return Long.valueOf(WeighingContext.OUTPUT_WEIGHING.getStoreNumber())
				.equals(getLongProperty(phaseExecutor, Property.WEIGHING_CONTEXT));
	}

	public static void setWeighingMethod(final IPhaseExecutorBasic phaseExecutor,
			final IMESChoiceElement weighingMethod) {
		// Only the element's numeric value is stored, and getWeighingMethod turns it back into an
		// element. A null element fails here with NullPointerException.
		setLongProperty(phaseExecutor, Property.SELECTED_WEIGHING_METHOD, weighingMethod.getValue());
	}

	public static IMESChoiceElement getWeighingMethod(final IPhaseExecutorBasic phaseExecutor) {
		// Rebuilds the element by looking up the stored number in the "WeighingMethod" choice
		// list.
		return MESChoiceListHelper.getChoiceElement("WeighingMethod",
				getLongProperty(phaseExecutor, Property.SELECTED_WEIGHING_METHOD));
	}

	public static OrderStep getOrderStep(final IPhaseExecutorBasic phaseExecutor) {
		return RtOperationContextManager.getOrderStep(phaseExecutor);
	}

	/**
	 * Locks the context so that the order step is not replaced while getOSIProperty walks its
	 * inputs under the same lock.
	 */
	public static void updateOrderStep(final IPhaseExecutorBasic phaseExecutor, final OrderStep orderStep) {
		RtOperationContext context = getContext(phaseExecutor);
		synchronized (context) {
			context.updateOrderStep(orderStep);
		}
	}

	public static OrderStepInput getSelectedOSI(final IPhaseExecutorBasic phaseExecutor) {
		return getOSIProperty(phaseExecutor, Property.SELECTED_OSI);
	}

	public static void setSelectedOSI(final IPhaseExecutorBasic phaseExecutor, final OrderStepInput orderStepInput) {
		setOSIProperty(phaseExecutor, Property.SELECTED_OSI, orderStepInput);
	}

	public static OrderStepInput getSplitOSI(final IPhaseExecutorBasic phaseExecutor) {
		return getOSIProperty(phaseExecutor, Property.SPLIT_OSI);
	}

	public static void setSplitOSI(final IPhaseExecutorBasic phaseExecutor, final OrderStepInput orderStepInput) {
		setOSIProperty(phaseExecutor, Property.SPLIT_OSI, orderStepInput);
	}

	public static void setTareOSI(final IPhaseExecutorBasic phaseExecutor, final OrderStepInput orderStepInput) {
		setOSIProperty(phaseExecutor, Property.TARE_OSI, orderStepInput);
	}

	public static OrderStepInput getTareOSI(final IPhaseExecutorBasic phaseExecutor) {
		return getOSIProperty(phaseExecutor, Property.TARE_OSI);
	}

	public static void setSumActualQtyOfWeighCycle(final IPhaseExecutorBasic phaseExecutor, final IMeasuredValue value) {
		setMVProperty(phaseExecutor, Property.SUM_ACTUAL_QTY_OF_WEIGH_CYCLE, value);
	}

	public static IMeasuredValue getSumActualQtyOfWeighCycle(final IPhaseExecutorBasic phaseExecutor) {
		return getMVProperty(phaseExecutor, Property.SUM_ACTUAL_QTY_OF_WEIGH_CYCLE);
	}

	/**
	 * The shared getter for the three OSI keys. Example: the raw value is 42 and the order step
	 * has inputs with keys 7 and 42; the loop stops at the input with key 42, stores it as the
	 * live object and returns it. Later calls return that stored object without searching again.
	 */
	private static OrderStepInput getOSIProperty(final IPhaseExecutorBasic phaseExecutor, final Property property) {
		RtOperationContext phase = getContext(phaseExecutor);
		String p = property.toString();
		synchronized (phase) {
			if (!phase.hasProperty(p)) {
				// only the key is persisted; resolve it against the order step's inputs
				Object raw = phase.getRawProperty(p);
				// With no raw key or no order step, nothing is resolved, and the return gives
				// whatever the live slot holds.
				if (raw != null && phase.getOrderStep() != null) {
					OrderStepInput osi = null;
					for (OrderStepInput o : (Vector<OrderStepInput>) phase.getOrderStep()
							.getOrderStepInputItems()) {
						// The raw value is unboxed to a primitive long, so == compares numbers and
						// not Long object identity. The raw value must be a Long, otherwise the
						// cast throws ClassCastException.
						if (o.getKey() == ((Long) raw).longValue()) {
							osi = o;
							break;
						}
					}
					// If no input has the key, null is stored as the live object.
					phase.setProperty(p, osi);
				}
			}
			return (OrderStepInput) phase.getProperty(p);
		}
	}

	/**
	 * Writes the key first and then the live object, so a later getter can rebuild the input from
	 * the key if only the raw value survives. Unlike the scale setter, it takes no lock on the
	 * context.
	 */
	public static void setOSIProperty(final IPhaseExecutorBasic phaseExecutor, final Property property,
			final OrderStepInput osi) {
		RtOperationContext phase = getContext(phaseExecutor);
		String p = property.toString();
		// A null input stores a null raw key, so the getter's rebuild branch then does nothing.
		phase.setRawProperty(p, osi != null ? osi.getKey() : null);
		phase.setProperty(p, osi);
	}

	public static Sublot getTargetSublot(final IPhaseExecutorBasic phaseExecutor) {
		return getSublotProperty(phaseExecutor,
				OperationContext0610.Property.TARGET_SUBLOT);
	}

	public static void setTargetSublot(final IPhaseExecutorBasic phaseExecutor, final Sublot targetSublot) {
		setSublotProperty(phaseExecutor,
				OperationContext0610.Property.TARGET_SUBLOT, targetSublot);
	}

	private static boolean getBooleanProperty(final IPhaseExecutorBasic phaseExecutor,
			final Property contextProperty, final boolean defaultValue) {
		// A missing value comes back as null and is replaced by the caller's default. All getters
		// in this class pass false.
		Boolean value = getContext(phaseExecutor).getBooleanProperty(contextProperty.toString());
		return value != null ? value.booleanValue() : defaultValue;
	}

	private static void setBooleanProperty(final IPhaseExecutorBasic phaseExecutor, final Property contextProperty,
			final boolean value) {
		getContext(phaseExecutor).setBooleanProperty(contextProperty.toString(), value);
	}

	private static Long getLongProperty(final IPhaseExecutorBasic phaseExecutor, final Property contextProperty) {
		return getContext(phaseExecutor).getLongProperty(contextProperty.toString());
	}

	private static void setLongProperty(final IPhaseExecutorBasic phaseExecutor, final Property contextProperty,
			final Long value) {
		getContext(phaseExecutor).setLongProperty(contextProperty.toString(), value);
	}

	static IMeasuredValue getMVProperty(final IPhaseExecutorBasic phaseExecutor, final Property contextProperty) {
		return getContext(phaseExecutor).getMVProperty(contextProperty.toString());
	}

	static void setMVProperty(final IPhaseExecutorBasic phaseExecutor, final Property contextProperty,
			final IMeasuredValue mv) {
		getContext(phaseExecutor).setMVProperty(contextProperty.toString(), mv);
	}

	public static Sublot getSublotProperty(final IPhaseExecutorBasic phaseExecutor, final Property contextProperty) {
		return getContext(phaseExecutor).getSublotProperty(contextProperty.toString());
	}

	public static void setSublotProperty(final IPhaseExecutorBasic phaseExecutor, final Property contextProperty,
			final Sublot sublot) {
		getContext(phaseExecutor).setSublotProperty(contextProperty.toString(), sublot);
	}

	public static IMESContainerEquipment getTargetContainer(final IPhaseExecutorBasic phaseExecutor) {
		return getContainer(phaseExecutor, Property.TARGET_CONTAINER.toString());
	}

	public static void setTargetContainer(final IPhaseExecutorBasic phaseExecutor,
			final IMESContainerEquipment container) {
		setContainer(phaseExecutor, Property.TARGET_CONTAINER.toString(), container);
	}

	public static void setContainer(final IPhaseExecutorBasic phaseExecutor, final String key,
			final IMESContainerEquipment container) {
		// Only the container's S88 equipment is stored, and a null container stores null.
		// getContainer wraps the stored equipment back into an MES object through the equipment
		// service.
		getContext(phaseExecutor).setEquipmentProperty(key, container != null ? container.getS88Equipment() : null);
	}

	/**
	 * The cast throws ClassCastException if the service builds something other than a container
	 * from the stored equipment, for example when an equipment that is not a container was stored
	 * under the same key.
	 */
	public static IMESContainerEquipment getContainer(final IPhaseExecutorBasic phaseExecutor, final String key) {
		return (IMESContainerEquipment) ServiceFactory.getService(IMESEquipmentService.class)
				.createMESEquipment(getContext(phaseExecutor).getEquipmentProperty(key));
	}

	public static IMESContainerEquipment getSourceContainer(final IPhaseExecutorBasic phaseExecutor) {
		return getContainer(phaseExecutor, Property.SOURCE_CONTAINER.toString());
	}

	public static void setSourceContainer(final IPhaseExecutorBasic phaseExecutor,
			final IMESContainerEquipment container) {
		setContainer(phaseExecutor, Property.SOURCE_CONTAINER.toString(), container);
	}

	public static void setSelectedScaleEquipment(final IPhaseExecutorBasic phaseExecutor,
			final IMESScaleEquipment scalesEquipment) {
		RtOperationContext phase = getContext(phaseExecutor);
		// Holds the context lock so that the raw key and the live scale are written together, and
		// a concurrent getter cannot see one without the other.
		synchronized (phase) {
			String p = Property.SELECTED_SCALE_EQUIPMENT.toString();
			// Stores the scale's key as the raw value. A null scale stores null, which leaves the
			// getter with nothing to reload.
			phase.setRawProperty(p, scalesEquipment != null ? scalesEquipment.getKey() : null);
			phase.setProperty(p, scalesEquipment);
		}
	}

	public static IMESScaleEquipment getSelectedScaleEquipment(final IPhaseExecutorBasic phaseExecutor) {
		RtOperationContext phase = getContext(phaseExecutor);
		String p = Property.SELECTED_SCALE_EQUIPMENT.toString();
		synchronized (phase) {
			// When the live scale is missing but a key exists, the scale is loaded by that key
			// through the scale equipment service and stored for later calls.
			if (!phase.hasProperty(p)) {
				// only the key is persisted; reload the scale from it
				Object raw = phase.getRawProperty(p);
				if (raw != null) {
					phase.setProperty(p, ServiceFactory.getService(IMESScaleEquipmentService.class)
							.loadMESScaleEquipmentByKey((Long) raw));
				}
			}
			return (IMESScaleEquipment) phase.getProperty(p);
		}
	}

	public static void setReleaseScaleWeight(final IPhaseExecutorBasic phaseExecutor, final IMeasuredValue value) {
		setMVProperty(phaseExecutor, Property.RELEASE_SCALE_WEIGHT, value);
	}

	public static IMeasuredValue getReleaseScaleWeight(final IPhaseExecutorBasic phaseExecutor) {
		return getMVProperty(phaseExecutor, Property.RELEASE_SCALE_WEIGHT);
	}

	public static boolean getLastReleaseCheckFailed(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.LAST_RELEASE_CHECK_FAILED, false);
	}

	public static void setLastReleaseCheckFailed(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		setBooleanProperty(phaseExecutor, Property.LAST_RELEASE_CHECK_FAILED, value);
	}

	public static void setScaleWeight(final IPhaseExecutorBasic phaseExecutor, final IMeasuredValue value) {
		setMVProperty(phaseExecutor, Property.SCALE_WEIGHT, value);
	}

	public static IMeasuredValue getScaleWeight(final IPhaseExecutorBasic phaseExecutor) {
		return getMVProperty(phaseExecutor, Property.SCALE_WEIGHT);
	}

	public static boolean getManualWeightMode(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.MANUAL_WEIGHT_MODE, false);
	}

	public static void setManualWeightMode(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		setBooleanProperty(phaseExecutor, Property.MANUAL_WEIGHT_MODE, value);
	}

	public static Date getUseByDate(final IPhaseExecutorBasic phaseExecutor) {
		RtOperationContext phase = getContext(phaseExecutor);
		String p = Property.USE_BY_DATE.toString();
		synchronized (phase) {
			// The raw value is itself the Date, so rebuilding the live value is just a cast and
			// copy. There is no lookup as in the OSI and scale getters.
			if (!phase.hasProperty(p)) {
				Object raw = phase.getRawProperty(p);
				if (raw != null) {
					phase.setProperty(p, (Date) raw);
				}
			}
			return (Date) phase.getProperty(p);
		}
	}

	public static void setUseByDate(final IPhaseExecutorBasic phaseExecutor, final Date useByDate) {
		RtOperationContext phase = getContext(phaseExecutor);
		// Writes the same Date as both raw and live value under the context lock. Passing null
		// clears both.
		synchronized (phase) {
			String p = Property.USE_BY_DATE.toString();
			phase.setRawProperty(p, useByDate);
			phase.setProperty(p, useByDate);
		}
	}

	public static IMeasuredValue getInitialSourceWeightRemovalNet(final IPhaseExecutorBasic phaseExecutor) {
		return getMVProperty(phaseExecutor, Property.INITIAL_SOURCE_WEIGHT_REMOVAL_NET);
	}

	public static void setInitialSourceWeightRemovalNet(final IPhaseExecutorBasic phaseExecutor,
			final IMeasuredValue value) {
		setMVProperty(phaseExecutor, Property.INITIAL_SOURCE_WEIGHT_REMOVAL_NET, value);
	}

	/**
	 * Returns null when the count was never set, because the result is not unboxed here.
	 */
	public static Long getNumberOfContainersOnPallet(final IPhaseExecutorBasic phaseExecutor) {
		return getLongProperty(phaseExecutor, Property.NUMBER_OF_CONTAINERS_ON_PALLET);
	}

	public static void setNumberOfContainersOnPallet(final IPhaseExecutorBasic phaseExecutor,
			final Long numberOfContainers) {
		setLongProperty(phaseExecutor, Property.NUMBER_OF_CONTAINERS_ON_PALLET, numberOfContainers);
	}

	public static IMeasuredValue getContainerOnPalletTare(final IPhaseExecutorBasic phaseExecutor) {
		return getMVProperty(phaseExecutor, Property.CONTAINER_ON_PALLET_TARE);
	}

	public static void setContainerOnPalletTare(final IPhaseExecutorBasic phaseExecutor,
			final IMeasuredValue containerOnPalletTare) {
		setMVProperty(phaseExecutor, Property.CONTAINER_ON_PALLET_TARE, containerOnPalletTare);
	}

	/**
	 * Like the other boolean flags, it reads false when absent. As a RemoveAfterPhaseCompletion
	 * property it also reads false again after onPhaseComplete.
	 */
	public static boolean getReleaseScaleTriggered(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.RELEASE_SCALE_TRIGGERED, false);
	}

	public static void setReleaseScaleTriggered(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		setBooleanProperty(phaseExecutor, Property.RELEASE_SCALE_TRIGGERED, value);
	}

	public static boolean getNetRemovalChangeTargetAfterChangeSource(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.NET_REMOVAL_CHANGE_TARGET_AFTER_CHANGE_SOURCE, false);
	}

	public static void setNetRemovalChangeTargetAfterChangeSource(final IPhaseExecutorBasic phaseExecutor,
			final boolean value) {
		setBooleanProperty(phaseExecutor, Property.NET_REMOVAL_CHANGE_TARGET_AFTER_CHANGE_SOURCE, value);
	}

	public static void setIsEnteredValueGross(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		setBooleanProperty(phaseExecutor, Property.IS_ENTERED_VALUE_GROSS, value);
	}

	public static boolean isEnteredValueGross(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.IS_ENTERED_VALUE_GROSS, false);
	}

	/**
	 * Output weighing must already be recorded through setIsOutputWeighing before this may be set
	 * to true. With WEIGHING_CONTEXT unset or set to dispense or inline, true throws
	 * IllegalArgumentException. Setting false is always accepted.
	 */
	public static void setPreparedSublotIdentified(final IPhaseExecutorBasic phaseExecutor, final boolean value) {
		if (value && !isOutputWeighing(phaseExecutor)) {
			throw new IllegalArgumentException(
					"setPreparedSublotIdentified is set to true although it is not in output weighing.");
		}
		setBooleanProperty(phaseExecutor, Property.PREPARED_SUBLOT_IDENTIFIED, value);
	}

	public static boolean isPreparedSublotIdentified(final IPhaseExecutorBasic phaseExecutor) {
		return getBooleanProperty(phaseExecutor, Property.PREPARED_SUBLOT_IDENTIFIED, false);
	}

	/**
	 * Only sets a flag on the context under its lock. The context itself decides what happens with
	 * it when the next operation instance starts.
	 */
	public static void setPopulateRtOperationContextIntoNextRtOperationInstance(
			final IPhaseExecutorBasic phaseExecutor) {
		RtOperationContext phase = getContext(phaseExecutor);
		synchronized (phase) {
			phase.setPopulateContextIntoNextRtOperationInstance(true);
		}
	}

	/**
	 * Checks each Property constant and removes only those that carry RemoveAfterPhaseCompletion
	 * and are present in the context. For example, a context holding SCALE_WEIGHT and
	 * TARGET_SUBLOT keeps only TARGET_SUBLOT. It takes no lock on the context, unlike the OSI and
	 * scale accessors.
	 */
	public static void onPhaseComplete(final IPhaseExecutorBasic phaseExecutor) {
		RtOperationContext phase = getContext(phaseExecutor);
		for (Property property : Property.values()) {
			String p = property.toString();
			if (property.hasFeature(Property.Feature.RemoveAfterPhaseCompletion) && phase.hasProperty(p)) {
				phase.removePropertyFromContext(p);
			}
		}
	}
}
