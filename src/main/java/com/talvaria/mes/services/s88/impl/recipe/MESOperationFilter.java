package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.FilterSortConstraint;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperationFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedOperationFilter;

/**
 * The basic implementation of the filter. All assumed online (non cached) data is considered in the filter algorithm.
 * 
 */
@SuppressWarnings("deprecation")
public class MESOperationFilter extends MESGeneratedOperationFilter implements IMESOperationFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Standard filter constructor.
   * 
   * @param server
   *          server
   */
  public MESOperationFilter(final Server server) {
    super(server);
  }

  /**
   * Default constructor. May be used only if no filter constraint is created.
   * 
   * 
   */
  public MESOperationFilter() {
    super();
  }

  /**
   * Creates a filter which can be used directly without having to explicitly specify the server.
   * 
   */
  public static IMESOperationFilter createFilter() {
    return new MESOperationFilter();
  }

  /**
   * {@inheritDoc}
   */
  public IRecipeEntityFilter forKeyEqualTo(final Long key) throws DatasweepException {
    // Returns this filter so calls can be chained.
    forATRowKeyEqualTo(key);
    return this;
  }

  /**
   * {@inheritDoc}
   */
  public IRecipeEntityFilter forKeyNotEqualTo(final Long key) throws DatasweepException {
    // ATRow key, not equal to
    addSearchBy((short) 2, (short) 3, key);
    return this;
  }

  /**
   * {@inheritDoc}
   */
  public FilterSortConstraint addOrderByName(final boolean ascending) {
    // Sorts on X_operationName; ascending passes sort code 1 and descending passes 2.
    return this
        .addOrderBy("X_operationName", (short) 7,
                ascending ? (short) 1 : (short) 2);
  }

  /**
   * Restricts the filter to operations without a parent.
   * 
   * {@inheritDoc}
   */
  public IMESOperationFilter forParentIsNull() throws DatasweepException {
    // Equality with null selects operations whose X_parent column is empty.
    return (IMESOperationFilter) forColumnNameEqualTo("X_parent", null);
  }
}
