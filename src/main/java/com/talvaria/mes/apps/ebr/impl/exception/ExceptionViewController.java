/*
 * Implements IExceptionViewController around one ExceptionView, built in the constructor, and
 * forwards display, paging, closing, acquisition and listener calls to it. It also tracks the
 * runtime phase being shown. That phase is set by a display or a successful acquisition and
 * cleared only when a close succeeds. The tracked phase is returned as the S88 context object and
 * drives isDependentOn, which compares an operation or unit procedure with the phase's parent or
 * grandparent.
 */
package com.talvaria.mes.apps.ebr.impl.exception;

import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.data.ExceptionRecordData;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionViewController;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtOperation;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.List;
import java.util.Objects;

import javax.swing.event.AncestorListener;

public class ExceptionViewController implements IExceptionViewController
{
   /**
    * Created once per controller and never replaced, so every forwarded call reaches the same
    * view.
    */
   protected final ExceptionView exceptionView;

   // rtPhase we are working with within this interface
   private IMESRtPhase rtPhase;

   public ExceptionViewController()
   {
      this.exceptionView = new ExceptionView();
   }

   @Override
   public void displayExceptionView(IMESRtPhase rtPhase)
   {
      // A null requestor makes the view build its own handler for the phase and possibly show the
      // phase-specific panel.
      displayExceptionView(rtPhase, null);
   }

   @Override
   public void displayExceptionView(IMESRtPhase rtPhase, IExceptionRecordRequestor exceptionRequestor)
   {
      // Recorded before delegating, so the phase is tracked even if the view's display throws.
      this.rtPhase = rtPhase;
      exceptionView.displayExceptionView(rtPhase, exceptionRequestor);
   }

   @Override
   public void setIsSystemTriggered()
   {
      // Affects only the next displayExceptionView call, because the view resets the flag
      // afterwards.
      exceptionView.setIsSystemTriggered();
   }

   @Override
   public boolean closeExceptionView(boolean force)
   {
      // The tracked phase is cleared only when the view reports it closed; if the close is
      // refused, the phase is kept.
      boolean result = exceptionView.closeExceptionView(force);
      if (result == true)
      {
         rtPhase = null;
      }
      return result;
   }

   @Override
   public void requireExceptionRecord(String signatureName, String exceptionText,
         IMESExceptionRecord.RiskClass riskClass, IMESExceptionRecord.ExceptionCategory exceptionCategory)
   {
      // This interface variant has no cause parameter, so the view receives null as the exception
      // cause.
      exceptionView.requireExceptionRecord(signatureName, exceptionText, riskClass, exceptionCategory, null);
   }

   @Override
   public boolean isExceptionViewDisplayed()
   {
      return exceptionView.isFormDisplayed();
   }

   @Override
   public void pageDown()
   {
      exceptionView.pageDown();
   }

   @Override
   public void pageUp()
   {
      exceptionView.pageUp();
   }

   public AncestorListener[] getAncestorListeners()
   {
      return exceptionView.getAncestorListeners();
   }

   public void addAncestorListener(AncestorListener listener)
   {
      exceptionView.addAncestorListener(listener);
   }

   public void removeAncestorListener(AncestorListener listener)
   {
      exceptionView.removeAncestorListener(listener);
   }

   @Override
   public boolean checkAndAcquireViewForRtPhase(IMESRtPhase rtPhase, final String releaseRequester)
   {
      // Only a successful acquisition replaces the tracked phase; a failed one leaves the previous
      // phase in place.
      boolean result = exceptionView.checkAndAcquireViewForRtPhase(rtPhase, releaseRequester);
      if (result)
      {
         this.rtPhase = rtPhase;
      }
      return result;
   }

   @Override
   public void releaseExceptionViewForRtPhase(IMESRtPhase rtPhase, String releaseRequester)
   {
      // Releasing does not clear the tracked phase; it stays until a close succeeds or another
      // display or acquisition replaces it.
      exceptionView.releaseViewForRtPhase(rtPhase, releaseRequester);
   }

   @Override
   public IS88ExceptionRecordContext getS88ContextObject()
   {
      // Returns null whenever no phase is tracked, for example after a successful close.
      return rtPhase;
   }

   @Override
   public boolean isDependentOn(IRuntimeEntity runtimeEntity)
   {
      // A phase's parent is its operation and its grandparent its unit procedure. With no phase
      // held, nothing is a dependency.
      if (rtPhase == null)
      {
         return false;
      }
      if (runtimeEntity instanceof IMESRtUnitProcedure)
      {
         // Example: for a phase under operation O inside unit procedure U, passing U returns true
         // here, while a different unit procedure returns false.
         return Objects.equals(rtPhase.getParent().getParent(), runtimeEntity);
      }
      else if (runtimeEntity instanceof IMESRtOperation)
      {
         // Passing O, the phase's direct parent, returns true.
         return Objects.equals(rtPhase.getParent(), runtimeEntity);
      }
      else
      {
         // Any other kind of runtime entity is never treated as a dependency.
         return false;
      }
   }

   @Override
   public void updateSavedToggleBtnState(boolean enable)
   {
      // The toggle state is stored by the view; nothing is kept here.
      exceptionView.updateSavedToggleBtnState(enable);
   }

   public void setExceptionRecords(List<ExceptionRecordData> exceptionRecords)
   {
      // Forwarded unguarded; the view itself ignores the records when its general controller is
      // absent.
      this.exceptionView.setExceptionRecords(exceptionRecords);
   }
}
