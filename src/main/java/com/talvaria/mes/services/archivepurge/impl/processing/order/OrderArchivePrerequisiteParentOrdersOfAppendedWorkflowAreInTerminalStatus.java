/*
 * A prerequisite that stops a workflow from being processed while an order it is appended to is
 * still in a non-terminal status. It takes two identifier collections from the S88 append service.
 * If either collection is empty, the check passes at once. Otherwise it looks up the current state
 * of every parent order named in the first collection. It reports an expected error listing the
 * parents whose status is not terminal.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.State;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeFSMConstants;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderItemFSMConstants;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class OrderArchivePrerequisiteParentOrdersOfAppendedWorkflowAreInTerminalStatus 
		extends AbstractArchivePurgePrerequisite implements IOrderArchivePurgePrerequisite {

	@Override
	public void assertPrerequisiteFor(final ProcessOrderItem processOrderItem) throws MESException {
		
		final IS88OrderAppendService S88_ORDER_APPEND_SERVICE =
				ServiceFactory.getService(IS88OrderAppendService.class);
		// The service is looked up on each call. Only the first collection is used as parent order
		// identifiers; the second is only tested for emptiness.
		final Pair<Collection<String>, Collection<String>> appendedOrCompletePendingOrders = 
				S88_ORDER_APPEND_SERVICE.getIdentifiersOfAllOrdersWhereOrderIsAppended(processOrderItem);
		
		final Collection<String> appendedInMaster = appendedOrCompletePendingOrders.getFirst();
		final Collection<String> waitForCompletePending = appendedOrCompletePendingOrders.getSecond();
		
		// nothing to check if the workflow is not append pending
		final boolean isAppendPendingNow = !waitForCompletePending.isEmpty();
		if (isAppendPendingNow == false) {
			return;
		}
		
		// if there are no parent orders: workflow was never appended -> may be processed anyway
		final boolean isAppendedInAnyOrder = !appendedInMaster.isEmpty();
		if (isAppendedInAnyOrder == false) {
			return;
		}
		
		final List<String> parentOrderIdentifiersInNonTerminalStatus = new ArrayList<>();
		
		final Map<String, State> parentOrderCurrentStateMap = ProcessOrderItemFSMConstants.getOrderStatesForOrderNames(
				appendedInMaster);
		
		for (final Map.Entry<String, State> parentOrderCurrentState : 
				parentOrderCurrentStateMap.entrySet()) {
			
			final String parentOrderIdentifier = parentOrderCurrentState.getKey();
			final State currentState = parentOrderCurrentState.getValue();
			
			if (ArchivePurgeFSMConstants.isStatusTerminal(currentState) == false) {
				
				parentOrderIdentifiersInNonTerminalStatus.add(parentOrderIdentifier);
				
				// Collecting stops once 11 identifiers are held, so the remaining parent states
				// are not examined. The message builder below is given a limit of 10.
				if (parentOrderIdentifiersInNonTerminalStatus.size() > 10) {
					break;
				}
			}
		}
		
		if (parentOrderIdentifiersInNonTerminalStatus.isEmpty() == false) {
			final String orderIdentifiers = StringUtilsEx.buildCommaSeparatedListForUI(
					parentOrderIdentifiersInNonTerminalStatus, 
					10);
			// The expected error carries the comma-separated identifiers, so the user sees which
			// parent orders block processing.
			reportExpectedError("ArchiveOrder_ParentOrdersOfWorkflowNotInTerminalStatus_ErrorMsg", orderIdentifiers); //$NON-NLS-1$
		}
	}
}
