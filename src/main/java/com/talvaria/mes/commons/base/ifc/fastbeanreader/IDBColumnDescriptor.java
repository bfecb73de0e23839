package com.talvaria.mes.commons.base.ifc.fastbeanreader;

/**
 * Provides a map between FastBeanReader properties and column names of the underlying table object
 * 
 */
public interface IDBColumnDescriptor
{
	/**
	 * Tells this descriptor's property type code
	 * 
	 * @return The propery type code
	 */
	short getPcType();
	
	/**
	 * Tells the property name formatted for use in the SELECT part of an SQL statement
	 * 
	 * @param inIncludeAlias - true, if an Alias is allowed
	 * @return The value of either propertyname.colum, as propertyname.column is colum, or "" if not configured
	 */
	String getNameForSelect(boolean inIncludeAlias);
	
	/**
	 * Tells the property name formatted for use in the WHERE part of an SQL statement
	 * <p>
	 * The value is calculated as follows:
	 * </p>
	 * <ul>
	 * <li>If an Alias is configured, the Alias is returned</li>
	 * <li>Otherwise, if a column name is configured, the column is returned</li>
	 * <li>Otherwise propertyname.colum, as propertyname.column is colum, or "" if not configured</li>
	 * </ul>
	 * 
	 * @return The value of either alias, column or propertyname.column, as alias is column is propertyname.column
	 */
	String getNameForWhere();
	
	/**
	 * Tells the property name formatted for use in the ORDER BY part of an SQL statement or a select statement
	 * <p>
	 * The value is calculated as follows:
	 * </p>
	 * <ul>
	 * <li>If an Alias is configured, the Alias is returned</li>
	 * <li>Otherwise, if a column name is configured, the column is returned</li>
	 * <li>Otherwise propertyname.colum, as propertyname.column is colum, or "" if not configured</li>
	 * </ul>
	 * 
	 * @return The value of either alias, column or propertyname.column, as alias is column is propertyname.column
	 */
	String getNameForOrdedBy();
	
	/**
	 * Tells the name of the column to be read the information from
	 * 
	 * @return The column name to use
	 */
	String getColumnName();
	
	/**
	 * Tells the alias name to use in SQL statements for the property's column
	 * 
	 * @return The alias name to use
	 */
	String getAlias();
}
