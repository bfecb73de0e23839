/*
 * Gathers static support code for phase executors. The largest part picks the access privilege
 * used to sign exceptions. The risk class is mapped to a privilege usage, and the phase's own
 * privilege parameter is tried first. If the phase has none, or its privilege is not a usable
 * signature, the recipe service's default is used. Exception handling logs the error and then
 * either passes it to the terminator service on production execution clients or shows a details
 * dialog. The file also reads configured risk classes and unwraps sand-box executors.
 */
package com.talvaria.mes.apps.ebr.ifc.phase;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.ui.Panel;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.UIConstants;
import com.talvaria.mes.clientfw.pec.ifc.IClientTerminatorService;
import com.talvaria.mes.clientfw.pec.ifc.dialog.ExceptionDialogWithDetails;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESSandBoxRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.objectlock.MESSessionContextProvider;
import com.talvaria.mes.commons.base.ifc.objectlock.PharmaSuiteClientType;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.AccessPrivilegeType;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.commons.deviation.ifc.SignatureUtil;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord.RiskClass;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPrivilegeParameter;
import com.talvaria.mes.services.s88.ifc.recipe.PrivilegeUsage;
import com.talvaria.mes.services.s88.ifc.utility.S88ContextLogger;

import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class PhaseExecutorHelper {

    /**
     * The prefix of element keys for all runtime configuration properties used by this class
     */
    private static final String CONFIGURATION_PREFIX = "LibraryHolder/apps-ebr-ifc.jar/";

    private static final Log LOGGER = LogFactory.getLog(PhaseExecutorHelper.class);

    private static final String ERROR_MESSAGE_TEMPLATE = I18nMessageUtility.getLocalizedMessage("pec_ExceptionMessage",
            "phaseException_msg", null);

    private static final String ERROR_TITLE = I18nMessageUtility.getLocalizedMessage("pmc_ExceptionMessage",
            "errorCaption");

    /**
     * Looked up once when the class loads and used only for production execution clients.
     */
    private static final IClientTerminatorService TERMINATOR_SERVICE = ServiceFactory.getService(
            IClientTerminatorService.class);

    private PhaseExecutorHelper() {
    }

    /**
     * For example, with a risk class that maps to PHASE_ACTION, a phase whose PHASE_ACTION
     * parameter holds a supported signature privilege gets that privilege. If the phase has no
     * such parameter, it gets the recipe service's default for PHASE_ACTION.
     */
    public static AccessPrivilege determineAccessPrivilegeForExceptionSignature(final IMESPhase phase,
            final RiskClass riskClass) {
        final PrivilegeUsage privUsage = getPrivilegeUsageFromRiskClass(riskClass);
        AccessPrivilege accessPrivilege = getAccessPrivilegeFromPhase(phase, privUsage);
        if (accessPrivilege != null) {
            if (!isSupportedSignatureAccessPrivilege(accessPrivilege)) {
                LOGGER.error("The access privilege + '" + accessPrivilege + "' + phase '" + phase.getName()
                        + "' has configured for risk class " + riskClass + "/" + privUsage
                        + " is not a signature access privilege or its signature type is not supported! Falling back to default access privilege...");
                // Clearing the privilege here sends an unsupported phase privilege through the
                // same default lookup as a missing one.
                accessPrivilege = null;
            }
        } else if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("The phase '" + phase.getName() + "' does not have an access privilege configured for risk class "
                    + riskClass + "/" + privUsage + ". Using default access privilege...");
        }
        if (accessPrivilege == null) {
            final IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
            accessPrivilege = recipeService.getDefaultPrivilege(privUsage);

            // The default is returned even when it fails this check; only an error is logged.
            if (!isSupportedSignatureAccessPrivilege(accessPrivilege)) {
                LOGGER.error("The default access privilege + '" + accessPrivilege + "' + for risk class " + riskClass
                        + "/" + privUsage + " is not a signature access privilege or its signature type is not supported!");
            }
        }

        return accessPrivilege;
    }

    /**
     * Scans the usages in enum order and returns the first whose risk class equals the given one.
     * A risk class that no usage carries throws MESRuntimeException, and a null one throws
     * NullPointerException.
     */
    public static PrivilegeUsage getPrivilegeUsageFromRiskClass(final RiskClass rClass) {
        for (final PrivilegeUsage privUsage : PrivilegeUsage.values()) {
            if (rClass.equals(privUsage.getRiskClass())) {
                return privUsage;
            }
        }
        throw new MESRuntimeException("Unknown risk class " + rClass);
    }

    public static RiskClass getRiskClassFromPrivilegeUsage(final PrivilegeUsage privUsage) {
        return privUsage.getRiskClass();
    }

    private static IMESPrivilegeParameter getPrivilegeParameterFromPhase(final IMESPhase phase,
            final PrivilegeUsage privUsage) {
        // Returns the first parameter whose usage matches; if several share the usage, the later
        // ones are never reached, and null means none matches.
        for (final IMESPrivilegeParameter privilegeParameter : phase.getPrivilegeParameters()) {
            if (privUsage.equals(privilegeParameter.getPrivilegeUsage())) {
                return privilegeParameter;
            }
        }
        return null;
    }

    /**
     * Same first-match scan as getPrivilegeParameterFromPhase, but it returns only the parameter's
     * access privilege.
     */
    private static AccessPrivilege getAccessPrivilegeFromPhase(final IMESPhase phase, final PrivilegeUsage privUsage) {
        for (final IMESPrivilegeParameter privilegeParameter : phase.getPrivilegeParameters()) {
            if (privUsage.equals(privilegeParameter.getPrivilegeUsage())) {
                return privilegeParameter.getAccessPrivilege();
            }
        }
        return null;
    }

    public static AccessPrivilege getAccessPrivilegePhaseCompletion(final IMESPhase phase) {
        return getAccessPrivilegeFromPhase(phase, PrivilegeUsage.PHASE_COMPLETION);
    }

    public static AccessPrivilege getAccessPrivilegeSequentialPhaseCompletion(final IMESPhase phase) {
        return getAccessPrivilegeFromPhase(phase, PrivilegeUsage.SEQUENTIAL_PHASE_COMPLETION);
    }

    public static AccessPrivilege getAccessPrivilegePhaseAction(final IMESPhase phase) {
        return getAccessPrivilegeFromPhase(phase, PrivilegeUsage.PHASE_ACTION);
    }

    public static IMESPrivilegeParameter getPrivilegeParameterPhaseAction(final IMESPhase phase) {
        return getPrivilegeParameterFromPhase(phase, PrivilegeUsage.PHASE_ACTION);
    }

    /**
     * Returns true only for a privilege of access type SIGNATURE whose signature type is SIGNATURE
     * or EXCEPTION. Every other access type or signature type, including an unknown one, gives
     * false.
     */
    public static boolean isSupportedSignatureAccessPrivilege(final AccessPrivilege accessPrivilege) {

        if (SignatureUtil.getAccessPrivilegeType(accessPrivilege) != AccessPrivilegeType.SIGNATURE) {
            return false;
        }

        switch (SignatureUtil.getSignatureType(accessPrivilege)) {
            case IMESSignature.DISABLED:
            case IMESSignature.LOGGING:
                return false;
            case IMESSignature.SIGNATURE:
            case IMESSignature.EXCEPTION:
                return true;
            case IMESSignature.WARNING:
            case IMESSignature.ERROR:
                return false;
            default:
                return false;
        }
    }

    public static Panel createMainPanel() {
        final Panel mainPanel = new Panel();
        mainPanel.setBorderStyle(0);
        mainPanel.setLayoutStyle(0);
        mainPanel.setPreferredSize(UIConstants.DEFAULT_PANEL_SIZE);
        // Turning off opacity on the Swing component lets the parent's background show through the
        // panel.
        mainPanel.getJComponent().setOpaque(false);

        return mainPanel;
    }

    /**
     * A panel for exception logic, created like the main panel.
     */
    public static Panel createExceptionPanel() {
        return PhaseExecutorHelper.createMainPanel();
    }

    /**
     * Wraps an Exception to SandBoxRS Exception
     */

    public static RuntimeException sandBoxRuntimeException(final RuntimeException exc, final String className,
            final String methodName, final boolean invokeLater) {
        // An exception that is already a sand-box exception is returned unchanged and shows no
        // further dialog. Any other exception is reported first and then wrapped.
        if (exc instanceof MESSandBoxRuntimeException) {
            return exc;
        } else {
            handleExceptionWithDialog(exc, className, methodName, invokeLater);
            return new MESSandBoxRuntimeException(exc);
        }
    }

    /**
     * Method to display an exception dialog.
     * 
     * @param exc
     *            the exception
     * @param className
     *            the class name
     * @param methodName
     *            the method name
     * @param invokeLater
     *            whether the dialog is shown later on the event dispatch thread
     */
    public static void handleExceptionWithDialog(final Exception exc, final String className, final String methodName,
            final boolean invokeLater) {
        handleExceptionWithDialog(exc, className, methodName, invokeLater, null);
    }

    /**
     * 
     * It will handle exception in terminator or ui
     * 
     * @param exc
     *            exception thrown
     * @param className
     *            class name
     * @param methodName
     *            method name
     * @param invokeLater
     *            whether the dialog is shown later on the event dispatch thread
     * @param irtPhase
     *            runtime phase entity
     */
    public static void handleExceptionWithDialog(final Exception exc, final String className, final String methodName,
            final boolean invokeLater, final IMESRtPhase irtPhase) {

        // The message names the class and method that failed. When a runtime phase is given, a
        // line identifying that phase is put in front of it.
        String errorMsg = "Unexpected error in " + className + "." + methodName + "():";
        if (irtPhase != null) {
            String strRtPhase;
            try {
                // If building the context description fails, the phase key alone is used, so a
                // second error while reporting cannot hide the first.
                strRtPhase = S88ContextLogger.getRtPhaseInfos(irtPhase);
            } catch (final Exception e) {
                strRtPhase = Long.toString(irtPhase.getKey());
            }
            errorMsg = "There is an issue with runtime phase " + strRtPhase + "\n" + errorMsg;
        }

        LOGGER.error(errorMsg, exc);

        // The client type of the current session decides the route: production execution clients
        // go to the terminator service, and all others get a dialog.
        final boolean isProduction = MESSessionContextProvider.getSessionContext().getClientType().equals(
                PharmaSuiteClientType.PRODUCTION_EXECUTION.getChoiceElement());
        // The user-facing message fills the localized template with the class name and the
        // exception's localized message, not with the logged text.
        final String errorMessage = I18nMessageUtility.replacePlaceholders(ERROR_MESSAGE_TEMPLATE, new Object[] { className,
                exc.getLocalizedMessage() });

        if (isProduction) {
            TERMINATOR_SERVICE.handleException(errorMessage, ERROR_TITLE, exc);
        } else {
            final Runnable r = () -> {
                new ExceptionDialogWithDetails().showDialog(errorMessage, exc);
            };
            // invokeLater queues the dialog on the Swing event thread. Otherwise it runs at once
            // on the calling thread, which then needs to be one where showing a dialog is allowed.
            if (invokeLater) {
                SwingUtilities.invokeLater(r);
            } else {
                r.run();
            }
        }
    }

    /**
     * Return the risk class used when the execution of a phase is skipped
     * 
     * @return the risk class
     */
    public static RiskClass getRiskClassForSkipPhaseExecution() {
        // Reads a long from the MES configuration and falls back to the high risk class when the
        // key is absent, then converts it to a RiskClass.
        return RiskClass.valueOf(MESConfiguration.getMESConfiguration().getLong(
                CONFIGURATION_PREFIX + "PhaseExecutionSkippedExcRisk", RiskClass.high.longValue(),
                "Risk class for the exception used when skipping the execution of a phase."));
    }

    /**
     * Return the risk class used when a runtime phase is repaired
     *
     * @return the risk class
     */
    public static RiskClass getRiskClassForPhaseRepair() {
        // Same lookup as for skipped execution, but under the repair-mode key, again defaulting to
        // high.
        return RiskClass.valueOf(MESConfiguration.getMESConfiguration().getLong(
                CONFIGURATION_PREFIX + "PhaseRepairModeExcRisk", RiskClass.high.longValue(),
                "Risk class for the exception used when repairing a runtime phase."));
    }

    /**
     * Return the phase executor wrapped by a sand box phase executor. Sand boxes for repair are unwrapped recursively;
     * any other phase executor is returned as it is.
     * 
     * @param phaseExecutor the phase executor, possibly a sand box
     * @return the wrapped phase executor
     */
    public static IPhaseExecutor getPhaseExecutor(IPhaseExecutor phaseExecutor) {
        // A plain sand box is unwrapped one level only, while a repair sand box is unwrapped
        // recursively. So a repair sand box around a plain sand box around executor X yields X.
        if (phaseExecutor instanceof SandBoxPhaseExecutor) {
            phaseExecutor = ((SandBoxPhaseExecutor) phaseExecutor).getPhaseExecutor();
        } else if (phaseExecutor instanceof SandBoxPhaseExecutorForRepair) {
            phaseExecutor = getPhaseExecutor(((SandBoxPhaseExecutorForRepair) phaseExecutor).getPhaseExecutor());
        }
        return phaseExecutor;
    }
}
