package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IDBColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderBasicCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderSubQuery;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Support methods for the fast bean reader: on-the-fly construction of SQL
 * statements from a DB specification and in-place assignment of the queried
 * field data to the bean objects.
 */
class FastBeanReaderHelper {
	private static final Log LOGGER = LogFactory.getLog(FastBeanReaderHelper.class);

	/**
	 * 
	 * @param rtnValues
	 * @param objects
	 * @param result
	 * @param attDesc
	 * @param setterMethod
	 * @param utcTimeZoneColIndex
	 *            populateObjectAttributeFromSQLData
	 */
	static <T> void populateObjectAttributeFromSQLData(List<String[]> rtnValues, List<T> objects,
			final int result, DBColumnDescriptor attDesc, Method setterMethod, int utcTimeZoneColIndex) {
		// Sets one property on each bean from column "result" of the row data. Rows and beans are
		// matched by index, so objects needs at least as many entries as rtnValues.
		short pcType = attDesc.getPcType();
		for (int index = 0; index < rtnValues.size(); index++) {
			final String str = rtnValues.get(index)[result];
			final Object obj = objects.get(index);
			// A null column value is passed to the setter as null. For a primitive parameter,
			// reflection rejects it and invokeSetter only logs the error.
			if (str == null) {
				invokeSetter(setterMethod, obj, null);
				continue;
			}
			// data type codes of the column descriptor
			switch (pcType) {
			case 1: // integer
				// Parse errors here are not caught by invokeSetter and stop population for all
				// remaining rows.
				invokeSetter(setterMethod, obj, Integer.valueOf(str));
				break;
			case 2: // long
				invokeSetter(setterMethod, obj, Long.valueOf(str));
				break;
			case 3: // float
				invokeSetter(setterMethod, obj, new Float(str));
				break;
			case 4: // string
				invokeSetter(setterMethod, obj, str);
				break;
			case 5: // decimal
				invokeSetter(setterMethod, obj, new BigDecimal(str));
				break;
			case 6: // time
				invokeSetter(setterMethod, obj, stringToTimeOrDate(str, attDesc, rtnValues, index, utcTimeZoneColIndex));
				break;
			case 7: // bytes
				invokeSetter(setterMethod, obj, hexStringToByte(str));
				break;
			case 9: // boolean
				// Every value except "0" counts as true.
				boolean b = !"0".equals(str);
				invokeSetter(setterMethod, obj, b);
				break;
			case 10: // measured value
				invokeSetter(setterMethod, obj, MeasuredValueUtilities.createMV(str));
				break;
			default:
				// For an unknown type code the property keeps whatever value the bean already had.
				LOGGER.error("undefined data type '" + pcType + " when populating data ");
			}
		}
	}

	/**
	 * Reflection errors, including exceptions thrown inside the setter, are logged and swallowed,
	 * so population carries on with the next row.
	 */
	private static <T> void invokeSetter(Method setterMethod, Object obj, T value) {
		try {
			setterMethod.invoke(obj, value);
		} catch (SecurityException | IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
			LOGGER.error("Error when populating data", e);
		}
	}

	private static Object stringToTimeOrDate(String strVal, DBColumnDescriptor desc, List<String[]> resultList,
			int rs, int utcTimeZoneColIndex) {
		if (strVal == null)
			return null;

		Time time;
		// A negative index means the row has no time zone column, so the string is parsed as it
		// stands. Otherwise the zone is read from the same row.
		if (utcTimeZoneColIndex < 0) {
			time = new Time(strVal);
		} else {
			time = TimeUtility.convertUtcArrayDataString(strVal, resultList.get(rs)[utcTimeZoneColIndex]);
		}
		java.lang.Class<?> returnType = desc.getReturnType();
		// Only properties declared as Date or a subtype get a java.util.Date. All others receive
		// the Time object itself.
		if (returnType != null && Date.class.isAssignableFrom(returnType) && time != null) {
			return time.getCalendar().getTime();
		}
		return time;
	}

