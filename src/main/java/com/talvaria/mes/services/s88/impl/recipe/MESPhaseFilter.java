package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhaseFilter;
import com.talvaria.mes.services.s88.ifc.recipe.IRecipeEntityFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedPhaseFilter;

/**
 * The basic implementation of the filter. All assumed online (non cached) data is considered in the filter algorithm.
 * 
 */
@SuppressWarnings("deprecation")
public class MESPhaseFilter extends MESGeneratedPhaseFilter implements IMESPhaseFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Standard filter constructor.
   * 
   * @param server
   *          server
   */
  public MESPhaseFilter(final Server server) {
    super(server);
  }

  /**
   * Default constructor. May be used only if no filter constraint is created.
   * 
   * 
   */
  public MESPhaseFilter() {
    super();
  }

  /**
   * Creates a filter which can be used directly without having to explicitly specify the server.
   * 
   */
  public static IMESPhaseFilter createFilter() {
    // Uses the server-less constructor, so the result carries no server of its own.
    return new MESPhaseFilter();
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
    // Returns this filter so calls can be chained.
    return this;
  }

}
