package com.talvaria.mes.clientfw.pmc.ifc.datahandler;

import com.datasweep.plantops.common.utility.DataTypeMapper;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFSortConstraints;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.usecaseconfig.gen.Parameter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Filter executing action. Allows to retrieve report records (given by their
 * key), forwarded by the preceding <code>ExecuteFilterWithArrayData</code>
 * data handler, together with the localized state of each record. The state
 * is read via the FSM given by the fsmName parameter.
 */
public class ExecuteStatusFilterWithArrayData extends ExecuteFilterWithArrayData {
	protected final static String FSM_NAME_PARAM = "fsmName";

	protected final static String STATE_TABLE_ALIAS = "state_alias";

	protected final static String JOIN_TABLE_NAME_PARAM = "joinTableName";
	protected final static String JOIN_TABLE_ALIAS = "joinTableAlias";
	protected final static String JOIN_COLUMNS_PARAM = "joinColumns";
	protected final static String JOIN_CONDITION = "joinCondition";

	/**
	 * Joins are keyed by the suffix of their parameter keys (see getJoin). Being a HashMap, the
	 * order of several joins, and so of their columns in each row, does not follow the
	 * configuration order.
	 */
	protected Map<String, JoinDefinition> joins = new HashMap<String, JoinDefinition>();

	protected String fsmName;

	/************************************************************************
	 * Join definitions (optional): the following parameters define a table that
	 * should be joined to the query target table, i.e. the table selected from
	 * the reader class configured in the respective use case:
	 * <ul>
	 * <li>joinTableName: the name of the table to be joined
	 * <li>joinTableAlias: the alias of the joined table (optional)
	 * <li>joinColumns: the columns to be fetched from the joined table in the
	 * order that should be presented to the client
	 * <li>joinCondition: the join condition for the join
	 * </ul>
	 ************************************************************************/

	/**
	 * Obtain all parameters needed for execution of the query:
	 * <ul>
	 * <li>the parameters read by the super class
	 * <li>fsmName: the name of the FSM used for reading the state name messages
	 * <li>join information (optional)
	 * </ul>
	 */
	@Override
    protected void retrieveParamValues() {
		super.retrieveParamValues();

		for (Parameter parameter : getConfiguration().getParameter()) {
			if (parameter.getKey().equals(FSM_NAME_PARAM)) {
				fsmName = parameter.getValue();
			} else if (parameter.getKey().startsWith(JOIN_TABLE_NAME_PARAM)) {
				getJoin(parameter).setJoinTable(parameter.getValue());
			} else if (parameter.getKey().startsWith(JOIN_COLUMNS_PARAM)) {
				// The list is split on commas without trimming. For example, "A, B" gives "A" and
				// " B".
				getJoin(parameter).setJoinColumnNames(parameter.getValue().split(","));
			} else if (parameter.getKey().startsWith(JOIN_CONDITION)) {
				getJoin(parameter).setJoinCondition(parameter.getValue());
			} else if (parameter.getKey().startsWith(JOIN_TABLE_ALIAS)) {
				getJoin(parameter).setJoinAlias(parameter.getValue());
			}
		}
	}

	/**
	 * Returns the join the given parameter belongs to; the join name is the part of the key after the first '_'.
	 */
	protected JoinDefinition getJoin(Parameter param) {
		// Only the first '_' separates. For example, "joinColumns_emp" gives "emp" and
		// "joinTableName_a_b" gives "a_b". A key without '_' belongs to the join named "".
		int indexOfSep = param.getKey().indexOf('_');
		String joinKey;
		if (indexOfSep >= 0) {
			joinKey = param.getKey().substring(indexOfSep + 1);
		} else {
			joinKey = "";
		}

		return getJoin(joinKey);
	}

	/**
	 * The definition is created on first use, so the parameters of one join may come in any order.
	 */
	protected JoinDefinition getJoin(String joinName) {
		JoinDefinition def = joins.get(joinName);

		if (def == null) {
			def = new JoinDefinition();
			joins.put(joinName, def);
		}

		return def;
	}

	/**
	 * Executes the filter and translates the result objects into a list of
	 * arrays of objects, converted to strings.
	 */
	@SuppressWarnings("unchecked")
	@Override
    public Object executeHandler() {
		// Parameters are re-read on every call. Join definitions from earlier calls stay in the
		// map and are updated by join name.
		retrieveParamValues();

		FastLaneReader reader = new FastLaneReader();

		ColumnDescriptor[] columnDescriptors = getColumnDescriptors();
		StringBuilder sb = new StringBuilder();
		sb.append(getSQLFrom());
		sb.append(getSQLWhere());
		sb.append(getSQLOrderBy());
		List<String[]> result = reader.executeQuery(columnDescriptors, true, sb.toString());
		for (String[] strings : result) {
			// The message pack name is the last column and the message id the one before it, as
			// added at the end of getColumnDescriptors. Reordering those columns breaks this
			// lookup.
			String sysname = strings[strings.length - 1];
			String message = strings[strings.length - 2];
			// replace message id by resolved message
			strings[strings.length - 2] = I18nMessageUtility.getLocalizedMessage(sysname, message);
		}

		return result;
	}

