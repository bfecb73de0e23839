/*
 * Base dialog action that asks a subclass for a runtime entity. When one exists, it has the
 * subclass build an OpenControlRecipeInPEVRequestor for it and sends the open request under a wait
 * cursor on the active window. The owning dialog is then closed whether or not a request was sent.
 * The name and dialog event come from the subclass constructor, while icons, label id and an empty
 * button id are shared by all subclasses.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.message.OpenControlRecipeInPEVRequestor;
import com.talvaria.mes.clientfw.commons.ifc.helper.GUIHelper;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

import java.awt.Window;
import java.awt.event.ActionEvent;

/**
 * Create and send a run time event for opening the ControlRecipe in Production
 * Execution View. To be extended by other specific classes.
 * 
 * @param <T>
 *                The IRuntimeEntity on which the action should be performed
 */
public abstract class AbstractOpenInPEVAction<T extends IRuntimeEntity> extends DialogBaseAction {

    private static final long serialVersionUID = 1L;

    private static final String LABEL_MESSAGE_ID = "openInPEV_Label";
    private static final String ICON_NAME_OPEN_IN_PEV_ENABLED = "ewf_actionDialog_openInPEV";
    private static final String ICON_NAME_OPEN_IN_PEV_DISABLED = "ewf_actionDialog_openInPEV_Disabled";
    /**
     * An empty button id makes createButton give the button empty text without a catalog lookup.
     */
    private static final String BUTTON_MESSAGE_ID = "";

    private final String name;
    private final PhaseDialog.DialogEvent dialogEvent;

    public AbstractOpenInPEVAction(BaseActionDialog dialog, CockpitController cockpitCtrl, String theName,
            PhaseDialog.DialogEvent theDialogEvent) {
        super(dialog, cockpitCtrl, ICON_NAME_OPEN_IN_PEV_ENABLED, ICON_NAME_OPEN_IN_PEV_DISABLED, LABEL_MESSAGE_ID,
                BUTTON_MESSAGE_ID);
        this.name = theName;
        this.dialogEvent = theDialogEvent;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public PhaseDialog.DialogEvent dialogEvent() {
        return dialogEvent;
    }

    @Override
    public boolean isEnabled() {
        // Enabled regardless of the runtime entity's state.
        return true;
    }

    @Override
    public void actionPerformed(final ActionEvent event) {
        IRuntimeEntity theRuntimeEntity = getRuntimeEntity();
        // With no entity the request is skipped, but the dialog is still closed below.
        if (theRuntimeEntity != null) {
            // Cast back to T; the value came from getRuntimeEntity, which is declared to return T.
            triggerAction((T) theRuntimeEntity);
        }
        // Stores this action's dialogEvent value as the dialog result, then hides the dialog.
        closeDialog();
    }

    protected abstract T getRuntimeEntity();

    private void triggerAction(T rtEntity) {

        Window activeWindow = GUIHelper.getActiveWindow();

        // The try-with-resources closes the wait cursor when the block ends, including when the
        // request throws.
        try (AutoWaitCursor cursor = new AutoWaitCursor(activeWindow)) {
            OpenControlRecipeInPEVRequestor theRequestor = createRequestor(rtEntity);
            theRequestor.requestOpenControlRecipe();
        }
    }

    protected abstract OpenControlRecipeInPEVRequestor createRequestor(T rtEntity);
}
