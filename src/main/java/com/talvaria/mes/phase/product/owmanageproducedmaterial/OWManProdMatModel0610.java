/*
 * Backs the dialog of a phase that records produced material for an order step output. It builds
 * the grid rows: one material row, then one row per sublot or prepared container. It computes the
 * produced quantity, yield, prorate factor and position status, and writes phase data from them.
 * Sublots are cached in sublotsOfOSO and loaded once per refresh cycle, and the order step output
 * is refreshed at most once per cycle; requestLazyRefreshOfSublotsAndContainers resets both flags
 * so the next read reloads. The result field (WEIGH or COMPLETED) drives isDone, which chooses
 * between filling one header phase data record and adding one record per grid row.
 */
package com.talvaria.mes.phase.product.owmanageproducedmaterial;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.commons.parameter.measuredvalue.MESParamMeasuredValue0100;
import com.talvaria.mes.commons.parameter.rangelong.MESParamRangeLong0100;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.commons.ifc.order.OSOPositionStatus;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESEquipmentService;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IS88EquipmentService;
import com.talvaria.mes.services.wd.ifc.IOutputWeighingService;
import com.talvaria.mes.services.wd.ifc.IWeighingService;
import com.talvaria.mes.shared.product.wd.AbstractWeighView0610;
import com.talvaria.mes.shared.product.wd.IIdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.IdentifiedItem0610;
import com.talvaria.mes.shared.product.wd.OWAbstractWeighModel0610;
import com.talvaria.mes.shared.product.wd.OWOperationMode0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * This model (along with its interface so that it can be accessed from the view) provides the data needed to show the
 * user dialog. On the other hand the phase executor provides the data which comes from the outside world and the formulas
 * used for calculations.
 */
public class OWManProdMatModel0610 extends OWAbstractWeighModel0610<MESRtPhaseDataOWManProdMat0610> implements IOWManProdMatModel0610
{
   /**
    * Names of process parameters; the prorate factor and number of sublots parameters are read by
    * name in this class.
    */
   public static final String PARAMETER_PRORATE_FACTOR = "Prorate factor";
   public static final String PARAMETER_NUMBER_OF_SUBLOTS = "Number of sublots";
   public static final String PARAMETER_NUMBER_OF_SUBLOTS_CHECK = "Number of sublots check";
   public static final String PARAMETER_OVERWEIGH = "Confirm overweight";
   public static final String PARAMETER_UNDERWEIGH = "Confirm underweight";
   public static final String PARAMETER_MANUAL_IDENT = "Identify manually";
   public static final String PARAMETER_ANNUL_PREPARED_SUBLOT = "Annul prepared sublot";
   public static final String PARAMETER_REPLACE_WEIGHED_SUBLOT = "Replace weighed sublot";
   /**
    * Identifiers of the phase outputs.
    */
   public static final String OUTPUT_RESULT_IDENTIFIER = "Result";
   public static final String OUTPUT_PRORATE_FACTOR_IDENTIFIER = "ProrateFactor";
   public static final String OUTPUT_YIELD_IDENTIFIER = "Yield";

   /**
    * Filled on first use by getNumberOfSublots and kept for the model's lifetime; null until then.
    */
   private MESParamRangeLong0100 numberOfSublotsParameter;
   /**
    * Starts as WEIGH; the constructor replaces it with the stored output result when the phase has
    * already completed.
    */
   private OWManProdMatOutputResult0610 result = OWManProdMatOutputResult0610.WEIGH;
   /**
    * Written only by calculateOSOPositionStatus; null until that method has run once.
    */
   private OSOPositionStatus osoPositionStatus;
   private final IOutputWeighingService outputWeighingService = ServiceFactory.getService(IOutputWeighingService.class);

   private final IWeighingService weighingService = ServiceFactory.getService(IWeighingService.class);
   /**
    * Held only in memory through setIncomingProrateFactor; this class does not write it to phase
    * data.
    */
   private IMeasuredValue incomingProrateFactor;

   // Helper members for internal data caching and construction
   private boolean sublotsOfOSOInitialized = false;
   /**
    * True once the order step output has been refreshed in the current cycle; cleared together
    * with sublotsOfOSOInitialized.
    */
   private boolean orderStepOutputRefreshed = false;
   /**
    * Holds produced sublots first, then prepared target sublots, of every output status; status
    * filtering happens on read.
    */
   private final List<Sublot> sublotsOfOSO = new ArrayList<>();
   /**
    * Every output status, used wherever all sublots or rows are wanted regardless of state.
    */
   protected static final EnumSet<SublotOutputStatus> SUBLOT_FILTER_ALLOW_ALL =  EnumSet.allOf(SublotOutputStatus.class);

