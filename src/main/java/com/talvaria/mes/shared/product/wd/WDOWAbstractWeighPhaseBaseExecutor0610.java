/*
 * Adds fall-through handling to the weighing phase executor. createPhaseComponent builds the model
 * and view first. For an active phase in fall-through, it then either stops the fall-through
 * inside a transaction (when stopFallThrough returns true) or hides and auto-completes the phase,
 * unless an unforeseen resume is pending. The exception callbacks mark the model as
 * fall-through-triggered and the runtime phase as hidden with exception. performComplete then
 * adjusts the hide flags when an unforeseen resume interrupts a fall-through. A barcode scan
 * confirms the phase only when it matches the selected scale.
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

public abstract class WDOWAbstractWeighPhaseBaseExecutor0610<ModelType extends IWDOWWeighBaseModel0610, ViewType extends WDOWAbstractWeighPhaseView0610<ModelType>, ExceptionViewType extends WDOWAbstractWeighExceptionView0610<ModelType>, ActionViewType extends WDOWAbstractWeighActionView0610<ModelType>>
    extends AbstractWeighPhaseBaseExecutor0610<ModelType, ViewType, ExceptionViewType, ActionViewType>
    implements IWeighViewEventListener0610, IPhaseUIExtensionConfiguration
{
    protected static final String PARAMETER_INSTRUCTION = "Instruction";
    protected static final String CANCEL_BTN_MSG_ID = "Cancel";
    protected static final String WRONG_SCALE_ERROR_MSG_ID = "WrongScale_ErrorMsg";
    
    /**
     * The e-signature actions
     */
    public static final String WD_ES_MANUAL_SCALE  = "WD_ES_MANUAL_SCALE";

  // ---------------------------------------------------------------------------
  //                                  Constructors
  // ---------------------------------------------------------------------------
    public WDOWAbstractWeighPhaseBaseExecutor0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase)
    {
        super(inPhaseCompleter, inRtPhase);
    }

    public WDOWAbstractWeighPhaseBaseExecutor0610(final IMESPhase inPhase, final ActivitySetStep inStep)
    {
        super(inPhase, inStep);
    }

    @Override
    public final JComponent createPhaseComponent()
    {
        // The model and view must exist before the fall-through checks below, because those checks
        // read the model.
        createModelAndView();
        // Fall-through handling runs before createUI. By the time the UI is built, the phase may
        // already have been auto-completed or cleaned up.
        if (getModel().isPhaseActive() && getModel().isFallThrough())
        {
            if (stopFallThrough())
            {
                performStopFallThrough();
            }
            else
            {
                // A pending unforeseen resume suppresses auto-completion. The resume exception is
                // raised further down, after the UI exists.
                boolean unforeseenResume = this.isUnforeseenResume();
                if (!unforeseenResume)
                {
                    performFallThrough();
                }
            }
        }
        this.view.createUI();
        if (getModel().isPhaseActive())
        {
            // Only active phases register as view listeners. performComplete unregisters them
            // again.
            this.view.registerViewEventListener(this);
            if (this.isUnforeseenResume())
            {
                this.triggerUnforeseenResumeException();
            }
            else if (getModel().isFallThrough())
            {
                // A phase still in fall-through is hidden rather than started.
                this.view.setVisible(false);
            }
            else
            {
                this.start();
            }
        }
        return this.view;
    }

 /**
  * Execute paths back to parameter defined phase
  * and set the hide after completion
  */
    protected void performFallThrough()
    {
      //already performed
        if (this.getRtPhase().getHideAfterCompletion())
        {
            // A phase already flagged hide-after-completion is neither flagged nor auto-completed
            // a second time.
            return;
        }
       //if Phase is already hidden with exception, do not set hide after completion
        if (!this.getRtPhase().getHiddenWithException())
        {
            // A phase already hidden with exception keeps its flags unchanged, but it is still
            // auto-completed below.
            this.getRtPhase().setHideAfterCompletion(true);
        }
        // Auto-completion runs whether or not the hide flag was set just above.
        this.autoCompletePhase();
    }
    
    private void performStopFallThrough()
    {
        // Stops the wait cursor, such as the one performComplete starts for a phase hidden with
        // exception.
        WDHelper0610.stopWaitCursor();
         
        try
        {
            // Subclass cleanup and the reset of the fall-through flag run in one transaction, so
            // they are applied together.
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
            // Any failure from the transaction call, checked or unchecked, is rethrown as
            // MESRuntimeException.
            throw new MESRuntimeException(e);
        }
    }
    
    @Override
    public boolean shallBlockingPhaseUIExtensionBeEnabled()
    {
        // The blocking UI extension is disabled while the model reports a fall-through.
        return !this.getModel().isFallThrough();  
    }       
    
    /**
     * When this operation is a fall through, determines whether the operation should stop
     * the fallthrough.
     * 
     * @return true to stop the fall through, false otherwise
     */
    protected boolean stopFallThrough()
    {
        // By default a fall-through is never stopped. An override that returns true sends
        // createPhaseComponent to performStopFallThrough instead of auto-completion.
        return false;
    }
    
    /**
     * Additional cleanup after fallthrough has been stopped
     * 
     */
    protected void cleanupAfterFallThrough()
    {
        // no-op
    }
     
    @Override
    public Response performComplete()
    {
        // A phase hidden with exception shows a wait cursor while completion runs.
        if (this.getRtPhase().getHiddenWithException())
        {
            WDHelper0610.startWaitCursor();
        }
        this.performPhaseCompletion();
        this.view.unregisterListeners();
        // When an unforeseen resume interrupts a fall-through, the phase stays hidden with
        // exception. The hide-after-completion flag set by performFallThrough is cleared.
        if (this.isUnforeseenResume() && this.getModel().isFallThrough())
        {
            this.getRtPhase().setHiddenWithException(true);
            this.getRtPhase().setHideAfterCompletion(false);
        }
        OperationContext0610.onPhaseComplete(this);
        return new Response();
    }
    
    @Override
    protected void handleBarcode(final String barcode)
    {
        // A matching scan confirms the phase, just as the view's confirm action does.
        if (currentScaleScanned(barcode))
        {
            //the barcode and the equipment is correct, just complete
            this.getView().firePhaseConfirmed();
        }
        else if (otherScaleThanCurrentScaleScannedShowError())
        {
            // This is reached only for a non-matching scan when a subclass opts in. Otherwise a
            // non-matching scan is ignored.
            WDHelper0610.showErrorDialog("wd_UIMessage0610", WRONG_SCALE_ERROR_MSG_ID);
        }
    }
    
    @Override
    protected boolean currentScaleScanned(final String scan)
    {
        // With no selected scale, no scan can match, so nothing is confirmed.
        if (getModel().getSelectedScalesEquipment() == null)
        {
            return false;
        }
        return ScannerSupport0610.isScaleScanned(scan, getModel().getSelectedScalesBarcode());
    }
       
    /**
     * Overwrite, if other scales then the current scale shall throw an error to the user
     * 
     * @return
     *      default returns false
     */
    @Override
    protected boolean otherScaleThanCurrentScaleScannedShowError()
    {
        return false;
    }

