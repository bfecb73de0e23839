package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.clientfw.pec.ifc.action.NoStationOrStationPrivilegeRequired;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.dialog.AboutDialog;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;

/**
 * Action to display an <em>About</em> dialog.
 * <p>
 * No station or station privilege is required to use this task.
 */
@NoStationOrStationPrivilegeRequired
public class AboutAction extends AbstractCockpitAction {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the action.
   */
  public AboutAction() {
    // The button label comes from the UI message bundle and is therefore localized. The "Default"
    // value below is a fixed English name.
    super(I18NHelper.getUIMessage("cockpitAboutTask_Button"));
    putValue("Default", "About");
  }

  @Override
  protected void onActionPerformed(IProductionExecutionClient aPECClient, ActionEvent aEvent) {
    /*
     * Show the dialog.
     */
    try (AutoWaitCursor auto = new AutoWaitCursor()) {
      // The wait cursor stays on until showDialog returns, and it is reset even if building or
      // showing the dialog throws.
      AboutDialog dialog = new AboutDialog();
      dialog.showDialog();
    }
  }

}
