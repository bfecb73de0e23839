package com.talvaria.mes.parameter.ipcvaluerangeconfiguration;

import com.datasweep.compatibility.client.ATRow;

/**
 * MESRtParamIPCRangeConf0100 represents the object for the runtime definition RS_RtParIPCRangeConf0100.
 * It derives from MESParamIPCRangeConf0100.
 */
public class MESRtParamIPCRangeConf0100 extends MESParamIPCRangeConf0100 {

  /**
   * Name of the Advanced Type Definition this class is mapped to.
   */
  protected static final String ATDEFINITION_NAME = "RS_RtParIPCRangeConf0100";

  /**
   * {@inheritDoc}
   */
  @Override
  public String getATDefinitionName() {
    // The inherited properties stay the same, but they are mapped onto the runtime definition. The
    // constant hides the parent's field of the same name.
    return ATDEFINITION_NAME;
  }

  /**
   * Constructor to create an existing Object based on the key.
   * @param key the key
   */
  public MESRtParamIPCRangeConf0100(long key) {
    super(key);
  }

  /**
   * Constructor for copying an object.
   * @param originalMESRtParamIPCRangeConf0100 Original MESParamIPCRangeConf0100.
   */
  public MESRtParamIPCRangeConf0100(MESParamIPCRangeConf0100 originalMESRtParamIPCRangeConf0100) {
    // Accepts any MESParamIPCRangeConf0100, so a design-time object can be copied into a runtime
    // object.
    super(originalMESRtParamIPCRangeConf0100);
  }

  /**
   * Constructor based on ATRow.
   * @param baseATRow the base ATRow
   */
  public MESRtParamIPCRangeConf0100(ATRow baseATRow) {
    super(baseATRow);
  }

  /**
   * Default constructor to create a new Object.
   */
  public MESRtParamIPCRangeConf0100() {
    // The parent constructor sets the defaults: risk "high", and enabled and showInExecution
    // false.
    super();
  }
}
