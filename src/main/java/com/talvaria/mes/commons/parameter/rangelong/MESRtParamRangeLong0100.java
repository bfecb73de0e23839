/*
 * Runtime variant of the range parameter, stored in RS_RtParRangeLong0100. It inherits the minimum
 * and maximum accessors and getDataAsString, and only overrides getATDefinitionName to name its
 * own table.
 */
package com.talvaria.mes.commons.parameter.rangelong;

import com.datasweep.compatibility.client.ATRow;

@SuppressWarnings("unused")
public class MESRtParamRangeLong0100 extends MESParamRangeLong0100
{
   /*__________________________________________________[ATTRIBUTES]___________________________________________________*/
   protected static final String ATDEFINITION_NAME = "RS_RtParRangeLong0100";
   
   /*_________________________________________________[CONSTRUCTOR]____________________________________________________*/
   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   public MESRtParamRangeLong0100(long l)
   {
      super(l);
   }

   /**
    * Accepts any MESParamRangeLong0100, not only runtime instances.
    */
   public MESRtParamRangeLong0100(MESParamRangeLong0100 mesatobject)
   {
      super(mesatobject);
   }

   public MESRtParamRangeLong0100(ATRow dgtatrow)
   {
      super(dgtatrow);
   }

   public MESRtParamRangeLong0100()
   {
   }
}
