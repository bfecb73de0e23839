/*
 * Offers a cockpit action that makes the current cockpit reload the resumable items of its
 * station. The inherited actionPerformed calls it only while a cockpit is displayed.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;

import java.awt.event.ActionEvent;

import javax.jms.JMSException;

/**
 * Action to refresh the list of startable operations in the cockpit panel.
 */
public class RefreshStartableOperationsAction extends AbstractCockpitAction {

  private static final long serialVersionUID = -57588190628546259L;

  /**
   * Creates action
   */
  public RefreshStartableOperationsAction() {
    super(I18NHelper.getUIMessage("refreshStartableOperationsTask_Button"));
    putValue("Default", "Refresh Startable Operations");
  }

  @Override
  protected void onActionPerformed(IProductionExecutionClient aPECClient, ActionEvent aEvent) {
    ICockpitController cockpit = (ICockpitController) aPECClient.getCurrentCockpit();
    try {
      cockpit.initResumableCockpitItemsOfStation();
    } catch (JMSException jmse) {
      // A JMSException from the reload is not rethrown. It goes to the cockpit's error handler
      // with a localized message, and the empty array supplies no message arguments.
      cockpit.handleError(I18NHelper.getUIExceptionMessage("MessagingCommunicationProblem_ErrorMsg", new Object[] {}), jmse);
    }
  }

}
