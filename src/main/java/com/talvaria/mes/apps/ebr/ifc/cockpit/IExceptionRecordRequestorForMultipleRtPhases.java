package com.talvaria.mes.apps.ebr.ifc.cockpit;

import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Interface for the exception record requestors with multiple RT phases to be
 * signed at once, in opposite to
 * {@link IExceptionRecordRequestor}. All other
 * exception crossing overshipment use {@link IExceptionRecordRequestor}.
 * 
 */
public interface IExceptionRecordRequestorForMultipleRtPhases extends IExceptionRecordRequestor
{

  /**
   * All phases in this list are signed at once, with one signature for the exception.
   */
  public List<IMESRtPhase> getRtPhases();

}