	protected String getSQLFsm(Map<String, String> sqlParams) {
		String sqlFsmTemplate =
			" left outer join OBJECT_STATE {stateTab}_OBJ on ({objectTab}.{objectKey} = {stateTab}_OBJ.object_key " +
				"and {stateTab}_OBJ.object_type = {objectType}) " +
				"inner join STATE {stateTab} on ({stateTab}.state_key = {stateTab}_OBJ.state_key) " +
				"inner join FSM {stateTab}_FSM on ({stateTab}_FSM.fsm_key = {stateTab}_OBJ.fsm_key and {stateTab}_FSM.fsm_name = '{fsmName}') " +
				"inner join MESSAGE_PACK {stateTab}_MSGPACK on ({stateTab}_MSGPACK.message_pack_key = {stateTab}_FSM.message_pack_key)";

		// Each {name} is replaced from sqlParams. With stateTab "state_alias" the aliases become
		// state_alias_OBJ, state_alias_FSM and state_alias_MSGPACK, and getColumnDescriptors
		// relies on the last one.
		return DataBaseUtility.resolvePlaceHolders(sqlFsmTemplate, sqlParams);
	}

	protected String getSQLJoins() {
		StringBuilder sb = new StringBuilder();

		// Each clause uses the alias, which falls back to the table name. The condition is
		// inserted as configured.
		for (JoinDefinition joinDef : joins.values()) {
			sb.append(StringConstants.LINE_BREAK);
			sb.append("   left outer join ");
			sb.append(joinDef.getJoinTable());
			sb.append(' ');
			sb.append(joinDef.getJoinAlias());
			sb.append(" on (");
			sb.append(joinDef.getJoinCondition());
			sb.append(") ");
		}

		return sb.toString();
	}

	protected String getSQLFsm() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("stateTab", STATE_TABLE_ALIAS);
		params.put("objectTab", tableName);

		params.put("fsmName", fsmName);
		params.put("objectKey", tableKey);
		// The numeric type of the template's data class, compared with OBJECT_STATE.object_type.
		params.put("objectType", String.valueOf(getObjectType()));

