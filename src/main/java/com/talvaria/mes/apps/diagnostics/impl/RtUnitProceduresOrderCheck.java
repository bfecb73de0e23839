/*
 * Exports one CSV row per runtime unit procedure of a named order and counts state inconsistencies
 * between each runtime unit procedure, its runtime activity set (RAS), the RAS step and its order
 * step. `run` queries all rows, writes them to `rtUnitProceduresCSV`, then walks the rows in query
 * order. Rows are sorted by unit procedure name and instance count. An instance followed by
 * another instance of the same unit procedure must be finished (ABORTED or COMPLETE). The last
 * instance is checked against a table of expected states keyed by the order step state name. The
 * checks return counts that `run` adds up and returns.
 */
package com.talvaria.mes.apps.diagnostics.impl;

import com.talvaria.mes.apps.commons.ifc.utility.CSVFileExporter;
import com.talvaria.mes.apps.diagnostics.ifc.IOrderCheck;
import com.talvaria.mes.apps.diagnostics.ifc.SQLExecutor;
import com.talvaria.mes.apps.diagnostics.ifc.SystemAnalyzer;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exports information about the runtime unit procedures and checks if UP status, RAS status, RAS step status and OS status are consistent
 */

public class RtUnitProceduresOrderCheck implements IOrderCheck {

    /**
     * Instance logger, also passed to `SQLExecutor` so query errors are reported under this class.
     */
    private Log logger = LogFactory.getLog(RtUnitProceduresOrderCheck.class);

    private static final String UP_NAME_COL = "up.X_unitProcedureName_S";
    private static final String RTUP_INSTANCE_COUNT_COL = "rtup.X_instanceCount_I";
    private static final String RTUP_STATE_COL = "rtup.X_state_I";
    private static final String RASS_STATE_COL = "prRASS.state";
    private static final String RAS_STATE_COL = "upRAS.state";
    private static final String OS_STATE_COL = "st.state_name";
    private static final String REACTIVATED_RAS_KEY_COL = "rtup.X_runtimeActivitySetKey_I";
    private static final String REACTIVATED_RAS_STATE_COL = "reactivatedRAS.state";

    /**
     * Template with two placeholders: the select column list and the order name. Inner joins drop
     * a runtime unit procedure that has no order step, order step state or matching RAS step. The
     * left joins keep rows that have no reactivated RAS or no order step UDA row. `upRAS` must
     * match both the RAS referenced by the procedure's step and the unit procedure's activity set.
     */
    private static final String SQL = "select %s from CONTROL_RECIPE cr " +
            "inner join AT_X_RtProcedure rtpr on rtpr.X_controlRecipe_113 = cr.control_recipe_key " +
            "inner join AT_X_RtUnitProcedure rtup on rtup.X_parent_64 = rtpr.atr_key " +
            "inner join AT_X_UnitProcedure up on rtup.X_unitProcedure_64 = up.atr_key " +
            "inner join RT_ACTIVITY_SET_STEP prRASS on rtpr.X_runtimeActivitySetKey_I = prRASS.rt_activity_set_key " +
            "inner join RT_ACTIVITY_SET upRAS on prRASS.ref_rt_activity_set_key = upRAS.rt_activity_set_key " +
            "and upRAS.activity_set_key = up.X_activitySet_123 " +
            "left join RT_ACTIVITY_SET reactivatedRAS on rtup.X_runtimeActivitySetKey_I = reactivatedRAS.rt_activity_set_key " +
            "inner join ORDER_STEP os on rtup.X_orderStep_114 = os.order_step_key " +
            "left join UDA_OrderStep udaOS on rtup.X_orderStep_114 = udaOS.object_key " +
            "inner join OBJECT_STATE objSt on objSt.object_key = rtup.X_orderStep_114 and objSt.object_type = 114 " +
            "inner join STATE st on objSt.state_key = st.state_key " +
            "where cr.control_recipe_name = '%s' " +
            "order by up.X_unitProcedureName_S, rtup.X_instanceCount_I";

    /**
     * Must stay first in the select list: the checks find fields by their position in this list,
     * and row arrays only line up if these columns lead.
     */
    private static final List<String> COLUMNS_SPECIFIC = Arrays.asList(UP_NAME_COL, "rtup.atr_key", RTUP_INSTANCE_COUNT_COL, RTUP_STATE_COL, "rtup.X_started_T", "rtup.X_completed_T",
                                                                       "prRASS.rt_activity_set_step_key", "prRASS.name", RASS_STATE_COL,
                                                                       "prRASS.start_time", "prRASS.end_time",
                                                                       "upRAS.rt_activity_set_key", "upRAS.name", RAS_STATE_COL,
                                                                       "upRAS.start_time", "upRAS.end_time",
                                                                       OS_STATE_COL, REACTIVATED_RAS_KEY_COL, REACTIVATED_RAS_STATE_COL);

