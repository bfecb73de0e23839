/*
 * Lets a data handler build and store its SQL statement, and fill the shared identifier filter
 * with its own column name.
 */
package com.talvaria.mes.apps.masterdata.impl.data.eqmmd;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

public interface IEqmMDDataHandler
{
	public String IDENTIFIER_COLUMN_PLACE_HOLDER = "___IDENTIFIER_COLUMN___";

    public String getIdentifierColumnName();

	public ISqlStatement createSQLStatement();
	public void setSQLStatement(final ISqlStatement sqlStatement);
	
	/**
	 * For example, with getIdentifierColumnName returning X_identifier_S, a clause
	 * "___IDENTIFIER_COLUMN___ = 'A'" is added as "X_identifier_S = 'A'".
	 */
	public default void addActualIdentifierWhereClause(final ISqlStatement sqlStatement, final String identifierWhereClauseWithPlaceholder) 
	{ 
		sqlStatement.addWhereClause(identifierWhereClauseWithPlaceholder.replaceAll(IDENTIFIER_COLUMN_PLACE_HOLDER, getIdentifierColumnName())); 
	}
}
