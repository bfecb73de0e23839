package com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.universe;

import com.datasweep.compatibility.client.DataDictionaryElement;
import com.talvaria.mes.apps.recipeeditor.impl.universe.generated.UniverseObject;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.i18n.IMESPropertyEditor;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.EnumPhaseUsageContext;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Retrieves data effectively from the database using the SQL information collected in
 * {@link UniverseObject UniverseObjects} (read from templates).
 */
public class UniverseDataReader {

	private static final Log LOGGER = LogFactory.getLog(UniverseDataReader.class);
	/**
	 * The constructor does nothing, so creating the singleton before the static parameter block
	 * runs is harmless.
	 */
	private static final UniverseDataReader SINGLETON_INSTANCE = new UniverseDataReader();

	private static final String OBJ_STATE_ALIAS_PREFIX = "OBJ_STATE";
	private static final String STATE_ALIAS_PREFIX = "STATE";
	private static final String FSM_CONF_ALIAS_PREFIX = "FSM_CONF";
	private static final String FSM_ALIAS_PREFIX = "FSM";
	private static final String MSG_PACK_ALIAS_PREFIX = "MSG_PACK";

	/**
	 * The five inner joins chain OBJECT_STATE, STATE, FSM_CONFIG_ITEM, FSM and MESSAGE_PACK. Rows
	 * of the object table that have no matching state or state model are therefore dropped.
	 * Aliases come from buildAliasTableName per table, so several tables with state columns can be
	 * joined in one statement. fsmRelationShip is inserted inside quotes.
	 */
	private static final String FSM_SQL_STATEMENT = StringConstants.LINE_BREAK +
			" inner join " +
			"OBJECT_STATE {objStateAlias} " +
			" on " +
			"({aliasObjectTable}." + "{stateJoinColumnName}" + " = {objStateAlias}." + "object_key" + "   " + "and" +
			" {objStateAlias}." + "object_type" + " = {objectType}) " + StringConstants.LINE_BREAK +

			" inner join " + "STATE {statusAlias} " + " on " +
			"{statusAlias}.state_key = {objStateAlias}.state_key " + StringConstants.LINE_BREAK +

			" inner join " + "FSM_CONFIG_ITEM {fsmConfItemAlias} " +
			" on " +
			"({fsmConfItemAlias}." + "fsm_key" + " = {objStateAlias}." + "fsm_key" + "   " + "and" +
			" {fsmConfItemAlias}." + "fsm_relationship_name" + " = '{fsmRelationShip}') " +
			StringConstants.LINE_BREAK +

			" inner join " + "FSM {fsmAlias} " +
			" on " +
			"{fsmAlias}." + "fsm_key" + " = {fsmConfItemAlias}." + "fsm_key" + " " +
			StringConstants.LINE_BREAK +

			" inner join " + "MESSAGE_PACK {msgPackAlias} " +
			" on " +
			"{msgPackAlias}." + "message_pack_key" + " = {fsmAlias}." + "message_pack_key" + " " +
			StringConstants.LINE_BREAK;

	/**
	 * Query for the additional attributes of an object.
	 * {aliasUdaTable}
	 * .object_key = {aliasObjectTable}.{objectKeyColumn} and {aliasUdaTable}
	 * .site_num=
	 * {aliasObjectTable}.site_num
	 */
	private static final String UDA_JOIN_SQL_STATEMENT = StringConstants.LINE_BREAK +

			" inner join " + "{udaTable} {aliasUdaTable} " + " on " +
			"({aliasObjectTable}." + "{objectKeyColumn}" + " = {aliasUdaTable}." + "object_key" + "   " + "and" +
			" {aliasObjectTable}." + "site_num" + " = {aliasUdaTable}." + "site_num" + ") " + StringConstants.LINE_BREAK;

