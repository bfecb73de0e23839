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
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.beans.PropertyChangeEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Weighing base phase executor.
 *
 */
public abstract class AbstractWeighPhaseBaseExecutor0500<ModelType extends IWeighBaseModel0500, ViewType extends AbstractWeighPhaseView0500<ModelType>, ExceptionViewType extends AbstractWeighExceptionView0500<ModelType>, ActionViewType extends AbstractWeighActionView0500<ModelType>>
        extends AbstractPhaseExecutorSwing
        implements IWeighViewEventListener0500, IPhaseUIExtensionConfiguration {
    private static final Log LOGGER = LogFactory.getLog(AbstractWeighPhaseBaseExecutor0500.class);
    protected static final String VERSION = "0500";
    /** Parameter for phase instruction text column 1. */
    protected static final String PARAMETER_INSTRUCTION = "Instruction";

    /** Message ID for cancel button. */
    protected static final String CANCEL_BTN_MSG_ID = "Cancel";
    /** Message ID for message when scanning the wrong scale. */
    protected static final String WRONG_SCALE_ERROR_MSG_ID = "WrongScale_ErrorMsg";

    /** Model (MVC) holding/accessing model data/services. */
    private ModelType model;
    /** View (MVC) containing the UI elements. */
    protected ViewType view;
    protected ExceptionViewType userTriggeredExceptionView;
    protected ActionViewType actionView;

    /**
     * Number of outstanding disable requests for the confirm button. The button is enabled only
     * while this is zero, so every enableConfirmButton(false) needs a matching
     * enableConfirmButton(true).
     */
    private int confirmButtonDisabledCount;

    /**
     * Runs once each time the exception view is removed from its ancestor hierarchy. It detaches
     * itself, unregisters the exception view's listeners, calls the hook, and auto completes the
     * phase only if that was requested.
     */
    class AfterReturnFromExceptionViewListener implements AncestorListener {
        private boolean doAutoComplete = false;
        private IExceptionViewController exceptionViewController;

        public void ancestorRemoved(AncestorEvent event) {
            // Detaches first, so one registration fires only once.
            // addAfterReturnFromExceptionViewListener adds it again for the next exception view.
            exceptionViewController.removeAncestorListener(this);
            if (userTriggeredExceptionView != null) {
                userTriggeredExceptionView.unregisterListeners();
            }

            doAfterReturnFromExceptionView();

            if (doAutoComplete) {
                // The flag is cleared before completing, so a later return from the exception view
                // does not auto complete a second time.
                doAutoComplete = false;
                autoCompletePhase();
            }
        }

        public void ancestorMoved(AncestorEvent event) {
        }

        public void ancestorAdded(AncestorEvent event) {
        }

        public void setDoAutoComplete(boolean doAutoComplete) {
            this.doAutoComplete = doAutoComplete;
        }

        public boolean getDoAutoComplete() {
            return doAutoComplete;
        }

        public void setExceptionViewController(IExceptionViewController exceptionViewController) {
            this.exceptionViewController = exceptionViewController;
        }
    }

    /**
     * One shared instance per executor. The duplicate check in
     * addAfterReturnFromExceptionViewListener compares against this exact object.
     */
    private final AfterReturnFromExceptionViewListener executeCmdAfterReturnListener = new AfterReturnFromExceptionViewListener();

	/**
	 * Adds the shared listener at most once, so the return hook and auto completion do not run
	 * more than once per return.
	 */
	protected void addAfterReturnFromExceptionViewListener() {
		IExceptionViewController exVw = getControllerOfExceptionView();
		AncestorListener[] listeners = exVw.getAncestorListeners();
		for (AncestorListener listener : listeners) {
			if (listener.equals(executeCmdAfterReturnListener)) {
				return;
			}
		}
        // The controller is stored before the listener is attached, because ancestorRemoved needs
        // it to detach itself.
        executeCmdAfterReturnListener.setExceptionViewController(exVw);
        exVw.addAncestorListener(executeCmdAfterReturnListener);
	}

    /**
     * Trigger auto complete after returning from the exception view.
     */
	public void triggerAutoCompleteAfterReturnFromExceptionView(){
        // Attaching again is harmless because duplicates are skipped. The flag is read only when
        // the exception view is removed.
        addAfterReturnFromExceptionViewListener();
		executeCmdAfterReturnListener.setDoAutoComplete(true);
	}

	/** Hook called after returning from the exception view; does nothing here. */
	public void doAfterReturnFromExceptionView() {
	}

    /**
     * When the action view is removed, this detaches itself and unregisters the action view's
     * listeners through the current actionView field.
     */
    class AfterReturnFromActionViewListener implements AncestorListener {
        public void ancestorRemoved(AncestorEvent event) {
            actionView.removeAncestorListener(this);
            actionView.unregisterListeners();
        }

        public void ancestorMoved(AncestorEvent event) {
        }

        public void ancestorAdded(AncestorEvent event) {
        }
    }

    private final AfterReturnFromActionViewListener afterReturnFromActionViewListener = new AfterReturnFromActionViewListener();

	public abstract String getReturnToPhaseExceptionParameterName();


	protected void addAfterReturnFromActionViewListener() {
        AncestorListener[] listeners = actionView.getAncestorListeners();
        for (AncestorListener listener : listeners) {
            if (listener.equals(afterReturnFromActionViewListener)) {
                return;
            }
        }
        actionView.addAncestorListener(afterReturnFromActionViewListener);
    }

	/**
	 * The delegate reads the model field at call time, not when the delegate is created.
	 */
	public IDelegate0500<ModelType> createDelegate() {
		return new IDelegate0500<ModelType>() {
			/** {@inheritDoc} */
			@Override
			public ModelType getModel() {
				return AbstractWeighPhaseBaseExecutor0500.this.getModel();
			}

			/** {@inheritDoc} */
			@Override
			public IPhaseExecutor getExecutor() {
				return AbstractWeighPhaseBaseExecutor0500.this;
			}
		};
	}

	/** {@inheritDoc} */
	public ModelType getModel() {
		return model;
	}

	/** {@inheritDoc} */
	public ViewType getView() {
		return view;
	}

    /** Get exception view cache. */
    public ExceptionViewType getUserTriggeredExceptionView() {
        return userTriggeredExceptionView;
    }

	/**
	 * Create model. Do not call this method outside view creation.
	 *
	 * @return model
	 */
	protected abstract ModelType createModel();

	/**
	 * Create view.
	 *
	 * @return view
	 */
	protected abstract ViewType createView();

	/**
	 * Create exception view.
	 *
	 * @return exception view
	 */
	protected abstract ExceptionViewType createExceptionView();

	/**
	 * Create action view.
	 *
	 * @return action view
	 */
	protected abstract ActionViewType createActionView();

	/**
	 * Complete phase. Do not call this method outside confirm handling.
	 */
	protected abstract void performPhaseCompletion();

	/**
	 * Get instruction text for column 1 from parameter.
	 *
	 * @return text of column 1
	 */
	protected abstract String getInstructionTextColumn1FromParameter();

	/**
	 * Get exception text from parameter.
	 *
	 * @param parameterName
	 *            parameter name
	 *
	 * @return exception text
	 */
	protected abstract String getExceptionTextFromParameter(String parameterName);

	/**
	 * Get exception risk class from parameter.
	 *
	 * @param parameterName
	 *            the name of the exception configuration parameter
	 *
	 * @return exception risk class
	 */
	protected abstract IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(String parameterName);

	/**
	 * Is exception enabled from parameter.
	 *
	 * @param parameterName
	 *            the name of the exception configuration parameter
	 *
	 * @return true if enabled, false if disabled
	 */
	protected boolean isExceptionEnabledFromParameter(final String parameterName) {
		return true;
	}

	/**
	 * Check on phase completion.
	 *
	 * @return true if completion can be done, else false
	 */
	protected abstract boolean performPhaseCompletionCheck();

	/** {@inheritDoc} */
	@Override
	public JComponent createPhaseComponent() {
		// Model and view are always built. Listeners and the start only happen for an active
		// phase.
		createModelAndView();
		view.createUI();
		if (model.isPhaseActive()) {
			view.registerViewEventListener(this);

			// On an unforeseen resume the phase is not started here. It starts later through
			// exceptionSigned("UnforeseenResume").
			if (isUnforeseenResume()) {
				// don't automatically start the phase, show notification instead
				triggerUnforeseenResumeException();
			} else {
				start();
			}
		}
		return view;
	}

	/**
	 * Create model and view.
	 */
	protected final void createModelAndView() {
		// The model must come first: the view constructor calls getModel().isPhaseActive(), which
		// reaches this field through the delegate.
		model = createModel();
		view = createView();
	}

	/** Trigger unforeseen resume confirmation in event dispatch thread. */
	protected final void triggerUnforeseenResumeException() {
		/**
		 * Class to do certain things in Swing's Event Dispatching Thread
		 *
		 */
		final class TriggerUnforeseenResumeExceptionView implements Runnable {
			/** Message ID for showing the message about the unforeseen resume. */
			private static final String UNFORESEEN_RESUME_EXCEPTION_MSG = "unforeseenResume_ExceptionMsg";

			@Override
			public void run() {
				final String message = I18nMessageUtility.getLocalizedMessage(getMessagePackUnforeseenResume(),
						UNFORESEEN_RESUME_EXCEPTION_MSG, null);
				// "UnforeseenResume" must stay identical to the names checked in
				// vetoOnUnforeseenResume and exceptionSigned.
				AbstractWeighExceptionView0500.displayParametrizedExceptionDialog("Unforeseen resume", "UnforeseenResume",
						AbstractWeighPhaseBaseExecutor0500.this, message);
			}
		}

		// Deferred to the event dispatch thread, so the dialog opens after the current call, for
		// example after createPhaseComponent has returned the view.
		SwingUtilities.invokeLater(new TriggerUnforeseenResumeExceptionView());
	}

	/**
	 * Get message pack with unforeseen resume message. Override if needed.
	 *
	 * @return message pack
	 */
	protected String getMessagePackUnforeseenResume() {
		return "wd_UIMessage0500";
	}

	/**
	 * Is unforeseen resume.
	 *
	 * @return true if isUnforeseenResume, else false
	 */
	protected boolean isUnforeseenResume() {
		// True only for an ACTIVE phase that is resuming while its scale is still active. Every
		// other status gives false.
		switch (getStatus()) {
		case ACTIVE:
			return isResuming() && isScaleActive();
		default:
			return false;
		}
	}

    /**
     * Check if the scale is active.
     *
     * @return true if scale is active, else false
     */
    protected abstract boolean isScaleActive();

	/**
	 * Complete the phase automatically, triggered in the event dispatch thread via SwingUtilities.invokeLater().
	 */
	protected void autoCompletePhase() {
		/**
		 * Class to do certain things in Swing's Event Dispatching Thread
		 *
		 */
		final class PerformAutoComplete implements Runnable {
			/** {@inheritDoc} */
			@Override
			public void run() {
				completePhase();
			}
		}

		// Completion runs later on the event dispatch thread, not inside the ancestor event that
		// requested it.
		SwingUtilities.invokeLater(new PerformAutoComplete());
	}

	/**
	 * Start phase.
	 */
	protected abstract void start();

	/**
	 * {@inheritDoc}
	 *
	 * Blocking phase UI extensions are enabled only if {@link #shallBlockingPhaseUIExtensionBeEnabled()} returns true.
	 */
	@Override
	public boolean isPhaseUIExtensionEnabled(final IPhaseUIExtension phaseUIExtension) {
		// Non-blocking extensions are always enabled. Blocking ones depend on
		// shallBlockingPhaseUIExtensionBeEnabled.
		return !AbstractPhaseUIExtension.isBlocking(phaseUIExtension) || shallBlockingPhaseUIExtensionBeEnabled();
	}

	/**
	 * True if blocking phase UI extension shall be enabled.
	 *
	 * @return true here, override if needed
	 */
	protected boolean shallBlockingPhaseUIExtensionBeEnabled() {
		return true;
	}

	/**
	 * Enabling/disabling the confirm button.
	 *
	 * @param enable
	 *            true to enable, false to disable
	 */
	@Override
	public void enableConfirmButton(final boolean enable) {
		// Example: two disables make the count 2; one enable gives 1 and the button stays off; a
		// second enable gives 0 and turns it on. An extra enable would go to -1, which is logged
		// and clamped to 0.
		confirmButtonDisabledCount += (enable ? -1 : 1);
		if (confirmButtonDisabledCount < 0) {
			LOGGER.error("confirmButtonDisabledCount < 0, phase UI extension violates contract");
			confirmButtonDisabledCount = 0;
		}
		getView().enableConfirmButton(confirmButtonDisabledCount == 0);
	}

	/** {@inheritDoc} */
	@Override
	public final JComponent createPhaseExceptionComponent() {
		// A new exception view is created on every call and may be null, in which case null is
		// returned. The return listener is attached before the UI is built.
		userTriggeredExceptionView = createExceptionView();

		if (userTriggeredExceptionView != null) {
            addAfterReturnFromExceptionViewListener();
			userTriggeredExceptionView.createUI();
            userTriggeredExceptionView.disableIfBlocked();
            userTriggeredExceptionView.registerViewEventListener(this);
		}
		return userTriggeredExceptionView;
	}

    /** {@inheritDoc} */
    @Override
    public final JComponent createPhaseActionComponent(final int row) {

		// Replaces any previous action view; a null result is returned as is.
		actionView = createActionView();

        if (actionView != null) {
            addAfterReturnFromActionViewListener();
            actionView.createActionPanel(row);
            actionView.registerViewEventListener(this);
        }

		return actionView;
	}

	/** {@inheritDoc} */
	@Override
	public final List<String> getActionButtonTexts() {

		List<String> actions = new Vector<String>();
		// This also assigns actionView as a side effect. When there is no action view an empty
		// list is returned.
		actionView = createActionView();

        if (actionView != null) {
            actions = actionView.getActionButtonTexts();
        }

		return actions;
	}

	/** {@inheritDoc} */
	@Override
	public Response performComplete() {
		// Subclass completion runs before the view's listeners are unregistered.
		performPhaseCompletion();
		view.unregisterListeners();
		return new Response();
	}

	/** {@inheritDoc} */
	@Override
	public final boolean performCompletionCheck() {
		// While an unforeseen resume is unsigned, completion is refused and the dialog is shown
		// again. The subclass check then does not run.
		boolean result = !vetoOnUnforeseenResume();
		if (result) {
			result = performPhaseCompletionCheck();
		}
		return result;
	}

	/** Veto completion attempts in unforeseen resume situations. */
	private boolean vetoOnUnforeseenResume() {
		// unforeseen resume exception not signed yet
		boolean unforeseenResume = isUnforeseenResume() && !isExceptionSigned("UnforeseenResume");
		if (unforeseenResume) {
			triggerUnforeseenResumeException();
		}
		return unforeseenResume;
	}

	/** {@inheritDoc} */
	@Override
	public final String getNavigatorInfoColumn() {
		// For a completed phase the navigator may ask before any view exists. Model and view are
		// then created without createUI.
		if (view == null && IPhaseExecutor.Status.COMPLETED.equals(getStatus())) {
			// if phase is completed we must force the creation of a view
			createModelAndView();
		}
		return getView().getNavigatorInfoColumn();
	}

	/**
	 * Implementation of View Event Listener Interface.
	 */
	@Override
	public void phaseConfirmed() {
		completePhase();
	}

	/**
	 * Complete phase.
	 *
	 * @return false if phase completion was triggered but didn't work, true otherwise
	 */
	protected boolean completePhase() {
        // Barcode input and the confirm button are blocked during completion to prevent a second
        // trigger. Both are restored if the completer returns false.
        view.enableBarcodeInput(false);
        enableConfirmButton(false);
        try {
            final boolean result = getPhaseCompleter().completePhase();
            if (!result) {
                view.enableBarcodeInput(true);
                enableConfirmButton(true);
            }
            return result;
        } catch (RuntimeException e) {
            // On a RuntimeException only the confirm button count is restored before rethrowing.
            // Barcode input stays swallowed.
            enableConfirmButton(true);
            throw e;
        }
    }

	/**
	 * Implementation of View Event Listener Interface.
	 */
	@Override
	public final void barcodeScanned(final String barcode) {
		// Scans are ignored while an unforeseen resume is unsigned; the dialog is shown again
		// instead.
		if (!vetoOnUnforeseenResume()) {
			handleBarcode(barcode);
		}
	}

	/**
	 * Handle scanned barcode.
	 *
	 * @param barcode
	 *            barcode scanned
	 */
	protected void handleBarcode(final String barcode) {
		// A scan of the selected scale confirms the phase. Any other barcode shows an error only
		// if the hook returns true, and it returns false here.
		if (currentScaleScanned(barcode)) {
			getView().firePhaseConfirmed();
		} else if (otherScaleThanCurrentScaleScannedShowError()) {
			WDHelper0500.showErrorDialog("wd_UIMessage0500", WRONG_SCALE_ERROR_MSG_ID);
		}
	}

	/**
	 * Check if current scale is scanned.
	 *
	 * @param barcode
	 *            scanned barcode
	 *
	 * @return true if current scale is scanned, else false
	 */
	protected boolean currentScaleScanned(final String barcode) {

		// With no selected scale equipment, no barcode counts as the current scale.
		if (model.getSelectedScalesEquipment() == null) {
			return false;
		} else {
			return ScannerSupport0500.isScaleScanned(barcode, model.getSelectedScalesBarcode());
		}
	}

	/**
	 * Show an error message if another scale than the current one is scanned?
	 *
	 * @return false here, override if needed
	 */
	protected boolean otherScaleThanCurrentScaleScannedShowError() {
		return false;
	}

    public void propertyChange(PropertyChangeEvent event) {
    }

    /** {@inheritDoc} */
    @Override
    public void exceptionCallbackInSaveTransaction(final String exceptionName,
            final IMESExceptionRecord exRec, final IESignatureExecutor eSignatureExec) {

        // The subclass hook runs first, then the runtime phase is saved. A DatasweepException is
        // rethrown unchecked.
        exceptionTransactionCallback(exceptionName, exRec, eSignatureExec);

        try {
            getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
        }
    }

    /**
     * Hook for actions within a transaction callback.
     *
     * @param exceptionName
     *            one of the defined exception names
     * @param exRec
     *            exception record
     * @param eSignatureExec
     *            e-signature executor, if available, else null
     */
    protected abstract void exceptionTransactionCallback(final String exceptionName,
                                                         final IMESExceptionRecord exRec,
                                                         final IESignatureExecutor eSignatureExec);

	/** {@inheritDoc} */
	@Override
	public void exceptionSigned(final String exceptionName) {
	    // Only the unforeseen resume signature starts the phase. Other exception names are ignored
	    // here.
	    if ("UnforeseenResume".equals(exceptionName)) {
		    invokeStart();
		}
	}

	/** Invoke start in GUI thread after the exception dialog has been closed. */
	private void invokeStart() {
		/**
		 * Class to do certain things in Swing's Event Dispatching Thread
		 *
		 */
		final class InvokeStart implements Runnable {
			/** {@inheritDoc} */
			@Override
			public void run() {
				start();
			}
		}

		SwingUtilities.invokeLater(new InvokeStart());
	}

	/**
	 * Constructor.
	 *
	 * @param completer
	 *            phase executor
	 * @param rtPhase
	 *            runtime phase
	 */
	public AbstractWeighPhaseBaseExecutor0500(final IPhaseCompleter completer, final IMESRtPhase rtPhase) {
		super(completer, rtPhase);
	}

	/**
	 * Constructor.
	 *
	 * @param phase
	 *            original phase
	 * @param runContext
	 *            the runtime context that is unique per PEC execution
	 */
	public AbstractWeighPhaseBaseExecutor0500(final IMESPhase phase, final ActivitySetStep runContext) {
		super(phase, runContext);
    }

    /**
     * Check if phase is first instance of RtPhase at all.
     *
     * @return true if first list entry of RtPhase, else false
     */
    public boolean isFirstInstanceOfRtPhaseAtAll() {
        // False when there is no runtime phase. True only if the procedure holds exactly one
        // runtime phase for this phase.
        boolean ret = false;

        if (getRtPhase() != null) {
            IS88ExecutionService executionService = ServiceFactory
                    .getService(IS88ExecutionService.class);
            IMESPhase phase = getPhase();
            if (executionService.getNrRtPhases(phase, getRtPhase().getRtProcedure()) == 1) {
                ret = true;
            }
        }
        return ret;
    }
}
