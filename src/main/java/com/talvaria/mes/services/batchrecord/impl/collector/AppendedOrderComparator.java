/*
 * Orders appended-order entries by their ID text, then by their AssignedToUP value.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import java.util.Comparator;

import org.mesa.xml.b2MMLV0600AllExtensions.AppendedOrderType;

/**
 * Alphanumerical string comparator for AppendedOrderType objects.
 */
class AppendedOrderComparator implements Comparator<AppendedOrderType> {
	/**
	 * Shared singleton; the private constructor keeps any other instance from being made.
	 */
	public static final AppendedOrderComparator INSTANCE = new AppendedOrderComparator();

	private AppendedOrderComparator() {
	}

	@Override
	public int compare(final AppendedOrderType appendOrder1, final AppendedOrderType appendOrder2) {

		// String.compareTo works character by character, so ID "10" sorts before "9" because '1'
		// is less than '9'.
		int compareResult = appendOrder1.getAppendedOrderID().getStringValue()
				.compareTo(appendOrder2.getAppendedOrderID().getStringValue());
		if (compareResult == 0) {
			// if AppendID was the same just compare the assigned to
			compareResult = appendOrder1.getAssignedToUP().compareTo(appendOrder2.getAssignedToUP());
		}
		return compareResult;
	}
}