	private static final String NOT_EXISTING_KEY_DB_REPRESENTATION = DataBaseUtility.convertToDbStringConstant(DataBaseUtility.NOT_EXISTING_KEY);
	/**
	 * These values are shared by all queries. They are copied into each statement's parameters
	 * last and override entries with the same key.
	 */
	private static final Map<String, String> GLOBAL_PARAMETERS = new ArrayMap<>();
	static {
		GLOBAL_PARAMETERS.put("nvlFunction", DataBaseUtility.getNullReplacementFunction());
		GLOBAL_PARAMETERS.put("substringFunction", DataBaseUtility.getSubstringFunction());
		GLOBAL_PARAMETERS.put("lengthFunction", DataBaseUtility.getStringLengthFunction());
		GLOBAL_PARAMETERS.put("concatOperator", DataBaseUtility.getStringConcatOperator());
		GLOBAL_PARAMETERS.put("masterRecipeUsages", DataBaseUtility.constructSQLListFromEntries(
				new Object[] {
						EnumPhaseUsageContext.USAGE_IN_MASTER_RECIPE_STRUCTURES_VALUE,
						EnumPhaseUsageContext.USAGE_IN_ALL_STRUCTURES_VALUE
				}));
		GLOBAL_PARAMETERS.put("workflowUsages", DataBaseUtility.constructSQLListFromEntries(
				new Object[] {
						EnumPhaseUsageContext.USAGE_IN_WORKFLOW_STRUCTURE_VALUE,
						EnumPhaseUsageContext.USAGE_IN_ALL_STRUCTURES_VALUE
				}));

		for (S88ProcessingType processingType: S88ProcessingType.values()) {
			// The key is "processingType" followed by the camel-case name. The value is the type's
			// long value as decimal text.
			GLOBAL_PARAMETERS.put("processingType" + processingType.nameCamelCase(), Long.toString(processingType.longValue()));
		}
		GLOBAL_PARAMETERS.put("noDBKey", NOT_EXISTING_KEY_DB_REPRESENTATION);
	}

	private static String getInClauseOfAccessPrivilegesForConfidentialObjects() {
		IConfidentialObjectAccessPrivilegeService service = ServiceFactory
				.getService(IConfidentialObjectAccessPrivilegeService.class);
		List<?> accessPrivilegesForConfidentialObjectsOfCurrentUser = service
				.getAccessPrivilegesForConfidentialObjectsOfCurrentUser();
		// NOT_EXISTING_KEY is passed together with the user's privilege keys to build the list.
		return DataBaseUtility.constructSQLList(DataBaseUtility.NOT_EXISTING_KEY,
				accessPrivilegesForConfidentialObjectsOfCurrentUser);
	}

	/**
	 * @return the singleton instance
	 */
	public static UniverseDataReader getInstance() {
		return SINGLETON_INSTANCE;
	}

	protected UniverseDataReader() {
	}

	/**
	 * Reads the given object from the database. The object has to include a (single)
	 * {@link Type#KEY key-column}.
	 *
	 * @param univObj
	 *            the {@link UniverseObject} to read data from
	 * @param key
	 *            the key used for getting the data
	 * @return the read data
	 */
	public List<List<Object>> getObjectData(UniverseObject univObj, long key) {

		return getObjectData(univObj, key, new String[] {});

	}
	/**
	 * Reads the given object from the database. The object has to include a (single)
	 * {@link Type#KEY key-column}.
	 *
	 * @param univObj
	 *            the {@link UniverseObject} to read data from
	 *
	 * @param key
	 *            the key used for getting the data, condition is AND'ed to the obtained SQL
	 *            statement
	 * @param additionalWhereClauses
	 *            to fine grain the selection frame for the fast lane reader
	 * @return the read data
	 */
	protected List<List<Object>> getObjectData(UniverseObject univObj, long key, String... additionalWhereClauses) {
		// The placeholders are left unresolved here. They are filled in getSQLFromWhere together
		// with the rest of the statement.
		String whereClause = "{aliasObjectTable}.{objectKeyColumn} = " + key;
		String additionalWhereClause = new DBTableConfig(univObj.getDBTable()).getWhereCondition();
		return getData(univObj, CollectionUtility.prependToArray(additionalWhereClauses, new String[] { whereClause, additionalWhereClause }));
	}

	/**
	 * Reads the given object from the database.
	 *
	 * @param univObj
	 *            the {@link UniverseObject} to read data from
	 *
	 * @return the read data
	 */
	public List<List<Object>> getData(UniverseObject univObj) {
		return getData(univObj, new String[0]);
	}

