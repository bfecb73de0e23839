/*
 * Cockpit context-dialog action that cancels every not-yet-started ETO instance belonging to the
 * selected item. When triggered, it closes the dialog and asks the cockpit model for those
 * instances. It creates one cancel requestor per instance and puts them all in a single
 * `ETOActionExecutor`. That executor goes to an `ETOExceptionRecorder` for the cancel-all
 * capability attribute, and then `recordException` is called. The action is enabled only while the
 * model still reports such instances.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtOperationDialogBaseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.ETOExceptionRecorder;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.CommonCockpitRequestor;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.eto.ETOInstanceCancelRequestor;
import com.talvaria.mes.services.s88.ifc.recipe.CapabilityAttributeID;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

public class ETOInstanceCancelAllAction extends RtOperationDialogBaseAction {
  private static final long serialVersionUID = 1L;

  private static final String ICON_NAME_CANCEL_ALL_ENABLED = "eto_actionDialog_cancelAll";
  private static final String ICON_NAME_CANCEL_ALL_DISABLED = "eto_actionDialog_cancelAll_Disabled";
  private static final String NAME = "CancelAll";
  /**
   * CUST12 keeps Cancel All apart from the single Cancel (CUST11) and New (CUST10) events.
   */
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST12_OPTION;
  private static final String LABEL_MESSAGE_ID = "eto_cancelAll_Label";
  private static final String BUTTON_MESSAGE_ID = "";

  public ETOInstanceCancelAllAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl,
        final IOperationRelatedCockpitItem opRelatedCI) {
    super(dialog, cockpitCtrl, opRelatedCI, ICON_NAME_CANCEL_ALL_ENABLED, ICON_NAME_CANCEL_ALL_DISABLED, LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    closeDialog();
    // Requestors are built at click time, so the list reflects the instances the model reports as
    // not started at that moment, not those seen when the dialog opened.
    final ETOActionExecutor executor = new ETOActionExecutor(createRequestors());
    final ETOExceptionRecorder exceptionRecorder = new ETOExceptionRecorder(cockpitController, opRelatedCockpitItem,
          CapabilityAttributeID.EVENT_TRIGGERED_CANCEL_ALL_ACTION, executor);
    exceptionRecorder.recordException();
  }

  /**
   * Returns one requestor per instance, in the model's order. If the model returns no instances
   * the list is empty, and running the executor would send nothing.
   */
  private List<CommonCockpitRequestor> createRequestors() {
    List<CommonCockpitRequestor> requestors = new ArrayList<>();
    final List<IRtOperationCockpitItem> instances = cockpitController.getModel().getNotStartedETOInstances(opRelatedCockpitItem);
    for (IRtOperationCockpitItem instance: instances) {
      requestors.add(new ETOInstanceCancelRequestor(cockpitController, instance.getRtOperation()));
    }
    return requestors;
  }

  @Override
  public boolean isEnabled() {
    // Requires a runtime-operation item and at least one not-started instance. Once the model
    // reports none, the button is disabled, so the empty case is not normally reached through the
    // UI.
    return opRelatedCockpitItem instanceof IRtOperationCockpitItem &&
          cockpitController.getModel().hasNotStartedETOInstances(opRelatedCockpitItem);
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
