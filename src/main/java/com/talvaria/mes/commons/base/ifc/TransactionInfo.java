/*
 * Reads transaction records from the TRX_BASE table into TransactionInfo values, and finds which
 * transaction last wrote a given Keyed object by querying that object's data, audit or AT table.
 * When the class loads, a static block fills the class-to-table map from the CLASS_TABLE_MAP table
 * plus fixed entries, fills the table-to-key-column map, and builds the shared select prefix and
 * column index map that the row parsers rely on. A Keyed object resolves through getTableName and
 * getTableKeyName to a trx_id. A trx_id, trx key or caller where clause is appended to the shared
 * prefix and run through PCContext or DataBaseUtility, and each row is copied into fields by
 * initTransactionInfoSingleRow; rows sharing a trx_id are merged by
 * initTransactionInfoMultipleRows when loading by id. Instances are equal by trx_id and are
 * ordered by time, numeric key, then id.
 */
package com.talvaria.mes.commons.base.ifc;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESDateUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * Holds one transaction's fields, all as text except trxTime; records that cannot be found are
 * represented by placeholders whose fields hold the text n/a.
 */
public class TransactionInfo implements Comparable<TransactionInfo>
{

	/**
	 * Constant representing a null transaction info.
	 */
	public static final TransactionInfo NULL_TRANSACTION_INFO = new TransactionInfo();

	private static final Log LOGGER = LogFactory.getLog(TransactionInfo.class);

	/**
	 * Transaction GUID from trx_id; the only field used by equals and hashCode, and the key under
	 * which the bulk loaders store the instance.
	 */
	private String trxId;

	/**
	 * trx_key as text; compareTo parses it as a long, and a merged multi-row instance holds a
	 * comma-separated list of distinct keys here.
	 */
	private String trxKey;

	private String trxName;

	/**
	 * Local time converted from the UTC column trx_time_u; null for placeholders made by
	 * initTransactionInfoEmpty.
	 */
	private Time trxTime;

	private String sourceType;

	private String sourceName;

	private String sourceKey;

	private String methodName;

	private String methodParams;

	private String userName;

	private String userFirstName;

	private String userLastName;

	private String siteNumber;

	private String workCenter;

	private String comment;

	private String reason;

	private static final String AUDIT_TABLE_SUFFIX = "_A";

	/**
	 * Shared select prefix ending in "from TRX_BASE where ", built once by initializeAttributes;
	 * every query appends its condition directly, so callers pass a bare condition without the
	 * where keyword.
	 */
	private static String baseSqlStatement;

	/**
	 * One descriptor per selected column in the same order as baseSqlStatement, handed to
	 * DataBaseUtility so bulk reads return rows in the layout getAttributeIndex expects.
	 */
	private static ColumnDescriptor[] baseSqlStatementColumnDescriptors;

	private static final String ATTRIBUTE_TRXKEY = "trx_key";

	private static final String ATTRIBUTE_TRXID = "trx_id";

	private static final String ATTRIBUTE_TRXNAME = "trx_name";

	private static final String ATTRIBUTE_TRXTIMEUTC = "trx_time_u";

	private static final String ATTRIBUTE_SRCTYPE = "source_type";

	private static final String ATTRIBUTE_SRCNAME = "source_name";

	private static final String ATTRIBUTE_SRCKEY = "source_key";

	private static final String ATTRIBUTE_METHNAME = "method_name";

	private static final String ATTRIBUTE_METHPARAMS = "method_params";

	private static final String ATTRIBUTE_USERNAME = "user_name";

	private static final String ATTRIBUTE_FIRSTNAME = "user_first_name";

	private static final String ATTRIBUTE_LASTNAME = "user_last_name";

	private static final String ATTRIBUTE_SITENUM = "site_num";

	private static final String ATTRIBUTE_WCNAME = "wc_name";

	private static final String ATTRIBUTE_COMMENT = "dscomment";

	private static final String ATTRIBUTE_REASON = "reason";

	/**
	 * Column name to its position in a result row; must be filled before any row is parsed, which
	 * the static block ensures.
	 */
	private static Map<String, Integer> attributeSqlIndexMap = new HashMap<>();

	/**
	 * Class type to database table name, filled from the CLASS_TABLE_MAP table at class load plus
	 * three fixed entries; lookups of unmapped class types return null.
	 */
	static final Map<String, String> CLASS_TABLE_MAP = new HashMap<>();

	/**
	 * Table name, as stored in CLASS_TABLE_MAP, to its primary key column; getTableKeyName chains
	 * the two maps. Several tables share a column name, for example WORK_ORDER and PROCESS_ORDER
	 * both map to order_key.
	 */
	static final Map<String, String> TABLE_KEY_MAP = new HashMap<>();

	/**
	 * Accepts only braces around uppercase hex digits in 8-4-4-4-12 groups, so a lowercase or
	 * brace-less id fails; failing it only logs a warning except where init(String, boolean) is
	 * called with log false.
	 */
	private static final Pattern GUID_PATTERN = Pattern
			.compile("\\{[\\dA-F]{8}\\-[\\dA-F]{4}\\-[\\dA-F]{4}\\-[\\dA-F]{4}\\-[\\dA-F]{12}\\}");

	/**
	 * Rows per query for chunked loading when no explicit size is given.
	 */
	private static final int CHUNK_SIZE = 100000;

