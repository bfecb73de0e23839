/*
 * Removes the ETO template of the operation behind a cockpit item once a click passes the server
 * checks. The click closes the dialog first, then actionAllowed checks, under a wait cursor, the
 * message broker, then the OE and TOM servers. Only if all needed servers are up is an end request
 * for the operation's runtime template wrapped in an ETOActionExecutor and handed to an
 * ETOExceptionRecorder. The action is offered only while the cockpit model reports no ETO
 * instances for the item.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtOperationDialogBaseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.ETOExceptionRecorder;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOTemplateEndRequestor;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;

import java.awt.event.ActionEvent;
import java.util.Collections;

/**
 * Action that triggers the removal of the eto template
 */
public class ETOTemplateRemoveAction extends RtOperationDialogBaseAction
  {
  private static final long serialVersionUID = 1L;
  private static final String ICON_NAME_REMOVE_ENABLED = "eto_actionDialog_remove";  //$NON-NLS-1$
  private static final String ICON_NAME_REMOVE_DISABLED = "eto_actionDialog_remove_Disabled";  //$NON-NLS-1$
  private static final String NAME = "Remove"; //$NON-NLS-1$
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST14_OPTION;
  private static final String LABEL_MESSAGE_ID = "eto_remove_Label"; //$NON-NLS-1$
  private static final String BUTTON_MESSAGE_ID = ""; //$NON-NLS-1$


  public ETOTemplateRemoveAction(final BaseActionDialog dialog,final CockpitController cockpitCtrl,final IOperationRelatedCockpitItem opRelatedCI)
    {
    super(dialog,cockpitCtrl,opRelatedCI,ICON_NAME_REMOVE_ENABLED,ICON_NAME_REMOVE_DISABLED,LABEL_MESSAGE_ID,BUTTON_MESSAGE_ID);
    }

  @Override
  public void actionPerformed(final ActionEvent eventClick)
    {
    // The dialog is closed before the checks, so an error dialog from actionAllowed is shown with
    // the context dialog already gone.
    closeDialog();
    if (!actionAllowed())
      {
      return;
      }
    // The executor gets a one-element list, so this click issues exactly one end request, built
    // for the operation's runtime template.
    ETOTemplateEndRequestor requestor = new ETOTemplateEndRequestor(cockpitController, opRelatedCockpitItem.getOperationRtTemplate());
    ETOActionExecutor executor = new ETOActionExecutor(Collections.singletonList(requestor));
    new ETOExceptionRecorder(cockpitController, opRelatedCockpitItem, CapabilityAttributeID.EVENT_TRIGGERED_REMOVE_TRIGGER_ACTION, executor).recordException();
    }

  /**
   * The wait cursor covers all server checks and is released by try-with-resources on every return
   * path, including the early false returns.
   */
  private boolean actionAllowed()
    {
    try (var wait = new AutoWaitCursor())
      {
      // The broker is checked first; if it is down, only its error is shown and the OE and TOM
      // checks are skipped.
      if (!ETOContextDialogActionHelper.isMessageBrokerAvailable())
        {
        ETOContextDialogActionHelper.errorDialog("NoRemoveTemplateMessageBrokerNotRunning_ErrorMsg"); //$NON-NLS-1$
        return false;
        }

      // OE availability is queried only when triggers are enabled for the item; otherwise it
      // counts as available, so only TOM can block the removal.
      final boolean oeAvailable = ETOContextDialogActionHelper.triggerEnabled(opRelatedCockpitItem) ? ETOContextDialogActionHelper.isOESAvailable() : true;
      final boolean tomAvailable = ETOContextDialogActionHelper.isTOMAvailable();
      if (!oeAvailable || !tomAvailable)
        {
        ETOContextDialogActionHelper.errorDialog(getErrorMsgId(oeAvailable, tomAvailable));
        return false;
        }
      return true;
      }
    }

  /**
   * Called only when at least one flag is false, so the final branch means TOM alone is down; for
   * example, oe=true and tom=false gives the TOM-only message.
   */
  private String getErrorMsgId(final boolean oeAvailable, final boolean tomAvailable)
    {
    if (!oeAvailable && !tomAvailable)
      {
      return "NoRemoveTemplateOEAndTOMServerNotRunning_ErrorMsg"; //$NON-NLS-1$
      }
    else if (!oeAvailable)
      {
      return "NoRemoveTemplateOEServerNotRunning_ErrorMsg"; //$NON-NLS-1$
      }
    else 
      {
      return "NoRemoveTemplateTOMServerNotRunning_ErrorMsg"; //$NON-NLS-1$
      }
    }

  @Override
  public boolean isEnabled()
    {
    // Enabled only while the model reports no ETO instances for this item; once instances exist,
    // the action is disabled.
    return !cockpitController.getModel().hasETOInstances(opRelatedCockpitItem);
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
