package com.talvaria.mes.services.commons.ifc.contextdata;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.services.IMESService;

/**
 * Reads and writes typed values keyed by context ID and data key. Only MESContextDataException is
 * declared on the writers and on getContextValue, and it is a runtime exception, so callers are
 * not forced to catch it.
 */
public interface IMESContextDataService
extends IMESService
{
	/**
	 * Value kinds a context data entry can hold. Each constant carries the exact name that
	 * getDataType matches against; for example "Long" gives TYPE_LONG.
	 */
	enum DataType
	{
		/**
		 * A new constant also needs its own branch in getDataType, which checks every name by
		 * hand. Without that branch its name would map to null.
		 */
		TYPE_BIGDECIMAL("BigDecimal"),
		TYPE_BOOLEAN("Boolean"),
		TYPE_DURATION("Duration"),
		TYPE_LONG("Long"),
		TYPE_MEASURED_VALUE("MeasuredValue"),
		TYPE_STRING("String"),
		TYPE_TIMESTAMP("Timestamp");
		
		private String dataTypeName;
		
		private DataType(String argDataTypeName)
		{
			this.dataTypeName = argDataTypeName;
		}
		
		/**
		 * Matching is exact and case-sensitive. "long", an unknown name or a null argument all
		 * return null rather than throwing, so callers must check the result.
		 */
		public static DataType getDataType(String argDataTypeName)
		{			
			if (TYPE_BIGDECIMAL.dataTypeName.equals(argDataTypeName))
			{
				return TYPE_BIGDECIMAL;
			}
			else if (TYPE_BOOLEAN.dataTypeName.equals(argDataTypeName))
			{
				return TYPE_BOOLEAN;
			}
			else if (TYPE_DURATION.dataTypeName.equals(argDataTypeName))
			{
				return TYPE_DURATION;
			}
			else if (TYPE_LONG.dataTypeName.equals(argDataTypeName))
			{
				return TYPE_LONG;
			}
			else if (TYPE_MEASURED_VALUE.dataTypeName.equals(argDataTypeName))
			{
				return TYPE_MEASURED_VALUE;
			}
			else if (TYPE_STRING.dataTypeName.equals(argDataTypeName))
			{
				return TYPE_STRING;
			}
			else if (TYPE_TIMESTAMP.dataTypeName.equals(argDataTypeName))
			{
				return TYPE_TIMESTAMP;
			}
			else
			{
				// No match found
				return null;
			}
		}
		
		/**
		 * Returns the string getDataType accepts, so getDataType(t.getDataTypeName()) gives back t
		 * for every constant.
		 */
		public String getDataTypeName()
		{
			return this.dataTypeName;
		}	
	}

	/**
	 * Stores data in context data storage 
	 * 
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be stored
	 * @param dataType Same as the value BE supports
	 * @param value The value of the data
	 * @return Stored contextdata object
	 * @throws MESContextDataException Thrown when an required object could not be found. Exceptionmay be thrown by the given setters and getters
	 * to read out the valid MESDatasweepObject
	 */
	IMESContextData insertContextData(final String contextID, final String dataKey, DataType dataType, final Object value)
	throws MESContextDataException;
	
	/**
	 * Updates data in context data storage 
	 * 
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be stored
	 * @param dataType Same as the value BE supports
	 * @param value The value of the data
	 * @return Updated contextdata object
	 * @throws MESContextDataException Thrown when an required object could not be found. Exceptionmay be thrown by the given setters  and getters
	 * to read out the valid MESDatasweepObject
	 */
	IMESContextData updateContextData(final String contextID, final String dataKey, DataType dataType, final Object value)
	throws MESContextDataException;
	
	/**
	 * Determines if a contextdata-object exists based on context ID and data key
	 *
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be stored
	 * @return Type of context data (DataType) or null
	 */
	DataType exists(final String contextID, final String dataKey);
	
	/**
	 * Returns the context value for context ID, data key and data type
	 * 
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be read
	 * @param dataType Type of the context data object
	 * @return value of the context data or null
	 */
	Object getContextValue(final String contextID, final String dataKey, final DataType dataType)
	throws MESContextDataException;
	
	/**
	 * Creates a new context data filter object for usee by the exit context
	 * 
	 * @return IMESContextDataFilter
	 */
	IMESContextDataFilter createContextDataFilter(ProcessOrderItem poi);
}
