package com.talvaria.mes.commons.shared.phase.mvc;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionViewController;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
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
 * Abstract base class for all phase executors based on model class 0200.
 * 
 * @param <ModelType>
 *            type specific 0200-model for the phase.
 * @param <ViewType>
 *            type specific 0200-view for the phase.
 * @param <ExceptionViewType>
 *            type specific 0200-view for the exception phase.
 * @param <ActionViewType>
 *            type specific 0200-view for the action phase.
 */
public abstract class AbstractPhaseExecutor0200<ModelType extends AbstractPhaseModel0200, ViewType extends AbstractPhaseMainView0200<ModelType>,
                                               ExceptionViewType extends AbstractPhaseExceptionView0200<ModelType>,
                                               ActionViewType extends AbstractPhaseActionView0200<ModelType>>
                extends AbstractPhaseExecutorSwing implements IPhaseViewEventListener0200, IPhaseUIExtensionConfiguration {

    protected static final Log LOGGER = LogFactory.getLog(AbstractPhaseExecutor0200.class);
    protected static final String CANCEL_BTN_MSG_ID = "Cancel";

    /**
     * The model. intialized from sub classes.
     */
    protected ModelType model = null;
    /**
     * The view. initialized from sub classes.
     */
    private ViewType view = null;

    private ExceptionViewType userTriggeredExceptionView = null;

    private ActionViewType actionView = null;

	/**
	 * Counts outstanding disable requests. The confirm button is enabled only while this is 0.
	 */
	private int confirmButtonDisabledCount;

    /**
     * gets the model
     * 
     * @return the model
     */
    public ModelType getModel() {
        return this.model;
    }

    /**
     * get access to the current view.
     * 
     * @return the current view
     */
    public ViewType getView() {
        return this.view;
    }

    public ExceptionViewType getUserTriggeredExceptionView() {
        return userTriggeredExceptionView;
    }

    public AbstractPhaseExecutor0200(final IPhaseCompleter completer, final IMESRtPhase curRtPhase) {
        super(completer, curRtPhase);
    }

    public AbstractPhaseExecutor0200(final IMESPhase recipePhase, final ActivitySetStep curActSetStep) {
        super(recipePhase, curActSetStep);
    }

    // All sub classes are use case specific; below is the contract for them //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Class type dependent model creation. Is used only once for the creation of a class type specific model.
     * 
     * @return a specific 0200 model.
     */
    protected abstract ModelType createModel();

    /**
     * Class type dependent view creation. Concrete implementation of a view used for this phase. This is used from
     * {@link #createPhaseComponent()}.
     * 
     * @param model
     *            the base model of the phase.
     * @return the view.
     */
    protected abstract ViewType createView(ModelType model);

    /**
     * Class type dependent exception view creation. Concrete implementation of an exception view, triggerable from this
     * phase. This is used from {@link #createPhaseExceptionComponent()}.
     * 
     * @param model
     *            the base model of the phase.
     * @return the view.
     */
    protected abstract ExceptionViewType createExceptionView(ModelType model);

    /**
     * Class type dependent action view creation. Concrete implementation of an action view. This is used from
     * {@link #createPhaseActionComponent(int)} and {@link #getActionButtonTexts()}.
     * 
     * @param model
     *            the base model of the phase.
     * @return the view.
     */
    protected abstract ActionViewType createActionView(ModelType model);

    /**
     * Implementation of complete command performing ite commit work.
     */
    protected abstract void performPhaseCompletion();

    /**
     * Implementation of completion check command.
     * 
     * @return if check passed.
     */
    protected abstract boolean performPhaseCompletionCheck();

    /**
     * Implementation of the phase creation. Creates base model and view that exist for all phases. If the phase is in
     * active state (see {@link #getStatus()}), the view listener is registered and the phase is either auto-completed
     * or started.<br>
     * 
     * see also {@link AbstractPhaseExecutorSwing#createPhaseComponent()}
     * 
     * @return the new created default view.
     */
    public JComponent createPhaseComponent() {
        LOGGER.debug("createPhaseComponent");
        // The model must be initialised before the view is created, and the UI is built before the
        // listener is attached.
        this.model = createModel();
        this.model.init();
        this.view = createView(this.model);
        this.view.createUI();

        // Registration is limited to ACTIVE because the base view's registerViewEventListener
        // throws in any other status.
        if (getStatus() == IPhaseExecutor.Status.ACTIVE) {
            // only in active state view is used.
            this.view.registerViewEventListener(this);

            // AUTO_COMPLETE skips start(). Every other mode calls start().
            switch (getModel().getCompletionMode()) {
                case AUTO_COMPLETE:
                    autoCompletePhase();
                    break;
                default:
                    start();
                    break;
            }
        }

        return this.view;
    }

    /**
     * this method will be called from {@link #createPhaseComponent()} to make implemented state machines startable.
     */
    protected void start() {
        // do nothing without implementing sub method.
    }

    /**
     * This method can be called if there is any reason and saftey to autocomplete a phase after initialization of that
     * phase. If there is no save autocompletion of the phase, then this method can be overridden by a method with an
     * empty methode body.
     */
    protected void autoCompletePhase() {
        final class PerformAutoComplete implements Runnable {
            public void run() {
                completePhase();
            }
        }

        // Posting the completion lets createPhaseComponent return the view first; completion runs
        // on a later event dispatch cycle.
        SwingUtilities.invokeLater(new PerformAutoComplete());
    }

    /**
     * Method will be called after the user has returned from the exception view, i.e. when the exception view has been
     * removed from the view hierarchy. This way the user can do whatever the program flow requires. The default
     * implementation does nothing.
     */
    public void doAfterReturnFromExceptionView() {
    }
    
    /**
     * Determines if certain phase UI extensions are enabled.
     * @return true if the phase UI extension of interest is supported his phase.
     */
    public boolean isPhaseUIExtensionEnabled(IPhaseUIExtension uiExtension) {
        return true;
    }

    /**
     * This method can be called by phase UI extensions to enable or disable the
     * confirm button displayed in the navigator. If all phase UI extensions
     * enable the confirm button, then the button is really enabled. However,
     * if one or more of the active phase UI extensions disables the confirm button,
     * then the confirm button will be disabled regardless.
     * 
     * @param enable if true, the confirm button will be both visible and enabled
     *        if there are no further phase UI extensions that have disabled the button.
     */
    public void enableConfirmButton(boolean enable) {
    	// Each disable adds 1 and each enable subtracts 1. Two extensions disabling give 2; one
    	// then enabling gives 1, so the button stays disabled. An unmatched enable is clamped back
    	// to 0.
    	confirmButtonDisabledCount += (enable ? -1 : 1);
    	if (confirmButtonDisabledCount < 0) {
    		// a phase UI extension violated the contract
    		LOGGER.error("confirmButtonDisabledCount < 0, phase UI extension violates contract");
     		confirmButtonDisabledCount = 0;
    	}
		// This requires the view to exist, so it must not run before createPhaseComponent or
		// getNavigatorInfoColumn.
		getView().enableConfirmButton(confirmButtonDisabledCount == 0);
	}

    /**
     * Creates an exception panel for user triggered exception contained in actual executor. If there is no exception
     * view provided by this executor, null is returned<br>
     * <br>
     * see also {@link AbstractPhaseExecutorSwing#createPhaseExceptionComponent()}
     * 
     * @return an exception panel or null.
     */
    public final JComponent createPhaseExceptionComponent() {
        // A new exception view is created on every call, and null means this phase offers none.
        // Registration follows the view's status rule; the base rule requires ACTIVE.
        userTriggeredExceptionView = createExceptionView(model);
        if (userTriggeredExceptionView != null) {
            // The return listener is attached before the UI is built, so leaving the exception
            // view always runs doAfterReturnFromExceptionView.
            addAfterReturnFromExceptionViewListener();
            userTriggeredExceptionView.createUI();
            userTriggeredExceptionView.registerViewEventListener(this);
        }
        return userTriggeredExceptionView;
    }

    public final JComponent createPhaseActionComponent(final int actionIndex) {
        // This replaces the stored action view, and the return listener then follows the new
        // instance. Registration follows the action view rule: COMPLETED only.
        actionView = createActionView(model);
        if (actionView != null) {
            addAfterReturnFromActionViewListener();
            actionView.createActionPanel(actionIndex);
            actionView.registerViewEventListener(this);
        }
        return actionView;
    }

    public final List<String> getActionButtonTexts() {
        List<String> response = new Vector<String>();
        // Creates a fresh action view only to read its texts and stores it in actionView. No panel
        // is built and no listener is attached.
        actionView = createActionView(model);
        if (actionView != null) {
            response = actionView.getActionButtonTexts();
        }
        return response;
    }

    /**
     * This method returns always an empty response.
     * 
     * @return the empty response.
     */
   public final Response performComplete() {
        // Listeners are removed before the completion work, so view events cannot arrive during
        // it.
        view.unregisterListeners();
        performPhaseCompletion();
        return new Response();
    }

    public final boolean performCompletionCheck() {
        // Disable input elements on view
        view.enableBarcodeInput(false);
        enableConfirmButton(false);
        
        // perform completion check
        boolean isValid;
        try {
            isValid = performPhaseCompletionCheck();

            // if check was not ok, reenable input elements on view
            if (!isValid) {
                view.enableBarcodeInput(true);
                enableConfirmButton(true);
            }
            return isValid;
        }
        catch (RuntimeException e) {
            // This balances the disable above before rethrowing, so the count does not stay
            // raised.
            enableConfirmButton(true);
            throw e;
        }
    }

    /**
     * {@inheritDoc}
     */
    public final String getNavigatorInfoColumn() {
        // Builds the model and view on demand if the navigator asks first. No listener is
        // registered and start() is not called here.
        if (model == null || view == null) {
            model = createModel();
            model.init();
            view = createView(model);
            view.createUI();
        }
        return getView().getNavigatorInfoColumn();
    }

    public void phaseConfirmed() {
        completePhase();
    }

    protected boolean completePhase() {
        return getPhaseCompleter().completePhase();
    }

    public final void barcodeScanned(final String barcode) {
        handleBarcode(barcode);
    }

    protected void handleBarcode(String barcode) {
        // do nothing
    }

    public void propertyChange(final PropertyChangeEvent evt) {
        // do nothing
    }

    // common transactional event manager
    public final void exceptionCallbackInSaveTransaction(final String exceptionNumber, final IMESExceptionRecord record,
                    final IESignatureExecutor signatureExecutor) {
        // The domain callback runs before Save, so any changes it makes are written in the same
        // save. DatasweepException is rethrown unchecked.
        exceptionTransactionCallback(exceptionNumber, record, signatureExecutor);

        try {
            getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
        } catch (DatasweepException ex) {
            throw new MESRuntimeException(ex);
        }
    }

    /**
     * This methode is called within transaction when an exception is signed. Domain code can be placed here under
     * guarantee of transaction management of framework (other parts of framework may now be informed on transactional
     * basis). This method is called indirect in {@link #exceptionCallbackInSaveTransaction} after exception has been
     * triggered from this phase. If phase has done changes on storable data before, they will be also saved within
     * transaction when this method returns.
     * 
     * @param exceptionNumber
     *            the exception number.
     * @param record
     *            the exceptions record being confirmed by signature and will be saved in transaction.
     * @param signatureExecutor
     *            the signature executor interface from which exception record had been created.
     */
    protected abstract void exceptionTransactionCallback(String exceptionNumber, IMESExceptionRecord record,
                    IESignatureExecutor signatureExecutor);

    /**
     * This methode is called after exception is succesfully signed and it's created data has been stored on transaction.
     * There is no possibility to abort exception from. A repetition must be performed intitiated by user but with
     * complete new exception data. Attention: This methode is intended for informing other parts in application to
     * perform there work. No modification on data that shall be transactionally saved to database is allowed here. Such
     * implementation can not be guaranteed to be written back. This method is called indirect from
     * {@link #exceptionCallbackInSaveTransaction}. It is always called after {@link #exceptionTransactionCallback}
     * after transactional - stored data on exception itself is consistent on database.
     * 
     * @param exceptionNumber
     *            the exception type number.
     */
    public void exceptionSigned(final String exceptionNumber) {
        // do nothing
    }

    /**
     * One instance exists per executor and is reused. doAutoComplete is a one-shot flag set by
     * triggerAutoCompleteAfterReturnFromExceptionView.
     */
    class AfterReturnFromExceptionViewListener implements AncestorListener {
        // worst case processing: trigger concrete phase views method after
        // exception component has been removed.
        private IExceptionViewController exceptionViewController;
        private boolean doAutoComplete = false;

        public void ancestorAdded(AncestorEvent event) {
        }

        public void ancestorRemoved(AncestorEvent event) {
            // The listener detaches itself first, so it fires once per attachment.
            exceptionViewController.removeAncestorListener(this);

            if (userTriggeredExceptionView != null) {
                // be shure listeners are removed.
                userTriggeredExceptionView.unregisterListeners();
            }
            doAfterReturnFromExceptionView();
            // The flag is cleared before completing, so a later removal does not complete the
            // phase again.
            if (doAutoComplete) {
                doAutoComplete = false;
                autoCompletePhase();
            }
        }

        public void ancestorMoved(AncestorEvent event) {
            // worst case processing does nothing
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
    
    private final AfterReturnFromExceptionViewListener executeCmdAfterReturnListener = new AfterReturnFromExceptionViewListener();

    protected void addAfterReturnFromExceptionViewListener() {
        IExceptionViewController exceptionViewController = getControllerOfExceptionView();
        AncestorListener[] listeners = exceptionViewController.getAncestorListeners();
        for (AncestorListener l : listeners) {
            // equals is not overridden, so this is an identity check. It stops the same listener
            // from being attached twice.
            if (l.equals(executeCmdAfterReturnListener)) {
                // Listener is alreeady added
                return;
            }
        }
        // The controller must be stored before attaching, because ancestorRemoved uses it to
        // detach.
        executeCmdAfterReturnListener.setExceptionViewController(exceptionViewController);
        exceptionViewController.addAncestorListener(executeCmdAfterReturnListener);
    }

    /**
     * Triggers auto-completion of the phase after the underlying exception view
     * has been closed and doAfterReturnFromExceptionView() has been called.
     */
    public void triggerAutoCompleteAfterReturnFromExceptionView() {
        // The listener is attached first, and then auto-completion is armed. Completion runs after
        // doAfterReturnFromExceptionView when the exception view is removed.
        addAfterReturnFromExceptionViewListener();
        executeCmdAfterReturnListener.setDoAutoComplete(true);
    }

    /**
     * This listener registers at the action view panel and removes the action panel listeners when the action view
     * panel is removed from the viewhierachy.
     * 
     */
    class AfterReturnFromActionViewListener implements AncestorListener {
        // worst case processing: trigger concrete phase views method after
        // action component has been removed.

        public void ancestorAdded(AncestorEvent event) {
        }

        public void ancestorRemoved(AncestorEvent event) {
            // This uses the actionView field at removal time, which createPhaseActionComponent or
            // getActionButtonTexts may have replaced.
            actionView.removeAncestorListener(this);
            actionView.unregisterListeners();
        }

        public void ancestorMoved(AncestorEvent event) {
            // worst case processing does nothing
        }
    }

    private final AfterReturnFromActionViewListener afterReturnFromActionViewListener = new AfterReturnFromActionViewListener();

    protected void addAfterReturnFromActionViewListener() {
        AncestorListener[] listeners = actionView.getAncestorListeners();
        for (AncestorListener l : listeners) {
            // Identity comparison, since equals is not overridden. This keeps at most one copy on
            // the action view.
            if (l.equals(afterReturnFromActionViewListener)) {
                // Listener is already added
                return;
            }
        }
        actionView.addAncestorListener(afterReturnFromActionViewListener);
    }
}
