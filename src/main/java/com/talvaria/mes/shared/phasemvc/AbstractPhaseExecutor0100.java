package com.talvaria.mes.shared.phasemvc;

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
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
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
 * Base class to utilize the Model View Controller scheme for phase execution. Generic types: the model type, the view type, the
 * exception view type and the action view type.
 */
public abstract class AbstractPhaseExecutor0100<ModelType extends AbstractPhaseModel0100, //
ViewType extends AbstractPhaseMainView0100<ModelType>,//
ExceptionViewType extends AbstractPhaseExceptionView0100<ModelType>,//
ActionViewType extends AbstractPhaseActionView0100<ModelType>>
        extends AbstractPhaseExecutorSwing
        implements IPhaseViewEventListener0100, IPhaseUIExtensionConfiguration
{

    protected static final Log LOGGER = LogFactory.getLog(AbstractPhaseExecutor0100.class);

    protected static final String CANCEL_BTN_MSG_ID = "Cancel";

    protected ModelType model = null;

    private ViewType view = null;

    private ExceptionViewType userTriggeredExceptionView = null;

    private ActionViewType actionView = null;

    /**
     * This counts outstanding disable requests. The confirm button is enabled only while the count
     * is zero.
     */
    private int confirmButtonDisabledCount;

    /**
     * @return the model
     */
    public ModelType getModel()
    {
        return model;
    }

    /**
     * @return the view
     */
    public ViewType getView()
    {
        return view;
    }

    /**
     * @return the userTriggeredExceptionView
     */
    public ExceptionViewType getUserTriggeredExceptionView()
    {
        return userTriggeredExceptionView;
    }

    protected abstract ModelType createModel();

    protected abstract ViewType createView(ModelType model);

    protected abstract ExceptionViewType createExceptionView(ModelType model);

    protected abstract ActionViewType createActionView(ModelType model);

    /**
     * Delegate of {@link #performComplete()}.
     */
    protected abstract void performPhaseCompletion();

    /**
     * Delegate of {@link #performCompletionCheck()}. When the check fails you should display some kind of warning since the user won't
     * know why the phase cannot be completed...
     *
     * @return true if the phase may be completed
     */
    protected abstract boolean performPhaseCompletionCheck();

    /** {@inheritDoc} */
    public JComponent createPhaseComponent()
    {
        LOGGER.debug("createPhaseComponent");
        // Order matters: the model is initialised before the view is built over it, and createUI
        // runs before the listener is registered.
        model = createModel();
        model.init();
        view = createView(model);
        view.createUI();
        // Only in ACTIVE state are the listener, auto-complete or start() applied. Otherwise the
        // view is returned without a listener.
        if (getStatus() == IPhaseExecutor.Status.ACTIVE)
        {
            view.registerViewEventListener(this);
            // perform automatic phase completion as early as possible
            switch (getModel().getCompletionMode())
            {
                case AUTO_COMPLETE:
                    // In AUTO_COMPLETE mode start() is skipped and completion is deferred. Every
                    // other mode calls start().
                    autoCompletePhase();
                    break;

                default:
                    start();
                    break;
            }
        }
        return view;
    }

    /**
     * Called when the phase component is created in active state and the phase is not auto-completed. Can be used to implement
     * auto-start or acquisitions that need to be started explicitly
     */
    protected void start()
    {
    }

    /**
     * Called to implicitly mark this phase as complete.
     */
    protected void autoCompletePhase()
    {
        // complete the phase in a later cycle of the event dispatch thread
        final class PerformAutoComplete implements Runnable
        {
            @Override
            public void run()
            {
                completePhase();
            }
        }
        // Completion is deferred so it runs after createPhaseComponent has returned the view. The
        // boolean result of completePhase is ignored.
        SwingUtilities.invokeLater(new PerformAutoComplete());
    }

    /** {@inheritDoc} */
    public void doAfterReturnFromExceptionView()
    {
        // nothing to do
    }

    /** {@inheritDoc} */
    public boolean isPhaseUIExtensionEnabled(IPhaseUIExtension ext)
    {
        // Only blocking UI extensions are enabled for these phases.
        return AbstractPhaseUIExtension.isBlocking(ext);
    }

    /** {@inheritDoc} */
    public void enableConfirmButton(boolean enabled)
    {
        // For example, two disables and one enable leave a count of 1, so the button stays
        // disabled. A second enable reaches 0 and enables it. A surplus enable would give -1,
        // which is logged and clamped to 0.
        confirmButtonDisabledCount += enabled ? -1 : 1;
        if (confirmButtonDisabledCount < 0)
        {
            LOGGER.error("confirmButtonDisabledCount < 0, phase UI extension violates contract");
            confirmButtonDisabledCount = 0;
        }
        // This needs the view built by createPhaseComponent or getNavigatorInfoColumn.
        getView().enableConfirmButton(confirmButtonDisabledCount == 0);
    }

    /** {@inheritDoc} */
    public final JComponent createPhaseExceptionComponent()
    {
        // A null exception view is returned as is, with no UI, listener or cleanup registration.
        userTriggeredExceptionView = createExceptionView(model);
        if (userTriggeredExceptionView != null)
        {
            // Cleanup is hooked onto the exception view controller before the UI is built and the
            // listener attached.
            addAfterReturnFromExceptionViewListener();
            userTriggeredExceptionView.createUI();
            // Unless the subclass overrides it, the base view rule applies here: registration
            // requires ACTIVE status.
            userTriggeredExceptionView.registerViewEventListener(this);
        }
        return userTriggeredExceptionView;
    }

    /** {@inheritDoc} */
    public final JComponent createPhaseActionComponent(int actionButtonId)
    {
        actionView = createActionView(model);
        if (actionView != null)
        {
            addAfterReturnFromActionViewListener();
            actionView.createActionPanel(actionButtonId);
            // Unless overridden, AbstractPhaseActionView0100 accepts this registration only in
            // COMPLETED status.
            actionView.registerViewEventListener(this);
        }

        return actionView;
    }

	/**
	 *  For the navigation bar to display the correct button for each phase action
	 */
	public final List<String> getActionButtonTexts()
	{
		List<String> actionButtonTexts = new Vector<String>();

		// Each call creates a fresh action view and stores it in actionView. Only its button texts
		// are used here.
		actionView = createActionView(model);

		if(actionView != null)
		{
			actionButtonTexts = actionView.getActionButtonTexts();
		}

		// The result is an empty list when createActionView returns null.
		return actionButtonTexts;
	}

    public AbstractPhaseExecutor0100(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase)
    {
        super(phaseCompleter, rtPhase);
    }

	public AbstractPhaseExecutor0100(IMESPhase phase, ActivitySetStep activityStep)
	{
		super(phase, activityStep);
	}

    /** {@inheritDoc} */
    public final Response performComplete()
    {
        // View listeners are detached before the subclass completion runs. A new empty Response is
        // always returned.
        view.unregisterListeners();
        performPhaseCompletion();
        return new Response();
    }

    /** {@inheritDoc} */
    public final boolean performCompletionCheck()
    {
         // Input is locked for the whole check. This disable adds one to the counter, and each
         // path must balance it.
         view.enableBarcodeInput(false);
         enableConfirmButton(false);

        try
        {
            boolean check = performPhaseCompletionCheck();

            // Enable the user interaction in case when the completion check fails
            if (!check)
            {
                // Only a failed check restores barcode input and the confirm button. On success
                // both stay disabled.
                view.enableBarcodeInput(true);
                enableConfirmButton(true);
            }

            return check;
        }
        catch (RuntimeException e)
        {
            // On an exception only the confirm button is re-enabled, barcode input stays disabled,
            // and the exception propagates.
            enableConfirmButton(true);
            throw e;
        }
    }

    /** {@inheritDoc} */
    public final String getNavigatorInfoColumn()
    {
        // create model and view if not done yet
        if (model==null || view==null)
        {
           // Model and view are built lazily when navigator info is requested first. No listener
           // is registered and neither start() nor auto-complete runs.
           model = createModel();
           model.init();
           view = createView(model);
           view.createUI();
        }

        return getView().getNavigatorInfoColumn();
    }

    /** {@inheritDoc} */
    @Override
    public void phaseConfirmed()
    {
        completePhase();
    }

    protected boolean completePhase()
    {
        return getPhaseCompleter().completePhase();
    }

    /** {@inheritDoc} */
    @Override
    public final void barcodeScanned(String scannedCode)
    {
        handleBarcode(scannedCode);
    }

    /**
     * Hook for subclasses to handle a scanned barcode.
     *
     * @param scannedCode
     */
    protected void handleBarcode(String scannedCode)
    {
    }

    /**
     * Handles property changes of the view and model.
     *
     * @param evt
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
    }

    /**
     * Callback method for the save transaction of an exception. Calls the exception transaction callback and saves the runtime phase.
     *
     * @param name
     *            the name of the exception
     * @param record
     *            the exception record
     * @param eSigExecutor
     *            the eSigExecutor
     */
    public final void exceptionCallbackInSaveTransaction(String name, IMESExceptionRecord record, IESignatureExecutor eSigExecutor)
    {
        // The subclass callback runs first, then the runtime phase is saved with the default
        // access privilege. A DatasweepException is wrapped in MESRuntimeException.
        exceptionTransactionCallback(name, record, eSigExecutor);

        try
        {
            getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException(e);
        }
    }

    protected abstract void exceptionTransactionCallback(String name, IMESExceptionRecord record, IESignatureExecutor eSigExecutor);

    /**
     * Callback method called when a user signed an exception.
     *
     * @param name
     */
    public void exceptionSigned(String name)
    {
        // Do nothing.
    }

    class AfterReturnFromExceptionViewListener implements AncestorListener
    {
        /**
         * Set by triggerAutoCompleteAfterReturnFromExceptionView and reset before
         * autoCompletePhase runs, so each trigger auto-completes at most once.
         */
        private boolean doAutoComplete = false;

        // the exception view controller for which this listener is registered
        private IExceptionViewController exceptionViewController;

        /** {@inheritDoc} */
        @Override
        public void ancestorRemoved(AncestorEvent event)
        {
            // The listener detaches itself first, so one return from the exception view handles it
            // once. The add method re-registers it for the next exception view.
            exceptionViewController.removeAncestorListener(this);

            if (userTriggeredExceptionView != null)
            {
                userTriggeredExceptionView.unregisterListeners();
            }
            doAfterReturnFromExceptionView();
            if (doAutoComplete)
            {
                doAutoComplete = false;
                autoCompletePhase();
            }
        }

        /** {@inheritDoc} */
        @Override
        public void ancestorMoved(AncestorEvent event)
        {
            // not needed

        }

        /** {@inheritDoc} */
        @Override
        public void ancestorAdded(AncestorEvent event)
        {
            // not needed
        }

        /**
         * @param doAutoComplete
         *            the doAutoComplete to set
         */
        public void setDoAutoComplete(boolean doAutoComplete)
        {
            this.doAutoComplete = doAutoComplete;
        }

        /**
         * @return the doAutoComplete
         */
        public boolean getDoAutoComplete()
        {
            return doAutoComplete;
        }

        /**
         * @param exceptionViewController
         *            the exceptionViewController to set
         */
        public void setExceptionViewController(IExceptionViewController exceptionViewController)
        {
            this.exceptionViewController = exceptionViewController;
        }
    }

    /**
     * There is one instance per executor. The inner class does not override equals, so the
     * duplicate checks below compare by identity.
     */
    private final AfterReturnFromExceptionViewListener executeCmdAfterReturnListener = new AfterReturnFromExceptionViewListener();

    protected void addAfterReturnFromExceptionViewListener()
    {
        IExceptionViewController controllerOfExceptionView = getControllerOfExceptionView();

        // Check if the executeCmdAfterReturnListener listener is already registered with this phase. If it is,
        // then we have already registered so just return.
        AncestorListener[] ancestorListeners = controllerOfExceptionView.getAncestorListeners();
        for (AncestorListener ancestorListener : ancestorListeners)
        {
            // This prevents adding the same listener twice to the controller, which would run the
            // return handling twice.
            if (ancestorListener.equals(executeCmdAfterReturnListener))
            {
                return;
            }
        }

        // The controller is kept so ancestorRemoved detaches from the same controller it was added
        // to.
        executeCmdAfterReturnListener.setExceptionViewController(controllerOfExceptionView);
        controllerOfExceptionView.addAncestorListener(executeCmdAfterReturnListener);
    }

    public void triggerAutoCompleteAfterReturnFromExceptionView()

    {
        // The listener is ensured before the flag is set. Auto-complete then runs once the
        // exception view is removed.
        addAfterReturnFromExceptionViewListener();

        executeCmdAfterReturnListener.setDoAutoComplete(true);
    }

    class AfterReturnFromActionViewListener implements AncestorListener
    {

        /** {@inheritDoc} */
        @Override
        public void ancestorRemoved(AncestorEvent event)
        {
            // This detaches from whichever action view actionView refers to at the time of
            // removal.
            actionView.removeAncestorListener(this);
            actionView.unregisterListeners();
        }

        /** {@inheritDoc} */
        @Override
        public void ancestorMoved(AncestorEvent event)
        {
            // not needed

        }

        /** {@inheritDoc} */
        @Override
        public void ancestorAdded(AncestorEvent event)
        {
            // not needed
        }
    }

    private final AfterReturnFromActionViewListener afterReturnFromActionViewListener = new AfterReturnFromActionViewListener();

    protected void addAfterReturnFromActionViewListener()
    {
        // Check if the afterReturnFromActionViewListener listener is already registered with this phase. If it is,
        // then we have already registered so just return.
        AncestorListener[] ancestorListeners = actionView.getAncestorListeners();

        for (AncestorListener ancestorListener : ancestorListeners)
        {
            if (ancestorListener.equals(afterReturnFromActionViewListener))
            {
                return;
            }
        }

        // Each new action view starts without this listener, so it is added once per view
        // instance.
        actionView.addAncestorListener(afterReturnFromActionViewListener);
    }

}
