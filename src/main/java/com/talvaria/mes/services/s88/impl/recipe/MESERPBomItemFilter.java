/*
 * Filter for ERP BOM item rows that adds one sort option to its generated base: ordering by the
 * X_position column, ascending.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESERPBomItemFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedERPBomItemFilter;

public class MESERPBomItemFilter extends MESGeneratedERPBomItemFilter implements IMESERPBomItemFilter {

  private static final long serialVersionUID = 1L;

  public MESERPBomItemFilter(Server server) {
    super(server);
  }

  /**
   * Leaves the server unset, unlike the constructor that passes one to the base.
   */
  public MESERPBomItemFilter() {
    // No code
  }

  public void sortByPosition() {
    // 1 = ascending order
    addOrderATColumnBy("X_position", (short) 1);
  }

}
