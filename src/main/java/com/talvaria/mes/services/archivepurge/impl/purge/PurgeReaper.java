/*
 * Deletes the database rows recorded in purge logs: it loads every purge log not yet marked
 * PURGED, ordered by sequence number and optionally narrowed to one root object type and
 * identifier. Logs that have a statement are gathered into chunks of up to maxChunkSize, and each
 * chunk's SQL runs in one transaction through ReaperInTransaction. The chunk list is instance
 * state shared across calls to schedulePurgeLogItemForPurge, so a final call with null is needed
 * to flush what remains. A chunk failing with a PnutsException is retried item by item, and a
 * single failing item is marked ERROR. After each flush the thread pauses for the throttle time,
 * and if any chunk failed, purge ends with a PurgeException.
 */
package com.talvaria.mes.services.archivepurge.impl.purge;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLog;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLogFilter;
import com.talvaria.mes.services.archivepurge.ifc.purge.IPurgeReaper;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeException;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

import pnuts.lang.PnutsException;

public class PurgeReaper implements IPurgeReaper
{
   private static final Log LOGGER = LogFactory.getLog(PurgeReaper.class);
   /**
    * Pause applied after each chunk flush; zero or a negative value means no pause at all.
    */
   private final long throttlePauseBetweenDeletesInMillis;

   /**
    * Optional filter on root object type; null means logs of all types are processed.
    */
   private final IMESChoiceElement objectType;
   private final String rootObjectIdentifier;

   /**
    * Pending items for the next transaction, filled by schedulePurgeLogItemForPurge and cleared
    * after each flush.
    */
   private final List<IMESPurgeLog> chunk = new ArrayList<>();
   /**
    * Flush threshold compared with >=, so with 100 the 100th added item triggers a transaction;
    * zero or less makes every call flush.
    */
   private final long maxChunkSize;

   public PurgeReaper(final IMESChoiceElement objType, final String objId, final long theMaxChunkSize,
         final long throttleMillisecondsBetweenDeletes)
   {
      // A null type is allowed and means no type filter, so only non-null values are checked
      // against the choice list.
      if (objType != null)
      {
         ArchivePurgeDisplayObjectType.checkBelongsChoiceList(objType);
      }
      this.objectType = objType;
      this.rootObjectIdentifier = objId;
      this.maxChunkSize = theMaxChunkSize;
      this.throttlePauseBetweenDeletesInMillis = throttleMillisecondsBetweenDeletes;
   }

   /**
    * Unfiltered variant: processes ready purge logs of every type and identifier.
    */
   public PurgeReaper(final long theMaxChunkSize, final long throttleMillisecondsBetweenDeletes)
   {
      this(null, null, theMaxChunkSize, throttleMillisecondsBetweenDeletes);
   }

   public long getThrottlePauseBetweenDeletesInMilliseconds()
   {
      return this.throttlePauseBetweenDeletesInMillis;
   }

   public List<IMESPurgeLog> purge() throws PurgeException
   {
      // Loaded before the timer starts so that the number of logs can appear in the timing label.
      final List<IMESPurgeLog> purgeLogsReady = getReadyPurgeLogs();
      boolean success = true;

      try (final AutoTimeMeasurementUtility autoLoggingUtil = new AutoTimeMeasurementUtility(
            "purge: " + rootObjectIdentifier + " nodes: " + purgeLogsReady.size(), LOGGER,
            Level.DEBUG, TimeUnit.MILLISECONDS))
      {
         for (final IMESPurgeLog purgeLogItem : purgeLogsReady)
         {
            // The call comes before the && so every item is still scheduled after an earlier
            // failure.
            success = schedulePurgeLogItemForPurge(purgeLogItem) && success;
         }

         // flush the remaining chunk
         success = schedulePurgeLogItemForPurge(null) && success;
      }

      // Errors are raised only after all items were attempted, and the exception carries the whole
      // loaded list, including logs that were purged.
      if (!success)
      {
         handleError(purgeLogsReady);
      }

      return purgeLogsReady;
   }

   /**
    * Package-private hook whose throw is what makes purge end with a PurgeException.
    */
   void handleError(final List<IMESPurgeLog> purgeLogsReady) throws PurgeException
   {
      throw new PurgeException(purgeLogsReady);
   }

   /**
    * Selects logs whose status is not PURGED, so ERROR items from earlier runs are picked again,
    * in ascending sequence order; an empty or null identifier adds no identifier filter.
    */
   protected List<IMESPurgeLog> getReadyPurgeLogs()
   {
      try (final AutoTimeMeasurementUtility autoLoggingUtil = new AutoTimeMeasurementUtility(
            "getReadyPurgeLogs: " + this.rootObjectIdentifier, LOGGER, Level.DEBUG,
            TimeUnit.MILLISECONDS))
      {
         try
         {
            final IMESPurgeLogFilter filter = ObjectFactory.getInstance().createObject(IMESPurgeLogFilter.class);
            filter.forStatusNotEqualTo(PurgeStatus.PURGED.longValue());
            filter.addOrderBySequenceNumberAsc();

            if (this.objectType != null)
            {
               filter.forRootObjectTypeEqualTo(this.objectType.getValue());
            }

            if (StringUtils.isNotEmpty(this.rootObjectIdentifier))
            {
               filter.forRootObjectIdentifierEqualTo(this.rootObjectIdentifier);
            }

            return filter.getFilteredObjects();
         }
         catch (final DatasweepException e)
         {
            String message = "Could not determine ready purge logs because: " + e.getMessage();
            LOGGER.error(message, e);
            // Datasweep failures are rethrown unchecked, so purge stops before any deletion
            // happens.
            throw new MESRuntimeException(message, e);
         }
      }
   }