   /**
    * Starting from the executor's status, the result is either restored from the stored phase
    * output or starts as WEIGH.
    */
   protected OWManProdMatModel0610(RtPhaseExecutorOWManProdMat0610 rtPhaseExecutorOWManProdMat0610)
   {
      super(rtPhaseExecutorOWManProdMat0610);
      // For a completed executor the stored result text is turned back into the enum by name with
      // valueOf, which throws if the text matches no constant.
      this.result = executor.getStatus().equals(IPhaseExecutor.Status.COMPLETED) ?
            OWManProdMatOutputResult0610.valueOf(getExecutor().getRtPhaseOutput().getResult()) :
            OWManProdMatOutputResult0610.WEIGH;
   }

   @Override
   public RtPhaseExecutorOWManProdMat0610 getExecutor()
   {
      return (RtPhaseExecutorOWManProdMat0610) executor;
   }

   @Override
   public Sublot findLastSublotFromOSO()
   {
      // The last element of the cached list, which lists produced sublots before prepared target
      // sublots.
      List<Sublot> allSublots = getAllProducedSublots();
      return allSublots.isEmpty() ? null : allSublots.get(allSublots.size() - 1);
   }

   @Override
   public Sublot getLastSublotFromPhaseData()
   {
      Long lastSublotKey = getRtPhaseData().getLastSublotKey();
      // A stored key of null or 0 both mean no sublot was recorded.
      return lastSublotKey == null || lastSublotKey == 0 ? null : PCContext.getFunctions().getSublotByKey(lastSublotKey);
   }

   @Override
   public IMESContainerEquipment getLastContainerFromPhaseData()
   {
      Long lastContainerKey = getRtPhaseData().getLastContainerKey();
      // Null and 0 mean no container; otherwise the S88 equipment is loaded by key and wrapped as
      // MES equipment, then cast to a container.
      if (lastContainerKey != null && lastContainerKey != 0)
      {
         IMESS88Equipment s88Equipment = ServiceFactory.getService(IS88EquipmentService.class).loadEquipmentByKey(lastContainerKey);
         return (IMESContainerEquipment) ServiceFactory.getService(IMESEquipmentService.class).createMESEquipment(s88Equipment);
      }
      return null;
   }

   @Override
   public void writePhaseData(IMeasuredValue prorate, IMeasuredValue yield)
   {
      // While the result is not COMPLETED, only the header of the existing phase data record is
      // filled; once completed, one record per grid row is added.
      if (!isDone())
      {
         createSinglePhaseData(prorate, yield);
      }
      else
      {
         createMultiplePhaseData(prorate, yield);
      }
   }

   private void createSinglePhaseData(IMeasuredValue prorate, IMeasuredValue yield)
   {
      setupPhaseHeaderData(getRtPhaseData(), prorate, yield);
   }

   private void createMultiplePhaseData(IMeasuredValue prorate, IMeasuredValue yield)
   {
      // One phase data record per grid row, only if no phase data exists yet
      if (executor.getRtPhase().getRtPhaseData() == null)
      {
         // Rows are the material row followed by every sublot and prepared container, so an output
         // with two sublots adds three records.
         for (OWManProdMatRow0610 row : getRowListForGrid(SUBLOT_FILTER_ALLOW_ALL))
         {
            IMESRtPhaseData phaseData = executor.getRtPhase().addRtPhaseData();
            // Header data also sets TableIsSublot to false, which setupPhaseTableData then
            // overwrites for each row.
            setupPhaseHeaderData((MESRtPhaseDataOWManProdMat0610) phaseData, prorate, yield);
            setupPhaseTableData((MESRtPhaseDataOWManProdMat0610) phaseData, row);
         }
      }
   }

