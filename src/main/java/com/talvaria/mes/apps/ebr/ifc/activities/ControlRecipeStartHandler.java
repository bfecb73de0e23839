/*
 * Starts a control recipe on request. The current orderStatus state of the process order item must
 * carry the start-allowed semantic property. The execution service maps each runtime procedure of
 * the recipe to its activity set, and the distributed execution activity starts that map. The
 * static start routine skips completed procedures. Each remaining procedure is registered as
 * running and then has its activity set started, and per-procedure error texts are collected into
 * one reply error. After the reply, success triggers a started broadcast, and failure is logged.
 */
package com.talvaria.mes.apps.ebr.ifc.activities;

import com.datasweep.compatibility.client.ActivitySet;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.messaging.ifc.IPharmaSuiteMessage;
import com.talvaria.mes.commons.messaging.ifc.MessagingActivity;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.ControlRecipeMessage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControlRecipeStartHandler extends
    PharmaSuiteMessageListener<ControlRecipeMessage> {
  
  private static final Log LOGGER = LogFactory.getLog(ControlRecipeStartHandler.class);

  /**
   * Activity that runs the start, supplied by the code that creates this handler.
   */
  private final EBRDistributedExecutionActivity ebrServerActivity;

  public ControlRecipeStartHandler(final EBRDistributedExecutionActivity theEBRServerActivity) {
    super(ControlRecipeMessage.createControlRecipeStartRequest(null));
    ebrServerActivity = theEBRServerActivity;
  }

  @Override
  public void onMessage(final ControlRecipeMessage message) {
    // The state guard comes first; when it refuses, no activity sets are fetched and a fixed
    // refusal becomes the reply error.
    if (FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned((short) 112, message.getProcessOrderItemKey(), "orderStatus",
        "processOrderItem.allow.ControlRecipe.start")) {
      if (LOGGER.isDebugEnabled()) { 
        LOGGER.debug("startControlRecipe " + message.getControlRecipeKey());
      }
      // Each runtime procedure of the recipe is mapped to the activity set it should run; the
      // service is reached through the lazily initialized holder below.
      final Map<IMESRtProcedure, ActivitySet> activitySetsToStart = FieldHolder.EXECUTION_SERVICE.getActivitySets(message.getControlRecipeKey());
      // The returned text becomes the reply error and later decides whether the started broadcast
      // is sent.
      String errorMessage = ebrServerActivity.startControlRecipe(activitySetsToStart);
      message.setReplyErrorMessage(errorMessage);
    } else {
      message.setReplyErrorMessage("The control recipe cannot be started in the current state of the process order item. ");
    }

    try {
      // The reply goes out before the broadcast; a JMS failure is only logged.
      sendReply(message);
    } catch (JMSException e) {
      LOGGER.error("Problem sending control recipe start reply. " + 
          S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
    }

    // The started broadcast is built from the request and sent only after a successful reply.
    if (message.isReplySuccessful()) {
      IPharmaSuiteMessage msgBO = ControlRecipeMessage.createControlRecipeStartedBroadcast(message);
      try {
        MessagingActivity.getInstance().send(msgBO);
      } catch (JMSException e) {
        LOGGER.error("Problem sending control recipe started broadcast. " + 
            S88ContextLogger.getRecipeInfos(message.getControlRecipe()), e);
      }
    } else {
      LOGGER.error(message.getReplyErrorMessage());
    }
  }

  /**
   * Starts the activity sets of all procedures of the control recipe that are not completed.
   */
  static String startControlRecipe(final Map<IMESRtProcedure, ActivitySet> activitySetsToStart) {
    // Errors are collected per procedure, so one failing procedure does not stop the others from
    // being started.
    List<String> errorStrings = new ArrayList<String>();
    
    for (IMESRtProcedure rtProcedure : activitySetsToStart.keySet()) {
      // Completed procedures are skipped, so they are neither registered as running nor reported
      // as errors.
      if (!rtProcedure.isCompleted()) {
        final String itemErrorString = startActivitySet(rtProcedure, activitySetsToStart);
        // A null or empty result from the helper means that procedure started and adds nothing.
        if (StringUtils.isNotEmpty(itemErrorString)) {
          errorStrings.add(itemErrorString);
        }
      }
    }

    // The activity turns the collected texts into the single reply error string.
    return EBRDistributedExecutionActivity.getErrorMessage(errorStrings);
  }
  
  /**
   * Returns null on success; otherwise returns an error text when the procedure is already
   * registered as running or its activity set throws while starting.
   */
  private static String startActivitySet(final IMESRtProcedure rtProcedure, final Map<IMESRtProcedure, ActivitySet> activitySetsToStart) {
    final ActivitySet activitySet = activitySetsToStart.get(rtProcedure);
    // Pairs the procedure with its activity set; this object is what gets registered and then
    // started.
    final DistributedASInfoForProcedure asInfo = new DistributedASInfoForProcedure(rtProcedure, activitySet);
    if (LOGGER.isDebugEnabled()) { 
      LOGGER.debug("runningProcedures.addItem " + rtProcedure + " " + activitySet.getName());
    }
    // Registration comes first: a false result means the procedure is already running, and its
    // activity set is not started a second time.
    if (EBRDistributedExecutionActivity.getInstance().addToRunningRtProcedures(asInfo)) {
      try {
        asInfo.startActivitySet();
        return null;
      } catch (MESException e) {
        final String message = "Procedure of the control recipe could not be started. " + S88ContextLogger.getRtProcedureInfos(rtProcedure);
        LOGGER.error(message, e);
        // The returned text adds the localized exception message to the logged text.
        return message + " Detailed message: " + e.getLocalizedMessage();
      }
    } else {
      final String message = "Procedure of the control recipe has already been started. " + S88ContextLogger.getRtProcedureInfos(rtProcedure);
      LOGGER.error(message);
      return message;
    }
  }
  
  /**
   * The holder defers the service lookup until EXECUTION_SERVICE is first read, which is the first
   * start request that passes the state guard, not class loading of the handler. JVM class
   * initialization runs that lookup once.
   */
  private static class FieldHolder {
    final static IS88ExecutionService EXECUTION_SERVICE = ServiceFactory.getService(IS88ExecutionService.class); 
  }
}
