/*
 * Query builder for the RS_RtParRangeLong0100 table. It passes its own table name to the protected
 * parent constructor and so reuses the parent's minimum and maximum conditions. getFilteredObjects
 * wraps matches as MESRtParamRangeLong0100. That type still fits the declared List of
 * MESParamRangeLong0100 because it is a subclass.
 */
package com.talvaria.mes.commons.parameter.rangelong;

import java.util.List;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

@SuppressWarnings("unused")
public abstract class MESGeneratedRtParamRangeLong0100Filter extends MESGeneratedParamRangeLong0100Filter
{
   private static final long serialVersionUID = 1L;

   /*__________________________________________________[ATTRIBUTES]___________________________________________________*/
   private static final String ATDEFINITION_NAME = "RS_RtParRangeLong0100";
  
   /*___________________________________________________[CONSTRUCTORS]_________________________________________________*/
   public MESGeneratedRtParamRangeLong0100Filter(Server server) 
   {
      super(server, ATDEFINITION_NAME);
   }
   
   public MESGeneratedRtParamRangeLong0100Filter() 
   {
      // With no server given, the server comes from PCContext.
      super(PCContext.getServerImpl(), ATDEFINITION_NAME);
   }

   @Override
   public List<MESParamRangeLong0100> getFilteredObjects()
   {
      return MESATObject.getFilteredMESATObjectList(this, MESRtParamRangeLong0100.class);
   }
}
