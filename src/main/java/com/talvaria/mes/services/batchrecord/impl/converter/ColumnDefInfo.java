package com.talvaria.mes.services.batchrecord.impl.converter;

import com.datasweep.compatibility.client.ATColumnDefinition;

/**
 * Contains column definition information about one order step object attribute grid column
 */
class ColumnDefInfo
{
	/**
	 * All fields are final and set once in the constructor. The class holds values without
	 * checking them, so any of them may be null.
	 */
	private final Long				gridIndex;
	private final String			propertyName;
	private final String			attributeName;
	private final ATColumnDefinition atColumnDef;

	/**
	 * Constructor
	 * 
	 * @param gridOrder grid index of column
	 * @param propName order step processed property name of column
	 * @param attrName attribute name of column
	 * @param atColDef attribute type column definition
	 */
	public ColumnDefInfo(Long gridOrder, String propName, String attrName, ATColumnDefinition atColDef)
	{
		gridIndex = gridOrder;
		propertyName = propName;
		attributeName = attrName;
		atColumnDef = atColDef;
	}

	/**
	 * @return Returns the grid column index.
	 */
	public Long getGridIndex()
	{
		return gridIndex;
	}

	/**
	 * @return Returns the propertyName of the order step processed page.
	 */
	public String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * @return Returns the attributeName.
	 */
	public String getAttributeName()
	{
		return attributeName;
	}

	/**
	 * @return Returns the attribute type column definition.
	 */
	public ATColumnDefinition getAtColumnDef()
	{
		return atColumnDef;
	}
}
