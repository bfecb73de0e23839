/*
 * Finds control recipes whose order item is in the Annulled or Cancelled state but still has a
 * runtime procedure row with both a control recipe key and a runtime activity set key, and resends
 * a cancel request message for each. The base class's not-fixed-object bookkeeping counts how
 * often each key has been found, and a key found more than three times is only logged, not
 * retried. Each resend builds a cancel request from the loaded control recipe and sends it through
 * the messaging activity.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.sql.ColumnDescriptor;
import com.talvaria.mes.commons.base.ifc.sql.FastLaneReader;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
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

public class EBRServerRecoveryWorkerCancelControlRecipe extends RecoveryWorkerWithHistoryForNotFixedObjects {
    private static final Log LOGGER = LogFactory.getLog(EBRServerRecoveryWorkerCancelControlRecipe.class);
    /**
     * Table and column names put together into the SQL in getUncanceledControlRecipes.
     */
    private static final String AT_X_RTPROCEDURE = "AT_X_RtProcedure";
    private static final String X_CONTROLRECIPE_113 = "X_controlRecipe_113";
    private static final String X_RUNTIMEACTIVITYSETKEY_I = "X_runtimeActivitySetKey_I";

    /**
     * {@inheritDoc}
     */
    @Override
    public void runRecoveryWorker() {
        List<Long> uncanceledControlRecipes = getUncanceledControlRecipes();
        List<NotFixedObjectInfo> list = new ArrayList<>();
        for (Long wfId : uncanceledControlRecipes) {
            // The control recipe key is passed as both constructor arguments.
            list.add(new NotFixedObjectInfo(wfId, wfId));
        }
        // Updated before the counts are read, so each count already includes the current run.
        updateNotFixedObjectsMap(list);
        IS88ExecutionService service = ServiceFactory.getService(IS88ExecutionService.class);
        for (Long rtAsId : uncanceledControlRecipes) {
            int detectionCountForNotFixedObject = getDetectionCountForNotFixedObject(rtAsId);
            // For example, a recipe found for the fourth time has count 4 and is only warned
            // about, while counts 1 to 3 lead to a resend.
            boolean moreThan3DetectedCount = detectionCountForNotFixedObject > 3;
            if (moreThan3DetectedCount) {
                LOGGER.warn(
                        "Found control recipe of annulled/canceled order that was not canceled.  However this control "
                                + "recipe was already found " + detectionCountForNotFixedObject
                                + " times. Will not attempt to fix it. Please check why it could not be fixed. "
                                + "Control recipe key: " + rtAsId);
            } else {
                IMESControlRecipe controlRecipe = service.getControlRecipe(rtAsId);
                LOGGER.warn("Found control recipe of annulled/canceled order that was not canceled. Resending cancel "
                        + "control recipe message for control recipe. " + S88ContextLogger.getRecipeInfos(controlRecipe));
                final ControlRecipeMessage message = ControlRecipeMessage.createControlRecipeCancelRequest(
                        controlRecipe);
                try {
                    // A failed send is only logged, and the loop goes on with the next control
                    // recipe.
                    MessagingActivity.getInstance().send(message);
                } catch (JMSException e) {
                    LOGGER.error("Problem resending cancel control recipe message. " + S88ContextLogger.getRecipeInfos(controlRecipe), e);
                }
            }
        }
    }

    /**
     * @return List of control recipe keys for which the corresponding order is canceled/annulled but that are not
     * canceled yet.
     */
    public static List<Long> getUncanceledControlRecipes() {
        // Joins the runtime procedure rows to control recipe, process order item and that item's
        // object state on both key and site, keeps rows with non-null control recipe and runtime
        // activity set keys, and filters by state name Annulled or Cancelled.
        List<String[]> result = (new FastLaneReader()).executeQueryUnformatted(new ColumnDescriptor[]{
                new ColumnDescriptor(AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113)},
                true,
                "FROM " + AT_X_RTPROCEDURE + StringConstants.LINE_BREAK
                        + " INNER JOIN CONTROL_RECIPE ON ("
                        + AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113
                        + " = CONTROL_RECIPE.control_recipe_key AND "
                        + AT_X_RTPROCEDURE + ".site_num=CONTROL_RECIPE.site_num) " +
                StringConstants.LINE_BREAK +
                        "INNER JOIN PROCESS_ORDER_ITEM ON " +
                        "(CONTROL_RECIPE.order_item_key=PROCESS_ORDER_ITEM.order_item_key" +
                        " AND CONTROL_RECIPE.site_num=PROCESS_ORDER_ITEM.site_num" +
                        ") " + StringConstants.LINE_BREAK +
                        "INNER JOIN OBJECT_STATE ON (PROCESS_ORDER_ITEM.order_item_key=OBJECT_STATE.object_key" +
                        " AND OBJECT_STATE.object_type=112" +
                        " AND PROCESS_ORDER_ITEM.site_num=OBJECT_STATE.site_num" +
                        ") " + StringConstants.LINE_BREAK +
                        "INNER JOIN STATE ON OBJECT_STATE.state_key = STATE.state_key" +
                        " " + StringConstants.LINE_BREAK +
                        "WHERE " + AT_X_RTPROCEDURE + "." + X_CONTROLRECIPE_113
                        + " is NOT NULL  and " + AT_X_RTPROCEDURE + "."
                        + X_RUNTIMEACTIVITYSETKEY_I + " is NOT NULL " + StringConstants.LINE_BREAK +
                        "AND STATE.state_name" +
                        " in ('" + "Annulled" + "','" + "Cancelled" + "')");
        // Each row's first column holds a control recipe key from X_controlRecipe_113; a
        // non-numeric value makes Long.parseLong throw, and no rows give an empty list, so the
        // recovery run sends nothing.
        List<Long> processOrderKeys = new ArrayList<>(result.size());
        for (String[] processOrderKey : result) {
            processOrderKeys.add(Long.parseLong(processOrderKey[0]));
        }
        return processOrderKeys;
    }


}
