package com.talvaria.mes.phase.product.wdweigh;

import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.services.eqm.ifc.FireStatusGraphTriggersFailureException;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.shared.product.wd.RoomTriggerHelper0610;
import com.talvaria.mes.shared.product.wd.StatusTransitionFailureHelper0610;
import com.talvaria.mes.shared.product.wd.WeighingOperationType0610;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Fires the container and room status triggers the phase is responsible for and collects the
 * failures. The matching exceptions are then requested one at a time until each is signed.
 */
public class SystemTriggeredStatusTransitionExceptions0610 {

   /**
    * Declaration order is the order in which transitions are checked and exceptions are requested.
    * values() and the LinkedHashMap both keep it.
    */
   enum SystemtriggeredStatusTransitionsExceptionEnum {

      TargetContainerTransitionFailed("TargetContainerTransitionFailed") {

         @Override
         public StatusTransitionFailureHelper0610.RecordStatusTransitionFailed checkTransition(
               final RtPhaseExecutorWDWeigh0610 executor) {

            IMESContainerEquipmentService equipmentService = ServiceFactory
                  .getService(IMESContainerEquipmentService.class);
            // Nothing is loaded when there is no target container or the target is kept open.
            if ((executor.getModel().hasTargetContainer()) && (shallTargetContainerGetLoaded(executor))) {
               try {
                  equipmentService.
                  simulateContainerLoadedTriggerOnGroup(executor.getModel().getCurrentTargetContainer());
               } catch (FireStatusGraphTriggersFailureException e) {
                  // Only attempts whose transition was not executed are recorded. Successful ones
                  // in the same group are dropped.
                  List<IS88StatusGraphFireTriggerResult> failedAttempts = e.getAllResults().stream()
                        .map(Pair::getSecond).filter(res -> !res.wasTransitionExecuted()).collect(Collectors.toList());
                  return new StatusTransitionFailureHelper0610.RecordStatusTransitionFailed(executor,
                        getCheckKey(), failedAttempts);
               }
            }
            // Null means no failure, including when no trigger was due.
            return null;
         }

         private boolean shallTargetContainerGetLoaded(final RtPhaseExecutorWDWeigh0610 executor) {
            return !executor.getModel().getKeepTarget();
         }
      },
      SourceContainerTransitionFailed("SourceContainerTransitionFailed") {

         @Override
         public StatusTransitionFailureHelper0610.RecordStatusTransitionFailed checkTransition(
               final RtPhaseExecutorWDWeigh0610 executor) {
            IMESContainerEquipmentService equipmentService = ServiceFactory
                  .getService(IMESContainerEquipmentService.class);

            if ((executor.getModel().hasSourceContainer()) && (shallSourceContainerGetUnLoaded(executor))) {
               try {
                  equipmentService.
                  simulateContainerEmptyTriggerOnGroup(executor.getModel().getCurrentSourceContainer());
               } catch (FireStatusGraphTriggersFailureException e) {
                  List<IS88StatusGraphFireTriggerResult> failedAttempts = e.getAllResults().stream()
                        .map(Pair::getSecond).filter(res -> !res.wasTransitionExecuted()).collect(Collectors.toList());
                  return new StatusTransitionFailureHelper0610.RecordStatusTransitionFailed(executor,
                        getCheckKey(), failedAttempts);
               }
            }
            return null;
         }

         private boolean shallSourceContainerGetUnLoaded(final RtPhaseExecutorWDWeigh0610 executor) {
            // A gross-weighing dispense keeps the source loaded for disposal, so no empty trigger
            // is fired.
            boolean mustLoadForDisposal = (executor.getModel().isGrossWeighing()
                  && WeighingOperationType0610.isDispense(executor));

            // Don't trigger the unloading of the container if the source is to remain open
            boolean sourceSublotToBeDeletedUponFinish = executor.getModel().getSourceSublotToBeDeletedUponFinish();
            // The container is emptied only when the source sublot is deleted on finish.
            return !mustLoadForDisposal && sourceSublotToBeDeletedUponFinish;
         }
      },
      RoomTransitionFailed("RoomTransitionFailed") {

         @Override
         public StatusTransitionFailureHelper0610.RecordStatusTransitionFailed checkTransition(final RtPhaseExecutorWDWeigh0610 executor) {

            if (shallStopUsingRoom(executor)) {
               IS88StatusGraphFireTriggerResult simulateRoomEndUseTrigger = RoomTriggerHelper0610.simulateRoomEndUseTrigger();
               // The helper returns null when the end-use trigger succeeded.
               if (simulateRoomEndUseTrigger != null) {
                  return new StatusTransitionFailureHelper0610.RecordStatusTransitionFailed(executor,
                        getCheckKey(), simulateRoomEndUseTrigger);
               }
            }
            return null;
         }

         private boolean shallStopUsingRoom(final RtPhaseExecutorWDWeigh0610 executor) {

            boolean underweigh = executor.getModel().getWeighingCondition() == IWDScaleService.WEIGHING_CONDITION_UNDERWEIGH;
            boolean keepTarget = executor.isKeepTarget();

            // Keep the room for an underweight or a keep target.
            return !((!executor.getModel().isRemovalWeighing() && keepTarget)
                  || (executor.getModel().isRemovalWeighing() && underweigh));
         }
      };

