package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.Parameter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.MESResponse;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This utility class provides functionality for accessing the parameters
 * of objects that implement {@link Keyed}, such as objects belonging to the server
 * classes
 */
public final class MesParameterUtility {

	
	/**
	 * Logger instance
	 */
	private static final Log LOGGER = LogFactory.getLog(MesParameterUtility.class);
	
	/**
	 * hidden for javadoc
	 */
	private MesParameterUtility() {
		// empty
	}

	/**
	 * Call this method to set a parameter on the keyed object with the given
	 * name to the given value. The data type of the parameter will be set
	 * according to the type of the value, important for parameter values that
	 * may be of type MV or UOM conversion table
	 * 
	 * @param keyed
	 *            the keyed object
	 * @param paramName
	 *            the parameter name
	 * @param paramValue
	 *            the parameter value
	 * @return {@link Response}
	 */
	public static Response setParameterOfType(final Keyed keyed, final String paramName,
			final Object paramValue) {
		short dataType;
		if (paramValue != null) {
			// The type comes from the runtime class: Integer gives 1, BigDecimal 5, Double 12 and
			// Short 11.
			dataType = MesClassUtility.getDataType(paramValue.getClass());
		} else {
			// Type 0 is never applied; setParameter also ignores a null value.
			dataType = 0;
		}//if
		
		return MesParameterUtility.setParameter(keyed, paramName, dataType, paramValue);	
	}
	
	

	/**
	 * Call this method to set a parameter on the keyed object with the given
	 * name to the given value. No data type is set explicitly on a newly
	 * created parameter.
	 * 
	 * @param keyed
	 *            the keyed object
	 * @param paramName
	 *            the parameter name
	 * @param paramValue
	 *            the parameter value
	 * @return {@link Response}
	 */
	public static Response setParameter(final Keyed keyed, final String paramName,
			final Object paramValue) {
		// Data type 0 means a newly created parameter keeps its default type.
		return MesParameterUtility.setParameter(keyed, paramName, (short) 0, paramValue);
	}

	/**
	 * Call this method to set a parameter on the keyed object with the given
	 * name to the given value with the given data type.
	 * 
	 * @param keyed
	 *            the keyed object
	 * @param paramName
	 *            the parameter name
	 * @param dataType
	 *            the parameter data type; only applied to newly created parameters if greater than 0
	 * @param paramValue
	 *            the parameter value
	 * @return {@link Response}
	 */
	public static Response setParameter(final Keyed keyed, 
			                            final String paramName,
			                            final short dataType,
			                            final Object paramValue) {
		
		
		// A null keyed object or value returns an empty Response and writes nothing, so a
		// parameter cannot be cleared to null through this method.
		if (keyed == null || paramValue == null) {
			return new Response();
		}
			
		
		// get the parameters
		List parameters = null;
		// Failures are logged and returned as a Response built from the exception, never thrown.
		try {
			parameters = Arrays.asList(keyed.getParameters());
		} catch (Exception e) {
			LOGGER.error("unable to get parameters of Keyed object " + keyed.toString(), e);
			return MesParameterUtility.createResponseObject(e);
			
		}
		
		// create the parameter if necessary
		int idx = MesParameterUtility.getParameterNames(parameters).indexOf(paramName);
		Parameter param = null;
		// Names are matched with equals, so case matters, and with duplicate names the first
		// parameter wins.
		if (idx != -1) {
			param = (Parameter)parameters.get(idx);
		} else {
			try {
				param = keyed.addParameter(paramName);
				// The data type is applied only to a newly created parameter; an existing one
				// keeps its type.
				if (dataType > 0) {
					param.setType(dataType);
				}//if
			} catch (Exception e) {
				LOGGER.error("unable to add parameter to Keyed object " + keyed.toString(), e);
				return MesParameterUtility.createResponseObject(e);
			}			
		}
		
		// set the parameter
		try {
			param.setValue(paramValue);
		} catch (Exception e) {
			LOGGER.error("unable to set parameter value for Keyed object " + keyed.toString(), e);
			return MesParameterUtility.createResponseObject(e);
		}
		return new Response();
	}

