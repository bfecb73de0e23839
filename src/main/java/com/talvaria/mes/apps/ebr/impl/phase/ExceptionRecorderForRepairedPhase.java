/*
 * Records a phase-repair exception for one runtime phase by asking the current cockpit to show its
 * exception view, with this object as the requestor that supplies the record's details.
 * recordException stores the phase, text and callback in fields that the other methods read, so it
 * must run first; before that, getSignatureName and getOrderStep would dereference a null phase.
 * The risk class and cause are always the phase-repair values. The creation handler built here
 * gets this object as its callback consumer, and the save-transaction callback is passed on to the
 * callback handed to recordException.
 */
package com.talvaria.mes.apps.ebr.impl.phase;

import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.apps.ebr.ifc.cockpit.ICockpitController;
import com.talvaria.mes.apps.ebr.ifc.cockpit.IExceptionRecordRequestor;
import com.talvaria.mes.apps.ebr.ifc.exception.IExceptionRecordCreationHandler;
import com.talvaria.mes.apps.ebr.ifc.phase.IExceptionRecorderForRepairedPhase;
import com.talvaria.mes.apps.ebr.ifc.phase.PhaseExecutorHelper;
import com.talvaria.mes.apps.ebr.impl.exception.ExceptionRecordCreationHandlerForRtPhaseWithExternalCallbackConsumer;
import com.talvaria.mes.clientfw.pec.ifc.controller.IProductionExecutionClient;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.s88.ifc.ExceptionRecordingCallBackConsumerAdapter;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;
import com.talvaria.mes.services.s88.ifc.execution.IS88ExceptionRecordContext;

import java.util.Objects;

/**
 * Helper class to get information for the Exception Record 
 */
public class ExceptionRecorderForRepairedPhase extends ExceptionRecordingCallBackConsumerAdapter 
                                               implements IExceptionRecorderForRepairedPhase, IExceptionRecordRequestor
{
   /**
    * Phase the exception is about; it is also returned as the record context and used for the
    * order step and signature lookup.
    */
   private IMESRtPhase                                          rtPhase;
   private String                                               exceptionText; 
   /**
    * Supplied by the caller of recordException and run from exceptionCallbackInSaveTransaction.
    */
   private ICallbackFunctionForRepairException  callbackInSaveTransaction;

  
   
   @Override
   public void recordException(IMESRtPhase theRtPhase, 
                                 String theExceptionText,
                                 ICallbackFunctionForRepairException onExceptionCB)
   {
      rtPhase = theRtPhase;
      callbackInSaveTransaction = onExceptionCB;
      exceptionText = theExceptionText;
      
      // The fields are set before this call because this object is handed to the view as
      // requestor, and its getters answer from those fields.
      getCockpitController().displayExceptionView(rtPhase, this);
   }

   
   /**
    * {@inheritDoc}
    */
   @Override
   public void exceptionCallbackInSaveTransaction(final String checkKey,
                                                  final IMESExceptionRecord exceptionRecord,
                                                  final IESignatureExecutor sigExecutor)
   {
      // The check key, record and signature executor are ignored; only the stored callback runs,
      // so a null callback given to recordException makes this throw NullPointerException.
      callbackInSaveTransaction.onExceptionCallbackInSaveTransaction();
   }
   
   
   /**
    * {@inheritDoc}
    */
   @Override
   public boolean isDependentOn(IRuntimeEntity runtimeEntity) {
      // True only for a phase equal to the stored one; null, other entity types, or any entity
      // before recordException has stored a phase give false.
      return runtimeEntity instanceof IMESRtPhase &&
            Objects.equals(rtPhase, runtimeEntity);
   }   
   
   
   /**
    * {@inheritDoc}
    */
   @Override
   public String getExceptionText() {
      return exceptionText; // has been set in method recordException() above
   }

   
   /**
    * {@inheritDoc}
    */
   @Override
   public IMESExceptionRecord.RiskClass getRiskClass() {
      return PhaseExecutorHelper.getRiskClassForPhaseRepair();
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public IMESExceptionRecord.ExceptionCause getExceptionCause() {
      return IMESExceptionRecord.ExceptionCause.repairPhase;
   }

   
   /**
    * {@inheritDoc}
    */
   @Override
   public void exceptionSigned() {
      // Nothing to do
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public void exceptionCanceled() {
      // Nothing to do
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public String getSignatureName() {
      // The privilege is derived from the phase's definition and the phase-repair risk class, and
      // only its name is returned.
      return PhaseExecutorHelper.determineAccessPrivilegeForExceptionSignature(rtPhase.getPhase(), 
                                                                               getRiskClass()).getName();
   }
   
   
   /**
    * {@inheritDoc}
    */
   @Override
   public IS88ExceptionRecordContext getExceptionRecordContext() {
      return rtPhase;
   }


   /**
    * {@inheritDoc}
    */
   @Override
   public IExceptionRecordCreationHandler getExceptionRecordCreationHandler() {
      // A new handler on each call, bound to the stored phase and given this object as its
      // callback consumer.
      return new ExceptionRecordCreationHandlerForRtPhaseWithExternalCallbackConsumer(rtPhase, this);
   }

   
   /**
    * {@inheritDoc}
    */
   @Override
   public OrderStep getOrderStep() {
      
      // Takes the order step of the phase's parent entity; a null parent would throw
      // NullPointerException.
      return rtPhase
                .getParent()
                .getOrderStep();
   }
   
   
   /**
    * Return the current cockpit controller
    */
   private ICockpitController getCockpitController()
   {
      // The cast throws ClassCastException if the current cockpit is not an ICockpitController.
      return (ICockpitController) ServiceFactory.getService(IProductionExecutionClient.class)
            .getCurrentCockpit();
   }

}
