/*
 * Runs one chunk of purge SQL statements and marks the chunk's purge logs PURGED, handing itself
 * to TransactionInterceptor to be run as a transaction. call executes the statements, logs each
 * one that affected no rows, then sets every log to PURGED and bulk-saves them. An exception at
 * any step propagates out of callInTransaction to the caller. The statement array is indexed in
 * parallel with the purge log list, as PurgeReaper builds it.
 */
package com.talvaria.mes.services.archivepurge.impl.purge;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.services.archivepurge.ifc.purge.IMESPurgeLog;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeStatus;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReaperInTransaction implements Callable<Void>
{
   private static final Log LOGGER = LogFactory.getLog(ReaperInTransaction.class);

   /**
    * Parallel to sqlStatements: item i produced statement i.
    */
   protected final List<IMESPurgeLog> purgeLogItems;
   protected final String[] sqlStatements;

   protected ReaperInTransaction(final List<IMESPurgeLog> thePurgeLogItems, final String[] theSqlStatements)
   {
      this.purgeLogItems = thePurgeLogItems;
      this.sqlStatements = theSqlStatements;
   }

   void callInTransaction() throws Exception
   {
      // Passes this Callable to the interceptor, which invokes call.
      TransactionInterceptor.callInTransactionImpl(this);
   }

   @Override
   public Void call() throws DatasweepException
   {
      // Statements run before statuses change, so logs are marked PURGED only when execution did
      // not throw.
      final int[] sqlResult = executeStatements();
      evaluateSQLResult(sqlResult);
      updatePurgeLogItems();
      return null;
   }

   protected int[] executeStatements()
   {
      return PCContext.getFunctions().executeStatements(this.sqlStatements);
   }

   /**
    * A count of 0 or less is not treated as an error: it is only logged, at info level for
    * optional items and warn level otherwise, and the items are still marked PURGED.
    */
   protected void evaluateSQLResult(final int[] sqlResults)
   {
      for (int sqlResultIndex = 0; sqlResultIndex < sqlResults.length; ++sqlResultIndex)
      {
         if (sqlResults[sqlResultIndex] <= 0)
         {
            final String sqlStatement = sqlStatements[sqlResultIndex];
            if (isOptionalPurgeLogItem(sqlResultIndex))
            {
               if (LOGGER.isInfoEnabled())
               {
                  // optional items only log on info level
                  LOGGER.info("No matching object found. SQL statement was: " + sqlStatement);
               }
            }
            else if (LOGGER.isWarnEnabled())
            {
               LOGGER.warn("No matching object found. SQL statement was: " + sqlStatement);
            }
         }
      }
   }

   /**
    * Optional only if the index exists in the list and the item's current statement still equals
    * the executed one; otherwise the missing row is logged as a warning.
    */
   protected boolean isOptionalPurgeLogItem(final int purgeLogItemIndex)
   {
      if (purgeLogItemIndex < this.purgeLogItems.size())
      {
         final IMESPurgeLog purgeLogItem = this.purgeLogItems.get(purgeLogItemIndex);
         final String sqlStatement = this.sqlStatements[purgeLogItemIndex];
         return Objects.equals(purgeLogItem.getStatement(), sqlStatement) && isOptionalPurgeLogItem(purgeLogItem);
      }
      else
      {
         return false;
      }
   }

   protected boolean isOptionalPurgeLogItem(final IMESPurgeLog purgeLogItem)
   {
      // UDA and audit trail table items are optional
      return purgeLogItem.isUDATable() || purgeLogItem.isAuditTrailTable();
   }

   /**
    * Statuses are set in memory first and then saved together in one bulk call.
    */
   protected void updatePurgeLogItems() throws DatasweepException
   {
      for (IMESPurgeLog purgeLogItem : this.purgeLogItems)
      {
         purgeLogItem.setStatusAsEnum(PurgeStatus.PURGED);
      }

      saveOptimized();
   }

   protected void saveOptimized() throws DatasweepException
   {
      BulkSaveableMESATObject.saveOptimized(this.purgeLogItems);
   }
}
