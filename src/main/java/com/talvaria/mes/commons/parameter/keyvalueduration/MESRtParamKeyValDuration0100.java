package com.talvaria.mes.commons.parameter.keyvalueduration;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime variant: same columns and accessors, stored under the runtime template.
 */
public class MESRtParamKeyValDuration0100 extends MESParamKeyValDuration0100 {

  /** Name of the underlying activity template. **/
  protected static final String ATDEFINITION_NAME = "RS_RtParKeyValDuration0100";

  /** {@inheritDoc} */
  @Override
  public String getATDefinitionName() {
    // This override, not the hiding static field, makes inherited code use the runtime template.
    return ATDEFINITION_NAME;
  }

  /* ----------------------------------------------------------------------- */
  /* constructors */

  /** Constructor to find by primary key. */
  public MESRtParamKeyValDuration0100(long primaryKey) {
    super(primaryKey);
  }

  /** Copy constructor. */
  public MESRtParamKeyValDuration0100(MESParamKeyValDuration0100 original) {
    super(original);
  }

  /** Constructor for wrapping existing {@link ATRow}s. */
  public MESRtParamKeyValDuration0100(ATRow atRow) {
    super(atRow);
  }

  /** Default constructor for creating new instances. */
  public MESRtParamKeyValDuration0100() {
    super();
  }

}
