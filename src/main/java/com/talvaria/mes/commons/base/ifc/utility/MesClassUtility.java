package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.ClassUtility;
import com.datasweep.compatibility.client.DataDictionaryClass;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.utility.DataConverter;
import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Calendar;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Class for utility-functions related to Java-classes, especially {@link Class} and 
 * PlantPax Data Dictionary Values
 *
 */
public final class MesClassUtility {

	/**
	 * Marker-prefix for BigDecimal-values stored in a @__MV-column<p>
	 * A measured value column whose description starts with this marker really stores a BigDecimal.
	 * @see #isMeasuredValueForBigDecimal(short, String)
	 */
	public static final String BIGDECIMAL_AT_COLUMN_MARKER = "<BIGDECIMAL>";
	
	/**
	 * Long-representation of TRUE, the value is '1'.
	 */
	public static final Long LONG_TRUE = Long.valueOf(1l);
	
	/**
	 * Long-representation of FALSE, the value is '0'.
	 */
	public static final Long LONG_FALSE = Long.valueOf(0l);
	
	/**
	 * suffix value is "_I"
	 */
	public static final String INTEGER_SUFFIX = "_I";

	/**
	 * suffix value is "_Y"
	 */
	public static final String BOOLEAN_SUFFIX = "_Y";
	
	/**
	 * suffix value is "_u"
	 */
	public static final String TIME_SUFFIX_UTC = "_u";	
	
	/**
	 * suffix value is "_F"
	 */
	public static final String FLOAT_SUFFIX = "_F";
	
	/**
	 * suffix value is "_D"
	 */
	public static final String DECIMAL_SUFFIX = "_D";
	
	/**
	 * suffix value is "_V"
	 */
	public static final String MEASUREDVALUE_SUFFIX = "_V";
	
	/**
	 * suffix value is "_C"
	 */
	public static final String UOMCONVERSION_SUFFIX = "_C";
	
	/**
	 * suffix value is "_S"
	 */
	public static final String STRING_SUFFIX = "_S";
	
	/**
	 * suffix value is "_B"
	 */
	public static final String BINARY_SUFFIX = "_B";
	
	/**
	 * private constructor to prohibit instantiation of this utility
	 */
	private MesClassUtility() {
		// empty
	}
	
    /**
     * Maps the given class to its numeric item type
     * (1 integer, 2 long, 3 float, 4 string, 5 decimal, 6 time, 7 binary,
     * 9 boolean, 10 measured value, 11 any other object, 12 double).
     * @param clazz class to map
     * @return the numeric item type
     */
    public static short convertToItemTypeNumeric(final Class clazz) {
        // Default 4 (string) is returned for a null class and for primitives not listed below,
        // such as short.class or char.class, because primitives are not assignable to Object.
        short itemTypeNumeric = 4;
        // Checks run in order and the first match wins. Primitive and wrapper classes are listed
        // separately because int.class is not assignable from Integer.class, nor the reverse. The
        // Object check must stay last: every non-primitive class passes it, interfaces and arrays
        // included.
        if(doesExtend(clazz, new Class[] { int.class, Integer.class })) {
            itemTypeNumeric = 1;
        } else if(doesExtend(clazz, new Class[] { long.class, Long.class })) {
            itemTypeNumeric = 2;
        } else if(doesExtend(clazz, new Class[] { float.class, Float.class })) {
            itemTypeNumeric = 3;
        } else if(doesExtend(clazz, new Class[] { String.class })) {
            itemTypeNumeric = 4;
        } else if(doesExtend(clazz, new Class[] { BigDecimal.class })) {
            itemTypeNumeric = 5;
        } else if(doesExtend(clazz, new Class[] { Date.class, Time.class, java.util.Date.class })) {
            // Any java.util.Date subclass, java.sql.Date included, falls into this branch.
            itemTypeNumeric = 6;
        } else if(doesExtend(clazz, new Class[] { byte[].class })) {
            itemTypeNumeric = 7;
        } else if(doesExtend(clazz, new Class[] { boolean.class, Boolean.class })) {
            itemTypeNumeric = 9;
        } else if(doesExtend(clazz, new Class[] { MeasuredValue.class, IMeasuredValue.class })) {
            itemTypeNumeric = 10;
        } else if(doesExtend(clazz, new Class[] { double.class, Double.class })) {
            itemTypeNumeric = 12;
        } else if(doesExtend(clazz, Object.class)) {
            // special handling for any other Object
            itemTypeNumeric = 11;
        }
        // Example: Short.class gives 11, short.class gives 4 and java.sql.Timestamp gives 6.
        return itemTypeNumeric;
    }

