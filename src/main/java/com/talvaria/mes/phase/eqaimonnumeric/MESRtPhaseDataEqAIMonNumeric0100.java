package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * Refines the generated RtPhaseData for type EqAIMonNumeric0100.
 */
public class MESRtPhaseDataEqAIMonNumeric0100 extends MESGeneratedRtPhaseDataEqAIMonNumeric0100
  implements IMESRtPhaseData {

  /**
   * Constructs the phase data given the key of an existing row.
   * 
   * @param key Key of the row in the table.
   */
  public MESRtPhaseDataEqAIMonNumeric0100(long key) {
    // This class adds only the IMESRtPhaseData interface to the generated data. The data filter
    // and getFilteredObjects create rows as this type, so behavior added here applies to every row
    // they return.
    super(key);
  }

  /**
   * Clones the given phase data.
   * 
   * @param mesGeneratedRtPhaseDataEqAIMonNumeric0100 to clone.
   */
  public MESRtPhaseDataEqAIMonNumeric0100(
      MESRtPhaseDataEqAIMonNumeric0100 mesGeneratedRtPhaseDataEqAIMonNumeric0100) {
    super(mesGeneratedRtPhaseDataEqAIMonNumeric0100);
  }

  /**
   * Constructs the phase data given an existing row.
   * 
   * @param atRow Row in the table.
   */
  public MESRtPhaseDataEqAIMonNumeric0100(ATRow atRow) {
    super(atRow);
  }

  /**
   * Constructs the phase data without an existing row.
   */
  public MESRtPhaseDataEqAIMonNumeric0100() {
    super();
  }
}