    /**
     * The wildcard order here must match the order in which `run` appends the expanded column
     * names for the CSV header.
     */
    private static final List<String> COLUMNS_GENERAL = Arrays.asList("rtup.*", "prRASS.*", "upRAS.*", "udaOS.*", "reactivatedRAS.*");


    @Override
    public String getDescription() {
        return "Exports information about the runtime unit procedures and checks if UP status, RAS status, RAS step status " +
        "and OS status are consistent.";
    }

    /**
     * Returns the number of inconsistencies found, 0 when none. Each row adds at most one.
     */
    @Override
    public int run(String resultPath, String orderName) {
        // Single quotes are doubled before the name reaches the SQL literal, so `O'Brien` becomes
        // `O''Brien`.
        int inconsistencies = 0;
        // Quotes are doubled because the order name is placed inside a SQL string literal
        List<String[]> results = SQLExecutor.executeSQL(logger, SQL, ListUtils.union(COLUMNS_SPECIFIC, COLUMNS_GENERAL),
                StringUtils.replace(orderName, "'", "''"));
        // An empty result is only logged. A CSV is still exported, the loop does nothing and 0 is
        // returned.
        if (results.isEmpty()) {
            logger.info("Could not find runtime unit procedures. ");
        }

        // Builds the CSV header by replacing each wildcard with the real column names of its
        // table, in the same table order as `COLUMNS_GENERAL`.
        List<String> columnsRtUp = SQLExecutor.getColumnNames("AT_X_RtUnitProcedure", "rtup");
        List<String> columnsRass = SQLExecutor.getColumnNames("RT_ACTIVITY_SET_STEP", "prRASS");
        List<String> columnsUpRas = SQLExecutor.getColumnNames("RT_ACTIVITY_SET", "upRAS");
        List<String> columnsUda = SQLExecutor.getColumnNames("UDA_OrderStep", "udaOS");
        List<String> columnsReactivatedRas = SQLExecutor.getColumnNames("RT_ACTIVITY_SET", "reactivatedRAS");
        List<String> columns = new ArrayList<>(COLUMNS_SPECIFIC);
        columns.addAll(columnsRtUp);
        columns.addAll(columnsRass);
        columns.addAll(columnsUpRas);
        columns.addAll(columnsUda);
        columns.addAll(columnsReactivatedRas);

        // The export happens before any check, so the file is available for the rows that the
        // checks report.
        CSVFileExporter.exportResultToCSVFile(columns, results, resultPath, "rtUnitProcedures.csv");
        logger.info("Details about the runtime unit procedures exported to rtUnitProcedures.csv");

        // Relies on the ORDER BY: all instances of one unit procedure are adjacent and sorted by
        // instance count, so the last one in a group is the latest instance.
        for (int i = 0; i < results.size(); i++) {
            String[] currentRow = results.get(i);
            String upName = currentRow[COLUMNS_SPECIFIC.indexOf(UP_NAME_COL)];
            String instance = currentRow[COLUMNS_SPECIFIC.indexOf(RTUP_INSTANCE_COUNT_COL)];
            String rtUPName = upName + " [" + instance + "]";
            // The bound check stops the last row from looking past the end. For names `A, A, B`,
            // rows 0 checks the finished rule; rows 1 and 2 fall to the order step check.
            if (i < results.size() - 1 && results.get(i + 1)[COLUMNS_SPECIFIC.indexOf(UP_NAME_COL)].equals(upName)) {
                // There is a next rtUP which is another instance of the current rtUP
                try {
                    // An earlier instance passes only if its numeric state equals ABORTED or
                    // COMPLETE. Its RAS and order step states are not examined.
                    Long actualRtUPState = Long.valueOf(currentRow[COLUMNS_SPECIFIC.indexOf(RTUP_STATE_COL)]);
                    if (actualRtUPState.longValue() != S88RuntimeEntityState.ABORTED.longValue()
                            && actualRtUPState.longValue() != S88RuntimeEntityState.COMPLETE.longValue()) {
                        logger.error("Runtime unit procedure " + rtUPName+ " is not the last instance of the unit procedure. " +
                                "It is expected its status is 120 (ABORTED) " +
                                "or 30 (COMPLETE). Instead it is " + actualRtUPState);
                        inconsistencies++;
                    }
                } catch (NumberFormatException ex) {
                    // A non-numeric or empty state value counts as one inconsistency instead of
                    // stopping the run.
                    logger.error("Cannot parse the information about the runtime unit procedure " + rtUPName +
                            ". Please check the exported file. ");
                    inconsistencies++;
                }
            } else {
                // Either the only or the last instance of its unit procedure; only this one is
                // compared with the order step state.
                inconsistencies += checkRtUPStatesBasedOnOSState(currentRow, rtUPName, COLUMNS_SPECIFIC);
            }
        }

        if (inconsistencies == 0) {
            logger.debug("No inconsistencies found in rtUP states.");
        }

        return inconsistencies;
    }

