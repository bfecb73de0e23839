package com.talvaria.mes.services.s88.ifc.execution.server;

import com.datasweep.compatibility.client.Station;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.services.s88.ifc.RecoveryWorkerWithHistoryForNotFixedObjects;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.OperationMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recovery worker that resends the complete operation message for operations which have been completed
 * on the client but not on the server.
 */
public abstract class AbstractRecoveryWorkerCompleteOperation extends RecoveryWorkerWithHistoryForNotFixedObjects
{
  /**
   * This is the format template for one key chunk. The first %s takes an IN clause on atr_key and
   * the second takes the numeric COMPLETE state, giving for example " FROM AT_X_RtOperation WHERE
   * atr_key in (...) AND X_state_I= <complete>".
   */
  static final String  FROM_STATEMENT_KEYS                   = " FROM AT_X_RtOperation WHERE %s AND X_state_I= %s";
  private static final Log LOGGER                            = LogFactory.getLog(AbstractRecoveryWorkerCompleteOperation.class);

  /**
   * Method to send messages for operations which are completed on the client, however not on the server as well.
   */ 
  protected void sendMessagesForCompletedOperationsOnClientOnly()
  {
    // The set is computed once and iterated twice, so the map update and the resend loop work on
    // the same operations.
    final Set<IMESRtOperation> rtOperationsCompletedOnClientOnly = getRtOperationsCompletedOnClientOnly();
    final List<NotFixedObjectInfo> notFixedObjectInfos = new ArrayList<>();
    for (final IMESRtOperation rtOperation : rtOperationsCompletedOnClientOnly)
    {
      notFixedObjectInfos.add(new NotFixedObjectInfo(Long.valueOf(rtOperation.getKey()), Long.valueOf(rtOperation.getRtProcedure().getControlRecipeKey())));
    }
    // The map is updated before the loop below reads detection counts, so the counts reflect this
    // pass.
    updateNotFixedObjectsMap(notFixedObjectInfos);

    for (final IMESRtOperation rtOperation : rtOperationsCompletedOnClientOnly)
    {
      final int detectionCount = getDetectionCountForNotFixedObject(rtOperation.getKey());
      // Up to three detections trigger a resend. From the fourth detection on, only a warning is
      // logged, so an operation that keeps failing is not resent without end.
      if (detectionCount > 3)
      {
        LOGGER.warn("Found operation that was not completed on the server although it has already been completed on the client.  However"
            + " this operation was already found " + detectionCount + " times. Will not attempt to fix it. Please check why it could not be fixed. "
            + "Operation details: " + S88ContextLogger.getRtOperationInfos(rtOperation));
      }
      else
      {
        resendMessageFor(rtOperation);
      }
    }
  }

  /**
   * Resends a complete operation message for an runtime operation that was already completed on the client but
   * apparently not on the server.
   * @param rtOperation the runtime operation to resend the message for
   */
  private void resendMessageFor(final IMESRtOperation rtOperation)
  {
    LOGGER.warn("Found operation that was not completed on the server although it has already been completed on the client."
        + " Resending complete operation message for control recipe. " + S88ContextLogger.getRtOperationInfos(rtOperation));
    // The names come from the station of the operation's parent and from that station's work
    // center.
    final Station stationOfRtOperation = rtOperation.getParent().getStation();
    final OperationMessage message = createMessage(rtOperation, stationOfRtOperation.getWorkCenter().getName(),
        stationOfRtOperation.getName());
    // A JMS failure is logged and not rethrown, so the remaining operations in the loop are still
    // handled.
    try
    {
      message.send();
    }
    catch (JMSException jmsException)
    {
      LOGGER.error("Problem resending complete operation message. " + S88ContextLogger.getRtOperationInfos(rtOperation), jmsException);
    }
  }

  /**
   * Creates the message used for resending the complete message of the operation.
   * @param rtOperation the runtime operation
   * @param workCenterName name of the work center of the operation's station
   * @param stationName name of the operation's station
   * @return the message to send
   */
  protected abstract OperationMessage createMessage(final IMESRtOperation rtOperation, String workCenterName, String stationName);

  /**
   * @return the started runtime operations which are already completed in the database
   */
  @SuppressWarnings("boxing")
  protected Set<IMESRtOperation> getRtOperationsCompletedOnClientOnly()
  {
    LOGGER.debug("=> getRtOperationsCompletedOnClientOnly()");
    // These operations are started as far as the caller knows. Those whose database row already
    // says COMPLETE are the inconsistent ones.
    final Collection<IMESRtOperation> startedRtOperations = getAllStartedRtOperations();
    final Set<IMESRtOperation> rtOperationsCompletedOnClientOnly = getRtOperationsCompletedByClientSubSetOf(startedRtOperations);
    LOGGER.debug("<= getRtOperationsCompletedOnClientOnly()");
    return rtOperationsCompletedOnClientOnly;
  }

  /**
   * @return all started runtime operations
   */
  protected abstract Collection<IMESRtOperation> getAllStartedRtOperations();

  /**
   * @param startedRtOperations the runtime operations to check
   * @return those of the given runtime operations which are completed in the database
   */
  protected Set<IMESRtOperation> getRtOperationsCompletedByClientSubSetOf(final Collection<IMESRtOperation> startedRtOperations)
  {
    // The states are read directly from the database by key
    final Set<Long> rtOperationKeys = getRtOperationKeys(startedRtOperations);
    final Set<Long> completedRtOperations = getCompletedRtOperations(rtOperationKeys);

    // Iterating the given objects means the result holds only instances from startedRtOperations,
    // not newly loaded ones.
    final Set<IMESRtOperation> rtOperationsCompletedOnClient = new HashSet<>(completedRtOperations.size());
    for (final IMESRtOperation rtOperation : startedRtOperations)
    {
      if (completedRtOperations.contains(Long.valueOf(rtOperation.getKey())))
      {
        rtOperationsCompletedOnClient.add(rtOperation);
      }
    }
    return rtOperationsCompletedOnClient;
  }

  /**
   * Keys are autoboxed into a Set, so duplicate operations collapse to one key. Empty input gives
   * an empty set.
   */
  private Set<Long> getRtOperationKeys(final Collection<IMESRtOperation> rtOperations)
  {
    Set<Long> rtOperationKeys = new HashSet<>();
    for (IMESRtOperation rtOperation : rtOperations)
    {
      rtOperationKeys.add(rtOperation.getKey());
    }
    return rtOperationKeys;
  }
  
  /**
   * @param startedRtOperationKeys keys of the runtime operations to check
   * @return the keys of those runtime operations which are in state complete
   */
  @SuppressWarnings("boxing") 
  protected Set<Long> getCompletedRtOperations(final Set<Long> startedRtOperationKeys)
  {
    final Set<Long> completedRtOperations = new HashSet<>(startedRtOperationKeys.size());
    ColumnDescriptor column = new ColumnDescriptor("AT_X_RtOperation.atr_key");
    
    // The keys are split into chunks so that each IN clause stays within the database's bounds.
    // Each chunk becomes its own query.
    List<List<Long>> inBoundsList = DataBaseUtility.splitUpElementList(new ArrayList<Long>(startedRtOperationKeys));
    
    for (List<Long> currentList: inBoundsList)
    {
      List<Long> currentCompletedRtOperations = FastLaneReader.fetchKeysAsList(column, true, String.format(FROM_STATEMENT_KEYS, 
                   FastLaneReader.array2InClause("atr_key in ", currentList.toArray()),
                   S88RuntimeEntityState.COMPLETE.longValue()));
      completedRtOperations.addAll(currentCompletedRtOperations);
    }
    return completedRtOperations;
  }
}
