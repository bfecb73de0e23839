/*
 * Query interface for phase outputs: restrict by parent runtime phase, then fetch the matching
 * outputs with getFilteredObjects.
 */
package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.DatasweepException;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

/**
 * Filter for {@link IMESRtPhaseOutput}.
 */
public interface IMESRtPhaseOutputFilter extends IMESATObjectFilter {

  /**
   * @return list of result objects
   */
  List<? extends IMESRtPhaseOutput> getFilteredObjects();

  /**
   * Returns the filter type, so restrictions can be chained before fetching results.
   */
  IMESRtPhaseOutputFilter forParentEqualTo(IMESRtPhase parentPhase) throws DatasweepException;

  /**
   * Matches outputs of any phase other than the given one.
   */
  IMESRtPhaseOutputFilter forParentNotEqualTo(IMESRtPhase parentPhase) throws DatasweepException;


}
