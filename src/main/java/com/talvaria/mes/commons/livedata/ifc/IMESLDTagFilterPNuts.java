/*
 * Response-returning version of IMESLDTagFilter.forOwnerInSubFilter, which is void there, taking
 * the same IMESTagGroupFilter argument.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagFilterPNuts;

public interface IMESLDTagFilterPNuts extends IMESGeneratedLDTagFilterPNuts {

  Response forOwnerInSubFilter(IMESTagGroupFilter iOwnerFilter);

}
