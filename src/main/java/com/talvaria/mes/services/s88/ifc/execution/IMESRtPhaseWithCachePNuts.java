package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import java.util.List;

/**
 * The interface for <code>MESRtPhase</code> with cache for perf usage.
 */
public interface IMESRtPhaseWithCachePNuts
    extends IMESRtPhasePNuts
{
  /**
   * Populates the cache of this IMESRtPhase
   *
   * @param rtPhaseData the rtPhaseData entity to be cached.
   */
  Response populateCache(List rtPhaseData);

  /**
   * Populates the cache of this IMESRtPhase
   *
   * @param rtPhaseOutput the rtPhaseOutput entity to be cached.
   */
  Response populateCache(IMESRtPhaseOutput rtPhaseOutput);
}
