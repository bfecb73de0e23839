/*
 * Turns an exception record event user attribute ID value into its B2MML type, with null passed
 * through as null.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IExceptionEventUserAttributeIDTypeConverter;

import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionRecordEventUserAttributeIDType;

public class ExceptionEventUserAttributeIDTypeConverter implements  IExceptionEventUserAttributeIDTypeConverter
{
	public ExceptionRecordEventUserAttributeIDType convert(Enum exceptionRecordEventUserAttributeIDType)
    {
    	// A null input returns null rather than a default value.
    	if (exceptionRecordEventUserAttributeIDType == null)
    	{
    		return null;
    	}
    	else
    	{
    		return exceptionRecordEventUserAttributeIDType.asExceptionRecordEventUserAttributeIDType();
    	}
    }
}
