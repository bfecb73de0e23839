/*
 * Replies to a request asking whether a control recipe is available. The recipe counts as
 * unavailable when the key of its first runtime procedure is in the unloaded set of the
 * distributed execution activity. In that case a localized error naming the recipe goes on the
 * message. The reply is then sent in every case, and a failed send is only logged.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.List;

import javax.jms.JMSException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControlRecipeAvailableHandler extends
    PharmaSuiteMessageListener<ControlRecipeMessage> {
  
  private static final Log LOGGER = LogFactory.getLog(ControlRecipeAvailableHandler.class);

  /**
   * Hands the listener base a control-recipe-available request built with a null argument.
   */
  public ControlRecipeAvailableHandler() {
    super(ControlRecipeMessage.createControlRecipeAvailableRequest(null));
  }

  @Override
  public void onMessage(final ControlRecipeMessage message) {
    // Only the first runtime procedure decides; a recipe with no procedures yields -1, which is
    // then looked up like any other key.
    long key = getAnyRtProcedureKey(message.getControlRecipeKey());
    boolean isUnloaded = EBRDistributedExecutionActivity.getInstance().getUnloadedRtProcedureKeys().contains(key);
    if (isUnloaded) {
    message.setReplyErrorMessage(I18nMessageUtility.getLocalizedMessage(
        "fsm_ProcessOrderItemStatus", "orderUnloaded_error", new Object[] {message.getControlRecipe().getName()}));
    }
    try {
      // Sent whether or not an error was set; a JMS failure is logged with the recipe context and
      // not rethrown.
      sendReply(message);
    }
    catch (JMSException e) {
      LOGGER.error("Problem sending control recipe available reply. " + 
          S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
    }
  }
  
  /**
   * Returns the key of the first procedure in the service's list, or -1 for an empty list.
   */
  private long getAnyRtProcedureKey(final long controlRecipeKey) {
    final IS88ExecutionService executionService = ServiceFactory.getService(IS88ExecutionService.class);
    final List<IMESRtProcedure> rtProcedures = executionService.getAllRtProcedures(controlRecipeKey);
    return rtProcedures.isEmpty() ? -1 : rtProcedures.get(0).getKey();
  }
}
