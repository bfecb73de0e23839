package com.talvaria.mes.parameter.product.phaselayout;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime extension class of MESParamPhaseLayout0200
 */
 public class MESRtParamPhaseLayout0200 extends MESParamPhaseLayout0200 {

  /** The name of the AT definition of this class. */
  protected static final String ATDEFINITION_NAME = "RS_RtParPhaseLayout0200";

  /** {@inheritDoc} */
  @Override
  public String getATDefinitionName() {
    // Overrides the inherited name so runtime rows use RS_RtParPhaseLayout0200; the static field
    // hides the parent's field.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor.
   */
  public MESRtParamPhaseLayout0200(long atRowId) {
    // Parent constructors already apply the default layout type.
    super(atRowId);
  }

  /**
   * Constructor.
   */
  public MESRtParamPhaseLayout0200(MESParamPhaseLayout0200 copy) {
    super(copy);
  }

  /**
   * Constructor.
   */
  public MESRtParamPhaseLayout0200(ATRow row) {
    super(row);
  }

  /**
   * Constructor.
   */
  public MESRtParamPhaseLayout0200() {
    super();
  }
  
}
