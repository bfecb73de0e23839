package com.talvaria.mes.services.wd.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Location;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDABatch;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAProcessOrderItem;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.inventory.ifc.CreateSublotInfo;
import com.talvaria.mes.services.inventory.ifc.IBatchService;
import com.talvaria.mes.services.inventory.ifc.IMFCService;
import com.talvaria.mes.services.inventory.ifc.ISublotService;
import com.talvaria.mes.services.inventory.ifc.ProduceSublotInfo;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.inventory.ifc.SublotState;
import com.talvaria.mes.services.inventory.ifc.TransactionHistoryContext;
import com.talvaria.mes.services.inventory.ifc.TransactionSubtype;
import com.talvaria.mes.services.inventory.ifc.TransactionType;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityExceedsAllowedVariationException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESQuantityMustNotBeNegativeException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotOperationNotAllowedException;
import com.talvaria.mes.services.order.ifc.IMESOrderService;
import com.talvaria.mes.services.order.ifc.exceptions.MESNoSuitableOrderStepInputsFoundException;
import com.talvaria.mes.services.wd.ifc.IBasicOrderStepInputService;
import com.talvaria.mes.services.wd.ifc.IOutputWeighingService;
import com.talvaria.mes.services.wd.ifc.IWDCalculationService;
import com.talvaria.mes.services.wd.ifc.IWeighingService;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The Output Weighing service.
 */
public class OutputWeighingService implements IOutputWeighingService {
  private static final Log LOGGER = LogFactory.getLog(OutputWeighingService.class);
  private static final String MSG_PACK_NAME = "srv_wd.OutputWeighingService";

  /**
   * @see IOutputWeighingService#produceTargetSublot(OrderStepOutput, IMeasuredValue, IMeasuredValue, SublotOutputStatus)
   */
  @Transactional
  public Sublot produceTargetSublot(final OrderStepOutput oso, final IMeasuredValue weight,
                                    final IMeasuredValue tare, final SublotOutputStatus status)
      throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
      MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException,
      MESNoSuitableOrderStepInputsFoundException {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("produceTargetSublot(" + oso.getName() + ", " + weight + ", " + tare + ", " + status + ")");
    }

    // Records the current work center on the order step output before the sublot is produced. Only
    // this path does so; producePreparedTargetSublot leaves the work center as it was.
    MESNamedUDAOrderStepOutput.setWorkCenter(oso, PCContext.getFunctions().getCurrentWorkCenter());

