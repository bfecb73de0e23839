/*
 * Cockpit context-dialog action that opens a running or startable ETO runtime operation in PEV.
 * The base action receives the name and dialog event. This class keeps the operation item itself,
 * supplies the runtime operation as the entity, and builds an `OpenControlRecipeInPEVRequestor`
 * for it.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.eto;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IRtOperationCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.AbstractOpenInPEVAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OpenControlRecipeInPEVRequestor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;

public class ETOOpenInPEVAction extends AbstractOpenInPEVAction<IMESRtOperation> {
  private static final long serialVersionUID = 1L;
  private static final String NAME = "OpenETOInPEV";
  /**
   * CUST17 keeps this action's event apart from the other ETO actions in the same dialog.
   */
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST17_OPTION;
  /**
   * Kept here because the base constructor takes only the dialog, controller, name and event, not
   * the item.
   */
  private final IOperationRelatedCockpitItem opRelatedCockpitItem;

  public ETOOpenInPEVAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IOperationRelatedCockpitItem opRelatedCI) {
    super(dialog, cockpitCtrl, NAME, DIALOGEVENT);
    this.opRelatedCockpitItem = opRelatedCI;
  }

  @Override
  public boolean isEnabled() {
    if (opRelatedCockpitItem instanceof IRtOperationCockpitItem) {
      // This local cast shadows the field of the same name.
      final IRtOperationCockpitItem opRelatedCockpitItem = (IRtOperationCockpitItem)this.opRelatedCockpitItem;
      // Enabled while the operation can still be started or is currently running. Other states
      // leave it disabled.
      return opRelatedCockpitItem.isStartable() || opRelatedCockpitItem.isRunning();
    } else {
      return false;
    }
  }

  @Override
  protected IMESRtOperation getRuntimeEntity() {
    // Gives null for items that are not runtime operations. `isEnabled` already returns false for
    // them.
    return opRelatedCockpitItem instanceof IRtOperationCockpitItem ? ((IRtOperationCockpitItem)opRelatedCockpitItem).getRtOperation() : null;
  }

  @Override
  protected OpenControlRecipeInPEVRequestor createRequestor(final IMESRtOperation rtEntity) {
    // Builds a requestor for the given runtime entity.
    return new OpenControlRecipeInPEVRequestor(rtEntity);
  }
}
