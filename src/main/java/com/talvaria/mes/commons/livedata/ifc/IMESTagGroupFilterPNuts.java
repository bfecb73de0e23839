/*
 * Response-returning form of IMESTagGroupFilter.forForeignKeyInSubFilter, taking the same foreign
 * key name and Filter, where the original method is void.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupFilterPNuts;

public interface IMESTagGroupFilterPNuts extends IMESGeneratedTagGroupFilterPNuts {

  Response forForeignKeyInSubFilter(String iForeignKeyName,Filter iSubFilter);

}
