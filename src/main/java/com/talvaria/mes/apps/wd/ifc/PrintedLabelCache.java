package com.talvaria.mes.apps.wd.ifc;

import com.datasweep.compatibility.client.Report;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.wd.ifc.EnumLabelTypes;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * Client side print label cache.
 * <p>
 * <b>By default, the following labels types will be cached</b>
 * <ul>
 * <li>EnumLabelTypes.LABEL_TYPE_WEIGHING
 * <li>EnumLabelTypes.LABEL_TYPE_SUBLOT_INVENTORY_RELATED
 * <li>EnumLabelTypes.LABEL_TYPE_SUBLOT_ORDER_RELATED
 * </ul>
 */
public class PrintedLabelCache {

	/** Map for caching printed label */
	private Map<IMESChoiceElement, Report> printedLabelCache = new HashMap<IMESChoiceElement, Report>();

	/**
	 * Getter for cached label
	 *
	 * @param labelType
	 * @return Report
	 */
	private Report getLabel(IMESChoiceElement labelType) {
		// Returns null when nothing was put for this type. The lookup relies on IMESChoiceElement
		// equality.
		return printedLabelCache.get(labelType);
	}

	/**
	 * Setter for cached label
	 *
	 * @param labelType
	 * @param report
	 */
	public void putLabel(IMESChoiceElement labelType, Report report) {
		// Replaces any earlier report of the same type, so only the last label per type is kept. A
		// null report reads back like an unset one.
		printedLabelCache.put(labelType, report);
	}

	/** Getter for cached label for EnumLabelTypes.LABEL_TYPE_WEIGHING */
	public Report getLastSimpleDispensingLabel() {
		// Simple dispensing labels are stored under the weighing label type.
		return getLabel(EnumLabelTypes.LABEL_TYPE_WEIGHING);
	}

	/**
	 * Setter for cache with EnumLabelTypes.LABEL_TYPE_WEIGHING
	 * @param report
	 */
	public void putSimpleDispensingLabel(Report report) {
		putLabel(EnumLabelTypes.LABEL_TYPE_WEIGHING, report);
	}

	/** Getter for cached label for EnumLabelTypes.LABEL_TYPE_SUBLOT_ORDER_RELATED */
	public Report getLastDispensingLabel() {
		// Dispensing labels use the order-related sublot type, not the weighing type.
		return getLabel(EnumLabelTypes.LABEL_TYPE_SUBLOT_ORDER_RELATED);
	}

	/**
	 * Setter for cache with EnumLabelTypes.LABEL_TYPE_SUBLOT_ORDER_RELATED
	 * @param report
	 */
	public void putDispensingLabel(Report report) {
		putLabel(EnumLabelTypes.LABEL_TYPE_SUBLOT_ORDER_RELATED, report);
	}

	/** Getter for cached label for EnumLabelTypes.LABEL_TYPE_SUBLOT_INVENTORY_RELATED */
	public Report getLastInventoryLabel() {
		return getLabel(EnumLabelTypes.LABEL_TYPE_SUBLOT_INVENTORY_RELATED);
	}

	/**
	 * Setter for cache with EnumLabelTypes.LABEL_TYPE_SUBLOT_INVENTORY_RELATED
	 * @param report
	 */
	public void putInventoryLabel(Report report) {
		putLabel(EnumLabelTypes.LABEL_TYPE_SUBLOT_INVENTORY_RELATED, report);
	}

}
