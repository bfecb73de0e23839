/*
 * Shows the exception-recording form for one phase action of a runtime phase. displayExceptionView
 * stores the phase, opens the form, asks the phase's client-side executor for the action's panel,
 * sets focus traversal for that panel, hands it to the general exception view controller, and then
 * switches the status bar to exception mode and styles the form. requireExceptionRecord reuses the
 * stored phase, so it depends on displayExceptionView having run first.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanel;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.Dimension;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Defines a view to interact with phase action specific exception record entry.
 */
public class PhaseActionView extends PhaseSpecificExceptionView {
    private static final Log LOGGER = LogFactory.getLog(PhaseActionView.class);

    public PhaseActionView() {
        super("phaseActionEmbeddedForm", "Form/executionPhaseActionForm", "ebr-PhaseAction");
    }

    @Override
    protected String getReturnToMsgId() {
        // Resolved in the base class's initContentForm to the localized text shown when leaving
        // the view.
        return "confirmExceptionCancelReturnToNavigator_Msg";
    }

    public void displayExceptionView(IMESRtPhase rtPhase, int phaseActionIndex) {
        // Must be set before updateStatusBar, which builds the status bar title from it, and
        // before requireExceptionRecord, which passes it on.
        currentRtPhase = rtPhase;

        displayForm();

        PhaseExceptionPanel phaseSpecificPanel = getPhaseSpecificActionPanel(rtPhase, phaseActionIndex);
        // A null panel is allowed here; focus setup then falls back to the plain PEC policy.
        initFocusTraversalPolicyLater(phaseSpecificPanel);
        generalExceptionViewController.displayGeneralExceptionView(new ExceptionRecordCreationHandlerForRtPhase(rtPhase), phaseSpecificPanel);

        updateStatusBar();
        StyleSheetUtility.style(theContentForm);
    }

    public void requireExceptionRecord(String signatureName, String exceptionText, IMESExceptionRecord.RiskClass riskClass) {
        // Records required from a phase action always use the postCompletion category and pass
        // null as the last argument.
        generalExceptionViewController.requireExceptionRecord(currentRtPhase, signatureName, exceptionText, riskClass,
                IMESExceptionRecord.ExceptionCategory.postCompletion, null);
    }

    protected PhaseExceptionPanel getPhaseSpecificActionPanel(IMESRtPhase rtPhase, int phaseActionIndex) {
        PhaseExceptionPanel retCPanel = (PhaseExceptionPanel) PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase)
                .createPhaseActionCControl(phaseActionIndex);
        // A missing panel is only logged; the null is returned and still handed to the controller.
        if (retCPanel == null) {
            LOGGER.warn("AbstractPhaseExecutor.createPhaseAction returns no panel for a defined action=" + phaseActionIndex);
        }else {
            // Width is pinned to the content form's current width while the panel keeps its own
            // preferred height, e.g. a form 800 wide and a panel preferring 300x120 gives 800x120.
            retCPanel.setPreferredSize(new Dimension(theContentForm.getWidth(), retCPanel.getPreferredSize().height));
        }
        return retCPanel;
    }

    /**
     * Refresh the button enable status and back destination
     * - navigator button is enabled
     * - cockpit, exception and toggle buttons are disabled
     * - back destination is the navigator
     */
    protected void refreshEnableStatusAndBackBtnControlBar() {
        ControlBar currentControlBar = getControlBar();
        currentControlBar.enableCockpitBtnAndAction(false);
        currentControlBar.enableNavigatorBtnAndAction(true);
        currentControlBar.enableExceptionBtnAndAction(false);
        currentControlBar.enableToggleBtnAndAction(false);

        // Back leads to the navigator, the only navigation button left enabled above.
        getControlBar().setBackButton(ControlBar.ButtonType.NAVIGATOR);
    }
}
