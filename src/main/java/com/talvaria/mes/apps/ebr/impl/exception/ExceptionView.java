/*
 * Shows the exception page for a runtime phase. It picks a handler that creates exception records
 * and an optional phase-specific panel, then passes both to the general exception view controller.
 * A one-shot flag set by setIsSystemTriggered hides the phase panel for the next display only, and
 * a finally block clears it even when the display fails. When a requestor is given, its handler is
 * used and, once the view is built, an exception record is demanded from the requestor's signature
 * name, text, risk class and cause. The status bar title comes from a configurable Pnuts function.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseActivityHelper;
import com.talvaria.mes.apps.ebr.ifc.phase.ui.PhaseExceptionPanel;
import com.talvaria.mes.clientfw.pec.ifc.view.ControlBar;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;

import java.util.List;

public class ExceptionView extends PhaseSpecificExceptionView
{
   /**
    * One-shot flag: it is true only from a setIsSystemTriggered call until the end of the next
    * displayExceptionView call.
    */
   private boolean modeSystemTriggered = false;

   public ExceptionView()
   {
      super("exceptionEmbeddedForm", "Form/executionExceptionForm", "ebr-Exception");
   }

   @Override
   protected String getReturnToMsgId()
   {
      return "confirmExceptionCancelReturnToExecution_Msg";
   }

   public void setIsSystemTriggered()
   {
      modeSystemTriggered = true;
   }

   /**
    * Display the view of the exception page for a rtPhase.
    * 
    * @param rtPhase
    *           the RtPhase for which the exception needs to be caught.
    * @param exceptionRequestor
    *           optional requestor providing the handler and the data of a required exception record.
    */
   public void displayExceptionView(IMESRtPhase rtPhase, IExceptionRecordRequestor exceptionRequestor)
   {
      try
      {
         // The public requireExceptionRecord later sends currentRtPhase to the controller, so it
         // must be set here before anything else runs.
         this.currentRtPhase = rtPhase;
         displayForm();

         IExceptionRecordCreationHandler exceptionRecordCreationHandler = null;
         PhaseExceptionPanel panel = null;

         // With a requestor, its own handler is used and panel stays null, so no phase-specific
         // panel is shown.
         if (null != exceptionRequestor)
         {
            exceptionRecordCreationHandler = exceptionRequestor.getExceptionRecordCreationHandler();
         }
         else
         {
            // if no handler is present, create a handler for MESRtPhases
            exceptionRecordCreationHandler = new ExceptionRecordCreationHandlerForRtPhase(rtPhase);
            // A system-triggered display never gets the phase panel. Otherwise a panel appears
            // only when the phase has an active client-side executor.
            panel = modeSystemTriggered ? null : getPhaseSpecificPanel(rtPhase);
         }
         // panel may be null here, either from the requestor branch, system-triggered mode or an
         // inactive executor.
         initFocusTraversalPolicyLater(panel);
         generalExceptionViewController.displayGeneralExceptionView(exceptionRecordCreationHandler, panel);
         updateStatusBar();
         StyleSheetUtility.style(theContentForm);
      }
      finally
      {
         // reset the transient UI state
         modeSystemTriggered = false;
      }

      // If an exception requestor has been passed on, request a new exception.
      if (null != exceptionRequestor)
      {
         // This sits outside the try, so it runs only after the view, status bar and styling
         // finished without throwing and the flag has been reset.
         requireExceptionRecord(exceptionRequestor);
      }
   }

   /**
    * Returns null when no client-side executor exists or its status is anything other than ACTIVE.
    * The cast expects the executor's control to be a PhaseExceptionPanel.
    */
   private PhaseExceptionPanel getPhaseSpecificPanel(IMESRtPhase rtPhase)
   {
      IPhaseExecutor clientSidePhaseExecutor = PhaseActivityHelper.getClientSidePhaseExecutor(rtPhase);
      if ((clientSidePhaseExecutor != null)
            && (clientSidePhaseExecutor.getStatus() == IPhaseExecutor.Status.ACTIVE))
      {
         return (PhaseExceptionPanel) clientSidePhaseExecutor.createPhaseExceptionCControl();
      }
      return null;
   }

   /**
    * Require an exception record.
    *
    * @param exceptionRequestor provider of error information as well as of signature reason.
    */
   private void requireExceptionRecord(IExceptionRecordRequestor exceptionRequestor)
   {
      // Records requested through a requestor are always tagged userTriggered, whatever caused the
      // request.
      IMESExceptionRecord.ExceptionCategory userTriggered = IMESExceptionRecord.ExceptionCategory.userTriggered;
      generalExceptionViewController.requireExceptionRecord(currentRtPhase, exceptionRequestor.getSignatureName(),
            exceptionRequestor.getExceptionText(), exceptionRequestor.getRiskClass(), userTriggered,
            exceptionRequestor.getExceptionCause());

   }

   /**
    * Require an exception record
    */
   public void requireExceptionRecord(String signatureName, String exceptionText,
         IMESExceptionRecord.RiskClass riskClass, IMESExceptionRecord.ExceptionCategory exceptionCategory,
         IMESExceptionRecord.ExceptionCause exceptionCause)
   {
      // Targets currentRtPhase as last stored by displayExceptionView. The category and cause are
      // passed through unchanged.
      generalExceptionViewController.requireExceptionRecord(currentRtPhase, signatureName, exceptionText, riskClass,
            exceptionCategory, exceptionCause);
   }

   /**
    * The title of the ExceptionView status bar
    */
   static String getExceptionViewStatusBarTitle(IMESRtPhase rtPhase)
   {
      try
      {
         // The Pnuts function receives two arguments: the order step of the phase's parent, then
         // the phase itself.
         OrderStep orderStep = rtPhase.getParent().getOrderStep();
         return (String) PCContext.getFunctions().callPnutsFunction("ebr-ExceptionViewStatusBarConfiguration",
               new Object[] { orderStep, rtPhase });
      }
      catch (DatasweepException e)
      {
         // The checked DatasweepException is wrapped in an unchecked MESRuntimeException, so
         // callers of this static helper need no throws clause.
         throw new MESRuntimeException(
               "Error executing PNuts script for title of status bar: ebr-ExceptionViewStatusBarConfiguration.", e);
      }
   }

   protected void refreshEnableStatusAndBackBtnControlBar()
   {
      // While this view is active, only the exception button and action stay enabled. Cockpit,
      // navigator and toggle are disabled, and the back button is switched to the exception type.
      ControlBar controlBar = getControlBar();
      controlBar.enableCockpitBtnAndAction(false);
      controlBar.enableNavigatorBtnAndAction(false);
      controlBar.enableExceptionBtnAndAction(true);
      controlBar.enableToggleBtnAndAction(false);
      getControlBar().setBackButton(ControlBar.ButtonType.EXCEPTION);
   }

   public void setExceptionRecords(List<ExceptionRecordData> exceptionRecords)
   {
      // The inherited controller may not exist yet; if so, the records are dropped without error.
      if (null != generalExceptionViewController)
      {
         generalExceptionViewController.setExceptionRecords(exceptionRecords);
      }
   }
}
