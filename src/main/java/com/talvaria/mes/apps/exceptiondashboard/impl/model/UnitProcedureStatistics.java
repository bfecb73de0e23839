/*
 * Counts exception records attached to runtime unit procedures, their operations, phases and
 * operation runtime templates, split into open, in investigation and closed, quality and
 * performance, plus a bookmark flag; for order-related unit procedures it also counts the
 * exceptions of workflow orders appended to them. A static initializer builds eight reusable SQL
 * statements from the Tables enum: four reach the exceptions of a unit procedure's own objects and
 * four reach those of appended orders. All eight return one column layout whose positions are kept
 * in static fields. The lookups fill the rtup key placeholder with "=" for one unit procedure or
 * "in" for a batch, and pass each grouped row to updateStatistics, which adds its count to the
 * matching instance. A second entry point reuses the statements with an extra caller condition to
 * return only the unit procedures that have matching rows.
 */
package com.talvaria.mes.apps.exceptiondashboard.impl.model;

import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IProcessOrderItemModel;
import com.talvaria.mes.apps.exceptiondashboard.ifc.view.controls.IUnitProcedureStatistics;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.ITableDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.ArraySet;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class mainly for aggregating the information about unit procedure related exceptions (open, in review and closed quality and performance issues as well as bookmarks).
 * This class also provides other statistical summaries like {@link #hasNotClosedQualityExceptions()}.
 */
public final class UnitProcedureStatistics implements IUnitProcedureStatistics {

    /** The logger */
    private static final Log LOGGER = LogFactory.getLog(UnitProcedureStatistics.class);

    /**
     * Counters for quality-relevant exceptions (risk class empty or other than none); they start
     * at zero and only grow as updateStatistics adds row counts.
     */
    private long openQuality;
    private long investigationQuality;
    private long closedQuality;
    /**
     * Counters for exceptions whose risk class is none; the public getters add them to the quality
     * counters of the same status.
     */
    private long openPerformance;
    private long investigationPerformance;
    private long closedPerformance;
    /**
     * True once any grouped row had a bookmark value above zero; updateStatistics ORs into it, so
     * it never returns to false.
     */
    private boolean bookmark;
    /**
     * Identity of this instance: equals and hashCode delegate to it, and the single-rtup lookup
     * uses its key as the query parameter.
     */
    private final RtUnitProcedureModel rtUnitProcedure;

    /**
     * Table descriptors with the aliases used in every hand-written join and where fragment below,
     * so renaming an alias here changes all generated SQL consistently.
     */
    enum Tables {

        POI("PROCESS_ORDER_ITEM", "poi"),
        CR("CONTROL_RECIPE", "cr"),
        OS("ORDER_STEP", "os"),
        RTUP("AT_X_RtUnitProcedure", "rtup"),
        OPRTTPL("AT_X_OperationRtTemplate", "opRtTpl"),
        RTOP("AT_X_RtOperation", "rtop"),
        RTPHASE("AT_X_RtPhase", "rtphase"),
        WFORDER2RTUP("AT_X_OrderToRtUnitProcedure", "wforder2rtup"),
        EOR("AT_X_ExceptionObjectRelation", "eor"),
        EXC("AT_X_ExceptionRecord", "exc");

        /**
         * Built once per constant in the constructor; every statement holding this descriptor
         * shares the same instance.
         */
        private transient ITableDescriptor tableDescriptor;

        Tables(final String table, final String alias) {

            tableDescriptor = SqlStatementFactory.createTableDescriptor(table, alias);
        }

        protected ITableDescriptor getTableDescriptor() {
            return this.tableDescriptor;
        }

        protected String getAliasOrTableName() {
            return this.tableDescriptor.getAliasOrTableName();
        }

        /**
         * Gives the name used in the exception relation context, e.g. "AT_X_RtPhase" becomes
         * "X_RtPhase"; a table without the AT_ prefix, such as PROCESS_ORDER_ITEM, throws, so
         * addJoinException must only receive AT tables.
         */
        public String getATDefinitionName() {
            final String tableName = getTableDescriptor().getTableName();
            if (tableName.startsWith("AT_"))
                return tableName.replaceFirst("AT_", "");
            else
                throw new MESRuntimeException("Table " + tableName + " is not an AT table.");
        }
    }

    /**
     * FROM lists: each statement's list starts with the rtup table, while the exception relation
     * and exception tables are added later as left outer joins rather than listed here.
     */
    private static final ITableDescriptor[] TABLES_COMMON_RTUP = { Tables.RTUP.getTableDescriptor()};

    private final static ITableDescriptor[] TABLES_COMMON_RTUP2POI = {
            Tables.POI.getTableDescriptor(), Tables.CR.getTableDescriptor(), Tables.OS.getTableDescriptor()};
    /**
     * The order-to-order-step chain plus the mapping table that links a unit procedure to the
     * orders appended to it.
     */
    private final static ITableDescriptor[] TABLES_COMMON_FORAPPENDEDWORKFLOWORDERS = addAll(
            TABLES_COMMON_RTUP2POI,
            Tables.WFORDER2RTUP.getTableDescriptor());

    /**
     * E.g. this evaluates to [rtup, rtop, rtphase]; the appended-order variant below adds [poi,
     * cr, os, wforder2rtup] after it.
     */
    private final static ITableDescriptor[] TABLES_FORRTPHASES = addAll(
            TABLES_COMMON_RTUP,
            Tables.RTOP.getTableDescriptor(), Tables.RTPHASE.getTableDescriptor());
    private final static ITableDescriptor[] TABLES_FORRTOPERATIONS = addAll(
            TABLES_COMMON_RTUP,
            Tables.RTOP.getTableDescriptor());
    private final static ITableDescriptor[] TABLES_FOROPERATIONRTTEMPLATES = addAll(
            TABLES_COMMON_RTUP,
            Tables.OPRTTPL.getTableDescriptor());
    private final static ITableDescriptor[] TABLES_FORRTUNITPROCEDURES = addAll(
            TABLES_COMMON_RTUP);

    /**
     * The second argument is passed as the varargs array itself, so its elements are appended one
     * by one.
     */
    private final static ITableDescriptor[] TABLES_FORAPPENDEDWORKFLOWORDERRTPHASES = addAll(
            TABLES_FORRTPHASES,
            TABLES_COMMON_FORAPPENDEDWORKFLOWORDERS);
    private final static ITableDescriptor[] TABLES_FORAPPENDEDWORKFLOWORDERRTOPERATIONS = addAll(
            TABLES_FORRTOPERATIONS,
            TABLES_COMMON_FORAPPENDEDWORKFLOWORDERS);
    private final static ITableDescriptor[] TABLES_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES = addAll(
            TABLES_FOROPERATIONRTTEMPLATES,
            TABLES_COMMON_FORAPPENDEDWORKFLOWORDERS);
    private final static ITableDescriptor[] TABLES_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES = addAll(
            TABLES_FORRTUNITPROCEDURES,
            TABLES_COMMON_FORAPPENDEDWORKFLOWORDERS);

    /**
     * Statements shared by every call and every thread; they are fully configured in the static
     * block below and must not be changed later.
     */
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FORRTPHASES = SqlStatementFactory
            .createSqlStatement(TABLES_FORRTPHASES, "Get exception data (for runtime phases)");
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS = SqlStatementFactory
            .createSqlStatement(TABLES_FORRTOPERATIONS, "Get exception data (for runtime operations)");
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES = SqlStatementFactory
            .createSqlStatement(TABLES_FOROPERATIONRTTEMPLATES, "Get exception data (for operation runtime templates)");
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES = SqlStatementFactory
            .createSqlStatement(TABLES_FORRTUNITPROCEDURES, "Get exception data (for runtime unit procedures)");

    /**
     * The appended-order variants report the mapping table's unit procedure key, so their counts
     * are credited to the unit procedure the order is appended to, not to the appended order's own
     * unit procedures.
     */
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES = SqlStatementFactory
            .createSqlStatement(TABLES_FORAPPENDEDWORKFLOWORDERRTPHASES,
                    "Get exception data (for appended workflow order runtime phases)");
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS = SqlStatementFactory
            .createSqlStatement(TABLES_FORAPPENDEDWORKFLOWORDERRTOPERATIONS,
                    "Get exception data (for appended workflow order runtime operations)");
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES = SqlStatementFactory
            .createSqlStatement(TABLES_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES,
                    "Get exception data (for appended workflow order operation runtime templates)");
    private final static ISqlStatement EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES = SqlStatementFactory
            .createSqlStatement(TABLES_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES,
                    "Get exception data (for appended workflow order runtime unit procedures)");

    static {

        // Step order matters: columns must be added first, because the group by and order by steps
        // read the column positions these calls store in static fields.
        addColumns(EXCEPTION_DATA_STATEMENT_FORRTPHASES);
        addColumns(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS);
        addColumns(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES);
        addColumns(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES);

        // These put the mapping table's key in the first column instead of rtup.atr_key; the four
        // common columns follow, so all eight statements share one layout.
        addColumnsForAppendedWorkflowOrders(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES);
        addColumnsForAppendedWorkflowOrders(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS);
        addColumnsForAppendedWorkflowOrders(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES);
        addColumnsForAppendedWorkflowOrders(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES);

        // Each statement joins the exception tables to the deepest object it reports on: phases,
        // operations, templates or the unit procedure itself.
        addJoinException(EXCEPTION_DATA_STATEMENT_FORRTPHASES, Tables.RTPHASE);
        addJoinException(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS, Tables.RTOP);
        addJoinException(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES, Tables.OPRTTPL);
        addJoinException(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES, Tables.RTUP);

        addJoinException(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES, Tables.RTPHASE);
        addJoinException(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS, Tables.RTOP);
        addJoinException(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES, Tables.OPRTTPL);
        addJoinException(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES, Tables.RTUP);

        // Every where setup ends with a "%s %s" placeholder on the unit procedure key, which
        // execute fills with an operator and value.
        addWhereForRtPhases(EXCEPTION_DATA_STATEMENT_FORRTPHASES);
        addWhereForRtOperations(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS);
        addWhereForOperationRtTemplates(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES);
        addWhereForRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES);
        addWhereForAppendedWorkflowOrderRtPhases(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES);
        addWhereForAppendedWorkflowOrderRtOperations(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS);
        addWhereForAppendedWorkflowOrderOperationRtTemplates(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES);
        addWhereForAppendedWorkflowOrderRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES);

        // Grouping by key, status, bookmark and risk class makes each row one status/bookmark/risk
        // class combination for one requested unit procedure, with its count.
        addGroupBy(EXCEPTION_DATA_STATEMENT_FORRTPHASES);
        addGroupBy(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS);
        addGroupBy(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES);
        addGroupBy(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES);
        addGroupBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES);
        addGroupBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS);
        addGroupBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES);
        addGroupBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES);

        addOrderBy(EXCEPTION_DATA_STATEMENT_FORRTPHASES);
        addOrderBy(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS);
        addOrderBy(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES);
        addOrderBy(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES);
        addOrderBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES);
        addOrderBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS);
        addOrderBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES);
        addOrderBy(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES);
    }

    /**
     * Returns a new array holding firstList followed by every extra descriptor in order; the input
     * arrays are left unchanged.
     */
    private static ITableDescriptor[] addAll(final ITableDescriptor[] firstList, final ITableDescriptor... arrayList) {

        ITableDescriptor[] table = firstList;

        for (int i = 0; i < arrayList.length; i++) {
            table = ArrayUtils.addAll(table, arrayList[i]);
        }
        return table;
    }

    /**
     * Overwrites the shared column positions each time it runs; reading them for every statement
     * is correct only because each statement adds its columns in the same order.
     */
    private static void addColumns(final ISqlStatement sqlStatement) {

        rtUpKeyColumn = sqlStatement.addColumn("atr_key", Tables.RTUP.getAliasOrTableName());
        addCommonColumns(sqlStatement);
    }

    private static void addColumnsForAppendedWorkflowOrders(final ISqlStatement sqlStatement) {

        // For appended orders the reported key is the mapping table's unit procedure, i.e. the one
        // the order was appended to.
        rtUpKeyColumn = sqlStatement.addColumn("X_rtUnitProcedure_64", Tables.WFORDER2RTUP.getAliasOrTableName());
        addCommonColumns(sqlStatement);
    }

    private static void addCommonColumns(final ISqlStatement sqlStatement) {

        // count of the status column, so a group from the left outer join with no exception counts
        // 0 while its status is null.
        excCountColumn = sqlStatement.addColumn("X_status_I", Tables.EXC.getAliasOrTableName(), "count");
        excStatusColumn = sqlStatement.addColumn("X_status_I", Tables.EXC.getAliasOrTableName());
        excBookmarkColumn = sqlStatement.addColumn("X_bookmark_Y", Tables.EXC.getAliasOrTableName());
        excRiskClassColumn = sqlStatement.addColumn("X_riskClass_I", Tables.EXC.getAliasOrTableName());
    }

    /**
     * Two left outer joins: first relation rows whose context key is the table's atr_key and whose
     * context name is "ATRow#" plus the AT definition name, e.g. "ATRow#X_RtPhase"; then the
     * exception record each relation points to. Outer joins keep objects without exceptions,
     * yielding rows with null exception columns.
     */
    private static void addJoinException(final ISqlStatement sqlStatement, Tables tableWithAttachedException) {

        sqlStatement.addLeftOuterJoin(tableWithAttachedException.getTableDescriptor(), Tables.EOR.getTableDescriptor(),
                Tables.EOR.getAliasOrTableName() + "." + "X_ctxKey_I" + "=" + tableWithAttachedException.getAliasOrTableName() + "."
                        + "atr_key" + " AND " + Tables.EOR.getAliasOrTableName() + "." + "X_ctxName_S" + "='ATRow#"
                        + tableWithAttachedException.getATDefinitionName() + "'");
        sqlStatement.addLeftOuterJoin(tableWithAttachedException.getTableDescriptor(), Tables.EXC.getTableDescriptor(),
                SqlStatementFactory.createColumnDescriptor("X_exceptionRecord_64", Tables.EOR.getAliasOrTableName()),
                SqlStatementFactory.createColumnDescriptor("atr_key", Tables.EXC.getAliasOrTableName()));
    }

    /**
     * Each where builder pairs a chain from the unit procedure down to the counted object with a
     * filter on either the unit procedure key or the appended-order mapping key.
     */
    private static void addWhereForRtPhases(final ISqlStatement sqlStatement) {

        addCommonWhereForRtPhases(sqlStatement);
        addCommonWhereForRtUP(sqlStatement);
    }

    private static void addWhereForRtOperations(final ISqlStatement sqlStatement) {

        addCommonWhereForRtOperations(sqlStatement);
        addCommonWhereForRtUP(sqlStatement);
    }

    private static void addWhereForOperationRtTemplates(ISqlStatement sqlStatement) {
        addCommonWhereForOperationRtTemplates(sqlStatement);
        addCommonWhereForRtUP(sqlStatement);
    }

    private static void addWhereForRtUnitProcedures(final ISqlStatement sqlStatement) {

        addCommonWhereForRtUnitProcedures(sqlStatement);
        addCommonWhereForRtUP(sqlStatement);
    }

    private static void addWhereForAppendedWorkflowOrderRtPhases(final ISqlStatement sqlStatement) {

        addCommonWhereForRtPhases(sqlStatement);
        addCommonWhereForAttachedWorkflowsRtUPsOfRtUP(sqlStatement);
    }

    private static void addWhereForAppendedWorkflowOrderRtOperations(final ISqlStatement sqlStatement) {

        addCommonWhereForRtOperations(sqlStatement);
        addCommonWhereForAttachedWorkflowsRtUPsOfRtUP(sqlStatement);
    }

    private static void addWhereForAppendedWorkflowOrderOperationRtTemplates(final ISqlStatement sqlStatement) {

        addCommonWhereForOperationRtTemplates(sqlStatement);
        addCommonWhereForAttachedWorkflowsRtUPsOfRtUP(sqlStatement);
    }

    private static void addWhereForAppendedWorkflowOrderRtUnitProcedures(final ISqlStatement sqlStatement) {

        addCommonWhereForRtUnitProcedures(sqlStatement);
        addCommonWhereForAttachedWorkflowsRtUPsOfRtUP(sqlStatement);
    }

    /**
     * Phases reach the unit procedure through their parent operation, whose parent is the unit
     * procedure.
     */
    private static void addCommonWhereForRtPhases(final ISqlStatement sqlStatement) {

        sqlStatement.addWhereClause(
                Tables.RTOP.getAliasOrTableName() + "." + "X_parent_64" + "=" + Tables.RTUP.getAliasOrTableName() + "." + "atr_key");
        sqlStatement.addWhereClause(
                Tables.RTPHASE.getAliasOrTableName() + "." + "X_parent_64" + "=" + Tables.RTOP.getAliasOrTableName() + "." + "atr_key");
    }

    private static void addCommonWhereForRtOperations(final ISqlStatement sqlStatement) {

        sqlStatement.addWhereClause(
                Tables.RTOP.getAliasOrTableName() + "." + "X_parent_64" + "=" + Tables.RTUP.getAliasOrTableName() + "." + "atr_key");
    }

    /**
     * Templates reference the unit procedure directly, not through an operation.
     */
    private static void addCommonWhereForOperationRtTemplates(ISqlStatement sqlStatement) {
        sqlStatement.addWhereClause(
                Tables.OPRTTPL.getAliasOrTableName() + "." + "X_rtUnitProcedure_64" + "=" + Tables.RTUP.getAliasOrTableName() + "." + "atr_key");
    }

    /**
     * The unit procedure is itself the counted object, so no extra chain is needed.
     */
    private static void addCommonWhereForRtUnitProcedures(final ISqlStatement sqlStatement) {
        // nothing to do
    }

    private static void addCommonWhereForRtUP(final ISqlStatement sqlStatement) {

        // Placeholder, e.g. execute("=", 42) filters on rtup.atr_key = 42, while the batch path
        // passes "in" and a prepared element list.
        sqlStatement.addWhereClause(Tables.RTUP.getAliasOrTableName() + "." + "atr_key" + " %s %s");
    }

    /**
     * Walks from a unit procedure to its order item: rtup order step, order step's control recipe,
     * control recipe's order item.
     */
    private static void addCommonWhereRtUP2POI(final ISqlStatement sqlStatement) {

        sqlStatement.addWhereClause(Tables.POI.getAliasOrTableName() + ".order_item_key=" + Tables.CR.getAliasOrTableName() + ".order_item_key");
        sqlStatement.addWhereClause(Tables.OS.getAliasOrTableName() + ".control_recipe_key=" + Tables.CR.getAliasOrTableName() + ".control_recipe_key");
        sqlStatement.addWhereClause(Tables.RTUP.getAliasOrTableName() + "." + "X_orderStep_114" + "=" + Tables.OS.getAliasOrTableName() + ".order_step_key");
    }

    /**
     * Here rtup stands for the unit procedures of the appended order: the order item found through
     * the chain must be the mapping row's appended order, and the mapping row's own unit procedure
     * key is the filtered value.
     */
    private static void addCommonWhereForAttachedWorkflowsRtUPsOfRtUP(final ISqlStatement sqlStatement) {

        addCommonWhereRtUP2POI(sqlStatement);

        sqlStatement.addWhereClause(Tables.WFORDER2RTUP.getAliasOrTableName() + "." + "X_rtUnitProcedure_64" + " %s %s");
        sqlStatement.addWhereClause(Tables.POI.getAliasOrTableName() + "." + "order_item_key" + " = " + Tables.WFORDER2RTUP.getAliasOrTableName()
                + "." + "X_appendedOrder_112");
    }

    /**
     * Column positions shared by all statements and by result parsing; they have no initializer,
     * so the values stored by the static block above are kept, whereas adding "= 0" would reset
     * them after it ran.
     */
    private static int rtUpKeyColumn;

    private static int excCountColumn;

    private static int excStatusColumn;

    private static int excBookmarkColumn;

    private static int excRiskClassColumn;

    /**
     * Groups by every non-aggregated column so that count can be selected alongside them.
     */
    private static void addGroupBy(final ISqlStatement sqlStatement) {

        sqlStatement.addGroupByColumn(rtUpKeyColumn);
        sqlStatement.addGroupByColumn(excStatusColumn);
        sqlStatement.addGroupByColumn(excBookmarkColumn);
        sqlStatement.addGroupByColumn(excRiskClassColumn);
    }

    /**
     * Rows come back sorted by status; updateStatistics adds every row regardless of order.
     */
    private static void addOrderBy(final ISqlStatement sqlStatement) {

        sqlStatement.addOrderByColumn(excStatusColumn);
    }

    /**
     * Provides the aggregated statistics for the given runtime unitprocedure, including the results from attached workflows.
     *
     * @param theRtUnitProcedure the given <code>RtUnitProcedureModel</code>
     *
     * @return some instance of <code>IUnitProcedureStatistics</code>
     */
    public static UnitProcedureStatistics getUnitProcedureStatistics(final RtUnitProcedureModel theRtUnitProcedure) {

        // use 'true' by default
        return getUnitProcedureStatistics(theRtUnitProcedure, true);
    }

    /**
     * Provides the aggregated statistics for the given runtime unitprocedure.<br/>
     * Note: Whenever calling this for several rtups, it is recommended to use {@link #getUnitProcedureStatistics(List)} since it is more efficient!
     *
     * @param theRtUnitProcedure the given <code>RtUnitProcedureModel</code>
     *
     * @param includeAttachedWorkflows should the results from attached workflows be included? (ignored for workflow rtups/ppas)
     *
     * @return some instance of <code>IUnitProcedureStatistics</code>
     */
    public static UnitProcedureStatistics getUnitProcedureStatistics(final RtUnitProcedureModel theRtUnitProcedure,
            final boolean includeAttachedWorkflows) {

        // Runs the four own-object queries with "=" on this unit procedure's key; rows from all of
        // them accumulate into the same instance.
        final UnitProcedureStatistics statistics = new UnitProcedureStatistics(theRtUnitProcedure);
        executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTPHASES, statistics);
        executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS, statistics);
        executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES, statistics);
        executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES, statistics);

        // consider appended workflows only for order related rt ups (not for workflow rt ups/ppas)
        if (theRtUnitProcedure.isOrderRelated() && includeAttachedWorkflows) {
            // The appended-order queries run only when the unit procedure is order related and the
            // caller asked for them.
            executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES, statistics);
            executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS, statistics);
            executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES, statistics);
            executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES, statistics);
        }
        return statistics;
    }

    /**
     * Provides the aggregated statistics for the given list of runtime unitprocedures.
     *
     * @param theRtUnitProcedures the given list of <code>RtUnitProcedureModel</code>s
     *
     * @return a <code>Map</code> with rtUnitProcedure keys as key and an instance of <code>IUnitProcedureStatistics</code> as value
     */
    public static Map<Long, UnitProcedureStatistics> getUnitProcedureStatistics(final List<RtUnitProcedureModel> theRtUnitProcedures) {

        // Returns an immutable empty map, so callers must not add to the result in this case.
        if (theRtUnitProcedures.isEmpty()) {
            return Collections.emptyMap();
        }

        final Map<Long, UnitProcedureStatistics> upsMap = new HashMap<>();

        // Splits the input into chunks, each handled by the private overload which fills the
        // shared map.
        List<List<RtUnitProcedureModel>> partitions = DataBaseUtility.splitUpElementList(theRtUnitProcedures);
        for (List<RtUnitProcedureModel> partition : partitions) {
            getUnitProcedureStatistics(partition, upsMap);
        }

        return upsMap;
    }

    /**
     * Fills upsMap for one chunk; unlike the single-rtup method it always includes appended orders
     * for order-related unit procedures.
     */
    private static Map<Long, UnitProcedureStatistics> getUnitProcedureStatistics(final List<RtUnitProcedureModel> rtUnitProcedureList,
            final Map<Long, UnitProcedureStatistics> upsMap) {
        if (rtUnitProcedureList.isEmpty()) {
            return upsMap;
        }

        /* We split the whole bunch we get in two lists: procedures
         * for orders, and procedures for workflows.
         */
        List<Long> orderRelatedList = new ArrayList<>();
        List<Long> workflowRelatedList = new ArrayList<>();
        // Every input gets a zero instance in the map before any query, so unit procedures without
        // rows still appear and every key a query returns can be looked up; a duplicate key keeps
        // the last model.
        for (RtUnitProcedureModel rtup : rtUnitProcedureList) {
            final UnitProcedureStatistics statistics = new UnitProcedureStatistics(rtup);
            upsMap.put(rtup.getKey(), statistics);
            if (rtup.isOrderRelated()) {
                orderRelatedList.add(rtup.getKey());
            } else if (rtup.isWorkflow()) {
                workflowRelatedList.add(rtup.getKey());
            } else {
                // Thrown mid-loop, after the earlier inputs of the chunk were already put into
                // upsMap.
                throw new MESRuntimeException("rtUP must be either order related or workflow related");
            }
        }

        if (!orderRelatedList.isEmpty()) {
            // Keys are split again so each in-list is built from one partition, and all eight
            // queries run for each partition.
            List<List<Long>> partitions = DataBaseUtility.splitUpElementList(orderRelatedList);

            for (List<Long> partition : partitions) {
                final String rtUnitProceduresAsElementList = DataBaseUtility.getElementListForInClause(partition);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTPHASES, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS, rtUnitProceduresAsElementList,
                        upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES, rtUnitProceduresAsElementList,
                        upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES, rtUnitProceduresAsElementList,
                        upsMap);
            }
        }

        // Workflow unit procedures get only the four own-object queries, matching the
        // isOrderRelated check in the single-rtup method.
        if (!workflowRelatedList.isEmpty()) {
            final List<List<Long>> partitions = DataBaseUtility.splitUpElementList(workflowRelatedList);

            for (List<Long> partition : partitions) {
                final String rtUnitProceduresAsElementList = DataBaseUtility.getElementListForInClause(partition);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTPHASES, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES, rtUnitProceduresAsElementList, upsMap);
                executeStatementAndUpdateStatistics(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES, rtUnitProceduresAsElementList, upsMap);
            }
        }
        return upsMap;
    }

    /**
     * Counters start at zero so each instance holds only the sum of the rows applied to it.
     */
    private UnitProcedureStatistics(final RtUnitProcedureModel theRtUnitProcedure) {

        this.rtUnitProcedure = theRtUnitProcedure;
        this.openQuality = 0;
        this.investigationQuality = 0;
        this.closedQuality = 0;
        this.openPerformance = 0;
        this.investigationPerformance = 0;
        this.closedPerformance = 0;
        this.bookmark = false;
    }

    /**
     * Single-rtup variant: every returned row belongs to this instance, so the key column is not
     * read.
     */
    private static void executeStatementAndUpdateStatistics(final ISqlStatement sqlStatement, final UnitProcedureStatistics ups) {

        final List<String[]> dataList = sqlStatement.execute("=", ups.rtUnitProcedure.getKey());

        if (dataList != null && !dataList.isEmpty()) {
            for (final String[] excRow : dataList) {
                updateStatistics(excRow, ups);
            }
        }
    }

    private static void executeStatementAndUpdateStatistics(final ISqlStatement sqlStatement, final String rtUpKeys,
            final Map<Long, UnitProcedureStatistics> upsMap) {

        // Batch variant: the key column of each row picks the target instance from the map, which
        // the caller filled for every key in the in-list.
        final List<String[]> results = sqlStatement.execute("in", rtUpKeys);
        for (final String[] excRow : results) {
            final UnitProcedureStatistics statistics = upsMap.get(Long.parseLong(excRow[rtUpKeyColumn]));
            updateStatistics(excRow, statistics);
        }
    }

    /**
     * Adds one grouped row to ups. Example: status open, risk class none, count 3 adds 3 to
     * openPerformance; status inReview, empty risk class, count 2 adds 2 to investigationQuality.
     * Statuses other than open, inReview, toBeClosed or closed add nothing.
     */
    private static void updateStatistics(final String[] excRow, final UnitProcedureStatistics ups) {

        boolean bookmark = false;

        // attribute count should not be null since 'group by' is used
        // attribute status will be null only if no exception was found (the count will be 0 in this case)
        long openQuality = 0, investigationQuality = 0, closedQuality = 0, openPerformance = 0, investigationPerformance = 0, closedPerformance = 0;

        // Null or empty status means the outer join found no exception, so no counter changes.
        final String status = excRow[excStatusColumn];
        if (!StringUtils.isEmpty(status)) {

            final long longStatus = Long.parseLong(status);
            // inReview and toBeClosed both land in the investigation counters.
            final boolean qualityRelevant = isQualityRelevant(excRow);

            // if exception with no status is found returned count will be 0
            final long count = Long.parseLong(excRow[excCountColumn]);

            if (IMESExceptionRecord.Status.open.longValue() == longStatus && qualityRelevant) {
                openQuality = openQuality + count;
            } else if ((IMESExceptionRecord.Status.inReview.longValue() == longStatus
                    || IMESExceptionRecord.Status.toBeClosed.longValue() == longStatus) && qualityRelevant) {
                investigationQuality = investigationQuality + count;
            } else if (IMESExceptionRecord.Status.closed.longValue() == longStatus && qualityRelevant) {
                closedQuality = closedQuality + count;
            } else if (IMESExceptionRecord.Status.open.longValue() == longStatus && !qualityRelevant) {
                openPerformance = openPerformance + count;
            } else if ((IMESExceptionRecord.Status.inReview.longValue() == longStatus
                    || IMESExceptionRecord.Status.toBeClosed.longValue() == longStatus) && !qualityRelevant) {
                investigationPerformance = investigationPerformance + count;
            } else if (IMESExceptionRecord.Status.closed.longValue() == longStatus && !qualityRelevant) {
                closedPerformance = closedPerformance + count;
            }
        }

        // A bookmark above zero in any row marks the instance; an empty value leaves the local
        // flag false.
        if (!StringUtils.isEmpty(excRow[excBookmarkColumn])) {
            bookmark = Integer.parseInt(excRow[excBookmarkColumn]) > 0;
        }

        // Row values are added, not assigned, because one unit procedure receives many rows across
        // groups and queries.
        ups.openQuality = ups.openQuality + openQuality;
        ups.investigationQuality = ups.investigationQuality + investigationQuality;
        ups.closedQuality = ups.closedQuality + closedQuality;
        ups.openPerformance = ups.openPerformance + openPerformance;
        ups.investigationPerformance = ups.investigationPerformance + investigationPerformance;
        ups.closedPerformance = ups.closedPerformance + closedPerformance;

        ups.bookmark = ups.bookmark | bookmark;
    }

    /**
     * An empty risk class is treated as quality relevant; only an explicit none makes the row a
     * performance exception.
     */
    private static boolean isQualityRelevant(final String[] excRow) {

        boolean qualityRelevant = true;
        final String riskClass = excRow[excRiskClassColumn];
        if (!StringUtils.isEmpty(riskClass)) {
            qualityRelevant = IMESExceptionRecord.RiskClass.none.longValue() != Long.parseLong(riskClass);
        }
        return qualityRelevant;
    }

    /**
     * Looks up the order item of this unit procedure; the join condition uses the alias rtproc,
     * which this method does not add, so the statement from createSqlStatement must supply it.
     */
    public IProcessOrderItemModel getProcessOrderItem() {

        final long rtUnitProcedureKey = this.rtUnitProcedure.getKey();

        final ISqlStatement statement = ProcessOrderItemModel.createSqlStatement();
        statement.addInnerJoin("PROCESS_ORDER", "AT_X_RtUnitProcedure", Tables.RTUP.getAliasOrTableName(),
                Tables.RTUP.getAliasOrTableName() + "." + "X_parent_64" + " = " + "rtproc" + "." + "atr_key");
        // The key is formatted as a number straight into the where clause.
        statement.addWhereClause(String.format(Tables.RTUP.getAliasOrTableName() + "." + "atr_key" + " = %d", rtUnitProcedureKey));

        final List<? extends IProcessOrderItemModel> poiList = ProcessOrderItemModel.getProcessOrderItems(statement);
        // No match logs a warning and returns null, so callers must handle null.
        if (poiList.isEmpty()) {
            LOGGER.warn(this.getClass().getSimpleName() + ".getProcessOrderItem(): Selecting poi by rtUnitProcedurekey " + rtUnitProcedureKey
                    + " failed. Expected #: 1; found: " + poiList.size() + ". The order has probably been reset.");
            return null;
        } else if (poiList.size() != 1) {
            LOGGER.error(this.getClass().getSimpleName() + ".getProcessOrderItem(): Selecting poi by rtUnitProcedurekey " + rtUnitProcedureKey
                    + " failed. Expected #: 1; found: " + poiList.size());
            throw new MESRuntimeException(this.getClass().getSimpleName() + ".getProcessOrderItem(): Selecting poi by rtUnitProcedurekey "
                    + rtUnitProcedureKey + " failed. Expected #: 1; found: " + poiList.size());
        } else {
            // correct behavior..
            return poiList.get(0);
        }
    }

    /**
     * Totals add quality and performance counts of one status group, e.g. openQuality 2 and
     * openPerformance 1 give 3.
     */
    public long getOpen() {

        return this.openQuality + this.openPerformance;
    }

    public long getInvestigation() {

        return this.investigationQuality + this.investigationPerformance;
    }

    public long getClosed() {

        return this.closedQuality + this.closedPerformance;
    }

    /**
     * Only open and in-investigation quality counts matter; closed and performance exceptions
     * never make this true.
     */
    public boolean hasNotClosedQualityExceptions() {

        return (this.openQuality + this.investigationQuality) > 0 ? true : false;
    }

    public boolean hasBookmark() {

        return this.bookmark;
    }

    public RtUnitProcedureModel getRtUnitProcedure() {
        return this.rtUnitProcedure;
    }

    /**
     * Provides all rtUnitProcedures that have exceptions that match the given whereCondition.
     *
     * @param theRtUnitProcedures the given list of <code>RtUnitProcedureModel</code>s
     * @param whereCondition the specified whereCondition.
     *
     * @return some instance of <code>List</code>
     */
    public static List<RtUnitProcedureModel> getRtUnitProceduresWithExceptions(List<RtUnitProcedureModel> theRtUnitProcedures, String whereCondition) {

        final List<RtUnitProcedureModel> result = new ArrayList<>();

        // Chunks are checked one by one, with matches appended to result in input order within
        // each chunk.
        List<List<RtUnitProcedureModel>> partitions = DataBaseUtility.splitUpElementList(theRtUnitProcedures);
        for (List<RtUnitProcedureModel> partition : partitions) {
            getRtUnitProceduresWithExceptions(partition, whereCondition, result);
        }
        return result;
    }

    /**
     * Adds to result each unit procedure of this chunk whose key any query returned under the
     * extra condition; like the statistics batch it throws for one that is neither order related
     * nor a workflow.
     */
    private static void getRtUnitProceduresWithExceptions(List<RtUnitProcedureModel> rtUnitProceduresToCheck, String whereCondition,
            List<RtUnitProcedureModel> result) {
        if (rtUnitProceduresToCheck.isEmpty()) {
            return;
        }

        /* We split the whole bunch we get in two lists: procedures
         * for orders, and procedures for workflows.
         */
        List<Long> orderRelatedList = new ArrayList<>();
        List<Long> workflowRelatedList = new ArrayList<>();
        for (RtUnitProcedureModel rtup : rtUnitProceduresToCheck) {
            if (rtup.isOrderRelated()) {
                orderRelatedList.add(rtup.getKey());
            } else if (rtup.isWorkflow()) {
                workflowRelatedList.add(rtup.getKey());
            } else {
                throw new MESRuntimeException("rtUP must be either order related or workflow related");
            }
        }

        // Collects matching keys from all queries, so a unit procedure found by several queries is
        // counted once.
        Set<Long> rtUnitProceduresWithExceptions = new ArraySet<>();

        // Order-related unit procedures run all eight queries, including appended orders;
        // workflows run only the four own-object queries.
        if (orderRelatedList.size() > 0) {
            List<List<Long>> partitions = DataBaseUtility.splitUpElementList(orderRelatedList);

            for (List<Long> partition : partitions) {
                final String rtUnitProceduresAsElementList = DataBaseUtility.getElementListForInClause(partition);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORRTPHASES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTPHASES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTOPERATIONS, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDEROPERATIONRTTEMPLATES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORAPPENDEDWORKFLOWORDERRTUNITPROCEDURES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
            }
        }
        if (workflowRelatedList.size() > 0) {
            List<List<Long>> partitions = DataBaseUtility.splitUpElementList(workflowRelatedList);

            for (List<Long> partition : partitions) {
                final String rtUnitProceduresAsElementList = DataBaseUtility.getElementListForInClause(partition);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORRTPHASES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORRTOPERATIONS, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FOROPERATIONRTTEMPLATES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
                getRtUnitProcedures(EXCEPTION_DATA_STATEMENT_FORRTUNITPROCEDURES, rtUnitProceduresAsElementList, whereCondition,
                        rtUnitProceduresWithExceptions);
            }
        }

        // Filtering the input list keeps its order and returns the original model objects; a
        // duplicated input entry is added once per occurrence.
        for (RtUnitProcedureModel rtUnitProcedure : rtUnitProceduresToCheck) {
            if (rtUnitProceduresWithExceptions.contains(rtUnitProcedure.getKey())) {
                result.add(rtUnitProcedure);
            }
        }
    }

    /**
     * Because the exception tables are outer joined, a unit procedure without exceptions still
     * yields a row with null exception columns, so only the caller's condition decides whether
     * such a row counts as a match.
     */
    private static void getRtUnitProcedures(ISqlStatement sqlStatement, String rtUPKeysForInClause, String whereCondition, Set<Long> resultSet) {
        final List<String[]> results = sqlStatement.executeWithWhere(whereCondition, "in", rtUPKeysForInClause);
        for (final String[] record : results) {
            long key = Long.parseLong(record[rtUpKeyColumn]);
            resultSet.add(key);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two statistics are equal when their unit procedures are equal, regardless of their
        // counters.
        if (obj instanceof UnitProcedureStatistics) {
            final UnitProcedureStatistics that = (UnitProcedureStatistics)obj;
            return this.rtUnitProcedure.equals(that.getRtUnitProcedure());
        }
        // Any other object, including null, falls back to Object.equals, which is false here
        // because the types differ.
        return super.equals(obj);
    }
    
    @Override
    public int hashCode() {
        // Matches equals by hashing only the unit procedure.
        return this.rtUnitProcedure.hashCode();
    }
}
