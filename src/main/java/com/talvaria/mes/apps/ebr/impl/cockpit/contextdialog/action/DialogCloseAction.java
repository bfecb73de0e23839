/*
 * Always-enabled action whose only effect is to close the owning dialog with CLOSED_OPTION as its
 * result, using no icons, no label id and button text from the "close_Label" message.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IOperationRelatedCockpitItem;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;

import java.awt.event.ActionEvent;

public class DialogCloseAction extends RtOperationDialogBaseAction {

    private static final long serialVersionUID = 1L;

    /**
     * Both icon names are null, so createButton passes null icons to the button.
     */
    private static final String ICON_NAME_CLOSE_ENABLED = null;
    private static final String ICON_NAME_CLOSE_DISABLED = null;
    private static final String NAME = "Close";
    private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CLOSED_OPTION;
    private static final String LABEL_MESSAGE_ID = null;
    private static final String BUTTON_MESSAGE_ID = "close_Label";

    public DialogCloseAction(BaseActionDialog dialog, CockpitController cockpitCtrl,
            IOperationRelatedCockpitItem opRelatedCI) {
        super(dialog, cockpitCtrl, opRelatedCI, ICON_NAME_CLOSE_ENABLED, ICON_NAME_CLOSE_DISABLED, LABEL_MESSAGE_ID,
            BUTTON_MESSAGE_ID);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Hides the dialog after storing CLOSED_OPTION's value as its result.
        closeDialog();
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
