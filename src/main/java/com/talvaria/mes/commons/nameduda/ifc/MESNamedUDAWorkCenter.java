package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.WorkCenter;

/**
 * Named UDAs for MESWorkCenter.
 */
public class MESNamedUDAWorkCenter {
   
   
   /** The named UDA for:  type. */
   public static final String UDA_TYPE = "X_type";
   
   /**
    * Disallowed constructor to disallow object instantiation.
    */
   private MESNamedUDAWorkCenter() {
      // The private constructor stops callers from creating instances, since every member is
      // static.
      super();
   } // MESNamedUDAWorkCenter

   /**
    * Get the type UDA object value.
    * @param obj The desired UDAOwner object.
    * @return The desired UDA value.
    */
   public static Long getType(WorkCenter obj) {
      try {
         // A stored value that is not a Long, or a null obj, comes out wrapped in a
         // RuntimeException. A null result is returned as null.
         return (Long) obj.getUDA(UDA_TYPE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // getType(UDAOwner)
   
   /**
    * Set the type UDA object value.
    * @param obj Desired UDAOwner object.
    * @param val The value to set the UDA to.
    */
   public static void setType(WorkCenter obj, Long val) {
      try {
         // The value comes first and the UDA name second.
         obj.setUDA(val, UDA_TYPE);
      }
      catch (Exception e) {
         throw new RuntimeException(e);
      }
   } // setType(UDAOwner, Long)    
   
}
