package com.talvaria.mes.services.batchrecord.ifc.collector;

import com.datasweep.compatibility.client.ProcessOrderItem;

import java.util.List;

import org.mesa.xml.b2MMLV0600AllExtensions.AssignedRtUnitProcedureType;

/**
 * Service interface for collecting all assigned rt unit procedures.
 */
public interface IAssignedRtUnitProcedureCollector extends IDataCollector {

	/**
	 * Gets all assigned rt unit procedures for an order.
	 * @param processOrder
	 * @return
	 */
	List<AssignedRtUnitProcedureType> getAssignedRtUnitProceduresForOrder(final ProcessOrderItem processOrder);
	
}
