package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.Location;

/**
 * Static accessors for the named UDAs of a location. Exceptions thrown by the
 * underlying UDA access are rethrown as RuntimeException.
 */
public class MESNamedUDALocation {


  /**
   * Both location UDAs are Long-valued. An unset value reads as null, and a non-Long value ends as
   * a wrapped ClassCastException.
   */
  public static final String UDA_ACCESSSTATUS                     = "X_accessStatus";

  public static Long getAccessStatus( Location obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDALocation.UDA_ACCESSSTATUS);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setAccessStatus( Location obj, Long val ) {
      try {
          // Value first, then UDA name. Null is stored as given.
          obj.setUDA( val, MESNamedUDALocation.UDA_ACCESSSTATUS);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_HIERARCHY                        = "X_hierarchy";

  public static Long getHierarchy( Location obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDALocation.UDA_HIERARCHY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setHierarchy( Location obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDALocation.UDA_HIERARCHY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }




/**
 * Make constructor private, so class MUST be static only
 */
  private MESNamedUDALocation () {}

}
