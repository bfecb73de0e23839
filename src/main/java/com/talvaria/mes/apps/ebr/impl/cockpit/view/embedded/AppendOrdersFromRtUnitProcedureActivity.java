/*
 * Builds and fills a grid of process orders that may be appended to the runtime unit procedure
 * given as input, and marks the orders already appended to it. initContent runs a newly built
 * query for candidate orders, shaped by the started-date, status, work-center and
 * confidential-access filters. It then runs a cached query for the order keys already linked to
 * the unit procedure and wraps each candidate in the configured table row model. The candidate
 * query's column positions are kept in static fields that createAppendableOrderProxy reads, so the
 * columns must be added before any row is mapped. A mouse listener lets the user toggle a row's
 * newly-appended flag.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view.embedded;

import com.datasweep.compatibility.client.State;
import com.talvaria.mes.apps.ebr.ifc.cockpit.view.embedded.EnumAppendOrderStartedDateFilterCriteria;
import com.talvaria.mes.apps.ebr.impl.cockpit.AppendableOrder;
import com.talvaria.mes.apps.ebr.impl.cockpit.TableRowModelAppendOrdersFromRtUnitProc;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.JoinCriterium;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.sql.TimeUtility;
import com.talvaria.mes.commons.security.ifc.IConfidentialObjectAccessPrivilegeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

/**
 * Activity which is to be included into a Form of a Runtime Unit Procedure.
 * 
 * The AppendOrdersFromRtUnitProcedureActivity provides information about
 * possible runtime order which can be appended and already appended
 * runtime orders.
 * 
 */
public class AppendOrdersFromRtUnitProcedureActivity extends AbstractAppendOrderActivity {

    /**
     * Name of input variable
     */
    public static final String INPUT_RT_UNIT_PROCEDURE = "RtUnitProcedure";

    /**
     * Alias for table AT_X_OrderToRtUnitProcedure
     */
    private static final String ALIAS_FORAPPENDEDORDERS = "wf2rtup";
    
    /**
     * Main Table for Order
     */
    private static final String MAIN_TABLE = "PROCESS_ORDER_ITEM";

    /**
     * Main Table Alias for Order
     */
    private static final String MAIN_TABLE_ALIAS = "poi";

    /**
     * Tapestry UDA Table Name for Order
     */
    private static final String UDA_TABLE = "UDA_ProcessOrderItem";

    /**
     * Tapestry UDA Table alias for Order
     */
    private static final String UDA_TABLE_ALIAS = "udapoi";

    /**
     * Links the order item to its UDA row, its control recipe, master recipe and master recipe
     * UDA, its object state with FSM configuration, state and semantic properties, and, through
     * the runtime procedure and runtime unit procedure, a work center; wc.wc_name is what the
     * work-center filter tests.
     */
    private static final JoinCriterium[] JOIN_CRITERIA = 
        new JoinCriterium[] {
              new JoinCriterium(MAIN_TABLE_ALIAS, UDA_TABLE, UDA_TABLE_ALIAS, "order_item_key", "object_key", true),
              new JoinCriterium(MAIN_TABLE_ALIAS, "CONTROL_RECIPE", "cr", "order_item_key", "order_item_key", true),
              new JoinCriterium("cr", "MASTER_RECIPE", "mr", "master_recipe_key", "master_recipe_key", true),
              new JoinCriterium("mr", "UDA_MasterRecipe", "udamr", "master_recipe_key", "object_key", true),
              new JoinCriterium(MAIN_TABLE_ALIAS, "OBJECT_STATE", "ost", "order_item_key", "object_key", true),
              new JoinCriterium("ost", "FSM_CONFIG_ITEM", "fsm_ci", "fsm_config_item_key", "fsm_config_item_key", true),
              new JoinCriterium("fsm_ci", "FSM_CONFIG", "fsm_config", "fsm_config_key", "fsm_config_key", true),
              new JoinCriterium("ost", "STATE", "st", "state_key", "state_key", true),
              new JoinCriterium("st", "SEM_PROP_LIST", "spl", "sem_prop_list_key", "sem_prop_list_key", true),
              new JoinCriterium("spl", "SEMANTIC_PROPERTY", "sp", "sem_prop_key", "sem_prop_key", true),
              new JoinCriterium("cr", "AT_X_RtProcedure", "rtproc", "control_recipe_key", "X_controlRecipe_113", true),
              new JoinCriterium("rtproc", "AT_X_RtUnitProcedure", "rtup", "atr_key", "X_parent_64", true),
              new JoinCriterium("rtup", "WORK_CENTER", "wc", "X_workCenter_51", "wc_key", false)
    };

