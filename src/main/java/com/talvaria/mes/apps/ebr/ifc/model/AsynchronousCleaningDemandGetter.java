package com.talvaria.mes.apps.ebr.ifc.model;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs cleaning demand retrievals for entry models on a fixed pool of worker threads. With
 * preventMultipleGet set, it skips models already queued.
 */
public class AsynchronousCleaningDemandGetter {
    /** The Constant LOGGER. */
    private static final Log LOGGER = LogFactory.getLog(AsynchronousCleaningDemandGetter.class);

    /**
     * At most five retrievals run at once; further requests wait in the executor's queue.
     */
    private static final int THREAD_POOL_SIZE = 5;

    /** The executor service that handles the queued request */
    private ExecutorService executorService = null;

    /** The Boolean that determines if queued request are filtered to prevent duplicates */
    private boolean preventMultipleGet = false;

    /** The cache that filters queued requests based on their equality */
    private Set<CampaignWeighingMaterialFastBeanModel> queueRequestCache = null;

    /**
     * Default constructor.
     */
    public AsynchronousCleaningDemandGetter() {
        // Create a threaded executor service
        executorService = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        // A concurrent set is used because queueing and stop() can happen on different threads.
        // Duplicate filtering relies on the model's equals and hashCode.
        queueRequestCache = Collections.newSetFromMap(new ConcurrentHashMap<CampaignWeighingMaterialFastBeanModel, Boolean>());
    }

    /**
     * Builds the updater object that will retrieve the cleaning demand from the server
     *
     * @param osiEntryModel the current entry model to be updated
     */
    public void queueGetCleaningDemand(final CampaignWeighingMaterialFastBeanModel osiEntryModel) {
        // Queue the request unless duplicates are prevented and it is already queued
        if (!preventMultipleGet || !queueRequestCache.contains(osiEntryModel)) {
            // Must not be called after stop(): a shut-down executor rejects new tasks with
            // RejectedExecutionException.
            executorService.submit(new CleaningDemandUpdater(osiEntryModel));
            // Models are recorded even while filtering is off, and are removed only by stop().
            // Turning the flag on later therefore also skips models queued earlier.
            queueRequestCache.add(osiEntryModel);
        }
    }

    /**
     * Stop the asynchronous cleaning demand getter
     */
    public synchronized void stop() {
        LOGGER.info("stop() called.");

        // Shutdown the executor service if it still exist
        if (executorService != null && !executorService.isShutdown()) {
            // shutdown() lets already queued retrievals finish without interrupting them. The
            // executor is never recreated, so a stopped instance cannot be restarted.
            executorService.shutdown();
        }

        // Clear the content of the cache
        queueRequestCache.clear();
    }

    /**
     * Determines if queued request are filtered to prevent duplicates
     *
     * @return the Filter Duplicate flag
     */
    public boolean isPreventMultipleGet() {
        return preventMultipleGet;
    }

    /**
     * Allow the caller to set the Filter Duplicate flag
     *
     * @param preventMultipleGet boolean flag
     */
    public void setPreventMultipleGet(boolean preventMultipleGet) {
        this.preventMultipleGet = preventMultipleGet;
    }

    /**
     * Returns a flag if the asynchronous cleaning demand getter is running or not. Takes into account if Executor
     * exist and not shutdown.
     *
     * @return the Running flag
     */
    public synchronized boolean isRunning() {
        // Returns false after stop() even while queued retrievals are still finishing.
        return executorService != null && !executorService.isShutdown();
    }

    /**
     * Instances of implementaions of this class will retrieve the cleaning demand asynchronously
     */
    static class CleaningDemandUpdater implements Runnable {

        /** Time the thread will sleep after processing a request in ms */
        private static final long THREAD_SLEEP_TIME = 0;

        /** The BeanModel to be updated */
        private CampaignWeighingMaterialFastBeanModel entryModel = null;

        /**
         * Default constructor
         * @param osiEntryModel the current entry model to be updated
         */
        public CleaningDemandUpdater(CampaignWeighingMaterialFastBeanModel osiEntryModel) {
            this.entryModel = osiEntryModel;
        }

        @Override
        public void run() {
            // Perform the retrieval directly on the entry model
            entryModel.getCleaningDemandInternal();

            try {
                // With THREAD_SLEEP_TIME at 0 there is no pause; raising it throttles each worker
                // after every request.
                Thread.sleep(THREAD_SLEEP_TIME);
            } catch (InterruptedException e) {
                // Restoring the flag lets the executor see the interrupt, for example during
                // shutdownNow().
                LOGGER.error("CleaningDemandUpdater interrupted", e);
                // Restore the interrupt flag
                Thread.currentThread().interrupt();
            }
        }
    }
}
