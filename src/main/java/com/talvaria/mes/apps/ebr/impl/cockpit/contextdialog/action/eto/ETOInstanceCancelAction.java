/*
 * Cockpit context-dialog action that cancels a single ETO runtime operation which has not started
 * yet. When triggered, it closes the dialog and wraps one cancel requestor in an
 * `ETOActionExecutor`. It then hands that executor to an `ETOExceptionRecorder` for the cancel-run
 * capability attribute and calls `recordException`. Icons, label and dialog event come from the
 * constants passed to the base action.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtOperationDialogBaseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.ETOExceptionRecorder;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceCancelRequestor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;

import java.awt.event.ActionEvent;
import java.util.Collections;

public class ETOInstanceCancelAction extends RtOperationDialogBaseAction {
  private static final long serialVersionUID = 1L;

  private static final String ICON_NAME_CANCEL_ENABLED = "eto_actionDialog_cancel";
  private static final String ICON_NAME_CANCEL_DISABLED = "eto_actionDialog_cancel_Disabled";
  private static final String NAME = "Cancel";
  /**
   * Distinct custom option that separates this action from New (CUST10) and Cancel All (CUST12) in
   * the phase dialog.
   */
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST11_OPTION;
  private static final String LABEL_MESSAGE_ID = "eto_cancel_Label";
  private static final String BUTTON_MESSAGE_ID = "";

  public ETOInstanceCancelAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IOperationRelatedCockpitItem opRelatedCI) {
    super(dialog, cockpitCtrl, opRelatedCI, ICON_NAME_CANCEL_ENABLED, ICON_NAME_CANCEL_DISABLED, LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // The dialog is closed before any request is built, so the user does not wait on it while the
    // exception recorder runs.
    closeDialog();
    final ETOInstanceCancelRequestor requestor = new ETOInstanceCancelRequestor(cockpitController, getRtOperation());
    final ETOActionExecutor executor = new ETOActionExecutor(Collections.singletonList(requestor));
    // The recorder receives the executor. Sending the cancel request is left to that recorder
    // rather than to this method.
    final ETOExceptionRecorder exceptionRecorder = new ETOExceptionRecorder(cockpitController, opRelatedCockpitItem,
          CapabilityAttributeID.EVENT_TRIGGERED_CANCEL_RUN_ACTION, executor);
    exceptionRecorder.recordException();
  }

  private IMESRtOperation getRtOperation() {
    // Gives null for items that are not runtime operations. `isEnabled` keeps the action disabled
    // for those items.
    return opRelatedCockpitItem instanceof IRtOperationCockpitItem ? ((IRtOperationCockpitItem)opRelatedCockpitItem).getRtOperation() : null;
  }

  @Override
  public boolean isEnabled() {
    // Enabled only for a runtime-operation item that has never been started. Once an instance has
    // run even once, it can no longer be cancelled here.
    return opRelatedCockpitItem instanceof IRtOperationCockpitItem && !((IRtOperationCockpitItem)opRelatedCockpitItem).hasBeenStartedAnytime();
  }

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public PhaseDialog.DialogEvent dialogEvent() {
    return DIALOGEVENT;
  }
}
