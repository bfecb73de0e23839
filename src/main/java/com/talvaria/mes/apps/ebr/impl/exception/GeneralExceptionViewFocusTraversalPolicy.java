package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanel;
import com.talvaria.mes.clientfw.pec.ifc.focusutil.PECFocusTraversalPolicy;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Focus policy that chains the phase panel's own policy into the PEC cycle. Forward traversal
 * enters the phase panel after the last PEC component, and backward traversal enters it before the
 * first. The plain PEC policy applies when the panel has no policy or the feature is disabled.
 */
public class GeneralExceptionViewFocusTraversalPolicy extends FocusTraversalPolicy {
    private static final Log LOGGER = LogFactory.getLog(GeneralExceptionViewFocusTraversalPolicy.class);

    private PhaseExceptionPanel phaseExceptionPanel;
    private PECFocusTraversalPolicy ftpPEC;

    /**
     * When this flag is set to true the user focus traversal cycle enters the PhaseExceptionComponent of the custom
     * phase if this is provided. If not the user focus traversal cycle is limited to the PEC.
     */
    private boolean phaseExceptionPanelFTPEnabled = true;

    /**
     * Neither argument is checked; both are dereferenced on every traversal call, so both must be
     * non-null.
     */
    public GeneralExceptionViewFocusTraversalPolicy(PhaseExceptionPanel inPhaseExceptionPanel, PECFocusTraversalPolicy inFtpPEC) {
        this.phaseExceptionPanel = inPhaseExceptionPanel;
        this.ftpPEC = inFtpPEC;
    }

    /**
     * Returns the default Component for the PhaseExceptionComponent.
     *
     * @param aCont - the Container for which this policy applies.
     * @return the default Component.
     */
    @Override
    public Component getFirstComponent(Container aCont) {
        // Every public entry point runs this check first. If the phase panel reports a policy of
        // this class, the phase branches below would call back into this kind of policy.
        checkFocusTraversalPolicy();
        return getFirstFocusableComponent(aCont);
    }

    /**
     * Returns the default Component for the PhaseExceptionComponent.
     *
     * @param aCont - the Container for which this policy applies.
     * @return the default Component.
     */
    @Override
    public Component getDefaultComponent(Container aCont) {
        checkFocusTraversalPolicy();
        return getFirstFocusableComponent(aCont);
    }

    /**
     * Returns the default Component of the PECFocusTraversalPolicy.
     *
     * @param aCont - the Container for which this policy applies.
     * @return the last Component.
     */
    @Override
    public Component getLastComponent(Container aCont) {
        checkFocusTraversalPolicy();
        return getLastFocusableComponent(aCont);
    }

    /**
     * Returns the next Component in the PhaseExceptionComponent for the PECFocusTraversalPolicy.
     *
     * @param aCont - the Container for which this policy applies.
     * @param oldFocus - the old focus.
     * @return the next Component after the old Component.
     */
    @Override
    public Component getComponentAfter(Container aCont, Component oldFocus) {
        checkFocusTraversalPolicy();

        FocusTraversalPolicy customPhasFTP = phaseExceptionPanel.getFocusTraversalPolicy();

        // The phase panel's policy is consulted only while enabled and only if the panel supplies
        // one.
        if (phaseExceptionPanelFTPEnabled && customPhasFTP != null) {
            // The focus traversal policy set by the phase executor can modify the default components. So we
            // also check if the last component belongs to the phase.
            if ( (oldFocus != customPhasFTP.getLastComponent(aCont)) && SwingUtilities.isDescendingFrom(oldFocus, phaseExceptionPanel.getJComponent())) {
                Component nextFocus = customPhasFTP.getComponentAfter(aCont, oldFocus);
                // A null result, or one outside the phase panel, is ignored. Control then falls
                // through to the PEC rules below, so the phase policy cannot move focus elsewhere
                // in the form.
                if (nextFocus != null && SwingUtilities.isDescendingFrom(nextFocus, phaseExceptionPanel.getJComponent())) {
                    return nextFocus;
                }
            }

            // Moving forward from the last PEC component wraps into the phase panel's default
            // component, not the PEC's first one.
            if (oldFocus == ftpPEC.getLastComponent(aCont)) {
                return customPhasFTP.getDefaultComponent(aCont);
            }
        }
        // Also reached when leaving the phase panel from its last component; the PEC policy
        // chooses the next target.
        return ftpPEC.getComponentAfter(aCont, oldFocus);
    }

