/*
 * Copies the GxP context recorded on an equipment logbook entry into that same entry's flat key
 * and identifier fields. The entry given to the constructor is both source and target. Each fill
 * method reads one history map from it: the before-map for previous fields, the after-map for
 * current fields. It walks the map's item classes and passes each one to a helper, which looks up
 * that class's context object and writes its key and identifier through the matching pair of
 * setters. The two fill methods write separate field sets, so they can be called in either order
 * or on their own.
 */
package com.talvaria.mes.services.eqm.impl;

import com.talvaria.mes.services.eqm.ifc.GxPContextItemClass;
import com.talvaria.mes.services.eqm.ifc.GxPContextObjectForLogbook;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapForLogbook;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentLogbook;

import java.util.Set;

class GxPContextToLogbookWriter {
	/**
	 * Used by every method: it is read for its history maps and written through its previous and
	 * current setters. The reference is fixed for the writer's lifetime, so one writer serves
	 * exactly one entry.
	 */
	private final IMESEquipmentLogbook	logbookEntry;

	/**
	 * The reference is stored without a null check; a null entry fails at the first history-data
	 * call in either fill method.
	 */
	GxPContextToLogbookWriter(final IMESEquipmentLogbook eqmLogbookEntry) {
		logbookEntry= eqmLogbookEntry;
	}

	/**
	 * Transfer GxP context data from GxPContextMapForLogbook value-object to
	 * equipment logbook.
	 */
	void fillPreviousFieldsFromEquipmentGxPContextMapForLogbook() {
		// A null before-map returns early and leaves every previous field as it was, without
		// clearing any of them.
		IGxPContextMapForLogbook historyDataBefore= logbookEntry.getHistoryDataBefore();
		if (historyDataBefore == null) {
			return;
		}
		// Only classes present as keys are written, so fields for absent classes keep their
		// earlier values. For example, keys Batch and Station set the previous batch key and
		// identifier from the Batch object, skip Station, and touch nothing else. Each case writes
		// its own field pair, so the order of the keys does not change the outcome.
		for (final GxPContextItemClass gpcic : historyDataBefore.keySet()) {
			switch (gpcic) {
				case ProcessOrder:
					setPreviousProcessOrder(historyDataBefore);
					break;
				case OrderStep:
					setPreviousOrderStep(historyDataBefore);
					break;
				case OrderStepInput:
					setPreviousOrderStepInput(historyDataBefore);
					break;
				case OrderStepOutput:
					setPreviousOrderStepOutput(historyDataBefore);
					break;
				case ProductPart:
					setPreviousProductPart(historyDataBefore);
					break;
				case Batch:
					setPreviousBatch(historyDataBefore);
					break;
				case Sublot:
					setPreviousSublot(historyDataBefore);
					break;
				case Location:
					setPreviousLocation(historyDataBefore);
					break;
				case Room:
					setPreviousRoom(historyDataBefore);
					break;
				// These five classes are accepted but have no previous fields on the entry, so
				// they are dropped without error.
				case MaterialPart:
					break;
				case WeighingType:
					break;
				case WeighingMode:
					break;
				case Station:
					break;
				case Device:
					break;
				// Reached only by an item class with no case above, so any constant added to the
				// enum needs a case here and in the current-fields switch. Fields already set by
				// earlier keys in the same loop stay in place when this throws.
				default:
					throw new IllegalArgumentException("Missing switch: " + gpcic);
			}
		}
	}

