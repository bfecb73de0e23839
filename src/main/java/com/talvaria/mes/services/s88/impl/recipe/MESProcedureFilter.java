/*
 * Queries procedures, optionally bound to a server, adding key equality and inequality constraints
 * and ordering by procedure name; the search methods return this filter so calls can be chained.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedureFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedProcedureFilter;

/**
 * Implementation of {@link IMESProcedureFilter}.
 */
public class MESProcedureFilter extends MESGeneratedProcedureFilter implements IMESProcedureFilter
{
  private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   *
   * @param server the server
   */
  public MESProcedureFilter(Server server)
  {
    super(server);
  }

  /**
   * Constructor without server.
   */
  public MESProcedureFilter()
  {
  }

  @Override
  public IRecipeEntityFilter forKeyEqualTo(Long key) throws DatasweepException
  {
    // Key equality maps onto the ATRow key constraint.
    forATRowKeyEqualTo(key);
    return this;
  }

  public IRecipeEntityFilter forKeyNotEqualTo(Long key)
      throws DatasweepException
  {
    // Adds a search constraint on the key built from the given codes and returns this filter for
    // chaining.
    addSearchBy((short) 2, (short) 3, key);
    return this;
  }

  public FilterSortConstraint addOrderByName(boolean ascending)
  {
    // Sorts on the procedure-name column, where the ascending flag selects between sort codes 1
    // and 2.
    return addOrderBy("X_procedureName", (short) 7,
        ascending ? (short) 1 : (short) 2);
  }
}
