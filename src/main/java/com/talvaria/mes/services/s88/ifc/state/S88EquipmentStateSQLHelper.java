package com.talvaria.mes.services.s88.ifc.state;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;

import org.apache.commons.lang3.StringUtils;

/**
 * SQL helper for tables referencing a state proxy (like
 * {@code AT_X_S88StatusGraph}) and the generic framework {s88-framework-ifc}
 * <p>
 * Helps to add the inner Joins.
 * </p>
 */
public class S88EquipmentStateSQLHelper {

  /**
   * The Alias of the Table {@code OBJECT_STATE}
   */
  public static final String OBJECT_STATE_ALIAS = "objstate";

  /**
   * The Alias of the Table {@code STATE}
   */
  public static final String STATE_ALIAS = "state";

  /**
   * The Alias of the Table {@code FSM_CONFIG_ITEM}
   */
  public static final String FSM_CONFIG_ITEM_ALIAS = "fsmConfigItem";

  /**
   * The Alias of the Table {@code FSM}
   */
  public static final String FSM_ALIAS = "fsm";

  /**
   * The Alias of the Table {@code MESSAGE_PACK}
   */
  public static final String MESSAGE_PACK_ALIAS = "mp";

  /**
   * Set once by the constructor and never changed, so one instance always builds the same joins.
   */
  private final String objectTableName;
  private final String columnNameStateProxy;
  private final String fsmRelationShip;
  private final boolean joinFSMTable;
  private final boolean joinMessagePackTable;

  /**
   * Constructor with optional joins which are parameterized via
   * {@code withFSMTable} and {@code withMessagePackTable}. To build the
   * complete join strings which are required to get the state event names
   * or state names of an s88 entity.
   *
   * @param objectTableName         The table name which includes the reference to the state
   *                                proxy: For the status graph it's the database
   *                                table {@code AT_X_S88StatusGraph}
   * @param columnNameStateProxy    The column name of the table {@code objectTableName} pointing
   *                                to the state proxy table: For {@code AT_X_S88StatusGraph} it's
   *                                {@code X_stateProxy_231}
   * @param fsmRelationShip         the relation ship between the {@code objectTableName} and the
   *                                FSM object.<br>
   *                                For {@code AT_X_S88StatusGraph} it's
   *                                {@code s88StatusGraphChangeControlStatus}
   * @param withFSMTable            If the {@code FSM} table should be joined
   * @param withMessagePackTable    If {@code MESSAGE_PACK} table (and therefore also the
   *                                {@code FSM} table) should be joined
   */
  public S88EquipmentStateSQLHelper(final String objectTableName,
      final String columnNameStateProxy,
      final String fsmRelationShip,
      final boolean withFSMTable,
      final boolean withMessagePackTable) {
    // The table name is used both as the join source and, when no object alias is given, as the
    // qualifier of the state proxy column.
    this.objectTableName = objectTableName;
    this.columnNameStateProxy = columnNameStateProxy;
    this.fsmRelationShip = fsmRelationShip;
    this.joinFSMTable = withFSMTable;
    this.joinMessagePackTable = withMessagePackTable;
  }

  /**
   * Constructor which includes the optional joins of the {@code FSM} and
   * {@code MESSAGE_PACK} tables. Builds the complete join strings which are
   * required to get the state event names or state names of an s88 entity.
   *
   * @param objectTableName      The table name which includes the reference to the state proxy:
   *                             For the status graph it's the database table
   *                             {@code AT_X_S88StatusGraph}
   * @param columnNameStateProxy The column name of the table {@code objectTableName} pointing
   *                             to the state proxy table: For {@code AT_X_S88StatusGraph} it's
   *                             {@code X_stateProxy_231}
   * @param fsmRelationShip      the relation ship between the {@code objectTableName} and the
   *                             FSM object. For
   *                             {@code AT_X_S88StatusGraph} it's
   *                             {@code s88StatusGraphChangeControlStatus}
   */
  public S88EquipmentStateSQLHelper(final String objectTableName,
      final String columnNameStateProxy, final String fsmRelationShip) {
    // This constructor always joins both FSM and MESSAGE_PACK.
    this(objectTableName, columnNameStateProxy, fsmRelationShip, true, true);
  }