	/**
	 * Runs at class load and queries the database through PCContext, so the class cannot load
	 * without working PCContext functions. Static initializers run in text order, so this block
	 * depends on attributeSqlIndexMap and both table maps being created by their declarations
	 * above it; moving it above them would hit null maps.
	 */
	static
	{
		@SuppressWarnings("unchecked")
		List<String[]> data = PCContext.getFunctions().getArrayDataFromActive("select class_name, db_table_name from CLASS_TABLE_MAP");
		// A null result leaves the map holding only the fixed entries added below.
		if (data != null)
		{
			for (String[] row : data)
			{
				String classType = row[0];
				String databaseTableName = row[1];

				CLASS_TABLE_MAP.put(classType, databaseTableName);
			}
		}

		// Added after the database rows, so these fixed entries replace database rows for the same
		// class name.
		CLASS_TABLE_MAP.put("ObjectStateHistory", "OBJECT_STATE_HISTORY");
		CLASS_TABLE_MAP.put("ObjectState", "OBJECT_STATE");
		CLASS_TABLE_MAP.put("DsList", "DS_LIST");

		TABLE_KEY_MAP.put("ACCESS_PRIVILEGE", "access_privilege_key");
		TABLE_KEY_MAP.put("ACCOUNT", "account_key");
		TABLE_KEY_MAP.put("ACTIVITY_SET", "activity_set_key");
		TABLE_KEY_MAP.put("ACTIVITY_SET_LINK", "activity_set_link_key");
		TABLE_KEY_MAP.put("ACTIVITY_SET_STEP", "activity_set_step_key");
		TABLE_KEY_MAP.put("ACTIVITY_SET_TRANSITION", "activity_set_transition_key");
		TABLE_KEY_MAP.put("ACTIVITY_SET_VARIABLE", "activity_set_variable_key");
		TABLE_KEY_MAP.put("ALTERNATE_BOM_ITEM", "alternate_bom_item_key");
		TABLE_KEY_MAP.put("ALTERNATE_PART", "alternate_part_key");
		TABLE_KEY_MAP.put("ALTERNATE_PART_GROUP", "alternate_part_group_key");
		TABLE_KEY_MAP.put("APPLICATION", "application_key");
		TABLE_KEY_MAP.put("APP_GROUP", "group_key");
		TABLE_KEY_MAP.put("APP_USER", "user_key");
		TABLE_KEY_MAP.put("AREA", "area_key");
		TABLE_KEY_MAP.put("BATCH", "batch_key");
		TABLE_KEY_MAP.put("BATCH", "batch_key");
		TABLE_KEY_MAP.put("BOM", "bom_key");
		TABLE_KEY_MAP.put("BOM_PART_LIST", "bom_part_list_key");
		TABLE_KEY_MAP.put("BOX", "box_key");
		TABLE_KEY_MAP.put("CARRIER", "carrier_key");
		TABLE_KEY_MAP.put("CARRIER_CLASS", "carrier_class_key");
		TABLE_KEY_MAP.put("CONNECTION", "connection_key");
		TABLE_KEY_MAP.put("CONSUMPTION_PLAN", "consumption_plan_key");
		TABLE_KEY_MAP.put("CONTROL_RECIPE", "control_recipe_key");
		TABLE_KEY_MAP.put("DATA_DICT_CLASS", "data_dict_class_key");
		TABLE_KEY_MAP.put("DATA_DICT_ELEM", "data_dict_elem_key");
		TABLE_KEY_MAP.put("DS_LIST", "list_key");
		TABLE_KEY_MAP.put("DEFECT_REPAIR_ENTRY", "defect_repair_entry_key");
		TABLE_KEY_MAP.put("EQUIPMENT", "equip_key");
		TABLE_KEY_MAP.put("EQUIPMENT_CLASS", "equip_class_key");
		TABLE_KEY_MAP.put("EXCEPTION_DAY", "exception_day_key");
		TABLE_KEY_MAP.put("FSM", "fsm_key");
		TABLE_KEY_MAP.put("INSTRUCTION", "inst_key");
		TABLE_KEY_MAP.put("LABEL", "label_key");
		TABLE_KEY_MAP.put("LABEL_DATA_DEFINITION", "label_data_definition_key");
		TABLE_KEY_MAP.put("LABEL_DESIGN", "label_design_key");
		TABLE_KEY_MAP.put("LABEL_VARIABLE", "label_variable_key");
		TABLE_KEY_MAP.put("LD_TAG", "tag_key");
		TABLE_KEY_MAP.put("LD_TAGSET", "tagset_key");
		TABLE_KEY_MAP.put("LD_TAGSET_DEFINITION", "tagset_definition_key");
		TABLE_KEY_MAP.put("LD_TAG_DEFINITION", "tag_definition_key");
		TABLE_KEY_MAP.put("LD_TEMPLATE", "template_key");
		TABLE_KEY_MAP.put("LOCATION", "location_key");
		TABLE_KEY_MAP.put("LOT", "lot_key");
		TABLE_KEY_MAP.put("MASTER_RECIPE", "master_recipe_key");
		TABLE_KEY_MAP.put("MFC", "mfc_key");
		TABLE_KEY_MAP.put("NAMED_PATH", "np_key");
		TABLE_KEY_MAP.put("OPERATION", "op_key");
		TABLE_KEY_MAP.put("ORDER_STEP", "order_step_key");
		TABLE_KEY_MAP.put("ORDER_STEP_INPUT", "osi_key");
		TABLE_KEY_MAP.put("ORDER_STEP_OUTPUT", "oso_key");
		TABLE_KEY_MAP.put("ORDER_STEP_RELATION", "order_step_relation_key");
		TABLE_KEY_MAP.put("PALLET", "pallet_key");
		TABLE_KEY_MAP.put("PART", "part_key");
		TABLE_KEY_MAP.put("PART_CLASS", "part_class_key");
		TABLE_KEY_MAP.put("PORT", "port_key");
		TABLE_KEY_MAP.put("PROCESS_BOM", "bom_key");
		TABLE_KEY_MAP.put("PROCESS_BOM_ITEM", "bom_item_key");
		TABLE_KEY_MAP.put("PROCESS_ORDER", "order_key");
		TABLE_KEY_MAP.put("PROCESS_ORDER_ITEM", "order_item_key");
		TABLE_KEY_MAP.put("PRODUCTION_LINE", "p_line_key");
		TABLE_KEY_MAP.put("PRODUCTION_PLAN", "production_plan_key");
		TABLE_KEY_MAP.put("PRODUCTION_QUEUE", "p_queue_key");
		TABLE_KEY_MAP.put("REPORT", "report_key");
		TABLE_KEY_MAP.put("REPORT_DATADEF", "report_datadef_key");
		TABLE_KEY_MAP.put("REPORT_DESIGN", "report_design_key");
		TABLE_KEY_MAP.put("RESOURCE_CONDITION", "resource_condition_key");
		TABLE_KEY_MAP.put("RESOURCE_ROUTE", "resource_route_key");
		TABLE_KEY_MAP.put("RESOURCE_STEP", "resource_step_key");
		TABLE_KEY_MAP.put("ROUTE", "route_key");
		TABLE_KEY_MAP.put("ROUTE_QUEUE", "queue_key");
		TABLE_KEY_MAP.put("ROUTE_STEP", "route_step_key");
		TABLE_KEY_MAP.put("RT_ACTIVITY_SET", "rt_activity_set_key");
		TABLE_KEY_MAP.put("RT_ACTIVITY_SET_STEP", "rt_activity_set_step_key");
		TABLE_KEY_MAP.put("RUNTIME_MFC", "runtime_mfc_key");
		TABLE_KEY_MAP.put("SEMANTIC_PROPERTY_SET", "sem_prop_set_key");
		TABLE_KEY_MAP.put("SHIFT", "shift_key");
		TABLE_KEY_MAP.put("SITE", "site_key");
		TABLE_KEY_MAP.put("STATE_PROXY", "state_proxy_key");
		TABLE_KEY_MAP.put("STATION", "station_key");
		TABLE_KEY_MAP.put("STA_DEFINITION", "sta_def_key");
		TABLE_KEY_MAP.put("STA_DEFINITION_INDEX", "sta_def_index_key");
		TABLE_KEY_MAP.put("STA_DEFINITION_ITEM", "sta_def_item_key");
		TABLE_KEY_MAP.put("STORAGE_UNIT", "storage_unit_key");
		TABLE_KEY_MAP.put("STORAGE_UNIT_CLASS", "storage_unit_class_key");
		TABLE_KEY_MAP.put("STORAGE_ZONE", "storage_zone_key");
		TABLE_KEY_MAP.put("SUBLOT", "sublot_key");
		TABLE_KEY_MAP.put("TASK", "task_key");
		TABLE_KEY_MAP.put("TASK_GROUP", "task_group_key");
		TABLE_KEY_MAP.put("TBOM", "tbom_key");
		TABLE_KEY_MAP.put("TBOM_ALTERNATE_BOM_ITEM", "tbom_alternate_bom_item_key");
		TABLE_KEY_MAP.put("TBOM_CONSUMPTION_PLAN", "tbom_consumption_plan_key");
		TABLE_KEY_MAP.put("TBOM_PART_LIST", "tbom_part_list_key");
		TABLE_KEY_MAP.put("TBOM_PRODUCTION_PLAN", "tbom_production_plan_key");
		TABLE_KEY_MAP.put("TEMPLATE_MFC", "template_mfc_key");
		TABLE_KEY_MAP.put("TEMPLATE_RECIPE", "template_recipe_key");
		TABLE_KEY_MAP.put("TEST_DEFINITION", "test_definition_key");
		TABLE_KEY_MAP.put("TEST_INSTANCE", "test_instance_key");
		TABLE_KEY_MAP.put("TEST_RESULT", "test_result_key");
		TABLE_KEY_MAP.put("TMPL_ALTERNATE_BOM_ITEM", "tbom_alternate_bom_item_key");
		TABLE_KEY_MAP.put("TMPL_CONSUMPTION_PLAN", "tbom_consumption_plan_key");
		TABLE_KEY_MAP.put("TMPL_PRODUCTION_PLAN", "tbom_production_plan_key");
		TABLE_KEY_MAP.put("TMPL_TBOM", "tbom_key");
		TABLE_KEY_MAP.put("TMPL_TBOM_PART_LIST", "tbom_part_list_key");
		TABLE_KEY_MAP.put("UNIT", "unit_key");
		TABLE_KEY_MAP.put("UNIT_OF_MEASURE", "unit_of_measure_key");
		TABLE_KEY_MAP.put("UOM_CONVERSION", "uom_conversion_key");
		TABLE_KEY_MAP.put("WORK_CENTER", "wc_key");
		TABLE_KEY_MAP.put("WORK_CENTER_CLASS", "wc_class_key");
		TABLE_KEY_MAP.put("WORK_DAY", "work_day_key");
		TABLE_KEY_MAP.put("WORK_EVENT", "work_event_key");
		TABLE_KEY_MAP.put("WORK_FLOW", "work_flow_key");
		TABLE_KEY_MAP.put("WORK_ORDER", "order_key");
		TABLE_KEY_MAP.put("WORK_ORDER_ITEMS", "order_item_key");
		TABLE_KEY_MAP.put("WORK_SCHEDULE", "work_schedule_key");
		TABLE_KEY_MAP.put("OBJECT_STATE_HISTORY", "object_state_history_key");
		TABLE_KEY_MAP.put("OBJECT_STATE", "object_state_key");

		// Runs inside the static block so the column positions exist before any instance is built
		// from a row.
		initializeAttributes();
	}

	/**
	 * The array order fixes the column order of baseSqlStatement, the index in
	 * attributeSqlIndexMap and the descriptor order, keeping all three aligned; for example
	 * trx_key sits at 0, trx_id at 1 and reason at 15. A new column has to be added here and read
	 * in both row parsers.
	 */
	private static void initializeAttributes()
	{
		String[] trxBaseAttributes = {ATTRIBUTE_TRXKEY, ATTRIBUTE_TRXID, ATTRIBUTE_TRXNAME, ATTRIBUTE_TRXTIMEUTC, ATTRIBUTE_SRCTYPE, ATTRIBUTE_SRCNAME, ATTRIBUTE_SRCKEY,
				ATTRIBUTE_METHNAME, ATTRIBUTE_METHPARAMS, ATTRIBUTE_USERNAME, ATTRIBUTE_FIRSTNAME, ATTRIBUTE_LASTNAME, ATTRIBUTE_SITENUM, ATTRIBUTE_WCNAME, ATTRIBUTE_COMMENT,
				ATTRIBUTE_REASON};
		baseSqlStatementColumnDescriptors = new ColumnDescriptor[trxBaseAttributes.length];

		baseSqlStatement = "select ";
		for (int i = 0; i < trxBaseAttributes.length; i++)
		{
			String attributeName = trxBaseAttributes[i];

			if (i > 0)
			{
				baseSqlStatement += ", ";
			}
			baseSqlStatement += attributeName;

			attributeSqlIndexMap.put(attributeName, i);

			baseSqlStatementColumnDescriptors[i] = new ColumnDescriptor(attributeName);
		}

		// The trailing "where " lets callers append a condition directly, as init does with
		// "trx_id = '...'".
		baseSqlStatement += " from TRX_BASE where ";
	}

