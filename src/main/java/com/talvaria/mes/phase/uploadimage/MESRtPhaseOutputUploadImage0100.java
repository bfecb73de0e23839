package com.talvaria.mes.phase.uploadimage;

import com.datasweep.compatibility.client.ATRow;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseOutput;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 *  This file contains all mandatory elements required for any recipe phase output class.
 *  The file is generated from the corresponding generated XML file, but its function
 *  is to override the methods of that file.
 */
public class MESRtPhaseOutputUploadImage0100 extends MESGeneratedRtPhaseOutputUploadImage0100 implements IMESRtPhaseOutput
{
  /**
   * Constructor for Designer.
   *
   * @see #MESRtPhaseOutputUploadImage0100(long)
   */
  public MESRtPhaseOutputUploadImage0100() {
    // This is the type that output filters return from getFilteredObjects; it adds only
    // IMESRtPhaseOutput and the constructors.
    super();
  }
  /**
   * Constructor.
   *
   * @param key  Primary key.
   */
  @SuppressFBWarnings(value= "RI_REDUNDANT_INTERFACES", justification = "Generated class" )
  public MESRtPhaseOutputUploadImage0100(long key) {
    super(key);
  }

  /**
   * Copy constructor.
   *
   * @param other  Another instance of MESRtPhaseOutputUploadImage0100. The copied object is not automatically saved.
   */
  public MESRtPhaseOutputUploadImage0100(MESRtPhaseOutputUploadImage0100 other) {
    super(other);
  }
  /**
   * Constructor.  Creates an instance from an AT server object.
   *
   * @param row   ATRow representation of the AT server object.
   */
  public MESRtPhaseOutputUploadImage0100(ATRow row) {
    super(row);
  }
}
