/*
 * Concrete filter for phase data rows and the type that every for... method in its parent casts
 * to. It adds IMESRtPhaseDataFilter and passes both constructor forms through.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

@SuppressWarnings("serial")
public class MESRtPhaseDataLoadLU0610Filter extends MESGeneratedRtPhaseDataLoadLU0610Filter implements IMESRtPhaseDataFilter {

  private static final long serialVersionUID = 1L;

  public MESRtPhaseDataLoadLU0610Filter(Server server) {
    super(server);
  }

  public MESRtPhaseDataLoadLU0610Filter() {
    super();
  }

}
