/*
 * Concrete phase data row for the PDF upload phase. It adds the IMESRtPhaseData interface to the
 * generated column accessors and offers the stored PDF bytes as temporary binary data obtained
 * from the service layer.
 */
package com.talvaria.mes.phase.uploadpdf;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryData;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryDataService;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public class MESRtPhaseDataUploadPdf0100 extends MESGeneratedRtPhaseDataUploadPdf0100 implements IMESRtPhaseData {

  public MESRtPhaseDataUploadPdf0100() {
    super();
  }

  @SuppressFBWarnings(value = "RI_REDUNDANT_INTERFACES", justification = "Generated class")
  public MESRtPhaseDataUploadPdf0100(final long key) {
    super(key);
  }

  public MESRtPhaseDataUploadPdf0100(final MESRtPhaseDataUploadPdf0100 src) {
    super(src);
  }

  public MESRtPhaseDataUploadPdf0100(final ATRow row) {
    super(row);
  }

  /**
   * Get an {@link ITemporaryBinaryData} holding the stored PDF object.
   * @return The {@link ITemporaryBinaryData} object.
   */
  public ITemporaryBinaryData getTemporaryPdfData() {
    // Wrap the stored PDF bytes as temporary binary data.
    final ITemporaryBinaryDataService temporaryBinaryDataService = ServiceFactory.getService(ITemporaryBinaryDataService.class);
    // Looks up the temporary binary data service and hands it the bytes that getPdfObject reads
    // from RS_pdfObject, with the flag true; each call asks the service for a new temporary
    // object.
    final ITemporaryBinaryData buf = temporaryBinaryDataService.createTemporaryBinaryData(getPdfObject(), true);
    return buf;
  }
}
