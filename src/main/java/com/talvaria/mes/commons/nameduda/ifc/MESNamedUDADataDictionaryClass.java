/*
 * Reads and writes six string-valued user-defined attributes on a DataDictionaryClass. Each
 * attribute has a fixed name constant that its getter and setter share. Getters cast the stored
 * Object to String, and setters pass the value first and the name second to setUDA. Both wrap any
 * Exception, including a failed cast or a null obj, in a RuntimeException that keeps the original
 * as its cause. No state is held between calls, so the methods can be called in any order.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.DataDictionaryClass;

/**
 * Static accessors for the named UDAs of a data dictionary class. Exceptions
 * thrown by the underlying UDA access are rethrown as RuntimeException.
 */
public class MESNamedUDADataDictionaryClass {


  /**
   * Both accessors below use this name, so changing the string moves reads and writes together to
   * a different attribute.
   */
  public static final String UDA_BEANVALIDATORCLASSNAME           = "X_beanValidatorClassName";

  public static String getBeanValidatorClassName( DataDictionaryClass obj ) {
      try {
          // A null result from getUDA passes through the cast and is returned as null. A stored
          // value that is not a String makes the cast throw ClassCastException, which the catch
          // below wraps.
          return (String) obj.getUDA(MESNamedUDADataDictionaryClass.UDA_BEANVALIDATORCLASSNAME);
        } catch ( Exception e ) {
          // Wrapping keeps the original exception as the cause, so callers do not have to declare
          // checked exceptions.
          throw new RuntimeException ( e );
        }
    }

  public static void setBeanValidatorClassName( DataDictionaryClass obj, String val ) {
      try {
          // setUDA takes the value before the attribute name. Both arguments are Strings here, so
          // swapping them would still compile but would write to the wrong attribute.
          obj.setUDA( val, MESNamedUDADataDictionaryClass.UDA_BEANVALIDATORCLASSNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_DISPLAYMETHOD                    = "X_displayMethod";

  public static String getDisplayMethod( DataDictionaryClass obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryClass.UDA_DISPLAYMETHOD);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setDisplayMethod( DataDictionaryClass obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryClass.UDA_DISPLAYMETHOD);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_KEYCOLUMNNAME                    = "X_keyColumnName";

  public static String getKeyColumnName( DataDictionaryClass obj ) {
      try {
          // A null obj fails at this call with NullPointerException, which is wrapped the same way
          // as a lookup failure.
          return (String) obj.getUDA(MESNamedUDADataDictionaryClass.UDA_KEYCOLUMNNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setKeyColumnName( DataDictionaryClass obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryClass.UDA_KEYCOLUMNNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_NAMECOLUMNNAME                   = "X_nameColumnName";

  public static String getNameColumnName( DataDictionaryClass obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryClass.UDA_NAMECOLUMNNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setNameColumnName( DataDictionaryClass obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryClass.UDA_NAMECOLUMNNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_TABLENAME                        = "X_tableName";

  public static String getTableName( DataDictionaryClass obj ) {
      try {
          // Table and column names are stored as plain text, and nothing here checks them against
          // a schema.
          return (String) obj.getUDA(MESNamedUDADataDictionaryClass.UDA_TABLENAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setTableName( DataDictionaryClass obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryClass.UDA_TABLENAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * This name is kept separate from UDA_TABLENAME, so the two table names are read and written
   * independently.
   */
  public static final String UDA_UDATABLENAME                     = "X_udaTableName";

  public static String getUdaTableName( DataDictionaryClass obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryClass.UDA_UDATABLENAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setUdaTableName( DataDictionaryClass obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryClass.UDA_UDATABLENAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }




/**
 * Make constructor private, so class MUST be static only
 */
  private MESNamedUDADataDictionaryClass () {}

}
