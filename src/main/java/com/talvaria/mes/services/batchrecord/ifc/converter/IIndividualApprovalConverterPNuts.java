package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.commons.ifc.transitionhistory.ITransitionHistoryEntry;
import com.talvaria.mes.services.s88.ifc.library.BuildingBlockStatusHistoryEntry;

import org.mesa.xml.b2MMLV0600.IndividualApprovalType;

/**
 * Interface definition for a converter for the individual approvals of the 
 * production record.
 *
 */
public interface IIndividualApprovalConverterPNuts extends IDataConverterPNuts
{
	/**
	 * Gets the transition step value for the transition between the two given
	 * status names.
	 * 
	 * @param individualApprovalType  The individual approval type
	 * @param fromState               The name of the status the transition starts from
	 * @param toState                 The name of the status the transition leads to
	 * 
	 * @return The StatusTransitionStep value
	 */
	public Response getTransitionStepValue(IndividualApprovalType individualApprovalType, 
	        								 String fromState, 
	        								 String toState);
	
	/**
	 * Converts the given transition history entry to the corresponding B2MML 
	 * entity IndividualApprovalType.
	 * 
	 * @param transitionHistoryEntry The transition history entry to be converted
	 * 
	 * @return The corresponding B2MML entity
	 */
	public Response convert(ITransitionHistoryEntry transitionHistoryEntry);
	
	/**
	 * Converts the given BuildingBlockStateHistoryEntry to the corresponding 
	 * B2MML entity IndividualApprovalType.
	 * 
	 * @param bbStateHistoryEntry 	The state history entry to be converted
	 *
	 * @return The corresponding B2MML entity
	 */
	public Response convert(BuildingBlockStatusHistoryEntry bbStateHistoryEntry);
}
