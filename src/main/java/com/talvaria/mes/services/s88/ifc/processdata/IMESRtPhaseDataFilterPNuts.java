/*
 * Response-returning counterpart of IMESRtPhaseDataFilter, with the same parent restrictions,
 * sorting and result retrieval.
 */
package com.talvaria.mes.services.s88.ifc.processdata;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilterPNuts;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

/**
 * Base filter for {@link IMESRtPhaseDataPNuts}
 */
public interface IMESRtPhaseDataFilterPNuts extends IMESATObjectFilterPNuts {

  Response forParentEqualTo(IMESRtPhase parentPhase);

  Response forParentNotEqualTo(IMESRtPhase parentPhase);

  Response getFilteredObjects();

  /**
   * Sort criteria apply in the order they are added, as on the typed filter.
   */
  Response addOrderBy(short sortAttribute, short sortDirection);


}
