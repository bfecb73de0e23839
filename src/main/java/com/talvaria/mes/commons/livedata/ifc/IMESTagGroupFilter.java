/*
 * Tag group filter extended by one method that attaches a Filter under a named foreign key as a
 * sub-filter.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedTagGroupFilter;

public interface IMESTagGroupFilter extends IMESGeneratedTagGroupFilter {

  void forForeignKeyInSubFilter(String iForeignKeyName, Filter iSubFilter);

}