   private void setupPhaseHeaderData(final MESRtPhaseDataOWManProdMat0610 phaseData, final IMeasuredValue prorate, final IMeasuredValue yield)
   {
      phaseData.setProrateFactor((MeasuredValue) prorate);
      phaseData.setYield((MeasuredValue) yield);
      phaseData.setIsDone(isDone());
      setSublotData(phaseData);
      setContainerdata(phaseData);

      // Triggers the once-per-cycle refresh before setOSOinPhaseData and before the part lookups
      // below read the order step output.
      OrderStepOutput oso = getOrderStepOutputWithLazyRefresh();
      getExecutor().setOSOinPhaseData(phaseData);

      phaseData.setTableMatIdent(oso.getPart().getPartNumber());
      phaseData.setTableMatShortDesc(WDHelper0610.getMaterialShortDescription(oso.getPart()));
      phaseData.setTableBatch(getBatchIdentifier());
      phaseData.setTableIsSublot(false);
      // Unset bounds are stored as null, not as the 0 or Long.MAX_VALUE defaults the getters
      // return.
      phaseData.setTableSublotsMin(isMinimumNumberOfRequiredItemsSpecified() ? getMinimumRequiredItems() : null);
      phaseData.setTableSublotsMax(isMaximumNumberOfRequiredItemsSpecified() ? getMaximumRequiredItems() : null);
      // Limits are computed only for the AS_DEFINED planned quantity mode; otherwise both bounds
      // are null.
      final Limits limits = isPlannedQuantityModeAsDefined() ? determineLimits() : new Limits(null, null);
      phaseData.setTableLimitLower(limits.getLower());
      phaseData.setTableLimitUpper(limits.getUpper());
   }

   private void setSublotData(final MESRtPhaseDataOWManProdMat0610 phaseData)
   {
      // Falls back to the last sublot of the order step output if no sublot was identified
      Sublot sublot = getIdentifiedSublot();
      if (sublot != null)
      {
         // The identified flag tells whether the key came from the user's identification or from
         // the fallback below.
         phaseData.setLastSublotIdentified(true);
         phaseData.setLastSublotKey(sublot.getKey());
      }
      else
      {
         phaseData.setLastSublotIdentified(false);
         sublot = findLastSublotFromOSO();
         // The key stays null when the order step output has no sublots at all.
         phaseData.setLastSublotKey(sublot != null ? sublot.getKey() : null);
      }
   }

   private void setContainerdata(MESRtPhaseDataOWManProdMat0610 phaseData)
   {
      IMESContainerEquipment container = getIdentifiedContainer();
      if (container != null)
      {
         phaseData.setLastContainerIdentified(true);
         // The S88 equipment key is stored, matching how getLastContainerFromPhaseData reloads it
         // with loadEquipmentByKey.
         phaseData.setLastContainerKey(container.getS88Equipment().getKey());
      }
      else
      {
         phaseData.setLastContainerIdentified(false);
         // Unlike sublots, containers have no fallback; without an identified container the key is
         // cleared.
         phaseData.setLastContainerKey(null);
      }
   }

   private void setupPhaseTableData(final MESRtPhaseDataOWManProdMat0610 phaseData, final OWManProdMatRow0610 row)
   {
      // Sublot rows carry identifier and tare but no planned quantities; the material row carries
      // planned quantities but no identifier or tare; produced, remaining and status are written
      // for both.
      phaseData.setTableIsSublot(row.isSublot());
      phaseData.setTableSublotIdent(row.isSublot() ? row.getItemIdentifier() : null);
      phaseData.setTableTare(row.isSublot() ? row.getTareRaw() : null);
      phaseData.setTablePlannedQty(row.isSublot() ? null : row.getPlannedQuantityRaw());
      phaseData.setTablePlannedQtyOrig(row.isSublot() ? null : row.getPlannedQuantityOrigRaw());
      phaseData.setTableProducedQty(row.getProducedQuantityRaw());
      phaseData.setTableRemainingQty(row.getRemainingQuantityRaw());
      phaseData.setTableStatus(row.getStatusRaw());
   }

   @Override
   public List<OWManProdMatRow0610> getRowListForGrid(final EnumSet<SublotOutputStatus> filterStatusSet)
   {
      final List<OWManProdMatRow0610> rowList;
      final List<OWManProdMatRow0610> subRows = createSubRows(filterStatusSet);
      // Capacity is one more than the sub rows to hold the material row.
      rowList = new ArrayList<>(subRows.size() + 1);
      // The material row always comes first, so index 0 of the grid is the order step output
      // summary.
      rowList.add(createMaterialRow());
      rowList.addAll(subRows);

      return rowList;
   }

