/*
 * Lists the three kinds of identification the phase handles. At construction each constant is
 * bound to an exception key, the name of an exception-definition process parameter and an ordered
 * list of identification check names. Each constant supplies performAction, which identifies,
 * annuls or replaces the identified items. It also supplies checkContainerTrigger, which returns a
 * RecordStatusTransitionFailed to be recorded, or null when nothing failed. The shared methods
 * read the exception definition through the executor to build the exception text and the risk
 * class, and they add the status transition failure the executor holds.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.TransactionInterceptor;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.services.eqm.ifc.FireStatusGraphTriggersFailureException;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.wd.ifc.IOutputWeighingService;
import com.talvaria.mes.shared.phase.matident.check.AbstractPhaseIdentificationCheckSuite0610;
import com.talvaria.mes.shared.product.wd.AbstractWeighView0610;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.IdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.StatusTransitionFailureHelper0610.RecordStatusTransitionFailed;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/** Determines the kind of context for which an identification is to be performed. */
public enum OWManProdMatIdentificationContext0610
  {
    /**
     * Identifies one prepared item manually; its checks expect the sublot to be prepared and the
     * container to be prepared for the order step output.
     */
    IdentifyPreparedSublot("MANUAL_IDENTIFICATION", "Identify manually", "CheckSublotStatusPrepared","CheckContainerIsPreparedForOSO")
    {
      @Override
      public void performAction(final List<IIdentifiedItem0610> items, final IOWManProdMatModel0610 model,
                                final RtPhaseExecutorOWManProdMat0610 executor)
      {
        // only the first item is identified
        if (!items.isEmpty())
        {
          // Items after the first are ignored, and an empty list does nothing.
          final IIdentifiedItem0610 item = items.get(0);

          final OWManProdMatPerformIdentification0610 operation = new OWManProdMatPerformIdentification0610(item, model);
          try
          {
            // The operation runs inside a transaction. On any exception, undo is called on the
            // same operation instance before the error is rethrown wrapped in MESRuntimeException.
            TransactionInterceptor.callInTransactionImpl(operation);
          }
          catch (final Exception e)
          {
            operation.undo();
            throw new MESRuntimeException(e);
          }
        }
      }

      // Returning null means no status transition failure is reported for this context.
      @Override
      public RecordStatusTransitionFailed checkContainerTrigger(final List<IIdentifiedItem0610> items, final RtPhaseExecutorOWManProdMat0610 executor)
      {
        // nothing to do here, as nothing has to be annulled
        return null;
      }
    },
    /**
     * Annuls prepared sublots together with their containers, and also any containers that were
     * scanned directly as items.
     */
    AnnulPreparedSublotAndContainer("ANNUL_PREPARED_SUBLOT", "Annul prepared sublot", "CheckSublotStatusPrepared","CheckContainerIsPreparedForOSO")
    {
      // The steps run in this order. First every sublot is reloaded and must still be prepared.
      // Then the possibly refreshed order step output is fetched. Next the containers of the
      // sublots are annulled, then the service annuls the sublots, and last the containers scanned
      // directly as items are annulled. A failed status check throws before any of the later steps
      // runs.
      @Override
      public void performAction(final List<IIdentifiedItem0610> items, final IOWManProdMatModel0610 model,
                                final RtPhaseExecutorOWManProdMat0610 executor)
      {
        final List<Sublot> sublots = IdentifiedItem0610.getSublots(items);

        // we have to verify that the sublots are still prepared
        assertSublotsAreStillPrepared(sublots);

        // if the OSO has been refreshed we have to use the new instance
        final OrderStepOutput oso = model.getRefreshedOrderStepOutput();

        // fire the annul trigger for the sublots container
        handleContainersOfAnnulledSublots(oso, sublots, model.getRtPhase(), executor);

        // The sublots reach the service only after their containers were processed in the step
        // above.
        final IOutputWeighingService outputWeighingService = ServiceFactory.getService(IOutputWeighingService.class);
        outputWeighingService.annulPreparedSublots(oso, sublots);

        // replaced or manual scanned containers have to be annuled too
        annulContainers(IdentifiedItem0610.getContainers(items).stream(), oso, executor);
      }

      // Looks up the container of each sublot and drops sublots that have none before annulling.
      private void handleContainersOfAnnulledSublots(final OrderStepOutput oso, final List<Sublot> sublots,
                                                    final IMESRtPhase rtPhase, final RtPhaseExecutorOWManProdMat0610 executor)
      {
        final IMESContainerEquipmentService containerEquipmentService =
              ServiceFactory.getService(IMESContainerEquipmentService.class);
        // fire for all containers assigned to the given sublots annulled trigger
        annulContainers(
                        sublots.stream()
                               .map(containerEquipmentService::findContainerForSublot)
                               .filter(Objects::nonNull),
                        oso, executor);
      }

      // Handles only containers that are still in the container list of the order step output.
      // Each handled container bound to the phase is released from its group and saved; before
      // that its loaded trigger is fired, unless that failure was signed. Every handled container,
      // bound or not, is removed from the list, and the reduced list is then written back to the
      // order step output.
      private void annulContainers(final Stream<IMESContainerEquipment> containerStream, final OrderStepOutput oso,
                                   final RtPhaseExecutorOWManProdMat0610 executor)
      {
        final IMESContainerEquipmentService containerEquipmentService =
              ServiceFactory.getService(IMESContainerEquipmentService.class);

        // Uses the same exception key that checkContainerTrigger puts into its failure record.
        // Once the user signs that failure, the trigger is skipped but the group is still
        // released.
        final boolean ignoreStatusGraphFireTriggerFailures =
              executor.isExceptionSigned("AnnulContainerStatusTransitionFailed");
        final IMESRtPhase rtPhase = executor.getRtPhase();

        // The list is both the filter and the target of remove, and the stream handles one element
        // at a time. So a container that appears twice is handled only once: stream [C1, C1] with
        // list [C1, C2] processes C1 once and writes back [C2].
        final List<IMESContainerEquipment> processedContainers = containerEquipmentService.getContainersFromOSO(oso);
        containerStream
                .filter(processedContainers::contains)
                .forEach(container ->
                {
                  // Containers not bound to this phase are only removed from the list, with no
                  // trigger, no release and no save.
                  if (containerEquipmentService.isBound(container, rtPhase))
                  {
                    if (!ignoreStatusGraphFireTriggerFailures)
                    {
                      containerEquipmentService.fireContainerLoadedTriggerOnGroup(container, rtPhase);
                    }
                    containerEquipmentService.releaseGroup(container, rtPhase);

                    try
                    {
                      // If saving fails, the exception leaves the lambda and setContainersToOSO
                      // below is not reached.
                      container.save();
                    }
                    catch (final DatasweepException e)
                    {
                      final String containerIdentifier = container.getS88Equipment().getIdentifier();
                      throw new MESRuntimeException("Saving of container " + containerIdentifier + " failed.", e);
                    }
                  }

                  processedContainers.remove(container);
                });
        containerEquipmentService.setContainersToOSO(oso, processedContainers);
      }

      // Reloads each sublot and stops at the first one whose output status is set but is not
      // PREPARED, throwing a localized error. Sublots without an output status pass the check.
      private void assertSublotsAreStillPrepared(final List<Sublot> sublots)
      {
        for (final Sublot sublot : sublots)
        {
          // reload the sublot to get its current status
          try
          {
            sublot.refresh();
          }
          catch (final DatasweepException e)
          {
            throw new MESRuntimeException(e);
          }
          final Long status = MESNamedUDASublot.getOutputStatus(sublot);
          // A missing status maps to null, which the condition below lets through.
          final SublotOutputStatus sublotOutputStatus = status != null ? SublotOutputStatus.get(status.intValue()) : null;

          if (sublotOutputStatus != null && !sublotOutputStatus.equals(SublotOutputStatus.PREPARED))
          {
            final String msg = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                                      "annulPreparedItems_ErrorMsg");
            throw new MESRuntimeException(msg);
          }
        }
      }

      // Only simulates the loaded trigger, and only for containers given directly as items; the
      // containers of the sublots are not checked here. Results whose transition was not executed
      // are collected across all containers. If there are any, they are returned under the key
      // AnnulContainerStatusTransitionFailed; otherwise the method returns null.
      @Override
      public RecordStatusTransitionFailed checkContainerTrigger(final List<IIdentifiedItem0610> items, final RtPhaseExecutorOWManProdMat0610 executor)
      {
        final List<IMESContainerEquipment> containers = IdentifiedItem0610.getContainers(items);

        final IMESContainerEquipmentService containerEquipmentService =
              ServiceFactory.getService(IMESContainerEquipmentService.class);

        final List<IS88StatusGraphFireTriggerResult> statusTransitionExceptions = new ArrayList<>();
        for (final IMESContainerEquipment container : containers)
        {
          try
          {
            containerEquipmentService.simulateContainerLoadedTriggerOnGroup(container);
          }
          catch (final FireStatusGraphTriggersFailureException e)
          {
            // The second element of each pair is the trigger result; successful transitions are
            // discarded.
            final List<IS88StatusGraphFireTriggerResult> failedStatusGraphFireTriggerResults =
                  e.getAllResults().stream()
                        .map(Pair::getSecond)
                        .filter(r -> !r.wasTransitionExecuted())
                        .collect(Collectors.toList());
            statusTransitionExceptions.addAll(failedStatusGraphFireTriggerResults);
          }
        }

        if (!statusTransitionExceptions.isEmpty())
        {
          return new RecordStatusTransitionFailed(
                                                  executor,
                                                  "AnnulContainerStatusTransitionFailed",
                                                  statusTransitionExceptions);
        }

        return null;
      }
    },
    /**
     * Replaces sublots that were already weighed and recorded; its checks expect the recorded
     * status.
     */
    ReplaceWeighedSublot("REPLACE_WEIGHED_SUBLOT", "Replace weighed sublot", "CheckSublotStatusRecorded","CheckContainerIsRecordedForOSO")
    {
      @Override
      public void performAction(final List<IIdentifiedItem0610> items, final IOWManProdMatModel0610 model,
                                final RtPhaseExecutorOWManProdMat0610 executor)
      {
        // The addAll below relies on this list accepting additions.
        final List<Sublot> sublots = IdentifiedItem0610.getSublots(items);

        // if the container has been assigned to a sublot the sublot has to be replaced
        sublots.addAll(IdentifiedItem0610.getContainers(items).stream()
                                         .map(IMESContainerEquipment::getAssignedSublot)
                                         .filter(Objects::nonNull)
                                         .collect(Collectors.toList()));

        // we have to verify that the sublots are still recorded
        assertSublotsAreStillRecorded(sublots);

        // The replacement runs only after every sublot has passed the status check.
        final IOutputWeighingService outputWeighingService = ServiceFactory.getService(IOutputWeighingService.class);
        outputWeighingService.replaceWeighedSublots(sublots);
      }

      // Works like the check for prepared sublots but requires RECORDED; sublots without an output
      // status pass.
      private void assertSublotsAreStillRecorded(final List<Sublot> sublots)
      {
        for (final Sublot sublot : sublots)
        {
          // reload the sublot to get its current status
          try
          {
            sublot.refresh();
          }
          catch (final DatasweepException e)
          {
            throw new MESRuntimeException(e);
          }
          final Long status = MESNamedUDASublot.getOutputStatus(sublot);
          final SublotOutputStatus sublotOutputStatus = status != null ? SublotOutputStatus.get(status.intValue()) : null;

          if (sublotOutputStatus != null && !sublotOutputStatus.equals(SublotOutputStatus.RECORDED))
          {
            final String msg = I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610",
                                                                      "replaceRecordedSublot_ErrorMsg");
            throw new MESRuntimeException(msg);
          }
        }
      }

      // Returning null means no container trigger failure is reported when replacing.
      @Override
      public RecordStatusTransitionFailed checkContainerTrigger(final List<IIdentifiedItem0610> items, final RtPhaseExecutorOWManProdMat0610 executor)
      {
        // Nothing to do here
        return null;
      }
    };



    /**
     * Holds the check names in declared order, for example CheckSublotStatusPrepared and then
     * CheckContainerIsPreparedForOSO for the two prepared-sublot contexts.
     */
    private final List<String> identificationChecks = new ArrayList<>();

    private final String exceptionKey;
    /**
     * Name of the MESParamExceptionDef0300 process parameter that is read through the executor for
     * the exception description and the risk assessment.
     */
    private final String parameterNameException;
    /**
     * A single-entry map from the constant's name to the constant, for example
     * "ReplaceWeighedSublot" mapped to ReplaceWeighedSublot; the map cannot be modified.
     */
    private final Map<String, Object> context;

    private OWManProdMatIdentificationContext0610(final String exceptionKey, final String parameterNameException, final String... chainIdentificationChecks)
    {
      this.exceptionKey = exceptionKey;
      this.parameterNameException = parameterNameException;

      for (final String identificationCheck : chainIdentificationChecks)
      {
        identificationChecks.add(identificationCheck);
      }

      // name() can be used here because the constant's name is set by the Enum superclass before
      // this constructor body runs.
      final Map<String, Object> map = new HashMap<>(1);
      map.put(name(), this);
      context = Collections.unmodifiableMap(map);
    }

    public Map<String, Object> getContext()
    {
      return context;
    }

    public List<String> getIdentificationChecks()
    {
      return identificationChecks;
    }


    /**
     * Returns the failure to record when container status triggers would fail for the items, or
     * null when there is none.
     */
    public abstract RecordStatusTransitionFailed checkContainerTrigger(List<IIdentifiedItem0610> items, final RtPhaseExecutorOWManProdMat0610 executor);

    /**
     * Carries out this context's work on the identified items, using the phase model and the
     * executor.
     */
    public abstract void performAction(List<IIdentifiedItem0610> items, IOWManProdMatModel0610 model,
                                       RtPhaseExecutorOWManProdMat0610 executor);

    public String getExceptionKey()
    {
      return exceptionKey;
    }

    /**
     * returns a user friendly String to be displayed in the message line or in the exception record
     * @param executor the phase executor
     * @param items the items to deal with
     * @param userDefExcText user defined exception text 
     * @return a detailed text for the exception
     */
    public String getExtendedExceptionMessage(final RtPhaseExecutorOWManProdMat0610 executor, final List<IIdentifiedItem0610> items, final String userDefExcText)
    {
      final StringBuilder msg = new StringBuilder();

      // The text is built as description, then item line, then user text, then status transition
      // message. Each later part is preceded by LINE_BREAK only when text already exists. For
      // example, description D, no items, user text U and no failure give D, LINE_BREAK, U.
      appendBasicExceptionText(executor, items, userDefExcText, msg);
      appendStatusTransitionExceptionIfNeeded(executor, msg);

      return msg.toString();
    }

    private void appendBasicExceptionText(final RtPhaseExecutorOWManProdMat0610 executor, final List<IIdentifiedItem0610> items, final String userDefExcText,
                                          final StringBuilder msg)
    {
      // fetch localized exception description
      final MESParamExceptionDef0300 exceptionDefinitionData =
            executor.getProcessParameterData(MESParamExceptionDef0300.class, parameterNameException);
      final String exceptionDescription = exceptionDefinitionData.getExceptionDescr();
      // An empty description adds nothing, so the next part starts the message without a leading
      // break.
      if (StringUtils.isNotEmpty(exceptionDescription))
      {
        msg.append(exceptionDescription);
      }

      // fetch related materials
      if (!items.isEmpty())
      {

        // A non-empty item list always adds this line, even when the line itself comes out empty.
        final String materialAndContainer = createSecondRowOfExceptionText(items);

        if (msg.length() > 0)
        {
          msg.append(StringConstants.LINE_BREAK);
        }
        msg.append(materialAndContainer);
      }

      // fetch user defined exception text
      if (StringUtils.isNotEmpty(userDefExcText))
      {
        if (msg.length() > 0)
        {
          msg.append(StringConstants.LINE_BREAK);
        }
        msg.append(userDefExcText);
      }
    }
    
    /**
     * @param items a list of items (sublots and equipments)
     * @return a user friendly string for the exception message and exception record
     */
    private String createSecondRowOfExceptionText(final List<IIdentifiedItem0610> items)
    {
      final StringBuilder result = new StringBuilder();
      // The material details come from a single sublot of the list. For example, part P1,
      // description Desc, batch B1, sublots S1 and S2, and container C1 give P1 / Desc / B1 / S1,
      // S2 / C1.
      final Sublot sublot = IdentifiedItem0610.getAnySublot(items);
      if (sublot != null)
      {
        final Part part = sublot.getBatch().getPart();
        result.append(part.getPartNumber());
        result.append(" / ");
        result.append(WDHelper0610.getMaterialShortDescription(part));
        result.append(" / ");
        result.append(AbstractWeighView0610.getBatchName(sublot.getBatch()));

        final String sublotNames = createCSVSublotNames(IdentifiedItem0610.getSublots(items));
        if (StringUtils.isNotEmpty(sublotNames))
        {
          result.append(" / ");
          result.append(sublotNames);
        }
      }

      // Container names are joined with commas, and a slash separates them from the sublot part
      // only when that part is not empty.
      final List<IMESContainerEquipment> containers = IdentifiedItem0610.getContainers(items);
      if (!containers.isEmpty())
      {
        final String containerNames = containers.stream()
                                                .map(IMESContainerEquipment::getName)
                                                .collect(Collectors.joining(", "));

        if (StringUtils.isNotEmpty(containerNames))
        {
          if (result.length() > 0)
          {
            result.append(" / ");
          }
          result.append(containerNames);
        }
      }

      return result.toString();
    }

    /**
     * Adds the failure record that the executor holds when this method is called; when it holds
     * none, nothing is added.
     */
    private void appendStatusTransitionExceptionIfNeeded(final RtPhaseExecutorOWManProdMat0610 executor, final StringBuilder msg)
    {
      final RecordStatusTransitionFailed recordStatusTransitionFailedException = executor.getRecordStatusTransitionException();
      if (recordStatusTransitionFailedException != null)
      {
        if (msg.length() > 0)
        {
          msg.append(StringConstants.LINE_BREAK);
        }
        msg.append(recordStatusTransitionFailedException.getExceptionMsg());
      }
    }

    private String createCSVSublotNames(final List<Sublot> sublots)
    {
      // Sublots without a name are skipped, so no empty entries appear between the commas.
      return sublots.stream()
                    .map(AbstractWeighView0610::getSublotName)
                    .filter(StringUtils::isNotEmpty)
                    .collect(Collectors.joining(", "));
    }

    /**
     * get the higher of the exception Risk Class defined in the exception definition parameter and the maximum risk of
     * the check suite
     * @param executor the phase executor
     * @param suite the identification check suite
     * @return the risk class
     */

    public IMESExceptionRecord.RiskClass getRiskClass(final RtPhaseExecutorOWManProdMat0610 executor, final AbstractPhaseIdentificationCheckSuite0610 suite)
    {
      // Takes the larger numeric risk of the parameter and of the suite, then maps it through the
      // RiskClass choice list back to the enum. For example, parameter risk 2 and suite maximum 3
      // yield the element for 3.
      return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement(IMESExceptionRecord.RiskClass.class.getSimpleName(),
                                                                                        Math.max(getRiskClass(executor).longValue(), suite.getMaxRisk())));
    }
    /**
     * Reads only the risk assessment of the exception-definition parameter and maps it through the
     * same choice list.
     */
    public IMESExceptionRecord.RiskClass getRiskClass(final RtPhaseExecutorOWManProdMat0610 executor)
    {
      return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement(IMESExceptionRecord.RiskClass.class.getSimpleName(),
                                                                                        executor.getProcessParameterData(MESParamExceptionDef0300.class, parameterNameException).getRiskAssessment().longValue()));
    }

  }
