package com.talvaria.mes.phase.product.owidentifycontainer;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

/**
 * This class is the filter implementation class "RtPhaseOutputOWIdentCont0610".
 */
public class MESRtPhaseOutputOWIdentCont0610Filter extends MESGeneratedRtPhaseOutputOWIdentCont0610Filter implements IMESRtPhaseOutputFilter {

  /**
   * The generated superclass supplies all filter behaviour; this class adds only the
   * IMESRtPhaseOutputFilter type, so hand-written filter logic belongs here.
   */
  private static final long serialVersionUID = 1L;

  /**
   * This constructor creates a new instance of the class with the
   * specified DataSweep server.
   *
   * @param server The DataSweep server this object communicates with.
   */
  public MESRtPhaseOutputOWIdentCont0610Filter(final Server server) {
    // Passes the server unchanged to the generated superclass.
    super(server);
  }

  /**
   * Default constructor.
   */
  public MESRtPhaseOutputOWIdentCont0610Filter() {
    super();
  }

}
