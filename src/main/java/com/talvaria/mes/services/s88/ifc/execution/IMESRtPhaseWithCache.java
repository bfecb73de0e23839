package com.talvaria.mes.services.s88.ifc.execution;

import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import java.util.List;

/**
 * Runtime phase whose data list and single output can be preloaded. The single output matches
 * getRtPhaseOutput, which returns the latest one.
 */
public interface IMESRtPhaseWithCache
    extends IMESRtPhase
{

  /**
   * Populates the cache of this IMESRtPhase
   *
   * @param rtPhaseData the rtPhaseData entity to be cached.
   */
  void populateCache(List<IMESRtPhaseData> rtPhaseData);

  /**
   * Populates the cache of this IMESRtPhase
   *
   * @param rtPhaseOutput the rtPhaseOutput entity to be cached.
   */
  void populateCache(IMESRtPhaseOutput rtPhaseOutput);
}