      /**
       * Key used to identify the exception.
       */
      private final String checkKey;

      /**
       * Constructor for the checks.
       * 
       * @param exceptionCheckKey
       *           the checkKey
       * 
       */
      private SystemtriggeredStatusTransitionsExceptionEnum(final String exceptionCheckKey) {
         this.checkKey = exceptionCheckKey;
      }

      /**
       * @return key used for the checks
       */
      public String getCheckKey() {
         return checkKey;
      }

      /**
       * Check the checkKey.
       * 
       * 
       * @param executor
       *           the executor
       * @return failure description if error occurred
       */
      abstract public StatusTransitionFailureHelper0610.RecordStatusTransitionFailed checkTransition(RtPhaseExecutorWDWeigh0610 executor);

      /**
       * Checks if this exception is requested and not signed.
       * 
       * @param executor
       *           the executor
       * 
       * @return true if we HAVE TO give exception.
       */
      public boolean exceptionToBeSigned(final RtPhaseExecutorWDWeigh0610 executor) {
         return executor.isExceptionRequested(getCheckKey()) && !executor.isExceptionSigned(getCheckKey());
      }

   }

   /** The executor of the weighing phase. */
   private final RtPhaseExecutorWDWeigh0610 executor;

   /**
    * Check results (map: check --> failure description) for the targets of status transitions triggered by the phase.
    * Like container loaded or the room end use.
    */
   private final Map<SystemtriggeredStatusTransitionsExceptionEnum, StatusTransitionFailureHelper0610.RecordStatusTransitionFailed> statusTransitionFailures = new LinkedHashMap<>();

   /**
    * Constructor for the collection of exceptions for triggered status transitions that couldn't be executed.
    * 
    * @param executor
    *           the executor
    */
   SystemTriggeredStatusTransitionExceptions0610(final RtPhaseExecutorWDWeigh0610 executor) {
      this.executor = executor;
   }

   /**
    * Reset exception requests for system triggered status transitions that are requested but not signed.
    * 
    * @param executor
    *           the phase executor
    */
   static void clearExceptionsRequested(final RtPhaseExecutorWDWeigh0610 executor) {
      // Signed exceptions keep their request. Only pending, unsigned ones are removed.
      Arrays.stream(SystemtriggeredStatusTransitionsExceptionEnum.values())
            .filter(filter -> filter.exceptionToBeSigned(executor)).forEach(sstee -> executor.removeIsExceptionRequested(sstee.getCheckKey()));
   }

   /**
    * Check for failed system triggered transitions.
    * 
    * @return true when no failed triggered transitions were encountered.
    */
   boolean checkStatusTransitions() {
      // Every check fires its trigger, so calling this again repeats the triggers. put replaces an
      // earlier failure for the same check.
      for (SystemtriggeredStatusTransitionsExceptionEnum sstee : SystemtriggeredStatusTransitionsExceptionEnum.values()) {
         StatusTransitionFailureHelper0610.RecordStatusTransitionFailed failed = sstee.checkTransition(executor);
         if (failed != null) {
            statusTransitionFailures.put(sstee, failed);
         }
      }

      // Reflects all recorded failures, not only those from this call.
      return this.statusTransitionFailures.isEmpty();
   }

   /**
    * @return true when exceptions were detected
    */
   boolean hasFailures() {
      return !statusTransitionFailures.isEmpty();
   }

   /**
    * Check this exception is already signed. If not request it.
    * 
    * @return true if there is NO need for exception
    */
   boolean checkAndRecordStatusTransitionFailedExceptions() {
      // Stops at the first unsigned failure, so at most one exception is requested per call.
      // Returns true once every recorded failure is signed.
      for (Map.Entry<SystemtriggeredStatusTransitionsExceptionEnum, StatusTransitionFailureHelper0610.RecordStatusTransitionFailed> entry : statusTransitionFailures.entrySet()) {
         if (entry.getKey().exceptionToBeSigned(executor)) {
            entry.getValue().recordException();
            return false;
         }
      }
      return true;
   }

   /**
    * Check the exceptions for container transition and room transition failures.
    * 
    * @param overweightExceptionToGive
    *           true if an overweight exception is still to be given
    * 
    * @return true if no more exceptions exist. False if an exception is still to be given.
    */
   boolean checkTriggerTransitionExceptions(final boolean overweightExceptionToGive) {

      // Don't give the missing triggers exception while an overweight exception is to be given.
      if (overweightExceptionToGive) {
         // Leave FALSE but do not check for sublot trigger transition failures.
         return false;
      }

      // Request the first recorded failure exception that is not signed yet.
      if (!checkAndRecordStatusTransitionFailedExceptions()) {
         // We gave an exception!
         return false;
      }

      // Triggers fire only while no failure is recorded. After that, calls only work through the
      // recorded exceptions.
      if (statusTransitionFailures.isEmpty()) {
         boolean transitionsOk = checkStatusTransitions();
         if (!transitionsOk) {
            // Requests the first new failure right away, in enum order.
            checkAndRecordStatusTransitionFailedExceptions();
         }
         return transitionsOk;
      }
      // Every recorded failure has been signed.
      return true;
   }
}
