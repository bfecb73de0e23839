/*
 * Opens the append-orders form for a runtime unit procedure from its context dialog. A click
 * closes the dialog under a wait cursor, builds a localized title from the unit procedure's
 * extended title, and asks the production execution client to display the embedded form with the
 * unit procedure as its only argument. The action is enabled only when the unit procedure's parent
 * does not belong to a workflow.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.ewf;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtUnitProcedureDialogBaseAction;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.clientfw.pec.ifc.helper.I18NHelper;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.ActionEvent;

/**
 * Append order action.
 */
public class OrderAppendAction extends RtUnitProcedureDialogBaseAction
  {
  private static final long serialVersionUID = 1L;
  private static final String ICON_NAME_APPEND_ENABLED = "ewf_actionDialog_append"; //$NON-NLS-1$
  private static final String ICON_NAME_APPEND_DISABLED = "ewf_actionDialog_append_Disabled"; //$NON-NLS-1$
  private static final String NAME = "Append"; //$NON-NLS-1$
  private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST10_OPTION;
  private static final String LABEL_MESSAGE_ID = "ewf_append_Label"; //$NON-NLS-1$
  private static final String BUTTON_MESSAGE_ID = null;

  /**
   * Append order action (The action triggered on mouseClicked)
   * @param dialog        The dialog that this action will be added to
   * @param cockpitCtrl   The cockpit controller.
   * @param rtUnitProcedure     The unit procedure runtime entity related to this context dialog.
   */
  public OrderAppendAction(final BaseActionDialog dialog, final CockpitController cockpitCtrl, final IMESRtUnitProcedure rtUnitProcedure)
    {
    super(dialog, cockpitCtrl, rtUnitProcedure, ICON_NAME_APPEND_ENABLED, ICON_NAME_APPEND_DISABLED, LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
    }

  @Override
  public void actionPerformed(final ActionEvent event)
    {
    try (var wait = new AutoWaitCursor())
      {
      // The context dialog is closed before the service lookups, so it is already gone when the
      // form is shown.
      closeDialog();
      IMESOrderStepService oss = ServiceFactory.getService(IMESOrderStepService.class);
      // The extended title comes from the order step service and becomes the single parameter of
      // the localized title message.
      String title = oss.getRtUnitProcedureExtendedTitle(rtUnitProcedure);
      title = I18NHelper.getUIMessage("appendOrdersFromRtUnitProcedureActivity_Title", new String[] { title }); //$NON-NLS-1$
      final IProductionExecutionClient cockpitService = ServiceFactory.getService(IProductionExecutionClient.class);
      // The form receives a one-element argument array holding the runtime unit procedure the
      // dialog was opened for.
      cockpitService.displayCockpitEmbeddedForm("ebr-AppendOrdersFromRtUnitProcedure", title, new Object[] { rtUnitProcedure }); //$NON-NLS-1$
      }
    }

  @Override
  public boolean isEnabled()
    {
    // Reads the parent of the unit procedure's definition; if that parent belongs to a workflow,
    // appending is disabled.
    return !rtUnitProcedure.getUnitProcedure().getParent().belongsToWorkflow();
    }

  @Override
  public String getName()
    {
    return NAME;
    }

  @Override
  public PhaseDialog.DialogEvent dialogEvent()
    {
    return DIALOGEVENT;
    }
  }
