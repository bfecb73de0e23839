/*
 * Reloads a control recipe whose runtime procedures are marked as unloaded in the distributed
 * execution activity. The request handler checks the unloaded mark on the first procedure. It then
 * delegates loading to the activity, replies with the resulting error text, and on success sends a
 * loaded broadcast. The static load routine clears each procedure's unloaded mark, restarts the
 * recipe among the running procedures, and holds again the activity sets of held unit procedures.
 * Any exception on that path restores the unloaded marks and becomes a one-entry error list;
 * success returns an empty list.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControlRecipeLoadHandler
        extends PharmaSuiteMessageListener<ControlRecipeMessage> {

  private static final Log LOGGER = LogFactory.getLog(ControlRecipeLoadHandler.class);

  public ControlRecipeLoadHandler() {
    super(ControlRecipeMessage.createControlRecipeLoadRequest(null));
  }

  @Override
  public void onMessage(ControlRecipeMessage message) {
    long controlRecipeKey = message.getControlRecipeKey();
    final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
    // Procedures are fetched here only to test the unloaded mark; the load routine fetches them
    // again itself.
    final List<IMESRtProcedure> rtProcedures = executionService.getAllRtProcedures(controlRecipeKey);

    // Whether the recipe is unloaded is decided by the first runtime procedure only. An empty
    // procedure list counts as not unloaded.
    boolean isUnloaded = !rtProcedures.isEmpty() && EBRDistributedExecutionActivity.getInstance().getUnloadedRtProcedureKeys().contains(rtProcedures.get(0).getKey());
    if (isUnloaded) {
      // Loading goes through the activity instance; its returned text becomes the reply error.
      String errorMessage = EBRDistributedExecutionActivity.getInstance().loadControlRecipe(controlRecipeKey);
      message.setReplyErrorMessage(errorMessage);
    } else {
      // A recipe that is not unloaded is refused with a fixed text naming it.
      message.setReplyErrorMessage("The control recipe " + message.getControlRecipe().getName() + " is not unloaded. Cannot load it.");
    }
    try {
      // A JMS failure on the reply is logged and the broadcast decision still runs.
      sendReply(message);
    }
    catch (JMSException e) {
      LOGGER.error("Problem sending control recipe load reply. " +
              S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
    }
    // Only a successful reply leads to the loaded broadcast; otherwise the reply error is logged.
    if (message.isReplySuccessful()) {
      IPharmaSuiteMessage msgBO = ControlRecipeMessage.createControlRecipeLoadedBroadcast(message);
      try {
        MessagingActivity.getInstance().send(msgBO);
      }
      catch (JMSException e) {
        LOGGER.error("Problem sending control recipe loaded broadcast. " +
                S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
      }
    }
    else {
      LOGGER.error(message.getReplyErrorMessage());
    }
  }

  /**
   * Loads a control recipe.
   */
  static final List<String> loadControlRecipe(Long controlRecipeKey) {
    // One procedure list serves the removal loop, the re-hold loop and the rollback loop below.
    final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
    final List<IMESRtProcedure> rtProcedures = executionService.getAllRtProcedures(controlRecipeKey);
        try {
          for (IMESRtProcedure rtProcedure : rtProcedures) {
            // Marks are cleared before the restart; if any later step throws, the catch block
            // restores them for every procedure.
            EBRDistributedExecutionActivity.getInstance().removeUnloadedRtProcedure(rtProcedure);
          }

          // Restarts the whole recipe by its key in the running procedures of the activity.
          EBRDistributedExecutionActivity.getInstance().runningRtProcedures.restartControlRecipe(controlRecipeKey);

          for (IMESRtProcedure rtProcedure : rtProcedures) {
            // After the restart, each procedure's held unit procedures have their runtime activity
            // sets held again.
            EBRDistributedExecutionActivity.getInstance().holdRuntimeActivitySetsOfHeldRtUnitProcedures(rtProcedure);
          }
          LOGGER.warn("The control recipe " + rtProcedures.get(0).getControlRecipeName() + " was re-loaded.");
          // An empty list signals success to the caller.
          return Collections.emptyList();
        }
        catch (Exception e) {
          for (IMESRtProcedure rtProcedure : rtProcedures) {
            // Rollback marks every procedure as unloaded again, also those whose mark had not yet
            // been cleared when the exception occurred.
            EBRDistributedExecutionActivity.getInstance().addUnloadedRtProcedure(rtProcedure);
          }
          // The text joins the recipe key and the exception message, with no space after the word
          // key.
          final String errorMessage = "Unexpected exception while loading control recipe with key" + controlRecipeKey + " " + e.getMessage();
          LOGGER.error(errorMessage, e);
          // A one-entry list holding the same text that was logged.
          final List<String> errorMessages = new ArrayList<String>(1);
          errorMessages.add(errorMessage);
          return errorMessages;
        }
  }

}
