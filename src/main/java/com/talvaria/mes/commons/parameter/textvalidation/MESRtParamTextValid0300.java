package com.talvaria.mes.commons.parameter.textvalidation;

import com.datasweep.compatibility.client.ATRow;

/**
 * Real time property.
 */
public class MESRtParamTextValid0300 extends MESParamTextValid0300 {

  /** ATDefinition name. */
  protected static final String ATDEFINITION_NAME = "RS_RtParTextValid0300";

  /** {@link MESGeneratedParamTextValid0300#getATDefinitionName()} */
  @Override
  public String getATDefinitionName() {
    // Reading, filtering and saving of this object go against the runtime definition instead of
    // RS_ParamTextValid0300.
    return ATDEFINITION_NAME;
  }

  /**
   * Create the object for the given id.
   *
   * @param id Value for id
   */
  public MESRtParamTextValid0300(long id) {
    super(id);
  }

  /**
   * Create a copy of the given object.
   *
   * @param other to copy from
   */
  public MESRtParamTextValid0300(MESParamTextValid0300 other) {
    // Accepts any MESParamTextValid0300; the superclass constructor fills a null editable flag
    // with TRUE.
    super(other);
  }

  /**
   * Create the object for the given AT row.
   *
   * @param atRow add for
   */
  public MESRtParamTextValid0300(ATRow atRow) {
    super(atRow);
  }

  /** Create an empty object. */
  public MESRtParamTextValid0300() {
  }

}