    /**
     * Returns the previous Component in the PhaseExceptionComponent for the PECFocusTraversalPolicy.
     * Returns the last Component of the phase if the old focus is the first Component of the
     * PECFocusTraversalPolicy.
     *
     * @param aCont - the Container for which this policy applies.
     * @param oldFocus - the old focus.
     * @return the previous Component before the old Component.
     */
    @Override
    public Component getComponentBefore(Container aCont, Component oldFocus) {
        checkFocusTraversalPolicy();

        FocusTraversalPolicy customPhasFTP = phaseExceptionPanel.getFocusTraversalPolicy();

        if (phaseExceptionPanelFTPEnabled && customPhasFTP != null) {
            // The focus traversal policy set by the phase executor can modify the default components. So we
            // also check if the first component belongs to the phase.
            if ((oldFocus != customPhasFTP.getFirstComponent(aCont)) && SwingUtilities.isDescendingFrom(oldFocus, phaseExceptionPanel.getJComponent())) {
                Component nextFocus = customPhasFTP.getComponentBefore(aCont, oldFocus);
                if (nextFocus != null && SwingUtilities.isDescendingFrom(nextFocus, phaseExceptionPanel.getJComponent())) {
                    return nextFocus;
                }
            }

            // Moving backward from the first PEC component enters the phase panel at its
            // last component.
            if (oldFocus == ftpPEC.getFirstComponent(aCont)) {
                return customPhasFTP.getLastComponent(aCont);
            }
        }
        return ftpPEC.getComponentBefore(aCont, oldFocus);
    }

    /**
     * Returns the default Component for the GeneralExceptionViewFocusTraversalPolicy.
     *
     * @param aContainer - the Container for which this policy applies.
     * @return the first focusable Component specification defined by this policy.
     */
    private Component getFirstFocusableComponent(Container aContainer) {
        // A null default from the phase policy falls back to the PEC default. The result is null
        // only if the PEC policy returns null.
        if (phaseExceptionPanelFTPEnabled) {
            FocusTraversalPolicy customPhasFTP = phaseExceptionPanel.getFocusTraversalPolicy();

            if (customPhasFTP != null) {
                // Prefer the default component of the focus traversal policy set by the phase executor.
                Component firstCmp = customPhasFTP.getDefaultComponent(aContainer);
                if (firstCmp != null) {
                    return firstCmp;
                }
            }
        }
        // otherwise the default component is the default component of the PEC
        return ftpPEC.getDefaultComponent(aContainer);
    }

    /**
     * Returns the default Component of the PECFocusTraversalPolicy.
     *
     * @param aContainer - the Container for which this policy applies.
     * @return - the last focusable Component specification defined by this policy.
     */
    private Component getLastFocusableComponent(Container aContainer) {
        // Ignore here the PhaseExceptionPanel FTP.
        return ftpPEC.getDefaultComponent(aContainer);
    }

    /**
     * This logs, reports the error through the exception handler and then throws
     * MESRuntimeException, so the calling traversal method never continues.
     */
    private void checkFocusTraversalPolicy() {
        if (phaseExceptionPanel.getFocusTraversalPolicy() instanceof GeneralExceptionViewFocusTraversalPolicy) {
            String exceptionText = "PhaseExecutor has called setFocusTraversalPolicyProvider(true) on a"
                    + " PhaseExceptionComponent or on a PhaseActionComponent although there is no FocusTraversalPolicyProvider set."
                    + StringConstants.LINE_BREAK;
            LOGGER.error(exceptionText);

            String errorMsg = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage", "phaseException_msg",
                    new Object[] {"PhaseExecutor", exceptionText});
            IExceptionHandler exceptionHandler = ServiceFactory.getService(IExceptionHandler.class);
            exceptionHandler.handleError(errorMsg, null, null, null, -1);
            throw new MESRuntimeException(exceptionText);
        }
    }

    /**
     * Every traversal method reads the flag anew, so a change applies from the next focus move.
     */
    public void setEnableFocusTraversalPhaseExceptionPanel(boolean enable) {
        phaseExceptionPanelFTPEnabled = enable;
    }
}
