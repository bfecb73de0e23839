/*
 * Tracks a running mass change operation and lets callers poll it, read its progress or block
 * until it ends.
 */
package com.talvaria.mes.apps.masterdata.ifc.data.eqm.masschange;

import java.util.concurrent.TimeUnit;

public interface IEqmMassChangeProgressHandle {

    boolean isCompleted();

    IEqmMassChangeOperationProgress getExecutionProgress();

    /**
     * Both waits can be interrupted and throw InterruptedException; the timed one returns a
     * boolean.
     */
    void await() throws InterruptedException;

    boolean await(long timeout, TimeUnit timeUnit) throws InterruptedException;
}
