/*
 * Builds and drives the screen for a weigh phase that may "fall through", meaning it is skipped
 * and auto-completed. createPhaseComponent first creates the model and view, then either stops the
 * fall-through, auto-completes, or starts normally. Completion and exception callbacks set the
 * runtime phase's hide flags. Exception callbacks inside a save transaction also save the runtime
 * phase and, while it is active, the operation context. A scanned barcode confirms the phase only
 * when it matches the selected scale.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.uiextensions.IPhaseUIExtensionConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;

import java.beans.PropertyChangeEvent;
import java.util.concurrent.Callable;

import javax.swing.JComponent;

/**
 *
 * Class contains code commmon to all base weigh WD descendants.
 *
 */
public abstract class WDOWAbstractWeighPhaseBaseExecutor0500<
ModelType extends IWDOWWeighBaseModel0500,
ViewType extends WDOWAbstractWeighPhaseView0500<ModelType>,
ExceptionViewType extends WDOWAbstractWeighExceptionView0500<ModelType>,
ActionViewType extends WDOWAbstractWeighActionView0500<ModelType>>
extends AbstractWeighPhaseBaseExecutor0500<ModelType, ViewType, ExceptionViewType, ActionViewType>
implements IWeighViewEventListener0500, IPhaseUIExtensionConfiguration
{

    protected static final String PARAMETER_INSTRUCTION = "Instruction";

    protected static final String CANCEL_BTN_MSG_ID = "Cancel";
    /**
     * Message key looked up in the "wd_UIMessage0500" bundle when a wrong scale is scanned.
     */
    protected static final String WRONG_SCALE_ERROR_MSG_ID = "WrongScale_ErrorMsg";

    /**
     * Esig wizard name for when manual scale is selected
     */
    public static final String WD_ES_MANUAL_SCALE = "WD_ES_MANUAL_SCALE";

    /**
     * Standard constructor.
     *
     * @param phaseCompleter
     * @param rtPhase
     */
    public WDOWAbstractWeighPhaseBaseExecutor0500(IPhaseCompleter phaseCompleter, IMESRtPhase rtPhase)
    {
        super(phaseCompleter, rtPhase);
    }

    public WDOWAbstractWeighPhaseBaseExecutor0500(IMESPhase phase, ActivitySetStep phaseStep)
    {
        super(phase, phaseStep);
    }

    @Override
    public final JComponent createPhaseComponent()
    {
        // Must run first: every later step reads getModel() or view, which this call sets up.
        createModelAndView();

        // Fall-through is resolved before the UI exists. If the subclass asks to stop, the flag is
        // cleared. Otherwise the phase is auto-completed, unless an unforeseen resume is pending,
        // which is handled as an exception further down instead.
        if (getModel().isPhaseActive() && getModel().isFallThrough())
        {
            if(stopFallThrough())
            {
                performStopFallThrough();
            }
            else
            {
                if (!isUnforeseenResume())
                {
                    performFallThrough();
                }
            }
        }

        //show component
        view.createUI();

        //start
        if (getModel().isPhaseActive())
        {
            // The listener is registered only for active phases, so an inactive phase's view
            // raises no weigh events to this executor.
            view.registerViewEventListener(this);
            if (isUnforeseenResume())
            {
                triggerUnforeseenResumeException();
            }
            else if (getModel().isFallThrough())
            {
                // A phase still in fall-through is hidden instead of being started.
                view.setVisible(false);
            }
            else
            {
                start();
            }
        }
        return view;
    }

    protected void performFallThrough()
    {
        // A runtime phase already marked hide-after-completion is not auto-completed again here.
        if (getRtPhase().getHideAfterCompletion() == true)
        {
            return;
        }

        // A phase hidden with an exception keeps its flags as they are. Any other phase is marked
        // to hide once completed.
        if (getRtPhase().getHiddenWithException() == false)
        {
            getRtPhase().setHideAfterCompletion(true);
        }
        autoCompletePhase();
    }

    private void performStopFallThrough()
    {
        WDHelper0500.stopWaitCursor();
        try
        {
            // Cleanup and clearing the triggered flag run in one transaction. Any failure is
            // rethrown as MESRuntimeException.
            final class StopFallThroughInATransaction implements Callable<Void>
            {
                @Override
                public Void call()
                {
                    cleanupAfterFallThrough();
                    getModel().setFallThroughTriggered(false);
                    return null;
                }
            }

            TransactionInterceptor.callInTransactionImpl(new StopFallThroughInATransaction());
        }
        catch (Exception e)
        {
            throw new MESRuntimeException(e);
        }
    }

    @Override
    public boolean shallBlockingPhaseUIExtensionBeEnabled()
    {
        // While the phase is in fall-through, the blocking UI extension is disabled.
        return !getModel().isFallThrough();
    }
    /**
     * To be overriden by particular executors
     * Default false
     * @return
     */
    protected boolean stopFallThrough()
    {
        // Hook for subclasses. Returning true makes createPhaseComponent clear the fall-through
        // instead of auto-completing.
        return false;
    }

    protected void cleanupAfterFallThrough()
    {

    }

    @Override
    public Response performComplete()
    {
        // The wait cursor is shown only for phases hidden with an exception.
        if (getRtPhase().getHiddenWithException() == true)
        {
            WDHelper0500.startWaitCursor();
        }

        performPhaseCompletion();
        ((WDOWAbstractWeighPhaseView0500<ModelType>)view).unregisterListeners();

        // An unforeseen resume on a fall-through phase leaves it hidden with an exception, and
        // hide-after-completion is turned off again.
        if (isUnforeseenResume() && getModel().isFallThrough())
        {
            getRtPhase().setHiddenWithException(true);
            getRtPhase().setHideAfterCompletion(false);
        }

        OperationContext0500.onPhaseComplete(this);
        return new Response();
    }

    @Override
    protected void handleBarcode(String barcode)
    {
        // A scan that matches the selected scale confirms the phase. A mismatch shows an error
        // only if a subclass overrides otherScaleThanCurrentScaleScannedShowError, which returns
        // false here.
        if (currentScaleScanned(barcode))
        {
            ((WDOWAbstractWeighPhaseView0500<?>)getView()).firePhaseConfirmed();
        }
        else{
            if (otherScaleThanCurrentScaleScannedShowError())
            {
                WDHelper0500.showErrorDialog("wd_UIMessage0500",
                        WRONG_SCALE_ERROR_MSG_ID);
            }
        }
    }

    /**
     * Checks whether the scanned barcode belongs to the selected scale.
     *
     */
    @Override
    protected boolean currentScaleScanned(String barcode)
    {
        // With no scale selected, no barcode counts as a match.
        if(getModel().getSelectedScalesEquipment() == null)
        {
            return false;
        }
        final String barcodeOfSelectedScale = getModel().getSelectedScalesBarcode();
        return ScannerSupport0500.isScaleScanned(barcode, barcodeOfSelectedScale);
    }

    @Override
    protected boolean otherScaleThanCurrentScaleScannedShowError()
    {
        return false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        // Only the "FallThrough" property fills the fall-through exception view. Other property
        // names are ignored.
        if (evt.getPropertyName().equals("FallThrough"))
        {
            WDOWAbstractWeighExceptionView0500.fillFallThroughException(this);
        }
    }

    @Override
    public final void exceptionCallbackInSaveTransaction(String exceptionName, IMESExceptionRecord exceptionRecord,
            IESignatureExecutor signatureExecutor)
    {
        final String EXCEPTION_FALL_THROUGH = "FallThrough";
        // A "FallThrough" exception always triggers fall-through. "UnforeseenResume" triggers it
        // only when the phase is ACTIVE and in fall-through. Every other exception name is passed
        // to exceptionTransactionCallback.
        if (EXCEPTION_FALL_THROUGH.equals(exceptionName))
        {
            triggerFallThrough();
        }
        else if ("UnforeseenResume".equals(exceptionName) && getStatus() == IPhaseExecutor.Status.ACTIVE
                && getModel().isFallThrough())
        {
            triggerFallThrough();

        }
        else
        {
            exceptionTransactionCallback(exceptionName, exceptionRecord, signatureExecutor);
        }

        try
        {
            // Saving after the flag changes persists them within the caller's save transaction.
            // The operation context is saved only while the phase is ACTIVE.
            getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());

            if (getStatus() == IPhaseExecutor.Status.ACTIVE)
            {
                OperationContext0500.save(this);
            }
        }
        catch (DatasweepException e)
        {
            // The checked DatasweepException is wrapped so that it propagates out of the
            // transaction.
            throw new MESRuntimeException(e);
        }
    }


    private void triggerFallThrough()
    {
        // Marks the fall-through as triggered and hides the runtime phase with an exception, the
        // state that performFallThrough and performComplete check.
        getModel().setFallThroughTriggered(true);
        getRtPhase().setHiddenWithException(true);
    }
}
