/*
 * Shows rows that come straight from a configured SQL query, run through FastLaneReader, instead
 * of from loaded business objects. Configuration items hold SQL parts for each database type, the
 * key column name, an optional parent key column name, and one FastLaneReaderColumnDescriptor per
 * extended column. getColumnDescriptors turns these into the row layout: key first, then the
 * extended columns, then the parent key. The shared parameters map fills placeholders in the SQL
 * just before each query runs; filter-based fetches work on a copy in which the filter placeholder
 * becomes an IN condition over the filter's keys. Each row is an Object array with the key string
 * at index 0, and the selection methods parse these keys to load bound-class objects through
 * MESObjectLoader.
 */
package com.talvaria.mes.clientfw.pmc.impl.view.activities;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Dependent;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.Keyed;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.MessageIdHolder;
import com.datasweep.compatibility.ui.grid.Column;
import com.datasweep.compatibility.ui.grid.ColumnDefinition;
import com.datasweep.compatibility.ui.grid.DsGrid;
import com.datasweep.plantops.property.editor.VectorPropertyEditor;
import com.talvaria.activity.ActivityUtility;
import com.talvaria.activity.ItemDescriptor;
import com.talvaria.datadictionary.ExtendedBeanInfo;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.BeanPropertyEditor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.ColumnPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.ExtendedBeanUtility;
import com.talvaria.mes.commons.base.ifc.utility.MESObjectLoader;
import com.talvaria.mes.commons.base.ifc.utility.MesClassUtility;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JScrollBar;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FastLaneReaderGridActivity extends GridDataDictActivity {
  private static final Log LOGGER = LogFactory
      .getLog(FastLaneReaderGridActivity.class);
  public static final String CONFIG_KEY_COLUMN = "configKeyColumn";
  public static final String CONFIG_PARENT_KEY_COLUMN = "configParentKeyColumn";
  public static final String CONFIG_SQL = "configSQL";
  public static final String CONFIG_MS_SQL = "configMSSQL";
  public static final String CONFIG_ORACLE_SQL = "configOracleSQL";

  /**
   * The MS SQL parts key doubles as the fallback. getSQL uses the MS SQL parts whenever the parts
   * for the detected database are missing or empty, including for database types other than the
   * two handled.
   */
  public static final String CONFIG_DEFAULT_SQL = CONFIG_MS_SQL;
  
  public static final String CONFIG_SQL_ALTERNATIVES_ENABLED = "configSQLAlternativesEnabled";

  /**
   * the name of the component/attribute that holds the name of currently used sql alternative at runtime
   */
  public static final String INPUT_SQL_ALTERNATIVE = "SQLAlternative";
  
  public static final String CONFIG_EXT_COLUMN_PREFIX = "ext_column_";
  /**
   * Letter used as the prefix in the display names of the extended column items.
   * configureColumnDescriptors assigns it before calling the superclass, so createColumnDescriptor
   * picks up the current letter; 'l' is only the starting value.
   */
  private transient char configExtendedColumnPos = 'l';

  public static final String PARAM_FSM = "fsm";
  public static final String PARAM_FILTER = "filter";
  public static final String PARAM_WORK_CENTER_KEY = "workCenterKey";

  /**
   * Maps placeholder names to SQL text for this instance. Every query resolves placeholders
   * against it, so values added through addParameter and its variants apply to all later fetches
   * until they are removed or overwritten.
   */
  private final transient Map<String, String> parameters = new HashMap<String, String>();

  public FastLaneReaderGridActivity() {
    super();
    initParameters();
  }

  private void initParameters() {
    final String stateTab = "{stateTab}";
    final String objectTab = "{objectTab}";
    final String objectKey = "{objectKey}";
    final String objectType = "{objectType}";
    final String fsmName = "{fsmName}";

    // The state-join fragment left-outer-joins OBJECT_STATE to the object table, then inner-joins
    // STATE, FSM (restricted to one FSM name) and MESSAGE_PACK. Every alias is derived from
    // {stateTab}, and the text keeps the placeholders {stateTab}, {objectTab}, {objectKey},
    // {objectType} and {fsmName} in it.
    parameters.put(PARAM_FSM, " left outer join OBJECT_STATE " + stateTab
        + "_OBJ on (" + objectTab + "." + objectKey + " = " + stateTab
        + "_OBJ.object_key and " + stateTab + "_OBJ.object_type = " + objectType
        + ") inner join STATE " + stateTab + " on (" + stateTab + ".state_key = "
        + stateTab + "_OBJ.state_key) inner join FSM " + stateTab + "_FSM on ("
        + stateTab + "_FSM.fsm_key = " + stateTab + "_OBJ.fsm_key and " + stateTab
        + "_FSM.fsm_name = '" + fsmName + "') inner join MESSAGE_PACK " + stateTab
        + "_MSGPACK on (" + stateTab + "_MSGPACK.message_pack_key = " + stateTab
        + "_FSM.message_pack_key)");
    // The default filter condition is true for every row, so a statement containing the filter
    // placeholder returns everything unless fetchData(Filter, ...) substitutes a key restriction.
    parameters.put(PARAM_FILTER, "NULL is NULL");
    // The work center key is only registered when a server is present. With no current work center
    // it becomes the SQL literal NULL, so the placeholder still resolves to valid SQL text.
    if (getServer() != null) {
      final WorkCenter currentWorkCenter = PCContext.getFunctions()
          .getCurrentWorkCenter();
      if (currentWorkCenter != null) {
        parameters.put(PARAM_WORK_CENTER_KEY, Long.toString(currentWorkCenter
            .getKey()));
      } else {
        parameters.put(PARAM_WORK_CENTER_KEY, "NULL");
      }
    }
  }

  /**
   * Converts a 1-based column index to its configuration key (for example 3 becomes ext_column_03)
   * and casts the stored item. The result is null when nothing is stored under that key.
   */
  private FastLaneReaderColumnDescriptor getColumnDescriptorByIndex(
      final int colIdx) {
    final String configColID = buildExtendedColumnConfig(colIdx);
    return (FastLaneReaderColumnDescriptor) getConfigurationItem(configColID);
  }

  /**
   * retrieves the column descriptors for accessing the data from the DB.
   *
   * @return
   */
  public ColumnDescriptor[] getColumnDescriptors() {
    // Layout of the row array: index 0 is the key column, indices 1 to n are the extended columns,
    // and the last slot is the parent key when there is one. For example, 3 columns plus a parent
    // key give an array of 5 with the parent key at index 4. fillEachCell, extractKey and
    // extractParentKey all rely on this order.
    final int nrColumns = getNrColumns();
    int arraySize = nrColumns + 1; // key column
    if (!StringUtils.isEmpty(getParentKeyName())) {
      ++arraySize;
    }
    ColumnDescriptor[] result = new ColumnDescriptor[arraySize];
    
    // key column
    result[0] = new ColumnDescriptor(getKeyName(), (short) 2, "", "");
    
    // extended columns
    for (int col = 1; col <= nrColumns; ++col) {
      // Assumes a descriptor exists for every index from 1 to the column count;
      // prepareConfigItemsForGridColumns creates missing ones while the configuration is built.
      final FastLaneReaderColumnDescriptor columnDescriptorByIndex = getColumnDescriptorByIndex(col);
      final short dataType = columnDescriptorByIndex.getDataType();
      final String fsmNameStr = columnDescriptorByIndex.getFsmNameStr();
      final String choiceListNameStr = columnDescriptorByIndex
          .getChoiceListNameStr();
      final String dataDictClass = columnDescriptorByIndex.getDataDictClass();
      final String dataDictElement = columnDescriptorByIndex.getDataDictElement();
      
      ColumnDescriptor descriptor = new ColumnDescriptor(columnDescriptorByIndex
          .getName(), dataType, fsmNameStr, choiceListNameStr, dataDictClass,
          dataDictElement);
      result[col] = descriptor;
    }
    
    // key of parent (if any)
    if (!StringUtils.isEmpty(getParentKeyName())) {
      // The parent key takes the last slot, which is where extractParentKey reads it.
      result[result.length - 1] = new ColumnDescriptor(getParentKeyName(),
          (short) 2, "", "");
    }

    return result;
  }

  public FastLaneReaderColumnDescriptor[] getFastLaneReaderColumnDescriptors() {
    final int nrColumns = getNrColumns();
    FastLaneReaderColumnDescriptor[] result = new FastLaneReaderColumnDescriptor[nrColumns];
    
    for (int colIdx = 1; colIdx <= nrColumns; ++colIdx) {
      result[colIdx - 1] = getColumnDescriptorByIndex(colIdx);
    }
    
    return result;
  }

  public String getKeyName() {
    return (String) getConfigurationItem(CONFIG_KEY_COLUMN);
  }
  
  /**
   * Returns a name only when the bound class implements Dependent; a configured parent key column
   * is otherwise ignored and null is returned.
   */
  public String getParentKeyName() {
    String result = null;
    if (isBoundClassDependentObject()) {
      result = (String) getConfigurationItem(CONFIG_PARENT_KEY_COLUMN);
    }
    return result;
  }

  /**
   * retrieves the Statement for fetching all necessary data (inkl. key
   * attribute) from the DB.
   *
   * @return
   */
    public String getSQL() {
    // Picks the SQL parts for the detected database. If none are found, it falls back to the MS
    // SQL parts, then assembles them with the active alternative, and finally falls back to the
    // obsolete single-string SQL if assembly yields null or an empty string. For example, on
    // Oracle with an empty Oracle list, the MS SQL parts are used.
    Vector parts = null;
    switch (DataBaseUtility.getDatabaseType()) {
      case MS_SQL_SERVER:
        {
          parts = (Vector) getConfigurationItem(CONFIG_MS_SQL);
        }
        break;
      case ORACLE:
        {
          parts = (Vector) getConfigurationItem(CONFIG_ORACLE_SQL);
        }
        break;
    }
    if ((parts == null) || parts.isEmpty()) {
      parts = (Vector) getConfigurationItem(CONFIG_DEFAULT_SQL);
    }
    String result = DataBaseUtility.buildSQLStatementFromParts(parts, getSQLCurrentAlternative());
    if ((result == null) || (result.length() == 0)) {
      result = (String) getConfigurationItem(CONFIG_SQL);
    }
    return result;
  }

    public boolean isSqlAlternativesEnabled() {
      Boolean enabled = (Boolean) getConfigurationItem(CONFIG_SQL_ALTERNATIVES_ENABLED);
      return Boolean.TRUE.equals(enabled);
    }
    
    /**
     * Returns null when alternatives are disabled, so buildSQLStatementFromParts receives no
     * alternative name. Otherwise it returns the runtime input value, such as 'al1'.
     */
    private String getSQLCurrentAlternative() {
      String result = null;
      if (isSqlAlternativesEnabled()) {
        result = (String) getInputItem(INPUT_SQL_ALTERNATIVE);
      }
      return result;
    }

  /**
   * fetches the data from the DB and sets it as the objects of the grid.
   *
   * @return
   */
  public List fillGrid() {
    // Runs the configured query with the configured column layout and hands the rows to the grid.
    // The same list is returned to the caller.
    final List objects = fetchData();

    setObjects(objects);

    return objects;
  }

  /**
   * executes a "normal"-SQL statement against the DB, by passing some
   * configuration-dependant information to the LFR (like: column defintions).
   * sql = null means from-config
   *
   * @return
   */
  public List fetchData(final String sql,
      final ColumnDescriptor[] columnDescriptors) {
    // All fetch overloads end here. A null sql means the configured statement is used.
    // Placeholders are resolved against the instance parameters just before FastLaneReader
    // executes the query with the given column descriptors.
    final String sqlString = sql == null ? getSQL() : sql;
    final String sqlToPerform = DataBaseUtility.resolvePlaceHolders(sqlString,
        parameters);
    return new FastLaneReader().executeQuery(columnDescriptors, true,
        sqlToPerform);
  }

  public List fetchData(final String sql) {
    return fetchData(sql, getColumnDescriptors());
  }

  public List fetchData(final ColumnDescriptor[] columnDescriptors) {
    return fetchData(getSQL(), columnDescriptors);
  }

  /**
   * retrieves the data for the grid from the DB.
   *
   * @return
   */
  public List fetchData() {
    return fetchData(getColumnDescriptors());
  }

  /**
   * A null filter gives an empty Vector. If the filter yields no keys, that empty key list itself
   * is returned and no query runs.
   */
  public List fetchData(final Filter filter,
      final ColumnDescriptor[] columnDescriptors, final boolean sortResult) {
    if (filter == null) {
      return new Vector();
    }
    try {
      final String keyColumn = getKeyName();
      final List keys = filter.getArrayData(new String[] { keyColumn });
      if (keys.size() == 0) {
        return keys;
      }
      final String sql = getSQL();
      final String newSql;
      // Works on a copy of the parameters so the instance-wide filter placeholder keeps its
      // default for later unfiltered fetches. Only this call sees the IN condition built from the
      // keys.
      Map parametersLocal = new HashMap(parameters);
      final String key_inop = DataBaseUtility.constructSQLWithInOperator(
          keyColumn, keys);
      parametersLocal.put(PARAM_FILTER, key_inop);
      newSql = DataBaseUtility.resolvePlaceHolders(sql, parametersLocal);
      List result = fetchData(newSql, columnDescriptors);

      if (sortResult) {
        // Reorders the rows to follow the key order delivered by the filter.
        result = sortResult(result, keys);
      }
      return result;
    } catch (DatasweepException dsex) {
      String message = MESRuntimeException.buildMessage(
          "Error on retrieving keys.", dsex);
      LOGGER.error(message, dsex);
      return new Vector();
    }
  }

  public List fetchData(final Filter filter,
      final ColumnDescriptor[] columnDescriptors) {
    return fetchData(filter, columnDescriptors, true);
  }

  /**
   * fetches the data from the DB and returns the keys of the fetched rows.
   *
   * @return
   */
  public List<Long> fetchKeys() {
    return extractKeys(fetchData());
  }

  /**
   * sorts the passed result by using the keys as sort criterion.
   * @param result
   * @param keys
   * @return
   */
  public static List sortResult(final List result, final List keys) {
    // Reorders rows to match the order of the keys by comparing each row's first cell with the key
    // using equals, so the key and the cell must be of the same type to match. Rows whose key is
    // absent are dropped, and a key listed twice adds its row twice. Example: keys [7, 3] with
    // rows keyed 3, 7, 9 give [row 7, row 3]. The cost grows with keys times rows.
    List sortedResult = new Vector();
    for (Object key : keys) {
      for (Object data : result) {
        if (((Object[]) data)[0].equals(key)) {
          sortedResult.add(data);
          break;
        }
      }
    }
    return sortedResult;
  }

  public List fetchData(final Filter filter) {
    return fetchData(filter, getColumnDescriptors());
  }

  public long countRecords(final String sql) {
    // Uses the single COUNT(*) descriptor in place of the grid columns. Exactly one result row is
    // read as the count, parsed from its first cell as a String; any other number of rows yields
    // 0.
    final List data = fetchData(sql, getCountColumnDescriptors());
    if (data.size() == 1) {
      final Object[] arrayData = (Object[]) data.get(0);
      final String strValue = (String) arrayData[0];
      return Long.parseLong(strValue);
    } else {
      return 0L;
    }
  }

  public long countRecords() {
    return countRecords(getSQL());
  }

  public long countRecords(final Filter filter) {
    // Sorting is turned off because a count returns a single row with no key to order by.
    final List data = fetchData(filter, getCountColumnDescriptors(), false);
    if (data.size() == 1) {
      final Object[] arrayData = (Object[]) data.get(0);
      final String strValue = (String) arrayData[0];
      return Long.parseLong(strValue);
    } else {
      return 0L;
    }
  }

  protected ColumnDescriptor[] getCountColumnDescriptors() {
    return new ColumnDescriptor[] { new ColumnDescriptor("COUNT(*)",
        (short) 2, "", "") };
  }

  protected ColumnDescriptor[] getKeyColumnDescriptors() {
    return new ColumnDescriptor[] { new ColumnDescriptor(getKeyName()) };
  }

  @Override
  protected void configureColumnDescriptors(final List vecItemDesc) {
    // Display names are prefixed with letters that continue from the items already in the list.
    // With 3 existing items, the SQL items get "d.1)" and "d.2)", alternatives get "e)", the key
    // column gets "f)", the parent key (if dependent) gets "g)", and the extended columns use the
    // next letter. The obsolete SQL item takes whatever letter follows those.
    char chartName = (char) ('a' + vecItemDesc.size());

    vecItemDesc.add(ItemDescriptor.createItemDescriptor(
        FastLaneReaderGridActivity.class, CONFIG_MS_SQL, List.class,
        new Object[] {
          "displayName", "" + chartName + ".1) MS SQL (start with \"from\")",
          "shortDescription", "SQL statement for MS SQL server",
          "propertyEditorClass", VectorPropertyEditor.class }));

    vecItemDesc.add(ItemDescriptor.createItemDescriptor(
        FastLaneReaderGridActivity.class, CONFIG_ORACLE_SQL, List.class,
        new Object[] {
          "displayName", "" + chartName + ".2) Oracle SQL (start with \"from\")",
          "shortDescription", "SQL statement for Oracle (if empty the statement for MS SQL server is taken)",
          "propertyEditorClass", VectorPropertyEditor.class }));
    chartName++;

      {
        String description = "Specifies if SQL alternatives shall be enabled. Alternatives in SQL are specified like in XML: "
            + StringConstants.LINE_BREAK
            + "FROM TABLE "
            + StringConstants.LINE_BREAK
            + "<al1>"
            + StringConstants.LINE_BREAK
            + "WHERE ..."
            + StringConstants.LINE_BREAK
            + "</al1>"
            + StringConstants.LINE_BREAK
            + "<al2>"
            + StringConstants.LINE_BREAK
            + "WHERE COND2"
            + StringConstants.LINE_BREAK
            + "</al2>"
            + StringConstants.LINE_BREAK
            + "Each tag must be alone on a separate line! The alternative to use ('al1' or 'al2') can be specified as input paramter";
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(
            FastLaneReaderGridActivity.class, CONFIG_SQL_ALTERNATIVES_ENABLED,
            Boolean.class, new Object[] { "displayName",
                "" + (chartName++) + ") SQL alternatives enabled",
                "shortDescription", description }));
      }

      vecItemDesc.add(ItemDescriptor.createItemDescriptor(
          FastLaneReaderGridActivity.class, CONFIG_KEY_COLUMN, String.class,
          new Object[] { "displayName", "" + (chartName++) + ") Key column name" }));

      if (isBoundClassDependentObject()) {
        vecItemDesc.add(ItemDescriptor.createItemDescriptor(
            FastLaneReaderGridActivity.class, CONFIG_PARENT_KEY_COLUMN, String.class,
            new Object[] {
              "displayName", "" + (chartName++) + ") Parent key column name",
              "shortDescription", "If bound class is a dependent object (e.g. OrderStepInput) the key of the categorical (e.g. OrderStep)." }));
      }

      // Column descriptors must exist and be stored in index order before the superclass builds
      // its column items. The position letter is set first so that createColumnDescriptor uses it
      // for each extended column's display name.
      prepareConfigItemsForGridColumns();
      configExtendedColumnPos = chartName++;
      super.configureColumnDescriptors(vecItemDesc);

      vecItemDesc.add(ItemDescriptor.createItemDescriptor(FastLaneReaderGridActivity.class, CONFIG_SQL, String.class,
        new Object[] {
          "displayName", "" + (chartName++) + ") SQL statement (OBSOLETE)",
          "shortDescription", "Only offered for backward compatibility" }));
  }

  /**
   * checks for obsolete column configurations and replaces them and orders all
   * column configurations according to current column indices predetermined by
   * drag&drop of columns in the grid.
   */
  private void prepareConfigItemsForGridColumns() {
    // Creates a descriptor for each missing index and assigns an index to descriptors that lack
    // one. If any stored index differs from its key's position, all descriptors are sorted by
    // their natural ordering, renumbered from 1, stored back under matching keys, and the grid is
    // reconfigured. Example: if ext_column_01 holds index 2 and ext_column_02 holds index 1, the
    // two descriptors swap keys.
    final int nrColumns = getNrColumns();
    final List columnDescriptors = new ArrayList(nrColumns);
    boolean mustSort = false;
    for (int colIndex = 1; colIndex <= nrColumns; ++colIndex) {
      final String configKey = buildExtendedColumnConfig(colIndex);
      FastLaneReaderColumnDescriptor fastLaneReaderColumnDescriptor = (FastLaneReaderColumnDescriptor) getConfigurationItem(configKey);
      if (fastLaneReaderColumnDescriptor == null) {
        fastLaneReaderColumnDescriptor = new FastLaneReaderColumnDescriptor(
            colIndex);
        setConfigurationItem(configKey, fastLaneReaderColumnDescriptor);
      } else if (!fastLaneReaderColumnDescriptor.isColumnIndexDefined()) {
        fastLaneReaderColumnDescriptor.setColumnIndex(colIndex);
      }

      mustSort = mustSort
          || fastLaneReaderColumnDescriptor.getColumnIndex() != colIndex;

      columnDescriptors.add(fastLaneReaderColumnDescriptor);
    }

    if (mustSort) {
      LOGGER.warn("sorting grid columns ...");
      Collections.sort(columnDescriptors);
      int colIndex = 1;
      for (final Iterator itor = columnDescriptors.iterator(); itor.hasNext();) {
        FastLaneReaderColumnDescriptor cd = (FastLaneReaderColumnDescriptor) itor
            .next();
        cd.setColumnIndex(colIndex);
        setConfigurationItem(buildExtendedColumnConfig(colIndex), cd);
        ++colIndex;
      }
      configureGrid();
    }
  }

  @Override
  protected ItemDescriptor createColumnDescriptor(final int colIdx,
      final String[] allowedColNames) {
    final String column = buildExtendedColumnConfig(colIdx);
    // Example: letter 'g' and index 3 give "g) Extended column 03".
    final String displayName = String.format("%1s) Extended column %02d",
        configExtendedColumnPos, colIdx);
    return ItemDescriptor.createItemDescriptor(FastLaneReaderGridActivity.class,
        column, FastLaneReaderColumnDescriptor.class, new Object[] {
          "propertyEditorClass",
          BeanPropertyEditor.class, "displayName",
          displayName });
  }

  protected String buildExtendedColumnConfig(final int idx) {
    // Pads indices 1 to 9 with a leading zero so that 5 becomes ext_column_05 while 12 stays
    // ext_column_12.
    final String lead = idx <= 9 ? "0" : "";
    return CONFIG_EXT_COLUMN_PREFIX + lead + idx;
  }

  private boolean isBoundClassDependentObject() {
    boolean result = false;
    final String boundClassName = getBoundClassName();
    // With no bound class name set the result stays false; otherwise the bean class resolved from
    // the name must implement Dependent.
    if (!StringUtils.isEmpty(boundClassName)) {
      final Class beanClass = MesClassUtility.getBeanClass(boundClassName);
      result = Dependent.class.isAssignableFrom(beanClass);
    }

    return result;
  }
  
  
    @Override
    public ItemDescriptor[] inputDescriptors() {
      ItemDescriptor[] descriptors = super.inputDescriptors();
      // Adds the SQLAlternative input only while alternatives are enabled. It is the input that
      // getSQLCurrentAlternative reads at runtime.
      if (isSqlAlternativesEnabled()) {
        descriptors = Arrays.copyOf(descriptors, descriptors.length + 1);
        ItemDescriptor sqlAlternativeDescriptor = ItemDescriptor.createItemDescriptor(
            FastLaneReaderGridActivity.class, INPUT_SQL_ALTERNATIVE,
            String.class, new Object[] { "displayName", "SQL alternative",
                "shortDescription", "alternative to use when generating SQL" });
        descriptors[descriptors.length - 1] = sqlAlternativeDescriptor;
      }
      return descriptors;
    }

