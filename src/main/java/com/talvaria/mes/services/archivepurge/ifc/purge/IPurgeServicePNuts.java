package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * Public interface of PurgeService.
 */
public interface IPurgeServicePNuts extends IMESServicePNuts {

    /**
     * Deletes old purged entries.
     * 
     * @param retentionDuration
     *            - defines the time where the purge record will still be kept.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response cleanAllPurgeLog(final int retentionDuration);

    /**
     * Delete all purge log entries for the given processOrder.
     * 
     * @param processOrderIdentifier
     *            identifies the order.
     * @param orderProcessingType
     *            order processing type.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response cleanPurgeLogForProcessOrder(final String processOrderIdentifier,
                                          final S88ProcessingType orderProcessingType);

    /**
     * Prepare the process order for purging.
     * 
     * @param processOrderIdentifier
     *            identifies the order.
     * @param orderProcessingType
     *            order processing type.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response preparePurgeProcessOrder(final String processOrderIdentifier, final S88ProcessingType orderProcessingType);

    /**
     * Purges all ready items.
     * 
     * @param maximum
     *            - determines the number of items to purge in one run.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response purgeAllReadyItems(final int maximum);

    /**
     * Purges the order.
     * 
     * @param orderIdentifier
     *            the order identifier.
     * @param orderProcessingType
     *            the processing type.
     * @return Response. If successful, will return nothing, just an empty response.
     */
    Response purgeProcessOrder(final String orderIdentifier, final S88ProcessingType orderProcessingType);
}
