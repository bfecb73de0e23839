/*
 * Builds SELECT statements from column descriptors and a caller-supplied FROM text, runs them on
 * the active database through PCContext, and returns the rows as string arrays. For every
 * descriptor with data type 6, buildStatement adds a time zone column right after it. After
 * reading, adjustTimeZonesForDateTimeColumns merges that zone into the date-time value and removes
 * the zone column, so each row again has one cell per descriptor. executeQuery then formats each
 * cell through its descriptor. Static helpers read key columns as longs, build quoted IN and LIKE
 * fragments, and join several statements into one batch text.
 */
package com.talvaria.mes.commons.base.ifc.sql;

import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FastLaneReader
{
	private static final Log LOGGER = LogFactory.getLog(FastLaneReader.class);

	@Deprecated
	public static enum DBType
	{
		MS_SQL_SERVER,
		ORACLE, UNKNOWN
	}

	@Deprecated
	public static DBType getDatabaseType()
	{
		final DBType dbType;
		switch (PCContext.getServerImpl().getDBInfo().getActiveDBDatabaseProductType())
		{
			case 10:
				dbType = DBType.ORACLE;
				break;
			case 11:
				dbType = DBType.MS_SQL_SERVER;
				break;
			default:
				dbType = DBType.UNKNOWN;
		}
		return dbType;
	}

	/**
	 * Sends the single statement through executeStatements and returns the first entry of the
	 * result array, or 0 when that array is empty.
	 */
	public int executeStatement(final String sqlStatement)
	{
		int result = 0;
		final int[] jdbcResult = PCContext.getFunctions().executeStatements(new String[] { sqlStatement });
		if (jdbcResult.length > 0)
		{
			result = jdbcResult[0];
		}
		return result;
	}

	/**
	 * fromClause is appended verbatim after a line break, so it must carry the FROM keyword
	 * itself. Example: descriptors NAME and START_T (type 6) with distinct=true give "SELECT
	 * DISTINCT NAME,START_T,START_z", a line break, then fromClause.
	 */
	public String buildStatement(
			final ColumnDescriptor[] columnDescriptors,
			final boolean distinct, final String fromClause)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append((distinct) ? "DISTINCT " : "");
		sb.append(array2List(columnDescriptors));
		sb.append(StringConstants.LINE_BREAK);
		sb.append(fromClause);
		return sb.toString();
	}

	private static String array2List(final ColumnDescriptor[] columnDescriptors)
	{
		StringBuilder list = new StringBuilder();
		if (columnDescriptors.length > 0)
		{
			// The loop stops at the first descriptor whose name is null, so no descriptor after it
			// is selected.
			for (int i = 0; i < columnDescriptors.length
					&& columnDescriptors[i].getName() != null; i++)
			{
				if (i > 0)
				{
					list.append(",");
				}
				String column = columnDescriptors[i].getName();
				list.append(column);

				// date-time columns are followed by their time zone column
				if (columnDescriptors[i].getDataType() == 6)
				{
					// A trailing "_u" is removed before a trailing "_T". So "START_T_u" becomes
					// "START_T", then "START", and the zone column is "START_z".
					String columnWithoutSuffix = StringUtils.removeEnd(StringUtils.removeEnd(column, "_u"), "_T");
					list.append(",").append(columnWithoutSuffix).append("_z");
				}
			}
		}
		return list.toString();
	}

	public List<String[]> executeQueryUnformatted(final ColumnDescriptor[] columnDescriptors, final boolean distinct,
			final String fromClause)
	{
		final String sql = buildStatement(columnDescriptors, distinct, fromClause);
		return executeQueryUnformatted(columnDescriptors, sql);
	}

	/**
	 * The descriptors must follow the column order of sqlStatement, with one zone column after
	 * each type-6 column, because rows are indexed by that layout. A RuntimeException from the
	 * read is logged with the SQL and rethrown as MESRuntimeException.
	 */
	public List<String[]> executeQueryUnformatted(final ColumnDescriptor[] columnDescriptors, final String sqlStatement)
	{
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("Executing SQL statement on current database:" + StringConstants.LINE_BREAK + sqlStatement);
		}
		List<String[]> rowsRead;
		try
		{
			rowsRead = PCContext.getFunctions().getArrayDataFromActive(sqlStatement);
		}
		catch (RuntimeException e)
		{
			String errorMessage = "SQL-query failed:" + StringConstants.LINE_BREAK + sqlStatement;
			LOGGER.error(errorMessage, e);
			throw new MESRuntimeException(errorMessage, e);
		}
		rowsRead = adjustTimeZonesForDateTimeColumns(columnDescriptors, rowsRead);

		return rowsRead;
	}

	/**
	 * Returns the input list unchanged when there are no date-time descriptors. Otherwise it
	 * builds new rows with one fewer cell per date-time column. Example: for descriptors A, X_T
	 * (type 6), B, the raw row [a, t, z, b] becomes [a, t with zone z, b]. For a name ending in
	 * "_u" the zone is set to UTC and the zone cell is ignored. Empty values are copied as they
	 * are.
	 */
	private List<String[]> adjustTimeZonesForDateTimeColumns(final ColumnDescriptor[] columnDescriptors,
			final List<String[]> rowsRead)
	{
		final int numberOfDateTimeColumns = getNumberOfDateTimeColumns(columnDescriptors);
		if (numberOfDateTimeColumns == 0)
		{
			return rowsRead;
		}

		List<String[]> result = new Vector<String[]>(rowsRead.size());

		for (String[] row : rowsRead)
		{
			int indexWithoutTimezoneColumn = 0;
			int srcIndex = 0;
			// The length comes from the raw row, so that row must hold exactly one extra cell per
			// date-time descriptor.
			String[] resultRow = new String[row.length - numberOfDateTimeColumns];

			for (ColumnDescriptor columnDescription : columnDescriptors)
			{
				String value = row[srcIndex];
				boolean isDateTime = (columnDescription.getDataType() == 6);

				if (!StringUtils.isEmpty(value) && isDateTime)
				{
					if (columnDescription.getName().endsWith("_u"))
					{
						value = TimeUtility.replaceTimeZoneInTimeString(value, "UTC");
					}
					else
					{
						// The zone is read from the cell right after the date-time cell, which
						// buildStatement placed there.
						value = TimeUtility.replaceTimeZoneInTimeString(value, row[srcIndex + 1]);
					}
				}
				resultRow[indexWithoutTimezoneColumn] = value;

				// skip the time zone column following a date-time column
				if (isDateTime)
				{
					srcIndex++;
				}
				srcIndex++;
				indexWithoutTimezoneColumn++;
			}
			result.add(resultRow);
		}
		return result;
	}

	/**
	 * Uses the same type-6 test as array2List and adjustTimeZonesForDateTimeColumns, so the count
	 * matches the number of zone columns added to the select.
	 */
	private int getNumberOfDateTimeColumns(final ColumnDescriptor[] columnDescriptors)
	{
		int result = 0;
		for (ColumnDescriptor columnDescription : columnDescriptors)
		{
			if (columnDescription.getDataType() == 6)
			{
				result++;
			}
		}
		return result;
	}


	/**
	 * Reads the rows with time zones merged, then runs each value through formatRows.
	 */
	public List<String[]> executeQuery(final ColumnDescriptor[] columnDescriptors, final boolean distinct,
			final String fromClause)
	{
		final List<String[]> rows = executeQueryUnformatted(columnDescriptors, distinct, fromClause);
		return formatRows(columnDescriptors, rows);
	}

	public List<String[]> executeQuery(final ColumnDescriptor[] columnDescriptors, final String sqlStatement)
	{
		final List<String[]> rows = executeQueryUnformatted(columnDescriptors, sqlStatement);
		return formatRows(columnDescriptors, rows);
	}


	/**
	 * Formats the given row arrays in place: the returned list is new, but it holds the same
	 * arrays. Null or empty cells are left as they are. Each row needs at least as many cells as
	 * there are descriptors, and cells past that count are not touched.
	 */
	public List<String[]> formatRows(final ColumnDescriptor[] columnDescriptors, final List<String[]> rows)
	{
		final List<String[]> formattedRows = new Vector<String[]>(rows.size());
		for (String[] row : rows)
		{
			int index = 0;
			for (ColumnDescriptor columnDescription : columnDescriptors)
			{

				final String value = row[index];
				if (!StringUtils.isEmpty(value))
				{
					row[index] = columnDescription.formatColumnValue(value);
				}
				index++;
			}
			formattedRows.add(row);
		}
		return formattedRows;
	}


	/**
	 * Uses a fresh reader with distinct=false and applies no formatting. Each first cell is parsed
	 * with Long.parseLong, so a null or non-numeric key throws NumberFormatException.
	 */
	public static long[] fetchKeys(final ColumnDescriptor keyColumn, final String fromclause)
	{
		FastLaneReader reader = new FastLaneReader();
		List<String[]> keysRows = reader.executeQueryUnformatted(new ColumnDescriptor[] { keyColumn }, false, fromclause);
		final long[] keys = new long[keysRows.size()];
		int index = 0;
		for (String[] keyRow: keysRows)
		{
			final long key = Long.parseLong(keyRow[0]);
			keys[index++] = key;
		}
		return keys;
	}


	/**
	 * Same as fetchKeys, but the DISTINCT keyword can be chosen and the keys come back boxed in a
	 * list.
	 */
	public static List<Long> fetchKeysAsList(final ColumnDescriptor keyColumn, final boolean distinct,
			final String fromclause)
	{
		FastLaneReader reader = new FastLaneReader();
		List<String[]> keysRows = reader.executeQueryUnformatted(new ColumnDescriptor[] { keyColumn }, distinct, fromclause);
		List<Long> keys = new ArrayList<Long>(keysRows.size());

		for (String[] keyRow: keysRows)
		{
			final long key = Long.parseLong(keyRow[0]);
			keys.add(Long.valueOf(key));
		}
		return keys;
	}


	public static String array2InClause(final String column, final Object[] values)
	{
		return list2InClause(column, Arrays.asList(values));
	}

	/**
	 * columnLike is written verbatim before each quoted pattern, so it must hold the comparison,
	 * e.g. "NAME LIKE". Each value becomes a prefix match 'value%'. booleanOperator goes between
	 * clauses exactly as given. The loop ends at the first null value.
	 */
	public static String array2LikeClauses(final String columnLike, final String booleanOperator, final Object[] values)
	{
		StringBuilder sql = new StringBuilder();
		if (values.length > 0)
		{
			for (int i = 0; i < values.length && values[i] != null; i++)
			{
				sql.append(columnLike);
				sql.append(" '");
				// quotes are doubled so that a value cannot end the SQL literal
				sql.append(StringUtils.replace(values[i].toString(), "'", "''"));
				sql.append("%' ");
				// The operator is added only when a non-null value follows, so no operator trails
				// at the end. Because it is written directly before the next columnLike, it needs
				// its own spaces. With "OR " and values A, B the result is "N LIKE 'A%' OR N LIKE
				// 'B%' ".
				if (i < values.length - 1 && values[i + 1] != null)
				{
					sql.append(booleanOperator);
				}
			}
		}
		return sql.toString();
	}


	/**
	 * column is written right before "(", so it must hold the operator, e.g. "ID IN". Null values
	 * are skipped, and an empty collection gives "". Example: ["a", null, "o'k"] gives "ID IN
	 * ('a','o''k')".
	 */
	public static String list2InClause(final String column, final Collection<?> values)
	{
		StringBuilder sql = new StringBuilder();

		if (!values.isEmpty())
		{
			sql.append(column).append("(");
			boolean first = true;
			for (Object value : values)
			{
				if (value != null)
				{
					if (first)
					{
						first = false;
					}
					else
					{
						sql.append(",");
					}
					sql.append("'");
					// quotes are doubled so that a value cannot end the SQL literal
					if (value instanceof IMESChoiceElement)
					{
						sql.append(StringUtils.replace(String.valueOf(((IMESChoiceElement)value).getValue()), "'", "''"));
					}
					else
					{
						sql.append(StringUtils.replace(String.valueOf(value), "'", "''"));
					}
					sql.append("'");
				}
			}
			sql.append(")");
		}

		return sql.toString();
	}

	/**
	 * An empty collection gives "". A single statement is returned unchanged, without a semicolon.
	 * With two or more, each one ends in ";" and a line break, and on Oracle the whole text is
	 * wrapped in BEGIN and END;.
	 */
	public static String concatenateStatements(Collection<String> sqlStatements)
	{
		if (sqlStatements.isEmpty())
		{
			return "";
		}
		else if (sqlStatements.size() == 1)
		{
			return CollectionUtility.getFirstElement(sqlStatements);
		}
		else
		{
			StringBuilder result = new StringBuilder();
			if (DataBaseUtility.isOracleDatabase())
			{
				result.append("BEGIN").append(StringConstants.LINE_BREAK);
			}
			for (String sqlStatement : sqlStatements)
			{
				result.append(sqlStatement)
						.append(";")
						.append(StringConstants.LINE_BREAK);
			}
			if (DataBaseUtility.isOracleDatabase())
			{
				result.append("END;");
			}

			return result.toString();
		}
	}

	public static String concatenateStatements(String... sqlStatements)
	{
		return concatenateStatements(Arrays.asList(sqlStatements));
	}
}
