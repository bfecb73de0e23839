package com.talvaria.mes.parameter.product.processvaluedef;

import com.datasweep.compatibility.client.ATRow;

/**
 * MESRtParamProcessValDef
 *
 */
public class MESRtParamProcessValDef0201 extends MESParamProcessValDef0201
{

   /**
    * This hides the parent constant. Only the override below makes instances report
    * RS_RtParProcessValDef0201.
    */
   protected static final String ATDEFINITION_NAME = "RS_RtParProcessValDef0201";

   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   /**
    * Instantiates a new MESRtParamProcessValDef0201.
    *
    * @param AtId
    *           the ID
    */
   public MESRtParamProcessValDef0201(long AtId)
   {
      // Every constructor here, including the empty one through its implicit super call, applies
      // the parent's editable default.
      super(AtId);
   }

   /**
    * Instantiates a new MESRtParamProcessValDef0201.
    *
    * @param source
    *           the source
    */
   public MESRtParamProcessValDef0201(MESParamProcessValDef0201 source)
   {
      super(source);
   }

   /**
    * Instantiates a new MESRtParamProcessValDef0201.
    *
    * @param dgtATRow
    *           the ATRow
    */
   public MESRtParamProcessValDef0201(ATRow dgtATRow)
   {
      super(dgtATRow);
   }

   /**
    * Instantiates a new MESRtParamProcessValDef0201.
    */
   public MESRtParamProcessValDef0201()
   {
      // Constructor to create empty object
   }

}
