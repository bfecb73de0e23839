/*
 * Context-dialog action on a runtime unit procedure that, when fired, shows a wait cursor, hands
 * the unit procedure to a reactivate exception recorder bound to the client's current cockpit, and
 * then closes the dialog. The action is enabled only when the unit procedure's definition carries
 * an abort-and-reactivate capability.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtUnitProcedureDialogBaseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtUnitProcedureReactivateExceptionRecorder;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.ActionEvent;

/**
 * Action that triggers the reactivation of the RT UP.
 */
public class ReactivateUPAction extends RtUnitProcedureDialogBaseAction {

    private static final long serialVersionUID = 1L;

    private static final String ICON_NAME_REACTIVATE_ENABLED = "ewf_actionDialog_reactivate";

    private static final String ICON_NAME_REACTIVATE_DISABLED = "ewf_actionDialog_reactivate_Disabled";

    private static final String NAME = "ReactivateUPAction";
    
    private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST13_OPTION;
    
    private static final String LABEL_MESSAGE_ID = "reactivateUP_Label";
    
    /**
     * Passed to the base constructor as null; unlike the label, no button message ID is supplied.
     */
    private static final String BUTTON_MESSAGE_ID = null;

    /**
     * Constructor, prepares the action to perform.
     * 
     * @param dialog the dialog that triggers this action.
     * @param cockpitCtrl the cockpit controller.
     * @param rtUnitProcedure the runtime unit procedure to reactivate.
     */
    public ReactivateUPAction(BaseActionDialog dialog, CockpitController cockpitCtrl,
            IMESRtUnitProcedure rtUnitProcedure) {
        super(dialog, cockpitCtrl, rtUnitProcedure, ICON_NAME_REACTIVATE_ENABLED, ICON_NAME_REACTIVATE_DISABLED,
                LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // The wait cursor is released by try-with-resources however the block exits, but
        // closeDialog is reached only when triggerAction returns normally, so a thrown exception
        // leaves the dialog open.
        try (AutoWaitCursor cursor = new AutoWaitCursor()) {
            triggerAction();
            closeDialog();
        }
    }

    private void triggerAction() {
        // The cockpit comes from the production execution client's current cockpit, not from the
        // controller given to the constructor, and the cast requires it to be a CockpitController.
        CockpitController currentCockpit = (CockpitController) ServiceFactory
                .getService(IProductionExecutionClient.class).getCurrentCockpit();
        RtUnitProcedureReactivateExceptionRecorder exRec = new RtUnitProcedureReactivateExceptionRecorder(
                currentCockpit, rtUnitProcedure);
        exRec.triggerAction();
    }

    @Override
    public boolean isEnabled() {
        // Enabled exactly when getAbortAndReactivateCapability returns a non-null value; a null
        // capability disables the action.
        return null != rtUnitProcedure.getUnitProcedure().getAbortAndReactivateCapability();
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
