package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryData;
import com.talvaria.mes.services.batchrecord.ifc.file.ITemporaryBinaryDataService;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 *  This file contains all mandatory elements required for any recipe phase data class.
 *  The file is generated from the corresponding generated XML file, but its function
 *  is to override the methods of that file.
 */
public class MESRtPhaseDataUploadImage0100 extends MESGeneratedRtPhaseDataUploadImage0100 implements IMESRtPhaseData
{
  /**
   * Constructor for Designer.
   */
  public MESRtPhaseDataUploadImage0100() {
    super();
  }

  /**
   * Constructor.
   *
   * @param key  Primary key.
   */
  @SuppressFBWarnings(value= "RI_REDUNDANT_INTERFACES", justification = "Generated class" )
  public MESRtPhaseDataUploadImage0100(long key) {
    super(key);
  }

  /**
   * Copy constructor.
   *
   * @param other  Another instance of MESRtPhaseDataUploadImage0100.
   */
  public MESRtPhaseDataUploadImage0100(MESRtPhaseDataUploadImage0100 other) {
    super(other);
  }

  /**
   * Constructor.  Creates an instance from an AT server object.
   *
   * @param row   ATRow representation of the AT server object.
   */
  public MESRtPhaseDataUploadImage0100(ATRow row) {
    super(row);
  }

  /**
   * Implementation of IMESRtPhaseData
   */
  public ITemporaryBinaryData getTemporaryImageData() {
    // The service is looked up from ServiceFactory on every call; nothing is cached here.
    ITemporaryBinaryDataService temporaryBinaryDataService = ServiceFactory.getService(ITemporaryBinaryDataService.class);
    // The stored image bytes are passed on as they are, and createTemporaryBinaryData is called
    // again on every invocation.
    return temporaryBinaryDataService.createTemporaryBinaryData(getImageObject(), true);
  }

}
