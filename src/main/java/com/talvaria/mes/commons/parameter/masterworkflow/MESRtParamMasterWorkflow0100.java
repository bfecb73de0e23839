/*
 * Runtime parameter object that behaves like MESParamMasterWorkflow0100 but reports the
 * "RS_RtParMasterWorkflow0100" AT definition.
 */
package com.talvaria.mes.commons.parameter.masterworkflow;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamMasterWorkflow0100 extends MESParamMasterWorkflow0100 {
  protected static final String ATDEFINITION_NAME = "RS_RtParMasterWorkflow0100";
  
  @Override
  public String getATDefinitionName() {
      return ATDEFINITION_NAME;
  }

  public MESRtParamMasterWorkflow0100(long mesatObjectId)
  {
      super(mesatObjectId);
  }

  public MESRtParamMasterWorkflow0100(MESParamMasterWorkflow0100 source)
  {
      super(source);
  }

  public MESRtParamMasterWorkflow0100(ATRow baseDgtATRow)
  {
      super(baseDgtATRow);
  }
  
  public MESRtParamMasterWorkflow0100()
  {
  }

  
}