  /**
   * Adds joins to the given sql statement which are required to get the state
   * event names or state names of an s88 entity.<br>
   * Note: The root table has to be the object table of this helper.
   *
   * @param sql to which the joins are added
   */
  public void addObjectStateJoinsToSQLStatement(final ISqlStatement sql) {
    // An empty prefix leaves the aliases as the plain constants, for example "objstate" and
    // "state".
    addObjectStateJoinsToSQLStatementWithAliasPrefix(sql, "");
  }

  /**
   * Adds joins (with prefix) to the given sql statement which are required to
   * get the state event names or state names of an s88 entity.<br>
   * Note: The root table has to be the object table of this helper.
   *
   * @param sql         to which the joins are added
   * @param aliasPrefix for the join table
   */
  public void addObjectStateJoinsToSQLStatementWithAliasPrefix(
      final ISqlStatement sql, final String aliasPrefix) {
    // A null object alias makes the first join condition qualify the state proxy column with the
    // object table name itself.
    addObjectStateJoinsToSQLStatementWithAliasPrefix(sql, null, aliasPrefix);
  }

  /**
   * Adds joins to the given sql statement which are required to get the state
   * event names or state names of an s88 entity.
   *
   * @param sql              to which the joins are added
   * @param objectTableAlias The alias for the {@code objectTableName} table
   */
  public void addObjectStateJoinsToSQLStatement(
      final ISqlStatement sql, final String objectTableAlias) {
    // An empty prefix gives unprefixed aliases, so this overload can be used only once per
    // statement.
    addObjectStateJoinsToSQLStatementWithAliasPrefix(sql, objectTableAlias, "");
  }

  /**
   * Adds joins (with prefix to distinct join alias) to the given sql statement
   * which are required to get the state event names or state names of an s88
   * entity.
   *
   * @param sql              to which the joins are added
   * @param objectTableAlias The alias for the {@code objectTableName} table
   * @param aliasPrefix      for the join table alias
   */
  public void addObjectStateJoinsToSQLStatementWithAliasPrefix(
      final ISqlStatement sql, final String objectTableAlias,
      final String aliasPrefix) {
    // StringUtils.defaultIfEmpty treats null and "" alike, so either falls back to the table name.
    // With prefix "p_" and no alias for the status graph helper, the condition is
    // "AT_X_S88StatusGraph.X_stateProxy_231 = p_objstate.object_key".
    sql.addInnerJoin(objectTableName,
        "OBJECT_STATE",
        aliasPrefix + OBJECT_STATE_ALIAS,
        StringUtils.defaultIfEmpty(objectTableAlias, objectTableName)
            + "." + columnNameStateProxy + " = "
            + aliasPrefix + OBJECT_STATE_ALIAS + "."
            + "object_key");
    // STATE has to be joined before FSM_CONFIG_ITEM, because that join's condition refers to the
    // state alias.
    sql.addInnerJoin("OBJECT_STATE",
        "STATE",
        aliasPrefix + STATE_ALIAS,
        aliasPrefix + OBJECT_STATE_ALIAS
            + "." + "state_key" + " = "
            + aliasPrefix + STATE_ALIAS
            + "." + "state_key");
    // All joins are inner joins, so an object row is returned only if a config item exists for
    // this state's FSM and for this relationship name. The name is written into an N'...' Unicode
    // literal and compared as text.
    sql.addInnerJoin(aliasPrefix + OBJECT_STATE_ALIAS,
        "FSM_CONFIG_ITEM",
        aliasPrefix + FSM_CONFIG_ITEM_ALIAS,
        aliasPrefix + FSM_CONFIG_ITEM_ALIAS
            + "." + "fsm_config_item_key"
            + " = " + aliasPrefix + OBJECT_STATE_ALIAS
            + "." + "fsm_config_item_key"
            + " AND " + aliasPrefix + FSM_CONFIG_ITEM_ALIAS
            + "." + "fsm_key"
            + " = " + aliasPrefix + STATE_ALIAS
            + "." + "fsm_key"
            + " AND " + aliasPrefix + FSM_CONFIG_ITEM_ALIAS
            + "." + "fsm_relationship_name"
            + " = N'" + fsmRelationShip + "'");
    // MESSAGE_PACK is joined through the FSM alias, so FSM is also joined whenever the message
    // pack is requested, even if withFSMTable is false.
    if (joinFSMTable || joinMessagePackTable) {
      sql.addInnerJoin("OBJECT_STATE",
          "FSM",
          aliasPrefix + FSM_ALIAS,
          aliasPrefix + OBJECT_STATE_ALIAS
              + "." + "fsm_key"
              + " = "
              + aliasPrefix + FSM_ALIAS
              + "." + "fsm_key");
    }
    // This join needs the FSM alias from the block above, so it has to stay after it.
    if (joinMessagePackTable) {
      sql.addInnerJoin("FSM",
          "MESSAGE_PACK",
          aliasPrefix + MESSAGE_PACK_ALIAS,
          aliasPrefix + FSM_ALIAS
              + "." + "message_pack_key"
              + " = "
              + aliasPrefix + MESSAGE_PACK_ALIAS
              + "." + "message_pack_key");
    }
  }

