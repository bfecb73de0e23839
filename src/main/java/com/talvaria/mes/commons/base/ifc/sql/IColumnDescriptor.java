package com.talvaria.mes.commons.base.ifc.sql;

/**
 * Interface for column descriptors.
 *
 *
 */
public interface IColumnDescriptor {

	/**
	 * Returns the column name to be used in a select clause.
	 * <p>
	 * In case of a defined table alias a prefix e.g. <i>tbAliasName.</i> is prepended to the column name.
	 * 
	 * @return The column name.
	 */
	public String getColumnNameForSelect();

	/**
	 * Returns the column name to be used in a select clause. In case of a defined table alias a prefix e.g. <i>tb.</i>
	 * is prepended to the column name, else no prefix is added.
	 * 
	 * @param withColumnAlias
	 *            If <code>TRUE</code> an alias for the column is added. The column alias is a camel case transformation
	 *            of the selected column name, e.g. <i>id_bo_c</i> will be <i>idBoC</i>. Column functions such as
	 *            <i>SUM(id_bo_c)</i> are transformed to <i>SUMidBoC_</i>.
	 * 
	 * @return The column name.
	 */
	public String getColumnNameForSelect(boolean withColumnAlias);

	/**
	 * Checks whether a function should be included in a sql select statement.
	 * 
	 * @return Returns <code>TRUE</code> if a function should be used in the sql statement.
	 */
	public boolean hasFunction();

	/**
	 * Checks whether a table alias should be used in a sql statement
	 * 
	 * @return Returns <code>TRUE</code> if table alias should be used in the sql statement.
	 */
	public boolean hasTableAlias();

	/**
	 * Returns the column name.
	 * 
	 * @return The column name.
	 */
	public String getColumnName();

	/**
	 * Returns the table alias name for the column if is has been defined.
	 * 
	 * @return The table alias name, <code>null</code> otherwise.
	 */
	public String getTableAliasName();
}