	/**
	 * Every helper looks up its own constant rather than the loop variable and uses the result
	 * directly. The map must therefore return a non-null object for any class it lists as a key.
	 */
	private void setPreviousProcessOrder(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.ProcessOrder);
		// Key and identifier come from the same looked-up object, so the pair always describes one
		// context item.
		logbookEntry.setPreviousProcessOrderKey(gxPContextObject.getKey());
		logbookEntry.setPreviousProcessOrderIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousOrderStep(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.OrderStep);
		logbookEntry.setPreviousOrderStepKey(gxPContextObject.getKey());
		logbookEntry.setPreviousOrderStepIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousOrderStepInput(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.OrderStepInput);
		logbookEntry.setPreviousOrderStepInputKey(gxPContextObject.getKey());
		logbookEntry.setPreviousOrderStepInputIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousOrderStepOutput(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.OrderStepOutput);
		logbookEntry.setPreviousOrderStepOutputKey(gxPContextObject.getKey());
		logbookEntry.setPreviousOrderStepOutputIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousProductPart(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.ProductPart);
		logbookEntry.setPreviousProductPartKey(gxPContextObject.getKey());
		logbookEntry.setPreviousProductPartIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousBatch(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap.getGxPContextObject(GxPContextItemClass.Batch);
		logbookEntry.setPreviousBatchKey(gxPContextObject.getKey());
		logbookEntry.setPreviousBatchIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousSublot(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap.getGxPContextObject(GxPContextItemClass.Sublot);
		logbookEntry.setPreviousSublotKey(gxPContextObject.getKey());
		logbookEntry.setPreviousSublotIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousLocation(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.Location);
		logbookEntry.setPreviousLocationKey(gxPContextObject.getKey());
		logbookEntry.setPreviousLocationIdentifier(gxPContextObject.getIdentifier());
	}

	private void setPreviousRoom(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap.getGxPContextObject(GxPContextItemClass.Room);
		logbookEntry.setPreviousRoomKey(gxPContextObject.getKey());
		logbookEntry.setPreviousRoomIdentifier(gxPContextObject.getIdentifier());
	}

	/**
	 * Transfer GxP context data from GxPContextMapForLogbook value-object to
	 * equipment logbook.
	 */
	void fillCurrentFieldsFromEquipmentGxPContextMapForLogbook() {
		// Mirrors the previous-fields pass over the after-map; a null map again returns early with
		// the current fields untouched.
		IGxPContextMapForLogbook historyDataAfter= logbookEntry.getHistoryDataAfter();
		if (historyDataAfter == null) {
			return;
		}
		for (final GxPContextItemClass gpcic : historyDataAfter.keySet()) {
			switch (gpcic) {
				case ProcessOrder:
					setCurrentProcessOrder(historyDataAfter);
					break;
				case OrderStep:
					setCurrentOrderStep(historyDataAfter);
					break;
				case OrderStepInput:
					setCurrentOrderStepInput(historyDataAfter);
					break;
				case OrderStepOutput:
					setCurrentOrderStepOutput(historyDataAfter);
					break;
				case ProductPart:
					setCurrentProductPart(historyDataAfter);
					break;
				case Batch:
					setCurrentBatch(historyDataAfter);
					break;
				case Sublot:
					setCurrentSublot(historyDataAfter);
					break;
				case Location:
					setCurrentLocation(historyDataAfter);
					break;
				case Room:
					setCurrentRoom(historyDataAfter);
					break;
				// The same five classes are ignored as in the previous pass. Keep both switches
				// aligned so that before and after values are recorded for the same set of
				// classes.
				case MaterialPart:
					break;
				case WeighingType:
					break;
				case WeighingMode:
					break;
				case Station:
					break;
				case Device:
					break;
				default:
					// An unlisted class fails here just as in the previous pass, partway through
					// the loop.
					throw new IllegalArgumentException("Missing switch: " + gpcic);
			}
		}
	}

	/**
	 * Current-field helpers follow the previous-field pattern exactly and differ only in the
	 * setters they call, so a newly tracked class needs one helper of each kind.
	 */
	private void setCurrentProcessOrder(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.ProcessOrder);
		logbookEntry.setCurrentProcessOrderKey(gxPContextObject.getKey());
		logbookEntry.setCurrentProcessOrderIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentOrderStep(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.OrderStep);
		logbookEntry.setCurrentOrderStepKey(gxPContextObject.getKey());
		logbookEntry.setCurrentOrderStepIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentOrderStepInput(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.OrderStepInput);
		logbookEntry.setCurrentOrderStepInputKey(gxPContextObject.getKey());
		logbookEntry.setCurrentOrderStepInputIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentOrderStepOutput(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.OrderStepOutput);
		logbookEntry.setCurrentOrderStepOutputKey(gxPContextObject.getKey());
		logbookEntry.setCurrentOrderStepOutputIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentProductPart(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.ProductPart);
		logbookEntry.setCurrentProductPartKey(gxPContextObject.getKey());
		logbookEntry.setCurrentProductPartIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentBatch(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap.getGxPContextObject(GxPContextItemClass.Batch);
		logbookEntry.setCurrentBatchKey(gxPContextObject.getKey());
		logbookEntry.setCurrentBatchIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentSublot(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap.getGxPContextObject(GxPContextItemClass.Sublot);
		logbookEntry.setCurrentSublotKey(gxPContextObject.getKey());
		logbookEntry.setCurrentSublotIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentLocation(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap
				.getGxPContextObject(GxPContextItemClass.Location);
		logbookEntry.setCurrentLocationKey(gxPContextObject.getKey());
		logbookEntry.setCurrentLocationIdentifier(gxPContextObject.getIdentifier());
	}

	private void setCurrentRoom(final IGxPContextMapForLogbook gxPContextMap) {
		final GxPContextObjectForLogbook gxPContextObject= gxPContextMap.getGxPContextObject(GxPContextItemClass.Room);
		logbookEntry.setCurrentRoomKey(gxPContextObject.getKey());
		logbookEntry.setCurrentRoomIdentifier(gxPContextObject.getIdentifier());
	}
}