    /**
     * Maps the order step state name to the expected runtime unit procedure state and allowed RAS
     * step and RAS states. Returns 0 or 1.
     */
    private int checkRtUPStatesBasedOnOSState(String[] row, String rtUPName, List<String> columns) {
        int inconsistencies = 0;
        String osState = row[columns.indexOf(OS_STATE_COL)];
        switch (osState) {
            case "Aborted":
                // An aborted order step expects an ABORTED runtime unit procedure with RAS step
                // and RAS both in state 9.
                inconsistencies += checkRtUPExpectedStates(row, S88RuntimeEntityState.ABORTED, Collections.singletonList(9), Collections.singletonList(9), columns);
                break;
            // These state names are reported without checking any other field.
            case "Anulled":
            case "Cancelled":
                logger.error("Unexpected state for the runtime unit procedure " + rtUPName+ ". The state " + osState +
                        " is typically never reached for an order that is not canceled.");
                inconsistencies++;
                break;
            case "Finished":
                // Two values are allowed here, so a RAS step in 0 and a RAS in 2 also passes as
                // long as the runtime unit procedure is COMPLETE.
                inconsistencies += checkRtUPExpectedStates(row, S88RuntimeEntityState.COMPLETE, Arrays.asList(2,0), Arrays.asList(2,0), columns);
                break;
            case "Generated":
                inconsistencies += checkRtUPExpectedStates(row, S88RuntimeEntityState.IDLE, Collections.singletonList(1), Collections.singletonList(1), columns);
                break;
            case "Held":
                inconsistencies += checkRtUPExpectedStates(row, S88RuntimeEntityState.HELD, Collections.singletonList(4), Collections.singletonList(4), columns);
                break;
            case "In process":
                inconsistencies += checkRtUPExpectedStates(row, S88RuntimeEntityState.RUNNING, Collections.singletonList(1), Collections.singletonList(1), columns);
                break;
            case "Reactivated":
                // Same expectation as "Generated": a reactivated step is expected to be back at
                // IDLE with state 1.
                inconsistencies += checkRtUPExpectedStates(row, S88RuntimeEntityState.IDLE, Collections.singletonList(1), Collections.singletonList(1), columns);
                break;
            // Any state name not listed above, including differently spelled ones, counts as one
            // inconsistency.
            default:
                logger.error("Unknown order step state for the runtime unit procedure " + rtUPName + ": " + osState);
                inconsistencies++;
                break;
        }

        return inconsistencies;
    }

