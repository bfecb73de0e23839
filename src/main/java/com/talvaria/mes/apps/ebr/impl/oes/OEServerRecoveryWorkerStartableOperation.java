/*
 * Recovers server-run operations that are startable but have no station, by running the startable
 * handling again for each one. runRecoveryWorker queries these operations and records them in the
 * inherited not-fixed-objects history, keyed by operation and runtime recipe. It then reads from
 * that history how often each operation has been detected. Operations detected more than three
 * times are only logged, and the rest go to
 * ServerSideOperationStartableHandler.handleNewStartableRtOperation with the shared server
 * activity. The history update must come before the counts are read, because the counts come from
 * it.
 */
package com.talvaria.mes.apps.ebr.impl.oes;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.RecoveryWorkerWithHistoryForNotFixedObjects;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityID;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A recovery worker for server-run operations. Looks for all server-run operations that are not detached from station,
 * not assigned to a station and not completed.
 */
public class OEServerRecoveryWorkerStartableOperation extends RecoveryWorkerWithHistoryForNotFixedObjects
{
  private static final Log LOGGER = LogFactory.getLog(OEServerRecoveryWorkerStartableOperation.class);

  private final OperationExecutionServerActivity operationExecutionServer;

  OEServerRecoveryWorkerStartableOperation(final OperationExecutionServerActivity operationExecutionServerActivity)
  {
    operationExecutionServer = operationExecutionServerActivity;
  }

  @Override
  public void runRecoveryWorker()
  {
    final List<IMESRtOperation> rtOperations = getStartableRtOperations();

    List<NotFixedObjectInfo> allNotAttachedStartableRtOperations = new ArrayList<NotFixedObjectInfo>();
    for (IMESRtOperation rtOperation : rtOperations)
    {
      // Each entry pairs the operation key with the runtime recipe key of the operation's process
      // order item.
      allNotAttachedStartableRtOperations.add(new NotFixedObjectInfo(Long.valueOf(rtOperation.getKey()), Long.valueOf(rtOperation.getProcessOrderItem().getRuntimeRecipeKey())));
    }
    // The full list of this run is passed in one call before any count is read, so the counts
    // below already include the current detection.
    updateNotFixedObjectsMap(allNotAttachedStartableRtOperations);

    for (final IMESRtOperation rtOperation : rtOperations)
    {
      int countReappearances = getDetectionCountForNotFixedObject(rtOperation.getKey());
      // give up on operations that were already detected more than three times
      if (countReappearances > 3)
      {
        LOGGER.warn("Found a startable server-run operation that was not attached.  However this operation was already found " + countReappearances + " times." 
                  + " Will not attempt to fix it. Please check why it could not be fixed. Operation details: "
                  + S88ContextLogger.getRtOperationInfos(rtOperation));
      }
      else
      {
        LOGGER.warn("Recovering startable Operation to be attached: " + S88ContextLogger.getRtOperationInfos(rtOperation));
        // The worker's own server activity is passed on, so the handler acts on the same instance
        // this worker was built with.
        ServerSideOperationStartableHandler.handleNewStartableRtOperation(operationExecutionServer, rtOperation);
      }
    }
  }

  /**
   * @return all startable server-run operations that are not assigned to any station
   */
  protected List<IMESRtOperation> getStartableRtOperations()
  {
    // The query joins each runtime operation to its station assignment row and to the server-run
    // capability parameter of its operation. It keeps rows that have no completion value, are not
    // detached and have no station. Because the joins are inner joins, an operation with no
    // assignment row or no server-run capability is never returned.
    FastLaneReader reader = new FastLaneReader();

    // list all runtime operations that are not assigned to any station and still startable and have server-run capability
    List<String[]> runtimeOperationKeys = reader.executeQueryUnformatted(
          new ColumnDescriptor[]
              {
                  new ColumnDescriptor("AT_X_RtOperation.atr_key")
              }, true,
            " from AT_X_RtOperation "
                    + " INNER JOIN AT_X_Operation ON AT_X_RtOperation.X_operation_64 = AT_X_Operation.atr_key "
                    + " INNER JOIN AT_X_RtOpStation2RAS ON AT_X_RtOpStation2RAS.X_rtOperation_64 = AT_X_RtOperation.atr_key "
                    + " INNER JOIN AT_X_CapabilityParameter ON AT_X_CapabilityParameter.X_buildingBlockKey_I = AT_X_Operation.atr_key"
                    + "   and AT_X_CapabilityParameter.X_buildingBlockType_S = 'MESOperation'"
                    + "   and AT_X_CapabilityParameter.X_capabilityIdentifier_S = '" + CapabilityID.SERVER_RUN.getInternalIdentifier() + "' "
                    + " where AT_X_RtOperation.X_completed_u is null "
                    + "   and AT_X_RtOpStation2RAS.X_isDetached_Y = 0 "
                    + "   and AT_X_RtOpStation2RAS.X_station_38 is null ");

    // list to collect all operations resulting from the operations keys we found
    final List<IMESRtOperation> rtOperations = new ArrayList<IMESRtOperation>(runtimeOperationKeys.size());
    // Column 0 holds the selected atr_key as text, and parseLong turns it into the operation key.
    for (final String[] runtimeOperationKey : runtimeOperationKeys)
    {
      // create runtime operation object for each key
      long rtOperationKey = Long.parseLong(runtimeOperationKey[0]);
      // Each operation is loaded by its own service call, and the service is looked up again for
      // every key.
      IMESRtOperation rtOperation = ServiceFactory.getService(IS88ExecutionService.class).getRtOperation(rtOperationKey);

      rtOperations.add(rtOperation);
    }

    // When nothing matches, the list is empty and runRecoveryWorker passes an empty list to the
    // history update.
    return rtOperations;
  }
}
