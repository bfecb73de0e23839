/*
 * Concrete filter over RS_ParamRangeLong0100. Its no-argument constructor implicitly runs the
 * parent's, which takes the server from PCContext.
 */
package com.talvaria.mes.commons.parameter.rangelong;

import com.datasweep.compatibility.client.Server;

@SuppressWarnings("unused")
public class MESParamRangeLong0100Filter extends MESGeneratedParamRangeLong0100Filter
{
   private static final long serialVersionUID = 1L;

   /*___________________________________________________[CONSTRUCTORS]_________________________________________________*/
   public MESParamRangeLong0100Filter(Server server)
   {
      super(server);
   }
   
   public MESParamRangeLong0100Filter() 
   {
   }
}
