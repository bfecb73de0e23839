package com.talvaria.mes.phase.getvalues;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

/**
 * Phase data record of the get values phase. Every constructor only delegates to the generated
 * superclass, and the interface lets phase data services handle the record.
 */
public class MESRtPhaseDataGetValues0210 extends MESGeneratedRtPhaseDataGetValues0210 implements IMESRtPhaseData {

  /**
   * Constructor which sets database key
   * <code>key</code>. If <code>key</code> is 0, no associated database record
   * exists, otherwise the record with the given key is accessed in the database
   * upon initialization.
   */
  public MESRtPhaseDataGetValues0210(long key){
    super(key);
  }

  /**
   * Copy constructor. Instance are not initialized with the same instance
   * context as the given object.
   */
  public MESRtPhaseDataGetValues0210(MESRtPhaseDataGetValues0210 source) {
    super(source);
  }

  /**
   * Affinity constructor. This constructor is used from outside the business
   * Object to derive subclass instances from the superclass.
   */
  public MESRtPhaseDataGetValues0210(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Creates new MESRtPhaseDataGetValues0210
   */
  public MESRtPhaseDataGetValues0210() {
    super();
  }

}
