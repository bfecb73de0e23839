package com.talvaria.mes.parameter.product.wdcheckconfig;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamWDCheckConfig0100 extends MESParamWDCheckConfig0100
{

  /**
   * Hides the parent constant. The getATDefinitionName override below is what actually switches
   * the definition.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParWDCheckConfig0100";

  @Override
  public String getATDefinitionName()
  {
    return ATDEFINITION_NAME;
  }

  /**
   * Master data based constructor.
   *
   * @param lMasterRowId
   */
  public MESRtParamWDCheckConfig0100(long lMasterRowId)
  {
    super(lMasterRowId);
  }

  /**
   * Copy constructor.
   *
   * @param toCopy
   */
  public MESRtParamWDCheckConfig0100(MESParamWDCheckConfig0100 toCopy)
  {
    // Accepts any MESParamWDCheckConfig0100, and defaults fill only its null fields.
    super(toCopy);
  }

  /**
   * ATRow based constructor.
   *
   * @param rowToUse
   */
  public MESRtParamWDCheckConfig0100(ATRow rowToUse)
  {
    super(rowToUse);
  }

  /**
   * Default constructor.
   */
  public MESRtParamWDCheckConfig0100()
  {
    super();
  }

}
