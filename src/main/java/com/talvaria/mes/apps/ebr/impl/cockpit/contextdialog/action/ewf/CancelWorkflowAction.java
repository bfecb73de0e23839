/*
 * Cancels the workflow of a runtime unit procedure from its context dialog. The action is offered
 * only when the unit procedure is a workflow order. A click shows a wait cursor, passes the unit
 * procedure to an RtUnitProcedureCancelWorkflowExceptionRecorder built on the cockpit currently
 * reported by the production execution client, and then closes the dialog.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.ewf;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtUnitProcedureDialogBaseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtUnitProcedureCancelWorkflowExceptionRecorder;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.ActionEvent;

/**
 * Cancel workflow action.
 */
public class CancelWorkflowAction extends RtUnitProcedureDialogBaseAction
  {
  private static final long serialVersionUID = 1L;
  private static final String ICON_NAME_CANCEL_ENABLED = "ewf_actionDialog_cancelWorkflow"; //$NON-NLS-1$
  private static final String ICON_NAME_CANCEL_DISABLED = "ewf_actionDialog_cancelWorkflow_Disabled"; //$NON-NLS-1$
  private static final String NAME = "Cancel"; //$NON-NLS-1$
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST14_OPTION;
  private static final String LABEL_MESSAGE_ID = "cancelWorkflow_Label"; //$NON-NLS-1$
  /**
   * A null button message id is passed to the base action together with the label id.
   */
  private static final String BUTTON_MESSAGE_ID = null;

  /**
   * Cancel workflow action (The action triggered on mouseClicked)
   * @param dialog        The dialog that this action will be added to
   * @param cockpitCtrl   The cockpit controller.
   * @param rtUnitProcedure     The unit procedure runtime entity related to this context dialog.
   */
  public CancelWorkflowAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IMESRtUnitProcedure rtUnitProcedure)
    {
    super(dialog, cockpitCtrl, rtUnitProcedure, ICON_NAME_CANCEL_ENABLED, ICON_NAME_CANCEL_DISABLED, LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
    }

  @Override
  public void actionPerformed(final ActionEvent event)
    {
    try (var wait = new AutoWaitCursor())
      {
      // The trigger runs before closeDialog; if it throws, the dialog stays open, while
      // try-with-resources still restores the cursor.
      triggerAction();
      closeDialog();
      }
    }

  //The action to trigger
  private void triggerAction()
    {

    // The recorder uses the cockpit the client reports as current, not the controller held by this
    // action, and the cast requires that cockpit to be a CockpitController.
    CockpitController currentCockpit = (CockpitController) ServiceFactory.getService(IProductionExecutionClient.class).getCurrentCockpit();
    new RtUnitProcedureCancelWorkflowExceptionRecorder(currentCockpit, rtUnitProcedure).triggerAction();

    }

  @Override
  public boolean isEnabled()
    {
    // Only workflow orders can be cancelled; for any other unit procedure the entry is disabled.
    return rtUnitProcedure.isWorkflowOrder();
    }

  @Override
  public String getName()
    {
    return NAME;
    }

  @Override
  public PhaseDialog.DialogEvent dialogEvent()
    {
    return DIALOGEVENT;
    }
  }
