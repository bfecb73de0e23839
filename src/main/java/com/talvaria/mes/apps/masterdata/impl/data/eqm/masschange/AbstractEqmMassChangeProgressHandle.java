/*
 * Tracks one mass change run for callers that wait on it. Workers report the entity total and
 * processed counts into a shared progress object, then call setCompleted to release a latch with a
 * count of one. isCompleted and both await methods read that latch, so completion is one-way and
 * further setCompleted calls have no effect.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeOperationProgress;
import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeProgressHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

abstract class AbstractEqmMassChangeProgressHandle implements IEqmMassChangeProgressHandle {

  private EqmMassChangeOperationProgress operationProgress;
  /**
   * With a count of one, the first countDown opens the latch for all current and later waiters.
   */
  private final CountDownLatch completedLatch = new CountDownLatch(1);

  AbstractEqmMassChangeProgressHandle() {
    this.operationProgress = new EqmMassChangeOperationProgress();
  }

  public boolean isCompleted() {
    return completedLatch.getCount() == 0;
  }

  public IEqmMassChangeOperationProgress getExecutionProgress() {
    return operationProgress;
  }

  void setCompleted() {
    completedLatch.countDown();
  }

  void setNumOfEntities(int numOfEntities) {
    operationProgress.setNumOfEntities(numOfEntities);
  }

  void reportCompletionOfEntity() {
    operationProgress.increaseNumberOfProcessedEntities();
  }

  void reportCompletionOfNEntities(int numberOfEntities) {
    operationProgress.increaseNumberOfProcessedEntities(numberOfEntities);
  }

  public void await() throws InterruptedException {
    completedLatch.await();
  }

  @Override
  public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
    // Returns false if the timeout passes before setCompleted is called.
    return completedLatch.await(timeout, unit);
  }
}