	/**
	 * Unboxes the stored Integer, so a name not registered by initializeAttributes throws
	 * NullPointerException; callers only pass the ATTRIBUTE_ constants.
	 */
	private static int getAttributeIndex(final String name)
	{
		return attributeSqlIndexMap.get(name);
	}

	/**
	 * Resolves the object's table and key column, reads trx_id for its key, and for audit objects
	 * adds the audit_trx_id condition so a single revision row is picked. Exactly one row must
	 * come back: zero or several rows, or a null result, throw MESRuntimeException, while a single
	 * null or empty row yields null.
	 */
	public static String getTransactionId(final Keyed obj)
	{
		String trxId = null;
		String tableName = getTableName(obj);
		String tableKeyName = getTableKeyName(obj);

		String query = "Select trx_id from " + tableName + " where " + tableKeyName + " = '" + obj.getKey() + "'";

		if (obj.isAudit())
		{
			query += " and audit_trx_id = '" + getAuditTrxId(obj) + "'";
		}

		@SuppressWarnings("unchecked")
		List<String[]> data = PCContext.getFunctions().getArrayDataFromActive(query);
		if (data != null)
		{
			if (data.size() == 1)
			{
				String[] row = data.get(0);
				if (row != null)
				{
					if (row.length > 0)
					{
						trxId = row[0];
					}
				}
			}
			else
			{
				throw new MESRuntimeException("failed to retrieve transaction id for object " + obj.getClass() + ", " + obj.getClassType() + ", " + tableName + ", " + obj.getKey()
						+ ": result does not contain exactly 1 element, but " + data.size());
			}
		}
		else
		{
			throw new MESRuntimeException("failed to retrieve transaction id for object " + obj.getClass() + ", " + obj.getClassType() + ", " + tableName + ", " + obj.getKey()
					+ ": result is empty");
		}
		return trxId;
	}
	
	/**
	 * Returns a new map from trx_id to info in which ids without a TRX_BASE row map to an n/a
	 * placeholder; an empty input gives an empty map without a query.
	 */
	public static Map<String, TransactionInfo> getTransactionInfos(final Collection<String> trxIds)
	{
		Map<String, TransactionInfo> result = new HashMap<>();
		init(trxIds, true, result);
		return result;
	}
	
	/**
	 * Fills the caller's map in place: entries for found ids replace existing ones, and with
	 * addMissingTrxIds a placeholder is added only for ids that still have no entry afterwards.
	 */
	public static void addTransactionInfos(final Collection<String> trxIds, boolean addMissingTrxIds, final Map<String, TransactionInfo> trxIdToTrxInfo)
	{
		List<String> checkedTrxIds;
		// A List is passed through as it is; other collections are copied into an ArrayList before
		// loading.
		if (trxIds instanceof List<?>)
		{
			@SuppressWarnings("unchecked")
			List<String> asList = (List<String>) trxIds;
			checkedTrxIds = asList;
		}
		else
		{
			checkedTrxIds = new ArrayList<>(trxIds);
		}
		
		init(checkedTrxIds, addMissingTrxIds, trxIdToTrxInfo);
	}

	/**
	 * Resolves the object's trx_id through getTransactionId, which throws unless its row is found
	 * exactly once, then loads the TRX_BASE record. Because init is called with log true, only the
	 * non-existent-GUID exception can arrive in the catch.
	 */
	public TransactionInfo(final Keyed obj)
	{
		final String transactionId = getTransactionId(obj);

		try
		{
			init(transactionId, true);
		}
		catch (TransactionInfoInitializationGUIDException ex)
		{
			if (LOGGER.isWarnEnabled())
			{
				LOGGER.warn("GUID initialization exception for GUID " + ex.getGuid() + ": " + ex.getMessage());
			}

			// No TRX_BASE record exists for the id, so fields are rebuilt from the object itself:
			// time and user from its last modification, source from its class type, name and key,
			// the rest as n/a. The casts require obj to be a Categorical.
			trxKey = "n/a";
			trxId = transactionId;
			trxName = "n/a";
			trxTime = ((Categorical) obj).getLastModifiedTime();
			sourceType = obj.getClassType();
			sourceName = obj.getName();
			sourceKey = Long.toString(obj.getKey());
			methodName = "n/a";
			methodParams = "n/a";
			userName = ((Categorical) obj).getLastModifier().getName();
			userFirstName = ((Categorical) obj).getLastModifier().getFirstName();
			userLastName = ((Categorical) obj).getLastModifier().getLastName();
			siteNumber = obj.getSiteId();
			workCenter = "n/a";
			comment = "n/a";
			reason = "n/a";
		}
	}

	/**
	 * Loads by GUID; a malformed id is only logged and still queried, and a missing record yields
	 * an n/a placeholder carrying the given id instead of an exception.
	 */
	public TransactionInfo(final String trxId)
	{
		try
		{
			init(trxId, true);
		}
		catch (TransactionInfoInitializationGUIDException ex)
		{
			initTransactionInfoEmpty(trxId);
		}
	}

	/**
	 * Loads by trx_key; unlike the id constructor it throws MESRuntimeException when the key is
	 * absent or matches more than one row.
	 */
	public TransactionInfo(final long key)
	{
		init(key);
	}
	
	/**
	 * Used by the bulk loaders and NULL_TRANSACTION_INFO; fields stay null until one of the init
	 * helpers fills them.
	 */
	private TransactionInfo() {}

	/**
	 * With log true a malformed GUID only produces a warning and the query still runs, so the
	 * format exception is thrown only when log is false. An empty result throws the non-existent
	 * exception, one row is copied directly, and several rows with this trx_id are merged field by
	 * field.
	 */
	private void init(final String trxId, final boolean log)
			throws TransactionInfoInitializationInvalidGUIDFormatException, TransactionInfoInitializationNonExistentGUIDException
	{
		if (!GUID_PATTERN.matcher(trxId).matches())
		{
			if (LOGGER.isWarnEnabled())
			{
				LOGGER.warn("'" + trxId + "' is not a valid GUID");
			}

			if (!log)
			{
				throw new TransactionInfoInitializationInvalidGUIDFormatException("The string '" + trxId + "' is not a valid GUID", trxId);
			}
		}

		// quotes are doubled so that the id cannot leave the string literal
		String whereClause = ATTRIBUTE_TRXID + " = " + "'" + trxId.replace("'", "''") + "'";
		// The condition follows the shared prefix directly, giving "select trx_key, ..., reason
		// from TRX_BASE where trx_id = '...'".
		String sqlStatement = baseSqlStatement + whereClause;

		@SuppressWarnings("unchecked")
		List<String[]> data = PCContext.getFunctions().getArrayDataFromActive(sqlStatement);
		// A null result is treated as a failed query and throws, separate from an empty list,
		// which means the id does not exist.
		if (data != null)
		{
			if (data.isEmpty())
			{
				if (LOGGER.isWarnEnabled())
				{
					LOGGER.warn("'" + trxId + "' is not an existing GUID");
				}
				throw new TransactionInfoInitializationNonExistentGUIDException(
						"failed to retrieve transaction info, returned " + data.size() + " items (query: '" + sqlStatement + "')", trxId);
			}

			if (data.size() == 1)
			{
				initTransactionInfoSingleRow(data.get(0));
			}
			else
			{
				initTransactionInfoMultipleRows(data);
			}
		}
		else
		{
			throw new MESRuntimeException("failed to retrieve transaction info (query: '" + sqlStatement + "')");
		}
	}

	/**
	 * Quotes the numeric key as a string literal in the condition; exactly one matching row is
	 * required, anything else throws.
	 */
	private void init(final long replicationKey)
	{
		String whereClause = ATTRIBUTE_TRXKEY + " = " + "'" + replicationKey + "'";
		String sqlStatement = baseSqlStatement + whereClause;

		@SuppressWarnings("unchecked")
		List<String[]> data = PCContext.getFunctions().getArrayDataFromActive(sqlStatement);
		if (data != null)
		{
			if (data.isEmpty())
			{
				throw new MESRuntimeException(
						"failed to retrieve transaction info (by key), returned " + data.size() + " items (query: '" + sqlStatement + "')");
			}

			if (data.size() == 1)
			{
				initTransactionInfoSingleRow(data.get(0));
			}
			else
			{
				throw new MESRuntimeException(
						"failed to retrieve transaction info (by key), returned " + data.size() + " items (query: '" + sqlStatement + "')");
			}
		}
		else
		{
			throw new MESRuntimeException("failed to retrieve transaction info (query: '" + sqlStatement + "')");
		}
	}