	/**
	 * Reads the given object from the database.
	 *
	 * @param univObj
	 *            the {@link UniverseObject} to read data from
	 * @param additionalWhereClauses
	 *            to fine grain the selection frame for the fast lane reader
	 * @return the read data
	 */
	protected List<List<Object>> getData(UniverseObject univObj, String... additionalWhereClauses) {
		DBTableConfig dbTable = new DBTableConfig(univObj.getDBTable());

		int emptyColumnIndex = 0;
		List<ColumnDescriptor> colDescriptors = new ArrayList<ColumnDescriptor>();
		List<IDBColumnConfig> colConfigList = new ArrayList<IDBColumnConfig>();
		// colDescriptors and colConfigList are filled in lockstep. formatData relies on entry i of
		// each describing the same result column.
		appendColumnDescriptors(dbTable, colDescriptors, colConfigList, emptyColumnIndex);
		ColumnDescriptor[] colDescriptorArray = colDescriptors
				.toArray(new ColumnDescriptor[colDescriptors.size()]);
		String wherePart = getSQLFromWhere(dbTable, additionalWhereClauses);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Executing Universe FastLaneReader for " + univObj.getName() + ": " + univObj);
		}
		FastLaneReader fastLaneReader = new FastLaneReader();
		String statement = fastLaneReader.buildStatement(colDescriptorArray, true, wherePart);
		List<String[]> oData;
		try {
			oData = fastLaneReader.executeQuery(colDescriptorArray, statement);
			// The statement is logged only after it succeeded. On failure it is logged as an error
			// and the exception is wrapped.
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("statement:" + StringConstants.LINE_BREAK + statement);
			}
		} catch (RuntimeException e) {
			String message = "Database query failed for SQL statement:" + StringConstants.LINE_BREAK + statement;
			LOGGER.error(message, e);
			throw new MESRuntimeException(message, e);
		}
		// The post processor is chosen per object name and applied to every row.
		IUniverseDataPostProcessor dataPostProcessor = UniverseDataPostProcessorFactory.getDataPostProcessor(univObj);
		List<List<Object>> data = new ArrayList<>();
		for (String[] oOneRow : oData) {
			List<Object> lList = formatData(colDescriptorArray, colConfigList, oOneRow, dataPostProcessor);
			data.add(lList);
		}
		return data;
	}

	/**
	 * Creates the {@link ColumnDescriptor}s for the given {@link IDBTableConfig} and all its join
	 * tables.
	 *
	 * @param dbTableConfig
	 *            the {@link IDBTableConfig} to read
	 * @param colList
	 *            the list to store the {@link ColumnDescriptor}s
	 * @param colConfigList
	 *            the list to store the {@link IDBColumnConfig}s
	 * @param startIdx
	 *            the start index of the read column values
	 * @return the number of columns added
	 */
	private int appendColumnDescriptors(IDBTableConfig dbTableConfig, List<ColumnDescriptor> colList,
			List<IDBColumnConfig> colConfigList, int startIdx) {
		// The return value counts visible columns, not descriptors. Each join table's start index
		// is the parent's start plus the columns added so far. Example: 3 main columns and start 0
		// give the first join table index 3; if it adds 2, the next starts at 5.
		int colCount = createColumnDescriptors(dbTableConfig, colList, colConfigList, startIdx);
		int colStartIdx = startIdx + colCount;
		List<IDBJoinTableConfig> allJoinTables = dbTableConfig.getAllJoinTables();
		for (IDBTableConfig joinTable : allJoinTables) {
			int joinTableColumns = appendColumnDescriptors(joinTable, colList, colConfigList, colStartIdx);
			colCount += joinTableColumns;
			colStartIdx += joinTableColumns;
		}
		return colCount;
	}

	/**
	 * Creates the {@link ColumnDescriptor}s for the {@link IDBColumnConfig}s.
	 *
	 * @param dbTable
	 *            the {@link IDBTableConfig} to read
	 * @param colList
	 *            the list to store the {@link ColumnDescriptor}s
	 * @param colConfigList
	 *            the list to store the {@link IDBColumnConfig}s
	 * @param startIdx
	 *            the start index of the read column values
	 * @return the number of columns added
	 */
	private int createColumnDescriptors(IDBTableConfig dbTable, List<ColumnDescriptor> colList,
			List<IDBColumnConfig> colConfigList, int startIdx) {
		List<IDBColumnConfig> visibleColumns = dbTable.getVisibleColumns(startIdx);
		for (IDBColumnConfig dbColCfg : visibleColumns) {
			if (dbColCfg.isState()) {
				// A state column is assumed to be a DBColumnConfig.
				DBColumnConfig useStateColumnConfig = (DBColumnConfig) dbColCfg;
				// use state-name-message-id instead of state_name
				String aliasNameForTable = dbTable.buildAliasTableName(STATE_ALIAS_PREFIX);
				String messageKeyColumnName = aliasNameForTable + "." + "state_name_message_id";
				// it has to be a message ID
				useStateColumnConfig.setForceIsMessageId();
				// The message ID descriptor comes before the message pack descriptor. formatData
				// records the message ID's position first and localizes it once the pack value is
				// read.
				colList.add(new ColumnDescriptor(messageKeyColumnName));
				colConfigList.add(useStateColumnConfig);

				aliasNameForTable = dbTable.buildAliasTableName(MSG_PACK_ALIAS_PREFIX);
				String messagePackKeyColumnName = aliasNameForTable + "." + "message_pack_name";
				// it has to be a message pack name
				DBColumnConfig msgPackColumnConfig = new DBColumnConfig(useStateColumnConfig.getTable(),
						useStateColumnConfig.getColumn(), useStateColumnConfig.getIndex());
				msgPackColumnConfig.setForceIsMessagePack();
				msgPackColumnConfig.setIsTemporary();
				colList.add(new ColumnDescriptor(messagePackKeyColumnName));
				colConfigList.add(msgPackColumnConfig);

			} else {
				// use normal columns
				String completeColName = dbColCfg.getCompleteColumnName();
				short dataType;
				if (dbColCfg.isKey()) {
					// fixed data type for key columns
					dataType = 2;
				} else {
					dataType = dbColCfg.getDataType();
				}

				ColumnDescriptor newColumnDescriptor = new ColumnDescriptor(completeColName, dataType,
						dbColCfg.getPropertyDescriptor());
				colList.add(newColumnDescriptor);
				colConfigList.add(dbColCfg);
			}
		}
		// This counts one per visible column even though a state column adds two descriptors.
		return visibleColumns.size();
	}

	/**
	 * Retrieve the SQL from- and where-part according to the given {@link IDBTableConfig}.
	 *
	 * @param dbTableConfig
	 *            the {@link IDBTableConfig} to read SQL from
	 * @param additionalWhereClauses
	 *            to generate a more complex WHERE - condition
	 * @return the calculated SQL statement
	 */
	private String getSQLFromWhere(DBTableConfig dbTableConfig, String... additionalWhereClauses) {
		StringBuilder res = new StringBuilder(" FROM {objectTable} {aliasObjectTable}");
		String udaJoinSql = getSQLUdaJoin(dbTableConfig);
		String joinTablesJoinSql = getSQLJoinsForJoinTables(dbTableConfig);
		String fsmSql = getSQLFsm(dbTableConfig);

		// FSM joins for join tables refer to the join tables' aliases, so they must follow the
		// join table joins.
		res.append(udaJoinSql).append(joinTablesJoinSql).append(fsmSql);

		res.append(getWhere(dbTableConfig, additionalWhereClauses));
		res.append(getOrderBy(dbTableConfig));

		String sql = res.toString();
		Map<String, String> allParameters = getAllParameters(dbTableConfig);
		// Placeholders are resolved only after the whole statement is assembled, because the WHERE
		// and ORDER BY parts may use column identifiers and global parameters too.
		String resolvePlaceHolders = DataBaseUtility.resolvePlaceHolders(sql, allParameters);
		return resolvePlaceHolders;
	}

	/**
	 * Creates the SQL statement to read the UDA-table. If the given {@link DBTableConfig} has no UDA
	 * columns assigned, an empty string is returned.
	 *
	 * @param dbTable
	 *            the {@link DBTableConfig} to read
	 * @return the generated SQL statement
	 */
	private String getSQLUdaJoin(DBTableConfig dbTable) {
		if (!dbTable.hasUdaColumns()) {
			return "";
		}
		Map<String, String> params = getTableParameters(dbTable);
		return DataBaseUtility.resolvePlaceHolders(UDA_JOIN_SQL_STATEMENT, params);
	}

	/**
	 * Retrieve the parameters for the table as key-value pairs so that they can be inserted in a
	 * SQL query.
	 *
	 * @param dbTable
	 *            the {@link UniverseObject}'s table
	 * @return the Map with key-value pairs
	 */
	protected Map<String, String> getTableParameters(DBTableConfig dbTable) {
		// A new map is built on each call, so getSQLFsm can add fsmRelationShip without affecting
		// other callers.
		Map<String, String> params = new HashMap<>();
		// table names
		params.put("objectTable", dbTable.getTableName());
		params.put("aliasObjectTable", dbTable.getAliasTableName());
		params.put("objectKeyColumn", dbTable.getVisibleKeyColumn().getColumnName());
		params.put("objectType", dbTable.getObjectType());

		if (dbTable.hasUdaColumns()) {
			params.put("udaTable", dbTable.getUdaTableName());
			params.put("aliasUdaTable", dbTable.getAliasUdaTableName());
		}

		if (dbTable.hasStateColumn()) {
			String stateJoinColumn = dbTable.getStateJoinColumn();
			params.put("stateJoinColumnName", stateJoinColumn);
			params.put("objStateAlias", dbTable.buildAliasTableName(OBJ_STATE_ALIAS_PREFIX));
			params.put("statusAlias", dbTable.buildAliasTableName(STATE_ALIAS_PREFIX));
			params.put("fsmConfItemAlias", dbTable.buildAliasTableName(FSM_CONF_ALIAS_PREFIX));
			params.put("fsmAlias", dbTable.buildAliasTableName(FSM_ALIAS_PREFIX));
			params.put("msgPackAlias", dbTable.buildAliasTableName(MSG_PACK_ALIAS_PREFIX));
		}
		return params;
	}

	/**
	 * Creates the SQL to join {@link IDBJoinTableConfig}s. If no join tables exists, an empty
	 * String is returned.
	 *
	 * @param dbTable
	 *            the {@link DBTableConfig} to read
	 * @return the generated SQL statement
	 */
	private String getSQLJoinsForJoinTables(DBTableConfig dbTable) {
		StringBuilder joinSQL = new StringBuilder();
		appendJoinsForJoinTables(dbTable, joinSQL);
		return joinSQL.toString();
	}

	/**
	 * Creates the SQL to join the {@link IDBJoinTableConfig}s and its joins.
	 *
	 * @param parentDBTableConfig
	 *            the parent {@link IDBTableConfig} to read
	 * @param joinSQL
	 *            the StringBuilder to append the SQL to
	 */
	private void appendJoinsForJoinTables(IDBTableConfig parentDBTableConfig, StringBuilder joinSQL) {
		List<IDBJoinTableConfig> allJoinTables = parentDBTableConfig.getAllJoinTables();
		for (IDBJoinTableConfig config : allJoinTables) {
			joinSQL.append(config.getSQLJoin());
			if (config instanceof DBJoinTableConfig) {
				DBJoinTableConfig joinTableConfig = (DBJoinTableConfig) config;
				// The UDA join of a join table directly follows its own join, so nested joins
				// appended afterwards can refer to it.
				joinSQL.append(getSQLUdaJoin(joinTableConfig));
			}
			appendJoinsForJoinTables(config, joinSQL);
		}
	}

	/**
	 * Creates the SQL part, if the given {@link IDBTableConfig} has the {@link State} column. Also,
	 * created for additional {@link IDBJoinTableConfig}s.
	 *
	 * @param dbTable
	 *            the {@link DBTableConfig} to read
	 * @return the generated SQL statement
	 */
	private String getSQLFsm(DBTableConfig dbTable) {
		StringBuilder fsmSql = new StringBuilder();

		IDBColumnConfig stateColumn = dbTable.getStateColumn();
		// A table without a state column adds no FSM joins, but its join tables are still checked.
		if (stateColumn != null) {
			Map<String, String> params = getTableParameters(dbTable);
			params.put("fsmRelationShip", stateColumn.getFsmRelationShip());
			fsmSql.append(DataBaseUtility.resolvePlaceHolders(FSM_SQL_STATEMENT, params));
		}

		int nofJoinTables = dbTable.getJoinTableCount();
		for (int iJoin = 0; iJoin < nofJoinTables; iJoin++) {
			DBJoinTableConfig subTableConfig = dbTable.getJoinTable(iJoin);
			fsmSql.append(getSQLFsm(subTableConfig));
		}

		return fsmSql.toString();
	}

	/**
	 * Retrieve the WHERE part of the SQL statement.
	 * 
	 * @param dbTable
	 *            the {@link IDBTableConfig}
	 * @param additionalWhereClauses
	 *            to generate a more complex WHERE - condition
	 * @return the WHERE part of the SQL statement.
	 */
	private String getWhere(DBTableConfig dbTable, String... additionalWhereClauses) {
		String actualWhereFilter = dbTable.getWhereCondition();
		return createWherePart(CollectionUtility.prependToArray(additionalWhereClauses, new String[] { actualWhereFilter }));
	}

	/**
	 * Create a where part from the given clauses.
	 * Blank clauses are skipped.
	 * 
	 * @param clauses
	 *            the clauses to add to the where part
	 * @return the created where part
	 */
	private static String createWherePart(String... clauses) {
		StringBuilder builder = new StringBuilder();
		boolean isFirstClause = true;
		for (String clause : clauses) {
			// Blank clauses are skipped, so the first non-blank clause gets WHERE. Example: {"",
			// "a=1", "b=2"} gives WHERE a=1 AND b=2. If all clauses are blank, the result is
			// empty.
			if (!StringUtils.isBlank(clause)) {
				builder.append(StringConstants.LINE_BREAK);
				if (isFirstClause) {
					// 1st clause ==> WHERE
					builder.append(" WHERE ");
				} else {
					// succeeding clause ==> AND
					builder.append(" AND ");
				}
				isFirstClause = false;
				builder.append(clause);
			}
		}
		return builder.toString();
	}

	/**
	 * Retrieve the order by part.
	 *
	 * @param dbTable
	 *            the DB Table
	 * @return the order by part.
	 */
	private String getOrderBy(DBTableConfig dbTable) {
		String orderBy = dbTable.getOrderBy();
		// With no configured order, the statement has no ORDER BY.
		if (StringUtils.isEmpty(orderBy)) {
			return StringUtils.EMPTY;
		}

		return StringConstants.LINE_BREAK + " ORDER BY " + orderBy;
	}

	/**
	 * Read the parameters to be used for the query.
	 *
	 * @param dbTable
	 *            the {@link UniverseObject}'s table
	 * @return the parameters to be used for the query
	 */
	private Map<String, String> getAllParameters(DBTableConfig dbTable) {
		Map<String, String> tableParams = getTableParameters(dbTable);
		getColumnParameters(dbTable, tableParams);
		// Global parameters are added last, so Map.putAll lets them replace any table or column
		// parameter with the same key.
		addGlobalParameters(tableParams);
		return tableParams;
	}

	/**
	 * Retrieve all columns for the given {@link IDBTableConfig} and all sub-tables.
	 *
	 * @param dbTable
	 *            the {@link IDBTableConfig}
	 * @param sqlParams
	 *            the map to read filled with all columns of the table and its sub-tables
	 */
	private void getColumnParameters(IDBTableConfig dbTable, Map<String, String> sqlParams) {
		List<IDBColumnConfig> allColumns = dbTable.getAllColumns();
		for (IDBColumnConfig column : allColumns) {
			String identifier = column.getIdentifier();
			if (column.isState()) {
				String aliasNameForTable = dbTable.buildAliasTableName(STATE_ALIAS_PREFIX);
				// A state column is referenced by its identifier followed by "Name", which
				// resolves to the state_name of that table's STATE alias.
				sqlParams.put(identifier + "Name", aliasNameForTable + ".state_name");
			} else {
				sqlParams.put(identifier, column.getCompleteColumnName());
			}
		}
		List<IDBJoinTableConfig> allJoinTables = dbTable.getAllJoinTables();
		for (IDBTableConfig joinTable : allJoinTables) {
			getColumnParameters(joinTable, sqlParams);
		}
	}

	/**
	 * Add some global parameters to be used for the query.
	 *
	 * @param sqlParams
	 *            the parameters to be used for the query
	 */
	private void addGlobalParameters(final Map<String, String> sqlParams) {
		sqlParams.putAll(GLOBAL_PARAMETERS);
		sqlParams.put("accessPrivilegesForConfidentialObjectsOfCurrentUser", getInClauseOfAccessPrivilegesForConfidentialObjects());
	}

	/**
	 * Format a single row of data.
	 *
	 * @param colDescriptors
	 *            columns
	 * @param oOneRow
	 *            the data
	 * @param postProcessor
	 *            the {@link IUniverseDataPostProcessor} to convert data read
	 * @param colConfigList
	 *            columns config
	 * @return a single row of data, formatted
	 */
	private List<Object> formatData(ColumnDescriptor[] colDescriptors, List<IDBColumnConfig> colConfigList,
			String[] oOneRow, IUniverseDataPostProcessor postProcessor) {

		List<Object> lList = new ArrayList<Object>();
		String messageId = null;
		String messagePack = null;
		int indexOfMessageIdInformation = -1;
		for (int iCF = 0; iCF < colDescriptors.length; iCF++) {
			IDBColumnConfig dbColConfig = colConfigList.get(iCF);
			String valueRead = oOneRow[iCF];
			boolean isMessageId = dbColConfig.isMessageId();
			boolean currentColumnIsMessagePack = dbColConfig.isMessagePack();
			if (isMessageId) {
				messageId = valueRead;
				// This is the position the converted message ID value is about to take in lList.
				indexOfMessageIdInformation = lList.size();
				// might have a predefined message pack!
				if (!StringUtils.isBlank(dbColConfig.getStaticMessagePackName())) {
					messagePack = dbColConfig.getStaticMessagePackName();
				}
			} else if (currentColumnIsMessagePack) {
				messagePack = valueRead;
			} else if (dbColConfig.isCalculation()) {
				valueRead = getCalculatedValue(colDescriptors[iCF], dbColConfig, valueRead);
			} else {
				LOGGER.debug("Just add the value read: " + valueRead);
			}
			// Temporary columns feed messagePack but are left out of the row, so positions in
			// lList match the configured indices.
			if (!dbColConfig.isTemporary()) {
				Object value = postProcessor.convertValue(valueRead, dbColConfig);
				lList.add(value);
			}

			if ((messageId != null) && (messagePack != null)) {
				// message ID and message pack known ==> replace by the localized message
				String messageVal = I18nMessageUtility.getLocalizedMessage(messagePack, messageId);
				// The converted message ID value is overwritten by the localized text. The state
				// is then reset so the next pair starts fresh.
				lList.set(indexOfMessageIdInformation, messageVal);
				messageId = null;
				messagePack = null;
				indexOfMessageIdInformation = -1;
			}
		}
		// This runs after localization, so the post processor sees and may replace the localized
		// values.
		postProcessor.convertRow(colConfigList, lList);
		return lList;
	}

	/**
	 * Get the calculated value to be displayed.
	 *
	 * @param dbCol
	 *            the {@link ColumnDescriptor}
	 * @param dbColConfig
	 *            the {@link IDBColumnConfig}
	 * @param valueRead
	 *            the value read
	 * @return the calculated value to be displayed
	 */
	private String getCalculatedValue(ColumnDescriptor dbCol, IDBColumnConfig dbColConfig, String valueRead) {
		// Values with a property descriptor are returned exactly as read.
		if (dbCol.getPropertyDescriptor() != null) {
			return valueRead;
		}

		Object typedValue = MesClassUtility.stringToObject(valueRead, dbCol.getDataType());

		DataDictionaryElement dataDictionaryElement = dbColConfig.getDataDictionaryElement();

		if (dataDictionaryElement == null) {
			return I18nMessageUtility.getI18NValue(typedValue);
		} else {
			IMESPropertyEditor propertyEditor = ColumnDescriptor.getPropertyEditor(dataDictionaryElement);
			if (propertyEditor == null) {
				return valueRead;
			} else {
				return propertyEditor.formatValue(typedValue, null, dataDictionaryElement);
			}
		}
	}
}
