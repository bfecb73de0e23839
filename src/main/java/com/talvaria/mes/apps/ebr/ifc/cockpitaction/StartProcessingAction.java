/*
 * Offers a cockpit action that creates a new startable batches grid object and embeds it in the
 * current cockpit while a wait cursor is shown.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;

/**
 * Action to display the startable batches grid panel on the cockpit.
 */
public class StartProcessingAction extends AbstractCockpitAction {

  private static final long serialVersionUID = 1L;

  /**
   * Creates action
   */
  public StartProcessingAction() {
    super(I18NHelper.getUIMessage("ebrProcessingTask_Button"));
    putValue("Default", "Batch Processing");
  }

  @Override
  protected void onActionPerformed(IProductionExecutionClient aPECClient, ActionEvent aEvent) {
    // The try-with-resources closes the wait cursor even if creating or embedding the grid throws.
    // A fresh grid object is made on every run, and the cockpit is cast to ICockpitController.
    try (AutoWaitCursor awc = new AutoWaitCursor()) {
      ((ICockpitController) aPECClient.getCurrentCockpit())
          .displayCockpitEmbeddedForm(ServiceFactory.newMESObject(IStartableBatchesGrid.class));
    }
  }

}
