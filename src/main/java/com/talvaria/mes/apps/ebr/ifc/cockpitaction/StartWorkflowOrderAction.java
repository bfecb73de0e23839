/*
 * Creates, explodes, releases and starts a workflow order when the cockpit action fires, then
 * opens the resulting runtime unit procedure in the current cockpit. The action first checks that
 * EBR server nodes respond. It then resolves the effective master workflow by the stored name and
 * creates an order for it, retrying on identifier conflicts. A listener for unit procedure
 * startable broadcasts is registered before explosion and release and is stopped in a finally
 * block; the broadcast matching the order's key supplies the unit procedure to start. User-facing
 * failures travel as AbortActionException, which picks its own dialog.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MasterRecipe;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ErrorDialog;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.commons.base.ifc.utility.ObjectFactory;
import com.talvaria.mes.commons.messaging.ifc.IServerNodesPingRequestor;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageAwaiter;
import com.talvaria.mes.commons.messaging.ifc.serverheartbeat.ServerHeartbeatConfiguration;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.IOrderExplosionService;
import com.talvaria.mes.services.s88.ifc.IS88WorkflowOrderService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessage;
import com.talvaria.mes.services.s88.ifc.messaging.UnitProcedureMessageFactory;

import java.awt.event.ActionEvent;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Action to create and start a workflow order for the effective
 * {@link MasterRecipe} workflow with a given name.
 */
public class StartWorkflowOrderAction extends AbstractCockpitAction {
  private static final long serialVersionUID = 1L;
  private static final Log LOGGER = LogFactory.getLog(StartWorkflowOrderAction.class);

  /**
   * Service handles are looked up once, when the class loads, and are shared by every instance of
   * the action.
   */
  private static final IMESOrderService ORDER_SERVICE = ServiceFactory.getService(IMESOrderService.class);
  private static final IOrderExplosionService ORDER_EXPLOSION_SERVICE = ServiceFactory.getService(IOrderExplosionService.class);
  private static final IProductionExecutionClient PEC = ServiceFactory.getService(IProductionExecutionClient.class);
  private static final IExceptionHandler EXCEPTIONHANDLER_SERVICE = ServiceFactory.getService(IExceptionHandler.class);
  private static final IS88WorkflowOrderService WORKFLOW_ORDER_SERVICE = ServiceFactory.getService(IS88WorkflowOrderService.class);

/**
 * Recipe name passed to getEffectiveMasterWorkflow on each click; it also appears in the "Default"
 * value, in messages and in toString.
 */
private final String nameWorkflowRecipe;
  
  /**
   * @param theNameWorkflowRecipe the name
   *          {@link IS88WorkflowOrderService#getEffectiveMasterWorkflow(String)
   *          Workflow}
   * @param nameInCockpit the name shown in the cockpit
   */
  public StartWorkflowOrderAction(final String theNameWorkflowRecipe, final String nameInCockpit) {
    super(nameInCockpit);
    
    this.nameWorkflowRecipe = theNameWorkflowRecipe;
    // Joins the class name and the recipe name, so recipe "Mixing" gives
    // "StartWorkflowOrderAction_Mixing" and each configured workflow gets its own value.
    this.putValue("Default", StartWorkflowOrderAction.class.getSimpleName() + "_" + theNameWorkflowRecipe);
  }

  @Override
  protected void onActionPerformed(IProductionExecutionClient thePec, ActionEvent e) 
  {
    try 
    {
      // Try-with-resources closes the wait cursor on the early return and on any exception as
      // well.
      try(final AutoWaitCursor cursor = new AutoWaitCursor()) {

          // Returning here happens before any order exists, so an unavailable server leaves
          // nothing to clean up.
          if(!this.checkEBRServerIsAvailable())
          {
            return;  //Abort startup of the workflow!
          }
    
          ProcessOrderItem workflowOrder = createWorkflowOrder();
          startWorkflowOrder(workflowOrder);
      } 
    }
    catch (MESRuntimeException runtimeException) 
    {
      // Runtime failures from order creation or explosion end up here and are shown with their
      // details.
      new ExceptionDialogWithDetails().showDialog("An internal error has occurred.", runtimeException);
    }
    catch (@SuppressWarnings("squid:S00112") AbortActionException abortException) 
    {
      // The exception decides for itself whether a plain or a detailed dialog is shown.
      abortException.handleError();
    }
  }
  
