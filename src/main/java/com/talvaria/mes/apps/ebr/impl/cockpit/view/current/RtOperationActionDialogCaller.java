/*
 * Listens for a component event and opens an action dialog for an operation-related cockpit item.
 * On each event it looks up the current cockpit through the service factory. It then builds either
 * the ordinary operation action dialog or the ETO variant, chosen by the flag given at
 * construction, and shows it.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view.current;

import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.RtOperationActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.RtOperationETOActionDialog;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

public class RtOperationActionDialogCaller implements CComponentEventListener {
  private final ICockpitItem cockpitItem;
  private final boolean nonETODialog;

  public RtOperationActionDialogCaller(final ICockpitItem inCockpitItem,
      final boolean nonETORelatedDialog) {
    this.cockpitItem = inCockpitItem;
    this.nonETODialog = nonETORelatedDialog;
  }

  @Override
  public Object ccomponentEventFired(final CComponentEvent ev) {

    // The current cockpit must be a CockpitController; any other implementation causes a
    // ClassCastException when the event fires.
    CockpitController currentCockpit = (CockpitController)
        ServiceFactory.getService(IProductionExecutionClient.class)
            .getCurrentCockpit();
    // The field is typed only as ICockpitItem, so an item that is not an
    // IOperationRelatedCockpitItem is accepted at construction and fails here, on the first event.
    IOperationRelatedCockpitItem cockpitItem = (IOperationRelatedCockpitItem) this.cockpitItem;

    // two different implementations for actions on related cockpit items:
    // - one for ordinary operation dialogs
    // - one for dialogs in context of ETO
    (this.nonETODialog
        ? new RtOperationActionDialog(currentCockpit, cockpitItem)
        : new RtOperationETOActionDialog(currentCockpit, cockpitItem)).showDialog();

    // The event argument is not used, and the listener always returns null.
    return null;
  }
}