// ---------------------------------------------------------------------------
//                              Exception Callbacks
// ---------------------------------------------------------------------------
    @Override
    public void propertyChange(final PropertyChangeEvent evt)
    {
        // Only the fall-through key is handled; every other property name is ignored.
        if (evt.getPropertyName().equals(WDOWAbstractWeighExceptionView0610.KEY_FALL_THROUGH))
        {
            WDOWAbstractWeighExceptionView0610.fillFallThroughException(this);
        }
    }
    
    @Override
    public final void exceptionCallbackInSaveTransaction(final String checkKey,
                                                                                        final IMESExceptionRecord exceptionRecord,
                                                                                        final IESignatureExecutor sigExecutor)
    {
         // Both a fall-through exception and an unforeseen resume during an active fall-through
         // trigger the fall-through. Every other key goes to the subclass hook.
         if (WDOWAbstractWeighExceptionView0610.KEY_FALL_THROUGH.equals(checkKey))
         {
             triggerFallThrough(); 
         }
         else if ("UnforeseenResume".equals(checkKey) &&
                  getStatus() == IPhaseExecutor.Status.ACTIVE && getModel().isFallThrough())
         {
             // Unforeseen resume in the middle of a fallthrough
             triggerFallThrough();
         }
         else
         {
             exceptionTransactionCallback(checkKey, exceptionRecord, sigExecutor);
         }
         
         try
         {
             // The runtime phase is saved after every branch, which persists the
             // hidden-with-exception flag that triggerFallThrough sets.
             getRtPhase().Save(null, null, PCContext.getDefaultAccessPrivilege());
             // The operation context is saved only while the phase is still active.
             if (getStatus() == IPhaseExecutor.Status.ACTIVE)
             {
                 OperationContext0610.save(this);
             }
         }
         catch (DatasweepException e)
         {
             throw new MESRuntimeException(e);
         }
    }
    
    private void triggerFallThrough()
    {   
        // Flags the model and hides the runtime phase with exception. performComplete then shows
        // the wait cursor for that phase.
        getModel().setFallThroughTriggered(true);
        this.getRtPhase().setHiddenWithException(true);
    }
}