   /**
    * Null marks the end: it adds nothing and forces a flush even below maxChunkSize. Items with an
    * empty or null statement are skipped and never marked. Returns the flushed chunk's result, or
    * true when nothing was flushed. With maxChunkSize 2 and items A, B, C: A waits, B flushes A
    * and B, C waits, and the null call flushes C.
    */
   protected boolean schedulePurgeLogItemForPurge(final IMESPurgeLog purgeLogItem)
   {
      boolean success = true;
      final boolean lastItem = purgeLogItem == null;
      if (!lastItem && StringUtils.isNotEmpty(purgeLogItem.getStatement()))
      {
         this.chunk.add(purgeLogItem);
      }

      final int chunkSize = this.chunk.size();
      if (chunkSize >= this.maxChunkSize || lastItem)
      {
         success = purgeChunkInTransaction(this.chunk);
         // Cleared whether or not the chunk succeeded, so the same items are not sent again in the
         // next flush.
         this.chunk.clear();
         // The pause follows every flush, including the final one and one whose chunk was empty.
         throttleByPausingBetweenDeletes();
      }
      return success;
   }

   /**
    * Each item gets its own transaction; all items are tried even after a failure, and the result
    * is false if any of them failed.
    */
   private boolean retryChunkWithSingleItemInTransaction(final List<IMESPurgeLog> purgeLogItems)
   {
      boolean success = true;
      for (final IMESPurgeLog purgeLogItem : purgeLogItems)
      {
         success = purgeChunkInTransaction(Collections.singletonList(purgeLogItem)) && success;
      }
      return success;
   }

   /**
    * Marks the log ERROR and saves it; a failed save is only logged, so the next ready-logs query
    * can still select this item.
    */
   protected void handleErrorInPurgeTransaction(final IMESPurgeLog purgeLog, final Exception exceptionFromPurge)
   {
      LOGGER.error("Error occured during purge of: " + purgeLog + ". Exception was: " + exceptionFromPurge);
      purgeLog.setStatusAsEnum(PurgeStatus.ERROR);
      try
      {
         purgeLog.saveWithDefaults();
      }
      catch (DatasweepException e)
      {
         // simply log
         LOGGER.error("Failed to record purge error: " + purgeLog + ". Exception was:" + e.getMessage(), e);
      }
   }

   protected boolean purgeChunkInTransaction(final List<IMESPurgeLog> purgeLogItems)
   {
      // An empty chunk occurs on the final flush when the item count is a multiple of
      // maxChunkSize, e.g. 4 items with size 2 flush at 2 and 4, leaving nothing for the null
      // call.
      if (purgeLogItems.isEmpty())
      {
         return true;
      }

      // Statements are read here in list order so that index i of the array matches item i of the
      // list in ReaperInTransaction.
      final String[] sqlStatements = prepareSQLStatements(purgeLogItems);
      try
      {
         performPurgeTransaction(purgeLogItems, sqlStatements);
         return true;
      }
      catch (final Exception e)
      {
         // Catches every exception from the transaction, including those thrown while saving the
         // PURGED statuses.
         return handleExceptionDuringPurgeChunkInTransaction(purgeLogItems, e);
      }
   }

   private String[] prepareSQLStatements(final List<IMESPurgeLog> purgeLogItems)
   {
      final String[] sqlStatements = new String[purgeLogItems.size()];
      int counter = 0;
      for (IMESPurgeLog purgeLog : purgeLogItems)
      {
         sqlStatements[counter++] = purgeLog.getStatement();
      }
      return sqlStatements;
   }

   protected void performPurgeTransaction(final List<IMESPurgeLog> purgeLogItems, final String[] sqlStatements)
         throws Exception
   {
      new ReaperInTransaction(purgeLogItems, sqlStatements).callInTransaction();
   }

   /**
    * Three outcomes: a PnutsException on a multi-item chunk leads to a per-item retry; any
    * exception on a single item marks it ERROR and returns false; any other exception on a
    * multi-item chunk is rethrown as MESRuntimeException, which leaves purge before its own error
    * handling.
    */
   protected boolean handleExceptionDuringPurgeChunkInTransaction(final List<IMESPurgeLog> purgeLogItems,
         final Exception e)
   {
      if (e instanceof PnutsException && purgeLogItems.size() > 1)
      {
         // retry each item of the chunk in its own transaction
         LOGGER.error("Attempting retry due to exception during purge. " + e);
         return retryChunkWithSingleItemInTransaction(purgeLogItems);
      }
      else
      {
         if (purgeLogItems.size() == 1)
         {
            final IMESPurgeLog purgeLog = purgeLogItems.get(0);
            handleErrorInPurgeTransaction(purgeLog, e);
            return false;
         }
      }
      throw new MESRuntimeException("Unexpected exception.", e);
   }

   private void throttleByPausingBetweenDeletes()
   {
      final long throttlePauseBetweenDeletesInMilliseconds = this.getThrottlePauseBetweenDeletesInMilliseconds();
      if (throttlePauseBetweenDeletesInMilliseconds > 0)
      {
         try
         {
            Thread.sleep(throttlePauseBetweenDeletesInMilliseconds);
         }
         catch (InterruptedException e)
         {
            LOGGER.warn("Thread interrupted while pausing until next delete.", e);
            // Restores the interrupt flag after logging so callers can still see it; the purge
            // itself continues.
            Thread.currentThread().interrupt();
         }
      }
   }
}
