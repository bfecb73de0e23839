package com.talvaria.mes.commons.base.ifc.sql;

/**
 * Interface for table descriptors.
 *
 *
 */
public interface ITableDescriptor {

	/**
	 * Gets the name of the table.
	 * 
	 * @return The name of the table.
	 */
	public String getTableName();

	/**
	 * Gets the alias name of the table.
	 * 
	 * @return The alias name or <code>null</code>.
	 */
	public String getAliasName();

	/**
	 * Returns the alias name if defined, otherwise the table name.
	 * 
	 * @return The alias name if defined, otherwise the table name.
	 */
	public String getAliasOrTableName();

	/**
	 * Returns the table reference name to be used in a FROM or JOIN clause of a sql statement.
	 * <p>
	 * In case of a defined table alias a suffix, starting with the ' ', and the alias name is appended to the table name
	 * e.g. <i>tt.ME_TEST_TABLE</i> --> <code>ME_TEST_TABLE tt</code>.
	 * 
	 * @return The table name for a SQL statement.
	 */
	public String getTableNameForSelect();
}