	/**
	 * returns <code>true</code>, if the given class extends or matches one
	 * of the given types
	 * @param clazz to be tested
	 * @return <code>true</code>, if the given class extends or matches on one of the given types
	 */
	public static boolean isSimpleType(final Class clazz) {
		// Covers the same families as convertToItemTypeNumeric but has no Object fallback. So
		// Short.class, char.class, any bean class and null all yield false. Each check runs only
		// while no earlier one has matched.
		boolean isSimple = false;
	
		if(!isSimple && doesExtend(clazz, new Class[] { int.class, Integer.class}) ) {
			isSimple = true;
		}
		if(!isSimple && doesExtend(clazz, new Class[] { long.class, Long.class }) ) {
			isSimple = true;
		}
		if(!isSimple && doesExtend(clazz, new Class[] { float.class, Float.class }) ) {
			isSimple = true;
		}
		if(!isSimple && doesExtend(clazz, String.class) ) {
			isSimple = true;
		}				
		if(!isSimple && doesExtend(clazz, BigDecimal.class) ) {
			isSimple = true;
		}						
		if(!isSimple && doesExtend(clazz, new Class[] { Time.class, java.util.Date.class  }) ) {
			isSimple = true;
		}								
		if(!isSimple && doesExtend(clazz, byte[].class) ) {
			isSimple = true;
		}										
		if(!isSimple && doesExtend(clazz, new Class[] { boolean.class, Boolean.class }) ) {
			isSimple = true;
		}												
		if(!isSimple && doesExtend(clazz, new Class[] { MeasuredValue.class, IMeasuredValue.class }) ) {
			isSimple = true;
		}														
		if(!isSimple && doesExtend(clazz, new Class[] { double.class, Double.class }) ) {
			isSimple = true;
		}																
		return isSimple;	
	}
	

	
	/**
	 * Compares the given class against another - if clsA is or extends clsB, it returns <code>true</code>.
	 * @param clsA class A is subject to check
	 * @param clsB class B is reference class to test against
	 * @return is clsA is extension of clsB
	 */
	public static boolean doesExtend(final Class clsA, final Class clsB) {
		boolean doesExtend = false;
		
		// null does not extend anything
		if (clsA == null)
			return false;

		// clsB must not be null. A primitive type is assignable only from itself, so
		// doesExtend(int.class, Integer.class) is false.
		doesExtend = clsB.isAssignableFrom(clsA);
		
		return doesExtend;
	}

	/**
	 * Compares the given class agains a list of other classes - if clsA is or extends one of
	 * clsB, it returns <code>true</code>.
	 * @param clsA class A is subject to check
	 * @param clsBList somme references against which test will be done
	 * @return <code>true</code>, if clsA is or extends one of clsB
	 */
	public static boolean doesExtend(final Class clsA, final Class[] clsBList) {
		
		// null does not extend anything
		if (clsA == null)
			return false;

		// An empty array yields false; clsBList itself must not be null.
		boolean doesExtend = false;		
		for (int i = 0; i < clsBList.length; i++) {
			Class clsB = clsBList[i];
			if (doesExtend(clsA, clsB)){
				doesExtend = true;
				break;
			}
		}
	
		return doesExtend;
	}

