/*
 * Query filter for unit procedures that adds criteria on key and on a null parent and ordering by
 * name or creation time. The criterion methods return the filter for chaining, while the ordering
 * methods return a constraint or nothing. The generated superclass supplies the query machinery
 * and the numeric codes passed to it.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedUnitProcedureFilter;

public class MESUnitProcedureFilter extends MESGeneratedUnitProcedureFilter implements IMESUnitProcedureFilter {

  private static final long serialVersionUID = 1;

  public MESUnitProcedureFilter(final Server server) {
    super(server);
  }

  public MESUnitProcedureFilter() {
    super();
  }

  @Override
  public IRecipeEntityFilter forKeyEqualTo( final Long key ) throws DatasweepException {
    // Matches on the row key of the underlying AT row.
    forATRowKeyEqualTo(key);
    return this;
  }

  public IRecipeEntityFilter forKeyNotEqualTo( final Long key ) throws DatasweepException {
    // Builds the criterion from numeric codes passed straight to addSearchBy, not through a named
    // helper.
    this.addSearchBy((short) 2, (short) 3 , key);
    return this;
  }

  public FilterSortConstraint addOrderByName(final boolean ascending) {
    // Orders on the X_unitProcedureName column; ascending selects code 1 and descending code 2.
    return addOrderBy("X_unitProcedureName",(short) 7, ascending ? (short) 1 : (short) 2);
  }

  public void addOrderByCreationTime(final boolean ascending) {
    addOrderBy((short) 5, ascending ? (short) 1: (short) 2);
  }

  public IMESUnitProcedureFilter forParentIsNull() throws DatasweepException {
    // Matches rows whose X_parent column is null, such as those cleared by
    // MESUnitProcedure.afterBulkDelete.
    return (IMESUnitProcedureFilter) forColumnNameEqualTo("X_parent", null);
  }
}
