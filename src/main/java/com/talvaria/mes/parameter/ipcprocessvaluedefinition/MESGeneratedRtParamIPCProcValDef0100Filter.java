/*
 * Filters rows of the run-time definition using the same UoM, precision and editable criteria as
 * its parent. The results are built as MESRtParamIPCProcValDef0100 objects. Chained criteria still
 * return the parent type, so getFilteredObjects must stay overridden here to keep the run-time
 * class.
 */
package com.talvaria.mes.parameter.ipcprocessvaluedefinition;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public abstract class MESGeneratedRtParamIPCProcValDef0100Filter extends MESGeneratedParamIPCProcValDef0100Filter
{
   private static final long serialVersionUID = 1L;
   /**
    * Run-time definition name, passed through the protected parent constructor so all UoM,
    * precision and editable criteria apply to it.
    */
   private static final String ATDEFINITION_NAME = "RS_RtParIPCProcValDef0100";

   public MESGeneratedRtParamIPCProcValDef0100Filter(Server server)
   {
      super(server, ATDEFINITION_NAME);
   }

   public MESGeneratedRtParamIPCProcValDef0100Filter()
   {
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   @Override
   public List<MESParamIPCProcValDef0100> getFilteredObjects()
   {
      // The raw List cast lets the list built for MESRtParamIPCProcValDef0100 be returned under
      // the parent's declared element type.
      return (List) MESATObject.getFilteredMESATObjectList(this, MESRtParamIPCProcValDef0100.class);
   }
}
