package com.talvaria.mes.services.commons.impl.order;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderChangeFilter;
import com.talvaria.mes.services.commons.impl.order.generated.MESGeneratedOrderChangeFilter;

/**
 * Filter to query {@link IMESOrderChange} database objects.
 */
public class MESOrderChangeFilter extends MESGeneratedOrderChangeFilter implements IMESOrderChangeFilter {

  /**
   * Bumped only if the serialized form changes.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor which accepts a Server object.
   * 
   * @param inServer the server
   */
  public MESOrderChangeFilter(Server inServer) {
    super(inServer);
  }

  /**
   * Default constructor.
   */
  public MESOrderChangeFilter() {
    super();
  }

  /**
   * This method creates a {@link IMESOrderChangeFilter} object.
   * 
   * @return the filter object
   */
  public static IMESOrderChangeFilter createFilter() {
    return new MESOrderChangeFilter();
  }
}
