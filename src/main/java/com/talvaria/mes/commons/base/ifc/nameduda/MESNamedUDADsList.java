package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.DsList;

/**
 * Single static setter for the native listType of a DsList. Any exception from setListType is
 * rethrown wrapped in a RuntimeException.
 */
public class MESNamedUDADsList
{
	/**
	* Set native attribute "listType" for a DsList
	*
	* @param obj  The DsList in use
	* @param typeObject  The listType to be set
	*/
	public static void setType(final DsList obj, final short typeObject)
	{
		try
		{
			 obj.setListType(typeObject);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

}
