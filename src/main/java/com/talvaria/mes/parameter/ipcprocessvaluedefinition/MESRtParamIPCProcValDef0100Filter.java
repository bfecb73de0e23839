/*
 * Concrete filter for the runtime definition. It extends
 * MESGeneratedRtParamIPCProcValDef0100Filter rather than the non-runtime filter, and both
 * constructors only delegate.
 */
package com.talvaria.mes.parameter.ipcprocessvaluedefinition;

import com.datasweep.compatibility.client.Server;

public class MESRtParamIPCProcValDef0100Filter extends MESGeneratedRtParamIPCProcValDef0100Filter
{
   private static final long serialVersionUID = 1L;

   public MESRtParamIPCProcValDef0100Filter(Server server)
   {
      super(server);
   }

   public MESRtParamIPCProcValDef0100Filter()
   {
   }
}