	/**
	 * Reads all requested ids in one DataBaseUtility call, groups the rows by trx_id, builds one
	 * instance per group and stores each under its trx_id. An empty collection returns at once,
	 * leaving result untouched and running no query.
	 */
	private static void init(final Collection<String> trxIds, final boolean addMissingTrxIds, final Map<String, TransactionInfo> result)
	{
		if (trxIds.isEmpty())
		{
			return;
		}

		// Only warns about malformed ids; they are still sent to the database.
		checkTrxIds(trxIds);

		List<String[]> rawData = readRawTransactionInfoData(trxIds);

		// Grouping lets several rows with one trx_id become a single merged instance, the same way
		// init(String, boolean) handles them.
		Map<String, List<String[]>> trxIdToRawDatas = new HashMap<>();
		for (String[] rawDatum : rawData)
		{
			String rawTrxId = rawDatum[getAttributeIndex(ATTRIBUTE_TRXID)];

			if (!trxIdToRawDatas.containsKey(rawTrxId))
			{
				// The first row for an id is held in an immutable singleton list, which covers the
				// common one-row case without a new ArrayList.
				trxIdToRawDatas.put(rawTrxId, Collections.singletonList(rawDatum));
			}
			else
			{
				List<String[]> existing = trxIdToRawDatas.get(rawTrxId);
				// A singleton list cannot grow, so on the second row it is replaced by an
				// ArrayList; from the third row on the stored list is already that ArrayList and
				// its size is above 1.
				if (existing.size() == 1)
				{
					existing = new ArrayList<>(existing);
					trxIdToRawDatas.put(rawTrxId, existing);
				}

				existing.add(rawDatum);
			}
		}

		for (List<String[]> allRawDatas : trxIdToRawDatas.values())
		{
			TransactionInfo trxInfo = new TransactionInfo();

			if (allRawDatas.size() == 1)
			{
				trxInfo.initTransactionInfoSingleRow(allRawDatas.get(0));
			}
			else
			{
				trxInfo.initTransactionInfoMultipleRows(allRawDatas);
			}
			
			// Replaces any entry the caller's map already held for this id.
			result.put(trxInfo.getId(), trxInfo);
		}

		// Runs after the found ids are stored, so placeholders go only to ids the query did not
		// return and the map had no entry for.
		if (addMissingTrxIds)
		{
			addEmptyTransactionInfosForMissingIds(trxIds, result);
		}
	}

	/**
	 * Never rejects an id; it only writes one warning per id that fails GUID_PATTERN.
	 */
	private static void checkTrxIds(final Collection<String> trxIds)
	{
		for (String trxId : trxIds)
		{
			if (!GUID_PATTERN.matcher(trxId).matches())
			{
				if (LOGGER.isWarnEnabled())
				{
					LOGGER.warn("'" + trxId + "' is not a valid GUID");
				}
			}
		}
	}

	/**
	 * Uses the shared descriptors, so each row has the column order of baseSqlStatement and
	 * getAttributeIndex applies; the ids are copied into a list for the call, and a null result
	 * throws.
	 */
	private static List<String[]> readRawTransactionInfoData(final Collection<String> trxIds)
	{
		List<String[]> data = DataBaseUtility.executeQueryWithOneInClause(baseSqlStatementColumnDescriptors, "from TRX_BASE where %s", ATTRIBUTE_TRXID, trxIds.stream().collect(Collectors.toList()), false);
		if (data == null)
		{
			throw new MESRuntimeException("Failed to retrieve transaction infos");
		}
		return data;
	}

	/**
	 * Adds an n/a placeholder, keyed by the requested id, for each id without an entry; a
	 * duplicate id in the request yields only one placeholder because containsKey finds the first.
	 */
	private static void addEmptyTransactionInfosForMissingIds(final Collection<String> requestedTrxIds, final Map<String, TransactionInfo> result)
	{
		for (String trxId : requestedTrxIds)
		{
			if (!result.containsKey(trxId))
			{
				if (LOGGER.isWarnEnabled())
				{
					LOGGER.warn("'" + trxId + "' is not an existing GUID");
				}
				TransactionInfo trxInfo = new TransactionInfo();
				trxInfo.initTransactionInfoEmpty(trxId);
				
				result.put(trxInfo.getId(), trxInfo);
			}
		}
	}

	/**
	 * Keeps the id, so the placeholder equals and hashes like a loaded record for that id; trxTime
	 * is null and every other field is the text n/a, which compareTo cannot parse as a key.
	 */
	private void initTransactionInfoEmpty(final String trxId)
	{
		trxKey = "n/a";
		this.trxId = trxId;
		trxName = "n/a";
		trxTime = null;
		sourceType = "n/a";
		sourceName = "n/a";
		sourceKey = "n/a";
		methodName = "n/a";
		methodParams = "n/a";
		userName = "n/a";
		userFirstName = "n/a";
		userLastName = "n/a";
		siteNumber = "n/a";
		workCenter = "n/a";
		comment = "n/a";
		reason = "n/a";
	}

	/**
	 * Copies each column by its registered position and converts the UTC time text into a local
	 * Time.
	 */
	private void initTransactionInfoSingleRow(final String[] row)
	{
		trxKey = row[getAttributeIndex(ATTRIBUTE_TRXKEY)];
		trxId = row[getAttributeIndex(ATTRIBUTE_TRXID)];
		trxName = row[getAttributeIndex(ATTRIBUTE_TRXNAME)];
		trxTime = TimeUtility.globalTimeString2LocalTimeStamp(row[getAttributeIndex(ATTRIBUTE_TRXTIMEUTC)]);
		sourceType = row[getAttributeIndex(ATTRIBUTE_SRCTYPE)];
		sourceName = row[getAttributeIndex(ATTRIBUTE_SRCNAME)];
		sourceKey = row[getAttributeIndex(ATTRIBUTE_SRCKEY)];
		methodName = row[getAttributeIndex(ATTRIBUTE_METHNAME)];
		methodParams = row[getAttributeIndex(ATTRIBUTE_METHPARAMS)];
		userName = row[getAttributeIndex(ATTRIBUTE_USERNAME)];
		userFirstName = row[getAttributeIndex(ATTRIBUTE_FIRSTNAME)];
		userLastName = row[getAttributeIndex(ATTRIBUTE_LASTNAME)];
		siteNumber = row[getAttributeIndex(ATTRIBUTE_SITENUM)];
		workCenter = row[getAttributeIndex(ATTRIBUTE_WCNAME)];
		comment = row[getAttributeIndex(ATTRIBUTE_COMMENT)];
		reason = row[getAttributeIndex(ATTRIBUTE_REASON)];

		// Failed-login records may be stored without name parts; then the names are taken from the
		// user account named in the record, and stay as read if no such user exists.
		if ("UserLoginFailed".equals(trxName) && StringUtils.isEmpty(userFirstName) && StringUtils.isEmpty(userLastName))
		{
			User user = PCContext.getFunctions().getUser(userName);

			if (user != null)
			{
				userFirstName = user.getFirstName();
				userLastName = user.getLastName();
			}
		}
	}

