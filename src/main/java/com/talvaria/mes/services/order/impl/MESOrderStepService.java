/*
 * Drives order step status changes through the FSM broker and reports whether a step may be
 * started, completed, reactivated, aborted or final-aborted by running the same transition in test
 * mode. Supervisor variants can first run an e-signature for the named attendant, then apply the
 * transition. On success they record a user-triggered exception on the youngest runtime unit
 * procedure, with a risk class read from configuration. Order steps are also saved after their
 * unit procedures are redispatched, their comment is read straight from the database, and runtime
 * unit procedures get an extended title.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.ObjectState;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.TransitionReturnData;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.FastBeanReaderSingletonProvider;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReader;
import com.talvaria.mes.commons.base.ifc.fastbeanreader.IFastBeanReaderFilter;
import com.talvaria.mes.commons.base.ifc.fsm.FSMBroker;
import com.talvaria.mes.commons.base.ifc.fsm.FSMSemanticPropertyHelper;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.IESignatureService;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.services.order.ifc.IMESOrderStepService;
import com.talvaria.mes.services.s88.ifc.IS88ExceptionRecordingService;
import com.talvaria.mes.services.s88.ifc.IS88ExecutionService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the implementation of {@link IMESOrderStepService}.
 * 
 * @see IMESOrderStepService
 */
public class MESOrderStepService implements IMESOrderStepService {
   
   private static final Log LOGGER = LogFactory.getLog(MESOrderStepService.class);
   /**
    * Message pack used to localize the exception texts recorded by the supervisor actions.
    */
   private static final String EXC_MSGPCK_NAME = "ui_Order";
   
   /**
    * The path for order matching specific properties
    */
   public static final String ORDER_CONFIG_PATH = "LibraryHolder/services-order-ifc.jar/";
   
   /**
    * Applies the named transition for real by delegating with test set to false.
    */
   @Override
   @Transactional
   public TransitionReturnData applyOrderStepStatusTransitionExc(final String pTransitionName, final OrderStep pOrderStep)
         throws MESTransitionFailedException {
      return applyOrderStepStatusTransitionExc(pTransitionName, pOrderStep, false);
   }
   
   /**
    * Response-based route used by every start, complete, reactivate, abort and final-abort helper
    * below: the broker receives an FSM context holding the transition name, step and test flag,
    * and either applies or only checks the transition.
    */
   @Deprecated
   private Response applyOrderStepStatusTransition(final String pTransitionName, final OrderStep pOrderStep, final boolean test) {
      return FSMBroker.applyTransition(new OrderStepStatusTransitionFSMContext(pTransitionName, pOrderStep, test));
   }
   
   @Transactional
   public TransitionReturnData applyOrderStepStatusTransitionExc(final String pTransitionName, final OrderStep pOrderStep, final boolean test)
         throws MESTransitionFailedException {
      // The status request carries only the transition name and step; the test flag decides which
      // broker call receives it.
      OrderStepStatusFSMTransitionRequest request = new OrderStepStatusFSMTransitionRequest(pTransitionName, pOrderStep);
      
      if (!test) {
         return FSMBroker.applyStatusTransition(request);
      }
      
      // In test mode the broker returns a list of problems; an empty list means the transition
      // could run, and null is returned instead of transition data.
      List result = FSMBroker.testStatusTransition(request);
      
      if (result.isEmpty()) {
         return null;
      } else {
         // A non-empty list is passed into the exception so callers receive the reasons the
         // transition was refused.
         throw new MESTransitionFailedException(result);
      }
   }
   
   /**
    * get the current state name
    * 
    * @param pOrderStep The order step
    * @return the Name of the current state
    */
   public String getCurrentState(final OrderStep pOrderStep) {
      return getCurrentObjectState(pOrderStep).getState().getName();
   }
   
   /**
    * get the ObjectState for the "orderStepStatus"
    * 
    * @param pOrderStep The order step
    * @return the ObjectState for the "orderStepStatus"
    */
   public ObjectState getCurrentObjectState(final OrderStep pOrderStep) {
      // orderStepStatus names the state model; hasCurrentStateSemanticPropertyAssigned checks the
      // same one.
      return pOrderStep.getCurrentState("orderStepStatus");
   }
   
   @Deprecated
   private Response startOrderStep(final OrderStep pOrderStep, final boolean test) {
      
      // A step in state Reactivated is started with the separate 'start OS' transition; every
      // other state uses 'start'. Example: a reactivated step sends 'start OS' to the FSM, a step
      // in any other state sends 'start'.
      if (getCurrentState(pOrderStep).equals("Reactivated")) {
         return applyOrderStepStatusTransition("start OS", pOrderStep, test);
      } 
         return applyOrderStepStatusTransition("start", pOrderStep, test);
      
   }
   