	/**
	 * Tests, if the given subClass implements the given interface
	 * @param subClass class to be tested
	 * @param interfaceClass interface to test 
	 * @return <code>true</code>, if subClass implements interfaceClass
	 */
	public static boolean implementsInterface(final Class subClass, 
          					  				  final Class interfaceClass) {
		// Uses the same isAssignableFrom test as doesExtend, so a class also counts as
		// implementing itself or any superclass passed here.
		return doesExtend(subClass, interfaceClass);
	}
	
	/**
	 * Tests, if the given object is an instance of one of the classes given in the array.
	 * @param obj object to be tested
	 * @param clsArray array of classes to test against
	 * @return if the given object is an instance of one of the classes given in the array
	 */
	public static boolean isInstance(final Object obj, 
							  		 final Class[] clsArray) {
		// A null obj yields false for every class, since Class.isInstance(null) is false.
		// Primitive classes never match because values arrive boxed.
		boolean isInstance = false;
		for (int i = 0; i < clsArray.length; i++) {
			Class cls = clsArray[i];
			if (cls.isInstance(obj)) {
				isInstance = true;
				break;
			}
		}
		
		return isInstance;
		
	}
	
	/**
	 * Returns the class registered in the data dictionary for the given bound class name.
	 * @param boundClass the bound class name
	 * @return the associated {@link Class}, or <code>null</code> if the name is empty
	 */
  	public static Class getBeanClass(final String boundClass) {	  
  		// Null and empty names return null without consulting the data dictionary.
  		if (StringUtils.isEmpty(boundClass)) 
			return null;

  		Class beanClass  = null;

  		beanClass 		= DataDictionaryClass.getClassId(boundClass);

  		return beanClass;	  		
  	}
	
	/**
	 * Converts the given {@link Object} into a String.
	 * If the Object is one of the following:
	 * <ul>
	 * <li> String
	 * <li> Calendar
	 * <li> Date
	 * <li> Time
	 * </ul>
	 * it is converted correctly, else a simple toString()
	 * 
	 * @param objectVal the object to be converted
	 * @return the converted {@link String}
	 */
	public static String objectToString(final Object objectVal) {
		// A null input yields null, not the string "null".
		String result = null;

		if (null != objectVal) {
			// handle the objectVal in a uniform way
			if (objectVal instanceof String) {
				result = (String) objectVal;
			} else if (objectVal instanceof Calendar) {
				result = DataConverter.fromCalendar((Calendar)objectVal);
			} else if (objectVal instanceof Time) {
							// Time is formatted through its Calendar, the same path as a Calendar
							// value.
							result = DataConverter.fromCalendar(((Time)objectVal).getCalendar());

			} else if (objectVal instanceof java.util.Date) {
							result = DataConverter.fromDate((java.util.Date)objectVal);
			} else {
				// Any other type, numbers and Boolean included, falls back to toString().
				result = objectVal.toString();
			}
		}
		return result;
	}

    /**
     * Converts String to appropriate data type.
     * @param stringVal string to convert
     * @param dataType numeric data type
     * @return appropriate data type converted from String
     */
	public static Object stringToObject(final String stringVal,
   									    final short  dataType) {
		Object result = null;

		// Null or empty input yields null for every data type.
		if (!StringUtils.isEmpty(stringVal)) {
		  	if (dataType == 4) {
				result = stringVal;
		    } else if (dataType == 6) {
				Time time = new Time(stringVal);
				// make it start at 0
				result = new Time(time.getCalendar(), TimeZone.getDefault()); 
			} else if (dataType == 1) {
				result = DataConverter.toInt(stringVal);
			} else if (dataType == 2) {
				result = DataConverter.toLong(stringVal);
			} else if (dataType == 3) {
				result = DataConverter.toFloat(stringVal);
			} else if (dataType == 5) {
				// Invalid text makes the BigDecimal constructor throw NumberFormatException, which
				// is not caught here.
				result = new BigDecimal(stringVal);			  							  
			} else if (dataType == 9) {
				try {
					// Numeric text means true only when it equals 1: "1" gives true, while "0" or
					// "2" give false. Non-numeric text such as "true" goes to
					// DataConverter.toBoolean.
					long booleanValue = Long.parseLong(stringVal);
					result = LONG_TRUE.longValue() == booleanValue ? true : false;
				} catch (NumberFormatException exc) {
					// it was not of type LONG - so interpret it using true/false
					result = DataConverter.toBoolean(stringVal);
				}
			} else {
				// Types without a converter here, such as 7, 10 and 12, return the text unchanged.
				result = stringVal;
			}
		}
		return result;
	} 

