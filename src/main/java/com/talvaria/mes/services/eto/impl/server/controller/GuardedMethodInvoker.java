/*
 * Runs callbacks while a lock from a RepositoryGuard is held. The enum has a single instance,
 * which holds the one guard shared by all callers. The overload without a template locks the whole
 * repository; the others resolve a template from a scheduled instance or runtime operation and
 * hold only that template's guard. In every variant the lock is released in a finally block, so it
 * is freed even when the callback throws.
 */
package com.talvaria.mes.services.eto.impl.server.controller;

import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.services.eto.ifc.IMESScheduledInstance;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public enum GuardedMethodInvoker {

  INSTANCE;

  /**
   * Not final, so setTemplateGuard can swap it; startup, shutdown and every lock and unlock call
   * go to whichever guard is set at that moment.
   */
  private RepositoryGuard repositoryGuard;

  public static interface CallableWithException<T> {
    T call () throws MESException;
  }
  
  public static interface CallableWithoutException<T> {
    T call();
  }
  
  private GuardedMethodInvoker () {
    repositoryGuard = new RepositoryGuard();
  }
  
  public <ResultType> ResultType invokeWithoutException (CallableWithoutException<ResultType> callable) {
    try {
      repositoryGuard.lockRepository();
      return callable.call();
    } finally {
      repositoryGuard.unlockRepository();
    }
  }
  
  public <ResultType> ResultType invokeWithoutException (final IMESScheduledInstance scheduledInstance, final CallableWithoutException<ResultType> callable) {
    return invokeWithoutException(scheduledInstance.getOperationRtTemplate(), callable);
  }
  
  <ResultType> ResultType invokeWithoutException (final IMESRtOperation instance, final CallableWithoutException<ResultType> callable) {
    return invokeWithoutException(instance.getOperationRtTemplate(), callable);
  }
  
  <ResultType> ResultType invokeWithoutException (final IMESOperationRtTemplate template, final CallableWithoutException<ResultType> callable) {

    acquireGuard(template);
    try {
      return callable.call();
    } finally {
      releaseGuard(template);
    }
  }
  
  <ResultType> ResultType invokeWithException (final IMESRtOperation instance, final CallableWithException<ResultType> callable) throws MESException {
    return invokeWithException(instance.getOperationRtTemplate(), callable);
  }
  
  <ResultType> ResultType invokeWithException (final IMESOperationRtTemplate template, final CallableWithException<ResultType> callable) throws MESException {

    // The guard is acquired before the try, so if acquiring fails the finally block does not
    // release a guard that was never taken.
    acquireGuard(template);
    try {
      return callable.call();
    } catch (MESException e) {
      // A MESException passes through unchanged; any other exception, which the callable can only
      // throw unchecked, is wrapped in MESRuntimeException.
      throw e;
    } catch (Exception e) {
      throw new MESRuntimeException(e);
    } finally {
      releaseGuard(template);
    }
  }
  
  private void acquireGuard(final IMESOperationRtTemplate template) {
    repositoryGuard.acquireGuard(template);
  }
  
  private void releaseGuard(final IMESOperationRtTemplate template) {
    repositoryGuard.releaseGuard(template);
  }
  
  void setTemplateGuard (final RepositoryGuard guard) {
    repositoryGuard = guard;
  }
  
  void startup() {
    repositoryGuard.startup();
  }
  
  void shutdown() {
    repositoryGuard.shutdown();
  }
}
