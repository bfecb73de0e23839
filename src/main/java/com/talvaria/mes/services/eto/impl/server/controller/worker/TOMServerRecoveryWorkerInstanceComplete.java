/*
 * Recovery worker that re-requests completion on the TOM facade for the operations the inherited
 * getRtOperationsCompletedOnClientOnly() reports. Each run first records all found operations,
 * with their operation key and runtime recipe key, through updateNotFixedObjectsMap(). It then
 * requests completion for each operation whose detection count is still low enough. Started
 * operations come from the injected data source, and createMessage() is not used because the run
 * logic is replaced here.
 */
package com.talvaria.mes.services.eto.impl.server.controller.worker;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.services.eto.ifc.server.ITOMFacade;
import com.talvaria.mes.services.s88.ifc.RecoveryWorkerWithHistoryForNotFixedObjects;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.server.AbstractRecoveryWorkerCompleteOperation;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TOMServerRecoveryWorkerInstanceComplete extends AbstractRecoveryWorkerCompleteOperation
{
   private static final Log LOGGER = LogFactory.getLog( TOMServerRecoveryWorkerInstanceComplete.class );
   private final ITOMWorkerDataSource dataSource;
   private final ITOMFacade delegate;


   public TOMServerRecoveryWorkerInstanceComplete( final ITOMWorkerDataSource theDataSource, final ITOMFacade theDelegate )
   {
      dataSource = theDataSource;
      delegate = theDelegate;
   }


   @Override
   public void runRecoveryWorker()
   {
      Collection< IMESRtOperation > rtOperationsCompletedOnClientOnly = getRtOperationsCompletedOnClientOnly();
      // Built in full before the request loop because updateNotFixedObjectsMap() takes the whole
      // batch at once, so the counts read afterwards are taken after this run's update.
      List< RecoveryWorkerWithHistoryForNotFixedObjects.NotFixedObjectInfo > notFixedObjects = new ArrayList<>();
      for ( IMESRtOperation rtOperation : rtOperationsCompletedOnClientOnly )
      {
         notFixedObjects.add( new RecoveryWorkerWithHistoryForNotFixedObjects.NotFixedObjectInfo( rtOperation.getKey(),
            rtOperation.getProcessOrderItem().getRuntimeRecipeKey() ) );
      }
      updateNotFixedObjectsMap( notFixedObjects );
      for ( IMESRtOperation rtOperation : rtOperationsCompletedOnClientOnly )
      {
         int detectionCountForNotFixedObject = getDetectionCountForNotFixedObject( rtOperation.getKey() );
         // Gives up after repeated detections: a count of 3 still gets another completion request,
         // while a count of 4 or more is only logged as a warning.
         if ( detectionCountForNotFixedObject > 3 )
         {
            LOGGER.warn( "Found operation that was not completed on the TOM server although it has already been completed on the client.  "
               + "However this operation was already found " + detectionCountForNotFixedObject
               + " times. Will not attempt to fix it. Please check why it could not be fixed. Operation details: " +
               S88ContextLogger.getRtOperationInfos( rtOperation ) );
            continue;
         }
         try
         {
            delegate.requestInstanceComplete( rtOperation );
         }
         catch ( MESException e )
         {
            // A failed request is logged by its message only, and the loop goes on with the next
            // operation.
            LOGGER.error( e.getMessage() );
         }
      }
   }


   @Override
   protected Collection< IMESRtOperation > getAllStartedRtOperations()
   {
      return dataSource.getAllStartedInstances();
   }


   @Override
   protected OperationMessage createMessage( final IMESRtOperation rtOperation, final String workCenterName, final String stationName )
   {
      // Not needed, since runRecoveryWorker() is overridden here.
      return null;
   }
}
