/*
 * Concrete filter for the phase data rows. It adds IMESRtPhaseDataFilter and is the type that
 * createFilter builds and that the generated filter methods cast to.
 */
package com.talvaria.mes.phase.uploadpdf;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseDataFilter;

public class MESRtPhaseDataUploadPdf0100Filter extends MESGeneratedRtPhaseDataUploadPdf0100Filter implements IMESRtPhaseDataFilter {

  private static final long serialVersionUID = 1L;

  public MESRtPhaseDataUploadPdf0100Filter(final Server server) {
    super(server);
  }

  public MESRtPhaseDataUploadPdf0100Filter() {
    super();
  }
}
