/*
 * Filter for runtime procedures that adds ordering by creation or completion time through
 * FilterWithSortingHelper, and matching on the X_controlRecipe column.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.FilterWithSortingHelper;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedureFilter;
import com.talvaria.mes.services.s88.impl.execution.generated.MESGeneratedRtProcedureFilter;

public class MESRtProcedureFilter extends MESGeneratedRtProcedureFilter
    implements IMESRtProcedureFilter {
  private static final long serialVersionUID = 1L;

  public MESRtProcedureFilter(Server server) {
    super(server);
  }

  public MESRtProcedureFilter() {
    super();
  }

  @Override
  public void addOrderByCreationTime(short sortDirection) {
    FilterWithSortingHelper.addOrderByCreationTime(this, sortDirection);
  }

  public void addOrderByCompletionTime(short sortDirection) {
    FilterWithSortingHelper.addOrderByCompletionTime(this, sortDirection);
  }

  @Override
  public IMESRtProcedureFilter forControlRecipeKeyEqualTo(long controlRecipeKey)
      throws DatasweepException {
    // Returns this, so the condition can be chained with other filter calls.
    addSearchATRowByColumn("X_controlRecipe", (short) 1, controlRecipeKey);
    return this;
  }
}
