package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.awt.event.ActionEvent;

/**
 * Base for dialog actions bound to one runtime unit procedure, which is stored for subclasses.
 * Subclasses must implement the action, its enabled state, its name and its dialog event.
 */
public abstract class RtUnitProcedureDialogBaseAction extends DialogBaseAction {

    private static final long serialVersionUID = 1L;
    /**
     * Fixed at construction; it is the same unit procedure the owning dialog was opened for.
     */
    protected final IMESRtUnitProcedure rtUnitProcedure;

    public RtUnitProcedureDialogBaseAction(BaseActionDialog actionDlg, CockpitController cockpitCtrl,
            IMESRtUnitProcedure aRtUnitProcedure, String aIconNameEnabled, String aIconNameDisabled,
            String aLabelMsgId, String aButtonMsgId) {
        super(actionDlg, cockpitCtrl, aIconNameEnabled, aIconNameDisabled, aLabelMsgId, aButtonMsgId);
        rtUnitProcedure = aRtUnitProcedure;
    }

    /** do the action (not the work) */
    @Override
    public abstract void actionPerformed(ActionEvent e);

    /**
     * @return true, if the action is enabled on the current runtime entity
     */
    @Override
    public abstract boolean isEnabled();

    /** @return the name **/
    @Override
    public abstract String getName();

    /**
     * @return dialog event linked to this action (for example, open, close,
     *         etc.)
     */
    @Override
    public abstract PhaseDialog.DialogEvent dialogEvent();
}
