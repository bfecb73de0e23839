/*
 * Concrete filter over RS_RtParRangeLong0100 that returns rows as MESRtParamRangeLong0100. The
 * no-argument constructor gets its server through PCContext in the parent.
 */
package com.talvaria.mes.commons.parameter.rangelong;

import com.datasweep.compatibility.client.Server;

@SuppressWarnings("unused")
public class MESRtParamRangeLong0100Filter  extends MESGeneratedRtParamRangeLong0100Filter 
{
   private static final long serialVersionUID = 1L;

   /*___________________________________________________[CONSTRUCTORS]_________________________________________________*/
   public MESRtParamRangeLong0100Filter(Server server) 
   {
      super(server);
   }
   
   public MESRtParamRangeLong0100Filter() 
   {
   }
}
