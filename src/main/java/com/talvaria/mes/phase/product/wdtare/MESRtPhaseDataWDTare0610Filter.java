package com.talvaria.mes.phase.product.wdtare;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

/**
 * Filter class which extends generated filter class.
 */
public class MESRtPhaseDataWDTare0610Filter extends MESGeneratedRtPhaseDataWDTare0610Filter implements IMESRtPhaseDataFilter
{
  /**
   * Concrete type that the builder methods of the parent class cast to, so their casts succeed on
   * instances of this class.
   */
  private static final long serialVersionUID = 1;

  /**
   * Default constructor of this class.
   *
   * @param server instance of server connection to use for the filter.
   */
  public MESRtPhaseDataWDTare0610Filter(Server server)
  {
    super(server);
  }

  /**
   * Default constructor of this class with instantiating with current server connection.
   */
  public MESRtPhaseDataWDTare0610Filter()
  {
    // Uses the server connection from the current PCContext.
    super();
  }

}