@Override
  protected ColumnPropertyDescriptor getColumnPropertyDescriptor(
      final GridBeanUtility ebu, final String colName) {
    // Returns null as soon as any link is missing: the column's configuration item, its data
    // dictionary class, its element, or the extended bean info for that class. Only when all four
    // are present is a property descriptor built.
    final FastLaneReaderColumnDescriptor columnDescriptor = (FastLaneReaderColumnDescriptor) getConfigurationItem(colName);
    if (columnDescriptor == null) {
      return null;
    }

    final String dataDictClass = columnDescriptor.getDataDictClass();
    if (StringUtils.isEmpty(dataDictClass)) {
      return null;
    }

    final String dataDictElement = columnDescriptor.getDataDictElement();
    if (StringUtils.isEmpty(dataDictElement)) {
      return null;
    }

    final ExtendedBeanInfo ebi = ExtendedBeanUtility
        .getExtendedBeanInfo(dataDictClass);
    if (ebi == null) {
      return null;
    }

    final ColumnPropertyDescriptor result = new ColumnPropertyDescriptor();
    result.init(ebi, dataDictElement);

    return result;
  }

  @Override
  protected ColumnDefinition buildOneColumnDef(final GridBeanUtility ebu,
      final ColumnPropertyDescriptor colDescr, final String colName, final Column oldCol,
      final DsMessages msgpack) {
    // Starts from the data-dictionary-based column definition when a property descriptor exists.
    // If the column has no configuration item, that result (possibly null) is returned as is.
    ColumnDefinition result = null;

    if (null != colDescr) {
      result = configureOneColumn(colDescr, null, msgpack);
    }

    final FastLaneReaderColumnDescriptor columnDescriptor = (FastLaneReaderColumnDescriptor) getConfigurationItem(colName);
    if (columnDescriptor == null) {
      return result;
    }

    if (null == result) {
      result = new ColumnDefinition();
    }

    String heading = null;
    boolean hasLocalizedHeading = StringUtils.isNotEmpty(columnDescriptor
        .getMessagePack())
        && StringUtils.isNotEmpty(columnDescriptor.getMessageId());
    // A heading from the message pack wins. Without it, a column lacking a data dictionary
    // property shows its raw key in angle brackets, and a column with one keeps the heading from
    // configureOneColumn.
    if (hasLocalizedHeading) {
      heading = I18nMessageUtility.getLocalizedMessage(
          columnDescriptor.getMessagePack(), columnDescriptor.getMessageId());
    } else if (colDescr == null) {
      // no data dictionary property for this column: show the raw column name
      heading = "<" + colName + ">";
    }
    if (heading != null) {
      result.setHeading(heading);
    }
    // Alignment, sort type and choice list always come from the column descriptor, replacing
    // whatever the data dictionary step set.
    short dataType = columnDescriptor.getDataType();
    final int alignment = calculateAlignment(dataType);
    result.setAlignment(alignment);

    final int sortType = calculateSorting(dataType);
    result.setSortType(sortType);

    result.setListName(columnDescriptor.getChoiceListName());

    return result;
  }

  @Override
  protected MessageIdHolder getColumnHeaderMessageId(final Column column,
      final String columnName, final ExtendedBeanInfo ebi,
      final GridBeanUtility ebu) {
    MessageIdHolder result = super.getColumnHeaderMessageId(column, columnName,
        ebi, ebu);
    // If the superclass finds no message id, one is built from the column descriptor's message
    // pack and id, even when either of them is empty.
    if (result == null) {
      FastLaneReaderColumnDescriptor columnDescriptor = (FastLaneReaderColumnDescriptor) getConfigurationItem(columnName);
      if (columnDescriptor != null) {
        result = new MessageIdHolder();
        result.setMessagesName(columnDescriptor.getMessagePack());
        result.setMessageId(columnDescriptor.getMessageId());
      }
    }
    return result;
  }

  private int calculateAlignment(short dataType) {
    int result = 0;
    // The empty cases fall through, so data types 1, 2, 3, 5, 10 and 6 all yield 2, type 9 yields
    // 1, and any other type yields 0.
    switch (dataType) {
      case 1: {
      }
      case 2: {
      }
      case 3: {
      }
      case 5: {
      }
      case 10: {
      }
      case 6: {
        result = 2;
        break;
      }
      case 9: {
        result = 1;
        break;
      }
    }
    return result;
  }

  private int calculateSorting(short dataType) {
    int result = 0;
    // Through the same fall-through, data types 1, 2, 3, 5, 10, 9 and 6 all yield 1, and any other
    // type yields 0.
    switch (dataType) {
      case 1: {
      }
      case 2: {
      }
      case 3: {
      }
      case 5: {
      }
      case 10: {
      }
      case 9: {
        result = 1;
        break;
      }
      case 6: {
        result = 1;
        break;
      }
    }
    return result;
  }

  @Override
  public Object getConfigurationItem(final String key) {
    Object result = super.getConfigurationItem(key);
    if (result == null) {
      // legacy "column_" keys are mapped to the extended column prefix and stored in the configuration
      if (key.startsWith("column_")) {
        // For a key like column_04 with no stored value, the renamed key string ext_column_04 is
        // both returned and stored under the old key, so later lookups of the old key find it
        // directly.
        final String newKey = key.replace("column_", CONFIG_EXT_COLUMN_PREFIX);
        result = newKey;
        ActivityUtility.putItem(configurationItems, key, result);
      }
    }
    return result;
  }

  @Override
  @SuppressWarnings("rawtypes")
  protected void fillEachCell(final Object[] currentPageArray) {
    final DsGrid grid = getGrid_2();
    grid.setBoundClassType(null);
    grid.setRepaint(false);
    // A null page is treated as zero rows.
    int nrRows = currentPageArray == null ? 0 : currentPageArray.length;
    grid.setNumberOfRows(nrRows);

    grid.clearGrid();
    int r = 0;
    int c;
    final int nrColumns = getNrColumns();
    final boolean withSelectColumn = getWithSelectColumn();

    if ((null != currentPageArray) && (0 < currentPageArray.length)) {
      for (; r < currentPageArray.length; r++) {
        Object[] rowData = (Object[]) currentPageArray[r];
        grid.setRowObject(r, rowData);
        // Grid column c is shifted by one when a select column occupies column 0. Row cells 1 to n
        // are copied in order, so the key at index 0 and a trailing parent key are kept only as
        // the row object and are never shown.
        c = 0;

        if (withSelectColumn) {
          deSelectRow(r);
          c++;
        }

        for (int col = 1; col <= nrColumns; ++col, ++c) {
          grid.setCellText(r, c, rowData[col]);
        }

      }
    }
    repaintGrid(grid);
    // Each refill leaves all rows deselected.
    setAllRowObjectsDeSelected();
  }

  /**
   * returns the object refered from the first selected row.<br>
   * returns null if there is no row selected.
   *
   * @return Object or null
   */
  @Override
  public Object getSelectedRowObject() {
    // Loads the bound-class objects for every selected row and returns only the first one, or null
    // if nothing is selected.
    List result = fetchSelectedObjects(getSelectedArrayData());
    return 0 < result.size() ? result.get(0) : null;
  }

  /**
   * goes through all Grid rows and collects the row object of all selected
   * rows.<br>
   * returns an collection of objects.
   *
   * @return Collection of Object(s)
   */
  public List<Object[]> getSelectedArrayData() {
    final List l = new ArrayList();

    // With a select column, a row counts as selected when its column 0 cell holds Boolean true,
    // and the scan stops at the first hit unless multi-selection is allowed. Without a select
    // column, the grid's own selected row is used.
    if (getWithSelectColumn()) {
      final DsGrid grid = getGrid_2();
      int n = grid.getNumberOfRows();
      boolean found;

      for (int i = 0; i < n; i++) {
        found = false;
        Object obj = grid.getCellObject(i, 0);
        if (obj instanceof Boolean) {
          if (((Boolean) obj).booleanValue()) {
            l.add((Object[]) grid.getRowObject(i));
            found = true;
          }
        }

        if (found && !getAllowMultiSelection()) {
          break;
        }
      }
    } else {
      final Object[] oneRow = (Object[]) getGrid_2().getSelectedRowObject();
      if (oneRow != null) {
        l.add(oneRow);
      }
    }

    return l;
  }

  public List<Long> getKeysOfAllObjects() {
    return extractKeys(getObjects());
  }

  public List<Long> getKeysOfSelectedRowObjects() {
    return extractKeys(getSelectedArrayData());
  }

  private static long extractKey(final Object[] arrayData) {
    // Keys arrive as strings in the first cell of each row and are parsed to long.
    return Long.parseLong((String) arrayData[0]);
  }

  private long extractParentKey(final Object[] arrayData) {
    // The parent key sits in the last cell of the row array, matching the layout built by
    // getColumnDescriptors.
    int idx = arrayData.length - 1;
    return Long.parseLong((String) arrayData[idx]);
  }

  private static List<Long> extractKeys(final List<Object[]> objArrayData) {
    Vector<Long> result = new Vector<Long>(objArrayData.size());
    for (Object[] arrayData : objArrayData) {
      result.add(extractKey(arrayData));
    }
    return result;
  }

  private List<Long> extractParentKeys(final List<Object[]> objArrayData) {
    List<Long> result = null;
    // Returns null rather than an empty list when no parent key column applies.
    if (!StringUtils.isEmpty(getParentKeyName())) {
      result = new Vector<Long>(objArrayData.size());
      for (Object[] arrayData : objArrayData) {
        result.add(extractParentKey(arrayData));
      }
    }
    return result;
  }

  /**
   * determines the indices of the grid rows whose keys are contained in the
   * passed list. Keys that do not appear in this grid are skipped.
   *
   * @param keys
   *
   * @return list of row indices
   */
  private List<Integer> getRowIndicesWithKeys(final List<Long> keys) {
    final List<Integer> result = new Vector<Integer>(keys.size());
    if (keys.isEmpty()) {
      return result;
    }
    // Builds a map from each row key to its row position. If a key appears in two rows, the later
    // row wins. Indices come back in the order of the requested keys, and unknown keys are
    // skipped.
    Map<Long, Integer> keysWithIndices = new HashMap<Long, Integer>();
    int idx = 0;
    final List<Object[]> objects = getObjects();
    for (Object[] arrayData : objects) {
      keysWithIndices.put(extractKey(arrayData), idx++);
    }
    for (Long key : keys) {
      if (keysWithIndices.containsKey(key)) {
        result.add(keysWithIndices.get(key));
      }
    }

    return result;
  }

  public Long getKeyOfSelectedRowObject() {
    List<Long> keysOfSelectedRowObjects = getKeysOfSelectedRowObjects();
    return !keysOfSelectedRowObjects.isEmpty() ? keysOfSelectedRowObjects.get(0) : null;
  }

  public void setKeysOfSelectedRowObjects(final List<Long> keysOfObjectsToSelect) {
    // Only keys present in the current rows lead to selected rows; the others are silently
    // ignored.
    final List<Integer> rowIndicesWithKeys = getRowIndicesWithKeys(keysOfObjectsToSelect);
    setSelectedRowIndices(rowIndicesWithKeys);
  }

  /**
   * returns the number of selected rows in the Grid.<br>
   * if multi selection is enabled a value between 0 and getNumberOfRows is
   * returned<br>
   * otherwise the value is between 0 and 1.
   *
   * @return int
   */
  public int getNumberOfSelectedRows() {
    return getSelectedArrayData().size();
  }

  /**
   * runs through all selected rows and adds for all valid row objects the
   * object to the returned array list<br>
   * returns an empty list if a null pointer is passed or the rows have no valid
   * objects.
   *
   * @param selectedRows
   * @return List
   */
  protected List fetchSelectedObjects(List<Object[]> selectedRows) {
    if ((null == selectedRows) || selectedRows.isEmpty()) {
      // An empty or null selection returns the shared immutable empty list, so callers must not
      // add to it.
      return Collections.EMPTY_LIST;
    } else {
      String boundClassName = getBoundClassName();
      final List<Long> mainKeys = extractKeys(selectedRows);
      final List<Long> mainAndPartKeys;
      // Parent keys are passed to the loader only for Dependent bound classes, with each parent
      // key at the same position as its row key.
      if (isBoundClassDependentObject()) {
        mainAndPartKeys = extractParentKeys(selectedRows);
      } else {
        mainAndPartKeys = null;
      }
      List list = MESObjectLoader.fetchObjects(boundClassName, mainKeys, mainAndPartKeys);
      return list;
    }
  }

  /**
   * goes through all Grid rows and collects the objects in the row objects of
   * all selected rows.<br>
   * returns an collection of objects.<br>
   * null pointers for valid objects may occur!
   *
   * @return Collection of Object(s)
   */
  @Override
  public List getSelectedRowObjects() {
    return fetchSelectedObjects(getSelectedArrayData());
  }

  public List getAllRowObjects() {
    // Loads bound-class objects for every row currently in the grid, not just the selected ones.
    return fetchSelectedObjects(getObjects());
  }

  /**
   * reverse of getSelectedRowObjects(): determines from the passed row object
   * the row index at which it appears in this grid. Returns -1 if the object
   * does not appear in this grid. for any null passed, -1 is returned. The
   * compariron is performed by the RK of the objects.
   *
   * @param selObject
   *
   * @return integer
   */
  @Override
  protected int getRowIndex(final Object selObject) {
    // Anything that is not Keyed, including null, yields -1. Otherwise rows are scanned in order,
    // parsing each first cell with toString, and the index of the first matching key is returned.
    if (!(selObject instanceof Keyed)) {
      return (-1);
    }
    final Keyed obj = (Keyed) selObject;
    final List objects = getObjects();
    if (null == objects || 0 == objects.size()) {
      return (-1);
    }

    for (int i = 0; i < objects.size(); i++) {
      final Object[] rowData = (Object[]) objects.get(i);
      final long currentKey = Long.parseLong(rowData[0].toString());
      if (obj.getKey() == currentKey) {
        return (i);
      }
    }

    return (-1);
  }

  /**** parameter management ****/

  public Object[] getArrayData(final Keyed obj) {
    final int index = getRowIndex(obj);
    if (index == -1) {
      return null;
    } else {
      final List objects = getObjects();
      if (objects != null && index < objects.size()) {
        return (Object[]) objects.get(index);
      } else {
        return null;
      }
    }
  }

  public void addParameter(final String key, final String value) {
    // Overwrites any existing value, including the default filter and the work center key, and
    // affects every later query on this instance.
    parameters.put(key, value);
  }

  public void addObjectParameter(final String key, final Object value) {
    // The value is converted to its SQL text form before it is stored, so it can be substituted
    // directly into the statement.
    final String strObj = DataBaseUtility.constructSQLStringRepresentation(value);
    addParameter(key, strObj);
  }

  public void addListParameter(final String key, final List<?> values) {
    final String strArr = DataBaseUtility.constructSQLList(values);
    addParameter(key, strArr);
  }

  public void addArrayParameter(final String key, final Object[] values) {
    addListParameter(key, Arrays.asList(values));
  }

  public String removeParameter(final String key) {
    return parameters.remove(key);
  }

  public void setFastLaneReaderColumnDescriptors(
      final FastLaneReaderColumnDescriptor[] columnDescriptors) {
    // The column count is taken from the array length. Descriptor i-1 is stored under the 1-based
    // key i, and the columns are then reconfigured from the new items.
    int length = columnDescriptors.length;
    setNrColumns(length);

    for (int i = 1; i <= length; i++) {
      setConfigurationItem(buildExtendedColumnConfig(i), columnDescriptors[i - 1]);
    }

    configureColumns();
  }

  public void setKeyName(final String keyName) {
    // The configuration is only written when the name actually changes.
    final boolean isNecessary = !keyName.equals(getKeyName());
    if (isNecessary) {
      setConfigurationItem(CONFIG_KEY_COLUMN, keyName);
    }
  }

  @Override
  protected void setItems(final Object[] items) {
    // Column attributes are reset before the superclass processes the new items.
    resetColumnAttributes();
    super.setItems(items);
  }

  public void setSQL(final String sql) {
    // Compares against the effective SQL, which may come from the parts lists, but writes only the
    // single-string item. Because getSQL prefers the parts, the stored value takes effect only
    // when no parts produce a statement.
    final boolean isNecessary = !sql.equals(getSQL());
    if (isNecessary) {
      setConfigurationItem(CONFIG_SQL, sql);
    }
  }

  public JScrollBar getVerticalScrollBar() {
    // Reads the grid's private field named m_vScrollBar by reflection, because this activity has
    // no other accessor for the vertical scroll bar.
    return (JScrollBar) ReflectionUtility.getFieldValue(getGrid_2(),
        "m_vScrollBar");
  }
}
