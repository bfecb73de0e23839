/*
 * Cockpit context-dialog action that creates a new ETO instance from the item's operation runtime
 * template. It wraps a create-instance requestor in an `ETOActionExecutor` and builds an
 * `ETOExceptionRecorder` for the new-run capability attribute. It records only if the recorder
 * reports an exception for the action, or if the required servers answer a ping. The server check
 * shows a wait cursor while it runs. It reports the specific missing server through a localized
 * error dialog.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtOperationDialogBaseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.ETOExceptionRecorder;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOCreateInstanceRequestor;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;

import java.awt.event.ActionEvent;
import java.util.Collections;

public class ETOInstanceNewAction extends RtOperationDialogBaseAction {
  private static final long serialVersionUID = 1L;

  private static final String ICON_NAME_NEW_ENABLED = "eto_actionDialog_new";
  private static final String ICON_NAME_NEW_DISABLED = "eto_actionDialog_new_Disabled";
  private static final String NAME = "New";
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST10_OPTION;
  private static final String LABEL_MESSAGE_ID = "eto_new_Label";
  private static final String BUTTON_MESSAGE_ID = "";

  public ETOInstanceNewAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IOperationRelatedCockpitItem opRelatedCI) {
    super(dialog, cockpitCtrl, opRelatedCI, ICON_NAME_NEW_ENABLED, ICON_NAME_NEW_DISABLED, LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    closeDialog();
    // The requestor is built from the operation runtime template, so this works for any
    // operation-related item, not just runtime operations.
    final ETOCreateInstanceRequestor requestor = new ETOCreateInstanceRequestor(cockpitController, opRelatedCockpitItem.getOperationRtTemplate());
    final ETOActionExecutor executor = new ETOActionExecutor(Collections.singletonList(requestor));
    final ETOExceptionRecorder exceptionRecorder = new ETOExceptionRecorder(cockpitController, opRelatedCockpitItem,
          CapabilityAttributeID.EVENT_TRIGGERED_NEW_RUN_ACTION, executor);
    // Short-circuits the check. When an exception is enabled for the action, no server is pinged
    // and recording goes ahead even if servers are down. Otherwise recording needs a successful
    // server check.
    if (exceptionRecorder.isExceptionEnabledForAction() || areServersAvailable()) {
      exceptionRecorder.recordException();
    }
  }

  private boolean areServersAvailable() {
    // The try-with-resources keeps the wait cursor up for all pings and error dialogs, and it is
    // released on every return path.
    try(final AutoWaitCursor cursor = new AutoWaitCursor()) {
      // The broker is checked first. If it is down, the user gets the broker message and neither
      // the TOM server nor the OE server is pinged.
      if (!ETOContextDialogActionHelper.isMessageBrokerAvailable()) {
        ETOContextDialogActionHelper.errorDialog("NoCreateInstanceBrokerNotRunning_ErrorMsg");
        return false;
      } else {
        // the OE server is only needed when the operation has a trigger capability
        final boolean oesAvailable = ETOContextDialogActionHelper.triggerEnabled(opRelatedCockpitItem) ? ETOContextDialogActionHelper.isOESAvailable() : true;
        // Both flags are known before the error is reported, so one dialog can name one or both
        // missing servers.
        final boolean tomAvailable = ETOContextDialogActionHelper.isTOMAvailable();
        if (!oesAvailable || !tomAvailable) {
          ETOContextDialogActionHelper.errorDialog(getErrorMsgId(oesAvailable, tomAvailable));
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Only called when at least one flag is false, so the final branch means just TOM is down. For
   * example, OE down and TOM up gives the OE-only id, and both down gives the combined id.
   */
  private String getErrorMsgId(final boolean oeRunning, final boolean tomRunning) {
    if (!oeRunning && !tomRunning) {
      return "NoCreateInstanceOEAndTOMServerNotRunning_ErrorMsg";
    } else if (!oeRunning) {
      return "NoCreateInstanceOEServerNotRunning_ErrorMsg";
    } else {
      return "NoCreateInstanceTOMServerNotRunning_ErrorMsg";
    }
  }

  @Override
  public boolean isEnabled() {
    // Always enabled, because server problems are reported when the action runs rather than by
    // greying out the button.
    return true;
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
