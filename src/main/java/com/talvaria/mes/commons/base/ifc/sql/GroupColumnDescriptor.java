/*
 * A column descriptor with an optional table alias and no function; the one-argument constructor
 * passes a null alias.
 */
package com.talvaria.mes.commons.base.ifc.sql;

class GroupColumnDescriptor extends SQLColumnDescriptor
{
	public GroupColumnDescriptor(final String columnName)
	{
		this(columnName, null);
	}

	public GroupColumnDescriptor(final String columnName,
			final String aliasName)
	{
		super(columnName, aliasName, null);
	}

}
