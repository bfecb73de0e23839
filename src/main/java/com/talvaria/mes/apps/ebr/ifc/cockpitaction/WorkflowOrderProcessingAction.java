/*
 * Opens the grid of startable workflow orders inside the current cockpit, showing a wait cursor
 * while the form is built and displayed.
 */
package com.talvaria.mes.apps.ebr.ifc.cockpitaction;

import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;

import java.awt.event.ActionEvent;

/**
 * Opens the {@link IStartableWorkflowOrdersGrid}.
 */
public class WorkflowOrderProcessingAction extends AbstractCockpitAction
{
  private static final long serialVersionUID = 1L;

  public WorkflowOrderProcessingAction()
  {
    super(I18NHelper.getUIMessage("workflowOrderProcessingTask_Button"));
    // Fixed "Default" value, unlike the start action, which appends a recipe name to its value.
    this.putValue("Default", "WorkflowOrderProcessing");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void onActionPerformed(IProductionExecutionClient pec, ActionEvent e)
  {
    try (AutoWaitCursor cursor = new AutoWaitCursor())
    {
      ICockpitController cockpit = (ICockpitController)pec.getCurrentCockpit();

      // A new grid object is created through ServiceFactory on every click instead of being
      // reused.
      cockpit.displayCockpitEmbeddedForm(ServiceFactory.newMESObject(IStartableWorkflowOrdersGrid.class));
    }
  }
}
