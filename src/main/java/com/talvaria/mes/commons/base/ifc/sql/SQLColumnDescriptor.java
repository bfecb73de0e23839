/*
 * Holds a column name with an optional table alias, an optional function name and optional extra
 * function arguments, and renders them as SELECT text. Rendering places the qualified column
 * inside the function call, follows it with the arguments, and can add a derived column alias.
 */
package com.talvaria.mes.commons.base.ifc.sql;

import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

class SQLColumnDescriptor implements IColumnDescriptor
{
	private final String columnName;
	private final String tableAliasName;
	private final String functionName;
	private final String[] functionArguments;

	public SQLColumnDescriptor(final String columnName, final String aliasName, final String functionName, final String... functionArguments)
	{
		this.columnName = columnName;
		this.tableAliasName = aliasName;
		this.functionName = functionName;
		this.functionArguments = functionArguments;
	}

	@Override
	public String getColumnName()
	{

		return this.columnName;
	}

	@Override
	public String getColumnNameForSelect()
	{
		return getColumnNameForSelect(false);
	}


	/**
	 * Example: function UPPER, alias t, column NAME and argument 'x' give "UPPER(t.NAME, 'x')".
	 * Arguments are written only when a function is set. When useColumnAlias is true, the alias
	 * comes from that text with dots and parentheses replaced by underscores and then camel-cased
	 * by StringUtilsEx, and it is added after a space.
	 */
	@Override
	public String getColumnNameForSelect(final boolean useColumnAlias)
	{
		StringBuilder selectString = new StringBuilder();

		boolean hasFunction = hasFunction();
		if (hasFunction)
		{
			selectString.append(functionName);
			selectString.append('(');
		}

		if (!StringUtils.isEmpty(getTableAliasName()))
		{
			selectString.append(getTableAliasName());
			selectString.append(".");
		}
		selectString.append(getColumnName());

		if (hasFunction)
		{
			if ((functionArguments != null) && (functionArguments.length > 0))
			{
				for (String arg : functionArguments)
				{
					selectString.append(", ");
					selectString.append(arg);
				}
			}
			selectString.append(')');
		}

		if (useColumnAlias)
		{
			String alias = StringUtilsEx.toCamelCase(selectString.toString().replace('.', '_').replaceAll("[()]", "_"));
			selectString.append(" ");
			selectString.append(alias);
		}

		return selectString.toString();
	}

	@Override
	public String getTableAliasName()
	{
		return tableAliasName;
	}

	@Override
	public boolean hasTableAlias()
	{
		return !StringUtils.isEmpty(tableAliasName);
	}

	@Override
	public boolean hasFunction()
	{
		return !StringUtils.isEmpty(functionName);
	}

	/**
	 * Also includes the rendered SELECT text without a column alias, which helps when reading
	 * logs.
	 */
	@Override
	public String toString()
	{
		return "SQLColumnDescriptor [columnName=" + columnName + ", tableAliasName=" + tableAliasName
				+ ", functionName=" + functionName + ", functionArguments=" + Arrays.toString(functionArguments)
				+ ", getColumnNameForSelect()=" + getColumnNameForSelect() + "]";
	}

}