   /**
    * Creates a list of sub model rows for all items matching the given output status filter.
    */
   private List<OWManProdMatRow0610> createSubRows(final EnumSet<SublotOutputStatus> filterStatusSet)
   {
      // Rows keep the order of getFilteredItems: sublots before containers.
      return getFilteredItems(filterStatusSet).stream().map(item -> createItemRow(item)).collect(Collectors.toList());
   }

   /**
    * Get a filtered list of identified items, i.e. the sublots and containers of the order step output with the given
    * output status.
    */
   @Override
   public List<IIdentifiedItem0610> getFilteredItems(SublotOutputStatus filterStatus)
   {
      // Wraps a single status in a set and delegates.
      return getFilteredItems(EnumSet.of(filterStatus));
   }

   @Override
   public List<IIdentifiedItem0610> getFilteredItems(EnumSet<SublotOutputStatus> filterStatusSet)
   {
      // Sublots come from the cache, while containers are fetched from the container service on
      // every call.
      List<Sublot> sublots = getFilteredSublots(filterStatusSet);
      List<IMESContainerEquipment> containers = getFilteredContainers(filterStatusSet);

      // Sublot items precede container items in the combined list.
      return Stream.concat(
         sublots.stream().map(s -> IdentifiedItem0610.createItem(s)),
         containers.stream().map(c -> IdentifiedItem0610.createItem(c)))
         .collect(Collectors.toList());
   }

   @Override
   public void requestLazyRefreshOfSublotsAndContainers()
   {
      // Only the flags are cleared; the cached list is kept until the next getFilteredSublots call
      // clears and reloads it.
      sublotsOfOSOInitialized = false;
      orderStepOutputRefreshed = false;
   }

   @Override
   public List<IIdentifiedItem0610> getPreparedItems()
   {
      // Prepared sublots are listed first, followed by prepared containers.
      List<IIdentifiedItem0610> list = IdentifiedItem0610.createSublotItems(getFilteredSublots(SublotOutputStatus.PREPARED));
      list.addAll(IdentifiedItem0610.createContainerItems(getFilteredContainers(SublotOutputStatus.PREPARED)));
      return list;
   }

   private OrderStepOutput getOrderStepOutputWithLazyRefresh()
   {
      // The first call after a refresh request returns a refreshed order step output; later calls
      // return the current one without reloading.
      if (!orderStepOutputRefreshed)
      {
         OrderStepOutput refreshed = getRefreshedOrderStepOutput();
         orderStepOutputRefreshed = true;
         return refreshed;
      }
      return getOrderStepOutput();
   }

   private List<Sublot> getFilteredSublots(final EnumSet<SublotOutputStatus> filterStatusSet)
   {
      if (!sublotsOfOSOInitialized)
      {
         // Clearing before the reload keeps sublots from an earlier cycle from being listed twice.
         sublotsOfOSO.clear();
         OrderStepOutput oso = getOrderStepOutputWithLazyRefresh();
         // With no order step output the cache stays empty but is still marked initialized, so
         // every filter returns an empty list until the next refresh request.
         if (oso != null)
         {
            final IOrderStepOutputService orderStepOutputService = ServiceFactory.getService(IOrderStepOutputService.class);
            // Produced sublots are added before prepared target sublots, which fixes the order
            // used by the first/last sublot lookups.
            sublotsOfOSO.addAll(orderStepOutputService.getProducedSublotsRefreshed(oso, false, true));
            sublotsOfOSO.addAll(orderStepOutputService.getPreparedTargetSublotsForOrderStepOutput(oso));
         }
         sublotsOfOSOInitialized = true;
      }
      return applySublotOutputStatusFilter(sublotsOfOSO, filterStatusSet);
   }

   private List<Sublot> getFilteredSublots(SublotOutputStatus filterStatus)
   {
      return getFilteredSublots(EnumSet.of(filterStatus));
   }

   private List<IMESContainerEquipment> getFilteredContainers(SublotOutputStatus filterStatus)
   {
      return getFilteredContainers(EnumSet.of(filterStatus));
   }

