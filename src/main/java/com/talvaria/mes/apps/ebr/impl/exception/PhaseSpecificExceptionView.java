/*
 * Base for views that embed a general exception view in the PEC content form for one runtime
 * phase. Each instance owns its own GeneralExceptionViewController; initContentForm wires it to
 * the form's scroll support, localized return message and outer panel. Subclasses set
 * currentRtPhase, display the form and call initFocusTraversalPolicyLater with their phase panel.
 * Closing asks the controller first and closes the form and resets the status bar only if it
 * agrees.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.exception.IGeneralExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanel;
import com.talvaria.mes.apps.ebr.ifc.view.EmbeddedViewInPEC;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.clientfw.pec.ifc.view.StatusBar;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;

import javax.swing.SwingUtilities;

/**
 * Abstract class defining views to interact with phase specific exception entry.
 */
abstract class PhaseSpecificExceptionView extends EmbeddedViewInPEC {
    /**
     * One controller per view, created with the view and never replaced.
     */
    final protected IGeneralExceptionViewController generalExceptionViewController = new GeneralExceptionViewController();
    /**
     * Set by subclasses on display; updateStatusBar reads it for the title.
     */
    protected IMESRtPhase currentRtPhase = null;

    protected PhaseSpecificExceptionView(String nameEmbeddedFormControl, String cfgParameterFormName, String defaultNameForm) {
        super(nameEmbeddedFormControl, cfgParameterFormName, defaultNameForm);
    }

    @Override
    protected void initContentForm() {
        super.initContentForm();

        generalExceptionViewController.enableScrollSupport(scrollSupport);

        String returnToNavMsg = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", getReturnToMsgId());
        generalExceptionViewController.setReturnToMessage(returnToNavMsg);

        // Phase-specific exception content is placed inside the form control named
        // panelPhaseException.
        Panel exceptionOuterPanel = (Panel) theContentForm.findNamedControl("panelPhaseException");
        generalExceptionViewController.setSpecificContentOuterPanel(exceptionOuterPanel);
    }

    /**
     * Provide view properties to the Gui Form
     */
    protected void initializePropertiesOnForm() {
        // Exposes the controller's view object to the form under the ViewObject property.
        theContentForm.setProperty("ViewObject", generalExceptionViewController.getGeneralExceptionView());
    }

    protected abstract String getReturnToMsgId();

    protected void refreshContentForm() {
        // no generic content to refresh, just phase specific edit fields
    }

    public boolean closeExceptionView(boolean warnOnChanges) {
        // If the controller declines to close, the form stays open and the status bar keeps
        // exception mode.
        if(!generalExceptionViewController.closeGeneralExceptionView(warnOnChanges)){
            return false;
        }
        closeForm();
        // Back to normal mode with no title.
        switchStatusBarMode(StatusBar.Mode.NORMAL, null);
        return true;
    }

    protected void updateStatusBar() {
        String statusBarTitle = ExceptionView.getExceptionViewStatusBarTitle(currentRtPhase);
        switchStatusBarMode(StatusBar.Mode.EXCEPTION, statusBarTitle);
    }

    public boolean checkAndAcquireViewForRtPhase(IMESRtPhase rtPhase, String exceptionMessage) {
        return generalExceptionViewController.checkAndAcquireExceptionViewForRtPhase(rtPhase, exceptionMessage);
    }

    public void releaseViewForRtPhase(IMESRtPhase rtPhase, String exceptionMessage) {
        generalExceptionViewController.releaseViewForRtPhase(rtPhase, exceptionMessage);
    }

    protected void initFocusTraversalPolicy() {
        // No FTP initialization here; the focus traversal policy of the parent GUI container is set when the view
        // is displayed, see initFocusTraversalPolicyLater.
    }

    protected void initFocusTraversalPolicyLater(PhaseExceptionPanel phaseSpecificPanel) {
        if (theContentForm != null) {
            // The combined policy is only built for a non-null panel that wraps Swing; otherwise
            // the form gets the plain PEC policy.
            if (phaseSpecificPanel != null && phaseSpecificPanel.wrapsSwing()) {
                PECFocusTraversalPolicy phaseExceptionFocusTraversalPolicy = new PECFocusTraversalPolicy(this);
                GeneralExceptionViewFocusTraversalPolicy focusTraversalPolicy =
                        new GeneralExceptionViewFocusTraversalPolicy(phaseSpecificPanel , phaseExceptionFocusTraversalPolicy);

                theContentForm.setFocusTraversalPolicy(focusTraversalPolicy);
                // As focus cycle root and provider the form uses the combined policy for Tab:
                // forward from the last PEC component enters the phase panel's default component,
                // backward from the first PEC component enters the phase panel's last one.
                theContentForm.setFocusCycleRoot(true);
                theContentForm.getJComponent().setFocusTraversalPolicyProvider(true);

                // Focusing is queued to the event thread so it runs after the current display work
                // has finished.
                class FocusFirstControlLater implements Runnable {
                    @Override
                    public void run() {
                        FocusTraversalPolicy policy = theContentForm.getJComponent().getFocusTraversalPolicy();
                        // This is the phase panel's default component when its policy gives one,
                        // else the PEC default.
                        Component defaultCmp = policy.getDefaultComponent(theContentForm.getJComponent());

                        if (defaultCmp != null) {
                            defaultCmp.requestFocus();
                            defaultCmp.repaint();
                        }
                    }
                }
                SwingUtilities.invokeLater(new FocusFirstControlLater());
            } else {
                new PECFocusTraversalPolicy(this).initialize(theContentForm);
            }
        }
    }

    /**
     * Deinitializes the focus traversal policy of the content form.
     */
    protected void deinitFocusTraversalPolicy() {
        if (theContentForm != null) {
            // Teardown matches how focus was set up: the combined policy is cleared by setting
            // null, anything else is deinitialized as a PEC policy.
            if (theContentForm.getJComponent().getFocusTraversalPolicy() instanceof GeneralExceptionViewFocusTraversalPolicy) {
                theContentForm.setFocusTraversalPolicy(null);
            } else {
                PECFocusTraversalPolicy.deinitialize(theContentForm);
            }
        }
    }
}
