package com.talvaria.mes.services.order.ifc;

import org.apache.commons.lang3.ArrayUtils;

/**
 * The ViewBase.
 */
public class ViewBase
{

	/**
	 * Column values belonging to the query that was run to instantiate this view. The first column must always be the ObjectID
	 */
	protected String columns[];

	/**
	 * Constructor
	 * 
	 * @param theColumns
	 * theColumns
	 */
	public ViewBase( final String[] theColumns )
	{
		super();

		// Copied so that later changes to the caller's array do not affect the view; a null array
		// stays null.
		columns = ArrayUtils.clone( theColumns );
	}

	/**
	 * @return a cloned array.
	 */
	public String[] getColumns()
	{
		// Callers get a copy and cannot change the view's columns.
		return ArrayUtils.clone( columns );
	}

	/**
	 * getKey
	 * 
	 * @return getKey
	 */
	public long getKey()
	{
		// Column 0 must hold the object ID as a decimal long, otherwise NumberFormatException is
		// thrown.
		return Long.parseLong( columns[0] );
	}

}
