/*
 * Counts processed entities against a total to report progress as a fraction from 0 to 1. The
 * counter is atomic so several workers can report at once.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqm.masschange;

import com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange.IEqmMassChangeOperationProgress;

import java.util.concurrent.atomic.AtomicInteger;

public class EqmMassChangeOperationProgress implements IEqmMassChangeOperationProgress {

  private volatile int totalNumberOfEntities;
  private AtomicInteger numOfProcessedEntities = new AtomicInteger(0);

  void setNumOfEntities(int numOfEntities) {
    this.totalNumberOfEntities = numOfEntities;
  }

  void increaseNumberOfProcessedEntities() {
    this.numOfProcessedEntities.incrementAndGet();
  }

  void increaseNumberOfProcessedEntities(int numberOfEntities) {
    this.numOfProcessedEntities.addAndGet(numberOfEntities);
  }

  @Override
  public double getProgress() {
    // A total of zero, which includes the state before setNumOfEntities runs, reports 0 instead of
    // dividing by zero.
    if (this.totalNumberOfEntities == 0) {
      return 0.0;
    }

    // For example, 3 processed of 4 gives 0.75, while 7 of 4 gives 1.75, which is capped at 1.0.
    return Math.min((double)this.numOfProcessedEntities.intValue() / this.totalNumberOfEntities, 1.0);
  }
}
