/*
 * Static factory with no instances. It creates SqlStatement objects from FROM strings, table names
 * and aliases or table descriptors, with an optional identifier, and creates TableDescriptor and
 * SQLColumnDescriptor objects. Callers get only the interface types.
 */
package com.talvaria.mes.commons.base.ifc.sql;

public final class SqlStatementFactory
{

	private SqlStatementFactory()
	{
		super();
	}

	public static ISqlStatement createSqlStatement(final String fromStatement)
	{
		return new SqlStatement(fromStatement, null);
	}

	public static ISqlStatement createSqlStatement(final String fromStatement, final String identifier)
	{
		return new SqlStatement(fromStatement, null, identifier);
	}

	public static ISqlStatement createSqlStatement(final String tableName, final String tableAliasName, final String identifier)
	{
		return new SqlStatement(tableName, tableAliasName, identifier);
	}


	/**
	 * The cast to String selects the constructor that takes an identifier; no aliases are given.
	 */
	public static ISqlStatement createSqlStatement(final String[] fromStatements)
	{
		return new SqlStatement(fromStatements, (String) null);
	}

	/**
	 * Passes one null alias per FROM string, so the alias array has the same length as
	 * fromStatements.
	 */
	public static ISqlStatement createSqlStatement(final String[] fromStatements, final String identifier)
	{
		return new SqlStatement(fromStatements, new String[fromStatements.length], identifier);
	}

	/**
	 * The same as the three-argument form with a null identifier.
	 */
	public static ISqlStatement createSqlStatement(final String[] fromStatements, final String[] aliases)
	{
		return new SqlStatement(fromStatements, aliases, null);
	}


	public static ISqlStatement createSqlStatement(final String[] fromStatements, final String[] aliases, final String identifier)
	{
		return new SqlStatement(fromStatements, aliases, identifier);
	}

	public static ISqlStatement createSqlStatement(ITableDescriptor[] tableDescriptors)
	{
		return new SqlStatement(tableDescriptors, null);
	}


	public static ISqlStatement createSqlStatement(ITableDescriptor[] tableDescriptors, String identifier)
	{
		return new SqlStatement(tableDescriptors, identifier);
	}

	public static ITableDescriptor createTableDescriptor(final String tableName)
	{
		return createTableDescriptor(tableName, null);
	}

	public static ITableDescriptor createTableDescriptor(final String tableName, final String alias)
	{
		return new TableDescriptor(tableName, alias);
	}

	/**
	 * A plain column with no table alias and no function.
	 */
	public static IColumnDescriptor createColumnDescriptor(final String columnName)
	{
		return createColumnDescriptor(columnName, null, null);
	}

	public static IColumnDescriptor createColumnDescriptor(final String columnName, final String aliasName)
	{
		return createColumnDescriptor(columnName, aliasName, null);
	}

	/**
	 * Because the constructor is varargs, no arguments are passed here and functionArguments is an
	 * empty array.
	 */
	public static IColumnDescriptor createColumnDescriptor(final String columnName, final String aliasName, final String functionName)
	{
		return new SQLColumnDescriptor(columnName, aliasName, functionName);
	}

	public static IColumnDescriptor createColumnDescriptor(final String columnName, final String aliasName, final String functionName,
			final String... functionArguments)
	{
		return new SQLColumnDescriptor(columnName, aliasName, functionName, functionArguments);
	}
}