   public Response startOrderStep(final OrderStep pOrderStep) {
      return startOrderStep(pOrderStep, false);
   }
   
   public boolean isStartable(final OrderStep pOrderStep) {
      // Runs the start transition in test mode, so the FSM only checks it and the step keeps its
      // state.
      return startOrderStep(pOrderStep, true).isOk();
   }
   
   @Deprecated
   private Response completeOrderStep(final OrderStep pOrderStep, final boolean test) {
      return applyOrderStepStatusTransition("complete", pOrderStep, test);
   }
   
   public Response completeOrderStep(final OrderStep pOrderStep) {
      return completeOrderStep(pOrderStep, false);
   }
   
   public boolean isCompletable(final OrderStep pOrderStep) {
      // Same dry run as isStartable, using the complete transition.
      return completeOrderStep(pOrderStep, true).isOk();
   }
   
   public Response reactivateOrderStep(final OrderStep pOrderStep) {
      return reactivateOrderStep(pOrderStep, false);
   }
   
   public boolean isReactivateable(final OrderStep pOrderStep) {
      ControlRecipe cr = pOrderStep.getControlRecipe();
      IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);
      // Without a control recipe, or with one the S88 recipe service does not accept, the answer
      // is false and the FSM is never asked.
      if ((cr != null) && (service.isS88Recipe(cr))) {
         return reactivateOrderStep(pOrderStep, true).isOk();
      }
      return false;
   }
   
   @Deprecated
   private Response reactivateOrderStep(final OrderStep pOrderStep, final boolean test) {
      // Reactivation is the 'update' transition of the order step status.
      return applyOrderStepStatusTransition("update", pOrderStep, test);
   }
   
   @Transactional
   @Override
   public Response reactivateOrderStepBySuperVisor(final OrderStep pOrderStep, final String pAttendantName) {
      Response result = null;
      // With no attendant name the action runs unsigned and the executor stays null; with a name,
      // a signature whose execute returns false makes the method return null before any
      // transition.
      IESignatureExecutor eSignatureExecutor = (pAttendantName == null) ? null : createSignatureExecutor(pAttendantName);
      if ((pAttendantName != null) && (eSignatureExecutor == null)) {
         return result;
      }
      // Public overload, so the transition is applied rather than tested.
      result = reactivateOrderStep(pOrderStep);
      // The exception record is written only after a successful transition, with the localized
      // ExceptionTextUPReactivated text and the configured reactivate risk class.
      if (result.isOk()) {
         addExceptionRecord(pOrderStep, eSignatureExecutor, I18nMessageUtility.getLocalizedMessage(EXC_MSGPCK_NAME, "ExceptionTextUPReactivated"),
               getRiskClassForReactivate());
      }
      return result;
   }
   
   private IESignatureExecutor createSignatureExecutor(final String pAttendantName) {
      IESignatureService eSignatureService = ServiceFactory.getService(IESignatureService.class);
      IESignatureExecutor eSignatureExecutor = eSignatureService.getESignatureExecutor(pAttendantName);
      // A false result from execute becomes null, which each supervisor method reads as a signal
      // to stop.
      if (!eSignatureExecutor.execute()) {
         return null;
      }
      return eSignatureExecutor;
   }
   
   private void addExceptionRecord(final OrderStep pOrderStep, final IESignatureExecutor pESignatureExecutor, final String pExceptionDescription,
         final long riskClass) {
      IS88ExecutionService s88ExecutionService = ServiceFactory.getService(IS88ExecutionService.class);
      IMESRtUnitProcedure youngestRtUnitProcedure = s88ExecutionService.getYoungestRtUnitProcedure(pOrderStep);
      // With no runtime unit procedure the record has no target and is skipped, even though the
      // transition has already been applied.
      if (youngestRtUnitProcedure == null) {
         return;
      }
      // When signed, the history of the step's orderStepStatus state is added as context to the
      // signature before the record is broadcast.
      if (pESignatureExecutor != null) {
         ObjectState objectState = getCurrentObjectState(pOrderStep);
         pESignatureExecutor.addContext(objectState.getObjectStateHistory());
      }
      IS88ExceptionRecordingService s88ExceptionService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
      s88ExceptionService.addExceptionRecordAndBroadcast(createRtUnitProcedureExceptionRecord(pExceptionDescription, riskClass), youngestRtUnitProcedure,
            null, null, pESignatureExecutor);
   }
   
   /**
    * Only description and risk class vary per call; category userTriggered and cause
    * reactivateUnitProcedure are set on every record built here.
    */
   private IMESExceptionRecord createRtUnitProcedureExceptionRecord(final String pExceptionText, final long riskClass) {
      IS88ExceptionRecordingService s88ExceptionService = ServiceFactory.getService(IS88ExceptionRecordingService.class);
      IMESExceptionRecord exceptionRecord = s88ExceptionService.createExceptionRecord();
      exceptionRecord.setDescription(pExceptionText);
      exceptionRecord.setExceptionCategory(IMESExceptionRecord.ExceptionCategory.userTriggered);
      exceptionRecord.setRiskClassAsValue(riskClass);
      exceptionRecord.setExceptionCause(IMESExceptionRecord.ExceptionCause.reactivateUnitProcedure);
      return exceptionRecord;
   }
   
   /**
    * Provides the risk class, which should be used for reactivate unit procedure E-Record. Default value is {@link IMESExceptionRecord.RiskClass#high}.
    * @return the risk class long value.
    */
   private long getRiskClassForReactivate() {
      // Example key: LibraryHolder/services-order-ifc.jar/UnitProcedureReactivatedByAdminExcRisk;
      // when no value is configured, the high risk class is used.
      return MESConfiguration.getMESConfiguration().getLong(ORDER_CONFIG_PATH + "UnitProcedureReactivatedByAdminExcRisk",
                                                            IMESExceptionRecord.RiskClass.high.longValue(),
                                                            "Risk class for an exception added to the active runtime unit procedure by reactivating"
                                                                  + " the unit procedure by administrator");
   }
   
   @Override
   public Response finalAbortOrderStep(final OrderStep pOrderStep) {
      // Applies 'final abort' for real, without a signature or exception record.
      return finalAbortOrderStep(pOrderStep, false);
   }
   
   public Response abortOrderStep(final OrderStep pOrderStep) {
      // Applies 'abort' for real; unlike the supervisor variant, no exception record is written.
      return abortOrderStep(pOrderStep, false);
   }
   
   @Override
   public boolean isFinalAbortable(final OrderStep pOrderStep) {
      ControlRecipe cr = pOrderStep.getControlRecipe();
      IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);
      // Same S88 guard as isReactivateable, then a dry run of 'final abort'.
      if ((cr != null) && (service.isS88Recipe(cr))) {
         return finalAbortOrderStep(pOrderStep, true).isOk();
      }
      return false;
   }
   
   @Override
   public boolean isAbortable(final OrderStep pOrderStep) {
      ControlRecipe cr = pOrderStep.getControlRecipe();
      IS88RecipeService service = ServiceFactory.getService(IS88RecipeService.class);
      if ((cr != null) && (service.isS88Recipe(cr))) {
         try {
            // Weigh-and-dispense unit procedures can never be aborted through this check, whatever
            // the FSM would allow.
            if (service.getUnitProcedureForOs(pOrderStep).getIsWeighAndDispense()) {
               return false;
            }
         } catch (DatasweepException ex) {
            // The lookup failure is rethrown unchecked, since this boolean query declares no
            // checked exception.
            throw new MESRuntimeException("Could not find unit-procedure of order-step", ex);
         }
         // Only reached for S88 steps that are not weigh-and-dispense: dry run of 'abort'.
         return abortOrderStep(pOrderStep, true).isOk();
      }
      return false;
   }
   
   @Deprecated
   private Response finalAbortOrderStep(final OrderStep pOrderStep, final boolean test) {
      return applyOrderStepStatusTransition("final abort", pOrderStep, test);
   }
   
   @Deprecated
   private Response abortOrderStep(final OrderStep pOrderStep, final boolean test) {
      return applyOrderStepStatusTransition("abort", pOrderStep, test);
   }
   
   @Transactional
   @Override
   public Response finalAbortOrderStepBySuperVisor(final OrderStep pOrderStep, final String pAttendantName) {
      Response result = null;
      // Same signature gate as reactivateOrderStepBySuperVisor: a refused signature returns null
      // and the step is not touched.
      IESignatureExecutor eSignatureExecutor = (pAttendantName == null) ? null : createSignatureExecutor(pAttendantName);
      if ((pAttendantName != null) && (eSignatureExecutor == null)) {
         return result;
      }
      result = finalAbortOrderStep(pOrderStep);
      // On success the record uses ExceptionTextUPFinalAborted and the final-abort risk class.
      if (result.isOk()) {
         addExceptionRecord(pOrderStep, eSignatureExecutor, I18nMessageUtility.getLocalizedMessage(EXC_MSGPCK_NAME, "ExceptionTextUPFinalAborted"),
               getRiskClassForFinalAbort());
      }
      return result;
   }
   
   @Transactional
   @Override
   public Response abortOrderStepBySuperVisor(final OrderStep pOrderStep, final String pAttendantName) {
      Response result = null;
      // Same signature gate; a refused signature returns null before the abort.
      IESignatureExecutor eSignatureExecutor = (pAttendantName == null) ? null : createSignatureExecutor(pAttendantName);
      if ((pAttendantName != null) && (eSignatureExecutor == null)) {
         return result;
      }
      result = abortOrderStep(pOrderStep);
      // On success the record uses ExceptionTextUPAborted and the abort risk class.
      if (result.isOk()) {
         addExceptionRecord(pOrderStep, eSignatureExecutor, I18nMessageUtility.getLocalizedMessage(EXC_MSGPCK_NAME, "ExceptionTextUPAborted"),
               getRiskClassForAbort());
      }
      return result;
   }
   
   /**
    * Provides the risk class, which should be used for abort unit procedure E-Record By administrator. Default value is {@link IMESExceptionRecord.RiskClass#high}.
    * @return the risk class long value.
    */
   private long getRiskClassForAbort() {
      // Key resolves to LibraryHolder/services-order-ifc.jar/UnitProcedureAbortByAdminExcRisk,
      // defaulting to the high risk class.
      return MESConfiguration.getMESConfiguration().getLong(ORDER_CONFIG_PATH + "UnitProcedureAbortByAdminExcRisk",
                                                            IMESExceptionRecord.RiskClass.high.longValue(),
                                                            "Risk class for an exception added to the active runtime unit procedure by aborting the unit procedure by administrator");
   }
   
   /**
    * Provides the risk class, which should be used for finalabort unit procedure E-Record By administrator. Default value is {@link IMESExceptionRecord.RiskClass#high}.
    * @return the risk class long value.
    */
   private long getRiskClassForFinalAbort() {
      // Key resolves to
      // LibraryHolder/services-order-ifc.jar/UnitProcedureFinalAbortByAdminExcRisk, defaulting to
      // the high risk class.
      return MESConfiguration.getMESConfiguration().getLong(ORDER_CONFIG_PATH + "UnitProcedureFinalAbortByAdminExcRisk",
                                                            IMESExceptionRecord.RiskClass.high.longValue(),
                                                            "Risk class for an exception added to the active runtime unit procedure by final aborting the unit procedure by administrator");
   }
   
   @Override
   public boolean hasCurrentStateSemanticPropertyAssigned(final OrderStep pOrderStep, final String pSemanticPropertyName) {
      
      // A refresh failure is only logged; the check then runs on the in-memory step, which may
      // hold an older state.
      try {
         pOrderStep.refresh();
      } catch (DatasweepException e) {
         String msg = MESRuntimeException.buildMessage("Failed to refresh the order step.", e);
         LOGGER.error(msg, e);
      }
      // Looks up the semantic property on the current state of the orderStepStatus model.
      return FSMSemanticPropertyHelper.hasCurrentStateSemanticPropertyAssigned(pOrderStep, "orderStepStatus",
                                                                               pSemanticPropertyName);
   }
   
   @Override
   @Transactional
   public void saveOrderStep(final OrderStep pOrderStep) throws DatasweepException {
      
      // Unit procedures of the step are redispatched before the step itself is saved with the
      // default access privilege from PCContext.
      IS88RecipeService recipeService = ServiceFactory.getService(IS88RecipeService.class);
      recipeService.redispatchUnitProceduresOfOrderStep(pOrderStep);
      
      pOrderStep.Save(null, null, PCContext.getDefaultAccessPrivilege());
   }
   
   @Override
   public String getOrderStepCommentFromDB(OrderStep orderStep) {
      // Reads the comment from the database through a filter on the step key instead of from the
      // OrderStep object in memory.
      IFastBeanReader reader = FastBeanReaderSingletonProvider.getFastBeanReader();
      IFastBeanReaderFilter filter = reader.createFilter(OrderStepUDAModel.class);
      filter.forPropertyEqualTo("key", orderStep.getKey());
      
      List result = reader.fetchData(filter);
      
      // No row for the key is an error; the message names the control recipe and the step key.
      if (result.isEmpty()) {
         throw new MESRuntimeException("Problem fetching order " + orderStep.getControlRecipe().getName() + ", OS key=" + orderStep.getKey() + " data");
      }
      
      // Only the first row is read.
      OrderStepUDAModel orderStepModel = (OrderStepUDAModel) result.get(0);
      
      return orderStepModel.getComment();
   }
   
   /**
    * @see IMESOrderStepService#getRtUnitProcedureExtendedTitle(IMESRtUnitProcedure)
    */
   @Override
   public String getRtUnitProcedureExtendedTitle(final IMESRtUnitProcedure pRtUnitProcedure) {
      // Example: parent extended name P1 and unit procedure UP2 give 'P1-UP2'; with no parent the
      // title becomes 'No RtProcedure-UP2'.
      IMESRtProcedure parent = pRtUnitProcedure.getParent();
      StringBuilder extendedTitleBuilder = new StringBuilder();
      extendedTitleBuilder.append(parent != null ? parent.getExtendedName() : "No RtProcedure");
      extendedTitleBuilder.append("-");
      extendedTitleBuilder.append(pRtUnitProcedure.getExtendedName());
      return extendedTitleBuilder.toString();
   }
}