  /**
   * SQL helper for extended table {@code AT_X_S88StatusGraph}
   * and the generic framework component {@code s88-framework-ifc}
   */
  public static class S88EquipmentStatusGraphStateSQLHelper extends
      com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper {

    /**
     * Constructor with all additional joins
     *
     * @see com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper
     */
    public S88EquipmentStatusGraphStateSQLHelper() {
      // The status graph helper joins FSM and MESSAGE_PACK by default.
      this(true, true);
    }

    /**
     * Constructor with optional additional joins
     *
     * @param withFSMTable         If the {@code FSM} table should be joined
     * @param withMessagePackTable If the {@code MESSAGE_PACK} table should be joined
     * @see com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper
     */
    public S88EquipmentStatusGraphStateSQLHelper(final boolean withFSMTable,
        final boolean withMessagePackTable) {
      // The state proxy column is "X_stateProxy_231" for all three helpers. Only the table and the
      // FSM relationship name differ.
      super("AT_X_S88StatusGraph",
          "X_stateProxy_231", "s88StatusGraphChangeControlStatus",
          withFSMTable, withMessagePackTable);
    }

  }

  /**
   * SQL helper for extended table {@code AT_X_S88EquipmentClass}
   * and the generic framework component {@code s88-framework-ifc}
   */
  public static class S88EquipmentClassStateSQLHelper extends
      com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper {

    /**
     * Constructor with all additional joins
     *
     * @see com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper
     */
    public S88EquipmentClassStateSQLHelper() {
      // The equipment class helper joins FSM and MESSAGE_PACK by default.
      this(true, true);
    }

    /**
     * Constructor with optional additional joins
     *
     * @param withFSMTable         If the {@code FSM} table should be joined
     * @param withMessagePackTable If the {@code MESSAGE_PACK} table should be joined
     * @see com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper
     */
    public S88EquipmentClassStateSQLHelper(final boolean withFSMTable,
        final boolean withMessagePackTable) {
      super("AT_X_S88EquipmentClass",
          "X_stateProxy_231", "s88EquipmentClassStatus",
          withFSMTable, withMessagePackTable);
    }

  }

  /**
   * SQL helper for extended table {@code AT_X_S88Equipment}
   * and the generic framework component {@code s88-framework-ifc}
   */
  public static class S88EquipmentEntityStateSQLHelper extends
      com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper {

    /**
     * Constructor with all additional joins
     *
     * @see com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper
     */
    public S88EquipmentEntityStateSQLHelper() {
      // The equipment entity helper joins FSM and MESSAGE_PACK by default.
      this(true, true);
    }

    /**
     * Constructor with optional additional joins
     *
     * @param withFSMTable         If the {@code FSM} table should be joined
     * @param withMessagePackTable If the {@code MESSAGE_PACK} table should be joined
     * @see com.talvaria.mes.services.s88.ifc.state.S88EquipmentStateSQLHelper
     */
    public S88EquipmentEntityStateSQLHelper(final boolean withFSMTable,
        final boolean withMessagePackTable) {
      super("AT_X_S88Equipment",
          "X_stateProxy_231", "s88EquipmentEntityStatus",
          withFSMTable, withMessagePackTable);
    }

  }

}
