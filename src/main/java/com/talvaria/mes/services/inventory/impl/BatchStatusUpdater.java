package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.functional.ITimeService;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionMethodTimeContainer;
import com.talvaria.mes.commons.base.ifc.jmx.transition.TransitionServerMethods;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.TimeMeasurementUtility;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongExpiryDateException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongReleaseStatusException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESWrongRetestDateException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Updates the status of batches, based on expiry date and retest date.
 */
public class BatchStatusUpdater
{
    private static final Log LOGGER = LogFactory.getLog(BatchStatusUpdater.class);
    private static final MessageFormat LOG_MSG = new MessageFormat("Could not process batch <{0}> because of the following error: {1}");

    /**
     * Supplies candidate keys only. Each batch is checked again in process, so a returned key may
     * still be skipped.
     */
    private IBatchStatusUpdateQuery batchStatusUpdateQuery;
    private IBatchService batchService;

    /**
     * Creates a new instance of this class.
     * 
     * @param pBatchStatusUpdateQuery The pBatchStatusUpdateQuery for determining which Batches should be processed.
     */
    public BatchStatusUpdater(final IBatchStatusUpdateQuery pBatchStatusUpdateQuery)
    {
        batchStatusUpdateQuery = pBatchStatusUpdateQuery;
        batchService = ServiceFactory.getService(IBatchService.class);
    }

    /**
     * Will find the batches which has to be processed and process them.
     * 
     * @return The processed {@link Batch}es.
     */
    public List<Batch> processBatches()
    {
        final Collection<Long> batchKeys = batchStatusUpdateQuery.execute();
        final List<Batch> updatedBatches = new ArrayList<Batch>();
        // Batches that were skipped or failed are left out of the result.
        for (final Long key : batchKeys)
        {
            final Batch batch = loadAndProcessBatch(key);
            if (batch != null)
            {
                updatedBatches.add(batch);
            }
        }
        return updatedBatches;
    }

    /**
     * Will find the batches which has to be processed and process them.
     * This method does not return the processed batches, thus it is a bit more resource friendly.
     * 
     * @return The number of processed batches.
     */
    public int process()
    {
        final Collection<Long> batchKeys = batchStatusUpdateQuery.execute();

        // Only applied transitions are counted; skipped and failed batches are not.
        int batchesProcessed = 0;
        for (final Long key : batchKeys)
        {
            final Batch batch = loadAndProcessBatch(key);
            if (batch != null)
            {
                batchesProcessed++;
            }
        }
        return batchesProcessed;
    }

    /**
     * Loads a batch with given key and invoke in {@link #process}.
     * 
     * @param key the Key
     * @return The processed {@link Batch} or <code>null</code>, if it was not processed or any error has occurred.
     */
    protected Batch loadAndProcessBatch(final Long key)
    {
        final Batch batch = PCContext.getFunctions().getBatchByKey(key);
        // Timing starts before processing so the measured time covers the whole transition.
        final TimeMeasurementUtility timeMeasurementUtility = new TimeMeasurementUtility();
        try
        {
            final boolean batchWasProcessed = process(batch);

            // A batch that needs no transition records no processing time.
            if (!batchWasProcessed)
            {
                return null;
            }
            else
            {
                TransitionMethodTimeContainer.addProcessingTime(TransitionServerMethods.UPDATE_BATCH_STATUS.getMethodName(),
                                                                (long)timeMeasurementUtility.deltaAsMilliSeconds());
            }
        }
        catch (final Exception e)
        {
            // The failure is timed, counted and swallowed, so one bad batch does not stop the
            // remaining keys from being processed.
            TransitionMethodTimeContainer.addProcessingTime(TransitionServerMethods.UPDATE_BATCH_STATUS.getMethodName(),
                                                            (long)timeMeasurementUtility.deltaAsMilliSeconds());
            TransitionMethodTimeContainer.incrementNumberOfFailedUpdates(TransitionServerMethods.UPDATE_BATCH_STATUS.getMethodName(),
                                                                         LOG_MSG.format(new Object[] { batch, e.getLocalizedMessage() }),
                                                                         e);

            return null;
        }

        return batch;
    }

    /**
     * Error handling.
     * 
     * @param pMsg Error messages.
     * @param e The MES-Exception.
     */
    protected void error(final String pMsg,
                         final MESException e)
    {
        LOGGER.error(pMsg, e);
    }

    /**
     * Check expired and if necessary trigger transition on batch.
     * 
     * @param batch The Batch.
     * @return true, if processed.
     * @throws MESWrongExpiryDateException resulting from executing the Transition.
     * @throws MESWrongRetestDateException resulting from executing the Transition.
     * @throws MESWrongReleaseStatusException resulting from executing the Transition.
     */
    protected boolean process(final Batch batch)
        throws MESWrongExpiryDateException,
            MESWrongRetestDateException,
            MESWrongReleaseStatusException
    {
        // A passed expiry date takes precedence over a passed retest date. With no expiry date, a
        // missing retest date selects the no-dates property. Example: an expiry date of tomorrow
        // and a retest date of yesterday give retestDateExpired. An expiry date of yesterday gives
        // expiryDateExpired whatever the retest date is.
        final Time expirationTime = batch.getExpirationTime();
        final Time retestDate = batchService.getBatchRetestDate(batch);
        final ITimeService timeService = ServiceFactory.getService(ITimeService.class);
        // Stays null when no rule matches, or when the current state defines no usable transition
        // for the matched property.
        String transitionName = null;
        if (expirationTime == null)
        {
            if (retestDate == null)
            {
                transitionName = getTransitionNameForExpiration(batch, "bq.expiration.noRetestNoExpiryDate");
            }
            else if (timeService.isBatchExpired(retestDate))
            {
                transitionName = getTransitionNameForExpiration(batch, "bq.expiration.retestDateExpired");
            }
        }
        else if (timeService.isBatchExpired(expirationTime))
        {
            transitionName = getTransitionNameForExpiration(batch, "bq.expiration.expiryDateExpired");
        }
        else if (retestDate != null && timeService.isBatchExpired(retestDate))
        {
            transitionName = getTransitionNameForExpiration(batch, "bq.expiration.retestDateExpired");
        }

        // The batch is left untouched and is not counted.
        if (transitionName == null)
        {
            return false;
        }

        if (LOGGER.isInfoEnabled())
        {
            LOGGER.info("BatchStatusUpdater: processing batch <" + batch.getName() + ">");
        }

        // The dates passed here are the same ones used for the decision above.
        batchService.applyQualityStatusTransitionWithTxContext2(batch, transitionName, expirationTime, retestDate, null);
        return true;
    }

    /**
     * Returns the transition name stored under the given semantic property of the batch's
     * BatchQuality state. Returns null if the property is absent or its value is empty.
     */
    private String getTransitionNameForExpiration(final Batch batch,
                                                  final String propertyName)
    {
        if (FSMHelper.getSemanticProperty(batch, "BatchQuality", propertyName) != null)
        {
            final String result = (String)FSMHelper.getSemanticPropertyValue(batch,
                                                                             "BatchQuality",
                                                                             propertyName);
            if (!result.isEmpty())
            {
                return result;
            }
        }

        return null;
    }
}