	/**
	 * Merges rows sharing one trx_id. trxId and trxTime must be equal in every row, else
	 * initSingleResultMultipleRows throws; every other field becomes a comma-separated list of its
	 * distinct values in first-seen order, so source names A, B, A give "A, B". trx_key and
	 * source_key are parsed as long first, so a non-numeric value throws NumberFormatException.
	 */
	private void initTransactionInfoMultipleRows(final List<String[]> data)
	{
		// Each list records the distinct values seen so far for one column and decides whether a
		// new value is appended to that field's text.
		List<Long> trxKeys = new ArrayList<>();
		List<String> trxIds = new ArrayList<>();
		List<String> trxNames = new ArrayList<>();
		List<Time> trxTimes = new ArrayList<>();
		List<String> srcTypes = new ArrayList<>();
		List<String> srcNames = new ArrayList<>();
		List<Long> srcKeys = new ArrayList<>();
		List<String> methNames = new ArrayList<>();
		List<String> methParams = new ArrayList<>();
		List<String> userNames = new ArrayList<>();
		List<String> firstNames = new ArrayList<>();
		List<String> lastNames = new ArrayList<>();
		List<String> siteNums = new ArrayList<>();
		List<String> wcNames = new ArrayList<>();
		List<String> comments = new ArrayList<>();
		List<String> reasons = new ArrayList<>();

		for (String[] row : data)
		{
			long tmpTrxKey = Long.parseLong(row[getAttributeIndex(ATTRIBUTE_TRXKEY)]);
			String tmpTrxId = row[getAttributeIndex(ATTRIBUTE_TRXID)];
			String tmpTrxName = row[getAttributeIndex(ATTRIBUTE_TRXNAME)];
			Time tmpTrxTime = TimeUtility.globalTimeString2LocalTimeStamp(row[getAttributeIndex(ATTRIBUTE_TRXTIMEUTC)]);
			String tmpSourceType = row[getAttributeIndex(ATTRIBUTE_SRCTYPE)];
			String tmpSourceName = row[getAttributeIndex(ATTRIBUTE_SRCNAME)];
			long tmpSourceKey = Long.parseLong(row[getAttributeIndex(ATTRIBUTE_SRCKEY)]);
			String tmpMethodName = row[getAttributeIndex(ATTRIBUTE_METHNAME)];
			String tmpMethodParams = row[getAttributeIndex(ATTRIBUTE_METHPARAMS)];
			String tmpUserName = row[getAttributeIndex(ATTRIBUTE_USERNAME)];
			String tmpUserFirstName = row[getAttributeIndex(ATTRIBUTE_FIRSTNAME)];
			String tmpUserLastName = row[getAttributeIndex(ATTRIBUTE_LASTNAME)];
			String tmpSiteNumber = row[getAttributeIndex(ATTRIBUTE_SITENUM)];
			String tmpWorkCenter = row[getAttributeIndex(ATTRIBUTE_WCNAME)];
			String tmpComment = row[getAttributeIndex(ATTRIBUTE_COMMENT)];
			String tmpReason = row[getAttributeIndex(ATTRIBUTE_REASON)];

			trxKey = initMultiResultMultipleRows(trxKeys, tmpTrxKey, trxKey);
			trxId = (String) initSingleResultMultipleRows(trxIds, tmpTrxId, trxId);
			trxName = initMultiResultMultipleRows(trxNames, tmpTrxName, trxName);
			trxTime = (Time) initSingleResultMultipleRows(trxTimes, tmpTrxTime, trxTime);
			sourceType = initMultiResultMultipleRows(srcTypes, tmpSourceType, sourceType);
			sourceName = initMultiResultMultipleRows(srcNames, tmpSourceName, sourceName);
			sourceKey = initMultiResultMultipleRows(srcKeys, tmpSourceKey, sourceKey);
			methodName = initMultiResultMultipleRows(methNames, tmpMethodName, methodName);
			methodParams = initMultiResultMultipleRows(methParams, tmpMethodParams, methodParams);
			userName = initMultiResultMultipleRows(userNames, tmpUserName, userName);
			userFirstName = initMultiResultMultipleRows(firstNames, tmpUserFirstName, userFirstName);
			userLastName = initMultiResultMultipleRows(lastNames, tmpUserLastName, userLastName);
			siteNumber = initMultiResultMultipleRows(siteNums, tmpSiteNumber, siteNumber);
			workCenter = initMultiResultMultipleRows(wcNames, tmpWorkCenter, workCenter);
			comment = initMultiResultMultipleRows(comments, tmpComment, comment);
			reason = initMultiResultMultipleRows(reasons, tmpReason, reason);
		}
	}

	/**
	 * The first value replaces currentResult outright, so the null a fresh instance starts with is
	 * not carried into the text. Example: with seen [A] and result "A", newData B gives "A, B" and
	 * seen [A, B]; newData A again returns "A, B" unchanged.
	 */
	private String initMultiResultMultipleRows(final List currentDatas, final Object newData, final String currentResult)
	{
		String result;
		if (!currentDatas.contains(newData))
		{
			if (currentDatas.isEmpty())
			{
				result = String.valueOf(newData);
			}
			else
			{
				result = currentResult + ", " + newData;
			}

			currentDatas.add(newData);
		}
		else
		{
			result = currentResult;
		}
		return result;
	}

	/**
	 * Takes the first value, then accepts only values equal to it under equals; any different
	 * value throws MESRuntimeException listing the new and stored values. The caller casts the
	 * returned Object back to String or Time.
	 */
	private Object initSingleResultMultipleRows(final List currentDatas, final Object newData, final Object currentResult)
	{
		Object result;
		if (currentDatas.isEmpty())
		{
			result = newData;
			currentDatas.add(newData);
		}
		else if (!currentDatas.contains(newData))
		{
			throw new MESRuntimeException(
					"failed to retrieve transaction info, transaction id is not unique" + StringConstants.LINE_BREAK + "addValue='" + newData + "', currentValues='" + currentDatas + "'");
		}
		else
		{
			result = currentResult;
		}

		return result;
	}

	public String getKey()
	{
		return trxKey;
	}

	public String getId()
	{
		return trxId;
	}

	public String getName()
	{
		return trxName;
	}

	public Time getTime()
	{
		return trxTime;
	}

	/**
	 * The only mutator; it changes the time compareTo orders by, so changing it while the instance
	 * sits in a sorted collection leaves that collection out of order.
	 */
	public void setTime(final Time value)
	{
		trxTime = value;
	}

