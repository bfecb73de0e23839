/*
 * Shows the cockpit exception view for the runtime operation of an operation cockpit item. The
 * constructor accepts only runtime-operation cockpit items and captures their runtime operation
 * once. A click closes the dialog under a wait cursor, closes any view currently displayed, and
 * opens the exception view only if that close succeeded.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtop;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtOperationDialogBaseAction;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

import java.awt.event.ActionEvent;

/**
 * Action displays the operation exception view
 */
public class ShowCockpitOperationExceptionViewAction extends RtOperationDialogBaseAction
  {
  private static final long serialVersionUID = 1L;
  private static final String ICON_NAME_APPEND_ENABLED = "ewf_actionDialog_cockpitExceptionView"; //$NON-NLS-1$
  /**
   * The disabled icon is null; isEnabled always returns true.
   */
  private static final String ICON_NAME_APPEND_DISABLED = null;
  private static final String NAME = "CockpitExceptionView"; //$NON-NLS-1$
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST11_OPTION;
  private static final String LABEL_MESSAGE_ID = "showCockpitExceptionView_Label"; //$NON-NLS-1$
  private static final String BUTTON_MESSAGE_ID = null;
  /**
   * Captured once in the constructor and used by every later click.
   */
  protected final IMESRtOperation rtOperation;
  /**
   * Show cockpit exception view action (The action triggered on mouseClicked)
   * @param dialog        The dialog that this action will be added to
   * @param cockpitCtrl   The cockpit controller.
   * @param opRelatedCI       The runtime operation contained in the operation cockpit
   *                          item related to this context dialog.
   */
  public ShowCockpitOperationExceptionViewAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IOperationRelatedCockpitItem opRelatedCI)
    {
    super(dialog, cockpitCtrl, opRelatedCI, ICON_NAME_APPEND_ENABLED, ICON_NAME_APPEND_DISABLED, LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
    // Any item that is not an IRtOperationCockpitItem makes construction fail with an
    // MESRuntimeException that names the item.
    if (opRelatedCI instanceof IRtOperationCockpitItem)
        {rtOperation = ((IRtOperationCockpitItem) opRelatedCI).getRtOperation();}
    else
        {throw new MESRuntimeException("unsupported cockpititem:" + opRelatedCI);} //$NON-NLS-1$
    }

  @Override
  public void actionPerformed(final ActionEvent event)
    {
    try (var wait = new AutoWaitCursor())
      {
      closeDialog();
      // Starts as true so the exception view opens directly when no view is displayed.
      boolean closed = true;
      if (cockpitController.isAnyViewDisplayed())
        {
        // If the current view refuses to close, closed becomes false and the exception view is not
        // opened, so the displayed view stays as it was.
        closed = cockpitController.closeCurrentView();
        }
      if (closed)
        {
        cockpitController.displayCockpitExceptionView(rtOperation);
        }
      }
    }

  @Override
  public boolean isEnabled()
    {
    // Always enabled; the constructor already rejects items without a runtime operation.
    return true;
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
