/*
 * Finds the keys of process orders and workflows that may be archived (exported) or purged, by
 * building SQL text and running it against the active database through getFunctions(). Each public
 * method turns the cutoff time into a database date-time string, builds a statement with
 * createSelectStmtForArchiveOrder or createSelectStmtForPurgeOrder, runs it, and parses the first
 * column of each row as a Long. The statements join order items to their object state and state,
 * split orders from workflows by processing type, and filter by state keys taken from semantic
 * properties of the order FSMs. They also filter by time, export status and appended orders. The
 * FSM keys and state key lists are loaded once, on first use, through the nested FieldHolder
 * class. Subclasses can extend the queries through the protected getAdditional hooks, which add
 * nothing here.
 */
package com.talvaria.mes.services.archivepurge.impl.processing;

import static com.talvaria.mes.commons.base.ifc.services.PCContext.getFunctions;
import static com.talvaria.mes.commons.base.ifc.utility.StringConstants.LINE_BREAK;

import com.datasweep.compatibility.client.FlexibleStateModel;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.State;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.fsm.FSMHelper;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;
import com.talvaria.mes.services.archivepurge.ifc.processing.IArchivePurgeCollectingService;
import com.talvaria.mes.services.order.ifc.ArchivePurgeExportedStatus;
import com.talvaria.mes.services.s88.ifc.S88ProcessingType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class ArchivePurgeCollectingService implements IArchivePurgeCollectingService {

  /**
   * The %s takes a relationship name; getOrderFSMKeys passes "orderStatus", and String.format
   * inserts it as is.
   */
  private static final String SELECT_ORDER_FSM =
      "SELECT FSM_CONFIG_ITEM.fsm_key FROM FSM_CONFIG_ITEM WHERE FSM_CONFIG_ITEM.fsm_relationship_name='%s'";

  /**
   * Selects the keys of states in the listed FSMs whose semantic property list holds a property of
   * the given name; the first %s takes a comma-separated key list and the second takes the
   * property name.
   */
  private static final String SELECT_STATE_HAVING_A_SEMANTIC_PROPERTY =
      " select state_key " + " from SEM_PROP_LIST " + LINE_BREAK
          + "inner join STATE "
          + " on (STATE.sem_prop_list_key = SEM_PROP_LIST.sem_prop_list_key)  "
          + LINE_BREAK
          + " inner join SEMANTIC_PROPERTY"
          + " on (SEMANTIC_PROPERTY.sem_prop_key = SEM_PROP_LIST.sem_prop_key) "
          + LINE_BREAK
          + " where STATE.fsm_key in (%s) "
          + LINE_BREAK
          + " and sem_prop_name = '%s'";

  /**
   * Joins each order item's object state, limited to the order FSMs; the %s is filled with
   * FieldHolder.ORDER_FSM_KEYS by getInnerJoinObjectState.
   */
  private static final String INNER_JOIN_OBJECT_STATE =
      " inner join OBJECT_STATE ON "
          + "(OBJECT_STATE.object_key = PROCESS_ORDER_ITEM.order_item_key "
          + "AND OBJECT_STATE.fsm_key in (%s) "
          + " AND OBJECT_STATE.object_type = 112 ) "
          + LINE_BREAK;

  /**
   * Aliases the item's state row as poi_state, which CONDITION_STATE tests.
   */
  private static final String INNER_JOIN_STATE =
      " inner join STATE poi_state ON " + "(poi_state.state_key = OBJECT_STATE.state_key) "
          + LINE_BREAK;

  /**
   * getConditionState fills the %s with keys joined by ", ", so keys 5 and 7 give "
   * (poi_state.state_key in (5, 7)) ".
   */
  private static final String CONDITION_STATE = " (poi_state.state_key in (%s)) ";

  private static final String INNER_JOIN_POI = " inner join PROCESS_ORDER_ITEM on "
      + "(PROCESS_ORDER.order_key = PROCESS_ORDER_ITEM.order_key) " + LINE_BREAK;

  private static final String INNER_JOIN_POI_UDA =
      " inner join UDA_ProcessOrderItem on " + "(PROCESS_ORDER_ITEM.order_item_key = "
          + "UDA_ProcessOrderItem.object_key) " + LINE_BREAK;

  private static final String INNER_JOIN_PART =
      " inner join PART on " + "(PROCESS_ORDER_ITEM.part_number = PART.part_number) " + LINE_BREAK;

  /**
   * getBasicSelectPois uses this form for WORKFLOW queries and the != form below for ORDER
   * queries.
   */
  private static final String CONDITION_PROCESSING_TYPE_IS_WORKFLOW = "   " + "( "
      + "UDA_ProcessOrderItem.X_processingType_I = " + S88ProcessingType.WORKFLOW.longValue()
      + " ) " + LINE_BREAK;

  private static final String CONDITION_PROCESSING_TYPE_IS_NOT_WORKFLOW = "   " + "( "
      + "UDA_ProcessOrderItem.X_processingType_I != " + S88ProcessingType.WORKFLOW.longValue()
      + " ) " + LINE_BREAK;

  /**
   * The %s takes the value of the EXPORTED choice element.
   */
  private static final String CONDITION_EXPORTED =
      " (UDA_ProcessOrderItem.X_exportedStatus_I = %s) ";

  /**
   * The first %s is a column of UDA_ProcessOrderItem (only "last_modified_time_u" is passed) and
   * the second is the cutoff string; the bound is inclusive.
   */
  private static final String CONDITION_BEFORE =
      " (UDA_ProcessOrderItem.%s <= %s) " + LINE_BREAK;

  private static final String CONDITION_LAST_STATE_BEFORE =
      " (OBJECT_STATE.entry_time_u <= %s) ";

  private static final String CONDITION_PART = " PART.part_key = %s " + LINE_BREAK;

  /**
   * Joined only for workflows, because CONDITION_WORKFLOW_NOT_PRODUCTION_RELEVANT reads this
   * table.
   */
  private static final String INNER_JOIN_ORDER_CONTEXT =
      " inner join AT_X_OrderContext" + " on " + "(AT_X_OrderContext.X_order_112 = "
          + "PROCESS_ORDER_ITEM.order_item_key) " + LINE_BREAK;

  private static final String CONDITION_WORKFLOW_NOT_PRODUCTION_RELEVANT =
      " (AT_X_OrderContext.X_productionRelevant_Y != 1) ";

  /**
   * A left outer join keeps workflows that have no appended order; for them X_rtUnitProcedure_64
   * is null, which CONDITION_NO_APPENDED_ORDER tests. A workflow with several appended orders
   * repeats here, and the select distinct in getBasicSelectPois collapses such repeats.
   */
  private static final String OUTER_JOIN_APPENDED_ORDERS =
      " left outer join AT_X_OrderToRtUnitProcedure on "
          + "(AT_X_OrderToRtUnitProcedure.X_appendedOrder_112 = "
          + "PROCESS_ORDER_ITEM.order_item_key)" + LINE_BREAK;

  private static final String CONDITION_NO_APPENDED_ORDER =
      "(AT_X_OrderToRtUnitProcedure.X_rtUnitProcedure_64 is null)";

  /**
   * Used inside the subselect of getConditionStateAllAppendedOrdersPurgedForPurge, where a link
   * whose unit procedure row still exists counts as an appended order not yet purged.
   */
  private static final String CONDITION_APPENDED_ORDER_IS_NOT_PURGED =
      " (AT_X_RtUnitProcedure.atr_key is not null) ";

  /**
   * These joins form one chain used by the appended-order subselects: link row, unit procedure,
   * its parent procedure, control recipe, appended order item, its object state in the order FSMs,
   * and its state aliased appState.
   */
  private static final String INNER_JOIN_RT_UNIT_PROC =
      "     inner join AT_X_RtUnitProcedure on "
          + "(AT_X_RtUnitProcedure.atr_key = AT_X_OrderToRtUnitProcedure.X_rtUnitProcedure_64) "
          + LINE_BREAK;

  private static final String INNER_JOIN_RT_PROC =
      "     inner join AT_X_RtProcedure on "
          + "(AT_X_RtProcedure.atr_key = AT_X_RtUnitProcedure.X_parent_64) " +
          LINE_BREAK;

  private static final String INNER_JOIN_CONTROL_RECIPE =
      "     inner join CONTROL_RECIPE ON (" +
          "AT_X_RtProcedure.X_controlRecipe_113 = " +
          "CONTROL_RECIPE.control_recipe_key) " +
          LINE_BREAK;

  private static final String INNER_JOIN_APPENDED_POI =
      "     inner join PROCESS_ORDER_ITEM appendedPOI ON" +
          " (CONTROL_RECIPE.order_item_key=appendedPOI.order_item_key) " + LINE_BREAK;

  private static final String INNER_JOIN_APPENDED_OBJ_STATE =
      "     inner join OBJECT_STATE appObjState on " +
          "(appendedPOI.order_item_key = appObjState.object_key " +
          " and appObjState.fsm_key in (%s) and appObjState.object_type = 112) " +
          LINE_BREAK;

  private static final String INNER_JOIN_STATE_SUBSELECT =
      "     inner join STATE appState on " +
          "(appState.state_key = appObjState.state_key)  " + LINE_BREAK;

  /**
   * Used only by the logical terminal subselect, which selects from SEM_PROP_LIST.
   */
  private static final String INNER_JOIN_SEMANTIC_PROPERTY =
      "     inner join SEMANTIC_PROPERTY on " +
          "(SEMANTIC_PROPERTY.sem_prop_key = SEM_PROP_LIST.sem_prop_key) " +
          LINE_BREAK;

  /**
   * Matches appended order states that are the current_state_key of some TRANSITION_INSTANCE row;
   * getConditionAppendedOrderIsInTerminalState negates this, so a state with no such row counts as
   * terminal.
   */
  private static final String INNER_JOIN_TRANSITION_INSTANCE =
      "     inner join TRANSITION_INSTANCE on " +
          "(appState.state_key = TRANSITION_INSTANCE.current_state_key) " +
          LINE_BREAK;

  /**
   * The same column text is passed to getBasicSelectPois as the second select column, so the order
   * by column is part of the distinct select list.
   */
  private static final String ORDER_BY_COL_ARCHIVE = " OBJECT_STATE.entry_time_u ";

  private static final String ORDER_BY_COL_PURGE = " UDA_ProcessOrderItem.last_modified_time_u ";

  /**
   * Joins the keys of the FSMs related by "orderStatus" with ", " for use in SQL in-lists; keys 11
   * and 12 give "11, 12".
   */
  private static String getOrderFSMKeys() {
    String selectStmt = String.format(SELECT_ORDER_FSM, "orderStatus");
    List<String[]> allRows = getFunctions().getArrayDataFromActive(selectStmt);

    List<String> result = new ArrayList<>();
    for (String[] row : allRows) {
      result.add(row[0]);
    }

    return StringUtils.join(result, ", ");
  }

  /**
   * Returns the order FSM names in row order; getStatesAllowedExport loads each model by its name.
   */
  private static List<String> getFSMNames() {
    String selectStmt =
        String.format("select fsm_name from FSM " + "where fsm_key in (%s)",
            FieldHolder.ORDER_FSM_KEYS);
    List<String[]> allRows = getFunctions().getArrayDataFromActive(selectStmt);

    List<String> result = new ArrayList<>();
    for (String[] row : allRows) {
      result.add(row[0]);
    }
    return result;
  }

  /**
   * Returns the keys as Longs; a non-numeric first column would throw NumberFormatException.
   */
  private static List<Long> getStateKeys(final String semPropName) {
    String selectStmt = String
        .format(SELECT_STATE_HAVING_A_SEMANTIC_PROPERTY, FieldHolder.ORDER_FSM_KEYS, semPropName);
    List<String[]> allRows = getFunctions().getArrayDataFromActive(selectStmt);

    List<Long> result = new ArrayList<>();
    for (String[] row : allRows) {
      result.add(Long.valueOf(row[0]));
    }

    return result;
  }

  /**
   * Loads each order FSM model and collects its states that carry "archivePurge.allow.Export",
   * because initStateKeys needs each state's property value and not only its key.
   */
  private static List<State> getStatesAllowedExport() {
    List<State> result = new ArrayList<>();
    for (String fsmName : getFSMNames()) {
      FlexibleStateModel fsm = getFunctions().getFlexibleStateModelByName(fsmName);
      result.addAll(FSMHelper.getStatesWithSemanticProperty(fsm,
          "archivePurge.allow.Export"));
    }

    return result;
  }

  /**
   * Keeps a state if its "archivePurge.allow.Export" value is empty or lists either sub type. For
   * a value " A , B" and allowedSubType "B", getAllowedSubTypes gives {"A", "B"}, so the state's
   * key is added. The cast requires the property value to be a String or null.
   */
  private static List<Long> initStateKeys(final String allowedSubType,
      final String allowedSubType2) {
    List<Long> result = new ArrayList<>();
    for (State s : FieldHolder.STATES_ALLOWED_EXPORT) {
      String value = (String) FSMSemanticPropertyHelper.getSemanticPropertyValue(s,
          "archivePurge.allow.Export");

      if (StringUtils.isEmpty(value)) {
        // no sub types configured: the state is allowed for all sub types
        result.add(Long.valueOf(s.getKey()));
        continue;
      }

      final String[] allKeys = getAllowedSubTypes(value);
      // allowedSubType2 is only checked when it is not null; the callers in FieldHolder pass null.
      if (ArrayUtils.contains(allKeys, allowedSubType) || ((allowedSubType2 != null) &&
          ArrayUtils.contains(allKeys, allowedSubType2))) {
        result.add(Long.valueOf(s.getKey()));
      }
    }

    return result;
  }

  /**
   * Splits on the whole "," separator and trims each part in place, so "A , B" becomes {"A", "B"}.
   */
  private static String[] getAllowedSubTypes(final String str) {
    String[] allKeys = StringUtilsEx.splitByWholeSeparator(str, ",");
    for (int currItem = 0; currItem < allKeys.length; ++currItem) {
      allKeys[currItem] = allKeys[currItem].trim();
    }
    return allKeys;
  }

  private static String getInnerJoinObjectState() {
    return String.format(INNER_JOIN_OBJECT_STATE, FieldHolder.ORDER_FSM_KEYS);
  }

  private static String getConditionState(final List<Long> states) {
    return String.format(CONDITION_STATE, StringUtils.join(states, ", "));
  }

  private static String getConditionStatePurgeWithoutExport() {
    return getConditionState(FieldHolder.ORDER_STATE_KEYS_PURGEWITHOUTEXPORT);
  }

  private static String getConditionStateAllowedExportOrder() {
    return getConditionState(FieldHolder.ORDER_STATE_KEYS_ALLOW_EXPORT_ORDER);
  }

  private static String getConditionStateAllowedExportWorkflow() {
    return getConditionState(FieldHolder.ORDER_STATE_KEYS_ALLOW_EXPORT_WORKFLOW);
  }

  /**
   * Purge uses the same state keys as export; the purge conditions also require the exported
   * status.
   */
  private static String getConditionStateAllowedPurgeOrder() {
    return getConditionStateAllowedExportOrder();
  }

  private static String getConditionStateAllowedPurgeWorkflow() {
    return getConditionStateAllowedExportWorkflow();
  }

  private static String getConditionExported() {
    return String.format(CONDITION_EXPORTED,
        ArchivePurgeExportedStatus.EXPORTED.getChoiceElement().getValue());
  }

  /**
   * The item's last_modified_time_u serves as the export time in this comparison.
   */
  private static String getConditionExportedBefore(final String toTimeDbString) {
    return String.format(CONDITION_BEFORE, "last_modified_time_u", toTimeDbString);
  }

  private static String getConditionLastStateBefore(final String toTimeDbString) {
    return String.format(CONDITION_LAST_STATE_BEFORE, toTimeDbString);
  }

  /**
   * For orders, archive needs a state allowing export for the BATCH sub type that was entered on
   * or before the cutoff.
   */
  private String getArchiveStateAndTimeConditionOfOrders(final String toTimeDbString) {
    return " (" + getConditionStateAllowedExportOrder() + " and " + getConditionLastStateBefore(
        toTimeDbString) + ") " + LINE_BREAK;
  }

  /**
   * The time condition is wrapped in parentheses and joined with "and", so the appended-order rule
   * applies on top of it.
   */
  private String getArchiveStateAndTimeConditionOfWorkflows(final String toTimeDbString) {
    return " ( (" + getConditionStateAllowedExportWorkflow() + " and "
        + getConditionLastStateBefore(toTimeDbString) + ") " +
        ") " + LINE_BREAK + " and " + getConditionsAllAppendedOrdersInTerminalStateOfWorkflowForArchive();
  }

  /**
   * For orders, purge needs either a purge-without-export state entered by the cutoff, or an
   * export-allowed state with exported status and a last modification by the cutoff; the two
   * branches are wrapped in one pair of parentheses so the "or" stays inside.
   */
  private String getPurgeStateAndTimeConditionOfOrders(final String toTimeDbString) {
    return " ( (" + getConditionStatePurgeWithoutExport() + " and "
        + getConditionLastStateBefore(toTimeDbString) + ")" + LINE_BREAK + " or " + "(" +
        getConditionStateAllowedPurgeOrder() + " and " + getConditionExported() + " and "
        + getConditionExportedBefore(toTimeDbString) + ") )" + LINE_BREAK;
  }

  /**
   * Part of the WHERE condition for workflows to purge: the workflow is in a state allowing purge
   * without export reached before the given time, or in a state allowing purge and it is either not
   * production relevant or was exported before the given time. In addition all appended orders
   * must be purged.
   */
  private String getPurgeStateAndTimeConditionOfWorkflows(final String toTimeDbString) {
    // The whole "or" sits inside the outer parentheses, so the trailing appended-order condition
    // applies to both branches.
    return " ( (" + getConditionStatePurgeWithoutExport() + " and "
        + getConditionLastStateBefore(toTimeDbString) + ")" + LINE_BREAK + " or " + "("
        + getConditionStateAllowedPurgeWorkflow() + " and (" + CONDITION_WORKFLOW_NOT_PRODUCTION_RELEVANT
        + LINE_BREAK + " or (" + getConditionExported() + " and "
        + getConditionExportedBefore(toTimeDbString) + ")) " + ") )" +
        LINE_BREAK + " and " + getConditionsForAllAppendedOrdersArePurgedOfWorkflowForPurge();
  }

  /**
   * Long.valueOf boxes the key for %s, which prints it as plain decimal digits.
   */
  private static String getConditionPart(final long keyPart) {
    return String.format(CONDITION_PART, Long.valueOf(keyPart));
  }

  /**
   * A workflow qualifies for archive if it has no appended order or all of them are purged. It
   * also qualifies if no appended order is in a state used as current state of a transition, or if
   * every appended order not yet purged is in a logically terminal state.
   */
  private String getConditionsAllAppendedOrdersInTerminalStateOfWorkflowForArchive() {
    // no appended order or all of them are purged
    return "( " + CONDITION_NO_APPENDED_ORDER + " or " +
        getConditionStateAllAppendedOrdersPurgedForPurge() + " or " +
        LINE_BREAK + getConditionAppendedOrderIsInTerminalState() + " or " +
        getConditionAppendedOrderIsInLogicalTerminalState() + " )";
  }

  /**
   * Uses a subselect, so the base query needs no join of AT_X_RtUnitProcedure.
   */
  private String getConditionsForAllAppendedOrdersArePurgedOfWorkflowForPurge() {
    // Unlike archive, purge does not accept appended orders in terminal states, only none or all
    // purged. CONDITION_NO_APPENDED_ORDER relies on OUTER_JOIN_APPENDED_ORDERS, which only
    // workflow queries add.
    return "( " + CONDITION_NO_APPENDED_ORDER + " or " + LINE_BREAK +
        getConditionStateAllAppendedOrdersPurgedForPurge() + " )" + LINE_BREAK;
  }

  private String getConditionAppendedOrderIsInTerminalState() {
    // A correlated subselect on the outer PROCESS_ORDER_ITEM; it is true when none of this
    // workflow's appended orders is in a state used as the current state of a transition instance,
    // and it is also true when no link rows exist.
    return " not exists (select 1 from AT_X_OrderToRtUnitProcedure " + LINE_BREAK +
        INNER_JOIN_RT_UNIT_PROC +
        INNER_JOIN_RT_PROC +
        INNER_JOIN_CONTROL_RECIPE +
        INNER_JOIN_APPENDED_POI +
        String.format(INNER_JOIN_APPENDED_OBJ_STATE, FieldHolder.ORDER_FSM_KEYS) +
        INNER_JOIN_STATE_SUBSELECT +
        INNER_JOIN_TRANSITION_INSTANCE +
        "  where (AT_X_OrderToRtUnitProcedure.X_appendedOrder_112 = " +
        "PROCESS_ORDER_ITEM.order_item_key) " + LINE_BREAK + ")";
  }

  /**
   * True when the state of every appended order not yet purged has the semantic property
   * "archivePurge.status.logicallyTerminal".
   */
  private String getConditionAppendedOrderIsInLogicalTerminalState() {
    // Double negation: no appended order of the outer item may have a state whose property list
    // lacks "archivePurge.status.logicallyTerminal"; an appended order that no longer joins
    // through the chain is not counted.
    return "  not exists (select 1 from AT_X_OrderToRtUnitProcedure " + LINE_BREAK +
        INNER_JOIN_RT_UNIT_PROC +
        INNER_JOIN_RT_PROC +
        INNER_JOIN_CONTROL_RECIPE +
        INNER_JOIN_APPENDED_POI +
        String.format(INNER_JOIN_APPENDED_OBJ_STATE, FieldHolder.ORDER_FSM_KEYS) +
        INNER_JOIN_STATE_SUBSELECT +
        "  where (AT_X_OrderToRtUnitProcedure.X_appendedOrder_112 = " +
        "PROCESS_ORDER_ITEM.order_item_key) " + LINE_BREAK +
        " and not exists (select 1 from SEM_PROP_LIST " + LINE_BREAK +
        INNER_JOIN_SEMANTIC_PROPERTY +
        "  where (appState.sem_prop_list_key = SEM_PROP_LIST.sem_prop_list_key) " + LINE_BREAK +
        " and (SEMANTIC_PROPERTY.sem_prop_name = " +
        "'archivePurge.status.logicallyTerminal') " + LINE_BREAK +
        " ) ) ";
  }

  /**
   * A correlated subselect: it is true when no link row of the outer item still joins an existing
   * unit procedure row, and it is also true when there are no link rows.
   */
  private String getConditionStateAllAppendedOrdersPurgedForPurge() {
    return
      " not exists (select 1 from AT_X_OrderToRtUnitProcedure " + LINE_BREAK +
        INNER_JOIN_RT_UNIT_PROC +
        "  where (AT_X_OrderToRtUnitProcedure.X_appendedOrder_112 = " +
        "PROCESS_ORDER_ITEM.order_item_key) " + LINE_BREAK + "        and " +
        CONDITION_APPENDED_ORDER_IS_NOT_PURGED +
        " ) " + LINE_BREAK;
  }

  /**
   * Selects PROCESS_ORDER.order_key, not the item key, together with the sort column. Workflows
   * add the order context and appended-order joins, and orders add the PART join that
   * getConditionPart needs. The statement ends with "where" and a processing type condition, so
   * callers append " and ..." terms.
   */
  private String getBasicSelectPois(
      final OrderType orderType,
      final String orderByColumn) {
    String stmt = ("select distinct PROCESS_ORDER.order_key, " + orderByColumn + LINE_BREAK)
        + "from PROCESS_ORDER " + LINE_BREAK + INNER_JOIN_POI + INNER_JOIN_POI_UDA +
        getInnerJoinObjectState()
        + INNER_JOIN_STATE;
    if (OrderType.WORKFLOW.equals(orderType)) {
      stmt += INNER_JOIN_ORDER_CONTEXT;
      stmt += OUTER_JOIN_APPENDED_ORDERS;
    } else {
      stmt += INNER_JOIN_PART;
    }

    // The hook goes before " where " so that an override's joins can be used by the additional
    // conditions; an override must supply whole join clauses with spacing of its own.
    stmt += getAdditionalJoins(orderType);

    stmt += " where ";

    // Any type other than ORDER selects the workflow condition.
    stmt += OrderType.ORDER.equals(orderType) ?
        CONDITION_PROCESSING_TYPE_IS_NOT_WORKFLOW :
        CONDITION_PROCESSING_TYPE_IS_WORKFLOW;

    return stmt;
  }

  /**
   * @return additional joins for select POIs
   */
  protected String getAdditionalJoins(final OrderType orderType) {
    // The default adds no joins.
    return "";
  }

  private String createSelectStmtForArchiveOrder(
      final String toTimeDbString,
      final Part aPart,
      final OrderType orderType) {
    // The sort column matches ORDER_BY_COL_ARCHIVE.
    String stmt = getBasicSelectPois(orderType, " OBJECT_STATE.entry_time_u ");

    if (OrderType.ORDER.equals(orderType)) {
      stmt = stmt +
          " and " + getArchiveStateAndTimeConditionOfOrders(toTimeDbString);
    } else {
      stmt = stmt +
          " and " + getArchiveStateAndTimeConditionOfWorkflows(toTimeDbString);
    }

    // Only order queries join PART, so callers pass null for WORKFLOW; a null part means all
    // parts.
    if (aPart != null) {
      stmt = stmt + " and " + getConditionPart(aPart.getKey());
    }

    // The hook's text is appended straight after the other conditions, so an override must begin
    // with " and ".
    stmt += getAdditionalConditionsForArchive(toTimeDbString, aPart, orderType);

    // Ascending order returns the earliest state entries first.
    return stmt + " order by " + ORDER_BY_COL_ARCHIVE + " asc";
  }

  /**
   * 
   * @return get additional conditions for archive order
   */
  protected String getAdditionalConditionsForArchive(
      final String toTimeDbString,
      final Part aPart,
      final OrderType orderType) {
    // The default adds no conditions.
    return "";
  }

  private String createSelectStmtForPurgeOrder(
      final String toTimeDbString,
      final Part aPart,
      final OrderType orderType) {
    // The sort column matches ORDER_BY_COL_PURGE.
    String stmt = getBasicSelectPois(orderType, " UDA_ProcessOrderItem.last_modified_time_u ");

    if (OrderType.ORDER.equals(orderType)) {
      stmt = stmt +
          " and " + getPurgeStateAndTimeConditionOfOrders(toTimeDbString);
    } else {
      stmt = stmt +
          " and " + getPurgeStateAndTimeConditionOfWorkflows(toTimeDbString);
    }

    if (aPart != null) {
      stmt = stmt + " and " + getConditionPart(aPart.getKey());
    }

    stmt += getAdditionalConditionsForPurge(toTimeDbString, aPart, orderType);

    return stmt + " order by " + ORDER_BY_COL_PURGE + " asc";
  }

  /**
   * 
   * @return get additional conditions for purge order
   */
  protected String getAdditionalConditionsForPurge(
      final String toTimeDbString,
      final Part aPart,
      final OrderType orderType) {
    // The default adds no conditions.
    return "";
  }

  @Override
  public List<Long> getOrderKeysForArchive(final Part product, final Time toTime) {
    // A null product selects orders of every part.
    return getKeysOfOrdersToHandle(createSelectStmtForArchiveOrder(createToTimeDbString(toTime),
        product, OrderType.ORDER));
  }

  private String createToTimeDbString(final Time toTime) {
    // The cutoff is converted to universal time before it is formatted; toTime must not be null.
    return TimeUtility.timeStamp2DbDateTimeString(toTime.toUniversalTime());
  }

  private List<Long> getKeysOfOrdersToHandle(final String selectStmt) {
    final List<String[]> allRows = getFunctions().getArrayDataFromActive(selectStmt);
    return getKeys(allRows);
  }

  /**
   * Only the first column (the order key) is read, and the query's ascending order is kept; the
   * sort column is ignored.
   */
  private List<Long> getKeys(final List<String[]> allRows) {
    List<Long> result = new ArrayList<>();
    for (String[] row : allRows) {
      result.add(Long.valueOf(row[0]));
    }

    return result;
  }

  @Override
  public List<Long> getWorkflowKeysForArchive(final Time toTime) {
    // Workflow queries take no part filter.
    return getKeysOfOrdersToHandle(createSelectStmtForArchiveOrder(createToTimeDbString(toTime),
        null, OrderType.WORKFLOW));
  }

  @Override
  public List<Long> getOrderKeysForPurge(final Part product, final Time toTime) {
    return getKeysOfOrdersToHandle(createSelectStmtForPurgeOrder(createToTimeDbString(toTime),
        product, OrderType.ORDER));
  }

  @Override
  public List<Long> getWorkflowKeysForPurge(final Time toTime) {
    return getKeysOfOrdersToHandle(createSelectStmtForPurgeOrder(createToTimeDbString(toTime), null,
        OrderType.WORKFLOW));
  }

  /**
   * The static fields run their queries when this class is first used and stay cached afterwards,
   * so later configuration changes are not seen. Their order matters: ORDER_FSM_KEYS must come
   * first because getStateKeys and getFSMNames read it, and STATES_ALLOWED_EXPORT must come before
   * the two initStateKeys lists that iterate over it.
   */
  private static class FieldHolder {

    public static final String ORDER_FSM_KEYS = getOrderFSMKeys();

    public static final List<Long> ORDER_STATE_KEYS_PURGEWITHOUTEXPORT =
        getStateKeys("archivePurge.allow.PurgeWithoutExport");

    private static final List<State> STATES_ALLOWED_EXPORT = getStatesAllowedExport();

    /**
     * No second sub type is passed, so only the BATCH meaning or an empty value selects a state.
     */
    public static final List<Long> ORDER_STATE_KEYS_ALLOW_EXPORT_ORDER =
        initStateKeys(S88ProcessingType.BATCH.getChoiceElement().getMeaning(), null);

    public static final List<Long> ORDER_STATE_KEYS_ALLOW_EXPORT_WORKFLOW =
        initStateKeys(S88ProcessingType.WORKFLOW.getChoiceElement().getMeaning(), null);

  }

  /**
   * Picks the joins, processing type condition and state conditions while a statement is built.
   */
  private enum OrderType {
    ORDER, WORKFLOW
  }
}
