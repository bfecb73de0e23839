package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtop;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtOperationDialogBaseAction;

import java.awt.event.ActionEvent;

/**
 * Action that aborts the runtime operation of the cockpit item.
 */
public class AbortOperationAction extends RtOperationDialogBaseAction
  {
  private static final long serialVersionUID = 1L;
  private static final String ICON_NAME_CANCEL_ENABLED = "ewf_actionDialog_abortOperation"; //$NON-NLS-1$
  private static final String ICON_NAME_CANCEL_DISABLED = "ewf_actionDialog_abortOperation_Disabled"; //$NON-NLS-1$
  private static final String LABEL_MESSAGE_ID = "op_abort_Label"; //$NON-NLS-1$
  private static final String BUTTON_MESSAGE_ID = ""; //$NON-NLS-1$
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST11_OPTION;

  /**
   * Creates the abort operation action for the context menu.
   * 
   * @param dialog
   *          The dialog that this action will be added to.
   * @param cockpitCtrl
   *          The cockpit controller.
   * @param opRelatedCI 
   *        The runtime operation contained in the operation cockpit
   *        item related to this context dialog.
   */
  public AbortOperationAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IOperationRelatedCockpitItem opRelatedCI)
    {
    super(dialog, cockpitCtrl, opRelatedCI, ICON_NAME_CANCEL_ENABLED, ICON_NAME_CANCEL_DISABLED, LABEL_MESSAGE_ID , BUTTON_MESSAGE_ID);
    }

  @Override
  public void actionPerformed(final ActionEvent event)
    {
    // Only runtime operation items can be aborted. Other item types just close the dialog.
    if (opRelatedCockpitItem instanceof IRtOperationCockpitItem)
      {
      IRtOperationCockpitItem rtOpCockpitItem = (IRtOperationCockpitItem) opRelatedCockpitItem;
      cockpitController.abortRtOperation(rtOpCockpitItem.getRtOperation(), rtOpCockpitItem);
      }
    // The dialog is closed whether or not an abort was issued.
    closeDialog();
    }

  @Override
  public boolean isEnabled()
    {
    final boolean retVal;
    if (opRelatedCockpitItem instanceof IRtOperationCockpitItem)
      {
      IRtOperationCockpitItem rtOpCockpitItem = (IRtOperationCockpitItem) opRelatedCockpitItem;
      // Abort is offered for startable or running operations. Other item types stay disabled,
      // matching the type check in actionPerformed.
      retVal = rtOpCockpitItem.isStartable() || rtOpCockpitItem.isRunning();
      }
    else
      {
      retVal = false;
      }
    return retVal;
    }

  @Override
  public String getName()
    {
    return "Name"; //$NON-NLS-1$
    }

  @Override
  public PhaseDialog.DialogEvent dialogEvent()
    {
    return DIALOGEVENT;
    }
  }
