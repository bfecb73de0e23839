/*
 * Keeps a phase's weighing state in the RtOperationContext that RtOperationContextManager returns
 * for the given phase executor, with one typed getter and setter pair per Property key. Most
 * values go straight into typed context slots (boolean, long, measured value, sublot, equipment).
 * The selected OrderStepInput entries, the scale equipment and the use-by date use two layers
 * instead: a raw slot holds a key or plain value, and an object slot caches the resolved object,
 * which getters rebuild from the raw slot when it is absent. Methods that check and fill both
 * layers lock on the context object so the steps happen as one unit. save persists the context
 * through the manager, and onPhaseComplete drops the keys flagged for removal at phase end.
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

public class OperationContext0500 {

	/**
	 * The constant's name, from the default toString, is the string under which its value is
	 * stored. Renaming a constant therefore changes its key, and values stored under the old name
	 * are no longer found through it.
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
		RELEASE_SCALE_WEIGHT(Feature.RemoveAfterPhaseCompletion),
		LAST_RELEASE_CHECK_FAILED,
		SCALE_WEIGHT(Feature.RemoveAfterPhaseCompletion),
		MANUAL_WEIGHT_MODE(Feature.RemoveAfterPhaseCompletion),
		USE_BY_DATE(Feature.RemoveAfterPhaseCompletion),
		INITIAL_SOURCE_WEIGHT_REMOVAL_NET,
		NUMBER_OF_CONTAINERS_ON_PALLET,
		CONTAINER_ON_PALLET_TARE,
		RELEASE_SCALE_TRIGGERED(Feature.RemoveAfterPhaseCompletion),
		NET_REMOVAL_CHANGE_TARGET_AFTER_CHANGE_SOURCE,
		TARGET_CONTAINER,
		SOURCE_CONTAINER,
		WEIGHING_CONTEXT,
		SELECTED_WEIGHING_METHOD,
		PREPARED_SUBLOT_IDENTIFIED,
		IS_ENTERED_VALUE_GROSS;

		/**
		 * onPhaseComplete checks this set for RemoveAfterPhaseCompletion, which is given to
		 * RELEASE_SCALE_WEIGHT, SCALE_WEIGHT, MANUAL_WEIGHT_MODE, USE_BY_DATE and
		 * RELEASE_SCALE_TRIGGERED.
		 */
		private final EnumSet<Property.Feature> features;

		/**
		 * Constants declared without arguments land here and get an empty set from noneOf, because
		 * EnumSet.copyOf on an empty list throws IllegalArgumentException.
		 */
		Property() {
			features = EnumSet.noneOf(Property.Feature.class);
		}

		/**
		 * Copies the given features into an EnumSet for contains checks; a feature listed twice is
		 * kept once.
		 */
		Property(Property.Feature... features) {
			this.features = EnumSet.copyOf(Arrays.asList(features));
		}

		public boolean hasFeature(Property.Feature feature) {
			return this.features.contains(feature);
		}

		public enum Feature {
			RemoveAfterPhaseCompletion;

			private Feature() {
			}
		}

	}

	public enum SplitReason {
		KEEP_SOURCE_AND_TARGET,
		CHANGE_SOURCE,
		CHANGE_TARGET,
		CHANGE_SOURCE_AND_TARGET;

		private SplitReason() {
		}
	}

	public enum WeighingContext {
		INLINE_WEIGHING(0L),
		DISPENSE_WEIGHING(1L),
		OUTPUT_WEIGHING(2L);

		/**
		 * This long is what gets written under WEIGHING_CONTEXT, and the is...Weighing checks
		 * compare against it, so changing a number makes contexts already stored read as a
		 * different kind.
		 */
		private long storeNumber;

		private WeighingContext(long storeNumber) {
			this.storeNumber = storeNumber;
		}

		long getStoreNumber() {
			return this.storeNumber;
		}
	}

	/**
	 * All members are static, so no instance is ever created.
	 */
	private OperationContext0500() {
	}

	/**
	 * Persists the context for this executor through the manager; the setters here change the
	 * context but do not call this themselves.
	 */
	public static void save(IPhaseExecutorBasic phaseExecutor) {
		RtOperationContextManager.save(phaseExecutor);
	}

	/**
	 * Every accessor below obtains the context through this one call.
	 */
	static RtOperationContext getContext(IPhaseExecutorBasic phaseExecutor) {
		return RtOperationContextManager.getContext(phaseExecutor);
	}

	/**
	 * Removes the entry stored under the constant's name.
	 */
	public static void removePropertyFromContext(IPhaseExecutorBasic phaseExecutor, OperationContext0500.Property property) {
		RtOperationContext context = getContext(phaseExecutor);
		context.removePropertyFromContext(property.toString());
	}

	/**
	 * Asks the context's hasProperty, the same check the lazy getters use to decide whether the
	 * object slot must be rebuilt.
	 */
	public static boolean hasProperty(IPhaseExecutorBasic phaseExecutor, OperationContext0500.Property property) {
		RtOperationContext context = getContext(phaseExecutor);
		return context.hasProperty(property.toString());
	}

	/**
	 * A value that was never set reads as false, as it does for every boolean getter here.
	 */
	public static boolean getKeepTarget(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.KEEP_TARGET, false);
	}

	public static void setKeepTarget(IPhaseExecutorBasic phaseExec, boolean keepTarget) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.KEEP_TARGET, keepTarget);
	}

	public static boolean getKeepSource(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.KEEP_SOURCE, false);
	}

	public static void setKeepSource(IPhaseExecutorBasic phaseExec, boolean keepSource) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.KEEP_SOURCE, keepSource);
	}

	public static boolean getFallThrough(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.FALL_THROUGH, false);
	}

	public static void setFallThrough(IPhaseExecutorBasic phaseExec, boolean fallThrough) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.FALL_THROUGH, fallThrough);
	}

	/**
	 * true stores 1 (dispense) and false stores 0 (inline); output weighing can only be set
	 * through setIsOutputWeighing.
	 */
	public static void setIsDispenseOrInline(IPhaseExecutorBasic phaseExec, boolean isDispenseWeighing) {
		setLongProperty(phaseExec, OperationContext0500.Property.WEIGHING_CONTEXT, isDispenseWeighing ? OperationContext0500.WeighingContext.DISPENSE_WEIGHING.getStoreNumber() : OperationContext0500.WeighingContext.INLINE_WEIGHING.getStoreNumber());
	}

	public static void setIsOutputWeighing(IPhaseExecutorBasic phaseExec) {
		setLongProperty(phaseExec, OperationContext0500.Property.WEIGHING_CONTEXT, OperationContext0500.WeighingContext.OUTPUT_WEIGHING.getStoreNumber());
	}

	/**
	 * Long.equals returns false when nothing was stored, so before any setter runs, all three
	 * is...Weighing checks return false.
	 */
	public static boolean isDispenseWeighing(IPhaseExecutorBasic phaseExec) {
		return Long.valueOf(OperationContext0500.WeighingContext.DISPENSE_WEIGHING.getStoreNumber()).equals(getLongProperty(phaseExec, OperationContext0500.Property.WEIGHING_CONTEXT));
	}

	public static boolean isInlineWeighing(IPhaseExecutorBasic phaseExec) {
		return Long.valueOf(OperationContext0500.WeighingContext.INLINE_WEIGHING.getStoreNumber()).equals(getLongProperty(phaseExec, OperationContext0500.Property.WEIGHING_CONTEXT));
	}

	public static boolean isOutputWeighing(IPhaseExecutorBasic phaseExec) {
		return Long.valueOf(OperationContext0500.WeighingContext.OUTPUT_WEIGHING.getStoreNumber()).equals(getLongProperty(phaseExec, OperationContext0500.Property.WEIGHING_CONTEXT));
	}

	/**
	 * Stores only the choice element's long value; a null element fails with NullPointerException
	 * at getValue.
	 */
	public static void setWeighingMethod(IPhaseExecutorBasic phaseExec, IMESChoiceElement weighingMethod) {
		setLongProperty(phaseExec, OperationContext0500.Property.SELECTED_WEIGHING_METHOD, weighingMethod.getValue());
	}

	/**
	 * Rebuilds the element by looking up the stored long in the WeighingMethod choice list.
	 */
	public static IMESChoiceElement getWeighingMethod(IPhaseExecutorBasic phaseExec) {
		return MESChoiceListHelper.getChoiceElement("WeighingMethod", getLongProperty(phaseExec, OperationContext0500.Property.SELECTED_WEIGHING_METHOD));
	}

	public static OrderStep getOrderStep(IPhaseExecutorBasic phaseExec) {
		return RtOperationContextManager.getOrderStep(phaseExec);
	}

	/**
	 * Locks on the context, the same lock getOSIProperty holds while it walks the order step's
	 * inputs, so a lookup cannot run while the order step is being replaced.
	 */
	public static void updateOrderStep(IPhaseExecutorBasic phaseExec, OrderStep order) {
		RtOperationContext context = getContext(phaseExec);
		synchronized (context) {
			context.updateOrderStep(order);
		}
	}

	public static OrderStepInput getSelectedOSI(IPhaseExecutorBasic phaseExec) {
		return getOSIProperty(phaseExec, OperationContext0500.Property.SELECTED_OSI);
	}

	public static void setSelectedOSI(IPhaseExecutorBasic phaseExec, OrderStepInput osi) {
		setOSIProperty(phaseExec, OperationContext0500.Property.SELECTED_OSI, osi);
	}

	public static OrderStepInput getSplitOSI(IPhaseExecutorBasic phaseExec) {
		return getOSIProperty(phaseExec, OperationContext0500.Property.SPLIT_OSI);
	}

	public static void setSplitOSI(IPhaseExecutorBasic phaseExec, OrderStepInput osi) {
		setOSIProperty(phaseExec, OperationContext0500.Property.SPLIT_OSI, osi);
	}

	public static void setTareOSI(IPhaseExecutorBasic phaseExec, OrderStepInput tareOSI) {
		setOSIProperty(phaseExec, OperationContext0500.Property.TARE_OSI, tareOSI);
	}

	public static OrderStepInput getTareOSI(IPhaseExecutorBasic phaseExec) {
		return getOSIProperty(phaseExec, OperationContext0500.Property.TARE_OSI);
	}

	public static void setSumActualQtyOfWeighCycle(IPhaseExecutorBasic phaseExec, IMeasuredValue sumActualQtyOfWeighCycle) {
		setMVProperty(phaseExec, OperationContext0500.Property.SUM_ACTUAL_QTY_OF_WEIGH_CYCLE, sumActualQtyOfWeighCycle);
	}

	public static IMeasuredValue getSumActualQtyOfWeighCycle(IPhaseExecutorBasic phaseExec) {
		return getMVProperty(phaseExec, OperationContext0500.Property.SUM_ACTUAL_QTY_OF_WEIGH_CYCLE);
	}

	/**
	 * The raw slot holds the Long key written by setOSIProperty, and the object slot caches the
	 * resolved OrderStepInput. When no object is cached, the key is matched against the current
	 * order step's input items and the result is cached.
	 */
	private static OrderStepInput getOSIProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property) {
		RtOperationContext context = getContext(phaseExec);
		String propertyId = property.toString();
		synchronized (context) {
			// Resolve the stored OSI key against the current order step's inputs
			if (!context.hasProperty(propertyId)) {
				Long osiKey = (Long) context.getRawProperty(propertyId);
				// Both a key and an order step are needed; without them, resolution is skipped on
				// this call and the stored object slot is returned as it is.
				if (osiKey != null && context.getOrderStep() != null) {
					OrderStepInput selectedOSI = null;
					// The order step hands back an untyped Vector, hence the cast. An element that is
					// not an OrderStepInput fails here with ClassCastException.
					for (OrderStepInput osi : (Vector<OrderStepInput>) context.getOrderStep().getOrderStepInputItems()) {
						// Matches on the key: a stored key of 42 picks the item whose getKey() is
						// 42, and the first match ends the loop.
						if (osi.getKey() == osiKey.longValue()) {
							selectedOSI = osi;
							break;
						}
					}

					// Caches the match, or null when no input item carries the key.
					context.setProperty(propertyId, selectedOSI);
				}
			}

			// The cast holds because the object slot is only ever filled with an OrderStepInput or
			// null, either by setOSIProperty or by the resolution above.
			return (OrderStepInput) context.getProperty(propertyId);
		}
	}

	/**
	 * Writes the key to the raw slot and the object to the object slot, so the getter can rebuild
	 * the object from the key alone; a null osi sets both slots to null.
	 */
	public static void setOSIProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property, OrderStepInput osi) {
		RtOperationContext context = getContext(phaseExec);
		String propertyId = property.toString();
		context.setRawProperty(propertyId, osi != null ? osi.getKey() : null);
		context.setProperty(propertyId, osi);
	}

	public static Sublot getTargetSublot(IPhaseExecutorBasic phaseExec) {
		return getSublotProperty(phaseExec, OperationContext0500.Property.TARGET_SUBLOT);
	}

	public static void setTargetSublot(IPhaseExecutorBasic phaseExec, Sublot target) {
		setSublotProperty(phaseExec, OperationContext0500.Property.TARGET_SUBLOT, target);
	}

	/**
	 * The context returns null for a key that was never set, and that maps to defaultValue; the
	 * local name keepTarget is reused here for every boolean key.
	 */
	private static boolean getBooleanProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property, boolean defaultValue) {
		RtOperationContext context = getContext(phaseExec);
		Boolean keepTarget = context.getBooleanProperty(property.toString());
		return keepTarget != null ? keepTarget.booleanValue() : defaultValue;
	}

	private static void setBooleanProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property, boolean value) {
		RtOperationContext context = getContext(phaseExec);
		context.setBooleanProperty(property.toString(), value);
	}

	private static Long getLongProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property) {
		RtOperationContext context = getContext(phaseExec);
		return context.getLongProperty(property.toString());
	}

	/**
	 * The value may be null, because setNumberOfContainersOnPallet passes its Long through
	 * unchanged.
	 */
	private static void setLongProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property, Long value) {
		RtOperationContext context = getContext(phaseExec);
		context.setLongProperty(property.toString(), value);
	}

	static IMeasuredValue getMVProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property) {
		RtOperationContext context = getContext(phaseExec);
		return context.getMVProperty(property.toString());
	}

	static void setMVProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property, IMeasuredValue mv) {
		RtOperationContext context = getContext(phaseExec);
		context.setMVProperty(property.toString(), mv);
	}

	/**
	 * Public so callers can read any Property as a sublot, not only TARGET_SUBLOT.
	 */
	public static Sublot getSublotProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property) {
		RtOperationContext context = getContext(phaseExec);
		return context.getSublotProperty(property.toString());
	}

	public static void setSublotProperty(IPhaseExecutorBasic phaseExec, OperationContext0500.Property property, Sublot target) {
		RtOperationContext context = getContext(phaseExec);
		context.setSublotProperty(property.toString(), target);
	}

	public static IMESContainerEquipment getTargetContainer(IPhaseExecutorBasic phaseExec) {
		return getContainer(phaseExec, OperationContext0500.Property.TARGET_CONTAINER.toString());
	}

	public static void setTargetContainer(IPhaseExecutorBasic phaseExec, IMESContainerEquipment targetContainer) {
		setContainer(phaseExec, OperationContext0500.Property.TARGET_CONTAINER.toString(), targetContainer);
	}

	/**
	 * Stores the underlying S88 equipment rather than the container wrapper; a null container
	 * stores null.
	 */
	public static void setContainer(IPhaseExecutorBasic phaseExec, String propertyId, IMESContainerEquipment container) {
		RtOperationContext context = getContext(phaseExec);
		context.setEquipmentProperty(propertyId, container != null ? container.getS88Equipment() : null);
	}

	/**
	 * Wraps the stored S88 equipment through the equipment service on every call and casts the
	 * result. Equipment that the service does not build as a container fails here with
	 * ClassCastException.
	 */
	public static IMESContainerEquipment getContainer(IPhaseExecutorBasic phaseExec, String propertyId) {
		IMESEquipmentService equipmentService = ServiceFactory.getService(IMESEquipmentService.class);
		return (IMESContainerEquipment) equipmentService.createMESEquipment(getContext(phaseExec).getEquipmentProperty(propertyId));
	}

	public static IMESContainerEquipment getSourceContainer(IPhaseExecutorBasic phaseExec) {
		return getContainer(phaseExec, OperationContext0500.Property.SOURCE_CONTAINER.toString());
	}

	public static void setSourceContainer(IPhaseExecutorBasic phaseExec, IMESContainerEquipment sourceContainer) {
		setContainer(phaseExec, OperationContext0500.Property.SOURCE_CONTAINER.toString(), sourceContainer);
	}

	/**
	 * Uses the same key-plus-object pair as the OrderStepInput values, so the getter can reload
	 * the equipment by key once only the raw slot is left.
	 */
	public static void setSelectedScaleEquipment(IPhaseExecutorBasic phaseExec, IMESScaleEquipment equipment) {
		RtOperationContext context = getContext(phaseExec);
		synchronized (context) {
			String propertyId = OperationContext0500.Property.SELECTED_SCALE_EQUIPMENT.toString();
			context.setRawProperty(propertyId, equipment != null ? equipment.getKey() : null);
			context.setProperty(propertyId, equipment);
		}
	}

	public static IMESScaleEquipment getSelectedScaleEquipment(IPhaseExecutorBasic phaseExec) {
		RtOperationContext context = getContext(phaseExec);
		synchronized (context) {
			String propertyId = OperationContext0500.Property.SELECTED_SCALE_EQUIPMENT.toString();
			// When the object slot is empty, the equipment is loaded by its key from the scale
			// equipment service and cached, all under the context lock so that check, load and
			// store act as one step. If no key was stored, nothing is loaded.
			if (!context.hasProperty(propertyId)) {
				Long equipmentKey = (Long) context.getRawProperty(propertyId);
				if (equipmentKey != null) {
					IMESScaleEquipmentService equipmentService = ServiceFactory.getService(IMESScaleEquipmentService.class);
					context.setProperty(propertyId, equipmentService.loadMESScaleEquipmentByKey(equipmentKey));
				}
			}

			return (IMESScaleEquipment) context.getProperty(propertyId);
		}
	}

	public static void setReleaseScaleWeight(IPhaseExecutorBasic phaseExec, IMeasuredValue releaseScaleWeight) {
		setMVProperty(phaseExec, OperationContext0500.Property.RELEASE_SCALE_WEIGHT, releaseScaleWeight);
	}

	public static IMeasuredValue getReleaseScaleWeight(IPhaseExecutorBasic phaseExec) {
		return getMVProperty(phaseExec, OperationContext0500.Property.RELEASE_SCALE_WEIGHT);
	}

	public static boolean getLastReleaseCheckFailed(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.LAST_RELEASE_CHECK_FAILED, false);
	}

	public static void setLastReleaseCheckFailed(IPhaseExecutorBasic phaseExec, boolean lastReleaseCheckFailed) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.LAST_RELEASE_CHECK_FAILED, lastReleaseCheckFailed);
	}

	public static void setScaleWeight(IPhaseExecutorBasic phaseExec, IMeasuredValue scaleWeight) {
		setMVProperty(phaseExec, OperationContext0500.Property.SCALE_WEIGHT, scaleWeight);
	}

	public static IMeasuredValue getScaleWeight(IPhaseExecutorBasic phaseExec) {
		return getMVProperty(phaseExec, OperationContext0500.Property.SCALE_WEIGHT);
	}

	public static boolean getManualWeightMode(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.MANUAL_WEIGHT_MODE, false);
	}

	public static void setManualWeightMode(IPhaseExecutorBasic phaseExec, boolean manualWeightMode) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.MANUAL_WEIGHT_MODE, manualWeightMode);
	}

	/**
	 * A Date found in the raw slot is copied into the empty object slot; no lookup is needed
	 * because the raw value is the date itself.
	 */
	public static Date getUseByDate(IPhaseExecutorBasic phaseExec) {
		RtOperationContext context = getContext(phaseExec);
		synchronized (context) {
			String propertyId = OperationContext0500.Property.USE_BY_DATE.toString();
			if (!context.hasProperty(propertyId)) {
				Date useByDate = (Date) context.getRawProperty(propertyId);
				if (useByDate != null) {
					context.setProperty(propertyId, useByDate);
				}
			}

			return (Date) context.getProperty(propertyId);
		}
	}

	/**
	 * Writes the same Date to both slots under the lock, keeping them in step.
	 */
	public static void setUseByDate(IPhaseExecutorBasic phaseExec, Date useByDate) {
		RtOperationContext context = getContext(phaseExec);
		synchronized (context) {
			String propertyId = OperationContext0500.Property.USE_BY_DATE.toString();
			context.setRawProperty(propertyId, useByDate);
			context.setProperty(propertyId, useByDate);
		}
	}

	public static IMeasuredValue getInitialSourceWeightRemovalNet(IPhaseExecutorBasic phaseExec) {
		return getMVProperty(phaseExec, OperationContext0500.Property.INITIAL_SOURCE_WEIGHT_REMOVAL_NET);
	}

	public static void setInitialSourceWeightRemovalNet(IPhaseExecutorBasic phaseExec, IMeasuredValue initialSourceWeightRemovalNet) {
		setMVProperty(phaseExec, OperationContext0500.Property.INITIAL_SOURCE_WEIGHT_REMOVAL_NET, initialSourceWeightRemovalNet);
	}

	public static Long getNumberOfContainersOnPallet(IPhaseExecutorBasic phaseExec) {
		return getLongProperty(phaseExec, OperationContext0500.Property.NUMBER_OF_CONTAINERS_ON_PALLET);
	}

	public static void setNumberOfContainersOnPallet(IPhaseExecutorBasic phaseExec, Long numberOfContainersOnPallet) {
		setLongProperty(phaseExec, OperationContext0500.Property.NUMBER_OF_CONTAINERS_ON_PALLET, numberOfContainersOnPallet);
	}

	public static IMeasuredValue getContainerOnPalletTare(IPhaseExecutorBasic phaseExec) {
		return getMVProperty(phaseExec, OperationContext0500.Property.CONTAINER_ON_PALLET_TARE);
	}

	public static void setContainerOnPalletTare(IPhaseExecutorBasic phaseExec, IMeasuredValue containerOnPalletTare) {
		setMVProperty(phaseExec, OperationContext0500.Property.CONTAINER_ON_PALLET_TARE, containerOnPalletTare);
	}

	public static boolean getReleaseScaleTriggered(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.RELEASE_SCALE_TRIGGERED, false);
	}

	public static void setReleaseScaleTriggered(IPhaseExecutorBasic phaseExec, boolean releaseScaleTriggered) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.RELEASE_SCALE_TRIGGERED, releaseScaleTriggered);
	}

	public static boolean getNetRemovalChangeTargetAfterChangeSource(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.NET_REMOVAL_CHANGE_TARGET_AFTER_CHANGE_SOURCE, false);
	}

	public static void setNetRemovalChangeTargetAfterChangeSource(IPhaseExecutorBasic phaseExec, boolean netRemovalChangeTargetAfterChangeSource) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.NET_REMOVAL_CHANGE_TARGET_AFTER_CHANGE_SOURCE, netRemovalChangeTargetAfterChangeSource);
	}

	public static void setIsEnteredValueGross(IPhaseExecutorBasic phaseExec, boolean isGross) {
		setBooleanProperty(phaseExec, OperationContext0500.Property.IS_ENTERED_VALUE_GROSS, isGross);
	}

	public static boolean isEnteredValueGross(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.IS_ENTERED_VALUE_GROSS, false);
	}

	/**
	 * Only true is restricted: it throws IllegalArgumentException unless the weighing context is
	 * output weighing, so setIsOutputWeighing must run first. false is always stored.
	 */
	public static void setPreparedSublotIdentified(IPhaseExecutorBasic phaseExec, boolean isPreparedSublotIdentified) {
		if (isPreparedSublotIdentified && !isOutputWeighing(phaseExec)) {
			throw new IllegalArgumentException("setPreparedSublotIdentified is set to true although it is not in output weighing.");
		} else {
			setBooleanProperty(phaseExec, OperationContext0500.Property.PREPARED_SUBLOT_IDENTIFIED, isPreparedSublotIdentified);
		}
	}

	public static boolean isPreparedSublotIdentified(IPhaseExecutorBasic phaseExec) {
		return getBooleanProperty(phaseExec, OperationContext0500.Property.PREPARED_SUBLOT_IDENTIFIED, false);
	}

	/**
	 * Sets the flag on the context under the context lock; no method here clears it again.
	 */
	public static void setPopulateRtOperationContextIntoNextRtOperationInstance(IPhaseExecutorBasic phaseExecutor) {
		RtOperationContext context = getContext(phaseExecutor);
		synchronized (context) {
			context.setPopulateContextIntoNextRtOperationInstance(true);
		}
	}

	/**
	 * Removes only the keys flagged RemoveAfterPhaseCompletion that are present in the context.
	 * The other keys, such as the selected OrderStepInput values, sublots, containers and the
	 * weighing context, stay in place.
	 */
	public static void onPhaseComplete(IPhaseExecutorBasic phaseExecutor) {
		RtOperationContext context = getContext(phaseExecutor);

		for (OperationContext0500.Property property : Property.values()) {
			String propertyId = property.toString();
			if (property.hasFeature(Property.Feature.RemoveAfterPhaseCompletion) && context.hasProperty(propertyId)) {
				context.removePropertyFromContext(propertyId);
			}
		}

	}
}