   private List<IMESContainerEquipment> getFilteredContainers(final EnumSet<SublotOutputStatus> filterStatusSet)
   {
      OrderStepOutput orderStepOutput = getOrderStepOutputWithLazyRefresh();
      IMESContainerEquipmentService containerEquipmentService = ServiceFactory.getService(IMESContainerEquipmentService.class);
      // Without an order step output there are no containers to filter.
      List<IMESContainerEquipment> containers = orderStepOutput != null ? containerEquipmentService.getContainersFromOSO(orderStepOutput) : new ArrayList<>();
      List<IMESContainerEquipment> resultList = new ArrayList<>();
      // Each status in the set is handled separately, but only PREPARED yields containers; with
      // the all-status filter this returns the prepared containers once.
      filterStatusSet.forEach(filterStatus -> {
         Stream<IMESContainerEquipment> containerStream;
         // Only prepared containers are listed
         switch (filterStatus)
         {
            case PREPARED:
               containerStream = containers.stream().filter(e -> containerEquipmentService.isContainerPreparedForOSO(e, orderStepOutput));
               break;
            default:
               containerStream = Stream.empty();
               break;
         }
         resultList.addAll(containerStream.collect(Collectors.toList()));
      });
      return resultList;
   }

   private List<Sublot> getAllProducedSublots()
   {
      // All statuses, so this is the full cached list in load order.
      return getFilteredSublots(SUBLOT_FILTER_ALLOW_ALL);
   }

   private List<Sublot> applySublotOutputStatusFilter(final List<Sublot> sublots, final EnumSet<SublotOutputStatus> filterStatusSet)
   {
      final List<Sublot> rowList = new ArrayList<>(sublots.size());
      for (Sublot sublot : sublots)
      {
         // The sublot's output status attribute is read as a Long, mapped by its int code and kept
         // if that status is in the set; for example a filter of {RECORDED} keeps only sublots
         // whose code maps to RECORDED.
         if (filterStatusSet.contains(SublotOutputStatus.get(MESNamedUDASublot.getOutputStatus(sublot).intValue())))
         {
            rowList.add(sublot);
         }
      }
      return rowList;
   }

   private OWManProdMatRow0610 createMaterialRow()
   {
      OWManProdMatRow0610.Builder builder = null;
      final OrderStepOutput orderStepOutput = getOrderStepOutputWithLazyRefresh();

      // The mode is stored on the order step output as text and parsed with valueOf.
      final PlannedQuantityMode plannedQuantityMode = PlannedQuantityMode.valueOf(MESNamedUDAOrderStepOutput.getPlannedQuantityMode(orderStepOutput));
      // Planned and remaining quantity are not shown if the planned quantity mode is NONE.
      final IMeasuredValue gridPlannedQty = plannedQuantityMode.equals(PlannedQuantityMode.NONE) ? null : orderStepOutput.getPlannedQuantity();
      final IMeasuredValue gridProducedQty = getProducedQty();
      final IMeasuredValue gridRemainingQty;

      try
      {
         // Remaining is planned minus produced, for example 100 kg planned and 40 kg produced
         // gives 60 kg. With no produced quantity it equals planned, and in mode NONE it is null.
         // Exceptions from subtract are rethrown as MESRuntimeException.
         gridRemainingQty = plannedQuantityMode.equals(PlannedQuantityMode.NONE) ? null :
               gridProducedQty == null ? gridPlannedQty : gridPlannedQty.subtract(gridProducedQty);
      }
      catch (Exception e)
      {
         throw new MESRuntimeException(e);
      }
      // The position status is recalculated each time the material row is built, then read back
      // for the row.
      calculateOSOPositionStatus();
      final Long status = getCalculatedOSOPositionStatus().longValue();

      builder = new OWManProdMatRow0610.Builder();
      builder
         .isSublot(false)
         .batchIdentifier(getBatchIdentifier())
         .matIdentifier(orderStepOutput.getPart().getPartNumber())
         .matShortDescription(WDHelper0610.getMaterialShortDescription(orderStepOutput.getPart()))
         .plannedQuantity((MeasuredValue) gridPlannedQty)
         .plannedQuantityOriginal(MESNamedUDAOrderStepOutput.getOriginalPlannedQuantity(orderStepOutput))
         .producedQuantity((MeasuredValue) gridProducedQty)
         .remainingQuantity((MeasuredValue) gridRemainingQty)
         .status(status);

      return builder.build();
   }

