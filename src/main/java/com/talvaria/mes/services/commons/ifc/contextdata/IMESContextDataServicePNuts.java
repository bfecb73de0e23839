package com.talvaria.mes.services.commons.ifc.contextdata;

import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

/**
 * PNuts counterpart of IMESContextDataService with the same operations. Every result comes back
 * wrapped in a Response, including a null from exists or the value read by getContextValue.
 * Insert, update and getContextValue here declare no exception, unlike their service counterparts.
 * The data type is still passed as the service's DataType enum, not as its name string.
 */
public interface IMESContextDataServicePNuts
extends IMESServicePNuts
{
	/**
	 * Stores data in context data storage 
	 * 
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be stored
	 * @param dataType Same as the value BE supports
	 * @param value The value of the data
	 * @return Response object
	 */
	Response insertContextData(final String contextID, final String dataKey, final IMESContextDataService.DataType dataType, final Object value);

	/**
	 * Updates data in context data storage 
	 * 
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be stored
	 * @param dataType Same as the value BE supports
	 * @param value The value of the data
	 * @return Response object
	 */
	Response updateContextData(final String contextID, final String dataKey, final IMESContextDataService.DataType dataType, final Object value);
	
	
	/**
	 * Creates a new context data filter object
	 * 
	 * @param poi The process order item
	 * @return Response object
	 */
	Response createContextDataFilter(ProcessOrderItem poi);
	
	/**
	 * Determines if a contextdata-object exists based on context ID and data key
	 *
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be stored
	 * 
	 * @return PNuts Response including the type of data found or <code>null</code>
	 */
	Response exists(final String contextID, final String dataKey);
	
	/**
	 * Returns the context value for context ID, data key and data type
	 * 
	 * @param contextID The context ID
	 * @param dataKey The key of the data that shall be read
	 * @param dataType Type of the context data object
	 * @return value of the context data or null
	 */
	Response getContextValue(final String contextID, final String dataKey, final IMESContextDataService.DataType dataType);
}
