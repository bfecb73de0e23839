/*
 * Requires a successful export before purging, but only for orders that need one. An order needs
 * one when its status does not permit purging without export and it is production relevant. If an
 * export is needed and none has succeeded, an expected error names the order by its localized
 * display type.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.OrderDisplayObjectTypeHelper;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;
import com.talvaria.mes.services.commons.ifc.order.ProcessOrderHelper;

/**
 * ExportState Prerequisite for deleting the order.
 * 
 */
public class OrderPurgePrerequisiteOrderExported extends AbstractArchivePurgePrerequisite implements
        IOrderArchivePurgePrerequisite {

    /**
     * {@inheritDoc}
     */
    @Override
    public void assertPrerequisiteFor(final ProcessOrderItem poi) throws MESException {
        // The && short-circuits, so production relevance and its processing-type lookup are
        // evaluated only when the status does not already allow purging without export.
        final boolean orderExportNeeded = !OrderPurgePrerequisiteOrderStatus
                .doesOrderStatusAllowPurgingWithoutExport(poi) && isOrderProductionRelevant(poi);
        if (orderExportNeeded && !OrderAbstractArchivePurgeProcessor.hasOrderBeenExportedSuccessfully(poi)) {
            final ArchivePurgeDisplayObjectType dot = OrderDisplayObjectTypeHelper.getOrderDisplayObjectType(poi);
            final String descriptiveObjectName = dot.getLocalizedRepresentation();
            reportExpectedError("PurgeOrder_ExportRequiredBeforePurge_ErrorMsg", descriptiveObjectName);
        }
    }

    /**
     * Check if the order is production relevant (for export requirement)
     * 
     * @param poi
     * @return boolean
     */
    protected boolean isOrderProductionRelevant(final ProcessOrderItem poi) {
        // Batch orders always count as production relevant, and workflow orders defer to the
        // workflow's own flag. Any other processing type fails with a runtime exception instead of
        // returning a value.
        switch (OrderAbstractArchivePurgeProcessor.getS88ProcessingType(poi)) {
            case BATCH:
                return true;
            case WORKFLOW:
                return ProcessOrderHelper.isWorkflowProductionRelevant(poi);
            default:
                throw new MESRuntimeException("unknown processing type");
            }
    }
}
