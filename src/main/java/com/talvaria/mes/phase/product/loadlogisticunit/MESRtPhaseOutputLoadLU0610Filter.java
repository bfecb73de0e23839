/*
 * Concrete filter for output rows and the type that every for... method in its parent casts to. It
 * adds IMESRtPhaseOutputFilter and keeps both constructors.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

@SuppressWarnings("serial")
public class MESRtPhaseOutputLoadLU0610Filter extends MESGeneratedRtPhaseOutputLoadLU0610Filter implements IMESRtPhaseOutputFilter {

  private static final long serialVersionUID = 1L;

  public MESRtPhaseOutputLoadLU0610Filter(Server server) {
    super(server);
  }

  public MESRtPhaseOutputLoadLU0610Filter() {
    super();
  }

  
}