		return getSQLFsm(params);
	}

	/**
	 * @return The FROM portion of the SQL statement.
	 */
	protected String getSQLFrom() {
		StringBuilder sb = new StringBuilder();

		// FROM
		sb.append(" FROM ");
		sb.append(tableName);

		// The configured joins are appended before the FSM joins, and both follow the target
		// table.
		sb.append(getSQLJoins());

		// FSM
		sb.append(getSQLFsm());

		return sb.toString();
	}

	protected String getKeyList() {
		String columnName = tableName + "." + tableKey;

		// Runs the user filter for the key column only, and the keys found form the IN list.
		// Through executeFilter this also updates the record counts on the parent node.
		return DataBaseUtility.constructSQLWithInOperator(columnName, executeFilterWithArrayData(new String[] { columnName }));
	}

	/**
	 * @return The WHERE portion of the SQL statement.
	 */
	protected String getSQLWhere() {
		StringBuilder sb = new StringBuilder();

		sb.append(StringConstants.LINE_BREAK);
		sb.append(" WHERE ");

		sb.append(getKeyList());

		return sb.toString();
	}

	/**
	 * @return The ORDER BY portion of the SQL statement.
	 */
	protected String getSQLOrderBy() {
		StringBuilder sb = new StringBuilder();

		// The parent data is cast directly, without unwrapping a fast bean model as getParent
		// does.
		IMESUFUserFilter filter = (IMESUFUserFilter) getDataNode().getParent().getData();
		short objectType = filter.getObjectType().shortValue();

		boolean firstSortConstraint = true;
		List<IMESUFSortConstraints> sortConstraints = filter.getSortConstraints();

		if (null != sortConstraints) {
			for (IMESUFSortConstraints sortConstraint : sortConstraints) {
				// attribute 1 or a disabled constraint is skipped
				boolean invalidSortConstraints = sortConstraint.getAttribute().shortValue() == 1 || !sortConstraint.getEnabled().booleanValue();

				if (invalidSortConstraints) {
					sb.append("");
					continue;
				}

				// ORDER BY is written only before the first valid constraint. If no constraint is
				// valid, the result is an empty string.
				if (firstSortConstraint) {
					sb.append(StringConstants.LINE_BREAK);
					sb.append("  ORDER BY ");
					firstSortConstraint = false;
				} else {
					sb.append(", ");
				}

				// Sort columns are qualified with tableName, so they always refer to the target
				// table and never to a joined one.
				String columnName = sortConstraint.getColumnName(objectType);
				sb.append(tableName).append(".").append(columnName);

				// sort order 2 is descending
				boolean isDescendingOrder = (sortConstraint.getSortOrder().shortValue() == 2);

				if (isDescendingOrder) {
					sb.append(" DESC");
				}
			}
		}

		return sb.toString();
	}

	/**
	 * @return A column descriptor for each column with the name of the
	 * corresponding column in the database: the key column, the fetched
	 * columns, the join columns and, at the very end, the state name
	 * message id and the message pack name of the state.
	 */
	protected ColumnDescriptor[] getColumnDescriptors() {
		List<ColumnDescriptor> columnDescriptors = new ArrayList<ColumnDescriptor>();

		// The key column is always first in each row.
		columnDescriptors.add(new ColumnDescriptor(tableName + "." + tableKey, (short) 2, "", ""));

		for (String column : fetchedColumns) {
			ColumnDescriptor columnDesc = constructColumnDescriptor(tableName, column);

			columnDescriptors.add(columnDesc);
		}

		for (JoinDefinition join : joins.values()) {
			for (String joinColumn : join.getJoinColumnNames()) {
				ColumnDescriptor columnDesc = constructColumnDescriptor(join.getJoinAlias(), joinColumn);

				columnDescriptors.add(columnDesc);
			}
		}

		// These two must stay last, because executeHandler reads them from the end of each row.
		columnDescriptors.add(new ColumnDescriptor(STATE_TABLE_ALIAS + ".state_name_message_id", (short) 4, "", ""));
		columnDescriptors.add(new ColumnDescriptor(STATE_TABLE_ALIAS + "_MSGPACK." + "message_pack_name", (short) 4, "", ""));

		return columnDescriptors.toArray(new ColumnDescriptor[columnDescriptors.size()]);
	}

	/**
	 * Creates a column descriptor for the given column. A data type may be
	 * given in braces after the column name; otherwise type 4 is used.
	 *
	 * @param tabName the table name
	 * @param column the column name (to be used as db_name)
	 * @return the column descriptor for the given column
	 */
	protected ColumnDescriptor constructColumnDescriptor(String tabName, String column) {
		// Without braces the type stays 4. For example, "NAME" gives db_name NAME and type 4,
		// while "NAME{T}" gives NAME and the type DataTypeMapper derives from "T", the text
		// between the first '{' and the last '}'.
		short type = 4;
		String db_name = column;

		if (column.contains("{")) {
			db_name = column.substring(0, column.indexOf("{"));
			type = DataTypeMapper.convertToItemTypeNumeric(column.substring(column.indexOf("{") + 1, column.lastIndexOf("}")));
		}

		return new ColumnDescriptor(tabName + "." + db_name, type, "", "");
	}

	/**
	 * Returns the object type for the data class of the node's template.
	 *
	 * @return the object type
	 */
	protected short getObjectType() {
		Class<?> filterClass = MesClassUtility.getBeanClass(getDataNode().getTemplate().getDataClass());
		String classname = filterClass.getSimpleName();

		// The comparison ignores case; the simple name ProcessBillOfMaterials is looked up as
		// ProcessBom.
		if (classname.equalsIgnoreCase("ProcessBillOfMaterials")) {
			classname = "ProcessBom";
		}

		return DataTypeMapper.getObjectTypeByClassName(classname);
	}

	/**
	 * Helper class for dealing with joins during read from the database.
	 */
	public static class JoinDefinition {
		private String joinTable;
		private String joinAlias;
		private String joinCondition;
		private String[] joinColumnNames = new String[0];

		public String getJoinTable() {
			return joinTable;
		}

		public void setJoinTable(String joinTable) {
			this.joinTable = joinTable;
		}

		/**
		 * If no alias has been set, the table name is also the alias. The alias
		 * is used e.g. for select statements.
		 *
		 * @return The alias of the join table, which is either the table name
		 * or the alias set via {@link #setJoinAlias(String)}.
		 */
		public String getJoinAlias() {
			if (joinAlias == null) {
				return getJoinTable();
			}

			return joinAlias;
		}

		public void setJoinAlias(String joinAlias) {
			this.joinAlias = joinAlias;
		}

		public String getJoinCondition() {
			return joinCondition;
		}

		public void setJoinCondition(String joinCondition) {
			this.joinCondition = joinCondition;
		}

		public String[] getJoinColumnNames() {
			// Copies are returned and stored, so callers cannot change the array held here. A null
			// array stays null.
			return joinColumnNames == null ? null : joinColumnNames.clone();
		}

		public void setJoinColumnNames(String[] thejoinColumnNames) {
			joinColumnNames = thejoinColumnNames == null ? null : thejoinColumnNames.clone();
		}
	}
}
