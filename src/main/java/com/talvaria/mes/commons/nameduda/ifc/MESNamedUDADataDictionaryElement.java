/*
 * Reads and writes thirteen user-defined attributes on a DataDictionaryElement. Seven of them are
 * Strings (editor, list, format and filter settings) and six are Longs (grid order, range bounds,
 * scale, usage context and set-list visibility). Each getter casts the Object returned by getUDA
 * to its declared type. Each setter hands the value, then the name constant, to setUDA. Every
 * method turns any Exception into a RuntimeException with the original as its cause. There are no
 * fields besides the name constants, so calls do not depend on one another and may come in any
 * order.
 */
package com.talvaria.mes.commons.nameduda.ifc;

import com.datasweep.compatibility.client.DataDictionaryElement;

/**
 * Static accessors for the named UDAs of a data dictionary element. Exceptions
 * thrown by the underlying UDA access are rethrown as RuntimeException.
 */
public class MESNamedUDADataDictionaryElement {


  /**
   * This name is shared by the getter and setter below, which keeps both pointed at the same
   * attribute.
   */
  public static final String UDA_CELLEDITORCLASS                  = "X_cellEditorClass";

  public static String getCellEditorClass( DataDictionaryElement obj ) {
      try {
          // If getUDA returns null, the cast yields null. If the value is stored under another
          // type, a ClassCastException is raised inside the try and comes out wrapped.
          return (String) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_CELLEDITORCLASS);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setCellEditorClass( DataDictionaryElement obj, String val ) {
      try {
          // setUDA takes the value first and the attribute name second, the reverse of the
          // getter's single name argument.
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_CELLEDITORCLASS);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * This attribute is held separately from UDA_CELLEDITORCLASS, and no code here makes the two
   * consistent with each other.
   */
  public static final String UDA_CELLEDITORFACTORY                = "X_cellEditorFactory";

  public static String getCellEditorFactory( DataDictionaryElement obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_CELLEDITORFACTORY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setCellEditorFactory( DataDictionaryElement obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_CELLEDITORFACTORY);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * The value is stored and returned as a plain String, and no lookup against a choice list
   * happens in this class.
   */
  public static final String UDA_CHOICELISTNAME                   = "X_choicelistName";

  public static String getChoicelistName( DataDictionaryElement obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_CHOICELISTNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setChoicelistName( DataDictionaryElement obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_CHOICELISTNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_DATETIMEFORMAT                   = "X_dateTimeFormat";

  /**
   * The format text is returned as stored, and nothing here parses or checks it.
   */
  public static String getDateTimeFormat( DataDictionaryElement obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_DATETIMEFORMAT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setDateTimeFormat( DataDictionaryElement obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_DATETIMEFORMAT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_FILTERCOLUMN                     = "X_filterColumn";

  public static String getFilterColumn( DataDictionaryElement obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_FILTERCOLUMN);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setFilterColumn( DataDictionaryElement obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_FILTERCOLUMN);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * Grid order is numeric, so unlike the String attributes above its getter and setter work with
   * Long.
   */
  public static final String UDA_GRIDORDER                        = "X_gridOrder";

  public static Long getGridOrder( DataDictionaryElement obj ) {
      try {
          // A value stored as another numeric type, such as Integer, is not converted. The cast
          // fails and the caller gets a wrapped ClassCastException.
          return (Long) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_GRIDORDER);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setGridOrder( DataDictionaryElement obj, Long val ) {
      try {
          // There is no null check, so val goes to setUDA unchanged, null included.
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_GRIDORDER);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_LISTNAME                         = "X_listName";

  public static String getListName( DataDictionaryElement obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_LISTNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setListName( DataDictionaryElement obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_LISTNAME);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_NUMERICFORMAT                    = "X_numericFormat";

  public static String getNumericFormat( DataDictionaryElement obj ) {
      try {
          return (String) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_NUMERICFORMAT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setNumericFormat( DataDictionaryElement obj, String val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_NUMERICFORMAT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * The minimum and maximum are separate attributes, and no accessor compares them. For example, a
   * minimum of 10 with a maximum of 5 is passed through unchanged.
   */
  public static final String UDA_RANGEMAXIMUM                     = "X_rangeMaximum";

  public static Long getRangeMaximum( DataDictionaryElement obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_RANGEMAXIMUM);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setRangeMaximum( DataDictionaryElement obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_RANGEMAXIMUM);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_RANGEMINIMUM                     = "X_rangeMinimum";

  /**
   * Reading the minimum does not read the maximum, so each bound can be null on its own.
   */
  public static Long getRangeMinimum( DataDictionaryElement obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_RANGEMINIMUM);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setRangeMinimum( DataDictionaryElement obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_RANGEMINIMUM);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  /**
   * Scale is kept as a Long, and this class does not limit its range.
   */
  public static final String UDA_SCALE                            = "X_scale";

  public static Long getScale( DataDictionaryElement obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_SCALE);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setScale( DataDictionaryElement obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_SCALE);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_USAGECONTEXT                     = "X_usageContext";

  public static Long getUsageContext( DataDictionaryElement obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_USAGECONTEXT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setUsageContext( DataDictionaryElement obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_USAGECONTEXT);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }



  public static final String UDA_VISIBLEINSETLIST                 = "X_visibleInSetList";

  /**
   * The value is held as a Long rather than a Boolean, so callers decide which numbers mean
   * visible. This class reads and writes the number unchanged.
   */
  public static Long getVisibleInSetList( DataDictionaryElement obj ) {
      try {
          return (Long) obj.getUDA(MESNamedUDADataDictionaryElement.UDA_VISIBLEINSETLIST);
        } catch ( Exception e ) {
          throw new RuntimeException ( e );
        }
    }

  public static void setVisibleInSetList( DataDictionaryElement obj, Long val ) {
      try {
          obj.setUDA( val, MESNamedUDADataDictionaryElement.UDA_VISIBLEINSETLIST);
        } catch ( Exception e ) {
          // Failures from setUDA reach the caller as a RuntimeException whose cause is the
          // original exception.
          throw new RuntimeException ( e );
        }
    }




/**
 * Make constructor private, so class MUST be static only
 */
  private MESNamedUDADataDictionaryElement () {}

}
