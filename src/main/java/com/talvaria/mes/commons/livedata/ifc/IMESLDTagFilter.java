/*
 * Extends the generated tag filter with one method that takes an IMESTagGroupFilter for the owner
 * as a sub-filter.
 */
package com.talvaria.mes.commons.livedata.ifc;

import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagFilter;

public interface IMESLDTagFilter extends IMESGeneratedLDTagFilter {

  void forOwnerInSubFilter(IMESTagGroupFilter filter);

}