	/**
	 * The simple name ProcessBillOfMaterials, in any letter case, is looked up as ProcessBom;
	 * every other simple name is passed on unchanged. beanClass must not be null.
	 */
	public static short getObjectType(final Class beanClass) {
		String simpleName = beanClass.getSimpleName();
		if ("ProcessBillOfMaterials".equalsIgnoreCase(simpleName)) {
			simpleName = "ProcessBom";
		}
		return DataTypeMapper.getObjectTypeByClassName(simpleName);
	}

	/**
	 * Example: an object type of 5 becomes the string "5".
	 */
	public static String getObjectTypeAsString(final Class beanClass) {
		return String.valueOf(MesClassUtility.getObjectType(beanClass));
	}
	
	/**
	 * Maps a primitive class to its wrapper class; <code>null</code> and unknown
	 * primitive types are mapped to {@link Void}
	 * @param clazz instance of {@link Class}
	 * @return the mapped object {@link Class}
	 */
	public static Class<?> getObjectClass (final Class<?> clazz) {
	    // Void.class is the result both for null and for void.class, the one primitive with no
	    // branch below.
	    if (clazz == null){
	        return Void.class;
	    }
		
	    // Non-primitive classes are returned unchanged, arrays and wrappers included.
	    if(!clazz.isPrimitive()){
	        return clazz;
	    }

	    if (clazz == Boolean.TYPE) {
	        return Boolean.class;
	    }
	    if (clazz == Integer.TYPE) {
	        return Integer.class;
	    }
	    if (clazz == Long.TYPE) {
	        return Long.class;
	    }
	    if (clazz == Short.TYPE) {
	        return Short.class;
	    }
	    if (clazz == Byte.TYPE) {
	        return Byte.class;
	    }
	    if (clazz == Character.TYPE) {
	        return Character.class;
	    }
	    if (clazz == Float.TYPE) {
	        return Float.class;
	    }
	    if (clazz == Double.TYPE) {
	        return Double.class;
	    }
	    
	    return Void.class;
	}
	
	/**
	 * Alias of convertToItemTypeNumeric; both must yield the same codes.
	 */
	public static short getDataType(final Class<?> clazz) {
		return convertToItemTypeNumeric(clazz);
	}

	/**
	 * converts a boolean to a {@link Long} representation, which is 0 for <code>false</code>
	 * and 1 for <code>true</code>
	 * @param boolValue value to convert
	 * @return {@link Long}-representation of the boolean
	 */
	public static Long boolToLong(final boolean boolValue) {
		// Returns the shared LONG_TRUE and LONG_FALSE constants, not new instances.
		return boolValue ? LONG_TRUE : LONG_FALSE;
	}
	
	/**
	 * converts a Boolean-object to a {@link Long} representation, which is 0 for <code>false</code>
	 * and 1 for <code>true</code><p>
	 * if {@link Boolean}-object is null, the given default value is used
	 * @param boolObject value to convert
	 * @param valueForNull value used if boolObject is null
	 * @return {@link Long}-representation of the Boolean
	 */
	public static Long boolToLong(final Boolean boolObject, final boolean valueForNull) {
		// A null Boolean is replaced by valueForNull before unboxing, which avoids a
		// NullPointerException.
		boolean b = boolObject == null ? valueForNull : boolObject; 
		return boolToLong(b);
	}

