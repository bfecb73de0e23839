/*
 * A column descriptor that also carries a sort direction; the shorter constructors pass null for
 * the alias and the function.
 */
package com.talvaria.mes.commons.base.ifc.sql;

class OrderColumnDescriptor extends SQLColumnDescriptor
{
	private final boolean ascending;

	public OrderColumnDescriptor(final String columnName, final boolean ascending)
	{
		this(columnName, null, null, ascending);
	}

	public OrderColumnDescriptor(final String columnName, final String aliasName, final boolean ascending)
	{
		this(columnName, aliasName, null, ascending);
	}

	public OrderColumnDescriptor(final String columnName, final String aliasName, final String functionName, final boolean ascending)
	{
		super(columnName, aliasName, functionName);
		this.ascending = ascending;
	}

	/**
	 * The extra arguments are written after the column inside the function call, as in
	 * SQLColumnDescriptor.
	 */
	public OrderColumnDescriptor(final String columnName, final String aliasName, final String functionName,
			final boolean ascending, final String... functionArguments)
	{
		super(columnName, aliasName, functionName, functionArguments);
		this.ascending = ascending;
	}

	public boolean isAscending()
	{
		return ascending;
	}

}
