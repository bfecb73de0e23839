package com.talvaria.mes.services.s88equipment.impl;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equ2WorkCenterFilter;
import com.talvaria.mes.services.s88equipment.impl.generated.MESGeneratedS88Equ2WorkCenterFilter;

public class MESS88Equ2WorkCenterFilter extends MESGeneratedS88Equ2WorkCenterFilter implements IMESS88Equ2WorkCenterFilter {

  private static final long serialVersionUID = 1L;

  /**
   * Constructs a MESS88Equ2WorkCenterFilter Object.
   *
   * @param server The Server connection this Object should use
   */
  public MESS88Equ2WorkCenterFilter(Server server) {
    super(server);
  }

  /**
   * Constructs a MESS88Equ2WorkCenterFilter Object with standard server connection.
   */
  public MESS88Equ2WorkCenterFilter() {
    super();
  }

  /** Creates a new filter... */
  public static IMESS88Equ2WorkCenterFilter createFilter() {
    // Each call returns a new filter on the standard server connection, so conditions added to one
    // filter never reach another.
    return new MESS88Equ2WorkCenterFilter();
  }
}
