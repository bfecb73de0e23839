/*
 * Finds control recipes whose order item is in a state carrying the finish-with-aborted FSM
 * property, whose runtime procedure is still in a non-final state, and which have a runtime unit
 * procedure matching the latest aborted instance selected by the subquery. It then resends a
 * finish-with-aborted request for each. start activates the inherited worker only when the FSM
 * configuration yields at least one such order item state. Each run gets the keys from
 * getControlRecipes and registers them through updateNotFixedObjectsMap. It resends only for keys
 * with a detection count of 3 or lower and just logs the rest.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.fsm.FSMConfigHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.DataBaseUtility;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.RecoveryWorkerWithHistoryForNotFixedObjects;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.jms.JMSException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recovery worker that detects control recipes that were requested to finish with aborted order steps, but the command was not
 * executed.
 */
public class EBRServerRecoveryWorkerFinishWithAbortedControlRecipe extends RecoveryWorkerWithHistoryForNotFixedObjects
{
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerFinishWithAbortedControlRecipe.class);

    /**
     * Table and column names spliced verbatim into the SQL built below and into
     * SQL_SELECT_MAX_RTUNITPROCEDURE; changing one changes every query that uses it.
     */
    private static final String X_CONTROLRECIPE_113 = "X_controlRecipe_113";
    private static final String AT_X_RTPROCEDURE = "AT_X_RtProcedure";

    private static final String AT_X_RTUNITPROCEDURE = "AT_X_RtUnitProcedure";

    private static final String X_STATE_I = "X_state_I";
    private static final String X_PARENT_64 = "X_parent_64";

    private static final String X_INSTANCECOUNT_I = "X_instanceCount_I";

    private static final String ATR_KEY = "atr_key";

    private static final String X_UNITPROCEDURE_64 = "X_unitProcedure_64";

    /**
     * sub query to find the instance count of the youngest aborted runtime unit procedure
     */
    @SuppressWarnings("nls")
    private static final String SQL_SELECT_MAX_RTUNITPROCEDURE = //
            "    (SELECT MAX(max_rtup." + X_INSTANCECOUNT_I + ") FROM " + AT_X_RTUNITPROCEDURE + " max_rtup " + StringConstants.LINE_BREAK + // 
                    "     WHERE max_rtup." + X_PARENT_64 + " = " + AT_X_RTPROCEDURE + "." + ATR_KEY + " AND max_rtup." + X_UNITPROCEDURE_64
                    + "=" + AT_X_RTUNITPROCEDURE + "." + X_UNITPROCEDURE_64 + StringConstants.LINE_BREAK + //
                    "     AND max_rtup." + X_STATE_I + " IN ({rtUnitProcedureAbortedStates})" + StringConstants.LINE_BREAK + //
                    "     AND max_rtup.site_num=" + AT_X_RTPROCEDURE + ".site_num)";

    /**
     * Reads the FSM configuration once at activation; when no order item state carries the
     * finish-with-aborted property, a warning is logged and the inherited start is skipped.
     */
    @Override
    public void start()
    {
        // isEmpty is true for both null and an empty string, so either result keeps the worker
        // inactive.
        if (StringUtils.isEmpty(getPOIStatesAllowFinishWithAbortedAsString()))
        {
            LOGGER.warn(
                    "There are no FSM states that allow to finish an order with aborted order steps. The recovery worker will not be activated.");
        }
        else
        {
            super.start();
        }
    }

    @Override
    public void runRecoveryWorker()
    {
        // The configured states are read again inside this query, so a configuration that has no
        // qualifying states at this point yields an empty list.
        List<Long> controlRecipeKeys = getControlRecipes();

        List<NotFixedObjectInfo> rtUnitProcedureInfos = new ArrayList<>();
        for (Long controlRecipeKey : controlRecipeKeys)
        {
            // The control recipe key fills both positions; the unit procedure workers pass the
            // unit procedure key first and the control recipe key second.
            rtUnitProcedureInfos.add(new NotFixedObjectInfo(controlRecipeKey, controlRecipeKey));
        }
        // Called before the empty check, so updateNotFixedObjectsMap also receives an empty list
        // on a run that finds nothing.
        updateNotFixedObjectsMap(rtUnitProcedureInfos);

        if (controlRecipeKeys.isEmpty())
        {
            return;
        }

        // The service is looked up only when at least one key was found.
        IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);

        for (Long controlRecipeKey : controlRecipeKeys)
        {
            // Counts are read from the inherited map just updated; a count of 4 or more keeps the
            // key out of the resend, while 3 or less lets the message go out again.
            int detectionCountForNotFixedObject = getDetectionCountForNotFixedObject(controlRecipeKey);
            if (detectionCountForNotFixedObject > 3)
            {
                LOGGER.warn(
                        "Found control finished order, with non terminal runtime procedure and at least one aborted youngest runtime unit procedure. "
                                + " However this control recipe was already found " + detectionCountForNotFixedObject + " times."
                                + " Will not attempt to fix it. Please check why it could not be fixed. Control recipe key: "
                                + controlRecipeKey);
            }
            else
            {
                // Loaded only for keys that are resent, because both the message and the log text
                // need the recipe object.
                IMESControlRecipe controlRecipe = s88ExecutionService.getControlRecipe(controlRecipeKey);

                LOGGER.warn(
                        "Found control finished order, with non terminal runtime procedure and at least one aborted youngest runtime unit procedure. "
                                + "Resending finish control recipe with aborted order steps message for control recipe. "
                                + S88ContextLogger.getRecipeInfos(controlRecipe));

                ControlRecipeMessage message = ControlRecipeMessage.createControlRecipeFinishWithAbortedRequest(controlRecipe);
                try
                {
                    // A JMS failure is logged with the recipe details and the loop continues with
                    // the next key; nothing is rethrown.
                    MessagingActivity.getInstance().send(message);
                }
                catch (JMSException jmse)
                {
                    LOGGER.error("Problem resending finish control recipe with aborted order steps message. "
                            + S88ContextLogger.getRecipeInfos(controlRecipe), jmse);
                }
            }
        }
    }

    /**
     * Determines all control recipes with a non-final runtime procedure state, an aborted youngest runtime unit procedure and a
     * process order item state that allows to finish with aborted order steps.
     * 
     * @return the keys of control recipes to recover
     */
    public List<Long> getControlRecipes()
    {
        // A new reader is created per call; only the runtime procedure's control recipe column is
        // selected, so each result row holds one value.
        FastLaneReader fastLaneReader = new FastLaneReader();

        ColumnDescriptor[] selectDescriptors = new ColumnDescriptor[] { new ColumnDescriptor(AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113) };

        String poIStatesAsString = getPOIStatesAllowFinishWithAbortedAsString();
        // Checked again because this method is public and can be called on its own; an empty
        // configuration returns an empty list without querying the database.
        if (poIStatesAsString.isEmpty())
        {
            LOGGER.warn("There are no FSM states that allow to finish an order with aborted order steps.");
            return Collections.emptyList();
        }
        // Built from every non-final runtime entity state and appended after IN below without
        // added parentheses, so the string must bring its own.
        String statesProcedureNonTerminalAsString = getRtEntityStatesNotFinalAsString();
        // Only the ABORTED state goes into the subquery, so its IN list holds exactly one value.
        String statesUnitProcedureAbortedAsString = Long.toString(S88RuntimeEntityState.ABORTED.longValue());
        // Fills {rtUnitProcedureAbortedStates} in the subquery, which returns the highest
        // X_instanceCount_I among aborted instances of the same unit procedure under the same
        // runtime procedure and site. The join keeps a runtime unit procedure row only when its
        // instance count equals that maximum. For example, if instances 1 and 2 are aborted and
        // instance 3 is active, the row for instance 2 matches.
        String sql = DataBaseUtility.resolvePlaceHolder(SQL_SELECT_MAX_RTUNITPROCEDURE, "rtUnitProcedureAbortedStates",
                statesUnitProcedureAbortedAsString);

        // Joins the runtime procedure to its control recipe, to the unit procedure row chosen by
        // the subquery, to the process order item, and to its OBJECT_STATE row for object type
        // 112, the same type passed to the FSM lookup. Every join also matches site_num. The WHERE
        // clause keeps only runtime procedures still in a non-final state.
        List<String[]> selectResults = fastLaneReader.executeQueryUnformatted(selectDescriptors, true, //
                "FROM " + AT_X_RTPROCEDURE + StringConstants.LINE_BREAK + //
                        "INNER JOIN CONTROL_RECIPE ON (" + AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113
                        + " = CONTROL_RECIPE.control_recipe_key AND " + AT_X_RTPROCEDURE + ".site_num=CONTROL_RECIPE.site_num) "
                        + StringConstants.LINE_BREAK + //
                        "INNER JOIN " + AT_X_RTUNITPROCEDURE + " ON (" + AT_X_RTUNITPROCEDURE + "." + X_PARENT_64 + "=" + AT_X_RTPROCEDURE
                        + "." + ATR_KEY + " AND " + AT_X_RTUNITPROCEDURE + ".site_num=CONTROL_RECIPE.site_num" + StringConstants.LINE_BREAK + //
                        "AND " + AT_X_RTUNITPROCEDURE + "." + X_INSTANCECOUNT_I + "=" + StringConstants.LINE_BREAK + //
                        sql + ")" + StringConstants.LINE_BREAK + //
                        "INNER JOIN PROCESS_ORDER_ITEM ON (CONTROL_RECIPE.order_item_key=PROCESS_ORDER_ITEM.order_item_key AND CONTROL_RECIPE.site_num=PROCESS_ORDER_ITEM.site_num) "
                        + StringConstants.LINE_BREAK +
                        "INNER JOIN OBJECT_STATE ON (PROCESS_ORDER_ITEM.order_item_key=OBJECT_STATE.object_key AND OBJECT_STATE.object_type=112"
                        + " AND PROCESS_ORDER_ITEM.site_num=OBJECT_STATE.site_num) " + StringConstants.LINE_BREAK + //
                        "INNER JOIN STATE ON OBJECT_STATE.state_key = STATE.state_key AND STATE.state_name in (" + poIStatesAsString
                        + ") " + StringConstants.LINE_BREAK +
                        "WHERE " + AT_X_RTPROCEDURE + "." + X_STATE_I + " IN " + statesProcedureNonTerminalAsString
                        + StringConstants.LINE_BREAK);

        final List<Long> result = new ArrayList<>(selectResults.size());
        for (final String[] resultRow : selectResults)
        {
            // Each row's single column is parsed as a decimal long; a null or non-numeric value
            // throws NumberFormatException out of this method.
            result.add(Long.valueOf(Long.parseLong(resultRow[0])));
        }
        return result;
    }

    /**
     * Asks the FSM configuration for order item states in the orderStatus model that carry the
     * finish-with-aborted property, as a string inserted directly into an IN (...) clause; an
     * empty string means no state qualifies.
     */
    private static String getPOIStatesAllowFinishWithAbortedAsString()
    {
        short orderItemObjectType = (short) 112;
        String statusProducibility = "orderStatus";
        String property = "processOrderItem.allow.ControlRecipe.finishWithAborted";

        String qualifiedStatuses = FSMConfigHelper.getStatesWithSemanticPropertyAsDataBaseString(orderItemObjectType, statusProducibility,
                property);
        return qualifiedStatuses;
    }

    /**
     * Maps each non-final S88 runtime entity state to its long value and lets DataBaseUtility
     * format them as an IN-clause element list.
     */
    private String getRtEntityStatesNotFinalAsString()
    {
        List<Long> rtEntityStatesNotFinal = S88RuntimeEntityState.getNonFinalStates().stream()
                .map(S88RuntimeEntityState::longValue).collect(Collectors.toList());
        return DataBaseUtility.getElementListForInClause(rtEntityStatesNotFinal);
    }
}
