package com.talvaria.mes.commons.security.ifc;

/**
 * This enumeration represents different access rights scope types.
 */
public final class EnumAccessRightType
{
   /**
    * Integer codes for access right scope types; zero means UNDEFINED.
    */
   public static final int UNDEFINED = 0;
   public static final int USE_CASE = 1;
   public static final int ACTION = 2;
   public static final int DATA_HANDLER = 3;
   public static final int ACTIVITY_SET = 4;
   public static final int CONFIDENTIAL_OBJECT = 5;

   /**
    * Only holds constants, so it is never instantiated.
    */
   private EnumAccessRightType()
   {
      // private constructor
   }
}
