/*
 * Blocks purging of a batch order or workflow while other orders still append it as a workflow.
 * The check passes only when the append service returns no parent identifiers. A non-empty result
 * becomes an expected error naming this order and those parents.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;
import com.talvaria.mes.services.s88.ifc.IS88OrderAppendService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Prerequisite that checks that all parent orders appending this workflow are already purged.
 * 
 */
public class OrderPurgePrerequisiteParentOrdersOfAppendedWorkflowAlreadyPurged extends
        AbstractArchivePurgePrerequisite implements IOrderArchivePurgePrerequisite {

    /**
     * {@inheritDoc}
     */
    @Override
    public void assertPrerequisiteFor(final ProcessOrderItem normalBatchOrWInstanceWorkflowOrder) throws MESException {
        // Only the first element of the service's result is used; it holds the identifiers of the
        // orders that append this one.
        final Collection<String> namesOfParentOrdersThatAppendWorkflowToThisProcessOrder = ServiceFactory
                .getService(IS88OrderAppendService.class).getIdentifiersOfAllOrdersWhereOrderIsAppended(
                        normalBatchOrWInstanceWorkflowOrder).getFirst();

        if (!namesOfParentOrdersThatAppendWorkflowToThisProcessOrder.isEmpty()) {
            // Display 10 parent orders
            final String orderNames = StringUtilsEx.buildCommaSeparatedListForUI(new ArrayList<String>(
                    namesOfParentOrdersThatAppendWorkflowToThisProcessOrder), 10);
            reportExpectedError("PurgeOrder_ParentOrdersOfWorkflowNotPurged_ErrorMsg",
                    normalBatchOrWInstanceWorkflowOrder.getName(), orderNames);
        }
    }
}
