package com.talvaria.mes.services.commons.impl.order;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.commons.ifc.order.IMESOrderContextFilter;
import com.talvaria.mes.services.commons.impl.order.generated.MESGeneratedOrderContextFilter;

/**
 * Filter to query {@link IMESOrderContext} database objects.
 */
public class MESOrderContextFilter extends MESGeneratedOrderContextFilter implements IMESOrderContextFilter {

  /**
   * Bumped only if the serialized form changes.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Constructor which accepts a Server object.
   * 
   * @param inServer the server
   */
  public MESOrderContextFilter(Server inServer) {
    super(inServer);
  }

  /**
   * Default constructor.
   */
  public MESOrderContextFilter() {
    super();
  }

  /**
   * This method creates a {@link IMESOrderContextFilter} object.
   * 
   * @return the filter object
   */
  public static IMESOrderContextFilter createFilter() {
    return new MESOrderContextFilter();
  }
}
