/*
 * Filter for runtime target LU mode parameter rows; the no-arg constructor relies on the parent's
 * no-arg constructor.
 */
package com.talvaria.mes.parameter.product.targetlogisticunitmode;

import com.datasweep.compatibility.client.Server;

public class MESRtParamTargetLUMode0100Filter extends MESGeneratedRtParamTargetLUMode0100Filter
{
   private static final long serialVersionUID = 1L;

   public MESRtParamTargetLUMode0100Filter(Server aServer)
   {
      super(aServer);
   }
   
   public MESRtParamTargetLUMode0100Filter()
   {
   }

}
