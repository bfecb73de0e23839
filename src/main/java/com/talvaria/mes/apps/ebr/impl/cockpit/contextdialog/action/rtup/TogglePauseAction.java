/*
 * Context-dialog action that pauses or resumes a runtime unit procedure through a pause exception
 * recorder on the current cockpit. At construction it reads the pause state from the unit
 * procedure pause service, uses it to pick the pause or resume icon and label, and keeps it as
 * pauseStateWhenOpened. When fired, it passes that snapshot to the recorder under a wait cursor
 * and then closes the dialog. Whether the action is enabled is asked of the pause service on each
 * call.
 */
package com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.rtup;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.CockpitController;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.BaseActionDialog;
import com.talvaria.mes.apps.ebr.impl.cockpit.contextdialog.action.RtUnitProcedureDialogBaseAction;
import com.talvaria.mes.apps.ebr.impl.cockpit.exceptionrecorder.RtUnitProcedurePauseExceptionRecorder;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.AutoWaitCursor;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IS88RtUnitProcedurePauseService;

import java.awt.event.ActionEvent;

/**
 * Action that triggers the pause or resume of the RT UP.
 */
public class TogglePauseAction extends RtUnitProcedureDialogBaseAction {

    private static final long serialVersionUID = 1L;

    private static final String ICON_NAME_PAUSE_ENABLED = "ewf_actionDialog_pause";

    private static final String ICON_NAME_PAUSE_DISABLED = "ewf_actionDialog_pause_Disabled";

    private static final String ICON_NAME_RESUME_ENABLED = "ewf_actionDialog_resume";

    private static final String NAME = "TogglePauseAction";

    private static final PhaseDialog.DialogEvent DIALOGEVENT = PhaseDialog.DialogEvent.CUST12_OPTION;

    private static final String LABEL_PAUSE_MESSAGE_ID = "togglePause_pause_Label";

    private static final String LABEL_RESUME_MESSAGE_ID = "togglePause_resume_Label";

    private static final String BUTTON_MESSAGE_ID = null;
    
    /**
     * Fetched once in the constructor and reused by toggleIconAndLabel and isEnabled.
     */
    private final IS88RtUnitProcedurePauseService pauseService;
    
    /**
     * Pause state captured when the action is built; it is not refreshed later, so the recorder
     * gets the state the dialog was opened with.
     */
    private final boolean pauseStateWhenOpened;

    /**
     * Constructor, prepares the action to perform.
     * 
     * @param dialog the dialog that triggers this action.
     * @param cockpitCtrl the cockpit controller.
     * @param rtUnitProcedure the runtime unit procedure concerned.
     */
    public TogglePauseAction(BaseActionDialog dialog, CockpitController cockpitCtrl,
            IMESRtUnitProcedure rtUnitProcedure) {
        super(dialog, cockpitCtrl, rtUnitProcedure, ICON_NAME_PAUSE_ENABLED, ICON_NAME_PAUSE_DISABLED,
                LABEL_PAUSE_MESSAGE_ID, BUTTON_MESSAGE_ID);
        // Must be set before toggleIconAndLabel runs, because that method calls pauseService and
        // would fail on a null field.
        this.pauseService = ServiceFactory.getService(IS88RtUnitProcedurePauseService.class);
        
        toggleIconAndLabel(rtUnitProcedure);
        
        this.pauseStateWhenOpened = pauseService.isPaused(rtUnitProcedure);
    }

    /**
     * Overrides the pause icon and label given to the base constructor: when not paused it keeps
     * the pause icon and pause label, and when paused it switches to the resume icon and resume
     * label. The disabled icon stays the pause one in both cases.
     */
    private void toggleIconAndLabel(IMESRtUnitProcedure rtUnitProcedure) {
        boolean paused = pauseService.isPaused(rtUnitProcedure);
        String iconName = (!paused) ? ICON_NAME_PAUSE_ENABLED
                : ICON_NAME_RESUME_ENABLED;
        super.setIconNameEnabled(iconName);
        String labelMSgId = (!paused)
                ? LABEL_PAUSE_MESSAGE_ID
                : LABEL_RESUME_MESSAGE_ID;
        super.setLabelMsgId(labelMSgId);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try (AutoWaitCursor cursor = new AutoWaitCursor()) {
            triggerAction();
            closeDialog();
        }
    }

    private void triggerAction() {
        CockpitController currentCockpit = (CockpitController) ServiceFactory
                .getService(IProductionExecutionClient.class).getCurrentCockpit();
        RtUnitProcedurePauseExceptionRecorder exRec = new RtUnitProcedurePauseExceptionRecorder(
                currentCockpit, rtUnitProcedure);
        // The snapshot from construction is passed here, not a fresh isPaused query.
        exRec.triggerAction( pauseStateWhenOpened);
    }

    @Override
    public boolean isEnabled() {
        return pauseService.isPauseEnabled(rtUnitProcedure);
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