    /**
     * Tables to get information about appended Order to this RT Unit Procedure
     */
    private static final String[] TABLES_FORAPPENDEDORDERS = new String[] { "AT_X_OrderToRtUnitProcedure" };

    /**
     * Aliases for all used tables
     */
    private static final String[] ALIASES_FORAPPENDEDORDERS = new String[] { ALIAS_FORAPPENDEDORDERS };

    /**
     * Result column positions for the candidate query, set by addColumnsForAppendableOrders and
     * used as indexes into each String[] row; all nine are shared by every instance.
     */
    private static int orderKeyColumn;

    private static int orderNameColumn;

    private static int orderStartedUTCColumn;

    private static int orderCompletedUTCColumn;

    private static int stateNameMessageIdColumn;

    private static int masterRecipeNameColumn; 

    private static int masterRecipeShortDescriptionColumn;
    
    private static int orderProcessingNameColumn;        
    
    private static int workCenterNameColumn;

    /**
     * Each addColumn return value is that column's position in the result rows, so the order of
     * these calls sets the row layout that createAppendableOrderProxy reads.
     */
    private static void addColumnsForAppendableOrders(final ISqlStatement sqlStatement) {
        orderKeyColumn = sqlStatement.addColumn("order_item_key", MAIN_TABLE_ALIAS);
        orderNameColumn = sqlStatement.addColumn("order_item_name", MAIN_TABLE_ALIAS);
        orderStartedUTCColumn = sqlStatement.addColumn("X_actualStartDate_u", UDA_TABLE_ALIAS);
        orderCompletedUTCColumn = sqlStatement.addColumn("X_actualFinishDate_u", UDA_TABLE_ALIAS);
        stateNameMessageIdColumn = sqlStatement.addColumn("state_name", "st");
        masterRecipeNameColumn = sqlStatement.addColumn("master_recipe_name" , "mr"); 
        masterRecipeShortDescriptionColumn = sqlStatement.addColumn("X_shortDescription_S" , "udamr");
        orderProcessingNameColumn = sqlStatement.addColumn("X_workflowCockpitName_S", "udamr");
        workCenterNameColumn = sqlStatement.addColumn("wc_name", "wc");
    }

    /**
     * Keeps only orders under the 'orderStatus' state machine whose master recipe is flagged
     * appendable and whose current state carries the semantic property that allows appending to a
     * runtime unit procedure.
     */
    private static void addWhereForAppendableOrders(final ISqlStatement sqlStatement) {
        sqlStatement.addWhereClause("fsm_ci.fsm_relationship_name='orderStatus'");
        sqlStatement.addWhereClause("fsm_config.object_type=112");
        sqlStatement.addWhereClause("udamr.X_isWFAppendableProcessing_I = 1");
        sqlStatement.addWhereClause("sp.sem_prop_name = 'processOrderItem.allow.appendToRtUnitProc'");
    }

    /**
     * Rows are sorted by actual start date, and rows with the same start date are then ordered by
     * order key.
     */
    private static void addOrderByForAppendableOrders(final ISqlStatement sqlStatement) {
        sqlStatement.addOrderByColumn(orderStartedUTCColumn, false);
        sqlStatement.addOrderByColumn(orderKeyColumn, false);
    }