	/**
	 * converts a {@link Long} representation of a Boolean to a real <code>boolean</code>
	 * @param boolAsLong to convert
	 * @param valueForNull value to be returned if boolAsLong is null
	 * @return the {@link Long} representation of a Boolean to a real <code>boolean</code>
	 */
	public static boolean longToBool(final Long boolAsLong, final boolean valueForNull) {
		// Only a value equal to 1 maps to true. equals compares values, so any Long instance
		// holding 1 counts, while 0, 2 or -1 give false.
		if (boolAsLong == null)
			return valueForNull;
		else
			return LONG_TRUE.equals(boolAsLong); 
	}
	
	/**
	 * Converts a {@link Long} into a primitive-boolean <code>false</code> as default.
	 * As motivation for false the {@link #LONG_FALSE} is used, or any other value which != {@link #LONG_TRUE}.
	 * Therefor the 0-Value is not explicetely tested here.
	 * @param longVal is value to convert
	 * @return <code>true</code>, if {@link Long} is 1, <code>false</code> in any other case (even null or another Long )
	 */
	public static boolean longToBool(final Long longVal) {
		return longToBool(longVal, false);
	}

	/**
	 * @see {@link #longToBool(Long)}
	 */
	public static boolean isTrue(final Long longVal) {
		// Same result as longToBool(Long): null gives false.
		return longToBool(longVal, false);
	}

	/**
	 * Reverse of convertToItemTypeNumeric for codes 1 to 10. Codes 11, 12 and any unknown code
	 * return null, and 6 maps to Time rather than a Date class.
	 */
	public static Class datatypeToClass(short dataType, String description) {
	    Class c = null;

	        if (dataType == 1) {
	            c = java.lang.Integer.class;
	        } else if (dataType == 2) {
	            c = java.lang.Long.class;
	        } else if (dataType == 3) {
	            c = java.lang.Float.class;
	        } else if (dataType == 4) {
	            c = java.lang.String.class;
	        } else if (dataType == 5) {
	            c = java.math.BigDecimal.class;
	        } else if (dataType == 6) {
	            c = com.datasweep.compatibility.ui.Time.class;
	        } else if (dataType == 7) {
	            c = byte[].class;
	        } else if (dataType == 9) {
	            c = java.lang.Boolean.class;
	        } else if (dataType == 10) {
	        	// Type 10 maps to BigDecimal only when the description starts with
	        	// BIGDECIMAL_AT_COLUMN_MARKER.
	        	if (isMeasuredValueForBigDecimal(dataType, description)) {
	        		c = BigDecimal.class;
	        	} else {
		            c = com.datasweep.plantops.common.measuredvalue.IMeasuredValue.class;
	        	}
	        }
	        
	        return c;

	}	
	
	/**
	 * Checks whether a measured value column really stores a BigDecimal, which is marked by
	 * a description starting with {@link #BIGDECIMAL_AT_COLUMN_MARKER}.<br>
	 * In every other case this method returns false.
	 * @param dataType
	 * @param description
	 * @see MesClassUtility#BIGDECIMAL_AT_COLUMN_MARKER
	 * @return true, if description is providing specail-marker, that the dataType is really a BigDecimal
	 */
	public static boolean isMeasuredValueForBigDecimal(final short dataType, final String description) {
	    	// Example: type 10 with description "<BIGDECIMAL>weight" gives true. The same
	    	// description with type 5 gives false, and so does type 10 with "weight <BIGDECIMAL>".
	    	// The match is case-sensitive.
	    	if (dataType != 10) {
	    		return false;
	    	}
	    	if (description == null || !StringUtils.startsWith(description, MesClassUtility.BIGDECIMAL_AT_COLUMN_MARKER)) {
	    		return false;
	    	}
	        
	        return true;
	}
	
	/**
	 * Checks, if the bound class name is bound to a Dependent class
	 * @param boundClassName the bound class name
	 * @return <code>true</code> if the bound class name is bound to a Dependent class, otherwise <code>false</code>
	 */
	public static boolean isBoundClassDependentObject(final String boundClassName) {

		// An empty name, or a name the data dictionary resolves to null, gives false.
		Class boundClass = MesClassUtility.getBeanClass(boundClassName);
		
        if(boundClass == null) {
            return false;
        }
        
		return Dependent.class.isAssignableFrom(boundClass);
	}	
	
