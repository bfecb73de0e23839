package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.recipe.IMESParamInputExpressionFilter;
import com.talvaria.mes.services.s88.impl.recipe.generated.MESGeneratedParamInputExpressionFilter;

/**
 * The basic implementation of the filter. All assumed online (non cached) data is considered in the filter algorithm.
 * 
 */
@SuppressWarnings("deprecation")
public class MESParamInputExpressionFilter extends MESGeneratedParamInputExpressionFilter implements
    IMESParamInputExpressionFilter {

  /**
   * Fixed UID for serialized filter instances.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Standard filter constructor.
   * 
   * @param server
   *          server
   */
  public MESParamInputExpressionFilter(final Server server) {
    super(server);
  }

  /**
   * Default constructor. May be used only if no filter constraint is created.
   * 
   * 
   */
  public MESParamInputExpressionFilter() {
    // A filter built without a server must not be given constraints.
    super();
  }

}
