/*
 * Purges a process order in three phases: the purge service first records every object belonging
 * to the order in a purge log, then deletes them using that log, then cleans the log. The
 * prerequisites, named by simple class name in a fixed list, are handed to the superclass as its
 * defaults. Each phase reports a progress message keyed by the order identifier. A failed run
 * reports its error message before the superclass finishes its after-processing.
 */
package com.talvaria.mes.services.archivepurge.impl.processing.order;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeEventType;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeUIListener;
import com.talvaria.mes.services.archivepurge.ifc.processing.event.IArchivePurgeProcessingResult;
import com.talvaria.mes.services.archivepurge.ifc.purge.IPurgeService;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeException;

import java.util.List;

/**
 * Purge a ProcessOrder.
 * 
 */
public class OrderPurgeProcessor extends OrderAbstractArchivePurgeProcessor {

    /**
     * The bean names are the prerequisites' simple class names, so renaming one of those classes
     * changes the name used here. The status and export checks come first in the list.
     */
    private static final List<String> PREREQUISITES_BEAN_NAMES = CollectionUtility.createUnmodifiableListWithElements(
            OrderPurgePrerequisiteOrderStatus.class.getSimpleName(),
            OrderPurgePrerequisiteOrderExported.class.getSimpleName(),
            OrderPurgePrerequisiteParentOrdersOfAppendedWorkflowAlreadyPurged.class.getSimpleName(),
            OrderPurgePrerequisiteNoS88EquipmentBound.class.getSimpleName(),
            OrderPurgePrerequisiteNoS88EquipmentWithGxPContext.class.getSimpleName(),
            OrderPurgePrerequisiteNoIdentifiedSublots.class.getSimpleName());

    /** The purge Service used */
    protected static final IPurgeService PURGE_SVC = ServiceFactory.getService(IPurgeService.class);

    /**
     * @param thePOI
     * @param uiListener
     */
    public OrderPurgeProcessor(final ProcessOrderItem thePOI, final IArchivePurgeUIListener uiListener) {
        super(thePOI, uiListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final ArchivePurgeEventType getEventType() {
        return ArchivePurgeEventType.PURGE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void beforeProcessing() throws MESException {
        // The preparing message is reported before the superclass's own preparation runs.
        reportProgressMessage("PurgeOrder_Preparing_Msg", getOrderIdentifier());
        super.beforeProcessing();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected List<String> getDefaultPrerequisiteBeanNames() {
        return PREREQUISITES_BEAN_NAMES;
    }

    /**
     * Business Method: The order is purged.
     */
    @Override
    public void processObject() throws PurgeException {
        // The order of these calls matters: purge reads the log that preparePurge fills, and a
        // PurgeException from purge skips cleaning the log and the success message.
        preparePurge();

        purge();

        cleanPurgeLog();

        reportProgressMessage("PurgeOrder_Success_Msg", getOrderIdentifier());
    }

    /**
     * Preparing Phase: 1. Gather all objects to be purged in the purge log
     */
    protected void preparePurge() {
        reportProgressMessage("PurgeOrder_CollectingObjectsToPurge_Msg", getOrderIdentifier());
        // Each phase passes both the order identifier and the processing type to the purge
        // service.
        PURGE_SVC.preparePurgeProcessOrder(getOrderIdentifier(), getS88ProcessingType());
    }

    /**
     * Purging Phase: 2. purge all the objects using the purge log
     * 
     * @throws PurgeException
     */
    protected void purge() throws PurgeException {
        reportProgressMessage("PurgeOrder_InProgress_Msg", getOrderIdentifier());
        PURGE_SVC.purgeProcessOrder(getOrderIdentifier(), getS88ProcessingType());
    }

    /**
     * Postprocessing Phase: 3. clean the purge log
     */
    protected void cleanPurgeLog() {
        reportProgressMessage("PurgeOrder_Postprocessing_Msg", getOrderIdentifier());
        PURGE_SVC.cleanPurgeLogForProcessOrder(getOrderIdentifier(), getS88ProcessingType());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void markObjectAsSuccessfullyProcessed() {
        // Don't do anything since the object doesn't exist after purging
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void afterProcessing(final IArchivePurgeProcessingResult processingResult) {
        // On failure, the result's error message is reported with the order identifier before the
        // superclass handles the result. On success nothing is reported here, because
        // processObject already reported it.
        if (processingResult.hasProcessingFailed()) {
            reportProgressMessage("PurgeOrder_Failure_Msg", getOrderIdentifier(), processingResult.getErrorMessage());
        }

        super.afterProcessing(processingResult);
    }
}
