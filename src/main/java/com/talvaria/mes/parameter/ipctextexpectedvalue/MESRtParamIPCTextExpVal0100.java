package com.talvaria.mes.parameter.ipctextexpectedvalue;

import com.datasweep.compatibility.client.ATRow;

/**
 * Runtime parameter with the same attributes and null handling as its parent, stored under
 * "RS_RtParIPCTextExpVal0100".
 */
public class MESRtParamIPCTextExpVal0100 extends MESParamIPCTextExpVal0100 {

  /**
   * Stores the definition name
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParIPCTextExpVal0100";

  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor
   * 
   * @param key generic key
   */
  public MESRtParamIPCTextExpVal0100(final long key) {
    super(key);
  }

  /**
   * Copy constructor
   * 
   * @param other Instance to copy from
   */
  public MESRtParamIPCTextExpVal0100(final MESParamIPCTextExpVal0100 other) {
    super(other);
  }

  /**
   * Constructor with a ATRow
   * 
   * @param baseATRow ATRow
   */
  public MESRtParamIPCTextExpVal0100(final ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Default constructor
   */
  public MESRtParamIPCTextExpVal0100() {
    super();
  }

}
