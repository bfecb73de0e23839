package com.talvaria.mes.commons.base.ifc.nameduda;

import com.datasweep.compatibility.client.Location;

/**
 * Static accessors for the accessStatus and hierarchy attributes of a Location, both read and
 * written as Long. Unlike the other accessor classes here, this one defines no SQL_ names.
 */
public class MESNamedUDALocation
{
	/**
	* The name of the "accessStatus" user define attribute
	*/
	public static final String UDA_ACCESSSTATUS = "X_accessStatus"; //$NON-NLS-1$

	/**
	* The name of the "hierarchy" user define attribute
	*/
	public static final String UDA_HIERARCHY = "X_hierarchy"; //$NON-NLS-1$

	/**
	* Internal protected constructor due to utility class
	*/
	protected MESNamedUDALocation()
	{
		//nothing to do...
	}

	/**
	* Get native user define attribute accessStatus of a Location
	*
	* @param obj The Location in use
	*
	* @return The accessStatus
	*/
	public static Long getAccessStatus(final Location obj)
	{
		// Any exception is wrapped in a RuntimeException, including a failed Long cast or a
		// NullPointerException from a null obj. A null stored value is returned as null.
		try
		{
			return (Long) obj.getUDA(UDA_ACCESSSTATUS);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute accessStatus for a Location
	*
	* @param obj  The Location in use
	* @param val  The new value of accessStatus
	*/
	public static void setAccessStatus(final Location obj, final Long val)
	{
		try
		{
			 obj.setUDA(val, UDA_ACCESSSTATUS);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	/**
	* Get native user define attribute hierarchy of a Location
	*
	* @param obj The Location in use
	*
	* @return The hierarchy
	*/
	public static Long getHierarchy(final Location obj)
	{
		try
		{
			return (Long) obj.getUDA(UDA_HIERARCHY);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	* Set native user define attribute hierarchy for a Location
	*
	* @param obj  The Location in use
	* @param val  The new value of hierarchy
	*/
	public static void setHierarchy(final Location obj, final Long val)
	{
		try
		{
			 // A null val is forwarded to setUDA unchanged.
			 obj.setUDA(val, UDA_HIERARCHY);
		}
		catch (final Exception e)
		{
			throw new RuntimeException(e);
		}
	}

}
