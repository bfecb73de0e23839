/*
 * Handles a request to finish a control recipe that has aborted order steps. It mirrors the cancel
 * path, but the guard checks the finishWithAborted semantic property of the process order item's
 * current orderStatus state. Work is delegated to the distributed execution activity given at
 * construction, and its text becomes the reply error. After the reply is sent, success triggers a
 * completed broadcast rather than a canceled one, and failure is logged. The static helper
 * terminates the recipe as COMPLETE, not ABORTED, even though steps were aborted.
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

public class ControlRecipeFinishWithAbortedHandler
    extends PharmaSuiteMessageListener<ControlRecipeMessage> {
  
  private static final Log LOGGER = LogFactory.getLog(ControlRecipeFinishWithAbortedHandler.class);

  /**
   * Activity that performs the finish, supplied by the code that creates this handler.
   */
  private final EBRDistributedExecutionActivity ebrServerActivity;

  public ControlRecipeFinishWithAbortedHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
    super(ControlRecipeMessage.createControlRecipeFinishWithAbortedRequest(null));
    ebrServerActivity = theEBRServerActivity;
  }

  @Override
  public void onMessage(final ControlRecipeMessage message) {
    if (isControlRecipeFinishWithAbortedAllowed(message.getProcessOrderItemKey())) {
      // The returned text becomes the reply error; a refusal by the state guard sets a fixed text
      // instead.
      String errorMessage = ebrServerActivity.finishWithAbortedControlRecipe(message.getControlRecipeKey());
      message.setReplyErrorMessage(errorMessage);
    } else {
      message.setReplyErrorMessage("The control recipe cannot be finished (with aborted order steps) in the current state of the process order item.");
    }
    
    try {
      // The reply is sent first; a JMS failure is only logged and the broadcast decision still
      // follows.
      sendReply(message);
    } catch (JMSException e) {
      LOGGER.error("Problem sending control recipe finish (with aborted order steps) reply. " + 
          S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
    }
    
    if (message.isReplySuccessful()) {
      // A completed broadcast is sent, the same kind a normal completion would use.
      IPharmaSuiteMessage msgBO = ControlRecipeMessage.createControlRecipeCompletedBroadcast(message);
      try {
        MessagingActivity.getInstance().send(msgBO);
      } catch (JMSException e) {
        LOGGER.error("Problem sending control recipe completed broadcast. " + 
            S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
      }
    } else {
      // Without success only the error text is logged and nothing is broadcast.
      LOGGER.error(message.getReplyErrorMessage());
    }
  }

  /**
   * @param processOrderItemKey
   *          the current processOrderItem
   * @return TRUE if current state of order allows to finish the recipe (with aborted order steps).
   */
  private boolean isControlRecipeFinishWithAbortedAllowed(final long processOrderItemKey) {
    // True only when the current orderStatus state of this process order item has the
    // finishWithAborted property assigned.
    return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112, processOrderItemKey, "orderStatus",
        "processOrderItem.allow.ControlRecipe.finishWithAborted");
  }

  /**
   * Terminates the control recipe with the state COMPLETE.
   */
  static void finishWithAbortedControlRecipe(final long controlRecipeKey, final List<String> errorMessages) {
    // Uses the shared terminate routine with COMPLETE as the end state; the caller's error list is
    // passed through unchanged.
    TerminateControlRecipeHandler.terminateControlRecipe(controlRecipeKey, S88RuntimeEntityState.COMPLETE,
        "finish control recipe with aborted order steps", errorMessages);
  }
}
