/*
 * Concrete output record for the load logistic unit phase. It adds IMESRtPhaseOutput to the
 * inherited properties and passes each constructor form (key, copy, row, empty) to its parent.
 */
package com.talvaria.mes.phase.product.loadlogisticunit;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

@SuppressWarnings("serial")
public class MESRtPhaseOutputLoadLU0610 extends MESGeneratedRtPhaseOutputLoadLU0610 implements IMESRtPhaseOutput {

  public MESRtPhaseOutputLoadLU0610(long key) {
    super(key);
  }

  public MESRtPhaseOutputLoadLU0610(MESRtPhaseOutputLoadLU0610 object) {
    super(object);
  }

  public MESRtPhaseOutputLoadLU0610(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtPhaseOutputLoadLU0610() {
    super();
  }

}
