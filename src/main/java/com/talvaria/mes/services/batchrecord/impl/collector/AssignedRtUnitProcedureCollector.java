/*
 * Fetches the B2MML assigned runtime unit procedure entries of a process order from the converter
 * service and returns them sorted by AssignedRtUnitProcedureComparator.
 */
package com.talvaria.mes.services.batchrecord.impl.collector;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.collector.IAssignedRtUnitProcedureCollector;
import com.talvaria.mes.services.batchrecord.ifc.converter.IAssignedRtUnitProcedureConverter;

import java.util.Collections;
import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;

public class AssignedRtUnitProcedureCollector implements IAssignedRtUnitProcedureCollector {

	@Override
	public List<AssignedRtUnitProcedureType> getAssignedRtUnitProceduresForOrder(final ProcessOrderItem order) {

		return getAssignedRtUPsForOrder(order, true);
	}

	/**
	 * The sort flag lets a caller keep the converter's order; the public method always passes
	 * true.
	 */
	private List<AssignedRtUnitProcedureType> getAssignedRtUPsForOrder(final ProcessOrderItem order,
			final boolean sort) {

		final IAssignedRtUnitProcedureConverter converter = ServiceFactory
				.getService(IAssignedRtUnitProcedureConverter.class);

		final List<AssignedRtUnitProcedureType> assignedRtUnitProcedures = converter.convert(order);

		if (sort) {
			// Sorts the converter's list in place, so it must be modifiable or Collections.sort
			// throws UnsupportedOperationException.
			Collections.sort(assignedRtUnitProcedures, AssignedRtUnitProcedureComparator.INSTANCE);
		}

		return assignedRtUnitProcedures;
	}
}
