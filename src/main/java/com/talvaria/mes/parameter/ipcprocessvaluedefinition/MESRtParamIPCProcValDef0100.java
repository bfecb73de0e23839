/*
 * A runtime variant with the same columns, editable default and string form as
 * MESParamIPCProcValDef0100, but it reports RS_RtParIPCProcValDef0100 as its AT definition.
 */
package com.talvaria.mes.parameter.ipcprocessvaluedefinition;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamIPCProcValDef0100 extends MESParamIPCProcValDef0100
{
   /**
    * Static fields do not dispatch, so the getATDefinitionName override below is what makes this
    * name take effect.
    */
   protected static final String ATDEFINITION_NAME = "RS_RtParIPCProcValDef0100";

   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   public MESRtParamIPCProcValDef0100(long key)
   {
      super(key);
   }

   public MESRtParamIPCProcValDef0100(MESParamIPCProcValDef0100 source)
   {
      super(source);
   }

   public MESRtParamIPCProcValDef0100(ATRow baseATRow)
   {
      super(baseATRow);
   }

   /**
    * Default Constructor
    */
   public MESRtParamIPCProcValDef0100()
   {
   }
}