    /**
     * Returns 0 or 1. A failed parse or an unknown runtime unit procedure state ends the check
     * early with 1.
     */
    private int checkRtUPExpectedStates(String[] row, S88RuntimeEntityState expectedRtUPState, List<Integer> expectedRASSState,
                                       List<Integer> expectedRASState, List<String> columns) {
        int inconsistencies = 0;
        String upName = row[columns.indexOf(UP_NAME_COL)];
        String instance = row[columns.indexOf(RTUP_INSTANCE_COUNT_COL)];
        String rtUPName = upName + " [" + instance + "]";

        // If a reactivated runtime activity set is used, the values of the RAS step are not necessarily relevant
        String reactivatedRASKey = row[columns.indexOf(REACTIVATED_RAS_KEY_COL)];
        // An empty key or `"0"` means no reactivated RAS; for example, key `"0"` makes the RAS
        // step and `upRAS` columns decide.
        boolean reactivatedRASUsed = (StringUtils.isNotEmpty(reactivatedRASKey) && !reactivatedRASKey.equals("0"));

        // Stays null when a reactivated RAS is used, because the RAS step column is then neither
        // parsed nor compared.
        Integer actualRASSState = null;
        Long actualRtUPState;
        Integer actualRASState;
        try {
            // Any empty or non-numeric value among the parsed columns fails the whole row. The
            // expected values are logged so the exported file can be compared by hand.
            actualRtUPState = Long.valueOf(row[columns.indexOf(RTUP_STATE_COL)]);
            if (reactivatedRASUsed) {
                actualRASState = Integer.valueOf(row[columns.indexOf(REACTIVATED_RAS_STATE_COL)]);
            } else {
                actualRASState = Integer.valueOf(row[columns.indexOf(RAS_STATE_COL)]);
                actualRASSState = Integer.valueOf(row[columns.indexOf(RASS_STATE_COL)]);
            }
        } catch (NumberFormatException ex) {
            logger.error("Cannot parse the information about the runtime unit procedure " + rtUPName +
                    ". Please check the exported file. Expected values are: " +
                    generateValuesString(expectedRtUPState, expectedRASSState, expectedRASState));
            inconsistencies++;
            return inconsistencies;
        }

        // Compare rtUP state
        S88RuntimeEntityState rtUPStateAsEnum = null;
        // Linear search over the enum values by numeric value. A number with no enum constant
        // leaves `rtUPStateAsEnum` null.
        for (S88RuntimeEntityState s88RuntimeEntityState : S88RuntimeEntityState.values()) {
            if (s88RuntimeEntityState.longValue() == actualRtUPState.longValue()) {
                rtUPStateAsEnum = s88RuntimeEntityState;
                break;
            }
        }

        if (rtUPStateAsEnum == null) {
            logger.error("Unkown state of the runtime unit procedure " + rtUPName +
                    ". Please check the exported file. Expected values are " +
                    generateValuesString(expectedRtUPState, expectedRASSState, expectedRASState));
            inconsistencies++;
            return inconsistencies;
        }

        // Compare RASS and RAS states
        if (!expectedRtUPState.equals(rtUPStateAsEnum) ||
                (!reactivatedRASUsed && !expectedRASSState.contains(actualRASSState))
                || !expectedRASState.contains(actualRASState)) {
            // One mismatch among the three states yields one inconsistency. The actual RAS step is
            // printed as `N/A` when it was skipped for a reactivated RAS.
            logger.error("The actual states of the runtime unit procedure " + rtUPName + " or its runtime activity set and step are not expected. " +
                    "Expected values: " +
                    generateValuesString(expectedRtUPState, expectedRASSState, expectedRASState) +
                    ". Actual values: " +
                    generateValuesString(rtUPStateAsEnum, Collections.singletonList(actualRASSState),
                                         Collections.singletonList(actualRASState)));
            inconsistencies++;
        }

        return inconsistencies;
    }

    /**
     * Formats the runtime unit procedure state as number and enum text, then each list joined by
     * `/`, where each number is followed by its meaning from `SystemAnalyzer`. For example, RAS
     * step states `[2, 0]` print as `2 (...)/0 (...)`.
     */
    private String generateValuesString(S88RuntimeEntityState rtUPState, List<Integer> expectedRASSStates,
                                        List<Integer> expectedRASStates) {
        StringBuilder expectedValues = new StringBuilder();
        expectedValues.append("RtUP state = ")
                .append(rtUPState.longValue())
                .append(" (")
                .append(rtUPState)
                .append("); RAS step state = ");
        boolean isFirst = true;
        for (Integer RASSState : expectedRASSStates) {
            if (!isFirst) {
                expectedValues.append("/");
            }

            // Null entries occur when the actual RAS step state was not read, for the reactivated
            // RAS case.
            if (RASSState == null) {
                expectedValues.append("N/A");
            } else {
                expectedValues
                        .append(RASSState)
                        .append(" (")
                        .append(SystemAnalyzer.getActivityStatesMeanings().get(RASSState))
                        .append(")");
            }

            isFirst = false;
        }

        expectedValues.append("; RAS state = ");
        isFirst = true;
        // Same formatting as the RAS step list, restarted with a fresh separator flag.
        for (Integer RASState : expectedRASStates) {
            if (!isFirst) {
                expectedValues.append("/");
            }

            if (RASState == null) {
                expectedValues.append("N/A");
            } else {
                expectedValues
                        .append(RASState)
                        .append(" (")
                        .append(SystemAnalyzer.getActivityStatesMeanings().get(RASState))
                        .append(")");
            }

            isFirst = false;
        }

        return expectedValues.toString();
    }
}
