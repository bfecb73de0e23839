package com.talvaria.mes.parameter.eqmstatuscheckdef;

import com.datasweep.compatibility.client.ATRow;

/**
 * Same fields and defaults as the base class, stored in the runtime AT RS_RtParEqStatCheckDef0300.
 */
public class MESRtParamEqStatCheckDef0300 extends MESParamEqStatCheckDef0300
{
   /**
    * The AT name as defined in AT Management tool.
    */
   protected static final String ATDEFINITION_NAME = "RS_RtParEqStatCheckDef0300";

   /**
    * Needed because the field above only hides the base constant; code reading the base field
    * directly still sees RS_ParamEqStatCheckDef0300.
    */
   @Override
   public String getATDefinitionName()
   {
      return ATDEFINITION_NAME;
   }

   /**
    * Initializes a new instance of this class.
    *
    * @param id
    *        the id of the AT object in the ATRow
    */
   public MESRtParamEqStatCheckDef0300(final long id)
   {
      // The base constructor fills the null fields with defaults here as well.
      super(id);
   }

   /**
    * Initializes a new instance of this class.
    *
    * @param def
    *        the AT object initialized with some data to pass the data to the new AT object
    */
   public MESRtParamEqStatCheckDef0300(final MESParamEqStatCheckDef0300 def)
   {
      super(def);
   }

   /**
    * Initializes a new instance of this class.
    *
    * @param row
    *        ATRow of the AT
    */
   public MESRtParamEqStatCheckDef0300(final ATRow row)
   {
      super(row);
   }

   /**
    * Initializes a new instance of this class.
    */
   public MESRtParamEqStatCheckDef0300()
   {
      super();
   }

}
