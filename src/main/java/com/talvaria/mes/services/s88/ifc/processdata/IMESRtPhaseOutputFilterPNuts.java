/*
 * Response-returning counterpart of IMESRtPhaseOutputFilter, with the same parent restrictions and
 * result retrieval.
 */
package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Filter for {@link IMESRtPhaseOutputPNuts}.
 */
public interface IMESRtPhaseOutputFilterPNuts extends IMESATObjectFilterPNuts {

  Response forParentEqualTo(IMESRtPhase parentPhase);

  Response forParentNotEqualTo(IMESRtPhase parentPhase);

  /**
   * Returns a Response rather than the typed list of outputs.
   */
  Response getFilteredObjects();

}
