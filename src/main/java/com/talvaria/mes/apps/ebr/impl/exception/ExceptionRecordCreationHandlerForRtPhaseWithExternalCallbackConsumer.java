/*
 * Phase handler that starts in triggered mode and uses a consumer supplied by the caller rather
 * than the executor's. Two setters are no-ops here: setExceptionTriggeredByPhase and
 * setExceptionRecorded. As a result the inform flag stays false and no signed or canceled notices
 * are sent.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.services.s88.ifc.IExceptionRecordingCallbackConsumer;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

public class ExceptionRecordCreationHandlerForRtPhaseWithExternalCallbackConsumer extends ExceptionRecordCreationHandlerForRtPhase {
  private IExceptionRecordingCallbackConsumer callback;

  public ExceptionRecordCreationHandlerForRtPhaseWithExternalCallbackConsumer(final IMESRtPhase rtPhase, final IExceptionRecordingCallbackConsumer callbackConsumer) {
    super(rtPhase, true);
    callback = callbackConsumer;
  }

  @Override
  public void convertExceptionToCanceledException() {
    super.convertExceptionToCanceledException();
    // Drops the consumer so later adds pass none to the service.
    callback = null;
  }

  @Override
  protected IExceptionRecordingCallbackConsumer getCallbackConsumer(final IPhaseExecutor phaseExecutor) {
    // Returned regardless of the inform flag, so every add passes this consumer to the service.
    return callback;
  }

  @Override
  public void setExceptionTriggeredByPhase(final boolean triggeredByPhase) {
    // do nothing.
  }

  @Override
  protected void setExceptionRecorded(final IPhaseExecutor phaseExecutor, final IExceptionRecordingCallbackConsumer callbackHandler) {
    // do nothing here
  }

}
