package com.talvaria.mes.apps.commons.ifc.activities.helper;

import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.manager.ServerImpl;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This helper class holds a list of enhanced scripting arguments.
 */
public class ScriptingArgumentsEnhanced extends ConfigurationItems<ScriptingArgumentEnhanced>
{
	/**
	 * serial version uid.
	 */
    private static final long serialVersionUID = 1L;

    /**
     * check if the scripting arguments are valid.
     * @return a response with errors filled when they occurred
     */
    public Response validate()
    {
        // All problems are collected into one Response instead of stopping at the first, and a
        // single parameter can add several errors.
        Response response = new Response();
        
        List<ScriptingArgumentEnhanced> refVariableNames = getParameters();
        // Contains the names of the variables checked so far.
        List<String> cntVariableNames = new ArrayList<>(refVariableNames.size());
        
        // A null list throws NullPointerException. An empty list yields a response without errors.
        for (ScriptingArgumentEnhanced parameter : refVariableNames)
        {
        	String parameterName = parameter.getName();
            // Null and empty names both count as missing. Names are already trimmed, so a blank
            // name fails as well.
            if (StringUtils.isEmpty(parameter.getName()))
            {
                // There is no variable name, but an input field.
                response.addError(new com.datasweep.compatibility.client.Error(new MESRuntimeException("No identifier defined"),
                                            ServerImpl.getDefaultServer()));
            }
            if (StringUtils.isEmpty(parameter.getDescription())) 
            {
            	response.addError(new com.datasweep.compatibility.client.Error(new MESRuntimeException("No description defined"),
                        					ServerImpl.getDefaultServer()));
            }
            // The duplicate check is exact and case-sensitive on the trimmed name. Only the first
            // occurrence is recorded, so a name used three times gives two errors. Missing names
            // are recorded too, so a second unnamed parameter also reports a duplicate.
            if (cntVariableNames.contains(parameterName))
            {
                // Error message.
                response.addError(new com.datasweep.compatibility.client.Error(new MESRuntimeException("Multiple definition of variable: " + parameterName),
                                            ServerImpl.getDefaultServer()));
            }
            else
            {
            	cntVariableNames.add(parameterName);
            }
        }
        return response;
    }
}