  private boolean checkEBRServerIsAvailable()
  {
    // The requestor is created by ObjectFactory under the name "ebrNodesPingRequestor" and
    // receives the EBR server event sheet name as its only constructor argument.
    IServerNodesPingRequestor ebrServerNodesPingRequestor = ObjectFactory.getInstance().createObject(IServerNodesPingRequestor.class, "ebrNodesPingRequestor", new Class[] {String.class}, new Object[] {ServerHeartbeatConfiguration.PharmaSuiteServerType.EBR_SERVER.getServerEventSheetName()});
    
    // Any non-empty result from areServersAvailable counts as unavailable. The error is passed to
    // the exception handler service, and false makes the caller abort.
    if (StringUtils.isNotEmpty(ebrServerNodesPingRequestor.areServersAvailable()))

    {
      EXCEPTIONHANDLER_SERVICE.handleError(
          I18NHelper.getUIExceptionMessage("WorkflowOrderEBRServerNotAvailable_ErrorMsg"));
      return false;
    }

    return true;
  }

  private void startWorkflowOrder(final ProcessOrderItem workflowOrder) throws AbortActionException {
    // The listener is set up before explosion and release, so a startable broadcast sent in
    // response to them cannot arrive before anyone is listening.
    UnitProcedureStartableBroadcastAwaiter unitProcedureStartableAwaiter = new UnitProcedureStartableBroadcastAwaiter(workflowOrder); 
    unitProcedureStartableAwaiter.startReceivingAndHandleError(); 
    try {
      explodeOrder(workflowOrder);
      releaseOrder(workflowOrder);
      // Blocks until the broadcast for this order arrives or the timeout expires.
      unitProcedureStartableAwaiter.startRtUnitProcedureAfterReceivingMessage(); 
    } finally {
      // Runs even when explosion, release or waiting throws. A failure to stop is only logged, so
      // it never replaces the exception already in flight.
      stopReceiving(unitProcedureStartableAwaiter);
    }
  }
  
  private ProcessOrderItem createWorkflowOrder() throws AbortActionException{
    IS88WorkflowOrderService workflowOrderService = ServiceFactory.getService(IS88WorkflowOrderService.class);
    MasterRecipe masterRecipe = workflowOrderService.getEffectiveMasterWorkflow(nameWorkflowRecipe);
    // No effective workflow under this name: an English warning goes to the log and a localized
    // message to the user.
    if(masterRecipe == null){
      String warningMsg  = String.format("A valid Workflow with name '%s' is no longer Valid or available for processing at this unit/equipment module.", nameWorkflowRecipe);
      LOGGER.warn(warningMsg);
      String errorMessage = I18NHelper.getUIExceptionMessage("ConfiguredWorkflowDoesNotExist_ErrorMsg", nameWorkflowRecipe);
      throw new AbortActionException(errorMessage); 
    }
    ProcessOrderItem poi = createWorkflowOrderForMasterRecipe(masterRecipe);
   
    // Null here means every creation attempt failed without a runtime exception.
    if(poi == null){
      String processingName = WORKFLOW_ORDER_SERVICE.getWorkflowProcessingName(masterRecipe);
      String errorMessage = I18NHelper.getUIExceptionMessage("WorkflowOrderIdentifierCreationConflict_ErrorMsg", processingName, nameWorkflowRecipe);
      throw new AbortActionException(errorMessage);
    }
        
    return poi;
  }

  private ProcessOrderItem createWorkflowOrderForMasterRecipe(final MasterRecipe masterRecipe) 
  {
    // Turns run from 0 to 10, which allows 11 attempts, each with a freshly generated identifier.
    final int numberOfRetry = 10;
    int turn = 0;

    while (turn <= numberOfRetry) 
    {
      String workflowIdentifier = WORKFLOW_ORDER_SERVICE.createWorkflowOrderIdentifier(masterRecipe);
      try {
        ProcessOrderItem workflowOrder = ORDER_SERVICE.createWorkflowOrder(workflowIdentifier);
        ORDER_SERVICE.attachMasterRecipe(workflowOrder, masterRecipe);
        // The order is persisted by saving its parent with the default access privilege.
        workflowOrder.getParent().Save(null, null, PCContext.getDefaultAccessPrivilege());
        return workflowOrder; 
      } 
      catch (DatasweepException | MESException e) {
        // retry only on an identifier conflict; otherwise fail unless this was the last turn
        if(!PCContext.getFunctions().getProcessOrderByName(workflowIdentifier).getName().equals(workflowIdentifier) && turn != numberOfRetry) {
          throw new MESRuntimeException(e);
        }
        // For example, a conflict on turn 3 moves on to turn 4. Any failure on turn 10 skips the
        // throw, turn becomes 11, the loop ends and null is returned.
        turn++;
      }
    }

    return null;
  }
  
  private void explodeOrder(final ProcessOrderItem poi) {
    try {
      // Failures are wrapped in an unchecked exception, which reaches the generic internal-error
      // dialog.
      ORDER_EXPLOSION_SERVICE.executeExplosion(poi);
    } catch (DatasweepException | MESException e) {
      throw new MESRuntimeException("Order explosion of workflow order fails", e);
    }
  }

