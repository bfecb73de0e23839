/*
 * Context-dialog action on a runtime unit procedure that switches the cockpit to the exception
 * view for that unit procedure, and it is always enabled. It closes the dialog first, then closes
 * any view the cockpit currently shows, and opens the exception view only if that close did not
 * fail.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtUnitProcedureDialogBaseAction;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.ActionEvent;

/**
 * Action that switches to the cockpit exception view.
 */
public class ShowCockpitUnitProcedureExceptionViewAction extends RtUnitProcedureDialogBaseAction {
    
    private static final long serialVersionUID = 1L;

    private static final String ICON_NAME_APPEND_ENABLED = "ewf_actionDialog_cockpitExceptionView";

    /**
     * No disabled icon is given; isEnabled below always returns true.
     */
    private static final String ICON_NAME_APPEND_DISABLED = null;
    
    private static final String NAME = "CockpitExceptionView";
    
    private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST11_OPTION;
    
    private static final String LABEL_MESSAGE_ID = "showCockpitExceptionView_Label";
    
    private static final String BUTTON_MESSAGE_ID = null;
    
    /**
     * Constructor, prepares the action to perform.
     * 
     * @param dialog the dialog that triggers this action.
     * @param cockpitCtrl the cockpit controller.
     * @param rtUnitProcedure the runtime unit procedure concerned.
     */
    public ShowCockpitUnitProcedureExceptionViewAction(BaseActionDialog dialog, CockpitController cockpitCtrl,
            IMESRtUnitProcedure rtUnitProcedure) {
        super(dialog, cockpitCtrl, rtUnitProcedure, ICON_NAME_APPEND_ENABLED, ICON_NAME_APPEND_DISABLED, LABEL_MESSAGE_ID, BUTTON_MESSAGE_ID);
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        try (AutoWaitCursor cursor = new AutoWaitCursor()) {
            // The dialog is closed before any view change, so it is gone even when the view switch
            // below is refused.
            closeDialog();

            boolean resultOk = true;
            // resultOk stays true when no view is displayed; if a view is open, its
            // closeCurrentView result decides. For example, a current view whose close returns
            // false leaves the cockpit unchanged and the exception view is not shown.
            if (cockpitController.isAnyViewDisplayed()) {
                resultOk = cockpitController.closeCurrentView();
            }
            if (resultOk) {
                cockpitController.displayCockpitExceptionView(rtUnitProcedure);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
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