    /**
     * Maps one candidate row to an AppendableOrder with both appended flags false; initContent
     * sets the already-appended flag afterwards.
     */
    AppendableOrder createAppendableOrderProxy(String[] row) {
        AppendableOrder order = new AppendableOrder();
        order.setOrderKey(row[orderKeyColumn]);
        order.setIsAlreadyAppended(Boolean.FALSE);
        order.setIsNewlyAppended(Boolean.FALSE);
        order.setOrderName(row[orderNameColumn]);
        order.setStartDateUTC(row[orderStartedUTCColumn]);
        order.setFinishDateUTC(row[orderCompletedUTCColumn]);
        order.setOrderStatus(row[stateNameMessageIdColumn]);       
        order.setMasterRecipeIdentifier(row[masterRecipeNameColumn]);
        order.setMasterRecipeShortDescription(row[masterRecipeShortDescriptionColumn]);
        order.setOrderProcessingName(row[orderProcessingNameColumn]);
        order.setWorkCenter(row[workCenterNameColumn]);
        return order;
    }

    @Override
    protected void initContent(boolean firstInit) {
        // Empties the grid so that a refresh with new filter values does not keep rows from an
        // earlier load.
        grid.clear();
        
        List appendableOrders = getAppendableOrders(getSelectedStartedDate(),
                                                                                 getSelectedStatus(),
                                                                                 isCurrentWorkCenterCriteriaSelected());
        final IMESRtUnitProcedure rtUnitProcedure = (IMESRtUnitProcedure) getInputItem(INPUT_RT_UNIT_PROCEDURE);
        long currentRtUnitProcedureKey = rtUnitProcedure.getKey();
        // The first use of FieldHolder triggers its static initialiser, so the appended-orders
        // statement is built once and reused, and the current unit procedure key is passed to
        // execute as its one argument.
        final List alreadyAppendedOrders = FieldHolder.GET_APPENDED_ORDERS_FOR_RTUNITPROCEDURE_STATEMENT
                .execute(new Object[] { Long.valueOf(currentRtUnitProcedureKey) });
        
        for (Iterator objectIterator = appendableOrders.iterator(); objectIterator.hasNext();) {
            String[] rowData = (String[]) objectIterator.next();
            try {
                AppendableOrder alreadyAppendableObject = createAppendableOrderProxy(rowData);
                // Marks the order as already appended when its key matches any appended-order key.
                // For example, a candidate with key 42 is flagged if any linked row holds 42,
                // which later blocks its toggle.
                for (Iterator iterator = alreadyAppendedOrders.iterator(); iterator.hasNext();) {
                    String[] row = (String[]) iterator.next();
                    if (rowData[orderKeyColumn].equals(row[FieldHolder.getRtAppendedOrderColumn()])) {
                        alreadyAppendableObject.setIsAlreadyAppended(Boolean.TRUE);
                    }
                }
                // The configured row model class must declare a constructor taking an
                // AppendableOrder; if it does not, or construction fails, the error is rethrown as
                // an MESRuntimeException and the loop stops, leaving the rows added so far in the
                // grid.
                Class declaredAlreadyAppendableClass = getConfiguredTableRowModelClass();
                Constructor constructor = declaredAlreadyAppendableClass.getDeclaredConstructor(AppendableOrder.class);
                Object model = constructor.newInstance(alreadyAppendableObject);
                grid.addObject(model);
            } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException
                    | IllegalArgumentException | InvocationTargetException e) {
                throw new MESRuntimeException("TableRowModel initialization failed.", e);
            }
            // Clears the selection after each row is added, so the grid starts with no row
            // selected.
            grid.setAllRowObjectsDeSelected();
        }
        // The listener is registered only on the first load; adding it on each refresh would
        // register it again, and each click would then toggle a row more than once.
        if (firstInit) {
            grid.getGrid().addMouseListener(gridRowSelectionListener);
        }
    }

    /**
     * A new statement is built on every call because the filter clauses depend on the arguments,
     * unlike the cached appended-orders statement.
     */
    List<String[]> getAppendableOrders(IMESChoiceElement selectedStartedDate, State selectedStatus,
                                       boolean isCurrentWorkCenter) {
        ISqlStatement statement = SqlStatementFactory.createSqlStatement(MAIN_TABLE, MAIN_TABLE_ALIAS,
                                                                       "Get appendable orders");
        configureAppendableOrders(statement, selectedStartedDate, selectedStatus,
                                  isCurrentWorkCenter);
        return statement.execute();
    }

    /**
     * The columns must be added before the order-by, because addOrderByForAppendableOrders uses
     * the column positions that addColumnsForAppendableOrders stores.
     */
    private static void configureAppendableOrders(ISqlStatement sqlStatement, IMESChoiceElement selectedStartedDate,
                                                  State selectedStatus,
                                                  boolean isCurrentWorkCenter) {
        addColumnsForAppendableOrders(sqlStatement);
        addJoinTables(sqlStatement);
        addWhereForAppendableOrders(sqlStatement);
        addOrderByForAppendableOrders(sqlStatement);
        addWhereForStartedDateFiltering(sqlStatement, selectedStartedDate);
        addWhereForStatusFiltering(sqlStatement, selectedStatus);
        addWhereForCurrentWorkCenterFiltering(sqlStatement, isCurrentWorkCenter);
        addRestrictionForConfidentialObjects(sqlStatement);
    }    
    
    private static void addJoinTables(ISqlStatement sqlStatement) {
        for (JoinCriterium criterium : JOIN_CRITERIA) {
            sqlStatement.addJoinCriterium(criterium);
        }
    }
    
    /**
     * A null choice means no date filter. Otherwise the choice is turned into its filter enum, the
     * enum's start time is converted to UTC and formatted as a database date-time string, and
     * orders that started before it are excluded.
     */
    private static void addWhereForStartedDateFiltering(ISqlStatement sqlStatement,
                                                       IMESChoiceElement selectedStartedDate) {
        if(selectedStartedDate != null) {
            EnumAppendOrderStartedDateFilterCriteria enumFilterCriteriaFromChoiceElement = EnumAppendOrderStartedDateFilterCriteria
                    .getEnumFilterCriteriaFromChoiceElement(selectedStartedDate);
            String dbDateTimeString = TimeUtility.timeStamp2DbDateTimeString(
                    enumFilterCriteriaFromChoiceElement.getStartedDateTimeValue().toUniversalTime());
            sqlStatement.addWhereClause(String.format("udapoi.X_actualStartDate_u >= %s", dbDateTimeString));
        }
    }

    /**
     * A null status means no status filter. Single quotes in the state name are doubled, so a name
     * such as Hold's becomes 'Hold''s' in the SQL literal.
     */
    private static void addWhereForStatusFiltering(ISqlStatement sqlStatement,
                                                   State selectedStatus) {
        if (null != selectedStatus) {
            sqlStatement.addWhereClause("st.state_name = \'" + selectedStatus.getName().replace("'", "''") + "\'");
        }
    }
    
    /**
     * Compares against the name of the client's current work center, with single quotes doubled in
     * the same way as the status filter.
     */
    private static void addWhereForCurrentWorkCenterFiltering(ISqlStatement sqlStatement, boolean currentWorkCenterCriteriaSelected) {
        if(currentWorkCenterCriteriaSelected) {
            String currentWorkCenterName = PCContext.getFunctions().getCurrentWorkCenter().getName();
            sqlStatement.addWhereClause("wc.wc_name = \'" + currentWorkCenterName.replace("'", "''") +"\'");
        }
    }    
    
    private static void addRestrictionForConfidentialObjects(ISqlStatement sqlStatement) {
        IConfidentialObjectAccessPrivilegeService confidentialObjectAccessPrivilegeService = 
                ServiceFactory.getService(IConfidentialObjectAccessPrivilegeService.class);
        // When no confidential-object access privileges are defined at all, the query is left
        // unrestricted.
        if (!confidentialObjectAccessPrivilegeService.existAccessPrivilegesForConfidentialObjects()) {
            return;
        } 
        // Otherwise the orders are limited to those whose confidential-object privilege column
        // matches one of the current user's privileges, using an IN clause built for a nullable
        // column.
        sqlStatement.addWhereClause(DataBaseUtility.constructInClauseForNullableColumn(UDA_TABLE_ALIAS, "X_accPrivConfidentialObject_98", 
                confidentialObjectAccessPrivilegeService.getAccessPrivilegesForConfidentialObjectsOfCurrentUser()));        
    }
    
    /**
     * Toggles the newly appended flag of the selected row, unless the row is
     * already appended or the click was used to scroll the grid.
     */
    private final MouseListener gridRowSelectionListener = new MouseListener() {
        // Vertical scroll position recorded on mouse press and compared on release.
        private int scrollBarValueAtPress;

        @Override
        public void mousePressed(MouseEvent e) {
            storeScrollValue();
        }

        private void storeScrollValue() {
            scrollBarValueAtPress = grid.getScrollPane().getVerticalScrollBar().getValue();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // The toggle happens on release rather than on click so that the scroll position can
            // be compared with the one recorded at press. For example, a press at 120 and a
            // release at 180 count as a scroll, and no row is toggled.
            if (!isClickUsedToScroll()) {
                doSelection();
            }
        }

        private boolean isClickUsedToScroll() {
            int currentScrollValue = grid.getScrollPane().getVerticalScrollBar().getValue();
            if (currentScrollValue != scrollBarValueAtPress) {
                return true;
            }
            return false;

        }

        // Works on the grid's selected row, which the table row model class must provide; with no
        // selection nothing happens.
        private void doSelection() {
            TableRowModelAppendOrdersFromRtUnitProc objectAtRow;
            objectAtRow = (TableRowModelAppendOrdersFromRtUnitProc) grid.getSelectedRowObject();
            if (objectAtRow != null) {
                // Orders that are already appended cannot be toggled, so an order is never offered
                // for appending twice.
                if (objectAtRow.getAlreadyAppended()) {
                    return;
                }
                // Each accepted click flips the flag, so a second click removes the order from the
                // set the append button will send; the repaint shows the new state at once.
                objectAtRow.setNewlyAppended(!objectAtRow.getNewlyAppended());
                grid.repaint();
            }
        }

        @Override
        public void mouseExited(MouseEvent e) {

        }

        @Override
        public void mouseEntered(MouseEvent e) {

        }

        @Override
        public void mouseClicked(MouseEvent e) {
        }
    };


    /**
     * Holds the appended-orders statement and its column index; being a nested class, it is
     * initialised on first access rather than with the outer class.
     */
    static final class FieldHolder {
        private static int rtAppendedOrderColumn;

        /**
         * The static block that follows adds the appended-order column and the unit-procedure
         * condition before the statement is first executed.
         */
        static final ISqlStatement GET_APPENDED_ORDERS_FOR_RTUNITPROCEDURE_STATEMENT = SqlStatementFactory
                .createSqlStatement(TABLES_FORAPPENDEDORDERS, ALIASES_FORAPPENDEDORDERS,
                                    "Get appended orders for runtime unit procedure");
        
        static {
            addColumnsForAppendedOrders(GET_APPENDED_ORDERS_FOR_RTUNITPROCEDURE_STATEMENT);
            addWhereForAppendedOrders(GET_APPENDED_ORDERS_FOR_RTUNITPROCEDURE_STATEMENT);
        }

        private static void addColumnsForAppendedOrders(final ISqlStatement sqlStatement) {
            rtAppendedOrderColumn = sqlStatement.addColumn("X_appendedOrder_112", ALIAS_FORAPPENDEDORDERS);
        }

        private static void addWhereForAppendedOrders(final ISqlStatement sqlStatement) {
            // The %s placeholder is meant for the runtime unit procedure key passed to execute in
            // initContent.
            sqlStatement.addWhereClause("wf2rtup.X_rtUnitProcedure_64 = %s");

        }

        static int getRtAppendedOrderColumn() {
            return rtAppendedOrderColumn;
        }        
    }
}
