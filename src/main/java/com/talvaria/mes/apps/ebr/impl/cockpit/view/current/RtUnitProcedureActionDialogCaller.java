/*
 * Listens for a component event and opens the unit procedure action dialog for the cockpit item
 * given at construction. On each event it fetches the current cockpit from the service factory. It
 * then passes the item's runtime unit procedure to a new dialog and shows it.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.view.current;

import com.talvaria.activity.CComponentEvent;
import com.talvaria.activity.CComponentEventListener;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtUnitProcedureCockpitItem;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.RtUnitProcedureActionDialog;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

/**
 * Starter class for {@link RtUnitProcedureActionDialog}.
 * 
 */
public class RtUnitProcedureActionDialogCaller implements CComponentEventListener {
  private final IRtUnitProcedureCockpitItem cockpitItem;

  public RtUnitProcedureActionDialogCaller(final IRtUnitProcedureCockpitItem inCockpitItem) {
    this.cockpitItem = inCockpitItem;
  }

  @Override
  public Object ccomponentEventFired(final CComponentEvent ev) {
    // The cockpit is looked up on each event, not stored, so the dialog is bound to whichever
    // cockpit is current when the event fires; a non-CockpitController cockpit causes a
    // ClassCastException.
    CockpitController currentCockpit = (CockpitController)
        ServiceFactory.getService(IProductionExecutionClient.class)
            .getCurrentCockpit();
    IRtUnitProcedureCockpitItem upItem = this.cockpitItem;

    // The dialog receives the unit procedure itself rather than the cockpit item, and a new dialog
    // is created for every event.
    new RtUnitProcedureActionDialog(currentCockpit, upItem.getRtUnitProcedure()).showDialog();

    // Always returns null.
    return null;
  }

}
