/*
 * Turns an exception comment event user attribute ID value into its B2MML type by asking the value
 * for that type, mapping null to null.
 */
package com.talvaria.mes.services.batchrecord.impl.converter;

import com.talvaria.mes.services.batchrecord.ifc.converter.IExceptionCommentEventUserAttributeIDTypeConverter;

import org.mesa.xml.b2MMLV0600AllExtensions.ExceptionCommentEventUserAttributeIDType;

public class ExceptionCommentEventUserAttributeIDTypeConverter implements  IExceptionCommentEventUserAttributeIDTypeConverter
{
	public ExceptionCommentEventUserAttributeIDType convert(Enum exceptionCommentEventUserAttributeIDType)
    {
    	// A null input returns null, so callers can pass an absent value straight through.
    	if (exceptionCommentEventUserAttributeIDType == null)
    	{
    		return null;
    	}
    	else
    	{
    		return exceptionCommentEventUserAttributeIDType.asExceptionCommentEventUserAttributeIDType();
    	}
    }
}
