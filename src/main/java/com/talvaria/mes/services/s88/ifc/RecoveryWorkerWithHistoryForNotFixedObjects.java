package com.talvaria.mes.services.s88.ifc;

import com.talvaria.mes.commons.base.ifc.ServerRecoveryWorker;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListenerForReuse;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A {@link ServerRecoveryWorker} which can store information about older unresolvable batch objects, which it was not
 * able to fix in erroneous batches during a previous run. This information is good to be looked up to find out how
 * often a problem has been occurred in a batch object (entity or object connected to an entity).
 *
 */
public abstract class RecoveryWorkerWithHistoryForNotFixedObjects extends ServerRecoveryWorker {
  private static final Log LOGGER = LogFactory.getLog(RecoveryWorkerWithHistoryForNotFixedObjects.class);

  protected static final int MAX_NUMBER_OF_RECOVERY_ATTEMPTS = 3;

  /**
   * Represents a map of <code>key</code> entries of equipment entities that could not be fixed, together with the
   * number of occurrences.
   */
  private Map<NotFixedObjectInfo, Integer> notFixedObjects = new HashMap<>();

  /**
   * Identity is the entity key alone. controlRecipeKey is not part of equals/hashCode, so infos
   * that differ only in control recipe share one map entry, and that entry keeps the
   * controlRecipeKey of the first insertion.
   */
  protected static final class NotFixedObjectInfo {
    private final Long key;
    private final Long controlRecipeKey;

    public NotFixedObjectInfo(final Long argKey, final Long argCRKey) {
      this.key = argKey;
      this.controlRecipeKey = argCRKey;
    }

    /**
     * Uses only key, to stay consistent with equals.
     */
    @Override
    public int hashCode() {
      final int prime = 31;
      int result = 1;
      result = prime * result + ((key == null) ? 0 : key.hashCode());
      return result;
    }

    @Override
    public boolean equals(final Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      final NotFixedObjectInfo other = (NotFixedObjectInfo) obj;
      if (key == null) {
        if (other.key != null)
          return false;
      } else if (!key.equals(other.key))
        return false;
      return true;
    }
  }

  /**
   *
   * Replaces the old list with the provided new list of not fixed objects -> and increments a frequence counter in the map.
   *
   * @param newlyFound
   *          A list of {@link NotFixedObjectInfo} objects with their <code>key</code> fields
   *          that could not be synchronized correctly during a previous retry of the fix method.
   */
  protected void updateNotFixedObjectsMap(final List<NotFixedObjectInfo> newlyFound){
    // first remove all not existing ones
    for (final Iterator<Map.Entry<NotFixedObjectInfo, Integer>> iterator = notFixedObjects.entrySet().iterator(); iterator.hasNext();) {
      final Map.Entry<NotFixedObjectInfo, Integer> entry = iterator.next();
      // Drops entries that were not reported again. Together with the loop below, {A=2, B=1}
      // updated with [A, C] gives {A=3, C=1}.
      if (!newlyFound.contains(entry.getKey())) {
        iterator.remove();
      }
    }

    // second add new ones
    // and increase frequency of existing ones
    for (final NotFixedObjectInfo entityKey : newlyFound) {
      // A key listed twice in newlyFound is counted up twice in one update.
      if (notFixedObjects.containsKey(entityKey)){
        notFixedObjects.put(entityKey, notFixedObjects.get(entityKey) + 1);
      }else{
        notFixedObjects.put(entityKey, 1);
      }
    }
  }

  /**
   * If object was previously detected bad, and not fixed, it's entity key will be in the map of {@link #notFixedObjects} with a counter.
   *
   * @param key
   *          The key of the object which this method should be used to retieve the detection count for.
   * @return The detection count for a <code>key</code> which corresponds to a not yet fixed object or 0 (zero), if not found in the {@link #notFixedObjects} map.
   */
  protected int getDetectionCountForNotFixedObject(final Long key){
    // Linear scan, because only the raw key is given, not a NotFixedObjectInfo. Every stored entry
    // must have a non-null key here.
    for (final Map.Entry<NotFixedObjectInfo, Integer> notFixedObjectWithCounter : notFixedObjects.entrySet()) {
      final NotFixedObjectInfo entry = notFixedObjectWithCounter.getKey();
      if (entry.key.equals(key)) {
        return notFixedObjectWithCounter.getValue();
      }
    }
    return 0;
  }

  /**
   * Remove all {@link NotFixedObjectInfo} objects with their <code>controlRecipeKey</code> field matching the given
   * control recipe key from the map of {@link #notFixedObjects}. 
   * 
   * @param controlRecipeKey
   *          The control recipe key to delete from the map.
   */
  public void removeObjectsFromMapOfNotFixedObjects(final Long controlRecipeKey) {
    for (final Iterator<Map.Entry<NotFixedObjectInfo, Integer>> iterator = notFixedObjects.entrySet().iterator(); iterator.hasNext();) {
      final Map.Entry<NotFixedObjectInfo, Integer> entry = iterator.next();
      // Every stored entry needs a non-null controlRecipeKey. A null argument removes nothing.
      if (entry.getKey().controlRecipeKey.equals(controlRecipeKey)) {
        iterator.remove();
      }
    }
  }

  @Override
  public void start() {
    super.start();

    // A new listener is registered on each start(). If registering fails, start() aborts, although
    // super.start() has already run.
    OrderLoadedListener orderLoadedListener = new OrderLoadedListener();
    try {
      orderLoadedListener.startReceiving();
    } catch (JMSException e) {
      LOGGER.error("Failed to register listener. ", e);
      throw new MESRuntimeException(e);
    }
  }

  protected final class OrderLoadedListener extends PharmaSuiteMessageListenerForReuse<ControlRecipeMessage> {
    public OrderLoadedListener() {
      super(ControlRecipeMessage.createControlRecipeLoadedBroadcastTemplate());
    }

    @Override
    public void onMessage(final ControlRecipeMessage msg) {
      // When a control recipe is loaded, its history is cleared, so detection counts for its
      // objects restart at zero.
      removeObjectsFromMapOfNotFixedObjects(msg.getControlRecipeKey());
    }
  }
}
