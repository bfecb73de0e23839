/*
 * Defines a query object that is built up step by step: callers add columns, join criteria, where
 * clauses and order or group columns, and then call an execute variant to get rows or a count
 * variant to get a number. Parameter values can be passed as varargs to execute and count, and the
 * implementing class decides how they are applied. Columns can also be looked up again by index or
 * by name.
 */
package com.talvaria.mes.commons.base.ifc.sql;

import java.util.List;

/**
 * Collects columns, joins, where clauses, ordering and grouping for one query, then runs or counts
 * it.
 */
public interface ISqlStatement
{
	void setName(String name);

	String getName();

	/**
	 * Each longer overload adds one more detail: a table alias, then a function applied to the
	 * column, then extra function arguments.
	 */
	int addColumn(String columnName);

	int addColumn(String columnName, String tableAlias);

	int addColumn(String columnName, String tableAlias, String function);

	int addColumn(String columnName, String tableAlias, String function, String... functionArguments);

	void addInnerJoin(String joinTable, String leftColumn, String rightColumn);

	void addLeftOuterJoin(String joinTable, String leftColumn, String rightColumn);


	/**
	 * The join overloads differ only in how the joined table and the matched columns are given;
	 * each comes in an inner and a left outer form.
	 */
	void addInnerJoin(String joinTable, String joinTableAlias, String leftColumn, String leftColumnTableAlias, String rightColumn, String rightColumnTableAlias);


	void addLeftOuterJoin(String joinTable, String joinTableAlias, String leftColumn, String leftColumnTableAlias, String rightColumn, String rightColumnTableAlias);

	void addInnerJoin(String leftTableAliasOrName, String joinTable, String joinTableAlias, String onClause);

	void addLeftOuterJoin(String leftTableAliasOrName, String joinTable, String joinTableAlias, String onClause);

	void addInnerJoin(ITableDescriptor leftTable, ITableDescriptor joinTable, String onClause);

	void addLeftOuterJoin(ITableDescriptor leftTable, ITableDescriptor joinTable, String onClause);


	/**
	 * These forms also take the left table's alias or name, along with the aliased column pair
	 * used to match the rows.
	 */
	void addInnerJoin(String leftTableAliasOrName, String joinTable, String joinTableAlias, String leftColumn, String leftColumnTableAlias, String rightColumn, String rightColumnTableAlias);


	void addLeftOuterJoin(String leftTableAliasOrName, String joinTable, String joinTableAlias, String leftColumn, String leftColumnTableAlias, String rightColumn, String rightColumnTableAlias);

	/**
	 * Here both tables are given as descriptors and matched by column descriptors, so no ON clause
	 * text is needed.
	 */
	void addInnerJoin(ITableDescriptor leftTable, ITableDescriptor joinTable, IColumnDescriptor leftTableColumnDescription, IColumnDescriptor joinedTableColumnDescription);

	void addLeftOuterJoin(ITableDescriptor leftTable, ITableDescriptor joinTable, IColumnDescriptor leftTableColumnDescription, IColumnDescriptor joinedTableColumnDescription);
	/**
	 * Takes a join that has already been built as a JoinCriterium, instead of assembling it from
	 * its parts.
	 */
	void addJoinCriterium(JoinCriterium joinCriterium);



	void addOrderByColumn(String columnName);

	void addOrderByColumn(String columnName, String tableAlias);

	void addOrderByColumn(String columnName, String tableAlias, String function);

	void addOrderByColumn(String columnName, String tableAlias, String function, final String... functionArguments);

	/**
	 * These overloads mirror the ones above and add an explicit ascending or descending flag.
	 */
	void addOrderByColumn(String columnName, boolean ascending);

	void addOrderByColumn(String columnName, String tableAlias, boolean ascending);

	void addOrderByColumn(String columnName, String tableAlias, String function, boolean ascending);

	void addOrderByColumn(String columnName, String tableAlias, String function, boolean ascending, final String... functionArguments);

	/**
	 * Order and group by columns can also be named by column index instead of name.
	 */
	void addOrderByColumn(final int columnIndex);

	void addOrderByColumn(final int columnIndex, final boolean ascending);

	void addGroupByColumn(final String columnName);

	void addGroupByColumn(final String columnName, final String tableAlias);

	void addGroupByColumn(final int columnIndex);

	void addWhereClause(String whereClause);

	/**
	 * Takes the where clause in three parts: a column name, a keyword and the rest of the
	 * expression.
	 */
	void addWhereClause(String columnName, String keyword, String expressionEtc);

	void setMaxRowNumbers(int maxRowNumbers);
	/**
	 * Returns the results as one String array per row.
	 */
	List<String[]> execute();

	List<String[]> execute(final Object... parameters);

	/**
	 * The WithWhere variants pass extra where clause text with the call, either as one clause or
	 * as varargs.
	 */
	List<String[]> executeWithWhere(final String whereClause);

	List<String[]> executeWithWheres(final String... whereClauses);

	List<String[]> executeWithWhere(final String whereClause, final Object... parameters);

	/**
	 * The count variants return one long instead of rows.
	 */
	long count();

	long count(final Object... parameters);

	long countWithWhere(final String whereClause);

	long countWithWhere(final String whereClause, final Object... parameters);

	IColumnDescriptor getColumnDescriptor(int index);

	String getColumnName(final int index);

	/**
	 * The flag controls whether column aliases are added to the returned name.
	 */
	String getColumnName(final int index, final boolean addColumnAliases);

	int getColumnIndex(String name);

	void disable();

}
