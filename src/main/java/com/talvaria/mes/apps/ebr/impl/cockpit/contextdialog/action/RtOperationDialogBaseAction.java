package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;

import java.awt.event.ActionEvent;

/**
 * Base for dialog actions bound to an operation-related cockpit item. Subclasses must implement
 * the action, its enabled state, its name and its dialog event.
 */
public abstract class RtOperationDialogBaseAction extends DialogBaseAction {

    private static final long serialVersionUID = 1L;
    /**
     * May be null when the owning dialog has no operation context, so subclasses that read it must
     * check for null.
     */
    protected final IOperationRelatedCockpitItem opRelatedCockpitItem;

    public RtOperationDialogBaseAction(BaseActionDialog actionDlg, CockpitController cockpitCtrl,
            IOperationRelatedCockpitItem opRelatedCI, String aIconNameEnabled, String aIconNameDisabled,
            String aLabelMsgId, String aButtonMsgId) {
        super(actionDlg, cockpitCtrl, aIconNameEnabled, aIconNameDisabled, aLabelMsgId, aButtonMsgId);
        opRelatedCockpitItem = opRelatedCI;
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
