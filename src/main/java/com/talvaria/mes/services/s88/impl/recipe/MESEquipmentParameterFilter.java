package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.recipe.IMESEquipmentParameterFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedEquipmentParameterFilter;

/**
 * Filter to retrieve {@link MESEquipmentParameter} instances from the data source.
 */
public class MESEquipmentParameterFilter extends MESGeneratedEquipmentParameterFilter
    implements IMESEquipmentParameterFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Creates an empty filter.
   * 
   * @param server
   *          the server to use
   */
  public MESEquipmentParameterFilter(Server server) {
    super(server);
  }

  /**
   * Creates a filter without a server.
   */
  public MESEquipmentParameterFilter() {
    // No code
  }

  /**
   * The order value is passed unchanged to the shared helper; MESERPBomItemFilter uses 1 for
   * ascending.
   */
  public void addOrderByCreationTime(short order) {
    FilterWithSortingHelper.addOrderByCreationTime(this, order);
  }
}