   /**
    * Creates a grid row for one identified sublot or container.
    */
   private OWManProdMatRow0610 createItemRow(final IIdentifiedItem0610 item)
   {
      OWManProdMatRow0610.Builder
         builder = new OWManProdMatRow0610.Builder();
      builder
         .isSublot(true)
         .sublotIdentifier(item.getDisplayString())
         .tare(item.getTare())
         .producedQuantity(item.getProducedQuantity())
         .status(item.getOutputStatus(getOrderStepOutput()));
      return builder.build();
   }

   @Override
   public OWManProdMatOutputResult0610 getResult()
   {
      return this.result;
   }

   @Override
   public void setResult(OWManProdMatOutputResult0610 result)
   {
      this.result = result;
   }

   @Override
   public IMeasuredValue calculateYield()
   {
      // Yield is computed only when planned quantity counts, which excludes prepare mode. An
      // active phase computes it live from the produced and planned quantities; a completed phase
      // returns the stored value; any other state gives null.
      if (hasPlannedQuantityToBeConsidered())
      {
         if (isPhaseActive())
         {
            // Yield uses the current planned quantity, while the prorate factor below uses the
            // original one.
            final MeasuredValue plannedQty = getOrderStepOutputWithLazyRefresh().getPlannedQuantity();
            final IMeasuredValue producedQty = getProducedQty();
            return weighingService.calculateYield(producedQty, plannedQty);
         }
         if (isPhaseCompleted())
         {
            return getRtPhaseData().getYield();
         }
      }
      else
      {
         return null;
      }
      return null;
   }

   @Override
   public IMeasuredValue calculateProrateFactor()
   {
      if (hasPlannedQuantityToBeConsidered())
      {
         // An active phase computes the factor live; a completed phase returns the stored value;
         // other states fall through to null.
         if (isPhaseActive())
         {
            // The prorate factor is based on the ORIGINAL planned quantity.
            final IMeasuredValue originalPlannedQty = MESNamedUDAOrderStepOutput.getOriginalPlannedQuantity(getOrderStepOutputWithLazyRefresh());
            final IMeasuredValue producedQty = getProducedQty();
            return weighingService.calculateProrateFactor(producedQty, originalPlannedQty);
         }
         if (isPhaseCompleted())
         {
            return getRtPhaseData().getProrateFactor();
         }
      }
      else
      {
         return null;
      }
      return null;
   }

   @Override
   public IMeasuredValue getProducedQty()
   {
      // Only RECORDED sublots count as produced; prepared sublots and those still recording are
      // left out, and the total is converted to the order step output's unit.
      List<Sublot> producedSublots = getFilteredSublots(EnumSet.of(SublotOutputStatus.RECORDED));
      IUnitOfMeasure targetUoM = getUnitOfMeasureOfOrderStepOutput();

      IWeighingService weighingService = ServiceFactory.getService(IWeighingService.class);
      return weighingService.getProducedQuantityOfSublots(producedSublots, targetUoM);
   }

   @Override
   public boolean isContinue()
   {
      // The dialog keeps running as long as the result is WEIGH.
      return OWManProdMatOutputResult0610.WEIGH.equals(getResult());
   }

   @Override
   public boolean isDone()
   {
      return OWManProdMatOutputResult0610.COMPLETED.equals(getResult());
   }

   /**
    * Lazily loads the 'Number of sublots' parameter from the executor and caches it.
    *
    * @return the number of sublots parameter.
    */
   private synchronized MESParamRangeLong0100 getNumberOfSublots()
   {
      // Loaded once and cached; the method is synchronized so concurrent first calls do not both
      // load it.
      if (numberOfSublotsParameter == null)
      {
         numberOfSublotsParameter = executor.getParameter(PARAMETER_NUMBER_OF_SUBLOTS).getAssociatedProcessParameterData(MESParamRangeLong0100.class);
      }
      return numberOfSublotsParameter;
   }

   @Override
   public long getMinimumRequiredItems()
   {
      Long sublotsMin = getNumberOfSublots().getMinimum();
      // A missing minimum counts as 0.
      return sublotsMin != null ? sublotsMin : 0;
   }

   @Override
   public long getMaximumRequiredItems()
   {
      Long sublotsMax = getNumberOfSublots().getMaximum();
      // A missing maximum counts as Long.MAX_VALUE, so it never limits the count.
      return sublotsMax != null ? sublotsMax : Long.MAX_VALUE;
   }

