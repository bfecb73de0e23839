/*
 * Orders assigned runtime unit procedure entries by their Order text and, on a tie, by their unit
 * procedure text.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import java.util.Comparator;

import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;

/**
 * Alphanumerical string comparator for AssignedRtUnitProcedureType objects.
 */
class AssignedRtUnitProcedureComparator implements Comparator<AssignedRtUnitProcedureType> {
	/**
	 * Shared singleton instance used by the collector's sort.
	 */
	public static final AssignedRtUnitProcedureComparator INSTANCE = new AssignedRtUnitProcedureComparator();

	private AssignedRtUnitProcedureComparator() {
	}

	@Override
	public int compare(final AssignedRtUnitProcedureType rtUp1, final AssignedRtUnitProcedureType rtUp2) {

		// Plain String ordering: Order "2" sorts after "10", since '2' is greater than '1'.
		int compareResult = rtUp1.getOrder().getStringValue().compareTo(rtUp2.getOrder().getStringValue());
		if (compareResult == 0) {
			// if the order was the same just compare the unit procedure
			compareResult = rtUp1.getRtUnitProcedure().getStringValue()
					.compareTo(rtUp2.getRtUnitProcedure().getStringValue());
		}
		return compareResult;
	}
}
