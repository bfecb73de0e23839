/*
 * Runs a weighing phase inside the batch record: createPhaseComponent builds the model and view,
 * registers this executor as their event listener for an active phase, and either calls start or,
 * on an unforeseen resume, shows an exception dialog and defers start until exceptionSigned
 * receives its key. Confirmations from the confirm button or from a barcode of the selected scale
 * reach phaseConfirmed and then completePhase, which locks the input while the phase completer
 * runs. Exception and action views get ancestor listeners that unregister their listeners once the
 * views leave the component hierarchy, and the exception view's listener can also start an auto
 * complete. Registered message handlers are started and stopped around the active phase.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.AbstractPhaseUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtension;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtensionConfiguration;
import com.talvaria.mes.apps.ebr.ifc.swing.AbstractPhaseExecutorSwing;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.messaging.ifc.PharmaSuiteMessageListener;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractWeighPhaseBaseExecutor0610
    <ModelType extends IWeighBaseModel0610, ViewType extends AbstractWeighPhaseView0610<ModelType>,
        ExceptionViewType extends AbstractWeighExceptionView0610<ModelType>,
        ActionViewType extends AbstractWeighActionView0610<ModelType>>
        extends AbstractPhaseExecutorSwing
        implements IWeighViewEventListener0610, IPhaseUIExtensionConfiguration {
    private static final Log LOGGER = LogFactory.getLog(AbstractWeighPhaseBaseExecutor0610.class);

    static final protected String VERSION = "0610";

    /* Parameter names */
    static final protected String PARAMETER_INSTRUCTION = "Instruction";

    /**
     * Assigned only in createModelAndView, so it stays null until createPhaseComponent or
     * getNavigatorInfoColumn has run.
     */
    private ModelType model = null;
    protected ViewType view = null;
    /**
     * Set by createPhaseExceptionComponent and null whenever the subclass creates no exception
     * view.
     */
    protected ExceptionViewType userTriggeredExceptionView = null;
    protected ActionViewType actionView = null;

    static final protected String CANCEL_BTN_MSG_ID = "Cancel";

    static final protected String WRONG_SCALE_ERROR_MSG_ID = "WrongScale_ErrorMsg";

    /**
     * This counter is used to prevent that the confirm button remains disabled if a phase ui extension disabled
     * and/or enabled it several times.
     */
    private int confirmButtonDisabledCount;

    /**
     * The delegate reads the model through getModel on every call, so it sees a model that a later
     * createModelAndView call replaces.
     */
    public IDelegate0610<ModelType> createDelegate() {
        // return a delegate that allows access to the internal components of this controller
        return new IDelegate0610<ModelType>() {
            public ModelType getModel() {
                return AbstractWeighPhaseBaseExecutor0610.this.getModel();
            }

            public IPhaseExecutor getExecutor() {
                return AbstractWeighPhaseBaseExecutor0610.this;
            }
        };
    }

    public ModelType getModel() {
        return model;
    }

    public ViewType getView() {
        return view;
    }

    public ExceptionViewType getUserTriggeredExceptionView() {
        return userTriggeredExceptionView;
    }

    abstract protected ModelType createModel();

    abstract protected ViewType createView();

    abstract protected ExceptionViewType createExceptionView();

    abstract protected ActionViewType createActionView();

    abstract protected void performPhaseCompletion();

    abstract protected String getInstructionTextColumn1FromParameter();

    abstract protected String getExceptionTextFromParameter(final String parameterName);

    abstract protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String parameterName);

    // override parameter based enabled condition for the given type
    protected boolean isExceptionEnabledFromParameter(final String exceptionParameterName) {
        // By default every exception type is enabled; subclasses override this to tie an exception
        // to a parameter.
        return true;
    }

    /** Checks conditions that allow to complete the phase. */
    abstract protected boolean performPhaseCompletionCheck();

    /**
     * Only an active phase gets this executor registered as view listener, so an inactive phase's
     * view is returned without forwarding confirm or barcode events. Either the unforeseen resume
     * dialog is shown or start is called, never both; in the first case exceptionSigned calls
     * start later.
     */
    public JComponent createPhaseComponent() {
        createModelAndView();
        view.createUI();
        if (model.isPhaseActive()) {
            view.registerViewEventListener(this);
            if (isUnforeseenResume()) {
                triggerUnforeseenResumeException();
            } else {
                start();
            }
        }
        return view;
    }

    /**
     * The model is assigned before createView, so a view built on the delegate from createDelegate
     * already finds the model.
     */
    final protected void createModelAndView() {
        model = createModel();
        view = createView();
    }

    /** Shows the unforeseen resume exception dialog on the event dispatch thread. */
    final protected void triggerUnforeseenResumeException() {
        // Posted with invokeLater, so the dialog opens after the current event finishes, for
        // example after createPhaseComponent has returned the view.
        class TriggerUnforeseenResumeExceptionView implements Runnable {
            private static final String UNFORESEEN_RESUME_EXCEPTION_MSG = "unforeseenResume_ExceptionMsg";

            public void run() {
                String exceptionMsg =
                        I18nMessageUtility.getLocalizedMessage(getMessagePackUnforeseenResume(),
                                UNFORESEEN_RESUME_EXCEPTION_MSG, null);
                // The check key "UnforeseenResume" is the same key that vetoOnUnforeseenResume
                // asks about and exceptionSigned reacts to.
                AbstractWeighExceptionView0610.displayParametrizedExceptionDialog("Unforeseen resume",
                        "UnforeseenResume", AbstractWeighPhaseBaseExecutor0610.this, exceptionMsg);
            }
        }
        SwingUtilities.invokeLater(new TriggerUnforeseenResumeExceptionView());
    }

    protected String getMessagePackUnforeseenResume() {
        return "wd_UIMessage0610";
    }

    protected boolean isUnforeseenResume() {
        // All three conditions must hold: the status is ACTIVE, the phase is being resumed, and
        // the subclass reports an active scale.
        return (getStatus() == IPhaseExecutor.Status.ACTIVE) && isResuming() && isScaleActive();
    }
    
    abstract protected boolean isScaleActive();

    /** Completes the phase on the event dispatch thread. */
    protected void autoCompletePhase() {
        // The boolean result of completePhase is ignored here.
        SwingUtilities.invokeLater(this::completePhase);
    }

    /** Starts the phase. */
    abstract protected void start();

    /** Blocking phase UI extensions are enabled only if the phase allows it. */
    public boolean isPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension) {
        // Non-blocking extensions are always enabled; blocking ones depend on
        // shallBlockingPhaseUIExtensionBeEnabled.
        return (!AbstractPhaseUIExtension.isBlocking(phaseUIExtension)) || shallBlockingPhaseUIExtensionBeEnabled();
    }

    /** Computes whether blocking phase UI extensions shall be enabled. */
    protected boolean shallBlockingPhaseUIExtensionBeEnabled() {
        // by default allow blocking phase UI extensions to be active for whole phase
        return true;
    }

    /** Enable or disable the confirm button. */
    public void enableConfirmButton(final boolean enable) {
        // to reach 0 confirmButtonDisabledCount must be decremented by the number of disable calls
        confirmButtonDisabledCount += (enable ? -1 : 1);
        if (confirmButtonDisabledCount < 0) {
            LOGGER.error("confirmButtonDisabledCount < 0, phase UI extension violates contract");
            confirmButtonDisabledCount = 0;
        }
        // Example: disable, disable, enable leaves the counter at 1 and the button disabled; a
        // second enable brings it to 0 and enables it. An extra enable is logged and clamped to 0
        // instead of going to -1.
        getView().enableConfirmButton(confirmButtonDisabledCount == 0);
    }

    final public JComponent createPhaseExceptionComponent() {
        // Returns null when the subclass creates no exception view, and nothing else is set up in
        // that case.
        userTriggeredExceptionView = createExceptionView();
        if (userTriggeredExceptionView != null) {
            addAfterReturnFromExceptionViewListener();
            userTriggeredExceptionView.createUI();
            userTriggeredExceptionView.disableIfBlocked();
            userTriggeredExceptionView.registerViewEventListener(this);
        }
        return userTriggeredExceptionView;
    }

    final public JComponent createPhaseActionComponent(int currentPage) {
        // Same sequence as for the exception view: the removal listener is added, the panel is
        // built for currentPage, and this executor is registered for its events.
        actionView = createActionView();
        if (actionView != null) {
            addAfterReturnFromActionViewListener();
            actionView.createActionPanel(currentPage);
            actionView.registerViewEventListener(this);
        }
        return actionView;
    }

    /** If we have actions, we also have button for all of them, else empty list. */
    final public List<String> getActionButtonTexts() {
        List<String> actionButtonTexts = new ArrayList<String>();

        // Creating the action view here also replaces the actionView field with a new instance,
        // without building its panel or registering listeners.
        actionView = createActionView();
        if (actionView != null) {
            actionButtonTexts = actionView.getActionButtonTexts();
        }

        return actionButtonTexts;
    }

    public Response performComplete() {
        // Subclass completion runs first; then the view drops its barcode registration and confirm
        // button listener, so the completed phase no longer reacts to input.
        performPhaseCompletion();
        view.unregisterListeners();

        return new Response();
    }

    /** In case of unforeseen resume, do not complete the phase. */
    final public boolean performCompletionCheck() {
        // A veto also opens the unforeseen resume dialog again, so the user is prompted each time
        // completion is checked before signing.
        if (vetoOnUnforeseenResume()) {
            return false;
        }
        return performPhaseCompletionCheck();
    }

    private boolean vetoOnUnforeseenResume() {
        if (isUnforeseenResume()) {
            // Once the "UnforeseenResume" exception is signed, this check no longer vetoes, even
            // though isUnforeseenResume may still be true.
            if (!isExceptionSigned("UnforeseenResume")) {
                triggerUnforeseenResumeException();
                return true;
            }
        }
        return false;
    }

    final public String getNavigatorInfoColumn() {
        // A completed phase can be shown in the navigator without createPhaseComponent ever
        // running, so its model and view are built here without UI and without listeners.
        if ((view == null) && IPhaseExecutor.Status.COMPLETED.equals(getStatus())) {
            createModelAndView();
        }
        return getView().getNavigatorInfoColumn();
    }

    @Override
    public void phaseConfirmed() {
        completePhase();
    }

    public JButton getConfirmButton() {
        // Null before the view exists, for example before createPhaseComponent has run.
        return (view != null) ? view.getConfirmButton() : null;
    }

    /**
     * Returns the completer's result. enableConfirmButton(false) raises the disable counter by
     * one, and each re-enable path below lowers it again by exactly one.
     */
    protected boolean completePhase() {
        // disable barcode input during completion to avoid the phase being confirmed multiple times
        view.enableBarcodeInput(false);

        // disable complete button to avoid other click during completion
        enableConfirmButton(false);

        try {
            // if the phase completion fails, barcode input and the confirm button must be enabled again
            boolean phaseCompleted = getPhaseCompleter().completePhase();
            if (!phaseCompleted) {
                view.enableBarcodeInput(true);
                enableConfirmButton(true);
            }
            return phaseCompleted;
        } catch (RuntimeException rtEx) {
            // On a runtime exception the confirm button is re-enabled through the counter and the
            // exception is rethrown to the caller.
            enableConfirmButton(true);
            throw rtEx;
        }
    }

    @Override
    public final void barcodeScanned(String barcode) {
        // While an unsigned unforeseen resume is pending, scans do not confirm anything; they only
        // bring the exception dialog up again.
        if (!vetoOnUnforeseenResume()) {
            handleBarcode(barcode);
        }
    }

    protected void handleBarcode(String barcode) {
        // A match confirms through the view, which calls phaseConfirmed on this executor and so
        // completePhase. By default any other barcode is ignored silently, because
        // otherScaleThanCurrentScaleScannedShowError returns false.
        if (currentScaleScanned(barcode)) {
            getView().firePhaseConfirmed();
        } else if (otherScaleThanCurrentScaleScannedShowError()) {
            WDHelper0610.showErrorDialog("wd_UIMessage0610", WRONG_SCALE_ERROR_MSG_ID);
        }
    }

    /** Checks whether the scanned barcode identifies the currently selected scale. */
    protected boolean currentScaleScanned(String scan) {
        // no scale selected yet, hence veto
        if (model.getSelectedScalesEquipment() == null) {
            return false;
        }
        // The comparison of the scan with the selected scale's barcode is left to
        // ScannerSupport0610.
        return ScannerSupport0610.isScaleScanned(scan, model.getSelectedScalesBarcode());
    }

    /** Compute if a generic error dialog shall be displayed to the user. By default no default dialog. */
    protected boolean otherScaleThanCurrentScaleScannedShowError() {
        return false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    public void exceptionCallbackInSaveTransaction(final String checkKey, IMESExceptionRecord exceptionRecord,
            IESignatureExecutor sigExecutor) {
        // The subclass records the exception first, then the runtime phase is saved with the
        // default access privilege; a DatasweepException is rethrown unchecked as
        // MESRuntimeException.
        exceptionTransactionCallback(checkKey, exceptionRecord, sigExecutor);

        try {
            getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException ex) {
            throw new MESRuntimeException(ex);
        }
    }

    abstract protected void exceptionTransactionCallback(final String checkKey, IMESExceptionRecord exceptionRecord, 
            IESignatureExecutor sigExecutor);
    
    public void exceptionSigned(String checkKey) {
        // Signing the unforeseen resume exception is what finally starts a resumed phase; other
        // check keys are ignored here.
        if ("UnforeseenResume".equals(checkKey)) {
            invokeStart();
        }
    }

    /** Invokes start on the event dispatch thread. */
    private void invokeStart() {
        class InvokeStart implements Runnable {
            public void run() {
                start();
            }
        }
        // Posted to the event dispatch thread, so start runs after the signing event has been
        // handled.
        SwingUtilities.invokeLater(new InvokeStart());    
    }

    public AbstractWeighPhaseBaseExecutor0610(final IPhaseCompleter inPhaseCompleter,
            final IMESRtPhase inRtPhase) {
        super(inPhaseCompleter, inRtPhase);
    }
    
    /** 
     * Adds the listener that handles the return from the exception view, unless it is already registered.
     */
    protected void addAfterReturnFromExceptionViewListener() {
        IExceptionViewController controller = getControllerOfExceptionView();

        // do not add if already present
        AncestorListener[] ancestorListeners = controller.getAncestorListeners();
        // Listeners are compared with equals, so the shared listener instance is registered at
        // most once per controller.
        for (AncestorListener listener : ancestorListeners) {
            if (listener.equals(executeCmdAfterReturnListener)) {
                return;
            }
        }
        
        // The controller is stored before registration so that ancestorRemoved can take the
        // listener off this same controller.
        executeCmdAfterReturnListener.setExceptionViewController(controller);
        
        controller.addAncestorListener(executeCmdAfterReturnListener);
    }

    /** Makes sure executeCmdAfterReturnListener will execute a 'complete' command when it is removed (when the exception dialog closes) */
    public void triggerAutoCompleteAfterReturnFromExceptionView() {
        addAfterReturnFromExceptionViewListener();
        // The flag is set after registration is ensured; it is consumed by the next
        // ancestorRemoved and reset there.
        executeCmdAfterReturnListener.setDoAutoComplete(true);
    }

    public AbstractWeighPhaseBaseExecutor0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
        super(inPhase, inStep);

    }

    protected void addAfterReturnFromActionViewListener() {
        // do not add if already present
        AncestorListener[] ancestorListeners = actionView.getAncestorListeners();
        for (AncestorListener listener : ancestorListeners) {
            if (listener.equals(afterReturnFromActionViewListener)) {
                return;
            }
        }

        actionView.addAncestorListener(afterReturnFromActionViewListener);
    }

    /**
     * Added and moved events are final no-ops, so subclasses react only to their view being
     * removed from the hierarchy.
     */
    private abstract static class AncestorRemovalListener implements AncestorListener {
        @Override
        final public void ancestorMoved(AncestorEvent event) {
        }

        @Override
        final public void ancestorAdded(AncestorEvent event) {
        }
    };

    /**
     * If complete was signaled by an exception view and this listener is registered for that
     * exception view then it will cause the complete on the phase to be executed.
     */
    class AfterReturnFromExceptionViewListener extends AncestorRemovalListener {
        private boolean doAutoComplete = false;

        private IExceptionViewController exceptionViewController;

        @Override
        public void ancestorRemoved(AncestorEvent event) {
            // The listener removes itself first, so the duplicate check in
            // addAfterReturnFromExceptionViewListener lets it be added again for the next
            // exception view.
            exceptionViewController.removeAncestorListener(this);

            if (userTriggeredExceptionView != null) {
                userTriggeredExceptionView.unregisterListeners();
            }

            // The hook runs before the auto complete, and autoCompletePhase itself only posts
            // completePhase to the event dispatch thread.
            doAfterReturnFromExceptionView();

            if (doAutoComplete) {
                // Reset before completing, so one trigger causes at most one auto complete.
                doAutoComplete = false;
                autoCompletePhase();
            }
        }

        public void setDoAutoComplete(boolean trigger) {
            doAutoComplete = trigger;
        }
        
        public boolean getDoAutoComplete() {
            return doAutoComplete;
        }

        public void setExceptionViewController(IExceptionViewController controller) {
            exceptionViewController = controller;
        }        
    };

    /** 
     * Called when returning from the exception view, before a possible auto complete.
     * Can be overridden if needed.
     */
    public void doAfterReturnFromExceptionView() {
        return;
    }    
    
    /** Unregister action view listeners. */
    class AfterReturnFromActionViewListener extends AncestorRemovalListener {
        @Override
        public void ancestorRemoved(AncestorEvent event) {
            // The action view's listeners are unregistered when it leaves the hierarchy, and
            // removing this listener allows it to be registered again.
            actionView.removeAncestorListener(this);
            actionView.unregisterListeners();
        }
    };

    /**
     * One instance serves all exception views of this executor, so its controller and flag carry
     * over from one exception view to the next.
     */
    private final AfterReturnFromExceptionViewListener executeCmdAfterReturnListener
            = new AfterReturnFromExceptionViewListener();

    private final AfterReturnFromActionViewListener afterReturnFromActionViewListener
            = new AfterReturnFromActionViewListener();

    /**
     * False without a runtime phase; otherwise true only when the execution service counts exactly
     * one runtime phase of this phase in its runtime procedure.
     */
    public boolean isFirstInstanceOfRtPhaseAtAll() {
        if (getRtPhase() == null) {
            return false;
        }
        IS88ExecutionService execService =
                ServiceFactory.getService(IS88ExecutionService.class);
        long nrRtPhases = execService.getNrRtPhases(getPhase(), getRtPhase().getRtProcedure());
        return (nrRtPhases == 1);
    }
    
    public abstract String getReturnToPhaseExceptionParameterName();

    /**
     * Handlers are only ever added, so they stay registered for the lifetime of the executor.
     */
    protected final List<PharmaSuiteMessageListener> messageHandlers = new ArrayList<PharmaSuiteMessageListener>();

    public void addMessageHandler(PharmaSuiteMessageListener<?> handler) {
        messageHandlers.add(handler);
    }

    /**
     * Calls {@link PharmaSuiteMessageListener#startReceiving()} method to all registered
     * message handlers.
     */
    protected boolean startReceivingMessages() {
        // Calling this outside an active phase is a programming error and throws
        // IllegalStateException.
        if (!getModel().isPhaseActive()) {
            throw new IllegalStateException("Messages can be recieved in active state only!");
        }
        try {
            // The first JMSException ends the loop, so handlers after it are not started while
            // earlier ones keep receiving; the user gets an error dialog and false is returned.
            for (PharmaSuiteMessageListener messageHandler : messageHandlers) {
                messageHandler.startReceiving();
            }
        } catch (JMSException e) {
            AbstractWeighView0610.handleExceptionWithDialog(e);
            return false;
        }
        return true;
    }

    protected void stopReceivingMessages() {
        try {
            for (PharmaSuiteMessageListener messageHandler : messageHandlers) {
                // Only handlers that have started are stopped; a JMSException skips the remaining
                // handlers and is only logged as a warning.
                if (messageHandler.isReceivingStarted())
                    messageHandler.stopReceiving();
            }
        } catch (JMSException e) {
            LOGGER.warn("Failed to stop the message handlers.", e);
        }
    }}
