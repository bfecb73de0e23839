package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentReqParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedEquipmentReqParameterFilter;

public class MESEquipmentReqParameterFilter extends MESGeneratedEquipmentReqParameterFilter implements IMESEquipmentReqParameterFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   *
   * @param server
   */
  public MESEquipmentReqParameterFilter(final Server server) {
    super(server);
  }

  /**
   * Constructor.
   */
  public MESEquipmentReqParameterFilter() {
  }

  /**
   * Adds an order by to filter, forcing sorting by creation time
   * 
   * @param order
   *          ASC or DESC
   */
  public void addOrderByCreationTime(short order) {
    // The order value is passed to the shared helper unchanged, so it must use the helper's
    // ascending or descending constant.
    FilterWithSortingHelper.addOrderByCreationTime(this, order);
  }
}
