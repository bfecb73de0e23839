package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOSIData;

/**
 * Data class for the release scale building block
 */
public class MESRtPhaseDataWDReleaseScale0610 extends MESGeneratedRtPhaseDataWDReleaseScale0610
    implements IMESRtPhaseOSIData {

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseDataWDReleaseScale0610(final long key) {

    // All constructors only delegate. This class adds the IMESRtPhaseOSIData type to the generated
    // attributes without adding members.
    super(key);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseDataWDReleaseScale0610(final MESRtPhaseDataWDReleaseScale0610 source) {

    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseDataWDReleaseScale0610(final ATRow baseATRow) {

    super(baseATRow);
  }

  /**
   * Constructor for transient business objects
   */
  public MESRtPhaseDataWDReleaseScale0610() {

    // Creates an object with no stored row key.
    super();
  }
}
