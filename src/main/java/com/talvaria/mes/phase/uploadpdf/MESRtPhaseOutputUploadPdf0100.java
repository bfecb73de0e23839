/*
 * Concrete output row for the PDF upload phase, joining the generated accessors and static output
 * descriptors (PDF full path and PDF timestamp) with the IMESRtPhaseOutput interface. Every
 * constructor only passes its argument to the generated superclass.
 */
package com.talvaria.mes.phase.uploadpdf;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class MESRtPhaseOutputUploadPdf0100 extends MESGeneratedRtPhaseOutputUploadPdf0100 implements IMESRtPhaseOutput {

  @SuppressFBWarnings(value = "RI_REDUNDANT_INTERFACES", justification = "Generated class")
  public MESRtPhaseOutputUploadPdf0100(final long key) {
    super(key);
  }

  public MESRtPhaseOutputUploadPdf0100(final MESRtPhaseOutputUploadPdf0100 src) {
    super(src);
  }

  public MESRtPhaseOutputUploadPdf0100(final ATRow row) {
    super(row);
  }

  public MESRtPhaseOutputUploadPdf0100() {
    super();
  }
}
