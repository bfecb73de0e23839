/*
 * Handles a control recipe cancel request in three steps. The cancel runs only when the current
 * orderStatus state of the process order item carries the cancel-allowed semantic property; it is
 * delegated to the distributed execution activity given at construction. The result text, or a
 * fixed refusal, becomes the reply error and is sent back. Then a successful reply leads to a
 * canceled broadcast through the messaging activity, and a failed one is logged. The static helper
 * ends the recipe in state ABORTED through the terminate handler.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.execution.S88RuntimeEntityState;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControlRecipeCancelHandler extends
    PharmaSuiteMessageListener<ControlRecipeMessage> {
  
  private static final Log LOGGER = LogFactory.getLog(ControlRecipeCancelHandler.class);
  
  /**
   * Activity that performs the cancel, supplied by the code that creates this handler.
   */
  private final EBRDistributedExecutionActivity ebrServerActivity;

  public ControlRecipeCancelHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
    super(ControlRecipeMessage.createControlRecipeCancelRequest(null));
    ebrServerActivity = theEBRServerActivity;
  }

  @Override
  public void onMessage(final ControlRecipeMessage message) {
    if (isControlRecipeCancelAllowed(message.getProcessOrderItemKey())) {
      // The returned text becomes the reply error; whether the reply counts as successful is read
      // back from the message afterwards.
      String errorMessage = ebrServerActivity.cancelControlRecipe(message.getControlRecipeKey());
      message.setReplyErrorMessage(errorMessage);
    } else {
      message.setReplyErrorMessage("The control recipe cannot be canceled in the current state of the process order item.");
    }
    
    try {
      // The reply goes out before the broadcast; a failed send is only logged, so the broadcast
      // decision below still runs.
      sendReply(message);
    } catch (JMSException e) {
      LOGGER.error("Problem sending control recipe cancel reply. " + 
          S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
    }

    // The broadcast is built from the request message, so it carries the same recipe data.
    if (message.isReplySuccessful()) {
      IPharmaSuiteMessage msgBO = ControlRecipeMessage.createControlRecipeCanceledBroadcast(message);
      try {
        MessagingActivity.getInstance().send(msgBO);
      } catch (JMSException e) {
        LOGGER.error("Problem sending control recipe canceled broadcast. " + 
            S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
      }
    } else {
      // On failure only the reply error text is logged; no broadcast is sent.
      LOGGER.error(message.getReplyErrorMessage());
    }
  }

  /**
   * @param processOrderItemKey
   *          the current processOrderItem
   * @return TRUE if the current state of order allows to cancel the recipe.
   */
  private boolean isControlRecipeCancelAllowed(final long processOrderItemKey) {
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112, processOrderItemKey, "orderStatus",
        "processOrderItem.allow.ControlRecipe.cancel");
  }

  /**
   * Terminates the control recipe with the state ABORTED.
   */
  static void cancelControlRecipe(final long controlRecipeKey, final List<String> errorMessages) {
    // Shares the terminate routine with the other end paths, passing ABORTED and the caller's
    // error list through unchanged.
    TerminateControlRecipeHandler.terminateControlRecipe(controlRecipeKey, S88RuntimeEntityState.ABORTED, "cancel control recipe",
      errorMessages);
  }
}
