/*
 * Loads database rows into bean objects by mapping each bean class to a DBSpec from dbSpecManager,
 * which supplies column descriptors, the key column and the FROM clause. Conditions and ordering
 * constraints become SQL text through FastBeanReaderHelper or the SQLStatementBuilder classes.
 * executeQuery runs that SQL through PCContext and gets rows back as String arrays. populateData
 * then creates one bean per row with the no-arg constructor and fills it column by column through
 * the descriptors' setters. The many fetchData overloads funnel into fetchData(Class, boolean,
 * String) or fetchData(IFastBeanReaderQuery, boolean), and key sequence numbers are delegated to
 * keySequenceManager.
 */
package com.talvaria.mes.commons.base.impl.fastbeanreader;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.ManagerSupport;
import com.datasweep.plantops.common.dataobjects.DFilterSortConstraint;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderOrderConstraint;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderBasicCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderCondition;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderConditionCollection;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderQuery;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderSubQuery;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IKeyedFastBeanModel;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FastBeanReader implements IFastBeanReader {

	/**
	 * General logger, used for missing-setter and refresh warnings and for the statement built by
	 * fetchData(Class, boolean, String).
	 */
	private static final Log LOGGER = LogFactory.getLog(FastBeanReader.class);

	/**
	 * Separate log category named after the class plus ".SQL", so logging of executed SQL text can
	 * be switched on independently of LOGGER.
	 */
	private static final Log LOGGER_SQL;

	static {
		LOGGER_SQL = LogFactory.getLog(FastBeanReader.class.getName() + ".SQL");

	}

	/**
	 * Every lookup of a bean class's DBSpec in this class goes through this manager, which is
	 * given this reader.
	 */
	private final DBSpecManager dbSpecManager = new DBSpecManager(this);
	private final KeySequenceManager keySequenceManager = new KeySequenceManager();

	public DBSpec getDBSpecificationForClass(final Class<?> cls) {
		return dbSpecManager.getDBSpecificationForClass(cls);
	}

	public <T> IFastBeanReaderFilter<T> createFilter(final Class<T> beanClass) {
		return new FastBeanReaderFilter<>(beanClass);
	}

	public <T> List<T> fetchData(final IFastBeanReaderQuery<T> query) {
		return fetchData(query, true);
	}

	/**
	 * Pattern column names are used in the select list. The WHERE text is built without ordering
	 * because builderRowNum applies the ordering constraints together with the first-row and
	 * max-row-count window. Result cells are matched to dbSpec's column descriptors by position.
	 */
	public <T> List<T> fetchData(final IFastBeanReaderQuery<T> query, boolean caseSensitive) {
		final Class<T> beanClass = query.getBeanClass();
		DBSpec dbSpec = getDBSpecificationForClass(beanClass);
		SQLStatementBuilderSelectClause builderSelect = new SQLStatementBuilderSelectClause(dbSpec);
		builderSelect.setUseDistinct(query.isDistinct()).setUsePattern(true);
		String where = getQueryStatement(beanClass, query.getConditions(), null, caseSensitive);
		SQLStatementBuilderRowNumConstraint builderRowNum = new SQLStatementBuilderRowNumConstraint(builderSelect,
				where);
		builderRowNum.setOrderingConstraints(query.getOrderingConstraints());
		builderRowNum.setFirstRow(query.getFirstRow()).setMaxRowCount(query.getMaxRowCount());
		List<String[]> queryResult = executeQuery(beanClass, builderRowNum.buildSQL());
		return populateData(beanClass, dbSpec.getColumnDescriptors(), queryResult);
	}

	/**
	 * Single pseudo-column, so count queries select COUNT(*) and the count is parsed from the
	 * first cell of the first row.
	 */
	private static final DBColumnDescriptor[] COUNT_DESCRIPTORS = new DBColumnDescriptor[] {
			new DBColumnDescriptor("COUNT(*)") };

	/**
	 * Only the query's conditions are used; its ordering, first row and max row count are ignored.
	 * getFullQueryStatement is called with distinct true and pattern naming off, and an empty
	 * result counts as 0.
	 */
	public long countData(final IFastBeanReaderQuery query, boolean caseSensitive) {
		final Class<?> beanClass = query.getBeanClass();
		StringBuilder where = new StringBuilder();
		where.append(getQueryStatement(beanClass, query.getConditions(), null, caseSensitive));
		List<String[]> queryResult = executeQuery(beanClass,
				FastBeanReaderHelper.getFullQueryStatement(COUNT_DESCRIPTORS, true, false, where.toString()));
		if (queryResult.isEmpty()) {
			return 0;
		} else {
			return Long.parseLong(queryResult.get(0)[0]);
		}
	}

	/**
	 * The filter is mutated: it starts at row 1 with max row count pageSize. Each further call to
	 * advanceOnePage is followed by a new fetch. Example with pageSize 100 and 250 matching rows:
	 * batches of 100, 100 and 50 are fetched, and the short batch ends the loop. With exactly 200
	 * rows, a third fetch returns 0 rows and ends it. Batches are appended to the list returned by
	 * the first fetch.
	 */
	public <T> List<T> fetchDataPaged(final IFastBeanReaderFilter<T> fastBeanReaderFilter, final int pageSize) {
		fastBeanReaderFilter.setFirstRow(1);
		fastBeanReaderFilter.setMaxRowCount(pageSize);
		// A page size below 1 makes one fetch with the window already set on the filter.
		if (pageSize < 1) {
			return fetchData(fastBeanReaderFilter);
		}
		List<T> result = fetchData(fastBeanReaderFilter);
		List<T> resultBatch = result;
		while (resultBatch.size() == pageSize) {
			fastBeanReaderFilter.advanceOnePage();
			resultBatch = fetchData(fastBeanReaderFilter);
			result.addAll(resultBatch);
		}
		return result;
	}

	/**
	 * Case-sensitive fetch. No match gives null, one match gives that object, and more than one
	 * match throws instead of picking one.
	 */
	public <T> T fetchObject(final IFastBeanReaderQuery<T> query) {
		final List<T> objects = fetchData(query);
		if (objects.size() == 1) {
			return objects.get(0);
		} else {
			if (objects.isEmpty()) {
				return null;
			} else {
				throw new MESRuntimeException("more than object matches query");
			}
		}
	}

	/**
	 * The Datasweep filter is asked only for the key column values, and each is parsed as a Long.
	 * Those keys become one condition on the key property with operator 2. A null filter adds no
	 * condition, so every row of the class is read. A filter matching no keys returns an empty
	 * Vector without running a query.
	 */
	public <T> List<T> fetchData(final Class<T> cls, final Filter fltr) {
		final DBSpec dbSpecification = getDBSpecificationForClass(cls);
		final String keyColName = dbSpecification.getDescriptorOfKeyColumn().getColumnName();
		List<Long> keyList = new ArrayList<>();
		List<IFastBeanReaderBasicCondition> conditionList = new ArrayList<>();
		if (fltr != null) {
			try {
				final List<String> keyListStrings = fltr.getArrayData(new String[] { keyColName });
				for (final String keyString : keyListStrings) {
					keyList.add(Long.valueOf(keyString));
				}
			} catch (final DatasweepException e) {
				throw new MESRuntimeException("Filtering for key column failed: ", e);
			}
			if (keyList.isEmpty()) {
				return new Vector<>();
			}
			conditionList.add(createCondition(dbSpecification.getDescriptorOfKeyColumn().getPropertyName(),
					(short) 2, keyList));
		}
		final List<T> resultList = fetchData(cls, conditionList);
		postProcessResultDependingOnFilter(cls, fltr, keyList, resultList);
		return resultList;
	}

	/**
	 * Reordering happens only if the filter has sort constraints and the class implements
	 * IKeyedFastBeanModel. The list is then rebuilt in keyList order from a key-to-object map.
	 * Example: keys [7, 3, 5] fetched back as [3, 5, 7] are reordered to [7, 3, 5]. Keys whose
	 * object was not fetched are skipped.
	 */
	@SuppressWarnings("unchecked")
	private <T> void postProcessResultDependingOnFilter(Class<T> cls, Filter fltr, List<Long> keyList,
			List<T> resultList) {
		if (fltr != null) {
			DFilterSortConstraint[] sortConstraints = ManagerSupport.getData(fltr).getSortConstraints();
			if ((sortConstraints == null) || (sortConstraints.length == 0)) {
				return; // no order by statement was set
			}
			if (!IKeyedFastBeanModel.class.isAssignableFrom(cls)) {
				return; // class is a Datasweep proxy object, not a BeanModel
			}
			// reorder resultList according to the order of keyList
			Map<Long, IKeyedFastBeanModel> objectMap = FastBeanReaderHelper.getObjectMap((List<IKeyedFastBeanModel>) resultList,
					IKeyedFastBeanModel::getKey);
			resultList.clear();
			for (Long key : keyList) {
				IKeyedFastBeanModel object = objectMap.get(key);
				if (object != null) {
					resultList.add((T) object);
				}
			}
		}
	}

	public <T> List<T> fetchData(final Class<T> cls, final String orderByAndCondition) {
		return fetchData(cls, false, orderByAndCondition);
	}

	/**
	 * orderByAndCondition is passed unchanged to getFullQueryStatement after the select list. Each
	 * result row is mapped onto colDesc by position, so the select list and the descriptors must
	 * stay in the same order.
	 */
	public <T> List<T> fetchData(final Class<T> cls, final boolean distinct, final String orderByAndCondition) {
		final DBSpec dbSpecification = getDBSpecificationForClass(cls);
		final DBColumnDescriptor[] colDesc = dbSpecification.getColumnDescriptors();
		// The column patterns are applied in the select list.
		final boolean usePatternNaming = true;
		String query = FastBeanReaderHelper.getFullQueryStatement(colDesc, distinct, usePatternNaming,
				orderByAndCondition);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug(query);
		}
		List<String[]> queryResult = executeQuery(cls, query);
		return populateData(cls, colDesc, queryResult);
	}

	/**
	 * Every SELECT in this class runs through here, which logs it under LOGGER_SQL first.
	 * Subclasses can override it to change execution.
	 */
	protected List<String[]> executeQuery(final Class<?> cls, final String query) {
		logQueryForClass(cls, query);
		return PCContext.getFunctions().getArrayDataFromActive(query);
	}

	protected void logQueryForClass(final Class<?> cls, final String query) {
		if (LOGGER_SQL.isDebugEnabled()) {
			StringBuilder msg = new StringBuilder();
			msg.append("Class ");
			msg.append(cls.getName());
			msg.append(StringConstants.LINE_BREAK);
			msg.append(query);
			LOGGER_SQL.debug(msg.toString());
		}
	}

	/**
	 * The varargs are converted to conditions by FastBeanReaderCondition.fromObjects.
	 * refreshObject uses this form with a property name, an operator and a value.
	 */
	@Override
	public <T> List<T> fetchData(final Class<T> cls, final Object... filterConditions) {
		final boolean distinct = false;
		return fetchData(cls, distinct, FastBeanReaderCondition.fromObjects(filterConditions));
	}

	/**
	 * Wraps the single condition in a list and passes null ordering constraints.
	 */
	public <T> List<T> fetchData(final Class<T> cls, final IFastBeanReaderBasicCondition filterCondition) {
		// parameters: class, condition, order by statement
		return fetchData(cls, //
				Collections.singletonList(filterCondition), //
				null);
	}

	/**
	 * Unlike the query-based fetchObject, several matches return the first one instead of
	 * throwing; no match returns null.
	 */
	public <T> T fetchObject(final Class<T> cls, final Object... filterConditions) {
		final List<T> erg = fetchData(cls, filterConditions);
		if (erg.isEmpty()) {
			return null;
		} else {
			return erg.get(0);
		}
	}

	public <T> List<T> fetchData(final Class<T> cls, final List<? extends IFastBeanReaderBasicCondition> conditions) {
		final boolean distinct = false;
		return fetchData(cls, distinct, conditions);
	}

	public <T> List<T> fetchData(final Class<T> cls, final boolean distinct,
			final List<? extends IFastBeanReaderBasicCondition> conditions) {
		return fetchData(cls, distinct, conditions, (List) null);
	}

	public <T> List<T> fetchData(final Class<T> cls, final List<? extends IFastBeanReaderBasicCondition> conditions,
			List<FastBeanReaderOrderConstraint> orderConstraints) {
		final boolean distinct = false;
		return fetchData(cls, distinct, conditions, orderConstraints);
	}

	/**
	 * Builds the condition and ORDER BY text case-sensitively through getQueryStatement, then runs
	 * the full select for cls.
	 */
	private <T> List<T> fetchData(final Class<T> cls, final boolean distinct,
			final List<? extends IFastBeanReaderBasicCondition> conditions,
			List<FastBeanReaderOrderConstraint> orderConstraints) {
		String query = getQueryStatement(cls, conditions, orderConstraints);
		return fetchData(cls, distinct, query);
	}

	@SuppressWarnings("unchecked")
	public List<Long> fetchKeys(final Class<?> cls, final String orderByAndCondition) {
		final boolean distinct = false;
		return fetchKeys(cls, distinct, orderByAndCondition);
	}

	@SuppressWarnings("unchecked")
	public List<Long> fetchKeys(final Class<?> cls, final boolean distinct, final String orderByAndCondition) {
		final DBSpec dbSpecification = getDBSpecificationForClass(cls);
		final DBColumnDescriptor keyColumnDescriptor = dbSpecification.getDescriptorOfKeyColumn();
		final boolean usePatternNaming = true;
		final List<String[]> resultSet = executeQuery(cls,
				FastBeanReaderHelper.getFullQueryStatement(new DBColumnDescriptor[] { keyColumnDescriptor }, distinct,
						usePatternNaming, orderByAndCondition));
		final List<Long> keyList = new ArrayList<>(resultSet.size());
		for (String[] keyRow : resultSet) {
			final long key = Long.parseLong(keyRow[0]);
			keyList.add(key);
		}
		return keyList;
	}

	/**
	 * Defaults to case-sensitive comparison.
	 */
	public <T> String getQueryStatement(final Class<T> cls,
			final List<? extends IFastBeanReaderBasicCondition> conditions,
			List<FastBeanReaderOrderConstraint> orderByConstraints) {
		boolean caseSensitive = true;
		return getQueryStatement(cls, conditions, orderByConstraints, caseSensitive);
	}

	/**
	 * Passes null for the additional joins and for the additional AND condition.
	 */
	public <T> String getQueryStatement(final Class<T> cls,
			final List<? extends IFastBeanReaderBasicCondition> conditions,
			List<FastBeanReaderOrderConstraint> orderByConstraints, boolean caseSensitive) {
		final DBSpec dbSpecification = getDBSpecificationForClass(cls);
		return FastBeanReaderHelper.getQueryStatement(dbSpecification, null, conditions, null, orderByConstraints,
				caseSensitive);
	}

	public <T> String getQueryStatement(final Class<T> cls, final String additionalJoins,
			final List<? extends IFastBeanReaderBasicCondition> conditions, final String additionalAndCondition,
			List<FastBeanReaderOrderConstraint> orderByConstraints) {
		return FastBeanReaderHelper.getQueryStatement(getDBSpecificationForClass(cls), additionalJoins, conditions,
				additionalAndCondition, orderByConstraints);
	}

	@Override
	public String getQueryStatement(final IFastBeanReaderSubQuery<?> subQuery) {
		final DBSpec dbSpecification = getDBSpecificationForClass(subQuery.getBeanClass());
		return FastBeanReaderHelper.getQueryStatement(dbSpecification, subQuery);
	}

	public String getQueryStatement(final IFastBeanReaderSubQuery<?> subQuery, boolean usePattern) {
		final DBSpec dbSpecification = getDBSpecificationForClass(subQuery.getBeanClass());
		return FastBeanReaderHelper.getQueryStatement(dbSpecification, subQuery, usePattern);
	}

	/**
	 * Creates every object first, then fills them one column at a time across all rows. The rows
	 * and columnDescriptors must therefore line up by index.
	 */
	public <T> List<T> populateData(final Class<T> cls, final DBColumnDescriptor[] columnDescriptors,
			final List<String[]> rawData) {
		getDBSpecificationForClass(cls);
		final List<T> objects = instantiateObjects(cls, rawData);
		populateObjectAttributesFromSQLData(columnDescriptors, rawData, objects);
		return objects;
	}

	/**
	 * Needs an accessible no-arg constructor; either failure is wrapped in MESRuntimeException, so
	 * no partial list is returned.
	 */
	private <T> List<T> instantiateObjects(final Class<T> cls, final List<String[]> rawData) {
		final List<T> objects = new ArrayList<>(rawData.size());
		for (int i = 0; i < rawData.size(); i++) {
			try {
				objects.add(cls.newInstance());
			} catch (InstantiationException e) {
				throw new MESRuntimeException("Cannot instantiate " + cls, e);
			} catch (IllegalAccessException e) {
				throw new MESRuntimeException("Cannot access constructor of " + cls, e);
			}
		}
		return objects;
	}

	private <T> void populateObjectAttributesFromSQLData(final DBColumnDescriptor[] columnDescriptors,
			final List<String[]> rawData, final List<T> objects) {
		// The index i is both the descriptor position and the cell position in each raw row.
		for (int i = 0; i < columnDescriptors.length; i++) {
			final DBColumnDescriptor columnDescriptor = columnDescriptors[i];
			// Time zone columns are not set as properties on their own. Their index is found by
			// getTimeZoneIndex and passed along with the time column that references them.
			if (columnDescriptor instanceof DBTimeZoneColumnDescriptor) {
				continue; // this is done in populateObjectAttributeFromSQLData() for
							// DBTimeColumnDescriptor objects
			}
			final Method setterMethod = columnDescriptor.getWriteMethod();
			// A missing setter only logs a warning, so that property keeps the value the
			// constructor gave it.
			if (setterMethod == null) {
				LOGGER.warn("No setter for property " + columnDescriptor.getPropertyName());
			} else {
				FastBeanReaderHelper.populateObjectAttributeFromSQLData(rawData, objects, i, columnDescriptor,
						setterMethod, getTimeZoneIndex(columnDescriptors, columnDescriptor.getTimeZoneDescriptor()));
			}
		}
	}

	/**
	 * returns the index in the DBColumnDescriptor[], where this descriptor is
	 * located, or -1 if it is null or not contained
	 */
	private int getTimeZoneIndex(final DBColumnDescriptor[] columnDescriptors,
			final DBTimeZoneColumnDescriptor descriptor) {
		// Matches by identity (==), not equals, so only the same descriptor instance held in the
		// array is found.
		if (descriptor == null)
			return -1;
		for (int i = 0; i < columnDescriptors.length; i++) {
			if (descriptor == columnDescriptors[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Wraps the single row in a list, reuses populateData, and returns the only object created.
	 */
	public <T> T getObjectFromRawData(final Class<T> cls, final DBColumnDescriptor[] columnDescriptors,
			final String[] rawData) {
		getDBSpecificationForClass(cls); // populate cache
		final List<String[]> rawDataList = new ArrayList<>();
		final List<T> objectList;
		rawDataList.add(rawData);
		objectList = populateData(cls, columnDescriptors, rawDataList);
		return objectList.get(0);
	}

	/**
	 * Runs one statement through executeStatements and returns the first element of the returned
	 * array.
	 */
	public int executeStatement(final String sqlStatement) {
		final String[] sqlStatements = { sqlStatement };
		return executeStatements(sqlStatements)[0];
	}

	/**
	 * Each statement is logged separately under LOGGER_SQL before the whole array is passed to
	 * PCContext in one call.
	 */
	public int[] executeStatements(final String[] sqlStatements) {
		if (LOGGER_SQL.isDebugEnabled()) {
			for (String s : sqlStatements) {
				LOGGER_SQL.debug(s);
			}
		}
		return PCContext.getFunctions().executeStatements(sqlStatements);
	}

	public long countData(final Class<?> cls, final List<? extends IFastBeanReaderBasicCondition> conditions) {
		final boolean distinct = false;
		return countData(cls, distinct, conditions);
	}

	/**
	 * Builds FROM plus WHERE directly with SQLStatementBuilderWhereClause, with no
	 * case-sensitivity switch and no ordering. The caller's distinct flag goes to the COUNT query,
	 * and an empty result returns 0.
	 */
	public long countData(final Class<?> cls, final boolean distinct,
			final List<? extends IFastBeanReaderBasicCondition> conditions) {
		final DBSpec dbSpecification = getDBSpecificationForClass(cls);
		StringBuilder where = new StringBuilder();
		where.append(dbSpecification.getFromClause());
		where.append(new SQLStatementBuilderWhereClause(dbSpecification, conditions).buildSQL());
		List<String[]> queryResult = executeQuery(cls,
				FastBeanReaderHelper.getFullQueryStatement(COUNT_DESCRIPTORS, distinct, false, where.toString()));
		if (queryResult.isEmpty()) {
			return 0;
		} else {
			return Long.parseLong(queryResult.get(0)[0]);
		}

	}

	public long countData(final Class<?> cls, final Object... filterConditions) {
		return countData(cls, false, filterConditions);
	}

	public long countData(final Class<?> cls, final boolean distinct, final Object... filterConditions) {
		return countData(cls, distinct, FastBeanReaderCondition.fromObjects(filterConditions));
	}

	public DBColumnDescriptor[] getColumnDescriptors(final Class<?> cls) {
		final DBSpec dbSpecification = getDBSpecificationForClass(cls);
		return dbSpecification.getColumnDescriptors();
	}

	/**
	 * Linear scan comparing keys with ==. Returns the first object with the key, or null if none
	 * matches.
	 */
	public <T extends IKeyedFastBeanModel> T getObjectByKey(final Collection<T> list, final long key) {
		for (final IKeyedFastBeanModel object : list) {
			if (object.getKey() == key) {
				return (T) object;
			}
		}
		return null;
	}

	/**
	 * Re-reads the object by its "key" property with operator 1. If the read does not return
	 * exactly one row, it logs and returns false, leaving staleObject untouched. Otherwise every
	 * descriptor that has both a getter and a setter is copied from the fresh copy onto
	 * staleObject by reflection. A reflection failure partway through is rethrown as
	 * MESRuntimeException after earlier properties were already overwritten.
	 */
	public boolean refreshObject(final IKeyedFastBeanModel staleObject) {
		final List<?> freshObjects;
		final IKeyedFastBeanModel freshObject;

		if (staleObject == null) {
			throw new IllegalArgumentException("refreshObject - null is an invalid argument");
		}
		freshObjects = fetchData(staleObject.getClass(), "key", (short) 1, Long.valueOf(staleObject.getKey()));
		if (freshObjects.size() != 1) {
			LOGGER.warn("refreshObject - object no longer exists in the database");
			return false;
		} else {
			freshObject = (IKeyedFastBeanModel) freshObjects.get(0);
			final DBSpec dbSpec = getDBSpecificationForClass(staleObject.getClass());
			try {
				for (DBColumnDescriptor columnDescriptor : dbSpec.getColumnDescriptors()) {
					if (columnDescriptor.getReadMethod() != null && columnDescriptor.getWriteMethod() != null) {
						final Object propertyValue = columnDescriptor.getReadMethod().invoke(freshObject, (Object[]) null);
						columnDescriptor.getWriteMethod().invoke(staleObject, propertyValue);
					}
				}
				return true;
			} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
				throw new MESRuntimeException("refreshObject", e);
			}
		}
	}

	public IFastBeanReaderCondition createCondition(final String propertyName, final short operator,
			final Object propertyValue) {
		return new FastBeanReaderCondition(propertyName, operator, propertyValue);
	}

	/**
	 * Builds a condition on a column given by name and type instead of by a bean property, so it
	 * does not depend on the bean's DBSpec.
	 */
	public IFastBeanReaderCondition createConditionForExternalColumn(final short type, final String columnName,
			final short operator, Object propertyValue) {
		return new FastBeanReaderConditionForExternalColumn(type, columnName, operator, propertyValue);
	}

	/**
	 * The varargs form wraps the array with Arrays.asList and delegates to the collection form.
	 */
	public IFastBeanReaderConditionCollection createOrCondition(final IFastBeanReaderBasicCondition... conditions) {
		return createOrCondition(Arrays.asList(conditions));
	}

	public IFastBeanReaderConditionCollection createOrCondition(
			final Collection<? extends IFastBeanReaderBasicCondition> conditions) {
		// The string "OR" is the connector handed to FastBeanReaderConditionCollection;
		// createAndCondition passes "AND" in the same way.
		return new FastBeanReaderConditionCollection("OR", conditions);
	}

	public IFastBeanReaderConditionCollection createAndCondition(final IFastBeanReaderBasicCondition... conditions) {
		return createAndCondition(Arrays.asList(conditions));
	}

	public IFastBeanReaderConditionCollection createAndCondition(
			final Collection<? extends IFastBeanReaderBasicCondition> conditions) {
		return new FastBeanReaderConditionCollection("AND", conditions);
	}

	public int getRuntimeKeyFetchSize() {
		return keySequenceManager.getRuntimeKeyFetchSize();
	}

	/**
	 * Delegates to keySequenceManager, like the other key methods below.
	 */
	public void setRuntimeKeyFetchSize(final int runtimeKeyFetchSize) {
		keySequenceManager.setRuntimeKeyFetchSize(runtimeKeyFetchSize);
	}

	public long getNextRuntimeKey() {
		return keySequenceManager.getNextRuntimeKey();
	}

	public long getNextBuildtimeKey() {
		return keySequenceManager.getNextBuildtimeKey();
	}

	public long getNextKey(final String sequenceName) {
		return keySequenceManager.getNextKey(sequenceName);
	}
}