	public String getSourceType()
	{
		return sourceType;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	public String getSourceKey()
	{
		return sourceKey;
	}

	public String getMethodName()
	{
		return methodName;
	}

	public String getMethodParameters()
	{
		return methodParams;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getUserFirstName()
	{
		return userFirstName;
	}

	public String getUserLastName()
	{
		return userLastName;
	}

	public String getSiteId()
	{
		return siteNumber;
	}

	public String getWorkCenter()
	{
		return workCenter;
	}

	public String getComment()
	{
		return comment;
	}

	public String getReason()
	{
		return reason;
	}

	/**
	 * Identity is the trx_id alone, so a loaded record and an n/a placeholder for the same id are
	 * equal; the getClass check keeps subclass instances unequal.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}

		TransactionInfo other = (TransactionInfo) obj;
		return Objects.equals(trxId, other.trxId);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(trxId);
	}

	/**
	 * Orders by time, then by trx_key as a number, then by trx_id text, and returns 0 only when
	 * the trx_ids are equal, matching equals.
	 */
	@Override
	public int compareTo(final TransactionInfo other)
	{
		if (equals(other))
		{
			return 0;
		}

		int timeCompare = Time.compare(trxTime, other.trxTime);
		if (timeCompare != 0)
		{
			return timeCompare;
		}

		int keyCompare;
		try
		{
			// Placeholders hold the text n/a and merged instances a comma list, so parsing can
			// fail; the key step then counts as a tie and the id decides. Numeric comparison puts
			// key 9 before 10, which text comparison would reverse.
			keyCompare = Long.compare(Long.parseLong(getKey()), Long.parseLong(other.getKey()));
		}
		catch (NumberFormatException ex)
		{
			LOGGER.warn("Cannot convert keys of transaction infos to long: " + StringConstants.LINE_BREAK + "  this:  id=" + getId() + " - key=" + getKey() + StringConstants.LINE_BREAK
					+ "  other: id=" + other.getId() + " - key=" + other.getKey(), ex);
			keyCompare = 0;
		}

		if (keyCompare != 0)
		{
			return keyCompare;
		}
		else
		{
			// StringUtils.compare orders a null id before any non-null id.
			return StringUtils.compare(trxId, other.trxId);
		}
	}

	@Override
	public String toString()
	{
		// The hex part comes from hashCode and so depends only on trxId.
		return "TransactionInfo@" + Integer.toHexString(hashCode()) + " [trxKey=" + trxKey + ", trxId=" + trxId + ", trxName=" + trxName + ", trxTime="
				+ MESDateUtility.getFormattedTimeForDebugging(trxTime) + ", sourceType=" + sourceType + ", sourceName=" + sourceName + ", sourceKey=" + sourceKey
				+ ", methodName=" + methodName + ", methodParams=" + methodParams + ", userName=" + userName + ", userFirstName=" + userFirstName + ", userLastName="
				+ userLastName + ", siteNumber=" + siteNumber + ", workCenter=" + workCenter + ", comment=" + comment + ", reason=" + reason + "]";
	}

	/**
	 * The whereClause is appended after "where " as given, so it is the condition, plus any order
	 * by, without the where keyword.
	 */
	public static List<TransactionInfo> getTransactionInfos(final String whereClause)
	{
		return getTransactionInfos(whereClause, false);
	}

	/**
	 * With activateChunkIteration the read is split by trx time into queries of CHUNK_SIZE rows
	 * each.
	 */
	public static List<TransactionInfo> getTransactionInfos(final String whereClause, final boolean activateChunkIteration)
	{
		return doInit(whereClause, activateChunkIteration);
	}

	/**
	 * Always chunked, with the given number of rows per query.
	 */
	public static List<TransactionInfo> getTransactionInfos(final String whereClause, final int chunkSize)
	{
		return doInit(whereClause, chunkSize);
	}

	private static List<TransactionInfo> doInit(final String whereClause, final int chunkSize)
	{
		return doInit(whereClause, true, chunkSize);
	}

	private static List<TransactionInfo> doInit(final String whereClause, final boolean activateChunkIteration)
	{
		return doInit(whereClause, activateChunkIteration, CHUNK_SIZE);
	}
	
	private static List<TransactionInfo> doInit(final String whereClause, final boolean activateChunkIteration, final int chunkSize)
	{
		// Wraps the load in an AutoTimeMeasurementUtility bound to LOGGER at TRACE level, closed
		// by try-with-resources on both branches and on exceptions.
		try (AutoTimeMeasurementUtility ignored = new AutoTimeMeasurementUtility("Retrieving transaction infos", LOGGER, Level.TRACE))
		{
			if (activateChunkIteration)
			{
				return initInternalWithChunks(whereClause, chunkSize);
			}
			else
			{
				return initInternal(whereClause);
			}
		}
	}
	
	/**
	 * Runs a single query and makes one instance per row; unlike the id loaders, rows sharing a
	 * trx_id are not merged, so the list can hold equal instances.
	 */
	private static List<TransactionInfo> initInternal(final String whereClause)
	{
		List<TransactionInfo> result = new ArrayList<>();
		String sqlStatement = baseSqlStatement + whereClause;
		
		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace(sqlStatement);
		}
		
		@SuppressWarnings("unchecked")
		List<String[]> data = PCContext.getFunctions().getArrayDataFromActive(sqlStatement);
		if (data != null)
		{
			if (LOGGER.isTraceEnabled())
			{
				LOGGER.trace("-> " + data.size());
			}
			
			for (String[] row : data)
			{
				TransactionInfo trxInfo = new TransactionInfo();
				trxInfo.initTransactionInfoSingleRow(row);
				result.add(trxInfo);
			}
			
			if (LOGGER.isTraceEnabled())
			{
				LOGGER.trace("=> " + result.size());
			}
		}
		else
		{
			throw new MESRuntimeException("failed to retrieve transaction infos (query: '" + sqlStatement + "')");
		}
		
		return result;
	}

	/**
	 * Reads the result in slices bounded by trx_time_u: each query takes at most chunkSize rows at
	 * or after the last time seen, and the time of a slice's last row becomes the next lower
	 * bound. That needs rows ordered ascending by trx_time_u, which the whereClause must supply.
	 * Rows at the boundary time are dropped from the slice and read again by the next query, so a
	 * time split across two slices is neither lost nor counted twice.
	 */
	private static List<TransactionInfo> initInternalWithChunks(final String whereClause, final int chunkSize)
	{
		List<TransactionInfo> result = new ArrayList<>();

		// normalization
		String sqlStatement = baseSqlStatement + whereClause;
		// Lower-cases the keywords so the literal replacements below, which search for " where "
		// and "select ", also work when the caller wrote them in upper case.
		sqlStatement = sqlStatement.replace(" WHERE ", " where ");
		sqlStatement = sqlStatement.replace("SELECT ", "select ");
		sqlStatement = sqlStatement.replace(" ORDER BY ", " order by ");

		// Starting lower bound for the first slice, early enough to admit every stored
		// transaction.
		final Time MinimumTime = new Time(1910, 1, 1, 0, 0, 0);
		// Taken once, so every slice shares the same upper bound and rows written with a later
		// time while the loop runs are left out.
		final Time currentServerTime = PCContext.getCurrentServerTime();

		Time lastRetrievedTrxTime = MinimumTime;

		// add statement to select only chunkSize rows
		if (DataBaseUtility.isMsSqlDatabase())
		{
			// insert top statement right after the select keyword
			sqlStatement = sqlStatement.replaceFirst("select ", "select top " + chunkSize + " ");
		}
		else if (DataBaseUtility.isOracleDatabase())
		{
			// Oracle limits rows by wrapping the query and filtering on rownum; the inner " where
			// " still comes first in the text, so the time bounds added below land in the inner
			// query. Database types other than SQL Server and Oracle get no row limit here.
			sqlStatement = "select * from (" + sqlStatement + ") where rownum <= " + chunkSize;
		}

		// ensure trx time is not after the current server time
		sqlStatement = sqlStatement.replaceFirst(" where ", " where " + ATTRIBUTE_TRXTIMEUTC + " <= "
				+ TimeUtility.timeStamp2DbDateTimeString(currentServerTime.toUniversalTime()) + " and ");

		List<String[]> data = null;
		int index = 0;
		// Defaults to >= so rows sharing the boundary time are re-read; it becomes > only for the
		// query following a slice made of a single time.
		String lowerBoundOperator = " >= ";
		do
		{
			// The counter only numbers the queries in the trace log.
			index++;

			// ensure trx time is not before the last retrieved time or the minimum time, or is after
			// it once all rows of that time have been read
			String chunkedSqlStatement = sqlStatement.replaceFirst(" where ", " where " + ATTRIBUTE_TRXTIMEUTC + lowerBoundOperator
					+ TimeUtility.timeStamp2DbDateTimeString(lastRetrievedTrxTime.toUniversalTime()) + " and ");
			if (LOGGER.isTraceEnabled())
			{
				LOGGER.trace(index + ". " + chunkedSqlStatement);
			}

			@SuppressWarnings("unchecked")
			List<String[]> chunkedData = PCContext.getFunctions().getArrayDataFromActive(chunkedSqlStatement);
			data = chunkedData;
			if (data != null)
			{
				if (LOGGER.isTraceEnabled())
				{
					LOGGER.trace("-> " + data.size());
				}
			}
			else
			{
				throw new MESRuntimeException("failed to retrieve transaction infos (query: '" + chunkedSqlStatement + "')");
			}
			
			if (!data.isEmpty())
			{
				// Takes the last row's time as the next lower bound; with ascending order this is
				// the largest time in the slice.
				lastRetrievedTrxTime = TimeUtility.globalTimeString2LocalTimeStamp(data.get(data.size() - 1)[getAttributeIndex(ATTRIBUTE_TRXTIMEUTC)]);
			}
			// Reset on each pass so a strict bound applies only to the one query after a
			// single-time slice.
			lowerBoundOperator = " >= ";
			if (data.size() < chunkSize)
			{
				// A short slice is the last one, so clearing the boundary keeps all of its rows in
				// the loop below and the while condition ends the loop; an empty result takes this
				// path too.
				lastRetrievedTrxTime = null;
			}
			else if (!data.isEmpty()
					&& lastRetrievedTrxTime.equals(TimeUtility.globalTimeString2LocalTimeStamp(data.get(0)[getAttributeIndex(ATTRIBUTE_TRXTIMEUTC)])))
			{
				// the whole chunk shares one time, so all rows of that time are read at once and the
				// next chunk starts after that time
				result.addAll(initInternal(ATTRIBUTE_TRXTIMEUTC + " = " + TimeUtility.timeStamp2DbDateTimeString(lastRetrievedTrxTime.toUniversalTime()) + " and " + whereClause));
				// Example with chunkSize 3: a slice with times t5, t5, t5 reads every t5 row here,
				// skips all three below, and the next query asks for times strictly after t5. With
				// the >= bound alone the same three rows would come back on every pass.
				lowerBoundOperator = " > ";
			}
			
			// Example with chunkSize 3: times t1, t2, t2 keep only t1 here, and the next query
			// with >= t2 returns both t2 rows again at its start.
			for (String[] datum : data)
			{
				final TransactionInfo trxInfo = new TransactionInfo();

				// rows with the last retrieved time are read again with the next chunk or were read above
				if ((lastRetrievedTrxTime != null)
						&& (lastRetrievedTrxTime.equals(TimeUtility.globalTimeString2LocalTimeStamp(datum[getAttributeIndex(ATTRIBUTE_TRXTIMEUTC)]))))
				{
					continue;
				}
				
				trxInfo.initTransactionInfoSingleRow(datum);
				result.add(trxInfo);
			}
		}
		while (data.size() >= chunkSize);

		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace("=> " + result.size());
		}

		return result;
	}