  private void releaseOrder(final ProcessOrderItem poi) throws AbortActionException {
    try {
      // A failed "release" transition becomes an abort that keeps the cause, so the detailed
      // dialog is shown.
      ORDER_SERVICE.applyOrderStatusTransitionExc("release", poi);
    } catch (MESTransitionFailedException e) {
      LOGGER.error(String.format("Release workflow order fails '%s' ", nameWorkflowRecipe) +  e.getMessage());
      String errorMessage = I18NHelper.getUIExceptionMessage("WorkflowOrderRelease_ErrorMsg", nameWorkflowRecipe);
      throw new AbortActionException(errorMessage, e);
    }
  }  
  
  private void stopReceiving(UnitProcedureStartableBroadcastAwaiter unitProcedureStartableAwaiter) 
  {
    try {
      unitProcedureStartableAwaiter.stopReceiving();
    } catch (JMSException e) {
      LOGGER.error("Error occurs at stop receiving Unit Procedure Startable Broadcast Messages for one click startable workflows orders");
    }
  }
  
  /**
   * @return the name of the {@link IS88WorkflowOrderService#getEffectiveMasterWorkflow(String) workflow} that is started
   */
  public String getWorkflowRecipeName() {
    return this.nameWorkflowRecipe;
  }
  
  @Override
  public String toString()
  {
    return String.format("%s (%s)", StartWorkflowOrderAction.class.getSimpleName(), this.nameWorkflowRecipe);
  }
  
  /**
   * Listens for unit procedure startable broadcasts and keeps only the one for the order given at
   * construction.
   */
  private static class UnitProcedureStartableBroadcastAwaiter extends PharmaSuiteMessageAwaiter<UnitProcedureMessage>
  {
    private final long workflowOrderKey;
  
    public UnitProcedureStartableBroadcastAwaiter(final ProcessOrderItem theWorkflowOrder) 
    {
      super(UnitProcedureMessageFactory.UNIT_PROCEDURE_STARTABLE_BROADCAST.createTemplateForListener());
      
      // Only the key is kept, so filtering compares plain long values.
      this.workflowOrderKey = theWorkflowOrder.getKey();
    }
    
    @Override
    protected boolean isExpectedMessage(UnitProcedureMessage message) {
      // Broadcasts for other orders' keys are rejected, so the await continues.
      return this.workflowOrderKey == message.getProcessOrderItemKey().longValue();
    }
    public void startReceivingAndHandleError() throws AbortActionException 
    {
      try 
      {
        // If the listener cannot be registered, the action aborts before any order is exploded or
        // released.
        startReceiving();
      } 
      catch (JMSException e) 
      {
        LOGGER.error("Problem registering listener for unit procedure startable message. " + e);
        
        String errorMessage = I18NHelper.getUIExceptionMessage("WorkflowOrderPreparationJMSProblem_ErrorMsg");
        throw new AbortActionException(errorMessage, e);
      }
    }
    public void startRtUnitProcedureAfterReceivingMessage() throws AbortActionException 
    {
      // Waits for twice the inherited default timeout. On timeout the abort carries no cause, so a
      // plain error dialog is shown.
      if(await(2L * DEFAULT_TIMEOUT_MILLISECONDS, TimeUnit.MILLISECONDS))
      {
        startRtUnitProcedure(getReceivedMessage().getRtUnitProcedure()); 
      }
      else
      {
        String errorMessage = I18NHelper.getUIExceptionMessage("WorkflowOrderEBRServerMessageNotReceivedWithinTimeout_ErrorMsg");
        throw new AbortActionException(errorMessage);
      }
    }

    private void startRtUnitProcedure(final IMESRtUnitProcedure rtUnitProcedure) 
    {
      ICockpitController cockpit = (ICockpitController)PEC.getCurrentCockpit();
      // The workflow is appended to the cockpit only when starting it reports success.
      if(cockpit.startRtUnitProcedure(rtUnitProcedure)) 
      {
        cockpit.appendWorkflow(rtUnitProcedure);
      }
    }
  }

  /**
   * Carries a localized message up to onActionPerformed, where handleError shows it.
   */
  private static class AbortActionException extends MESException
  {
    private static final long serialVersionUID = 1L;

    public AbortActionException(String errorMessage)
    {
      super(errorMessage);
    }
    public AbortActionException(String errorMessage, Throwable cause)
    {
      super(errorMessage, cause);
    }
    
    public void handleError()
    {
      // Without a cause only the message is shown; with a cause the dialog also offers its
      // details.
      if(this.getCause() == null)
      {
        new ErrorDialog().showDialog(getMessage());
      }
      else
      {
        new ExceptionDialogWithDetails().showDialog(getMessage(), getCause());
      }
    }
  }
}
