/*
 * Finds control recipes whose runtime procedure still has a runtime activity set while their order
 * item is in state 'Exploded', and sends an unrelease request for each one again.
 * runRecoveryWorker first queries those control recipe keys, then registers them with the
 * inherited 'not fixed objects' map, and only then reads each key's detection count. Keys whose
 * count is three or less get their recipe loaded and an unrelease message sent. Keys above that
 * threshold are only logged. The map update must come before the counts are read.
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
 * Recovery worker that scans for control recipes of unreleased orders that were not stopped. For each such control
 * recipe the stop (unrelease) control recipe message is sent again.
 */
public class EBRServerRecoveryWorkerStopControlRecipe extends RecoveryWorkerWithHistoryForNotFixedObjects
{
    /** Logger for this class. */
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerStopControlRecipe.class);

    /**
     * Table and column names are joined into the SQL text in getUnstoppedUnreleasedControlRecipes,
     * so they must match the database schema exactly.
     */
    private static final String AT_X_RTPROCEDURE = "AT_X_RtProcedure";
    private static final String X_CONTROLRECIPE_113 = "X_controlRecipe_113";
    private static final String X_RUNTIMEACTIVITYSETKEY_I = "X_runtimeActivitySetKey_I";

    @Override
    public void runRecoveryWorker()
    {
        List<Long> unstoppedUnreleasedControlRecipes = getUnstoppedUnreleasedControlRecipes();

        // NotFixedObjectInfo list for updating the 'not fixed objects' map
        List<NotFixedObjectInfo> stepEventsListAsNotFixedObjectsToCheck = new ArrayList<>();

        for (Long controlRecipeKey : unstoppedUnreleasedControlRecipes)
        {
            // The control recipe is itself the object to fix, so its key serves as both the object
            // key and the control recipe key.
            stepEventsListAsNotFixedObjectsToCheck.add(new NotFixedObjectInfo(controlRecipeKey, controlRecipeKey));
        }

        // Update map of 'not fixed objects' and their detection counters.
        updateNotFixedObjectsMap(stepEventsListAsNotFixedObjectsToCheck);

        IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);

        // We resend the stop control recipe message.
        for (Long controlRecipeKey : unstoppedUnreleasedControlRecipes)
        {
            int detectionCount = getDetectionCountForNotFixedObject(controlRecipeKey);
            // Threshold check, for example: a count of 3 still resends the message, while a count
            // of 4 only logs a warning and skips the key.
            if (detectionCount > 3)
            {
                LOGGER.warn("Found control recipe of unreleased order that was not stopped.  However this control recipe "
                        + "was already found "
                        + detectionCount
                        + " times. Will not attempt to fix it. Please check why it could not be fixed. Control recipe key: "
                        + controlRecipeKey);
                continue;
            }
            // The recipe is loaded only for keys below the threshold, because the skipped keys
            // need nothing but their key for the log message.
            IMESControlRecipe mesControlRecipe = executionService.getControlRecipe(controlRecipeKey);

            LOGGER.warn("Found control recipe of unreleased order that was not stopped. Resending stop control recipe message for control recipe: "
                    + S88ContextLogger.getRecipeInfos(mesControlRecipe));

            ControlRecipeMessage unrelease = ControlRecipeMessage.createControlRecipeUnreleaseRequest(mesControlRecipe);

            try
            {
                // A JMSException is caught and logged per recipe, so a failed send does not stop
                // the messages for the remaining keys.
                MessagingActivity.getInstance().send(unrelease);
            } catch (JMSException e)
            {
                LOGGER.error("Problem resending stop control recipe message. " + S88ContextLogger.getRecipeInfos(mesControlRecipe),
                        e);
            }
        }
    }

    /**
     *
     * @return List of control recipe keys that still have a runtime activity set although the corresponding order is
     *         in state 'Exploded'.
     */
    private List<Long> getUnstoppedUnreleasedControlRecipes()
    {
        // Distinct is set to true, so a control recipe that matches through several joined rows is
        // returned only once. Each join also matches on site_num, so rows from different sites are
        // not combined.
        List<String[]> resultObjectIds = new FastLaneReader().executeQueryUnformatted(
                new ColumnDescriptor[]
                { new ColumnDescriptor(AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113) }, true, /* distinct */
                "FROM " + AT_X_RTPROCEDURE

                        // join to get order-related information
                        + " INNER JOIN CONTROL_RECIPE ON ("
                        + AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113
                        + "=CONTROL_RECIPE.control_recipe_key AND " + AT_X_RTPROCEDURE + ".site_num=CONTROL_RECIPE.site_num)"

                        + " INNER JOIN PROCESS_ORDER_ITEM ON (" + "CONTROL_RECIPE.order_item_key=PROCESS_ORDER_ITEM.order_item_key"
                        + " AND CONTROL_RECIPE.site_num=PROCESS_ORDER_ITEM.site_num)"

                        // join to get order state
                        + " INNER JOIN OBJECT_STATE ON PROCESS_ORDER_ITEM.order_item_key=OBJECT_STATE.object_key"
                        + " AND OBJECT_STATE.object_type=112"
                        + " AND PROCESS_ORDER_ITEM.site_num=OBJECT_STATE.site_num"
                        + " INNER JOIN STATE ON OBJECT_STATE.state_key = STATE.state_key"

                        // only control recipes with a runtime activity set and an order in state 'Exploded'
                        + " WHERE " + AT_X_RTPROCEDURE + "." + X_RUNTIMEACTIVITYSETKEY_I
                        + " is NOT NULL"
                        + " AND STATE.state_name = 'Exploded' ");

        List<Long> output = new ArrayList<>(resultObjectIds.size());
        for (String[] unstoppedUnreleasedControlRecipePK : resultObjectIds)
        {
            // Column 0 holds the control recipe key as a string. A non-numeric value would throw
            // NumberFormatException out of runRecoveryWorker.
            output.add(Long.parseLong(unstoppedUnreleasedControlRecipePK[0]));
        }

        // When the query finds no rows, the list is empty, and both loops in runRecoveryWorker
        // then do nothing beyond updating the map with an empty list.
        return output;
    }

}
