package com.talvaria.mes.parameter.product.expectedvaluedefinition;

import com.datasweep.compatibility.client.ATRow;

/**
 * AdvancedType Object for the AdvancedType RS_RtParExpValDef0200.
 */
public class MESRtParamExpValDef0200 extends MESParamExpValDef0200 {

   /** The name of the Advanced Type. */
   protected static final String ATDEFINITION_NAME = "RS_RtParExpValDef0200"; 

   /**
    * This override, not the hiding static field, switches instances to RS_RtParExpValDef0200.
    * Because the field is a compile-time constant, it is already set even if this method is called
    * during superclass construction.
    */
   @Override
   public String getATDefinitionName() {
       return ATDEFINITION_NAME;
   }

   /**
    * Constructor for the Advanced Type class, its parent class and the default values.
    * @param  id the ATRowID for the instance
    */
   public MESRtParamExpValDef0200(long id) {
      super(id);
   }

   /**
    * Constructor for the Advanced Type class and its parent class.
    * It accepts the parent class as parameter for initializing the instance.
    * @param  other the potential parent class
    */
   public MESRtParamExpValDef0200(MESParamExpValDef0200 other) {
      // Accepts any MESParamExpValDef0200, so a non-Rt object can be copied into the Rt type. The
      // parent constructor still applies the defaults.
      super(other);
   }

   /**
    * Constructor for the Advanced Type class and its parent class.
    * @param  dgtATRow the datasweep atrow as the basic for initializing the object
    */
   public MESRtParamExpValDef0200(ATRow dgtATRow) {
      super(dgtATRow);
   }

   /**
    * Constructor for the Advanced Type class and its parent class.
    */
   public MESRtParamExpValDef0200() {
      super();
   }

}
