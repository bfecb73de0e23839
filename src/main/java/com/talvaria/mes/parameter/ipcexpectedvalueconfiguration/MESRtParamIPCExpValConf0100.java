/*
 * Runtime variant of the parameter object; it inherits the defaults and getters and changes only
 * the definition name.
 */
package com.talvaria.mes.parameter.ipcexpectedvalueconfiguration;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamIPCExpValConf0100 extends MESParamIPCExpValConf0100 {

  protected static final String ATDEFINITION_NAME = "RS_RtParIPCExpValConf0100";

  /**
   * Overridden because the inherited method returns the parent's hidden field.
   */
  @Override
  public String getATDefinitionName() {
    return ATDEFINITION_NAME;
  }

  public MESRtParamIPCExpValConf0100(long pkValue) {
    super(pkValue);
  }
  
  public MESRtParamIPCExpValConf0100(MESParamIPCExpValConf0100 object) {
    super(object);
  }

  public MESRtParamIPCExpValConf0100(ATRow baseATRow) {
    super(baseATRow);
  }

  public MESRtParamIPCExpValConf0100() {
    super();
  }

}