    // A null sublot name is passed here, while the prepared path passes the name of the sublot
    // created earlier.
    final Sublot sublot = finishSublot(oso, null, weight, tare, status);
    return sublot;
  }

  /**
   * @see IOutputWeighingService#producePreparedTargetSublot(String, OrderStepOutput, IMeasuredValue, IMeasuredValue,
   *  * SublotOutputStatus)
   */
  @Transactional
  public Sublot producePreparedTargetSublot(final String sublotName, final OrderStepOutput oso,
                                            final IMeasuredValue weight, final IMeasuredValue tare,
                                            final SublotOutputStatus status) throws MESNoSuitableOrderStepInputsFoundException {

    if (LOGGER.isTraceEnabled()) {
      String s = sublotName + ", " + oso.getName() + ", " + weight + ", " + tare + ", " + status;
      LOGGER.trace("producePreparedTargetSublot(" + s + ")");
    }

    try {
      return finishSublot(oso, sublotName, weight, tare, status);
    } catch (MESQuantityExceedsAllowedVariationException | MESSublotOperationNotAllowedException
        | MESQuantityMustNotBeNegativeException | MESIncompatibleUoMException e) {
      // The checked exceptions of finishSublot are rethrown as MESRuntimeException so this method
      // only declares MESNoSuitableOrderStepInputsFoundException. That exception still reaches the
      // caller unwrapped.
      throw new MESRuntimeException("Finish sublot failed for sublot: " + sublotName, e);
    }
  }

  /**
   * @see IOutputWeighingService#createPreparedTargetSublot(OrderStepOutput, IMeasuredValue)
   */
  @Transactional
  public Sublot createPreparedTargetSublot(final OrderStepOutput oso, final IMeasuredValue tare) {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("createPreparedTargetSublot(" + oso.getName() + ", " + tare + ")");
    }

    // The history context is built first because createSublotForOSO records the creation
    // transaction with it.
    TransactionHistoryContext trxHistCtx = createTxHistoryContext(oso);
    Sublot sublot = createSublotForOSO(oso, trxHistCtx);
    // The tare must be a MeasuredValue instance, or this cast fails with ClassCastException.
    MESNamedUDASublot.setTare(sublot, (MeasuredValue) tare);
    // A prepared sublot gets PREPARED status now. It is finished later through
    // producePreparedTargetSublot.
    setSublotOutputStatus(sublot, SublotOutputStatus.PREPARED);
    saveSublot(sublot);
    return sublot;
  }

  /**
   * @param sublot Sublot
   */
  private void saveSublot(Sublot sublot) {
    try {
      sublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Saving of sublot failed", e);
    }
  }

  /**
   * @param sublot Sublot
   * @param status SublotOutputStatus
   */
  private void setSublotOutputStatus(Sublot sublot, SublotOutputStatus status) {
    MESNamedUDASublot.setOutputStatus(sublot, Long.valueOf(status.getCode()));
  }

  /**
   * Create a new sublot for the passed OrderStepOutput and TransactionHistoryContext.
   *
   * @param oso          OrderStepOutput
   * @param trxHistCtx   TransactionHistoryContext
   * @return Sublot
   */
  Sublot createSublotForOSO(final OrderStepOutput oso, TransactionHistoryContext trxHistCtx) {
    Sublot sublot;
    final Batch targetBatch = getTargetBatch(oso);
    final Location targetLocation = getWeighingService().getTargetLocation();
    final UnitOfMeasure unitOfMeasure = MESNamedUDABatch.getUnitOfMeasure(targetBatch);
    // The sublot starts with quantity zero in the unit of measure of the target batch. Its real
    // weight is set when it is finished or recorded.
    final MeasuredValue value = MeasuredValueUtilities.createMV(BigDecimal.ZERO, unitOfMeasure);

    sublot = null;
    try {
      // The material default quality status is switched off. The status may come from the order
      // step output instead.
      final CreateSublotInfo info = new CreateSublotInfo(targetBatch, value, targetLocation)
          .useDefaultSublotQualityStatusFromMaterial(false);
      // The output's quality status is used only when the info considers a status and none is set
      // yet.
      if (info.isConsiderSublotQualityStatus() && info.getSublotQualityStatus() == null) {
        info.sublotQualityStatus(MESNamedUDAOrderStepOutput.getSublotQualityStatus(oso));
      }

      sublot = getSublotService().createSublot(info, TransactionType.INPUT,
          TransactionSubtype.PRODUCTION_OUTPUT_MATERIAL, trxHistCtx);
    } catch (final MESIncompatibleUoMException e) {
      OutputWeighingService.LOGGER.warn("Unexpected exception: ", e);
    }

    if (sublot == null) {
      throw new MESRuntimeException("Could not create a sublot for batch :" + targetBatch.getName());
    }
    return sublot;
  }

  /**
   * Build new TransactionHistoryContext for the passed OrderStepOutput.
   *
   * @param oso OrderStepOutput
   * @return TransactionHistoryContext
   */
  TransactionHistoryContext createTxHistoryContext(final OrderStepOutput oso) {
    TransactionHistoryContext trxHistCtx = new TransactionHistoryContext();
    trxHistCtx.setOrderIdentifier(getOrderService().getOrderForOrderStepOutput(oso));
    trxHistCtx.setOrderStepIdentifier(oso.getOrderStep());
    // This remark marks the transaction as the creation of a prepared sublot.
    trxHistCtx.setRemark("Prepare Sublot");
    return trxHistCtx;
  }

  /**
   * @see IOutputWeighingService#setRecordedQuantity(OrderStepOutput, Sublot, IMeasuredValue, SublotOutputStatus)
   */
  @Transactional
  public Sublot setRecordedQuantity(final OrderStepOutput oso, final Sublot sublot, final IMeasuredValue weight,
                                    final SublotOutputStatus status)
      throws MESSublotOperationNotAllowedException {

    // This check runs before any quantity change, so a deleted or replaced sublot is never
    // altered.
    assertSublotNeitherDeletedNorReplaced(sublot);

    // The weight must be a MeasuredValue instance. The sublot passed in is returned as is.
    getOrderService().changeQuantityOfProducedSublot(oso, sublot, (MeasuredValue) weight, null);
    setSublotOutputStatus(sublot, status);
    saveSublot(sublot);
    return sublot;
  }

  /**
   * Shared by produceTargetSublot and producePreparedTargetSublot. The sublot name is null when a
   * new sublot is produced, otherwise it names the prepared sublot.
   */
  private Sublot finishSublot(final OrderStepOutput oso, final String sublotName, final IMeasuredValue weight,
                              final IMeasuredValue tare, final SublotOutputStatus status)
      throws MESQuantityExceedsAllowedVariationException, MESSublotOperationNotAllowedException,
      MESQuantityMustNotBeNegativeException, MESIncompatibleUoMException,
      MESNoSuitableOrderStepInputsFoundException {

    final Batch targetBatch = getTargetBatch(oso);
    final Location targetLocation = getWeighingService().getTargetLocation();

    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("finishSublot() [Batch: " + targetBatch.getName() + ", location: " + targetLocation + "]");
    }

    // The source sublot is kept, but a source sublot whose quantity drops to zero is removed.
    // Casts require weight and tare to be MeasuredValue instances.
    final Sublot sublot = getOrderService().produceSublot(
        oso,
        new ProduceSublotInfo(targetBatch, (MeasuredValue) weight, (MeasuredValue) tare).sublotName(sublotName)
            .deleteSourceSublot(false).storageLocation(targetLocation).removeQty0FromSourceSublot(true)
            .useDefaultSublotQualityStatusFromMaterial(false), null);

    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("produceTargetSublot() --> " + sublot);
    }
    // The output status is set only after produceSublot, so it lands on the sublot that was
    // actually produced.
    MESNamedUDASublot.setOutputStatus(sublot, Long.valueOf(status.getCode()));
    // The initial weight is taken from the produced quantity, so it must come after produceSublot.
    // Other statuses leave it unset.
    if (SublotOutputStatus.RECORDED.equals(status)) {
      // For recorded sublots, set initial weight
      MESNamedUDASublot.setInitialWeight(sublot, sublot.getQuantity());
    }
    try {
      // A single save persists both the output status and the initial weight.
      sublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
    } catch (final DatasweepException e) {
      throw new MESRuntimeException("Error when saving targt sublot", e);
    }
    return sublot;
  }

  /**
   * Provide a batch to store data of this Output-Weighing process.
   * The batch is determined from the process order item behind the {@link OrderStep} of the passed
   * {@link OrderStepOutput}. In case of Intra-Operational material, the batch is retrieved or created
   * by the batch service.
   *
   * @param oso OrderStepOutput
   * @return Batch
   */
  protected Batch getTargetBatch(final OrderStepOutput oso) {
    Batch batch;
    // Only processing types 1 and 2 are supported. Any other value throws a MESRuntimeException.
    switch (oso.getProcessingType()) {
      case 1: // process order item
        batch = MESNamedUDAProcessOrderItem.getBatch(oso.getOrderStep().getControlRecipe().getProcessOrderItem());
        break;
      case 2: // intra-operational material
        batch = getBatchService().getOrCreateBatchForIntraMaterial(oso);
        break;
      default:
        throw new MESRuntimeException("Unexpected OrderStepOutput type.");
    }
    return batch;
  }

  /**
   * @see IOutputWeighingService#annulPreparedSublots(OrderStepOutput, List)
   */
  @Transactional
  public void annulPreparedSublots(final OrderStepOutput oso, final List<Sublot> sublots) {
    // Only the order step of the output is used, to build the transaction history context.
    changeSublotOutputStatusToAnnulledAndDeleteLogical(oso.getOrderStep(), sublots);
  }

  /**
   * @param orderStep OrderStep
   * @param sublots   List
   */
  private void changeSublotOutputStatusToAnnulledAndDeleteLogical(final OrderStep orderStep, final List<Sublot> sublots) {

    TransactionHistoryContext context = createTxHistoryContextToAnnulPreparedSublot(orderStep);

    // The ANNULLED status is set on every sublot before the logical delete, so the deletion call
    // receives sublots that already carry it. An empty list changes nothing but still reaches the
    // delete call.
    for (Sublot sublot : sublots) {
      MESNamedUDASublot.setOutputStatus(sublot, Long.valueOf(SublotOutputStatus.ANNULLED.getCode()));
    }
    try {
      getSublotService().deleteSublotsLogically(sublots, context);
    } catch (MESQuantityExceedsAllowedVariationException e) {
      // A variation exception from the logical delete is rethrown unchecked, so
      // annulPreparedSublots declares no checked exceptions.
      throw new MESRuntimeException(e);
    }

  }

  /**
   * @param orderStep OrderStep
   * @return TransactionHistoryContext
   */
  private TransactionHistoryContext createTxHistoryContextToAnnulPreparedSublot(final OrderStep orderStep) {
    TransactionSubtype subtype;
    subtype = TransactionSubtype.PRODUCTION_OUTPUT_MATERIAL;
    return getMFCService().createTxHistoryContext(orderStep, subtype, "Annul prepared sublot");
  }

  /**
   * @see IOutputWeighingService#replaceWeighedSublots(List)
   */
  @Transactional
  public void replaceWeighedSublots(final List<Sublot> sublots) {
    // Both the REPLACED status and the wasReplaced flag are set.
    // assertSublotNeitherDeletedNorReplaced checks only the flag.
    for (Sublot s : sublots) {
      MESNamedUDASublot.setOutputStatus(s, Long.valueOf(SublotOutputStatus.REPLACED.getCode()));
      MESNamedUDASublot.setWasReplaced(s, Long.valueOf(1));
    }
    // All sublots are saved in one call after the loop.
    getSublotService().saveSublots(sublots);
  }

  /**
   * @see IOutputWeighingService#assertSublotNeitherDeletedNorReplaced(Sublot)
   */
  public void assertSublotNeitherDeletedNorReplaced(Sublot sublot) throws MESSublotOperationNotAllowedException {
    // Refresh the sublot to read its current state
    try {
      // The sublot is refreshed first so the flags below reflect the stored state rather than a
      // stale in-memory copy.
      sublot.refresh();
    } catch (DatasweepException e) {
      throw new MESRuntimeException("Error when refreshing sublot", e);
    }

    SublotState state = null;
    // Only the value 1 marks a sublot as deleted. Null or any other value counts as not deleted.
    Long logicallyDeleted = MESNamedUDASublot.getLogicallyDeleted(sublot);
    if (logicallyDeleted != null && logicallyDeleted.longValue() == 1) {
      state = SublotState.IS_DELETED;
    }

    Long wasReplaced = MESNamedUDASublot.getWasReplaced(sublot);
    // This check runs after the deleted check, so a sublot that is both deleted and replaced is
    // reported as IS_REPLACED.
    if (wasReplaced != null && wasReplaced.longValue() == 1) {
      state = SublotState.IS_REPLACED;
    }

    if (state != null) {
      throw new MESSublotOperationNotAllowedException(I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME,
          "IllegalSublotState_ErrorMsg"), state);
    }
  }

  /**
   * @see IOutputWeighingService#isTargetWeightEnforcementConfigured(OrderStepOutput)
   */
  @Override
  public boolean isTargetWeightEnforcementConfigured(final OrderStepOutput oso) {
    // Enforcement counts as configured exactly when the target weight field of the output is
    // non-null. Tolerances are not considered here.
    return getTargetWeightForCalculation(oso) != null;
  }

  /**
   * @see IOutputWeighingService#calcTargetWeightAndTolerances(OrderStepOutput)
   */
  @Transactional
  @Override
  public void calcTargetWeightAndTolerances(final OrderStepOutput orderStepOutput)
      throws InvalidDataException, MESIncompatibleUoMException {
    if (orderStepOutput == null) {
      throw new IllegalArgumentException("OrderStepOutput must not be null");
    }

    // Without a target weight the method returns quietly, and the output is neither checked nor
    // saved.
    if (!isTargetWeightEnforcementConfigured(orderStepOutput)) {
      return;
    }

    // Tolerances are validated only once a target weight exists, so a missing tolerance pair
    // raises InvalidDataException instead of being skipped.
    assertCorrectInputForTargetWeightAndTolerancesCalculation(orderStepOutput);

    calcAndSetTargetWeightAndTolerancesWithoutOSOSave(orderStepOutput);

    // The output is saved even if the calculation yielded no values, in which case the earlier
    // nominal values stay as they were.
    saveOrderStepOutput(orderStepOutput);
  }

  /**
   * @param orderStepOutput OrderStepOutput
   */
  private void calcAndSetTargetWeightAndTolerancesWithoutOSOSave(final OrderStepOutput orderStepOutput)
      throws InvalidDataException, MESIncompatibleUoMException {
    // The result holds the nominal target weight at index 0, the absolute lower limit at 1 and the
    // absolute upper limit at 2.
    final IMeasuredValue[] values = calcTargetWeightNominalTolerances(orderStepOutput);

    if (values != null) {
      IMeasuredValue value = values[0];
      // A null nominal target leaves all three nominal fields untouched, including the limits.
      if (value != null) {
        MESNamedUDAOrderStepOutput.setNominalTargetWeight(orderStepOutput, (MeasuredValue) value);
        MESNamedUDAOrderStepOutput.setNominalTargetWeightLTLAbs(orderStepOutput, (MeasuredValue) values[1]);
        MESNamedUDAOrderStepOutput.setNominalTargetWeightUTLAbs(orderStepOutput, (MeasuredValue) values[2]);
      }
    }
  }

  /**
   * @param orderStepOutput OrderStepOutput
   */
  private void assertCorrectInputForTargetWeightAndTolerancesCalculation(final OrderStepOutput orderStepOutput)
      throws InvalidDataException {

    final MeasuredValue targetWeightLTLRel = MESNamedUDAOrderStepOutput.getTargetWeightLTLRel(orderStepOutput);
    final MeasuredValue targetWeightUTLRel = MESNamedUDAOrderStepOutput.getTargetWeightUTLRel(orderStepOutput);
    // A tolerance kind counts only when both its lower and upper limit are set. For example, a
    // relative lower limit alone with no absolute limits still throws.
    final boolean isRelTLDefined = targetWeightLTLRel != null && targetWeightUTLRel != null;

    final MeasuredValue targetWeightLTLAbs = MESNamedUDAOrderStepOutput.getTargetWeightLTLAbs(orderStepOutput);
    final MeasuredValue targetWeightUTLAbs = MESNamedUDAOrderStepOutput.getTargetWeightUTLAbs(orderStepOutput);
    final boolean isAbsTLDefined = targetWeightLTLAbs != null && targetWeightUTLAbs != null;

    final boolean isAnyTolerancesDefined = isRelTLDefined || isAbsTLDefined;
    if (!isAnyTolerancesDefined) {
      throw new InvalidDataException("Target weight tolerances are not defined");
    }
  }

  /**
   * Calculates the target weight nominal tolerance with respect to a given output of an order step.
   *
   * @param orderStepOutput The given order step output where the data should be retrieved.
   * @return The nominal tolerances or <code>null</code>
   * @throws MESIncompatibleUoMException If the units of measure in use are incompatible
   */
  protected IMeasuredValue[] calcTargetWeightNominalTolerances(final OrderStepOutput orderStepOutput)
      throws MESIncompatibleUoMException, InvalidDataException {

    final IMeasuredValue targetWeightSandbox = getTargetWeightForCalculationSandbox(orderStepOutput);

    // Callers other than calcTargetWeightAndTolerances may reach this without a target weight, so
    // null is returned here instead of converting.
    if (targetWeightSandbox == null) {
      return null;
    }

    final Part part = orderStepOutput.getPart();

    // The calculation service receives the target weight already in the output's unit, with the
    // relative limits unconverted and the absolute limits converted.
    return ServiceFactory.getService(IWDCalculationService.class).calcTargetWeightTolerances(
        targetWeightSandbox, part, getTargetWeightTolerancesRelative(orderStepOutput),
        getTargetWeightTolerancesAbsolute(orderStepOutput));
  }

  /**
   * Provides the target weight tolerances values expressed in relative amounts of the sandbox target weight.
   *
   * @param orderStepOutput The given order step output where the data should be retrieved.
   * @return The tolerances relative to the sandbox target weight.
   */
  protected IMeasuredValue[] getTargetWeightTolerancesRelative(final OrderStepOutput orderStepOutput) {
    // The relative limits are passed in their stored form, and either element may be null.
    return new IMeasuredValue[]{MESNamedUDAOrderStepOutput.getTargetWeightLTLRel(orderStepOutput),
        MESNamedUDAOrderStepOutput.getTargetWeightUTLRel(orderStepOutput)};
  }

  /**
   * Provides the target weight tolerances values expressed in absolute amounts.
   *
   * @param orderStepOutput The given order step output where the data should be retrieved.
   * @return The tolerances in absolute units.
   * @throws MESIncompatibleUoMException If a invalid measured value combination was passed.
   */
  protected IMeasuredValue[] getTargetWeightTolerancesAbsolute(final OrderStepOutput orderStepOutput)
      throws MESIncompatibleUoMException {

    final MeasuredValue mvLTLAbs = MESNamedUDAOrderStepOutput.getTargetWeightLTLAbs(orderStepOutput);
    final MeasuredValue mvUTLAbs = MESNamedUDAOrderStepOutput.getTargetWeightUTLAbs(orderStepOutput);
    // The absolute limits are converted to the output's unit so they match the converted target
    // weight in the calculation.
    final IUnitOfMeasure uom = getUnitOfMeasureForOrderStepOutput(orderStepOutput);
    final IMeasuredValue valueLTLAbs = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(
        orderStepOutput.getPart(), mvLTLAbs, uom);
    final IMeasuredValue valueUTLAbs = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(
        orderStepOutput.getPart(), mvUTLAbs, uom);

    return new IMeasuredValue[]{valueLTLAbs, valueUTLAbs};
  }

  /**
   * Provides the target weight to be used in a calculation expressed in the unit of measure defined for the
   * order step output.
   *
   * @param orderStepOutput The given order step output where the data should be retrieved.
   * @return The target weight expressed in the unit of measure defined for the order step output.
   * @throws MESIncompatibleUoMException If a invalid measured value combination was passed.
   */
  protected IMeasuredValue getTargetWeightForCalculationSandbox(final OrderStepOutput orderStepOutput)
      throws MESIncompatibleUoMException {

    final IMeasuredValue targetWeight = getTargetWeightForCalculation(orderStepOutput);
    final IUnitOfMeasure uom = getUnitOfMeasureForOrderStepOutput(orderStepOutput);

    // The conversion uses the part of the output, and it throws MESIncompatibleUoMException when
    // the units cannot be matched.
    return PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(orderStepOutput.getPart(), targetWeight, uom);
  }

  /**
   * Provides the target weight to be used in a calculation.
   *
   * @param orderStepOutput The given order step output where the data should be retrieved.
   * @return The target weight.
   */
  protected IMeasuredValue getTargetWeightForCalculation(final OrderStepOutput orderStepOutput) {
    IMeasuredValue mvTargetWeight = MESNamedUDAOrderStepOutput.getTargetWeight(orderStepOutput);
    return mvTargetWeight;
  }

  /**
   * Provides the unit of measure defined for the given order step output
   *
   * @param orderStepOutput The order step output for which the unit of measure is desired.
   * @return The unit of measure for the order step output.
   */
  private IUnitOfMeasure getUnitOfMeasureForOrderStepOutput(final OrderStepOutput orderStepOutput) {
    IUnitOfMeasure result = getOrderStepOutputService().getUnitOfMeasureForOrderStepOutput(orderStepOutput);

    return result;
  }

  /**
   * @see IOutputWeighingService#setNominalTargetWeightAndTolerances(OrderStepOutput, IMeasuredValue, IMeasuredValue,
   *  * IMeasuredValue)
   */
  @Override
  public void setNominalTargetWeightAndTolerances(final OrderStepOutput orderStepOutput,
                                                  final IMeasuredValue nominalTargetWeight,
                                                  final IMeasuredValue nominalTargetWeightLTLAbs,
                                                  final IMeasuredValue nominalTargetWeightUTLAbs)
      throws InvalidDataException, MESIncompatibleUoMException {

    // The arguments are validated before any conversion, so a null or negative value is rejected
    // with IllegalArgumentException before any field changes.
    validateArgumentsForSetTargetWeightAndTolerances(orderStepOutput, nominalTargetWeight, nominalTargetWeightLTLAbs,
        nominalTargetWeightUTLAbs);

    final IUnitOfMeasure uom = getUnitOfMeasureForOrderStepOutput(orderStepOutput);
    final Part part = orderStepOutput.getPart();

    final IMeasuredValue ntw = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part, nominalTargetWeight,
        uom);
    final IMeasuredValue ntwLTLAbs = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part,
        nominalTargetWeightLTLAbs, uom);
    final IMeasuredValue ntwUTLAbs = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part,
        nominalTargetWeightUTLAbs, uom);

    // These values are set but not saved. Unlike calcTargetWeightAndTolerances, the caller must
    // persist the output.
    MESNamedUDAOrderStepOutput.setNominalTargetWeight(orderStepOutput, (MeasuredValue) ntw);
    MESNamedUDAOrderStepOutput.setNominalTargetWeightLTLAbs(orderStepOutput, (MeasuredValue) ntwLTLAbs);
    MESNamedUDAOrderStepOutput.setNominalTargetWeightUTLAbs(orderStepOutput, (MeasuredValue) ntwUTLAbs);
  }

  /**
   * Validates the passed arguments to the setter method for the target weight and tolerances.
   *
   * @param orderStepOutput         OrderStepOutput
   * @param targetWeight            IMeasuredValue
   * @param ntwDownToleranceLimit   IMeasuredValue
   * @param ntwUpperToleranceLimit  IMeasuredValue
   */
  private void validateArgumentsForSetTargetWeightAndTolerances(final OrderStepOutput orderStepOutput,
                                                                final IMeasuredValue targetWeight,
                                                                final IMeasuredValue ntwDownToleranceLimit,
                                                                final IMeasuredValue ntwUpperToleranceLimit) {
    if (orderStepOutput == null) {
      throw new IllegalArgumentException("OrderStepOutput must not be null");
    }
    if (targetWeight == null) {
      throw new IllegalArgumentException("The nominal target weight must not be null");
    }
    // Both limits are required. Null checks come before the sign and unit checks, which read from
    // the values.
    if (ntwDownToleranceLimit == null || ntwUpperToleranceLimit == null) {
      throw new IllegalArgumentException("Target weight nominal tolerances are not defined");
    }
    if (MeasuredValueUtilities.isNegative(targetWeight) || MeasuredValueUtilities.isNegative(ntwDownToleranceLimit) || MeasuredValueUtilities.isNegative(ntwUpperToleranceLimit)) {
      throw new IllegalArgumentException("Target weight and nominal tolerances must not be negative");
    }
    if (targetWeight.getUnitOfMeasure() == null || ntwDownToleranceLimit.getUnitOfMeasure() == null || ntwUpperToleranceLimit.getUnitOfMeasure() == null) {
      throw new IllegalArgumentException("Target weight and nominal tolerances must have unit of measure");
    }
  }

  /**
   * Saves the {@link OrderStepOutput}.
   *
   * @param oso OrderStepOutput
   */
  protected void saveOrderStepOutput(OrderStepOutput oso) {
    // Saving goes through the basic order step input service.
    getBasicOrderStepInputService().saveOrderStepOutput(oso);
  }

  /** @return the {@link IMESOrderService} instance which is provided via ServiceFactory. */
  protected IMESOrderService getOrderService() {
    // Services are looked up on every call rather than cached. The getters are protected so they
    // can be overridden.
    return ServiceFactory.getService(IMESOrderService.class);
  }

  /** @return the {@link IWeighingService} instance which is provided via ServiceFactory. */
  protected IWeighingService getWeighingService() {
    return ServiceFactory.getService(IWeighingService.class);
  }

  /** @return the {@link IOrderStepOutputService} instance which is provided via ServiceFactory. */
  protected IOrderStepOutputService getOrderStepOutputService() {
    return ServiceFactory.getService(IOrderStepOutputService.class);
  }

  /** @return the {@link IMFCService} instance which is provided via ServiceFactory. */
  protected IMFCService getMFCService() {
    return ServiceFactory.getService(IMFCService.class);
  }

  /** @return the {@link ISublotService} instance which is provided via ServiceFactory. */
  protected ISublotService getSublotService() {
    return ServiceFactory.getService(ISublotService.class);
  }

  /** @return the {@link IBatchService} instance which is provided via ServiceFactory. */
  protected IBatchService getBatchService() {
    return ServiceFactory.getService(IBatchService.class);
  }

  /** @return the {@link IBasicOrderStepInputService} instance which is provided via ServiceFactory. */
  protected IBasicOrderStepInputService getBasicOrderStepInputService() {
    return ServiceFactory.getService(IBasicOrderStepInputService.class);
  }
}
