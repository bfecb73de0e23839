/*
 * A table name with an optional alias, used for FROM and JOIN text. The alias is used as the
 * reference name when it is non-empty. equals and hashCode use only the table name, so descriptors
 * for the same table with different aliases are equal and collide in sets and maps.
 */
package com.talvaria.mes.commons.base.ifc.sql;

import org.apache.commons.lang3.StringUtils;

class TableDescriptor implements ITableDescriptor
{
	private final String tableName;
	private final String aliasName;

	public TableDescriptor(final String tableName, final String aliasName)
	{
		this.tableName = tableName;
		this.aliasName = aliasName;
	}


	@Override
	public String getTableName()
	{
		return tableName;
	}

	@Override
	public String getAliasName()
	{
		return aliasName;
	}

	/**
	 * Example: ORDERS with alias o gives "ORDERS o"; with a null or empty alias it gives "ORDERS".
	 */
	@Override
	public String getTableNameForSelect()
	{
		final StringBuilder result = new StringBuilder();
		result.append(getTableName());
		if (!StringUtils.isEmpty(getAliasName()))
		{
			result.append(" ");
			result.append(getAliasName());
		}
		return result.toString();
	}

	/**
	 * Returns the name that qualifies columns: the alias when it is non-empty, otherwise the table
	 * name.
	 */
	@Override
	public String getAliasOrTableName()
	{
		return !StringUtils.isEmpty(getAliasName()) ? getAliasName() : getTableName();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((getTableName() == null) ? 0 : getTableName().hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TableDescriptor other = (TableDescriptor)obj;
		if (getTableName() == null)
		{
			if (other.getTableName() != null)
				return false;
		}
		else if (!getTableName().equals(other.getTableName()))
			return false;
		return true;
	}
}
