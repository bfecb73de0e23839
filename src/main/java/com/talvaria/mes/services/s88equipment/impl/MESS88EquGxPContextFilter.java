package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquGxPContextFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88EquGxPContextFilter;

public class MESS88EquGxPContextFilter extends MESGeneratedS88EquGxPContextFilter implements IMESS88EquGxPContextFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs a MESS88EquGxPContextFilter Object.
   *
   * @param server The Server connection this Object should use
   */
  public MESS88EquGxPContextFilter(Server server) {
    super(server);
  }

  /**
   * Constructs a MESS88EquGxPContextFilter Object with standard server connection.
   */
  public MESS88EquGxPContextFilter() {
    super();
  }

  /** Creates a new filter... */
  public static IMESS88EquGxPContextFilter createFilter() {
    // Each call returns a new filter on the standard server connection, independent of every other
    // filter.
    return new MESS88EquGxPContextFilter();
  }
}
