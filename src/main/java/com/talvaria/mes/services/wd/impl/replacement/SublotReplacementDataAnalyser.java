/*
 * Decides whether an order step input (OSI) of a weighing order step may be replaced or
 * reactivated, by collecting the quantities, sublots and states of the OSIs such a change could
 * affect. setOsiToReplace refreshes the order step and fixes the OSI under test, its BOM position,
 * weighing type, calculation unit and a weighing-sequence comparator. It then picks the set of
 * OSIs to examine and passes each one through processQuantitiesOfOrderStepInput. That step
 * converts actual and planned quantities to the common unit and routes them by weighing type to a
 * handler enum. It also records sublot keys per position, produced outputs, and identified and
 * aborted positions. The isAllowed and getRelevant methods answer from that collected state, so
 * they only make sense after setOsiToReplace has run.
 */
package com.talvaria.mes.services.wd.impl.replacement;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.order.ifc.EnumOrderStepInputStatus;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingTypes;
import com.talvaria.mes.services.wd.ifc.IBOMPosition;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.IWDOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IWDUOMConversionService;
import com.talvaria.mes.services.wd.ifc.MESAllOSIs;
import com.talvaria.mes.services.wd.ifc.MESAllSplitOSIs;
import com.talvaria.mes.services.wd.ifc.OrderStepInputComparatorFactory;
import com.talvaria.mes.services.wd.ifc.OrderStepInputNumberComparator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SublotReplacementDataAnalyser extends SublotReplacementQuantitiesDelegator {

  static final Log LOGGER = LogFactory.getLog(SublotReplacementDataAnalyser.class);

  /**
   * For each active BOM position, the distinct sublot keys its OSIs' actual quantities went into.
   * The LinkedHashMap keeps positions in the order their OSIs were processed, and the set
   * collapses several OSIs filling the same sublot into one entry. The next three maps do the same
   * for compensator, auxiliary and filler positions.
   */
  private final Map<IBOMPosition, Set<Long>> activeSublots = new LinkedHashMap<>();
  private final Map<IBOMPosition, Set<Long>> compensatorSublots = new LinkedHashMap<>();
  private final Map<IBOMPosition, Set<Long>> auxiliarySublots = new LinkedHashMap<>();
  private final Map<IBOMPosition, Set<Long>> fillerSublots = new LinkedHashMap<>();
  /**
   * Remembers the outputs of target sublots by weighing type; getRelevantOutputsFillerToBeReplaced
   * and getOutputsCompensatorToBeReplaced read them back.
   */
  private final CurrentOutputOfOSIData outputData = new CurrentOutputOfOSIData();

  /**
   * This field and the four below are set together by setOsiToReplace; every method reading them
   * assumes that call has already happened.
   */
  private OrderStepInput osiToReplace;
  private IBOMPosition currentPosition;
  private IMESChoiceElement currentWeighingType;
  /**
   * Unit that all actual, planned and nominal quantities are converted to before they are summed;
   * getRequiredOSIs may swap it for the unit of the last filler or of a compensator.
   */
  private IUnitOfMeasure currentCalcUoM;
  /**
   * Orders OSIs by weighing sequence; built from the refreshed step's input items, and used by
   * determineLastFiller and isOSIBehindFiller.
   */
  private OrderStepInputNumberComparator osiComparator;

  /**
   * Returns the sublot map for one of the four weighing types, or null for any other. It is called
   * only from addActualQuantity after a handler for the same four types was found, so a null map
   * never reaches a handler's addActual.
   */
  private Map<IBOMPosition, Set<Long>> getSublotMap(final IMESChoiceElement weighingType) {
    Map<IBOMPosition, Set<Long>> sublotMap = null;

    if (EnumWeighingTypes.ACTIVE.equals(weighingType)) {
      sublotMap = activeSublots;
    } else if (EnumWeighingTypes.COMPENSATOR.equals(weighingType)) {
      sublotMap = compensatorSublots;
    } else if (EnumWeighingTypes.AUXILIARY.equals(weighingType)) {
      sublotMap = auxiliarySublots;
    } else if (EnumWeighingTypes.FILLER.equals(weighingType)) {
      sublotMap = fillerSublots;
    }
    // TODO samples not considered ???

    return sublotMap;
  }

  /**
   * Entry point that must run before any query method. With replaceOnly the narrower set from
   * getOSIsToBeCalculatedForReplace is used; otherwise getRequiredOSIs chooses the set and may
   * also change currentCalcUoM.
   */
  public void setOsiToReplace(final OrderStepInput theOSIToReplace, final boolean replaceOnly) {
    try {
      // reload the order step
      theOSIToReplace.getOrderStep().refresh();
    } catch (DatasweepException e) {
      // A failed refresh leaves the analyser without data, so it is rethrown unchecked before any
      // field is assigned.
      throw new MESRuntimeException("Error when refreshing order step of OSI", e);
    }

    this.osiToReplace = theOSIToReplace;
    final Vector orderStepInputItems = osiToReplace.getOrderStep().getOrderStepInputItems();
    // The comparator is built first because getRequiredOSIs and determineLastFiller depend on it.
    this.osiComparator = OrderStepInputComparatorFactory.WEIGHING_SEQUENCE.create(orderStepInputItems);
    this.currentPosition = new BOMPosition(osiToReplace);
    this.currentWeighingType = getWeighingType(osiToReplace);
    // The default calculation unit is the OSI's own; it has to be in place before any quantity is
    // converted.
    this.currentCalcUoM = ServiceFactory.getService(IWDUOMConversionService.class).getTargetUOMForCalculation(osiToReplace);

    if (replaceOnly) {
      // The OSI list is computed as the argument before getQuantitiesOfItems starts, so a unit
      // change made inside getRequiredOSIs already applies to every conversion.
      getQuantitiesOfItems(getOSIsToBeCalculatedForReplace());
    } else {
      getQuantitiesOfItems(getRequiredOSIs());
    }
  }

  /**
   * 
   * @return a list representing the minimum set of order step inputs, that are relevant for replace checks in order to keep
   *         consistency of volume.
   */
  protected List<OrderStepInput> getRequiredOSIs() {

    // The last non-cancelled filler decides the branch. Example: the sequence is A1, C1, F1, with
    // F1 the last filler. Replacing A1: F1 follows A1, so the unit becomes F1's and the list is
    // F1's filler-plus-feeder set. Replacing an OSI that follows F1: only that OSI's own position
    // is checked, in its own unit.
    final OrderStepInput lastFiller = determineLastFiller();
    final OrderStep orderStep = osiToReplace.getOrderStep();
    final IWDUOMConversionService uomService = ServiceFactory.getService(IWDUOMConversionService.class);

    if (lastFiller != null) {
      if (isOSIBehindFiller(lastFiller)) {

        // The OSI to replace comes after the last filler in weighing sequence, so only its own
        // position is examined and currentCalcUoM stays as set in setOsiToReplace.
        return getOSIsOfPosition();
      } else {

        // the last filler is "behind" the position to replace, so we can limit all volume calculations to the UoM of the
        // given filler
        this.currentCalcUoM = uomService.getTargetUOMForCalculation(lastFiller);

        return getOSIsFillerPlusFeeder(lastFiller);
      }
    } else {
      OrderStepInput anCompensator;
      // For a compensator under test the OSI itself is the compensator, so anCompensator is
      // non-null on that branch; otherwise the conversion service supplies one, and its result is
      // checked for null below.
      if (EnumWeighingTypes.COMPENSATOR.equals(this.currentWeighingType)) {
        anCompensator = osiToReplace;
      } else {
        anCompensator = uomService.getAnCompensator(orderStep);
      }

      // Only active and compensator OSIs take this path; with no filler present, auxiliaries and
      // fillers fall through to the position-only check even when a compensator exists.
      if ((anCompensator != null)
          && (EnumWeighingTypes.ACTIVE.equals(currentWeighingType) || EnumWeighingTypes.COMPENSATOR.equals(currentWeighingType))) {

        // see case of filler: no fillers, but at least one compensator: so we can limit all calculations to the UoM of this
        // compensator
        currentCalcUoM = uomService.getTargetUOMForCalculation(anCompensator);

        // at this point no output can exists behind the OSI to be replaced, because there exists at least one compensator
        return getOSIsActivesAndCompensators(orderStep);
      } else {

        // no fillers, no compensators: replace-check for the OSI may be risky, just check OSIs of the same position
        return getOSIsOfPosition();
      }
    }
  }

  /**
   * True when the last filler comes strictly before the OSI to replace. When lastFiller is the OSI
   * itself the comparator contract gives 0, so a filler under test is not behind itself and gets
   * the filler-plus-feeder set.
   */
  protected boolean isOSIBehindFiller(final OrderStepInput lastFiller) {
    return osiComparator.compare(lastFiller, osiToReplace) < 0;
  }

  /**
   * @return the last (according to weighing sequence) OSI of weighing type filler
   */
  public OrderStepInput determineLastFiller() {
    // Walks every input item of the refreshed step and ignores cancelled ones; getWeighingType
    // throws for an item without a type. A filler replaces the current pick only when it is
    // strictly later, so among equal ranks the first one found is kept. Null results when no
    // non-cancelled filler exists.
    OrderStepInput lastFiller = null;

    for (final Object next : osiToReplace.getOrderStep().getOrderStepInputItems()) {
      final OrderStepInput osi = (OrderStepInput) next;

      final IMESChoiceElement status = MESNamedUDAOrderStepInput.getStatus(osi);
      if (EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals(status)) {
        continue;
      }

      final IMESChoiceElement weighingType = getWeighingType(osi);

      if (EnumWeighingTypes.FILLER.equals(weighingType)) {
        if ((lastFiller == null) || (osiComparator.compare(osi, lastFiller) > 0)) {
          lastFiller = osi;
        }
      }
    }

    return lastFiller;
  }

  /**
   * determine which OSIs shall be taken into account in order to check, whether the OSI to be replaced can really be replaced
   * 
   * @return list of all OSIs to be considered for the replacement of the position of osiToReplace
   */
  private List<OrderStepInput> getOSIsToBeCalculatedForReplace() {
    // Used when only the OSI itself is replaced; unlike getRequiredOSIs this path never changes
    // currentCalcUoM.
    if (EnumWeighingTypes.FILLER.equals(currentWeighingType)) {
      // all other filler and related feeder have to be taken into account, because we allow max 1 filler for all feeder
      return getOSIsFillerPlusFeeder(osiToReplace);
    } else if (EnumWeighingTypes.COMPENSATOR.equals(currentWeighingType)) {
      // all other actives and compensator have to be taken into account, because we allow max 1 compensator for all actives
      return getOSIsActivesAndCompensators(osiToReplace.getOrderStep());
    } else {
      // OSI other filler are of other positions
      return getOSIsOfPosition();
    }
  }

  /**
   * all other OSIs of the position for the OSI to be replaced
   */
  protected List<OrderStepInput> getOSIsOfPosition() {
    // The split OSIs collected for osiToReplace, plus its master OSI if that list lacks it.
    MESAllSplitOSIs osis = new MESAllSplitOSIs(osiToReplace, false);
    addMasterOSIIfNecessary(osis);

    return osis;
  }

  /**
   * 
   * @param fillerOsi
   * @return all other filler and related feeder may be replaced prior to the the filler
   */
  protected List<OrderStepInput> getOSIsFillerPlusFeeder(final OrderStepInput fillerOsi) {
    final IWDUOMConversionService uomService = ServiceFactory.getService(IWDUOMConversionService.class);
    // Callers pass either the last filler or a filler under test; any other weighing type is
    // rejected before the list is built.
    if (!EnumWeighingTypes.FILLER.equals(uomService.getWeighingType(fillerOsi))) {
      throw new IllegalArgumentException("getOSIsFillerPlusFeeder expects an filler");
    }

    List<OrderStepInput> osiList = new ArrayList<>();
    OrderStepInput alreadyMatchedFiller = null;

    final MESAllOSIs allOSIs = new MESAllOSIs(fillerOsi.getOrderStep(), false);
    // all related feeder are located near the filler
    allOSIs.sortByWeighingSequence(false);

    // The filler's position string marks where collection starts. Once an OSI with that position
    // appears in the sorted list, it and every later OSI are kept, whatever their type or
    // position. Example: sorted X, F, Y, Z, where only F has the filler's position, gives F, Y, Z.
    String posStringFiller = MESNamedUDAOrderStepInput.getPosition(fillerOsi);
    for (final Object next : allOSIs) {
      final OrderStepInput osi = (OrderStepInput) next;
      if (posStringFiller.equals(MESNamedUDAOrderStepInput.getPosition(osi))) {
        // Only whether a match has been seen matters; the variable is overwritten on later matches
        // but is otherwise never read.
        alreadyMatchedFiller = osi;
      }

      if (alreadyMatchedFiller == null) {
        continue;
      }

      osiList.add(osi);
    }

    // The master OSI added is that of osiToReplace, not of fillerOsi.
    addMasterOSIIfNecessary(osiList);

    return osiList;
  }

  /**
   * 
   * @param orderStep
   * @return all other actives and compensators may be replaced
   */
  protected List<OrderStepInput> getOSIsActivesAndCompensators(final OrderStep orderStep) {
    // Keeps every OSI of the step whose weighing type is active or compensator. Cancelled OSIs are
    // dropped later in processQuantitiesOfOrderStepInput, whatever this list holds.
    List<OrderStepInput> osiList = new ArrayList<>();

    final MESAllOSIs allOSIs = new MESAllOSIs(orderStep, false);
    final IWDUOMConversionService uomService = ServiceFactory.getService(IWDUOMConversionService.class);

    for (final Object next : allOSIs) {
      final OrderStepInput osi = (OrderStepInput) next;
      final IMESChoiceElement weightingType = uomService.getWeighingType(osi);

      if (!(EnumWeighingTypes.ACTIVE.equals(weightingType) || EnumWeighingTypes.COMPENSATOR.equals(weightingType))) {
        continue;
      }

      osiList.add(osi);
    }

    addMasterOSIIfNecessary(osiList);

    return osiList;
  }

  /**
   * Planned quantities are read only from master OSIs, so without this step the position under
   * test could lack its planned value. contains relies on OrderStepInput equality, so a master OSI
   * already in the list is not added a second time.
   */
  private void addMasterOSIIfNecessary(final List<OrderStepInput> listOfOSIs) {
    final OrderStepInput masterOSIForOSI = FieldHolder.OSI_SERVICE.getMasterOSIForOSI(osiToReplace);
    if (!listOfOSIs.contains(masterOSIForOSI)) {
      listOfOSIs.add(masterOSIForOSI);
    }
  }

  // ****************************** create accessors
  public IMESChoiceElement getCurrentWeighingType() {
    return currentWeighingType;
  }

  public IBOMPosition getCurrentPosition() {
    return currentPosition;
  }

  /**
   * Returns the live map, as getOutputData returns the live holder, so subclasses see later
   * updates.
   */
  protected Map<IBOMPosition, Set<Long>> getFillerSublots() {
    return fillerSublots;
  }

  protected CurrentOutputOfOSIData getOutputData() {
    return this.outputData;
  }

  // ****************************** additional helper methods

  protected IMESChoiceElement getWeighingType(final OrderStepInput orderStepInput) {
    // Throws instead of returning null, so every caller can treat the weighing type as present.
    final IMESChoiceElement weighingType = MESNamedUDAOrderStepInput.getWeighingType(orderStepInput);
    if (weighingType == null) {
      throw new MESRuntimeException("OrderStepInput.weighingType is null");
    }

    return weighingType;
  }

  /**
   * calculate the quantities for an active/compensator/auxiliary/filler
   * 
   * @param osisToBeCalculated OSIs where calculations should be based on
   */
  protected void getQuantitiesOfItems(final List<OrderStepInput> osisToBeCalculated) {

    // OSIs are processed in list order, and that is the order in which positions enter the
    // LinkedHashMaps.
    for (final OrderStepInput osi : osisToBeCalculated) {
      processQuantitiesOfOrderStepInput(osi);
    }

    // update number of sublots
    for (Entry<IBOMPosition, Set<Long>> entry : activeSublots.entrySet()) {
      getQuantities().setActiveSublots(entry.getKey(), entry.getValue().size());
    }
    for (Entry<IBOMPosition, Set<Long>> entry : compensatorSublots.entrySet()) {
      getQuantities().setCompensatorSublots(entry.getKey(), entry.getValue().size());
    }
    for (Entry<IBOMPosition, Set<Long>> entry : auxiliarySublots.entrySet()) {
      getQuantities().setAuxiliarySublots(entry.getKey(), entry.getValue().size());
    }
    for (Entry<IBOMPosition, Set<Long>> entry : fillerSublots.entrySet()) {
      getQuantities().setFillerSublots(entry.getKey(), entry.getValue().size());
    }
  }

  private void processQuantitiesOfOrderStepInput(final OrderStepInput osi) {
    {
      // The inner block limits the scope of states. A cancelled OSI contributes nothing: no
      // actual, planned, identified or aborted data.
      final IMESChoiceElement states = MESNamedUDAOrderStepInput.getStatus(osi);
      if (EnumOrderStepInputStatus.OSI_STATUS_CANCELLED.equals(states)) {
        // skip cancelled OSIs
        return;
      }
    }

    // determine current weighing type. Since its not allowed to create OSIs without a weighing type,
    // getWeighingType has to return an element.
    final IMESChoiceElement weighingType = getWeighingType(osi);

    // Any failure below, including a unit conversion error from a handler, surfaces as
    // MESRuntimeException.
    try {
      // get the actual quantity (AQ) of the order step input.
      final MeasuredValue osiAQ = osi.getActualQuantity();

      // add actual quantity
      if (osiAQ != null && !SublotReplacementUtilities.isReplaced(osi)) {
        // An actual quantity counts only if it is present and the OSI is not already marked
        // replaced, so quantities of replaced OSIs stay out of the sums.
        addActualQuantity(osi, weighingType, osiAQ);
      }

      // for a master OrderStepInput get the planned quantity.
      if (FieldHolder.OSI_SERVICE.isMasterOsi(osi)) {
        // Planned, and for compensator and filler also nominal, quantities come only from master
        // OSIs.
        setPlannedQty(osi, weighingType);
      }

      // add if OSI is identified
      if (EnumOrderStepInputStatus.OSI_STATUS_IDENTIFIED.equals(MESNamedUDAOrderStepInput.getStatus(osi))) {
        // Identified OSIs mark their position; isCurrentPositionIdentified and
        // doesExistRelevantFillerIdentified read these records later.
        getIdentifiedPositions().addIdentifiedPosition(osi, weighingType);
      }

      if (FieldHolder.OSI_SERVICE.isOSIAborted(osi)) {
        // Aborted OSIs feed the reactivation checks and getRelevantInputsFillerToBeReactivated.
        getAbortedPositions().addAbortedPosition(osi, getWeighingType(osi));
      }

    } catch (Exception e) {
      throw new MESRuntimeException(e);
    }

  }

  /**
   * update actual quantity for each order step input, including master input
   * 
   * @param osi is the order step input
   * @param weighingType is the weighing type
   */
  private void addActualQuantity(final OrderStepInput osi, final IMESChoiceElement weighingType, final IMeasuredValue osiAQ)
      throws MESIncompatibleUoMException {
    // initialize
    final QuantitiesHandlerForWeighingType qwt = QuantitiesHandlerForWeighingType.getWeighingType(weighingType);
    // Weighing types without a handler add nothing to the sums, but their target sublot output is
    // still remembered below.
    if (qwt != null) {
      qwt.addActual(getQuantities(), getSublotMap(weighingType), osi, osiAQ, currentCalcUoM);
    }

    // active: if there are outputs for a position behind the position under test, we cannot allow replace: normalization has
    // to be applied for the last produced sub lot only and quantities will be reduced, so if there is an output behind,
    // a mistake may occur in the reduction calculation.
    final Sublot targetSublot = MESNamedUDAOrderStepInput.getTargetSublot(osi);
    if (targetSublot != null) {
      // store quantity details of manufactured sublots for later use
      outputData.rememberOutputOfSublot(osi, weighingType, targetSublot);
    }
  }

  /**
   * update planned quantity for each order step input, including master input
   * 
   * @param osi is the order step input for which a planned quantity will be updated
   * @param weighingType the weighing type
   */
  private void setPlannedQty(final OrderStepInput osi, final IMESChoiceElement weighingType) throws MESIncompatibleUoMException {

    // Weighing types without a handler leave planned quantities untouched.
    final QuantitiesHandlerForWeighingType qwt = QuantitiesHandlerForWeighingType.getWeighingType(weighingType);
    if (qwt != null) {
      qwt.setPlannedQty(getQuantities(), osi, currentCalcUoM);
    }
  }

  /**
   * Reads the total booked for testOSI's target sublot, which is already in the calculation unit.
   * For an active OSI it is normalized with the OSI's planned and actual potency, through the same
   * call ACTIVE.addActual uses; other types return the raw total. This is meaningful only after
   * setOsiToReplace has gathered quantities.
   */
  public MeasuredValue getNormalizedSublotQuantity(final OrderStepInput testOSI) {
    final MeasuredValue sublotQuantity = getQuantities().getSublotQuantity(MESNamedUDAOrderStepInput.getTargetSublot(testOSI));

    MeasuredValue normalizedQty = sublotQuantity;
    if (EnumWeighingTypes.ACTIVE.equals(getWeighingType(testOSI))) {
      normalizedQty = SublotReplacementUtilities.normalizeQuantity(sublotQuantity,
          MESNamedUDAOrderStepInput.getPlannedPotency(testOSI), MESNamedUDAOrderStepInput.getActualPotency(testOSI));
    }

    return normalizedQty;
  }

  public boolean doesExistCompensator() {
    // A compensator counts as present if the quantities bean reports one or a compensator position
    // is identified.
    return getQuantities().doesExistCompensator() || isCompensatorPositionIdentified();
  }

  public boolean doesExistRelevantFiller() {
    // A relevant filler is one whose position orders after the current position under
    // compareAscending. Either one with sublots in the quantities bean or an identified one is
    // enough.
    return getQuantities().doesExistRelevantFillerWithSublots(currentPosition) || doesExistRelevantFillerIdentified();
  }

  /**
   * if OSI OSI_STATUS_IDENTIFIED, not allowed to replace
   */
  public boolean isCurrentPositionIdentified() {
    return getIdentifiedPositions().isPositionIdentified(currentPosition);
  }

  protected boolean doesExistRelevantFillerIdentified() {
    for (final IBOMPosition fillerPos : getIdentifiedPositions().getIdentifiedFillerPositions()) {
      // compareAscending(current, filler) < 0 means the current position sorts before the filler,
      // so that filler is relevant.
      if (CurrentQuantitiesBean.compareAscending(currentPosition, fillerPos) < 0) {
        // there is already a "relevant" filler that has been identified
        return true;
      }
    }

    return false;
  }

  public boolean doesExistRelevantFillerAborted() {
    // Applies the same ordering rule to aborted filler positions; the reactivate checks use it.
    for (final IBOMPosition fillerPosition : getAbortedPositions().getFillerPositionsAborted()) {
      if (CurrentQuantitiesBean.compareAscending(currentPosition, fillerPosition) < 0) {
        // there is already a "relevant" filler that has been aborted
        return true;
      }
    }

    return false;
  }

  // remember output OSIs to be reversed if feeder shall be replaced

  public List<OrderStepOutput> getRelevantOutputsFillerToBeReplaced() {
    // Returns an empty list unless the quantities bean reports a relevant filler with sublots.
    // Only filler positions that received sublots (the keys of fillerSublots) and follow the
    // current position add their outputs, in the order those positions were first seen.
    List<OrderStepOutput> result = new ArrayList<OrderStepOutput>();

    if (getQuantities().doesExistRelevantFillerWithSublots(currentPosition)) {
      for (IBOMPosition filler : fillerSublots.keySet()) {
        if (CurrentQuantitiesBean.compareAscending(currentPosition, filler) < 0) {
          result.add(outputData.getFillerProducedOutputs(filler));
        }
      }
    }

    return result;
  }

  public List<OrderStepInput> getRelevantInputsFillerToBeReactivated() {
    List<OrderStepInput> result = new ArrayList<OrderStepInput>();

    // For each aborted filler position after the current one, the aborted filler OSI recorded for
    // it is returned so it can be reactivated.
    for (final IBOMPosition fillerPosition : getAbortedPositions().getFillerPositionsAborted()) {
      if (CurrentQuantitiesBean.compareAscending(currentPosition, fillerPosition) < 0) {
        result.add(getAbortedPositions().getFillerPositionsAborted(fillerPosition));
      }
    }

    return result;
  }

  public List<OrderStepOutput> getOutputsCompensatorToBeReplaced() {
    List<OrderStepOutput> result = new ArrayList<OrderStepOutput>();

    // Returns an empty list unless the quantities bean holds a compensator; otherwise it returns
    // every compensator output in outputData, regardless of position.
    if (getQuantities().doesExistCompensator()) {
      result.addAll(outputData.getCompensatorProducedOutputs());
    }

    return result;
  }

  public boolean isAllowedActive() {
    // Active is the only type also blocked by an existing compensator. The other three types are
    // blocked only by identification of their own position or by a relevant filler.
    return !isCurrentPositionIdentified() && !doesExistCompensator() && !doesExistRelevantFiller();
  }

  public boolean isAllowedCompensator() {
    return !isCurrentPositionIdentified() && !doesExistRelevantFiller();
  }

  public boolean isAllowedAuxiliary() {
    return !isCurrentPositionIdentified() && !doesExistRelevantFiller();
  }

  public boolean isAllowedFiller() {
    return !isCurrentPositionIdentified() && !doesExistRelevantFiller();
  }

  public boolean isAllowedReactivateActive() {
    // Reactivation adds one condition to replacement: for actives, no aborted compensator
    // position; for the other types, no relevant aborted filler.
    return isAllowedActive() && !isCompensatorPositionAborted();
  }

  public boolean isAllowedReactivateCompensator() {
    return isAllowedCompensator() && !doesExistRelevantFillerAborted();
  }

  public boolean isAllowedReactivateAuxiliary() {
    return isAllowedAuxiliary() && !doesExistRelevantFillerAborted();
  }

  public boolean isAllowedReactivateFiller() {
    return isAllowedFiller() && !doesExistRelevantFillerAborted();
  }

  // ------------- inner classes --------------------------

  /**
   * helper class
   */
  private enum QuantitiesHandlerForWeighingType {

    /**
     * One handler per weighing type. Each converts quantities to the calculation unit before
     * passing them to the quantities bean, and records the target sublot's total and key. Active
     * actuals are stored per position normalized by potency, while the sublot total still receives
     * the converted raw value.
     */
    ACTIVE {

      @Override
      public void addActual(final CurrentQuantitiesBean quantities, final Map<IBOMPosition, Set<Long>> theActiveSublots,
          final OrderStepInput osi, final IMeasuredValue osiAQ, final IUnitOfMeasure calcUoM) throws MESIncompatibleUoMException {
        final MeasuredValue convertedAQ = convertToUoM(osi, osiAQ, calcUoM);

        final Sublot targetSublot = addQtySublot(quantities, osi, convertedAQ);

        final IBOMPosition active = new BOMPosition(osi);
        addSublotToMap(theActiveSublots, active, targetSublot);

        // The per-position active actual uses the potency-normalized value; the raw converted
        // amount was already added to the sublot total by addQtySublot.
        quantities.addActualActiveNormalized(active, SublotReplacementUtilities.normalizeQuantity(convertedAQ,
            MESNamedUDAOrderStepInput.getPlannedPotency(osi), MESNamedUDAOrderStepInput.getActualPotency(osi)));
      }

      @Override
      public void setPlannedQty(final CurrentQuantitiesBean quantities, final OrderStepInput osi, final IUnitOfMeasure calcUoM)
          throws MESIncompatibleUoMException {
        final MeasuredValue pq = osi.getPlannedQuantity();
        // Without a planned quantity the position gets no planned value.
        if (pq != null) {
          final MeasuredValue convertedPQ = convertToUoM(osi, pq, calcUoM);
          final IBOMPosition active = new BOMPosition(osi);
          quantities.setPlannedActive(active, convertedPQ);
        }
      }
    },

    COMPENSATOR {

      @Override
      public void addActual(final CurrentQuantitiesBean quantities, final Map<IBOMPosition, Set<Long>> theCompensatorSublots,
          final OrderStepInput osi, final IMeasuredValue osiAQ, final IUnitOfMeasure calcUoM) throws MESIncompatibleUoMException {
        final MeasuredValue convertedAQ = convertToUoM(osi, osiAQ, calcUoM);

        final IBOMPosition compensator = new BOMPosition(osi);
        quantities.addActualCompensator(compensator, convertedAQ);

        final Sublot targetSublot = addQtySublot(quantities, osi, convertedAQ);
        addSublotToMap(theCompensatorSublots, compensator, targetSublot);

      }

      @Override
      public void setPlannedQty(final CurrentQuantitiesBean quantities, final OrderStepInput osi, final IUnitOfMeasure calcUoM)
          throws MESIncompatibleUoMException {
        final MeasuredValue pq = osi.getPlannedQuantity();
        if (pq != null) {
          final MeasuredValue convertedPQ = convertToUoM(osi, pq, calcUoM);

          final IBOMPosition compensatorPosition = new BOMPosition(osi);
          quantities.setPlannedCompensator(compensatorPosition, convertedPQ);

          // Compensators and fillers also carry a nominal quantity. It is set only when a planned
          // quantity exists and is converted to the same unit.
          final MeasuredValue nominalQuantity = SublotReplacementUtilities.getNominalQuantityCompensator(osi);
          final MeasuredValue convertedNQ = convertToUoM(osi, nominalQuantity, calcUoM);
          quantities.setNominalCompensator(compensatorPosition, convertedNQ);
        }
      }
    },

    AUXILIARY {

      @Override
      public void addActual(final CurrentQuantitiesBean quantities, final Map<IBOMPosition, Set<Long>> theAuxiliarySublots,
          final OrderStepInput osi, final IMeasuredValue osiAQ, final IUnitOfMeasure calcUoM) throws MESIncompatibleUoMException {
        final MeasuredValue convertedAQ = convertToUoM(osi, osiAQ, calcUoM);

        final IBOMPosition auxiliary = new BOMPosition(osi);
        quantities.addActualAuxiliary(auxiliary, convertedAQ);

        final Sublot targetSublot = addQtySublot(quantities, osi, convertedAQ);
        addSublotToMap(theAuxiliarySublots, auxiliary, targetSublot);
      }

      @Override
      public void setPlannedQty(final CurrentQuantitiesBean quantities, final OrderStepInput osi, final IUnitOfMeasure calcUoM)
          throws MESIncompatibleUoMException {
        final MeasuredValue pq = osi.getPlannedQuantity();
        if (pq != null) {
          final MeasuredValue convertedPQ = convertToUoM(osi, pq, calcUoM);
          final IBOMPosition auxiliary = new BOMPosition(osi);
          quantities.setPlannedAuxiliary(auxiliary, convertedPQ);
        }
      }
    },

    FILLER {

      @Override
      public void addActual(final CurrentQuantitiesBean quantities, final Map<IBOMPosition, Set<Long>> theFillerSublots,
          final OrderStepInput osi, final IMeasuredValue osiAQ, final IUnitOfMeasure calcUoM) throws MESIncompatibleUoMException {
        final MeasuredValue convertedAQ = convertToUoM(osi, osiAQ, calcUoM);

        // The variable named feeder holds the filler OSI's own position.
        final IBOMPosition feeder = new BOMPosition(osi);
        quantities.addActualFiller(feeder, convertedAQ);

        final Sublot targetSublot = addQtySublot(quantities, osi, convertedAQ);
        addSublotToMap(theFillerSublots, feeder, targetSublot);
      }

      @Override
      public void setPlannedQty(final CurrentQuantitiesBean quantities, final OrderStepInput osi, final IUnitOfMeasure calcUoM)
          throws MESIncompatibleUoMException {
        final MeasuredValue pq = osi.getPlannedQuantity();
        if (pq != null) {

          final MeasuredValue convertedPQ = convertToUoM(osi, pq, calcUoM);

          final IBOMPosition feeder = new BOMPosition(osi);
          quantities.setPlannedFiller(feeder, convertedPQ);

          final MeasuredValue nominalQuantity = SublotReplacementUtilities.getNominalQuantityFiller(osi);
          final MeasuredValue convertedNQ = convertToUoM(osi, nominalQuantity, calcUoM);
          quantities.setNominalFiller(feeder, convertedNQ);
        }
      }
    };

    public abstract void addActual(final CurrentQuantitiesBean quantities, Map<IBOMPosition, Set<Long>> sublotMap,
        OrderStepInput osi, final IMeasuredValue osiAQ, final IUnitOfMeasure calcUoM) throws MESIncompatibleUoMException;

    public abstract void setPlannedQty(final CurrentQuantitiesBean quantities, OrderStepInput osi, final IUnitOfMeasure calcUoM)
        throws MESIncompatibleUoMException;

    /**
     * Adds the converted actual to the OSI's target sublot total, if it has one, and returns that
     * sublot, possibly null, so the caller can record its key.
     */
    private static Sublot addQtySublot(final CurrentQuantitiesBean quantities, final OrderStepInput osi,
        final MeasuredValue actualQuantity) {
      final Sublot targetSublot = MESNamedUDAOrderStepInput.getTargetSublot(osi);
      if (targetSublot != null) {
        quantities.addQuantitySublot(targetSublot, actualQuantity);
      }
      return targetSublot;
    }

    /**
     * A null sublot leaves the map unchanged, so a position appears only after its first sublot.
     * The set holds sublot keys, so repeated fills of one sublot count once.
     */
    private static void addSublotToMap(final Map<IBOMPosition, Set<Long>> theSublots, final IBOMPosition position,
        final Sublot sublot) {
      if (sublot != null) {
        if (!theSublots.containsKey(position)) {
          theSublots.put(position, new HashSet<Long>());
        }
        theSublots.get(position).add(sublot.getKey());
      }
    }

    /**
     * Covers the same four types as getSublotMap; any other type yields null, which callers treat
     * as nothing to handle.
     */
    public static QuantitiesHandlerForWeighingType getWeighingType(final IMESChoiceElement weighingType) {
      if (EnumWeighingTypes.ACTIVE.equals(weighingType)) {
        return QuantitiesHandlerForWeighingType.ACTIVE;
      } else if (EnumWeighingTypes.COMPENSATOR.equals(weighingType)) {
        return QuantitiesHandlerForWeighingType.COMPENSATOR;
      } else if (EnumWeighingTypes.AUXILIARY.equals(weighingType)) {
        return QuantitiesHandlerForWeighingType.AUXILIARY;
      } else if (EnumWeighingTypes.FILLER.equals(weighingType)) {
        return QuantitiesHandlerForWeighingType.FILLER;
      }
      return null;
    }
  }

  public static class FieldHolder {
    /**
     * The services are looked up when FieldHolder is first initialised by access to one of its
     * fields, not when the outer class loads.
     */
    public static final IWDCalculationService CALC_SERVICE = ServiceFactory.getService(IWDCalculationService.class);
    public static final IWDOrderStepInputService OSI_SERVICE = ServiceFactory.getService(IWDOrderStepInputService.class);

    private FieldHolder() {
      // no instances
    }
  }

  /**
   * Conversion goes through the OSI's part, so part-specific conversion applies. Its
   * MESIncompatibleUoMException is wrapped in MESRuntimeException by
   * processQuantitiesOfOrderStepInput.
   */
  private static MeasuredValue convertToUoM(final OrderStepInput osi, final IMeasuredValue value,
      final IUnitOfMeasure targetUoM) throws MESIncompatibleUoMException {
    return (MeasuredValue) PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(osi.getPart(), value, targetUoM);
  }

}
