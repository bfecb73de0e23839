package com.talvaria.mes.services.archivepurge.ifc.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * Provides helper methods for the display object type of an order.
 */
public class OrderDisplayObjectTypeHelper {

    /**
     * Gets the ArchivePurgeDisplayObjectType for an order.
     * 
     * @param poi
     *            The order.
     * @return The corresponding ArchivePurgeDisplayObjectType.
     */
    public static ArchivePurgeDisplayObjectType getOrderDisplayObjectType(final ProcessOrderItem poi) {
        // The processing type stored on the order is converted by name to an S88ProcessingType,
        // and that type is then mapped to its display object type.
        return ArchivePurgeDisplayObjectType.getEnumForOrderProcessingType(S88ProcessingType.valueOf(MESNamedUDAProcessOrderItem
                .getProcessingType(poi)));
    }

    /**
     * Returns the configured export directory of the given display object type.
     * 
     * @param displayObjectType
     *            the display object type.
     * @return the configured export directory.
     */
    public static String buildExportDirectoryPath(final ArchivePurgeDisplayObjectType displayObjectType) {
        // The path is whatever the display object type has configured. No order-specific part is
        // added here.
        return displayObjectType.getConfiguredExportDirectory();
    }
}
