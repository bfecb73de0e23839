/*
 * Reads the current UTC time from the database server with a single query whose SQL form depends
 * on the database type.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;

import java.util.List;

public class DatabaseHelper
{
	private DatabaseHelper()
	{
		// utility class, not instantiated
	}

	
	/**
	 * Returns current time of DB server in database notation (UTC).
	 * 
	 * @return database time
	 */
	public static String getTimeFromDatabase()
	{
		String query;
		// Oracle needs a select from dual; every other type uses a select without a FROM clause
		// and a bracketed column alias.
		switch (DataBaseUtility.getDatabaseType())
		{
			case ORACLE:
				query = "SELECT " + TimeUtility.getDBCurrentUTCTimeFunction() + " from dual";
				break;
			default:
				query = "SELECT " + TimeUtility.getDBCurrentUTCTimeFunction() + " AS [CurrentDateTime]";
				break;

		}
		// The query returns rows as string arrays; at least one row is expected, because get(0)
		// throws on an empty list.
		List<?> values = PCContext.getFunctions().getArrayDataFromActive(query);

		// The time is the first cell of the first row, as text in the database's own notation.
		String[] firstCell = (String[]) values.get(0);
		String dbTime = firstCell[0];
		return dbTime;
	}
}