	private static byte[] hexStringToByte(String strVal) {
		if (strVal == null)
			return new byte[0];

		// Two hex characters make one byte, for example "0AFF" gives {0x0A, 0xFF}. The input must
		// have an even length, or the last substring call throws.
		byte[] bytes = new byte[strVal.length() / 2];
		for (int i = 0; i < strVal.length(); i += 2) {
			String hexString = strVal.substring(i, i + 2);
			// The cast keeps the low 8 bits, so "FF" is stored as -1.
			bytes[i / 2] = (byte) (0xFF & Integer.parseInt(hexString, 16));
		}
		return bytes;
	}

	/**
	 * transforms the objs collection into a map, using the Long based delegate.
	 * The objs are indexed by the key the delegate returns for them.
	 * 
	 * 
	 * @param objs
	 * @param delegate
	 * @return Map<Long,T>
	 */
	static <T> Map<Long, T> getObjectMap(Collection<T> objs, KeyDelegator<T> delegate) {
		// When two objects give the same key, the later one replaces the earlier one.
		Map<Long, T> map = new HashMap<Long, T>();
		for (T obj : objs) {
			map.put(delegate.getKey(obj), obj);
		}
		return map;
	}

	/**
	 * Builds the full query statement of the sub query, using pattern naming.
	 * 
	 * @param dbSpec
	 * @param subQuery
	 *            getQueryStatement
	 * @return String
	 */
	static String getQueryStatement(DBSpec dbSpec, IFastBeanReaderSubQuery<?> subQuery) {
		return getQueryStatement(dbSpec, subQuery, true);
	}

	/**
	 * Builds the full query statement of the sub query. If the sub query names no
	 * properties, all columns of the DB spec are selected.
	 * 
	 * @param dbSpec
	 * @param subQuery
	 * @param usePattern
	 * @return String
	 */
	static String getQueryStatement(DBSpec dbSpec, IFastBeanReaderSubQuery<?> subQuery, boolean usePattern) {
		DBColumnDescriptor[] descriptors;
		String[] propertyNames = subQuery.getPropertyNames();
		// With no property names, every column of the spec is selected.
		if (propertyNames == null || propertyNames.length == 0) {
			descriptors = dbSpec.getColumnDescriptors();
		} else {
			descriptors = new DBColumnDescriptor[propertyNames.length];
			for (int index = 0; index < propertyNames.length; index++) {
				String propertyName = propertyNames[index];
				DBColumnDescriptor dbColumnDescriptor = dbSpec.getColumnDescriptorByPropertyName(propertyName);
				// An unknown property stops the build instead of leaving a gap in the select list.
				if (dbColumnDescriptor == null) {
					String message = "Property " + propertyName + " is not specified in class "
							+ subQuery.getBeanClass();
					LOGGER.error(message);
					throw new MESRuntimeException(message);
				}
				descriptors[index] = dbColumnDescriptor;
			}
		}
		// The FROM part of a sub query never has additional joins or an extra AND condition.
		String from = getQueryStatement(dbSpec, subQuery.getConditions(), subQuery.getOrderingConstraints());
		return getFullQueryStatement(descriptors, subQuery.isDistinct(), usePattern, from);
	}

	/**
	 * returns a DB query statement by adding the from part to the DB spec. The conditions are 
	 * composed from the list of FastBeanReaderFilter conditions.
	 * 
	 * @param dbSpec
	 * @param conditions
	 * @param orderByConstraints
	 * @return String
	 */
	static String getQueryStatement(DBSpec dbSpec,
			List<? extends IFastBeanReaderBasicCondition> conditions, List<FastBeanReaderOrderConstraint> orderByConstraints) {
		return getQueryStatement(dbSpec, null, conditions, null, orderByConstraints);
	}

