package com.talvaria.mes.phase.product.wdprintreport;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;

/**
 * Runtime phase data of the print report phase
 */
public class MESRtPhaseDataWDPrintReport0610 extends MESGeneratedRtPhaseDataWDPrintReport0610 implements IMESRtPhaseOSIData {

  /**
   * Constructor with parameter RtElementKey
   * 
   * @param rtElementKey Long
   */
  public MESRtPhaseDataWDPrintReport0610(long rtElementKey) {
    // All constructors only delegate to the generated base class, which holds the column
    // accessors.
    super(rtElementKey);
  }

  /**
   * Copy constructor
   */
  public MESRtPhaseDataWDPrintReport0610(MESRtPhaseDataWDPrintReport0610 rtElementCopy) {
    super(rtElementCopy);
  }

  /**
   * Constructor with parameter base ATRow
   * 
   * @param baseATRow ATRow
   */
  public MESRtPhaseDataWDPrintReport0610(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Default constructor
   */
  public MESRtPhaseDataWDPrintReport0610() {
    super();
  }
}