   @Override
   public String getMinimumNumberOfRequiredSublotsAsString()
   {
      // Checks whether a minimum is specified instead of using the 0 default, so an unset minimum
      // shows the not-applicable message rather than "0".
      BigDecimal minimum = isMinimumNumberOfRequiredItemsSpecified() ? new BigDecimal(getMinimumRequiredItems()) : null;
      return minimum != null ? BigDecimalUtilities.toStringAsInteger(minimum) : WDHelper0610.getNotApplicableMessage();
   }

   @Override
   public String getMaximumNumberOfRequiredSublotsAsString()
   {
      // Same check for the maximum, so Long.MAX_VALUE is never shown as a number.
      BigDecimal maximum = isMaximumNumberOfRequiredItemsSpecified() ? new BigDecimal(getMaximumRequiredItems()) : null;
      return maximum != null ? BigDecimalUtilities.toStringAsInteger(maximum) : WDHelper0610.getNotApplicableMessage();
   }

   @Override
   public boolean isMinimumNumberOfRequiredItemsSpecified()
   {
      return getNumberOfSublots().getMinimum() != null;
   }

   @Override
   public boolean isMaximumNumberOfRequiredItemsSpecified()
   {
      return getNumberOfSublots().getMaximum() != null;
   }

   @Override
   public boolean isNumberOfRequiredSublotsSpecified()
   {
      // True only when both bounds are set.
      return isMinimumNumberOfRequiredItemsSpecified() && isMaximumNumberOfRequiredItemsSpecified();
   }

   @Override
   public MeasuredValue getIncomingProrateFactorFromParameter()
   {
      MESParamMeasuredValue0100 mv = getExecutor().getProcessParameterData(MESParamMeasuredValue0100.class, PARAMETER_PRORATE_FACTOR);
      // Returns the parameter value directly; it is not stored in incomingProrateFactor.
      return mv.getValue();
   }

   @Override
   public IMeasuredValue getIncomingProrateFactor()
   {
      return this.incomingProrateFactor;
   }

   @Override
   public void setIncomingProrateFactor(final IMeasuredValue prorate)
   {
      this.incomingProrateFactor = prorate;
   }

   @Override
   public synchronized OSOPositionStatus getCalculatedOSOPositionStatus()
   {
      return osoPositionStatus;
   }

   @Override
   public synchronized void calculateOSOPositionStatus()
   {
      // Once the result is COMPLETED, the weighing service derives the status from the produced
      // quantity and limits, both passed as null in mode NONE. Before that, any sublot of any
      // status or prepared container gives IN_PROCESS; none gives NOT_STARTED.
      if (isDone())
      {
         IMeasuredValue producedQty = null;
         Limits limits = null;

         //The production quantity is calculated only if the planned quantity mode is not NONE as the produced
         //quantity is only relevant in this case.
         if (!isPlannedQuantityModeNone())
         {
            limits = determineLimits();
            producedQty = getProducedQty();
         }

         final IWeighingService weighingService = ServiceFactory.getService(IWeighingService.class);
         osoPositionStatus = weighingService.calculateCompletionStatus(getOrderStepOutput(), producedQty, limits);
      }
      else
      {
         // We don't refresh the list of Sublots here (lazy vs. active fetching).
         boolean hasProducedItems = !getFilteredItems(EnumSet.allOf(SublotOutputStatus.class)).isEmpty();
         osoPositionStatus = hasProducedItems ? OSOPositionStatus.IN_PROCESS : OSOPositionStatus.NOT_STARTED;
      }
   }

   @Override
   public void setPositionStatusForDoneState()
   {
      // In prepare mode nothing is saved; otherwise the completion status is computed like in
      // calculateOSOPositionStatus but also saved through the weighing service.
      if (!isOperationModePrepare())
      {
         IMeasuredValue osoProducedQty = null;
         Limits limits = null;

         //The production quantity is calculated only if the planned quantity mode is not NONE as the produced
         //quantity is only relevant in this case.
         if (!isPlannedQuantityModeNone())
         {
            limits = determineLimits();
            osoProducedQty = getProducedQty();
         }

         final IWeighingService weighingService = ServiceFactory.getService(IWeighingService.class);
         weighingService.calculateAndSaveCompletionStatus(getOrderStepOutput(), osoProducedQty, limits, false);
      }
   }