	/**
	 * a DB query by combining the provided DB spec with the filters conditions,
	 * the additional joins and the additional AND condition.
	 * 
	 * @param dbSpec
	 * @param additionalJoins
	 * @param conditions
	 * @param additionalAndCondition
	 * @param orderByConstraints
	 * @return String
	 */
	static String getQueryStatement(DBSpec dbSpec, String additionalJoins,
			List<? extends IFastBeanReaderBasicCondition> conditions,  String additionalAndCondition, 
			List<FastBeanReaderOrderConstraint> orderByConstraints) {
		// This overload always builds a case-sensitive WHERE clause.
		return getQueryStatement(dbSpec, additionalJoins, conditions, additionalAndCondition, orderByConstraints, true);
	}

	/**
	 * a DB query by combining the provided DB spec with the filters conditions,
	 * the additional joins and the additional AND condition.
	 * 
	 * @param dbSpec
	 * @param additionalJoins
	 * @param conditions
	 * @param additionalAndCondition
	 * @param orderByConstraints
	 * @param isCaseSensitive
	 * @return String
	 */
	static String getQueryStatement(DBSpec dbSpec, String additionalJoins,
			List<? extends IFastBeanReaderBasicCondition> conditions,  String additionalAndCondition, 
			List<FastBeanReaderOrderConstraint> orderByConstraints, boolean isCaseSensitive) {
		StringBuilder statementBuilder = new StringBuilder();
		statementBuilder.append(dbSpec.getFromClause());
		// Blank joins are skipped. Other joins go on their own line after the spec's FROM clause
		// and before WHERE.
		if (!StringUtils.isBlank(additionalJoins)) {
			statementBuilder.append(StringConstants.LINE_BREAK).append(additionalJoins);
		}
		SQLStatementBuilderWhereClause where = new SQLStatementBuilderWhereClause(dbSpec, conditions, additionalAndCondition);
		where.setCaseSensitive(isCaseSensitive);
		// The order FROM, joins, WHERE, ORDER BY is required by SQL, so the appends must stay in
		// this sequence.
		statementBuilder.append(where.buildSQL());
		// A null or empty ordering list adds nothing, not even the line break.
		if ( (orderByConstraints != null) && (!orderByConstraints.isEmpty()) ) {
			statementBuilder.append(getOrderByClause(dbSpec, orderByConstraints));
		}
		return statementBuilder.toString();
	}

	/**
	 * Builds the ORDER BY clause, preceded by a line break.
	 * @param dbSpec
	 * @param order
	 * @return String
	 */
	static String getOrderByClause(DBSpec dbSpec, List<FastBeanReaderOrderConstraint> order) {
		SQLStatementBuilderOrderByClause orderBy =
				new SQLStatementBuilderOrderByClause(dbSpec, order);
		// The clause starts on a new line, indented by three spaces.
		return StringConstants.LINE_BREAK+ "   " + orderBy.buildSQL();
	}

	static String getFullQueryStatement(IDBColumnDescriptor[] columnDescriptors, boolean distinct,
			boolean usePatternNaming, String fromClause) {
		StringBuilder statementBuilder = new StringBuilder();
		statementBuilder.append(getSelectClause(columnDescriptors, distinct, usePatternNaming));
		statementBuilder.append(StringConstants.LINE_BREAK).append(fromClause);
		return statementBuilder.toString();
	}

	static String getSelectClause(IDBColumnDescriptor[] columnDescriptors, boolean distinct,
			boolean usePatternNaming) {
		final boolean useDistinct = distinct;
		return new SQLStatementBuilderSelectClause(null, columnDescriptors)
				.setUseDistinct(useDistinct)
				.setUsePattern(usePatternNaming)
				.buildSQL();
	}
	
	/**
	 * Throws so that even reflective instantiation of this utility class fails.
	 */
	private FastBeanReaderHelper() {
		throw new MESRuntimeException("cannot instantiate "+ getClass().getSimpleName() );  
	}
}
