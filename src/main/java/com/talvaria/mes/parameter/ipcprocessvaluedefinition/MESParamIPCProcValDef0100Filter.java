/*
 * Concrete filter yielding MESParamIPCProcValDef0100 objects over RS_ParamIPCProcValDef0100; both
 * constructors only delegate.
 */
package com.talvaria.mes.parameter.ipcprocessvaluedefinition;

import com.datasweep.compatibility.client.Server;

public class MESParamIPCProcValDef0100Filter extends MESGeneratedParamIPCProcValDef0100Filter
{
   private static final long serialVersionUID = 1L;

   public MESParamIPCProcValDef0100Filter(Server server)
   {
      super(server);
   }

   public MESParamIPCProcValDef0100Filter()
   {
   }
}
