package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.IOrderArchivePurgePrerequisite;
import com.talvaria.mes.services.archivepurge.ifc.processing.order.OrderDisplayObjectTypeHelper;
import com.talvaria.mes.services.archivepurge.impl.processing.AbstractArchivePurgePrerequisite;

/**
 * OrderStatus Prerequisite for deleting the order.
 * 
 */

public class OrderPurgePrerequisiteOrderStatus extends AbstractArchivePurgePrerequisite implements
        IOrderArchivePurgePrerequisite {

    /**
     * {@inheritDoc}
     */
    @Override
    public void assertPrerequisiteFor(final ProcessOrderItem poi) throws MESException {
        // Only the status is checked here. Whether a required export actually happened is checked
        // by OrderPurgePrerequisiteOrderExported.
        if (!doesOrderStatusAllowPurging(poi)) {
            final ArchivePurgeDisplayObjectType dot = OrderDisplayObjectTypeHelper.getOrderDisplayObjectType(poi);
            final String descriptiveObjectName = dot.getLocalizedRepresentation();
            reportExpectedError("PurgeOrder_WrongFSMStatus_ErrorMsg", descriptiveObjectName);
        }
    }

    /**
     * Purging can be done without export OR by an export, so check both conditions.
     * 
     * @param poi
     * @return If the orderStatus Allows ... purging.
     */
    private static boolean doesOrderStatusAllowPurging(final ProcessOrderItem poi) {
        // The status must either allow purging without export or allow exporting for archive. The
        // second case relies on the export check to require the export itself.
        return doesOrderStatusAllowPurgingWithoutExport(poi)
                || OrderArchivePrerequisiteOrderStatus.doesOrderStatusAllowExportingForArchive(poi);
    }

    /**
     * Purging can be done without export.
     * 
     * @param poi
     * @return If the orderStatus Allows ... purging (without export which imply archiving).
     */
    static boolean doesOrderStatusAllowPurgingWithoutExport(final ProcessOrderItem poi) {
        // This is package-private and static so OrderPurgePrerequisiteOrderExported can reuse the
        // same rule. It reads the semantic property from the "orderStatus" state.
        final boolean allowPurgeWithoutExport = FSMHelper.hasSemanticProperty(poi, "orderStatus",
                "archivePurge.allow.PurgeWithoutExport");
        return allowPurgeWithoutExport;
    }
}
