/*
 * Finds control recipes whose runtime procedure has no runtime activity set key while the order
 * item's state is named Released, and resends a start request for each. runRecoveryWorker first
 * registers every found key through updateNotFixedObjectsMap. It then either logs a key detected
 * more than 3 times or loads its control recipe and sends the start message. When nothing is
 * found, the service is still looked up and both loops simply do nothing.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.RecoveryWorkerWithHistoryForNotFixedObjects;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.recipe.IMESControlRecipe;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Recovery worker that detects control recipes of released orders whose runtime procedure has no runtimeActivitySetKey set. The
 * recovery worker sends a new 'start control recipe' request message.
 */
public class EBRServerRecoveryWorkerStartControlRecipe extends RecoveryWorkerWithHistoryForNotFixedObjects
{
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerStartControlRecipe.class);

    /**
     * Table and column names used verbatim in the query text below.
     */
    private static final String AT_X_RTPROCEDURE = "AT_X_RtProcedure";
    private static final String X_CONTROLRECIPE_113 = "X_controlRecipe_113";

    private static final String X_RUNTIMEACTIVITYSETKEY_I = "X_runtimeActivitySetKey_I";

    @Override
    public void runRecoveryWorker()
    {
        final List<Long> unstartedReleasedControlRecipeKeys = getUnstartedReleasedControlRecipes();

        final List<NotFixedObjectInfo> rtProcedureInfos = new ArrayList<>();
        for (Long controlRecipeKey : unstartedReleasedControlRecipeKeys)
        {
            // The control recipe key serves as both values of each info, matching how the
            // finish-with-aborted worker registers its keys.
            rtProcedureInfos.add(new NotFixedObjectInfo(controlRecipeKey, controlRecipeKey));
        }
        // Called on every run, also with an empty list, and before any detection count is read in
        // the loop below.
        updateNotFixedObjectsMap(rtProcedureInfos);

        final IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
        for (final Long controlRecipeKey : unstartedReleasedControlRecipeKeys)
        {
            int detectionCountForNotFixedObject = getDetectionCountForNotFixedObject(controlRecipeKey);
            // A count of 4 or more only logs the key; 3 or fewer triggers a resend.
            if (detectionCountForNotFixedObject > 3)
            {
                LOGGER.warn(
                        "Found control recipe of released order that was not started. "
                                + " However this control recipe was already found " + detectionCountForNotFixedObject + " times."
                                + " Will not attempt to fix it. Please check why it could not be fixed. Control recipe key: "
                                + controlRecipeKey);
            }
            else
            {
                // Loaded only for keys that are resent, because the message and the log text need
                // the recipe object.
                final IMESControlRecipe controlRecipe = s88ExecutionService.getControlRecipe(controlRecipeKey.longValue());

                LOGGER.warn("Found control recipe of released order that was not started. "
                        + "Resending start control recipe message for control recipe. " + S88ContextLogger.getRecipeInfos(controlRecipe));

                final ControlRecipeMessage startControlRecipeRequestMessage = ControlRecipeMessage
                        .createControlRecipeStartRequest(controlRecipe);
                try
                {
                    // A send failure is logged with the recipe details and the loop moves on to
                    // the next key.
                    MessagingActivity.getInstance().send(startControlRecipeRequestMessage);
                }
                catch (final JMSException jmse)
                {
                    LOGGER.error(
                            "Problem resending start control recipe message. " + S88ContextLogger.getRecipeInfos(controlRecipe),
                            jmse);
                }
            }
        }
    }

    /**
     * Determines all control recipes of released orders whose runtime procedure has no runtimeActivitySetKey set
     * 
     * @return the keys of control recipes to recover
     */
    private List<Long> getUnstartedReleasedControlRecipes()
    {
        // Selects only the runtime procedure's control recipe column, so each result row holds one
        // value.
        final FastLaneReader fastLaneReader = new FastLaneReader();

        final ColumnDescriptor[] selectDescriptors = new ColumnDescriptor[] { new ColumnDescriptor(AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113) };

        // Joins through control recipe, process order item, OBJECT_STATE for object type 112 and
        // STATE, each matched on site_num as well as the key. The WHERE clause needs both an unset
        // X_runtimeActivitySetKey_I and a state named exactly 'Released', so procedures without
        // the key whose order item is in another state are not returned.
        final List<String[]> selectResults = fastLaneReader.executeQueryUnformatted(selectDescriptors, true, //
                "FROM " + AT_X_RTPROCEDURE + " INNER JOIN CONTROL_RECIPE ON (" + AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113
                        + "=CONTROL_RECIPE.control_recipe_key AND " + AT_X_RTPROCEDURE + ".site_num=CONTROL_RECIPE.site_num) "
                        + "INNER JOIN PROCESS_ORDER_ITEM ON (CONTROL_RECIPE.order_item_key=PROCESS_ORDER_ITEM.order_item_key AND CONTROL_RECIPE.site_num=PROCESS_ORDER_ITEM.site_num) "
                        + "INNER JOIN OBJECT_STATE ON (PROCESS_ORDER_ITEM.order_item_key=OBJECT_STATE.object_key AND OBJECT_STATE.object_type=112"
                        + " AND PROCESS_ORDER_ITEM.site_num=OBJECT_STATE.site_num) "
                        + "INNER JOIN STATE ON OBJECT_STATE.state_key = STATE.state_key "
                        + "WHERE " + AT_X_RTPROCEDURE + "." + X_RUNTIMEACTIVITYSETKEY_I + " IS NULL AND STATE.state_name = 'Released' ");

        final List<Long> result = new ArrayList<>(selectResults.size());
        for (final String[] resultRow : selectResults)
        {
            // Long.valueOf parses the string column; a null or non-numeric value throws
            // NumberFormatException out of this method.
            result.add(Long.valueOf(resultRow[0]));
        }
        return result;
    }
}