	/**
	 * Check if all objects have the same class type. This means,
	 * <ul>
	 * <li>if all objects have the same getClassType results
	 * <li>in case of ATRow objects, if all AT definitions have the same name
	 * </ul>
	 *
	 * @param objs
	 *            the objects to check
	 * @return {@code true} if all objects have the same class type, {@code false} else
	 */
	static boolean haveAllSameClass(final List<Keyed> objs)
	{
		// An empty list passes; the first object's class type and AT definition name become the
		// reference for the rest.
		String theClassType = null;
		String theATTableName = null;

		for (Keyed obj : objs)
		{
			// check class types
			if (theClassType == null)
			{
				theClassType = obj.getClassType();
			}
			else if (!theClassType.equals(obj.getClassType()))
			{
				return false;
			}

			// check AT table names
			if (obj instanceof ATRow)
			{
				// An AT row without a definition cannot be matched by name, so it counts as a
				// different class.
				if (((ATRow) obj).getATDefinition() == null)
				{
					return false;
				}

				if (theATTableName == null)
				{
					theATTableName = ((ATRow) obj).getATDefinition().getName();
				}
				else if (!theATTableName.equals(((ATRow) obj).getATDefinition().getName()))
				{
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Check if the given list of objects have the same key.
	 *
	 * @param objs
	 *            the list of objects to check
	 * @return {@code true} if all objects have the same key, {@code false} else
	 */
	static boolean haveAllSameKey(final List<Keyed> objs)
	{
		// The long keys are boxed and compared with equals, since == on Long compares object
		// identity outside the small cached range; an empty list passes.
		Long theKey = null;

		for (Keyed obj : objs)
		{
			if (theKey == null)
			{
				theKey = obj.getKey();
			}
			else if (!theKey.equals(obj.getKey()))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Get the database table and corresponding key column name for the given object.
	 *
	 * @param obj
	 *            the object to get the table and key column name for
	 * @param forAudit
	 *            {@code true} to get the audit table, {@code false} to get the normal (or ATR) table
	 * @return a pair containing the database table name as 1st element and the corresponding key column name as 2nd element
	 */
	private static Pair<String, String> getDatabaseTableAndKeyColumnName(final Keyed obj, final boolean forAudit)
	{
		// decides by forAudit instead of Keyed.isAudit, unlike getTableName(Keyed)
		String theTableName;
		final String theTableKeyColumnName;
		// AT rows take their table from the AT definition name, AT_ or AA_ prefixed, with atr_key
		// as key column; other objects use the class map and append _A for audit, so a class
		// mapped to LOT gives LOT_A and lot_key.
		if (obj instanceof ATRow)
		{
			String atDefName = ((ATRow) obj).getATDefinition().getName();
			if (!forAudit)
			{
				theTableName = getATTableName(atDefName);
			}
			else
			{
				theTableName = getAuditTableName(obj);
			}

			theTableKeyColumnName = getATTableKeyName();
		}
		else
		{
			String classType = obj.getClassType();
			theTableName = getTableName(classType);
			theTableKeyColumnName = getTableKeyName(classType);
			if (forAudit)
			{
				theTableName += AUDIT_TABLE_SUFFIX;
			}
		}
		return new Pair<>(theTableName, theTableKeyColumnName);
	}

	/**
	 * Returns one slot per input object in input order, holding the trx_id of that object's row in
	 * the normal or audit table, or null for objects of the other audit kind or without a matching
	 * row. Mixed class types throw, and differing keys go to getTransactionIdsWithDifferentKeys.
	 */
	public static List<String> getTransactionIds(final List<Keyed> objs, boolean audit)
	{
		// handles empty set
		if (objs.isEmpty())
		{
			return Collections.emptyList();
		}

		// make sure all objects are of same class type (class type + AT definition name)
		if (!haveAllSameClass(objs))
		{
			throw new MESRuntimeException("Different classes - retrieve transaction ids separately! (potential performance impact!) " + objs);
		}

		// check if key of all objects is equal - if not handle this different
		if (!haveAllSameKey(objs))
		{
			LOGGER.warn("Different keys - retrieving transaction ids with string-concatenating statement! (potential performance impact!) " + objs);
			return getTransactionIdsWithDifferentKeys(objs, audit);
		}

		// result list has same size and order as input objects
		final List<String> result = new ArrayList<>(objs.size());

		final List<String> keys = new ArrayList<>();

		// retrieve table and column name only *once* for the **first** element, since all objects must have the same class type
		final Pair<String, String> tableNameTableKeyNamePair = getDatabaseTableAndKeyColumnName(objs.get(0), audit);
		final String theTableName = tableNameTableKeyNamePair.getFirst();
		final String theTableKeyColumnName = tableNameTableKeyNamePair.getSecond();
		// collect mapping between revision key and index of the needed transaction ids in the data list (index in "result")
		// for non audited objects, actual key -> index
		// for audited objects, audit-trx-id -> index (all objects share the same key)
		final Map<String, Integer> keyToIndex = new HashMap<>(objs.size());
		// collecting integer in lambda needs effectively final types, so use this nasty single element array hack...
		final Integer[] dataIndex = {-1};
		// All objects share this key since haveAllSameKey passed; the audit query filters on it
		// once and varies only audit_trx_id.
		final String firstKey = Long.toString(objs.get(0).getKey());
		objs.forEach(obj -> {
			// init result object here
			result.add(null);
			// switch to next index
			dataIndex[0] += 1;
			// only take objects of given audit *type*
			if (obj.isAudit() != audit)
			{
				// if this object is not of the expected audit *type* -> continue embedding lambda
				return;
			}
			String key;
			if (obj.isAudit())
			{
				key = getAuditTrxId(obj);
			}
			else
			{
				key = Long.toString(obj.getKey());
			}

			keys.add(key);

			// A repeated key replaces its earlier index, so only the last object with that key
			// receives a transaction id.
			keyToIndex.put(key, dataIndex[0]);
		});

		// if any key is found
		if (!keys.isEmpty())
		{
			final String fromClause;
			final String whereColumn;
			final ColumnDescriptor[] columnDescriptors;
			if (audit)
			{
				// For a class mapped to LOT with key 42 this reads trx_id and audit_trx_id from
				// LOT_A where lot_key=42 and the %s condition on audit_trx_id, so column 1 of each
				// row can be matched against the collected audit ids.
				fromClause = "from " + theTableName + " where " + theTableKeyColumnName + "=" + firstKey + " and %s";
				whereColumn = "audit_trx_id";
				columnDescriptors = new ColumnDescriptor[] {new ColumnDescriptor(ATTRIBUTE_TRXID), new ColumnDescriptor("audit_trx_id")};
			}
			else
			{
				fromClause = "from " + theTableName + " where %s";
				whereColumn = theTableKeyColumnName;
				// Column 1 is the key column, read back as text such as "42", which matches the
				// Long.toString keys collected above.
				columnDescriptors = new ColumnDescriptor[] {new ColumnDescriptor(ATTRIBUTE_TRXID), new ColumnDescriptor(theTableKeyColumnName)};
			}

			// execute query
			final List<String[]> data = DataBaseUtility.executeQueryWithOneInClause(columnDescriptors, fromClause, whereColumn, keys, false);

			// retrieve transaction ids now for each data of each object and set to corresponding index
			fillTransactionIds(data, keyToIndex, result);
		}

		return result;
	}
	
	/**
	 * Same contract as getTransactionIds(List, boolean), but each object is identified by
	 * getUniqueRevisionKey, so objects with different keys are fetched in one query. For audit
	 * objects the database builds the same key|audit_trx_id text per row, and that expression is
	 * what the %s condition and fillTransactionIds compare.
	 */
	private static List<String> getTransactionIdsWithDifferentKeys(final List<Keyed> objs, boolean audit)
	{
		// handles empty set
		if (objs.isEmpty())
		{
			return Collections.emptyList();
		}

		if (!haveAllSameClass(objs))
		{
			throw new MESRuntimeException("Different classes - retrieve transaction ids separately! (potential performance impact!) " + objs);
		}

		// result list has same size and order as input objects
		final List<String> result = new ArrayList<>(objs.size());

		// collects all the revision keys - varies for each database type
		final List<String> revKeys = new ArrayList<>();

		// retrieve table and column name only *once* for the **first** element, since all objects must have the same class type
		final Pair<String, String> tableNameTableKeyNamePair = getDatabaseTableAndKeyColumnName(objs.get(0), audit);
		final String theTableName = tableNameTableKeyNamePair.getFirst();
		final String theTableKeyColumnName = tableNameTableKeyNamePair.getSecond();
		// collect mapping between *any* revision key and index of the needed transaction ids in the data list (index in "result")
		// for non audited objects, only actual key -> index
		// for audited objects, concatenated "key + '|' + audit-trx-id" -> index
		final Map<String, Integer> keyToIndex = new HashMap<>(objs.size());
		// collecting integer in lambda needs effectively final types, so use this nasty single element array hack...
		final Integer[] dataIndex = {-1};
		objs.forEach(obj -> {
			// init result object here
			result.add(null);
			// switch to next index
			dataIndex[0] += 1;
			// only take objects of given audit *type*
			if (obj.isAudit() != audit)
			{
				// if this object is not of the expected audit *type* -> continue embedding lambda
				return;
			}
			// Key 42 of an audit object with audit trx id G gives "42|G"; a non-audit object gives
			// just "42".
			String revKey = getUniqueRevisionKey(obj);

			revKeys.add(revKey);
			// collect index for finding it in data list later
			keyToIndex.put(revKey, dataIndex[0]);
		});
		// check if there is anything to do
		if (!revKeys.isEmpty())
		{
			final String fromClause;
			final String whereColumn;
			final ColumnDescriptor[] columnDescriptors;
			if (audit)
			{
				// String concatenation syntax differs per database, so the audit case supports
				// only SQL Server and Oracle and throws for any other type.
				switch (DataBaseUtility.getDatabaseType())
				{
					case MS_SQL_SERVER:
						// The text before %s plus whereColumn spells cast(key as
						// nvarchar)+'|'+audit_trx_id, the same expression the second column
						// selects, so rows are filtered and matched on one value.
						fromClause = "from " + theTableName + " where cast(" + theTableKeyColumnName + " as nvarchar)+'|'+%s";
						whereColumn = "audit_trx_id";
						columnDescriptors = new ColumnDescriptor[] {new ColumnDescriptor(ATTRIBUTE_TRXID),
								new ColumnDescriptor("cast(" + theTableKeyColumnName + " as nvarchar)+'|'+audit_trx_id")};
						break;
					case ORACLE:
						// Oracle builds the key, a bar and audit_trx_id with ||, again matching
						// the selected second column.
						fromClause = "from " + theTableName + " where '' || " + theTableKeyColumnName + " || '|' || %s";
						whereColumn = "audit_trx_id";
						columnDescriptors = new ColumnDescriptor[] {new ColumnDescriptor(ATTRIBUTE_TRXID),
								new ColumnDescriptor("'' || " + theTableKeyColumnName + " || '|' || audit_trx_id")};
						break;
					default:
						throw new MESRuntimeException("Unknown database id " + DataBaseUtility.getDatabaseType());
				}
			}
			else
			{
				fromClause = "from " + theTableName + " where %s";
				whereColumn = theTableKeyColumnName;
				columnDescriptors = new ColumnDescriptor[] {new ColumnDescriptor(ATTRIBUTE_TRXID), new ColumnDescriptor(theTableKeyColumnName)};
			}

			// execute query
			final List<String[]> data = DataBaseUtility.executeQueryWithOneInClause(columnDescriptors, fromClause, whereColumn, revKeys, false);

			// retrieve transaction ids now for each data of each object and set to corresponding index
			fillTransactionIds(data, keyToIndex, result);
		}


		return result;
	}

	/**
	 * Column 0 is trx_id and column 1 the lookup key; rows shorter than two columns or with a key
	 * not in the map are ignored, and a later row for the same key overwrites the earlier id.
	 */
	private static void fillTransactionIds(final List<String[]> data, final Map<String, Integer> keyToIndex, final List<String> result)
	{
		for (String[] dataRow : data)
		{
			if (dataRow != null && dataRow.length > 1)
			{
				Integer idx = keyToIndex.get(dataRow[1]);
				if (idx != null)
				{
					result.set(idx, dataRow[0]);
				}
			}
		}
	}

	/**
	 * Must produce the same text as the database expression in getTransactionIdsWithDifferentKeys,
	 * or fillTransactionIds finds no match for audit objects.
	 */
	private static String getUniqueRevisionKey(final Keyed theObj)
	{
		String revKey = Long.toString(theObj.getKey());
		if (theObj.isAudit())
		{
			revKey += "|" + getAuditTrxId(theObj);
		}
		return revKey;
	}

	/**
	 * Checks Categorical before ATRow, so an object of both types uses the Categorical value; any
	 * other Keyed type throws.
	 */
	public static String getAuditTrxId(final Keyed theObj)
	{
		if (theObj instanceof Categorical)
		{
			return ((Categorical) theObj).getAuditTrxId();
		}
		else if (theObj instanceof ATRow)
		{
			return ((ATRow) theObj).getAuditTrxId();
		}
		throw new MESRuntimeException(
				"Unsupported object type '" + theObj.getClass() + "' - Keyed objects do not expose their audit trx id!");
	}

	/**
	 * Returns one trx_id per object in input order. Mixed classes fall back to one
	 * getTransactionId query per object, which throws for any object whose row is not found
	 * exactly once; otherwise a normal-table pass and an audit-table pass run over the whole list
	 * and are merged.
	 */
	public static List<String> getTransactionIds(final List<Keyed> objs)
	{
		// handles empty set
		if (objs.isEmpty())
		{
			return Collections.emptyList();
		}

		// make sure all objects are of same class type (class type + AT definition name)
		if (!haveAllSameClass(objs))
		{
			// retrieve the transaction id of each object on its own
			LOGGER.warn("Different classes - retrieving transaction ids separately! (potential performance impact!) " + objs);
			List<String> result = new ArrayList<>(objs.size());
			objs.forEach(obj -> result.add(getTransactionId(obj)));
			return result;
		}
		// do not care if keys are the same - will be done in called methods
		List<String> idsNonAudited = getTransactionIds(objs, false);
		List<String> idsAudited = getTransactionIds(objs, true);

		// prefer non-audited transaction ids
		for (int i = 0; i < objs.size(); ++i)
		{
			// Each pass fills only objects whose isAudit flag matches it, so at most one list has
			// a value per slot; a slot stays null if neither pass found a row.
			if (idsNonAudited.get(i) == null)
			{
				idsNonAudited.set(i, idsAudited.get(i));
			}
		}
		return idsNonAudited;
	}

	/**
	 * Audit objects resolve to their audit table, AT rows to AT_ plus the definition name, and all
	 * others through CLASS_TABLE_MAP.
	 */
	public static String getTableName(final Keyed obj)
	{
		if (obj.isAudit())
		{
			return getAuditTableName(obj);
		}
		else
		{
			if (obj instanceof ATRow)
			{
				return getATTableName(((ATRow) obj).getATDefinition().getName());
			}
			else
			{
				return getTableName(obj.getClassType());
			}
		}
	}

	public static String getTableName(final String classType)
	{
		// Returns null when the class type is not mapped.
		return CLASS_TABLE_MAP.get(classType);
	}

	/**
	 * Uses the class type itself, not the mapped table: class type Lot gives UDA_Lot, or UDA_Lot_A
	 * for an audit object.
	 */
	public static String getUDATableName(final Keyed obj)
	{
		if (obj instanceof ATRow)
		{
			throw new MESRuntimeException("ATRow objects do not support UDAs");
		}

		String classType = obj.getClassType();

		if (obj.isAudit())
		{
			return getUDATableName(classType) + AUDIT_TABLE_SUFFIX;
		}
		else
		{
			return getUDATableName(classType);
		}
	}

	public static String getUDATableName(final String classType)
	{
		return "UDA_" + classType;
	}

	public static String getATTableName(final String atDefName)
	{
		return "AT_" + atDefName;
	}

	/**
	 * AT rows use the AA_ prefix on the definition name; other objects take their mapped table
	 * plus _A, so an unmapped class type yields the text null_A.
	 */
	public static String getAuditTableName(final Keyed obj)
	{
		if (obj instanceof ATRow)
		{
			String atDefName = ((ATRow) obj).getATDefinition().getName();
			return "AA_" + atDefName;
		}
		else
		{
			String classType = obj.getClassType();
			return CLASS_TABLE_MAP.get(classType) + AUDIT_TABLE_SUFFIX;
		}
	}

	public static String getTableKeyName(final Keyed obj)
	{
		if (obj instanceof ATRow)
		{
			return getATTableKeyName();
		}

		return getTableKeyName(obj.getClassType());
	}

	/**
	 * Goes from class type to table name and then to its key column, returning null if either map
	 * lacks an entry.
	 */
	public static String getTableKeyName(final String classType)
	{
		String tableName = CLASS_TABLE_MAP.get(classType);
		return TABLE_KEY_MAP.get(tableName);
	}

	public static String getATTableKeyName()
	{
		return "atr_key";
	}

	/**
	 * Inner classes bound to an instance; the abstract base carries the id that failed so the
	 * Keyed constructor can log it.
	 */
	private abstract class TransactionInfoInitializationGUIDException extends MESException
	{
		private static final long serialVersionUID = 5121464528097774016L;

		private final String invalidGuid;

		private TransactionInfoInitializationGUIDException(final String msg, final String invalidGuid)
		{
			super(msg);
			this.invalidGuid = invalidGuid;
		}

		private String getGuid()
		{
			return invalidGuid;
		}
	}

	/**
	 * Thrown by init(String, boolean) only when log is false and the id does not match
	 * GUID_PATTERN.
	 */
	private class TransactionInfoInitializationInvalidGUIDFormatException extends TransactionInfoInitializationGUIDException
	{
		private static final long serialVersionUID = -5960440710887656605L;

		private TransactionInfoInitializationInvalidGUIDFormatException(final String msg, final String invalidGuid)
		{
			super(msg, invalidGuid);
		}
	}

	/**
	 * Thrown when the id query returns an empty list; both id-based constructors catch it and fall
	 * back to placeholder data.
	 */
	private class TransactionInfoInitializationNonExistentGUIDException extends TransactionInfoInitializationGUIDException
	{
		private static final long serialVersionUID = -1943053852478469214L;

		private TransactionInfoInitializationNonExistentGUIDException(final String msg, final String invalidGuid)
		{
			super(msg, invalidGuid);
		}
	}
}