   @Override
   public String getProducedMaterialIdentifier()
   {
      String ret = null;
      final OrderStepOutput orderStepOutput = getOrderStepOutput();
      if (orderStepOutput != null)
      {
         final Part part = orderStepOutput.getPart();
         if (part != null)
         {
            ret = part.getPartNumber();
         }
      }
      // Falls back to the localized not-available text when the output or its part is missing.
      return nvl(ret);
   }

   @Override
   public String getBatchIdentifier()
   {
      String ret = null;
      final Batch batch = getBatch();
      if (batch != null)
      {
         // The batch name is formatted through the shared view helper.
         ret = AbstractWeighView0610.getBatchName(batch);
      }
      return nvl(ret);
   }

   private Batch getBatch()
   {
      Batch ret = null;
      final OrderStepOutput osOutput = getOrderStepOutput();
      // Processing type 1 takes the batch of the process order item; type 2 takes the batch of the
      // first cached sublot, or null if there is none; any other type throws.
      switch (osOutput.getProcessingType())
      {
         case 1: // batch of the process order item
            ret = MESNamedUDAProcessOrderItem.getBatch(osOutput.getOrderStep().getControlRecipe().getProcessOrderItem());
            break;
         case 2: // batch of any sublot of the order step output
            final Sublot sublot = findAnySublotFromOSO();
            ret = sublot != null ? sublot.getBatch() : null;
            break;
         default:
            throw new MESRuntimeException("Unexpected OrderStepOutput type.");
      }
      return ret;
   }

   private Sublot findAnySublotFromOSO()
   {
      List<Sublot> allSublots = getAllProducedSublots();
      // The first element is a produced sublot whenever one exists, since produced sublots are
      // loaded before prepared ones.
      return allSublots.isEmpty() ? null : allSublots.get(0);
   }

   private String nvl(String s)
   {
      // Null becomes the localized "not available" text of this phase's message pack.
      return s != null ? s : I18nMessageUtility.getLocalizedMessage("ow_ManProdMat0610", "notAvailable_Text");
   }

   @Override
   public boolean hasPlannedQuantityToBeConsidered()
   {
      // Prepare mode never considers planned quantity, even when the superclass would.
      return super.hasPlannedQuantityToBeConsidered() && !isOperationModePrepare();
   }

   @Override
   public OWOperationMode0610 getOWOperationMode()
   {
      // While the phase is active the superclass decides the mode; in any other state the mode
      // comes from the executor's parameter.
      if (IPhaseExecutor.Status.ACTIVE.equals(getStatus()))
      {
         return super.getOWOperationMode();
      }
      else
      {
         return getExecutor().getOWOperationModeFromParameter();
      }
   }

   @Override
   public Limits determineLimits()
   {
      // Only the AS_DEFINED mode gets real limits; other modes get limits with both bounds null.
      return isPlannedQuantityModeAsDefined() ? super.determineLimits() : new Limits(null, null);
   }

   @Override
   public void setSublotOutputStatusToRecording(Sublot sublot) throws MESSublotOperationNotAllowedException
   {
      // The current status is remembered so resetSublotOutputStatusFromRecording can restore it; a
      // missing status is remembered as null.
      final Long sublotOutputStatus = MESNamedUDASublot.getOutputStatus(sublot);
      setSublotOutputStatusBeforeRecording(sublotOutputStatus != null ? SublotOutputStatus.get(sublotOutputStatus.intValue()) : null);

      // Some safety checks as the UI might not be up to date.
      outputWeighingService.assertSublotNeitherDeletedNorReplaced(sublot);
      try
      {
         // The RECORDING status is saved right away with the default access privilege; a
         // DatasweepException is rethrown as MESRuntimeException.
         MESNamedUDASublot.setOutputStatus(sublot, Long.valueOf(SublotOutputStatus.RECORDING.getCode()));
         sublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException(e);
      }
   }

   @Override
   public void resetSublotOutputStatusFromRecording(Sublot sublot)
   {
      // Relies on setSublotOutputStatusToRecording having stored the previous status, so it must
      // be called after that method.
      final SublotOutputStatus statusBeforeRecording = getSublotOutputStatusBeforeRecording();
      try
      {
         // The sublot is reloaded first, so the restored status is saved onto its current state
         // rather than onto a stale copy.
         sublot.refresh();
         MESNamedUDASublot.setOutputStatus(sublot, Long.valueOf(statusBeforeRecording.getCode()));
         sublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e)
      {
         throw new MESRuntimeException(e);
      }
   }
}
