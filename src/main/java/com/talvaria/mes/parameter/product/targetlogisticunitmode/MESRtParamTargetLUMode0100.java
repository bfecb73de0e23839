/*
 * Runtime variant of the target LU mode parameter, stored under "RS_RtParTargetLUMode0100". It
 * keeps the parent's mode accessors and defaulting.
 */
package com.talvaria.mes.parameter.product.targetlogisticunitmode;

import com.datasweep.compatibility.client.ATRow;

public class MESRtParamTargetLUMode0100 extends MESParamTargetLUMode0100
{
   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   /**
    * This constant hides the parent's field of the same name, and the override above is needed
    * because the parent method reads its own constant.
    */
   protected static final String ATDEFINITION_NAME = "RS_RtParTargetLUMode0100";

   public MESRtParamTargetLUMode0100(long atrowid)
   {
      super(atrowid);
   }
    
   public MESRtParamTargetLUMode0100(MESParamTargetLUMode0100 m)
   {
      super(m);
   }

   public MESRtParamTargetLUMode0100(ATRow atr)
   {
      super(atr);
   }
   
   public MESRtParamTargetLUMode0100()
   {
   }

}
