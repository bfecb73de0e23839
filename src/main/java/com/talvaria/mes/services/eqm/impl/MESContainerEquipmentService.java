/*
 * Implements the container service on top of S88 equipment, treating any equipment with the
 * Container capability as a container and wrapping it in a container object. Runtime changes to a
 * container's assigned sublot, tare and reference tare read the old value first, apply the new one
 * and write a logbook entry with both; sublot changes also notify the outbound warehouse service.
 * Container status-graph triggers under the container-cleaning purpose are simulated first and
 * fired only when the simulation reports OK. The containers of an order step output live in its
 * "X_containers" UDA and are changed by reading the list, editing it and writing it back. Release
 * and binding go through an execution wrapper that subclasses can replace.
 */
package com.talvaria.mes.services.eqm.impl;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Categorical;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESTransitionFailedException;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectManager;
import com.talvaria.mes.commons.base.ifc.services.AfterCommitRunnable;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Pair;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.eqm.ifc.FireStatusGraphTriggersFailureException;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.s88.ifc.IS88EquipmentExecutionService;
import com.talvaria.mes.services.s88.ifc.MESReleaseGroupException;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.equipment.EqmRuntimePropertyChangeLogbookContext;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.IS88StatusGraphFireTriggerResult;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggerFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.MESFireStatusGraphTriggersFailedException;
import com.talvaria.mes.services.s88.ifc.execution.equipment.statusgraph.S88StatusGraphFireTriggerResultCode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphAssignment;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.S88StatusGraphPurpose;
import com.talvaria.mes.services.s88equipment.ifc.technical.CapabilityValidationEnum;
import com.talvaria.mes.services.warehouseintegration.ifc.IOutboundWarehouseService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MESContainerEquipmentService
    extends MESEquipmentService
    implements IMESContainerEquipmentService {

  private static final Log LOGGER = LogFactory.getLog(MESContainerEquipmentService.class);
  /**
   * Resolved once when the class is loaded and shared by every instance; it is used only inside
   * the after-commit runnables of the sublot methods.
   */
  private static final IOutboundWarehouseService WH_SERVICE = ServiceFactory
      .getService(IOutboundWarehouseService.class);

  /**
   * Builds a new wrapper on each call. Release, bind and group simulation go through this hook, so
   * a subclass can return its own IExecutionWrapper; the single and group fire paths call the
   * execution service directly and ignore it.
   */
  protected IExecutionWrapper getExecutionWrapper() {
    return new ExecutionWrapper();
  }

  @Override
  public IMESContainerEquipment makeMESContainerFromS88Equipment(IMESS88Equipment equipment) {
    // Throws instead of returning null, so callers that may hold non-container equipment should go
    // through provideContainerOrNull, which checks the capability first.
    if (isContainerEquipment(equipment)) {
      return new MESContainerEquipment(equipment);
    }
    throw new MESRuntimeException("Not a valid container: " + equipment.getIdentifier());
  }

  @Override
  public void release(final IMESContainerEquipment container, final IMESRtPhase rtPhase) {
    release(container.getS88Equipment(), rtPhase);
  }

  @Override
  public void release(final IMESS88Equipment equipment, final IMESRtPhase rtPhase) {
    // The checked transition failure is rethrown as the unchecked MESRuntimeException, carrying
    // the equipment identifier and the original cause.
    IExecutionWrapper executionWrapper = getExecutionWrapper();
    try {
      executionWrapper.releaseExc(equipment, rtPhase);
    } catch (MESTransitionFailedException e) {
      String identifier = equipment.getIdentifier();
      throw new MESRuntimeException("Release of equipment failed: " + identifier, e);
    }
  }

  @Override
  public void bindExcGroup(IMESContainerEquipment container, IMESRtPhase rtPhase)
      throws MESTransitionFailedException {
    bindExcGroup(container.getS88Equipment(), rtPhase);
  }

  @Override
  public void bindExcGroup(IMESS88Equipment container, IMESRtPhase rtPhase)
      throws MESTransitionFailedException {
    // Binding is always done on the group's root entity, not on the member equipment that was
    // passed in.
    getExecutionWrapper().bindExcGroup(container.getRootEntity(), rtPhase);
  }

  @Override
  public void releaseGroup(final IMESContainerEquipment container, final IMESRtPhase rtPhase) {
    releaseGroup(container.getS88Equipment(), rtPhase);
  }

  @Override
  public void releaseGroup(final IMESS88Equipment equipment, final IMESRtPhase rtPhase) {
    IExecutionWrapper executionWrapper = getExecutionWrapper();
    try {
      // Group members are released through their root entity so the whole group is released;
      // standalone equipment falls back to a single release. Either checked failure is wrapped in
      // MESRuntimeException.
      if (equipment.isMemberOfGroup()) {
        executionWrapper.releaseExcGroup(equipment.getRootEntity(), rtPhase);
      } else {
        executionWrapper.releaseExc(equipment, rtPhase);
      }
    } catch (MESReleaseGroupException | MESTransitionFailedException e) {
      String identifier = equipment.getIdentifier();
      throw new MESRuntimeException("Release of equipment group failed: " + identifier, e);
    }
  }

  @Override
  public void assignSublot(final IMESContainerEquipment container, final Sublot sublot) {
    // Delegates with a null runtime phase, so the logbook entry is written without a phase.
    assignSublot(container, sublot, null);
  }

  @Override
  public void assignSublot(final IMESContainerEquipment container, final Sublot sublot,
      final IMESRtPhase rtPhase) {
    // The previous sublot has to be read before assignSublot replaces it, otherwise the logbook
    // entry could not record the old value.
    final Sublot oldSublot = container.getAssignedSublot();
    container.assignSublot(sublot);
    writeLogbookEntryForAssignedSublot(container, oldSublot, sublot, rtPhase);

    // The warehouse update is not called inline but handed to an AfterCommitRunnable, whose
    // execute() decides when run() happens; sublot and container name are captured by the
    // anonymous class.
    new AfterCommitRunnable() {
      @Override
      public void run() {
        WH_SERVICE.addSublotToContainer(sublot, container.getName());
      }
    }.execute();
  }

  @Override
  public void removeSublot(final IMESContainerEquipment container) {
    removeSublot(container, null);
  }

  @Override
  public void removeSublot(final IMESContainerEquipment container, final IMESRtPhase rtPhase) {
    // oldSublot is captured before removeSublot clears it, because both the logbook entry and the
    // warehouse call need the sublot that was removed; the logbook records the new value as null.
    final Sublot oldSublot = container.getAssignedSublot();
    container.removeSublot();
    writeLogbookEntryForAssignedSublot(container, oldSublot, null, rtPhase);
    new AfterCommitRunnable() {
      @Override
      public void run() {
        WH_SERVICE.removeSublotFromContainer(oldSublot, container.getName());
      }
    }.execute();
  }

  @Override
  public void setCurrentTare(final IMESContainerEquipment container, final IMeasuredValue tare) {
    setCurrentTare(container, tare, null);
  }

  @Override
  public void setCurrentTare(final IMESContainerEquipment container,
      final IMeasuredValue tare, final IMESRtPhase rtPhase) {
    // Same order as the sublot change: read the old tare, set the new one, then log old and new.
    final IMeasuredValue oldTare = container.getTareOfContainer();
    container.setTareToContainer(tare);
    writeLogbookEntryForCurrentTare(container, oldTare, tare, rtPhase);
  }

  @Override
  public void removeTare(final IMESContainerEquipment container) {
    removeTare(container, null);
  }

  @Override
  public void removeTare(final IMESContainerEquipment container, final IMESRtPhase rtPhase) {
    // Removal is logged as a change from the old tare to null.
    final IMeasuredValue oldTare = container.getTareOfContainer();
    container.removeTare();
    writeLogbookEntryForCurrentTare(container, oldTare, null, rtPhase);
  }

  @Override
  public IMESContainerEquipment loadMESContainerEquipmentByName(final String name) {
    // Returns null both when no equipment has this identifier and when the equipment found is not
    // a container.
    return provideContainerOrNull(ServiceFactory
        .getService(IS88EquipmentService.class).loadEquipmentByIdentifier(name));
  }

  @Override
  public IMESContainerEquipment loadMESContainerEquipmentByKey(final long key) {
    return provideContainerOrNull(
        ServiceFactory.getService(IS88EquipmentService.class)
            .loadEquipmentByKey(key));
  }

  private IMESContainerEquipment provideContainerOrNull(final IMESS88Equipment s88Equipment) {
    // The null check comes first because the loaders return null for unknown equipment and
    // isContainerEquipment would otherwise dereference it.
    if ((s88Equipment != null) && (isContainerEquipment(s88Equipment))) {
      return makeMESContainerFromS88Equipment(s88Equipment);
    }
    return null;
  }

  @Override
  public IMESContainerEquipment loadMESContainerEquipmentByBarcode(final String barcode) {
    return provideContainerOrNull(ServiceFactory
        .getService(IS88EquipmentService.class).getEquipmentEntityByBarcode(barcode));
  }

  @Override
  public boolean isContainerBarcode(final String barcode) {
    // True only when the barcode resolves to equipment and that equipment has the Container
    // capability.
    return loadMESContainerEquipmentByBarcode(barcode) != null;
  }

  @Override
  public boolean isContainerPreparedForOSO(final IMESContainerEquipment container,
      final OrderStepOutput oso) {
    // getContainersFromOSO builds fresh wrapper objects, so this match depends on the container
    // type's equals rather than on object identity.
    return getContainersFromOSO(oso).contains(container);
  }

  @Override
  public boolean isContainerEquipment(IMESS88Equipment item) {
    return item.hasCapabilityValidation(CapabilityValidationEnum.Container);
  }

  @Override
  public IMESContainerEquipment findContainerForSublot(final Sublot sublot) {
    String identifier = MESContainerEquipment.createSublotAssignmentIdentifier(sublot);
    // quotes are doubled so the identifier stays inside the SQL string literal
    String escapedIdentifier = identifier == null ? null : identifier.replace("'", "''");
    String query =
        "select distinct(eq.atr_key) from AT_X_S88Equipment eq, AT_X_EquipmentProperty ep, AT_X_EquipmentPropertyType ept where eq.atr_key   = ep.X_parentEquipment_64 and ep.X_equipmentPropertyType_64   = ept.atr_key and ept.X_purpose_I = 20 and ep.X_stringValue_S = '"
            + escapedIdentifier + "'";
    // Each row comes back as a String array. Only the first column of the first row is used, so
    // when several containers hold the same assignment identifier one of them is picked and the
    // rest are ignored.
    List arrayDataFromActive = PCContext.getFunctions().getArrayDataFromActive(query);
    if (arrayDataFromActive.isEmpty()) {
      return null;
    }
    String[] keys = (String[]) arrayDataFromActive.get(0);

    if (keys.length == 0) {
      return null;
    }
    // The key column is parsed with Long.valueOf, which throws NumberFormatException for text that
    // is not a decimal number; a key that does not load as a container yields null.
    return loadMESContainerEquipmentByKey(Long.valueOf(keys[0]));
  }

  @Override
  public IS88StatusGraphFireTriggerResult simulateContainerIdentifiedTrigger(
      final IMESContainerEquipment container) {
    return simulateContainerTrigger(container, "CONT_ID");
  }

  @Override
  public IS88StatusGraphFireTriggerResult simulateContainerEmptyTrigger(
      final IMESContainerEquipment container) {
    return simulateContainerTrigger(container,
        "CONT_EMPTY");
  }

  @Override
  public IS88StatusGraphFireTriggerResult simulateContainerLoadedTrigger(
      final IMESContainerEquipment container) {
    return simulateContainerTrigger(container, "CONT_LOADED");
  }

  private IS88StatusGraphFireTriggerResult simulateContainerTrigger(
      final IMESContainerEquipment container, final String trigger) {
    // Simulates on the single equipment passed in, not its group, with no signature and no runtime
    // phase, so nothing changes state; the result is returned as is, including non-OK codes.
    return ServiceFactory
        .getService(IS88EquipmentExecutionService.class).simulateFireGraphTrigger(
        container.getS88Equipment(), S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(),
        trigger, null);
  }

  @Override
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerIdentifiedTriggerOnGroup(
      IMESContainerEquipment container) throws FireStatusGraphTriggersFailureException {
    return simulateContainerTriggerOnGroup(container, "CONT_ID");
  }

  @Override
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerEmptyTriggerOnGroup(
      IMESContainerEquipment container) throws FireStatusGraphTriggersFailureException {
    return simulateContainerTriggerOnGroup(container, "CONT_EMPTY");
  }

  @Override
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerLoadedTriggerOnGroup(
      IMESContainerEquipment container) throws FireStatusGraphTriggersFailureException {
    return simulateContainerTriggerOnGroup(container, "CONT_LOADED");
  }

  @Override
  public IS88StatusGraphFireTriggerResult fireContainerIdentifiedTrigger(
      final IMESContainerEquipment container, final IMESRtPhase rtPhase) {
    return fireTrigger(container, "CONT_ID", rtPhase);
  }

  /**
   * Package-private and routed through getExecutionWrapper, so it can be substituted in
   * subclasses. Both a non-OK entry in the result list and a
   * MESFireStatusGraphTriggersFailedException end as the checked
   * FireStatusGraphTriggersFailureException, unlike the fire path, which throws
   * MESRuntimeException.
   */
  List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateContainerTriggerOnGroup(
      final IMESContainerEquipment container, final String trigger)
      throws FireStatusGraphTriggersFailureException {
    IExecutionWrapper executionWrapper = getExecutionWrapper();
    try {
      // The simulation runs on the root entity, so one result pair is returned per status-graph
      // assignment found for the group.
      List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> list = executionWrapper
          .simulateFireGraphTriggerOnGroup(container.getS88Equipment().getRootEntity(),
              S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(), trigger, null);
      // A list that contains an error is thrown rather than returned, so a caller that gets a list
      // back knows no entry was reported as an error.
      if (FireStatusGraphTriggersFailureException.containsError(list)) {
        throw new FireStatusGraphTriggersFailureException(list, trigger);
      }
      return list;
    } catch (MESFireStatusGraphTriggersFailedException e) {
      throw new FireStatusGraphTriggersFailureException(e.getAllResults(), e.getTriggerIdentifier());
    }
  }

  @Override
  public IS88StatusGraphFireTriggerResult fireContainerEmptyTrigger(
      final IMESContainerEquipment container, final IMESRtPhase rtPhase) {
    return fireTrigger(container, "CONT_EMPTY", rtPhase);
  }

  @Override
  public IS88StatusGraphFireTriggerResult fireContainerLoadedTrigger(
      final IMESContainerEquipment container, final IMESRtPhase rtPhase) {
    return fireTrigger(container, "CONT_LOADED", rtPhase);
  }

  @Override
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireContainerIdentifiedTriggerOnGroup(
      IMESContainerEquipment container, IMESRtPhase rtPhase) {
    return fireTriggerOnGroup(container, "CONT_ID", rtPhase);
  }

  @Override
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireContainerEmptyTriggerOnGroup(
      IMESContainerEquipment container, IMESRtPhase rtPhase) {
    return fireTriggerOnGroup(container, "CONT_EMPTY", rtPhase);
  }

  @Override
  public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireContainerLoadedTriggerOnGroup(
      IMESContainerEquipment container, IMESRtPhase rtPhase) {
    return fireTriggerOnGroup(container, "CONT_LOADED", rtPhase);
  }

  @Override
  public List<IMESContainerEquipment> getContainersFromOSO(OrderStepOutput oso) {
    try {
      // The UDA holds raw ATRows of equipment; the cast is unchecked, so a value of another
      // element type would only fail when the rows are used.
      List<ATRow> uda = (List<ATRow>) oso.getUDA("X_containers");
      if (uda == null) {
        // A missing UDA yields a new empty ArrayList, which callers such as addContainerToOSO can
        // modify.
        return new ArrayList<IMESContainerEquipment>();
      }
      // Each row is mapped to a synchronized S88 equipment instance and then wrapped; a row whose
      // equipment lacks the Container capability makes the whole call throw MESRuntimeException.
      return uda.stream()
          .map(atRow -> MESATObjectManager.getSynchronizedInstance(IMESS88Equipment.class, atRow))
          .map(this::makeMESContainerFromS88Equipment).collect(Collectors.toList());
    } catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }
  }

  @Override
  public void setContainersToOSO(OrderStepOutput oso, List<IMESContainerEquipment> containers) {
    try {
      Categorical parent = oso.getParent();
      // The parent is refreshed before the check and the write. If the uniqueness check throws,
      // the UDA is left untouched and nothing is saved.
      parent.refresh();
      assertContainersAreUnique(containers);
      // Only the ATRows of the underlying equipment are stored, in list order; the whole UDA value
      // is replaced, not merged.
      oso.setUDA(containers.stream().map(IMESContainerEquipment::getS88Equipment)
          .map(IMESS88Equipment::getATRow).collect(Collectors.toList()),
          "X_containers");
      // The change becomes persistent only through this save of the parent with the default access
      // privilege; a DatasweepException from refresh, setUDA or save is wrapped in
      // MESRuntimeException.
      parent.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }
  }

  private void assertContainersAreUnique(List<IMESContainerEquipment> containers) {
    // Duplicates are found by comparing the HashSet size with the list size, so equals and
    // hashCode of the container type decide. Example: A, B, A gives a set of 2 against a list of
    // 3, and the message lists all names as "A, B, A".
    if (new HashSet<IMESContainerEquipment>(containers).size() != containers.size()) {
      String s = containers.stream().map(IMESContainerEquipment::getName)
          .collect(Collectors.joining(", "));
      throw new MESRuntimeException("Containers are not unique: " + s);
    }
  }

  @Override
  public void addContainerToOSO(final OrderStepOutput oso,
      final IMESContainerEquipment container) {
    List<IMESContainerEquipment> containers = getContainersFromOSO(oso);
    // add on the list read from the UDA reports a change, so the list is written back; when the
    // container is already assigned, the new list holds it twice and setContainersToOSO rejects it
    // as not unique.
    if (containers.add(container)) {
      setContainersToOSO(oso, containers);
    }
  }

  @Override
  public void removeContainerFromOrderStepOutput(final OrderStepOutput oso,
      final IMESContainerEquipment container) {
    List<IMESContainerEquipment> containers = getContainersFromOSO(oso);
    // remove deletes only the first equal entry and returns false when the container is not
    // assigned, in which case nothing is written or saved.
    if (containers.remove(container)) {
      setContainersToOSO(oso, containers);
    }
  }

  @Override
  public boolean hasOSOContainersAssigned(OrderStepOutput oso) {
    try {
      // Looks at the raw rows only, without wrapping them, so it does not check that the stored
      // equipment still has the Container capability.
      List<ATRow> atRows = (List<ATRow>) oso.getUDA("X_containers");
      return atRows != null && !atRows.isEmpty();
    } catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }
  }

  private List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> fireTriggerOnGroup(
      final IMESContainerEquipment container, final String trigger,
      final IMESRtPhase rtPhase) {
    IS88EquipmentExecutionService service = ServiceFactory
        .getService(IS88EquipmentExecutionService.class);
    // Stays null, so both the simulation and the real fire run without a signature.
    IMESSignature signature = null;
    List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> list;
    try {
      // A simulation failure here is a MESRuntimeException, not the checked failure type that
      // simulateContainerTriggerOnGroup throws.
      list = service.simulateFireGraphTriggerOnGroup(container.getS88Equipment().getRootEntity(),
          S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(), trigger, signature);
    } catch (MESFireStatusGraphTriggersFailedException e) {
      throw new MESRuntimeException("Simulation trigger " + trigger
          + " failed unexpectedly for container " + container.getName() + " with error: "
          + e.getMessage(), e);
    }
    // The group is fired only when every assignment simulated as OK; an empty list also passes
    // allMatch and leads to a fire call. Otherwise nothing is fired and the simulation results are
    // returned.
    if (list.stream().allMatch(res -> res.getSecond().getResultCode()
        .equals(S88StatusGraphFireTriggerResultCode.OK))) {
      try {
        service.fireGraphTriggerOnGroup(container.getS88Equipment().getRootEntity(),
            S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(), trigger, rtPhase,
            signature);
      } catch (MESFireStatusGraphTriggersFailedException e) {
        String identifier = container.getS88Equipment().getIdentifier();
        // The message is built from the simulation list, which at this point held only OK entries.
        String aggregatedErrorMessage = buildAggregatedErrorMessage(list);
        throw new MESRuntimeException("Trigger " + trigger + " failed unexpectedly on container "
            + identifier + " with result: " + aggregatedErrorMessage, e);
      }
    }
    // Always the simulation results, not what the real fire produced; callers can feed them to
    // buildAggregatedErrorMessage or wereTransitionsExecuted.
    return list;
  }

  @Override
  public String buildAggregatedErrorMessage(
      List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> result) {
    // Keeps only non-OK pairs and writes each as the assignment identifier followed directly by
    // the result code text, with no separator between the two, joining pairs with ", ". When all
    // pairs are OK the result is an empty string.
    return result.stream()
        .filter(res -> !res.getSecond().getResultCode()
            .equals(S88StatusGraphFireTriggerResultCode.OK))
        .map(
            res -> res.getFirst().getIdentifier() + res.getSecond().getResultCode().toString())
        .collect(Collectors.joining(", "));
  }

  @Override
  public boolean wereTransitionsExecuted(
      List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> result) {
    // True only when every pair reports an executed transition; an empty list gives true.
    return result.stream().allMatch(res -> (res.getSecond().wasTransitionExecuted()));
  }

  private IS88StatusGraphFireTriggerResult fireTrigger(
      final IMESContainerEquipment container, final String trigger,
      final IMESRtPhase rtPhase) {
    IS88EquipmentExecutionService service = ServiceFactory
        .getService(IS88EquipmentExecutionService.class);
    IMESSignature signature = null;
    // Simulation without runtime phase; rtPhase is used only for the real fire below.
    IS88StatusGraphFireTriggerResult result = service.simulateFireGraphTrigger(
        container.getS88Equipment(), S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(),
        trigger, signature);
    // A non-OK simulation is returned without firing, so the caller must check the result code to
    // learn that nothing happened.
    if (result.getResultCode().equals(S88StatusGraphFireTriggerResultCode.OK)) {
      try {
        service.fireGraphTrigger(container.getS88Equipment(),
            S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(), trigger, rtPhase,
            signature);
      } catch (MESFireStatusGraphTriggerFailedException e) {
        String identifier = container.getS88Equipment().getIdentifier();
        throw new MESRuntimeException("Trigger " + trigger + " failed unexpectedly on container "
            + identifier + " with result: " + result.getResultCode().toString(), e);
      }
    }
    // The returned result is the simulation result, even after a successful fire.
    return result;
  }

  private void writeLogbookEntryForAssignedSublot(final IMESContainerEquipment container,
      final Sublot oldSublot, final Sublot newSublot, final IMESRtPhase rtPhase) {
    writeLogbookEntry(container,
        EqmRuntimePropertyChangeLogbookContext.createForAssignedSublotChange(container, oldSublot,
            newSublot),
        rtPhase);
  }

  private void writeLogbookEntryForCurrentTare(final IMESContainerEquipment container,
      final IMeasuredValue oldTare, final IMeasuredValue newTare, final IMESRtPhase rtPhase) {
    writeLogbookEntry(container,
        EqmRuntimePropertyChangeLogbookContext.createForCurrentTareChange(container, oldTare,
            newTare),
        rtPhase);
  }

  @Override
  public String createSublotAssignmentIdentifier(Sublot sublot) {
    return MESContainerEquipment.createSublotAssignmentIdentifier(sublot);
  }

  @Override
  public boolean changeReferenceTare(IMESContainerEquipment container, IMeasuredValue referenceTare,
      IMESRtPhase rtPhase) {
    boolean changed;
    // Without the reference tare property nothing is changed or logged and false is returned; the
    // old value is read before the change so the logbook can record it.
    if (container.hasPropertyReferenceTare()) {
      changed = true;
      IMeasuredValue referenceTareOfContainer = container.getReferenceTareOfContainer();
      container.changeReferenceTareOfContainer(referenceTare);
      writeLogbookEntryForReferenceTare(container, referenceTareOfContainer, referenceTare,
          rtPhase);
    } else {
      changed = false;
    }
    return changed;
  }

  /**
   * Writes the LoogEntry for the change of the reference tare on the container. The logbook entry
   * will only be written if the container has the property for the Reference Tare (
   * {@link IMESContainerEquipment#hasPropertyReferenceTare()}).
   *
   * @param container the container for which the reference tare was changed
   * @param oldReferenceTare the old reference tare
   * @param newReferenceTare the new reference tare
   * @param rtPhase the runtime phase, or <code>null</code>
   */
  private void writeLogbookEntryForReferenceTare(final IMESContainerEquipment container,
      final IMeasuredValue oldReferenceTare, final IMeasuredValue newReferenceTare,
      final IMESRtPhase rtPhase) {
    if (container.hasPropertyReferenceTare()) {
      writeLogbookEntry(container,
          EqmRuntimePropertyChangeLogbookContext.createForReferenceTareChange(container,
              oldReferenceTare, newReferenceTare),
          rtPhase);
    } else {
      LOGGER.warn(String.format("No logbok entry written for change of "
          + "reference tare, because container '%s' does not contain "
          + "the Reference Tare property!", container.getName()));
    }
  }

  /**
   * Forwards release, bind and group simulation to the S88 equipment execution service, so this
   * class can swap it out through getExecutionWrapper.
   */
  protected static class ExecutionWrapper
      implements IExecutionWrapper {

    /**
     * Resolved once per wrapper instance; since getExecutionWrapper creates a new wrapper on each
     * call, the lookup runs once per call.
     */
    private final IS88EquipmentExecutionService eqmS88ExecutionService = ServiceFactory
        .getService(IS88EquipmentExecutionService.class);

    public ExecutionWrapper() {}

    @Override
    public void bindExcGroup(IMESS88Equipment equipment, IMESRtPhase rtPhase)
        throws MESTransitionFailedException {
      // Resolves the root entity again, so bindExcGroup in the outer class reaches the root even
      // when it passes a member.
      eqmS88ExecutionService.bindExcGroup(equipment.getRootEntity(), rtPhase);
    }

    @Override
    public void releaseExcGroup(IMESS88Equipment equipment, IMESRtPhase rtPhase)
        throws MESReleaseGroupException {
      // Also goes through the root entity, so every release of a group starts there.
      eqmS88ExecutionService.releaseExcGroup(equipment.getRootEntity(), rtPhase);
    }

    @Override
    public void releaseExc(IMESS88Equipment equipment, IMESRtPhase rtPhase)
        throws MESTransitionFailedException {
      eqmS88ExecutionService.releaseExc(equipment, rtPhase);
    }

    @Override
    public List<Pair<IMESS88StatusGraphAssignment, IS88StatusGraphFireTriggerResult>> simulateFireGraphTriggerOnGroup(
        IMESS88Equipment equipment, IMESChoiceElement purpose, String triggerIdentifier,
        IMESSignature signature) throws MESFireStatusGraphTriggersFailedException {
      return eqmS88ExecutionService.simulateFireGraphTriggerOnGroup(equipment,
          S88StatusGraphPurpose.CONTAINER_CLEANING.getChoiceElement(), triggerIdentifier, null);
    }
  }
}