	/**
	 * Returns the value if it is a {@link Boolean}, otherwise the default value
	 * @param value value to convert
	 * @param defaultVal if <code>value</code> is unsuitable
	 * @return extracted boolean value
	 */
	public static boolean toBoolean (final Object value, final boolean defaultVal ) {
		
		// Only a real Boolean is read; null and strings such as "true" yield defaultVal.
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();		
		}
		return defaultVal;
	}	
	
	/**
	 * Returns the display name for the data type in the argument
	 * @param objectType the server data type
	 * @return the data type's display name
	 */
	public static String getDisplayName(final short objectType) {
	    
	    String displayName;
	    
		// Object types unknown to ClassUtility are shown as their number in parentheses, e.g. 42
		// becomes "(42)".
		Class c = ClassUtility.toClass(objectType);
		if (c != null) {
		   
			displayName = ClassUtility.getDisplayName(c);
		} else {
		   
			displayName = "(" + Short.toString(objectType) + ")";
		}//if
		
		return displayName;	    
	}
	


	
	public static String getDataTypeSuffix(final short type) {
        // Integer and long share INTEGER_SUFFIX, and 13 maps to UOMCONVERSION_SUFFIX. Codes
        // without a case, such as 11 or 12, get "_" plus the number, e.g. "_12".
        switch (type) {
        case 1: return MesClassUtility.INTEGER_SUFFIX;
        case 2: return MesClassUtility.INTEGER_SUFFIX;
        case 3: return MesClassUtility.FLOAT_SUFFIX;
        case 4: return MesClassUtility.STRING_SUFFIX;
        case 9: return MesClassUtility.BOOLEAN_SUFFIX;
        case 6: return MesClassUtility.TIME_SUFFIX_UTC;
        case 10: return MesClassUtility.MEASUREDVALUE_SUFFIX;
        case 7: return MesClassUtility.BINARY_SUFFIX;
        case 5: return MesClassUtility.DECIMAL_SUFFIX;
        case 13: return MesClassUtility.UOMCONVERSION_SUFFIX;
        default: return "_" + Short.toString(type);
        }
	}

    /**
     * This method checks if the passed object {@code beanObject} is an instance of the passed class {@code expectedClass}.
     * If not, a {@link MESRuntimeException} is thrown. So if no {@link MESRuntimeException} is thrown,
     * the passed object can be safely casted to {@code expectedClass} like <br>
     * {@code ExampleClass exampleClass = checkClass(beanObject, ExampleClass.class);}
     * 
     * @param beanObject the bean object to check the class for
     * @param expectedClass the expected class
     * @param <ExpectedClass> type of the expected class
     * @return the bean object as instanceof {@code ExpectedClass}
     * @throws MESRuntimeException if {@code beanObject} is null or not an instance of {@code ExpectedClass}
     */
    public static <ExpectedClass> ExpectedClass checkClass(final Object beanObject, final Class<ExpectedClass> expectedClass) {
        // Null is rejected even though a cast of null would succeed, so a normal return is always
        // non-null.
        if(beanObject == null) {
            String message = String.format("Passed object is not an instance of '%s', but null", expectedClass.getSimpleName());
            throw new MESRuntimeException(message);
        } else if(!expectedClass.isInstance(beanObject)) {
            // The message calls beanObject.toString(), so that method runs on the failure path.
            String message = String.format(
                    "Passed object '%s' is not an instance of '%s', but of '%s'",
                    beanObject,
                    expectedClass.getSimpleName(),
                    beanObject.getClass().getSimpleName());
            throw new MESRuntimeException(message);
        }
        return (ExpectedClass)beanObject;

    }

    /**
     * Loads the {@link Class} with the specified nama
     *
     * @param className name of the class to load
     * @return the mapped class
     * @throws MESRuntimeException if the class is not found
     */
    public static Class<?> getClassForName(final String className) {
        try {
            // Class.forName(String) resolves through the class loader of this class.
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            throw new MESRuntimeException("Could not load class named <" + className + ">");
        }
    }
	
}
