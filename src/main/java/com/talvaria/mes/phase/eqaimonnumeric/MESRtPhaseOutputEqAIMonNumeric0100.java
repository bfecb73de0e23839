package com.talvaria.mes.phase.eqaimonnumeric;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Refines the generated runtime output class for phase EqAIMonNumeric0100.
 */
public class MESRtPhaseOutputEqAIMonNumeric0100 extends MESGeneratedRtPhaseOutputEqAIMonNumeric0100
  implements IMESRtPhaseOutput {

  /**
   * Constructs the output given the key of an existing row.
   * 
   * @param key Key of the row in the table.
   */
  public MESRtPhaseOutputEqAIMonNumeric0100(long key) {
    // This class adds IMESRtPhaseOutput to the generated output. createFilter, getFilteredObjects
    // and the output filter all return rows of this type, so behavior added here applies to every
    // output they load.
    super(key);
  }

  /**
   * Clones the given output.
   * 
   * @param mesGeneratedRtPhaseOutputEqAIMonNumeric0100 to clone.
   */
  public MESRtPhaseOutputEqAIMonNumeric0100(
    MESRtPhaseOutputEqAIMonNumeric0100 mesGeneratedRtPhaseOutputEqAIMonNumeric0100) {
    super(mesGeneratedRtPhaseOutputEqAIMonNumeric0100);
  }

  /**
   * Constructs the output given an existing row.
   * 
   * @param atRow Row in the table.
   */
  public MESRtPhaseOutputEqAIMonNumeric0100(ATRow atRow) {
    super(atRow);
  }

  /**
   * Constructs the output without an existing row.
   */
  public MESRtPhaseOutputEqAIMonNumeric0100() {
    super();
  }

}
