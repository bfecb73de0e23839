/*
 * Concrete filter for the phase output rows. It adds IMESRtPhaseOutputFilter and is the type that
 * createFilter returns and that each generated filter method casts to.
 */
package com.talvaria.mes.phase.uploadpdf;

import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutputFilter;

public class MESRtPhaseOutputUploadPdf0100Filter extends MESGeneratedRtPhaseOutputUploadPdf0100Filter implements IMESRtPhaseOutputFilter {

  private static final long serialVersionUID = 1L;

  public MESRtPhaseOutputUploadPdf0100Filter(final Server server) {
    super(server);
  }

  public MESRtPhaseOutputUploadPdf0100Filter() {
    super();
  }
}
