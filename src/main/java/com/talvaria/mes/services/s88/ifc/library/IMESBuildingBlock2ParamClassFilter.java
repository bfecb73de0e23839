package com.talvaria.mes.services.s88.ifc.library;

import com.datasweep.compatibility.client.FilterSortConstraint;
import com.talvaria.mes.services.s88.ifc.library.generated.IMESGeneratedBuildingBlock2ParamClassFilter;

/**
 <h3>MESBuildingBlock2ParamClassFilter</h3>
 <div>
 Interface for the filter creator for particular building block / parameter
 class relation objects.
 </div>
 */
public interface IMESBuildingBlock2ParamClassFilter extends IMESGeneratedBuildingBlock2ParamClassFilter {

  /**
   * Adds ordering by sort index, ascending when true and descending when false; returns a sort
   * constraint rather than a Response.
   */
  public FilterSortConstraint addOrderBySortIndex(final boolean inAscending);
}
