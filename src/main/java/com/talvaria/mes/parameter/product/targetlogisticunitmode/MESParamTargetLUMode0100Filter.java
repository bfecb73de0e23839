/*
 * Filter whose results come back typed as MESParamTargetLUMode0100, with mode criteria inherited.
 */
package com.talvaria.mes.parameter.product.targetlogisticunitmode;

import com.datasweep.compatibility.client.Server;

public class MESParamTargetLUMode0100Filter extends MESGeneratedParamTargetLUMode0100Filter
{
   private static final long serialVersionUID = 1L;

   public MESParamTargetLUMode0100Filter(Server aServer)
   {
      super(aServer);
   }

   /**
    * The implicit super() takes its server from PCContext.
    */
   public MESParamTargetLUMode0100Filter()
   {
   }

}