	/**
	 * Call this method to set multiple parameters on the keyed object by 
	 * providing a map containing the parameter names as keys and the parameter
	 * values as values.
	 * 
	 * @param keyed
	 *            the keyed object
	 * @param parameterMap
	 *            the map containing the parameter names and values
	 * @return {@link Response}
	 */
	public static Response setParameters(final Keyed keyed, 
			                             final Map<String, Object> parameterMap) {
		
		
		// parameterMap must not be null. An empty map returns an empty Response without reading
		// any parameters.
		if (keyed == null || parameterMap.isEmpty()) {
			return new Response();
		}
			
		
		// get the parameters
		List parameters = null;
		try {
			parameters = Arrays.asList(keyed.getParameters());
		} catch (Exception e) {
			LOGGER.error("unable to get parameters of Keyed object " + keyed.toString(), e);
			return MesParameterUtility.createResponseObject(e);
			
		}
		
		// loop through the parameter map
		List paramNames = MesParameterUtility.getParameterNames(parameters);
		Parameter param = null;
		String paramName;
		for(Map.Entry<String, Object> entry : parameterMap.entrySet()) {
			paramName = entry.getKey();
			// paramNames is built once before the loop. Map keys are unique, so a parameter
			// created here is never looked up again.
			int idx = paramNames.indexOf(paramName);
			if (idx != -1) {
				// the parameter already exists, so use it
				param = (Parameter)parameters.get(idx);
			} else {
				// no such parameter yet, so create it now
				try {
					// New parameters get no explicit data type here.
					param = keyed.addParameter(paramName);
				} catch (Exception e) {
					LOGGER.error("unable to add parameter to Keyed object " + keyed.toString(), e);
					return MesParameterUtility.createResponseObject(e);
				}			
			}
			
			// set the parameter value
			try {
				// Unlike setParameter, null values are passed on to setValue. A failure stops the
				// loop and leaves earlier entries already set.
				param.setValue(entry.getValue());
			} catch (Exception e) {
				LOGGER.error("unable to set parameter for Keyed object " + keyed.toString(), e);
				return MesParameterUtility.createResponseObject(e);
			}
		}
		return new Response();
	}

	/**
	 * Returns the names of the parameters given as a list
	 * 
	 * @param parameterList
	 *            a list of {@link Parameter} objects
	 * @return the names of the parameters given as a list
	 */
	private static List<String> getParameterNames(final List<Parameter> parameterList) {
		
		// Names keep the order of parameterList, which lets callers map an index back to its
		// Parameter.
		List paramNames = new ArrayList<String>(parameterList.size());
		Iterator it = parameterList.iterator();
		while (it.hasNext()) {
			Parameter param = (Parameter)it.next();
			paramNames.add(param.getName());
		}
		return paramNames;
	}

	/**
	 * Returns all parameters for the given keyed object in a map, where the 
	 * parameter names are mapped to the parameter values.
	 * 
	 * @param keyed
	 *            the keyed object
	 * @return map of parameter names to values
	 */
	public static Response getParameters(final Keyed keyed) {
		
		
		// get the parameters
		Parameter[] parameters = null; 
		try {
			parameters = keyed.getParameters();
		} catch (Exception e) {
			LOGGER.error("unable to get parameters for Keyed object " + keyed.toString(), e);
			return MesParameterUtility.createResponseObject(e);
			
		}
		
		// create the map and return it
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		// With duplicate names the last value wins. The map is wrapped in a Response rather than
		// returned directly.
		for(int idx = 0; idx < parameters.length; idx++) {
			Parameter paramObj = parameters[idx];
			parameterMap.put(paramObj.getName(), paramObj.getValue());
		}

		return PCContext.getFunctions().createResponseObject(parameterMap);
		
	}

	/**
	 * Returns the value of the named parameter for the given keyed object.
	 * 
	 * @param keyed
	 *            the keyed object
	 * @param paramName
	 *            the parameter name
	 * @return the parameter value, or null if the parameter does not exist
	 */
	public static <ParamType> ParamType getParameterValue(final Keyed keyed, final String paramName) {
		
		
		// get the parameter
		Parameter param = null; 
		try {
			// Unlike the setters, a failure here is thrown as MESRuntimeException.
			param = keyed.getParameter(paramName);
		} catch (Exception e) {
			throw new MESRuntimeException("unable to get parameter " + paramName + 
					" for Keyed object " + keyed.toString(), e);
		}

		// The cast is unchecked, so a type mismatch surfaces as ClassCastException at the caller's
		// assignment. A missing parameter yields null.
		return param == null ? null : (ParamType)param.getValue();
		
	}

	/**
	 * Creates a new instance of {@link Response}, which contains the message contained
	 * in the given test bundle and the given key
	 * @param msgPackName name of messagePack
	 * @param msgId message-id
	 * @return {@link Response}
	 */
    public static Response createResponseObject(final String msgPackName, final String msgId) {
    	return MesParameterUtility.createResponseObject(msgPackName, msgId, null);	
    }

    /**
     * Creates a new instance of {@link Response}, which contains the message contained
     * in the given test bundle and the given key.
     * @param msgPackName Name of the Messagepack, where the message is in
     * @param msgId Message-ID , which is to be inserted in the resulting String
     * @param args Arguments to be inserted
     * @return the response-object, containing the message
     */
    public static Response createResponseObject(final String msgPackName, final String msgId, final String[] args) {
        
    	// The localized text is used only for the log and does not include args. The response is
    	// built from pack, id and args. Localization runs even when info logging is off.
    	String i18n = I18nMessageUtility.getLocalizedMessage(msgPackName, msgId);
        
        if (LOGGER.isInfoEnabled()) {
        	LOGGER.info("Creating response for:" + i18n);
        }
        return new MESResponse(msgPackName, msgId, args);    	
    }    
    
    /**
     * Creates a new instance of {@link Response} with the message of the 
     * given throwable set
     * @param exc exception whose message is to be set
     * @return {@link Response}
     */
    public static Response createResponseObject(final Throwable exc) {
        return new MESResponse(exc);
    }    
}
