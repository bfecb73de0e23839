package com.talvaria.mes.services.archivepurge.ifc.purge;

import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

/**
 * Per order, the log entries are prepared, purged and cleaned. purgeAllReadyItems works across
 * orders and handles at most maximum ready items per run.
 */
public interface IPurgeService extends IMESService {
    /**
     * PurgeException passes this catalog name together with its message code, so renaming it
     * breaks the lookup of existing purge messages.
     */
    public static final String MSGCAT = "srv_archivepurge";

    /**
     * Prepare the process order for purging.
     * 
     * @param processOrderIdentifier
     *            identifies the order.
     * @param orderProcessingType
     *            order processing type.
     */
    public abstract void preparePurgeProcessOrder(final String processOrderIdentifier, final S88ProcessingType orderProcessingType);

    /**
     * Purges the order.
     * 
     * @param orderIdentifier
     *            is the order identifier.
     * @param orderProcessingType
     *            order processing type.
     * @throws PurgeException
     *             if the purge fails.
     */
    public abstract void purgeProcessOrder(final String orderIdentifier, final S88ProcessingType orderProcessingType) throws PurgeException;

    /**
     * Delete all purge log entries for the given processOrder.
     * 
     * @param processOrderIdentifier
     *            identifies the order.
     * @param orderProcessingType
     *            order processing type.
     */
    public abstract void cleanPurgeLogForProcessOrder(final String processOrderIdentifier,
                                                      final S88ProcessingType orderProcessingType);

    /**
     * Deletes old purged entries.
     * 
     * @param retentionDuration
     *            - defines the time where the purge record will still be kept.
     */
    public abstract void cleanAllPurgeLog(final int retentionDuration);

    /**
     * Purges the given number of ready items from the purge log.
     * 
     * @param maximum
     *            - determines the number of items to purge in one run.
     * @throws PurgeException
     *             if the purge fails.
     */
    public abstract void purgeAllReadyItems(final int maximum) throws PurgeException;
}
