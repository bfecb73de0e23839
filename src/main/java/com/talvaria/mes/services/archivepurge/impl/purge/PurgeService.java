/*
 * Entry points for purging process orders. Preparing collects purge items for an order. Purging
 * first runs an SQL update on the order's runtime activity sets and then drives a PurgeReaper
 * filtered to the order's type and identifier. Cleaning removes purge logs through PurgeCleaner in
 * blocks. Chunk size, throttle pause and delete block size come from MES configuration keys under
 * PURGE_CONFIG_PATH, read on each call with defaults of 100, 1 and 1000, while the all-items
 * variants skip the order filter.
 */
package com.talvaria.mes.services.archivepurge.impl.purge;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.archivepurge.ifc.processing.ArchivePurgeDisplayObjectType;
import com.talvaria.mes.services.archivepurge.ifc.purge.IPurgeService;
import com.talvaria.mes.services.archivepurge.ifc.purge.PurgeException;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import org.apache.commons.lang3.StringUtils;

public class PurgeService implements IPurgeService
{

   /**
    * Prefix for the configuration keys; each key name below is appended to it.
    */
   public static final String PURGE_CONFIG_PATH = "LibraryHolder/services-archivepurge-impl.jar/";
   static final String PURGE_DELETE_THROTTLE = "PurgeDeleteThrottleInMillies";
   static final String PURGELOG_DELETE_BLOCKSIZE = "PurgeLogDeleteBlockSize";
   static final String MAX_PURGE_CHUNK_SIZE = "MaxPurgeChunkSize";

   /**
    * Sets state 2 on activity sets with state 0 that are reached from the named control recipe
    * through procedure, unit procedure, operation and activity set step; %s receives the order
    * identifier.
    */
   private static final String UPDATE_RT_ACTIVITY_SET_STATE_SQL = ""
         + "update RT_ACTIVITY_SET set state = 2 where rt_activity_set_key in (  "
         + "select rasUP.rt_activity_set_key " + "  from CONTROL_RECIPE cr   "
         + "  inner join AT_X_RtProcedure rtProc on cr.control_recipe_key = rtProc.X_controlRecipe_113   "
         + "  inner join AT_X_RtUnitProcedure rtUP on rtProc.atr_key= rtUP.X_parent_64   "
         + "  inner join AT_X_RtOperation rtOp on rtUP.atr_key = rtOp.X_parent_64   "
         + "  inner join UDA_RuntimeActivitySetStep uda_rass on rtOp.atr_key = uda_rass.X_rtOperationKey_I   "
         + "  inner join RT_ACTIVITY_SET_STEP rassOP on uda_rass.object_key = rassOP.rt_activity_set_step_key   "
         + "  inner join RT_ACTIVITY_SET rasUP on rasUP.rt_activity_set_key = rassOP.rt_activity_set_key "
         + "  where cr.control_recipe_name = '%s' and rasUP.state = 0" + ")";

   @Override
   public void preparePurgeProcessOrder(final String orderIdentifier, final S88ProcessingType orderType)
   {
      final ProcessOrderDataSource dataSource = new ProcessOrderDataSource(orderIdentifier, orderType);
      final PurgeItemsCollector collector = new PurgeItemsCollector(dataSource);

      // The collector reads the order through the data source; nothing is deleted here.
      collector.collect();
   }

   @Override
   public void purgeProcessOrder(final String orderIdentifier, final S88ProcessingType orderType) throws PurgeException
   {
      // Runs before the reaper loads any purge log, in its own executeStatements call outside the
      // chunk transactions.
      this.updateRtUpActivitySetState(orderIdentifier);

      final ArchivePurgeDisplayObjectType purgeObjectType = ArchivePurgeDisplayObjectType
            .getEnumForOrderProcessingType(orderType);
      final PurgeReaper reaper = new PurgeReaper(purgeObjectType.getChoiceElement(), orderIdentifier,
            this.getMaxChunkSize(), this.getThrottlePauseBetweenDeletesInMilliseconds());

      try
      {
         reaper.purge();
      }
      catch (PurgeException e)
      {
         // Rewraps the failure with a message key, keeping the purge logs carried by the reaper's
         // exception.
         throw new PurgeException("CantPurgeOrder_ErrorMsg", e.getPurgeLog());
      }
   }

   private void updateRtUpActivitySetState(String orderIdentifier)
   {
      // quotes in the identifier are doubled so it stays inside the SQL string literal
      String sql = String.format(UPDATE_RT_ACTIVITY_SET_STATE_SQL, StringUtils.replace(orderIdentifier, "'", "''"));
      PCContext.getFunctions().executeStatements(new String[] { sql });
   }

   /**
    * Purges every ready log regardless of order or type, using the configured chunk size but the
    * throttle passed in.
    */
   public void purgeAllReadyItems(final int throttlePauseBetweenDeletesInMilliseconds) throws PurgeException
   {
      final PurgeReaper purgeReaper = new PurgeReaper(this.getMaxChunkSize(), throttlePauseBetweenDeletesInMilliseconds);
      purgeReaper.purge();
   }

   /**
    * Default of 1 ms between chunk flushes when the key is not configured.
    */
   private long getThrottlePauseBetweenDeletesInMilliseconds()
   {
      return MESConfiguration.getMESConfiguration()
            .getLong(PURGE_CONFIG_PATH + PURGE_DELETE_THROTTLE, Long.valueOf(1L), "Throttle for a deletion operation during purge")
            .intValue();
   }

   /**
    * Default of 100 purge statements per transaction when the key is not configured.
    */
   private long getMaxChunkSize()
   {
      return MESConfiguration.getMESConfiguration()
            .getLong(PURGE_CONFIG_PATH + MAX_PURGE_CHUNK_SIZE, Long.valueOf(100L),
                  "Maximum number of purge operations within a single transaction")
            .intValue();
   }

   @Override
   public void cleanPurgeLogForProcessOrder(final String orderIdentifier, S88ProcessingType orderType)
   {
      // Default block size of 1000 when the key is not configured.
      final int deleteBlockSize = MESConfiguration.getMESConfiguration().getLong(
            PURGE_CONFIG_PATH + PURGELOG_DELETE_BLOCKSIZE, Long.valueOf(1000L),
            "Block size for deletion of purge log after purge").intValue();

      final ArchivePurgeDisplayObjectType purgeObjectType = ArchivePurgeDisplayObjectType
            .getEnumForOrderProcessingType(orderType);
      final PurgeCleaner cleaner = new PurgeCleaner(deleteBlockSize, purgeObjectType.getChoiceElement(),
            orderIdentifier);
      cleaner.clean();
   }

   /**
    * Cleans the purge logs of every order and type with the given block size.
    */
   public void cleanAllPurgeLog(final int deleteBlockSize)
   {
      final PurgeCleaner cleaner = new PurgeCleaner(deleteBlockSize);
      cleaner.clean();
   }
}
