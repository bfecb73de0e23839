/*
 * Reads and writes user-defined attributes on a MasterRecipe. These are String texts such as
 * comment, method and registration number, a Long structure flag, and three MeasuredValue
 * quantities: minimum, planned and maximum. Each getter casts what getUDA returns to its declared
 * type, and each setter passes the value and then the name to setUDA. Any Exception, including a
 * failed cast, is rethrown wrapped with the original as its cause. The class keeps no state, so
 * call order does not matter.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.MeasuredValue;

/**
 * Static accessors for the named UDAs of a master recipe. Exceptions thrown by
 * the underlying UDA access are rethrown as RuntimeException.
 */
public class MESNamedUDAMasterRecipe {


  /**
   * The getter and setter below both use this name, so they always address the same attribute.
   */
  public static final String UDA_COMMENT                          = "X_comment";

  public static String getComment( MasterRecipe obj ) {
      try {
          // A null stored value is returned as null, while a value of another type fails the cast
          // and is wrapped.
          return (String) obj.getUDA(MESNamedUDAMasterRecipe.UDA_COMMENT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setComment( MasterRecipe obj, String val ) {
      try {
          // setUDA takes the value first and the attribute name second.
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_COMMENT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * No typed accessor pair comes with this name in this class, so any cast of its value is left to
   * the code that uses it.
   */
  public static final String UDA_ERPBOMHEADER                     = "X_erpBomHeader";



  public static final String UDA_ISRECIPESTRUCTUREVALID           = "X_isRecipeStructureValid";

  /**
   * The validity flag is a Long, not a Boolean. This class stores and returns the number without
   * interpreting it.
   */
  public static Long getIsRecipeStructureValid( MasterRecipe obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDAMasterRecipe.UDA_ISRECIPESTRUCTUREVALID);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setIsRecipeStructureValid( MasterRecipe obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_ISRECIPESTRUCTUREVALID);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_MAXIMUMQUANTITY                  = "X_maximumQuantity";

  /**
   * The quantity is returned as the MeasuredValue object, with no unit conversion in this class.
   */
  public static MeasuredValue getMaximumQuantity( MasterRecipe obj ) {
      try {
          return (MeasuredValue) obj.getUDA(MESNamedUDAMasterRecipe.UDA_MAXIMUMQUANTITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  /**
   * Minimum, planned and maximum are separate attributes, and nothing here checks that minimum ≤
   * planned ≤ maximum. For example, a minimum of 50 kg and a maximum of 10 kg are passed on
   * unchanged.
   */
  public static void setMaximumQuantity( MasterRecipe obj, MeasuredValue val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_MAXIMUMQUANTITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_METHOD                           = "X_method";

  public static String getMethod( MasterRecipe obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDAMasterRecipe.UDA_METHOD);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setMethod( MasterRecipe obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_METHOD);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * This name is used exactly as spelled by both accessors below, so a caller using any other
   * spelling would address a different attribute.
   */
  public static final String UDA_METHODDESCIPTION                 = "X_methodDesciption";

  public static String getMethodDesciption( MasterRecipe obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDAMasterRecipe.UDA_METHODDESCIPTION);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setMethodDesciption( MasterRecipe obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_METHODDESCIPTION);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_MINIMUMQUANTITY                  = "X_minimumQuantity";

  public static MeasuredValue getMinimumQuantity( MasterRecipe obj ) {
      try {
          return (MeasuredValue) obj.getUDA(MESNamedUDAMasterRecipe.UDA_MINIMUMQUANTITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setMinimumQuantity( MasterRecipe obj, MeasuredValue val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_MINIMUMQUANTITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_PLANNEDQUANTITY                  = "X_plannedQuantity";

  /**
   * Reading the planned quantity does not consult the minimum or maximum.
   */
  public static MeasuredValue getPlannedQuantity( MasterRecipe obj ) {
      try {
          return (MeasuredValue) obj.getUDA(MESNamedUDAMasterRecipe.UDA_PLANNEDQUANTITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setPlannedQuantity( MasterRecipe obj, MeasuredValue val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_PLANNEDQUANTITY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_REASONFORCREATION                = "X_reasonForCreation";

  /**
   * The reason is stored as free text with no length or content checks here.
   */
  public static String getReasonForCreation( MasterRecipe obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDAMasterRecipe.UDA_REASONFORCREATION);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setReasonForCreation( MasterRecipe obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_REASONFORCREATION);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_REGISTRATIONNUMBER               = "X_registrationNumber";

  public static String getRegistrationNumber( MasterRecipe obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDAMasterRecipe.UDA_REGISTRATIONNUMBER);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  /**
   * The registration number is kept as a String, so any leading zeros or letters are stored
   * unchanged.
   */
  public static void setRegistrationNumber( MasterRecipe obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDAMasterRecipe.UDA_REGISTRATIONNUMBER);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }




/**
 * Make constructor private, so class MUST be static only
 */
  private MESNamedUDAMasterRecipe () {}

}
