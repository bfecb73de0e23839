package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Converts the moved-sublot rows to and from the byte array kept in the phase data. Each row is
 * stored as a String[5].
 */
public class LoadLUSublotsHelper0610 {
	/**
	 * the prefix for the quantity within the persisted list of strings
	 */
	protected static final String QUANTITY_PREFIX_DB = "!";

	/**
	 * Empty constructor to avoid instantiation of this static helper class.
	 */
	private LoadLUSublotsHelper0610() {
		// do nothing
	}

	/**
	 * Serialize sublots moved list into plain form for persistence, i.e. as byte
	 * array for DB tag.
	 *
	 * @param sublotsMovedList containing the values of sublots moved
	 * @return byte array representing the input list
	 */
	public static byte[] serializeSublotsMovedGridValues(List<RtPhaseTableRowModelSublotGrid0610> sublotsMovedList) {
		// A null or empty list is stored as null, and null reads back as null. An empty list
		// therefore does not round-trip as an empty list.
		if (sublotsMovedList != null && sublotsMovedList.size() > 0) {
			// The cast holds because the list is an ArrayList of String arrays, which are
			// Serializable.
			return SerializationUtils.serialize((Serializable) getSublotsMovedGridValues(sublotsMovedList));
		} else {
			return null;
		}
	}

	/**
	 * Deserialize sublotList as loaded from the RtPhase tag fetched from DB into a
	 * list of {@link RtPhaseTableRowModelSublotGrid0610} which can be plugged as
	 * value of the sublot grid.
	 *
	 * @param sublotsMovedValuesSerialized the byte array taken from DB and
	 *                                     converted into list of strings
	 * @return list containing a {@link RtPhaseTableRowModelSublotGrid0610} as row
	 */
	public static List<RtPhaseTableRowModelSublotGrid0610> deserializeSublotsMovedGridValues(
			byte[] sublotsMovedValuesSerialized) {
		if (sublotsMovedValuesSerialized == null) {
			return null;
		}
		// The cast assumes the bytes were written by serializeSublotsMovedGridValues.
		List<String[]> deSerializedList = (List<String[]>) SerializationUtils
				.deserialize(sublotsMovedValuesSerialized);
		List<RtPhaseTableRowModelSublotGrid0610> sublotsMovedGrid = getSublotsMovedGridList(deSerializedList);
		return sublotsMovedGrid;
	}

	/**
	 * Compute array of strings from list of sublots moved to LU such that all
	 * values of a {@link RtPhaseTableRowModelSublotGrid0610} can be taken as single
	 * string. <i>Note:</i> Only the sublot quantity is of special type and must
	 * obey implementation rules.
	 *
	 * @param sublotsMovedList containing the values of sublots moved
	 * @return list of array of strings which can be persisted in RtPhase object
	 */
	private static List<String[]> getSublotsMovedGridValues(List<RtPhaseTableRowModelSublotGrid0610> sublotsMovedList) {

		List<String[]> sublotsMovedValues = new ArrayList<>();
		for (RtPhaseTableRowModelSublotGrid0610 sublot : sublotsMovedList) {
			/** all values: MATERIAL/DESC/BATCH/SUBLOT/QTY */
			String[] sublotValues = new String[5];
			sublotValues[0] = sublot.getMaterialIdentifier();
			sublotValues[1] = sublot.getMaterialShortDescription();
			sublotValues[2] = sublot.getBatchIdentifier();
			sublotValues[3] = sublot.getSublotIdentifier();
			// Formatted with Locale.US so the stored text does not depend on the client locale.
			// The "!" prefix is stripped again when reading.
			sublotValues[4] = QUANTITY_PREFIX_DB + sublot.getSublotQuantity().toString(Locale.US);
			sublotsMovedValues.add(sublotValues);
		}
		return sublotsMovedValues;
	}

	/**
	 * Convert the string[] list as it is loaded from DB into a list of
	 * {@link RtPhaseTableRowModelSublotGrid0610} such that it can be set as value
	 * of the moved sublots grid
	 *
	 * @param sublotsMovedValues the byte array taken from DB and converted into
	 *                           list of string[]
	 * @return List of {@link RtPhaseTableRowModelSublotGrid0610} representing all
	 *         sublots moved
	 */
	private static List<RtPhaseTableRowModelSublotGrid0610> getSublotsMovedGridList(
			final List<String[]> sublotsMovedValues) {

		List<RtPhaseTableRowModelSublotGrid0610> sublotsMovedList = new ArrayList<>();
		for (String[] sublotValues : sublotsMovedValues) {
			// Indexes must follow the write order: material, description, batch, sublot, quantity.
			int i = 0;
			String materialIdentifier = sublotValues[i++];
			String materialShortDescription = sublotValues[i++];
			String batchIdentifier = sublotValues[i++];
			String sublotIdentifier = sublotValues[i++];
			// The stored string with its prefix is kept and passed to the row alongside the parsed
			// quantity.
			String sublotQuantityDBString = sublotValues[i];
			String sublotQuantityAsString = sublotQuantityDBString;
			if (sublotQuantityAsString.startsWith(QUANTITY_PREFIX_DB)) {
				sublotQuantityAsString = sublotQuantityAsString.substring(QUANTITY_PREFIX_DB.length());
			}
			MeasuredValue sublotQuantity = MeasuredValueUtilities.createMV(sublotQuantityAsString);

			RtPhaseTableRowModelSublotGrid0610 sublot = new RtPhaseTableRowModelSublotGrid0610(materialIdentifier,
					materialShortDescription, batchIdentifier, sublotIdentifier, sublotQuantity,
					sublotQuantityDBString);
			sublotsMovedList.add(sublot);
		}
		return sublotsMovedList;
	}

}
