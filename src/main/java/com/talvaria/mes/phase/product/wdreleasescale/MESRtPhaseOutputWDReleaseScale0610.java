/*
 * Runtime output object of the release scale building block, tagged as an IMESRtPhaseOutput; its
 * release result field, save step and output descriptors all come from the generated base class,
 * and each constructor just passes its argument up to it.
 */
package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

/**
 * Output class for the release scale building block
 */
public class MESRtPhaseOutputWDReleaseScale0610 extends MESGeneratedRtPhaseOutputWDReleaseScale0610
    implements IMESRtPhaseOutput {

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseOutputWDReleaseScale0610(final long key) {

    super(key);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseOutputWDReleaseScale0610(final MESRtPhaseOutputWDReleaseScale0610 source) {

    super(source);
  }

  /**
   * {@inheritDoc}
   */
  public MESRtPhaseOutputWDReleaseScale0610(final ATRow baseATRow) {

    // Wraps an ATRow already loaded from the server rather than looking one up by key.
    super(baseATRow);
  }

  /**
   * Constructor for transient business objects
   */
  public MESRtPhaseOutputWDReleaseScale0610() {

    super();
  }
}
