/*
 * Serves as the model of a weighing phase. It reads configuration from process parameters through
 * the executor: operation mode, weighing method, tolerance definition, default tare, identified
 * equipment and scale test mode. It also keeps runtime values such as zero status, tare, tare
 * type, weight, result, manual input mode and override tare as phase properties. Getters read the
 * live property while the phase is active and the persisted runtime phase data once it is
 * completed. Setters write the property under a lock on its enum constant, save the runtime phase
 * context only on request, then fire a property change event. Absolute tolerances and nominal
 * limits are computed once and cached in transient fields, alongside an unsaved transient copy of
 * tare and weight.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Report;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.labeling.MESLabelHelper;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAReport;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.parameter.bool.MESParamBoolean0100;
import com.talvaria.mes.commons.parameter.equipmentobject.MESParamEqObject0200;
import com.talvaria.mes.commons.parameter.mveditable.MESParamMVEdit0100;
import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.parameter.product.gwoperationmode.MESParamGWeightOpMode0500;
import com.talvaria.mes.parameter.product.gwweighingmethod.GetWeightWeighingMethodChoicelistEnum0510;
import com.talvaria.mes.parameter.product.gwweighingmethod.MESParamGWeighMethod0510;
import com.talvaria.mes.parameter.product.tolerancedefinition.MESParamTolDefinition0100;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightPropertyEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ProcessParameterEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipmentService;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.shared.product.wd.AbstractWeighBaseModel0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import java.math.RoundingMode;
import java.util.Arrays;

/** This class offers the API of the Get Weight Phase Version 0610. */
public class GetWeightModel0610 extends AbstractWeighBaseModel0610<MESRtPhaseDataGetWeight0610>
   implements IGetWeightModel0610 {
  /** {@inheritDoc} */
  @Override
  public RtPhaseContext getContext() {
    return executor.getRtPhaseContext();
  }

  /**
   * Checks if the current state is status active.
   *
   * @param property The verified GetWeightProperty.
   * @throws IllegalStateException If the phase is not active.
   */
  private void verifyStatusActive(final GetWeightPropertyEnum0610 property)
      throws IllegalStateException {
    // Only isManualWeighInputMode calls this guard, but it also runs inside
    // setManualWeighInputMode. Every path that sets the manual input mode therefore fails outside
    // ACTIVE.
    if (!this.isPhaseActive()) {
      throw new IllegalStateException(property + " is only available in status ACTIVE.");
    }
  }

  /**
   * Constructor.
   *
   * @param executor Executor.
   */
  GetWeightModel0610(final RtPhaseExecutorGetWeight0610 executor) {
    super(executor);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isScalesEquipmentInUse() {
    // The scales count as in use unless both conditions hold: the weighing method is QuantityEntry
    // and the operation mode is net weighing. QuantityEntry with a gross operation mode still
    // returns true; QuantityEntry with net weighing returns false.
    final GetWeightWeighingMethodChoicelistEnum0510 weighingMethod =
        getGetWeightWeighingMethodEnum();
    return GetWeightWeighingMethodChoicelistEnum0510.QuantityEntry != weighingMethod
        || !isOperationModeNetWeighing();
  }

  /** {@inheritDoc} */
  @Override
  public IMESScaleEquipment getSelectedScalesEquipment() {
    // Null is returned in two cases: the scales are not in use, or the equipment parameter holds
    // no object. Callers such as getNominalWithLimits pass this value on without a check.
    if (!isScalesEquipmentInUse()) {
      return null;
    }
    final IMESS88Equipment identifiedEquipmentParameter = getS88EquipmentFromParameter();
    if (identifiedEquipmentParameter == null) {
      return null;
    }
    // Wraps the S88 equipment from the process parameter as scale equipment through the looked-up
    // service.
    final IMESScaleEquipmentService service = ServiceFactory.getService(IMESScaleEquipmentService.class);
    return service.createMESEquipment(
        identifiedEquipmentParameter, IMESScaleEquipment.class);
  }

  /** A flag to indicate, whether the scales resource was initialized. */
  private transient boolean scalesResourceWasInitialized = false;

  /** {@inheritDoc} */
  @Override
  protected boolean verifyAndResumeScaleResource() throws MESScalesResourceNotAvailableException {
    // The flag is sticky for the life of this instance. Once any call reports initialization,
    // later calls return true even when the base class initialized nothing this time. For example,
    // a first call that returns true followed by a second that returns false yields true both
    // times.
    boolean initializedNow = super.verifyAndResumeScaleResource();
    scalesResourceWasInitialized = scalesResourceWasInitialized || initializedNow;
    return scalesResourceWasInitialized;
  }

  /** {@inheritDoc} */
  @Override
  public boolean wasScalesResourceInitialized() {
    return scalesResourceWasInitialized;
  }

  /** {@inheritDoc} */
  @Override
  public IMESS88Equipment getS88EquipmentFromParameter() {
    // The parameter data is dereferenced without a null check. Only the equipment object inside it
    // may be null, and getSelectedScalesEquipment handles that case.
    final MESParamEqObject0200 parameterData = getIdentifiedEquipmentParameter();
    return parameterData.getEquipmentObject();
  }

  /**
   * Returns the equipment object process parameter.
   *
   * @return The equipment object process parameter.
   */
  private MESParamEqObject0200 getIdentifiedEquipmentParameter() {
    // The cast assumes the IdentifiedEquipmentEntity parameter always carries equipment object
    // data.
    return (MESParamEqObject0200) ProcessParameterEnum0610.IdentifiedEquipmentEntity.getParameterData(executor);
  }

  /** {@inheritDoc} */
  @Override
  public ZeroStatusEnum0610 getZeroStatusEnum() {
    // Zero status differs from the tare and weight getters: it never throws. A missing live value
    // and any state other than ACTIVE or COMPLETED both map to Unknown.
    if (isPhaseActive()) {
      ZeroStatusEnum0610 status = getZeroStatusFromRtPhaseContext();
      if (status != null) {
        return status;
      } else {
        return ZeroStatusEnum0610.Unknown;
      }
    } else if (isPhaseCompleted()) {
      return getRtPhaseData().getZeroStatusEnum();
    } else {
      return ZeroStatusEnum0610.Unknown;
    }
  }

  /**
   * Returns the zero status from the runtime phase context.
   *
   * @return The zero status.
   */
  private ZeroStatusEnum0610 getZeroStatusFromRtPhaseContext() {
    // Enum constants are single instances in the JVM, so this lock is shared by every model
    // instance that touches ZERO_STATUS, not only this one.
    synchronized (GetWeightPropertyEnum0610.ZERO_STATUS) {
      return (ZeroStatusEnum0610) GetWeightPropertyEnum0610.ZERO_STATUS.getValue(this);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setZeroStatusEnum(
      final ZeroStatusEnum0610 status, final IGetWeightModel0610.ActionEnum doAfter) {
    // The lock covers only the property write. Saving and event firing run outside it, so
    // listeners do not execute while the lock is held. The old value sent to listeners is always
    // null.
    synchronized (GetWeightPropertyEnum0610.ZERO_STATUS) {
      GetWeightPropertyEnum0610.ZERO_STATUS.setValue(this, status);
    }
    saveAfterSet(doAfter);
    propertyChangeSupport.firePropertyChange(GetWeightPropertyEnum0610.ZERO_STATUS.name(), null, status);
  }

  /** {@inheritDoc} */
  @Override
  public MeasuredValue getTare() {
    // A live property is read while active and persisted data once completed. Any other state,
    // such as preview, throws.
    if (isPhaseActive()) {
      synchronized (GetWeightPropertyEnum0610.TARE) {
        return (MeasuredValue) GetWeightPropertyEnum0610.TARE.getValue(this);
      }
    } else if (isPhaseCompleted()) {
      return getRtPhaseData().getTare();
    }
    throw new IllegalStateException("getTare is only available in status ACTIVE and COMPLETED.");
  }

  /** {@inheritDoc} */
  @Override
  public void setTareAndTareType(
      final IMeasuredValue tare,
      final IMESChoiceElement tareType,
      final IGetWeightModel0610.ActionEnum doAfter) {
    // Tare type and tare are written with NO_SAVE. Clearing the scale weight and manual mode then
    // uses the caller's action, so a single save at the end covers all four values. If the phase
    // is not active, the final step throws after tare type and tare have already been written but
    // not saved.
    setTareType(tareType, IGetWeightModel0610.ActionEnum.NO_SAVE);
    setTare(tare, IGetWeightModel0610.ActionEnum.NO_SAVE);

    // no scale weight is available yet
    setScaleWeightAndManualInputMode(null, false, doAfter);
  }

  /**
   * Sets the tare value.
   *
   * @param tare Value.
   * @param action Whether to trigger the RtPhaseContext#save().
   */
  private void setTare(IMeasuredValue tare, final IGetWeightModel0610.ActionEnum action) {
    // The old value is read through getTare, so this setter throws in any state other than ACTIVE
    // or COMPLETED. The nested synchronized block in getTare is fine because Java monitors are
    // reentrant.
    IMeasuredValue oldValue;
    synchronized (GetWeightPropertyEnum0610.TARE) {
      oldValue = this.getTare();
      GetWeightPropertyEnum0610.TARE.setValue(this, tare);
    }
    saveAfterSet(action);
    propertyChangeSupport.firePropertyChange(GetWeightPropertyEnum0610.TARE.name(), oldValue, tare);
  }

  /** {@inheritDoc} */
  @Override
  public IMESChoiceElement getTareType() {
    // Follows the same status rule as getTare: live property when active, persisted choice element
    // when completed, exception otherwise.
    if (isPhaseActive()) {
      synchronized (GetWeightPropertyEnum0610.TARE_TYPE) {
        return (IMESChoiceElement) GetWeightPropertyEnum0610.TARE_TYPE.getValue(this);
      }
    } else if (this.isPhaseCompleted()) {
      return getRtPhaseData().getTareTypeChoiceElement();
    }
    throw new IllegalStateException("getTareType is only available in status ACTIVE and COMPLETED.");
  }

  /**
   * Sets the tare type.
   *
   * @param tareType The tare type.
   * @param action Whether to trigger the RtPhaseContext#save().
   */
  private void setTareType(IMESChoiceElement tareType, final IGetWeightModel0610.ActionEnum action) {
    synchronized (GetWeightPropertyEnum0610.TARE_TYPE) {
      GetWeightPropertyEnum0610.TARE_TYPE.setValue(this, tareType);
    }
    saveAfterSet(action);
    propertyChangeSupport.firePropertyChange(GetWeightPropertyEnum0610.TARE_TYPE.name(), null, tareType);
  }

  /** {@inheritDoc} */
  @Override
  public MeasuredValue getWeight() {
    // Returns the live weight only while active. A null weight means no scale reading has been
    // taken yet, as set by setTareAndTareType.
    if (isPhaseActive()) {
      synchronized (GetWeightPropertyEnum0610.WEIGHT) {
        return (MeasuredValue) GetWeightPropertyEnum0610.WEIGHT.getValue(this);
      }
    } else if (isPhaseCompleted()) {
      return getRtPhaseData().getWeight();
    }
    throw new IllegalStateException("getWeight is only available in status ACTIVE and COMPLETED.");
  }

  /** {@inheritDoc} */
  @Override
  public void setScaleWeightAndManualInputMode(
      final IMeasuredValue weight,
      final boolean manualInputMode,
      final IGetWeightModel0610.ActionEnum action) {
    // Manual mode is written first without saving, and the weight then uses the caller's action so
    // one save covers both. Reading the old manual mode throws unless the phase is ACTIVE.
    setManualWeighInputMode(manualInputMode, IGetWeightModel0610.ActionEnum.NO_SAVE);
    setScaleWeight(weight, action);
  }

  /**
   * Sets the weight which was read from the scale.
   *
   * @param weight The weight.
   * @param action Whether to trigger the RtPhaseContext#save().
   */
  private void setScaleWeight(
      final IMeasuredValue weight, final IGetWeightModel0610.ActionEnum action) {
    synchronized (GetWeightPropertyEnum0610.WEIGHT) {
      GetWeightPropertyEnum0610.WEIGHT.setValue(this, weight);
    }
    saveAfterSet(action);
    propertyChangeSupport.firePropertyChange(GetWeightPropertyEnum0610.WEIGHT.name(), null, weight);
  }

  /** {@inheritDoc} */
  @Override
  public GetWeightResultEnum0610 getResultEnum() {
    // Result follows the same ACTIVE/COMPLETED split as the other runtime getters.
    if (isPhaseActive()) {
      synchronized (GetWeightPropertyEnum0610.RESULT) {
        return (GetWeightResultEnum0610) GetWeightPropertyEnum0610.RESULT.getValue(this);
      }
    } else if (isPhaseCompleted()) {
      return getRtPhaseData().getResultEnum();
    } else {
      throw new IllegalStateException("getWeight is only available in status ACTIVE and COMPLETED.");
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setResultEnum(
      final GetWeightResultEnum0610 resultEnum, final IGetWeightModel0610.ActionEnum doAfter) {
    synchronized (GetWeightPropertyEnum0610.RESULT) {
      GetWeightPropertyEnum0610.RESULT.setValue(this, resultEnum);
    }
    saveAfterSet(doAfter);
    propertyChangeSupport.firePropertyChange(GetWeightPropertyEnum0610.RESULT.name(), null, resultEnum);
  }

  /** {@inheritDoc} */
  @Override
  public String getPrintedLabel() {
    // Reads the printed label GUID from the runtime phase data in every status. The setter below
    // neither saves the context nor fires an event.
    return getRtPhaseData().getPrintedLabel();
  }

  /** {@inheritDoc} */
  @Override
  public void setPrintedLabel(String guid) {
    getRtPhaseData().setPrintedLabel(guid);
  }

  /** {@inheritDoc} */
  @Override
  public void setNominalWithTolerances() {
    // Upload nominal
    final Scales scales = getAndConnectToSelectedScales();
    // With no connected scales nothing is uploaded, not even the operation mode.
    if (scales != null) {
      // With a full tolerance definition, the recipe nominal and the absolute tolerances go to the
      // scale. Otherwise, nominal and tolerances are derived from the scale properties. In each
      // branch, scale test mode selects the variant without resolution offset.
      if (hasPlannedQuantity()) {
        // Planned quantity from recipe
        IMeasuredValue plannedQuantity = getNominalQuantity();
        Tolerances absoluteTolerances = determineAbsoluteTolerances();
        if (this.isScaleTestMode()) {
          WDScalesHelper0610.nominalScaleWithoutResolutionOffset(plannedQuantity,
                                                            absoluteTolerances,
                                                            getSelectedScalesEquipment(),
                                                            scales);
        } else {
          WDScalesHelper0610.nominalScale(
              plannedQuantity,
              absoluteTolerances,
              getSelectedScalesEquipment(),
              scales,
              PlannedQuantityMode.AS_DEFINED);
        }
      } else {
        // Nominal and tolerances based on the scale properties
        if (this.isScaleTestMode()) {
          nominalAndTolerancesBasedOnScalePropertiesWithoutResolutionOffset(scales);
        }
        else {
          nominalAndTolerancesBasedOnScaleProperties(scales);
        }
      }
      // The operation mode is sent after the nominal values, as 1 for net removal and 0 for every
      // other weighing method.
      scales.setOperationMode(determineScalesOperationMode());
    }
  }

  /**
   * Delegates to the base class computation from the scale properties, without uploading anything
   * to a scale.
   */
  @Override
  public MeasuredValue[] getNominalAndTolerancesBasedOnScaleProperties() {
    return determineNominalAndTolerancesBasedOnScaleProperties();
  }

  /**
   * Determines the scales operation mode.
   *
   * @return the scales operation mode: 1 for net removal, otherwise 0
   */
  private int determineScalesOperationMode() {
    final GetWeightWeighingMethodChoicelistEnum0510 weighingMethod =
        getGetWeightWeighingMethodEnum();
    // For example, NetRemoval yields 1, while GrossWeighing or QuantityEntry yield 0.
    if (GetWeightWeighingMethodChoicelistEnum0510.NetRemoval == weighingMethod) {
      return 1;
    }
    return 0;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isManualWeighInputMode() {
    // A property that was never set, and so reads as null, is reported as false (scale input).
    this.verifyStatusActive(GetWeightPropertyEnum0610.MANUAL_WEIGH_INPUT_MODE);

    synchronized (GetWeightPropertyEnum0610.MANUAL_WEIGH_INPUT_MODE) {
      final Boolean manual =
          (Boolean) GetWeightPropertyEnum0610.MANUAL_WEIGH_INPUT_MODE.getValue(this);
      if (manual != null) {
        return manual.booleanValue();
      }
      return false;
    }
  }

  /**
   * Sets the manual weight input mode.
   *
   * @param manual <code>true</code> = manual weight input, <code>false</code> = scale.
   * @param action Whether to trigger the RtPhaseContext#save().
   */
  private void setManualWeighInputMode(
      final boolean manual, final IGetWeightModel0610.ActionEnum action) {
    boolean oldValue;
    synchronized (GetWeightPropertyEnum0610.MANUAL_WEIGH_INPUT_MODE) {
      // The nested lock taken by isManualWeighInputMode is the same monitor and is reentrant. Its
      // status check makes this setter ACTIVE-only.
      oldValue = this.isManualWeighInputMode();
      GetWeightPropertyEnum0610.MANUAL_WEIGH_INPUT_MODE.setValue(this, manual);
    }
    saveAfterSet(action);
    propertyChangeSupport.firePropertyChange(GetWeightPropertyEnum0610.MANUAL_WEIGH_INPUT_MODE.name(),
                                             oldValue,
                                             manual);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isOperationModeNetWeighing() {
    // Compares the configured operation mode parameter directly; no runtime property is involved.
    return GetWeightOperationModeChoicelistEnum0500.GET_NET_WEIGHT == this.getOperationModeEnum();
  }

  /** {@inheritDoc} */
  @Override
  public boolean isWeighingMethodGrossWeighing() {
    return GetWeightWeighingMethodChoicelistEnum0510.GrossWeighing == getGetWeightWeighingMethodEnum();
  }

  /** {@inheritDoc} */
  @Override
  public boolean isRemovalWeighing() {
    final GetWeightWeighingMethodChoicelistEnum0510 weighingMethod =
        getGetWeightWeighingMethodEnum();
    return GetWeightWeighingMethodChoicelistEnum0510.NetRemoval == weighingMethod;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isQuantityEntry() {
    final GetWeightWeighingMethodChoicelistEnum0510 weighingMethod =
        getGetWeightWeighingMethodEnum();
    return GetWeightWeighingMethodChoicelistEnum0510.QuantityEntry == weighingMethod;
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getOverrideDefaultTare() {
    // Unlike tare and weight, the override tare has no persisted fallback, so a completed phase
    // throws here.
    if (isPhaseActive()) {
      synchronized (GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE) {
        return (IMeasuredValue) GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE.getValue(this);
      }
    } else {
      throw new IllegalStateException(
          "getOverrideDefaultTare is only available in status ACTIVE.");
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setOverrideDefaultTare(
      final IMeasuredValue tare, final IGetWeightModel0610.ActionEnum doAfter) {
    // There is no status check on writing. The value is stored in the phase property, and the
    // context is saved only when doAfter is SAVE.
    synchronized (GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE) {
      GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE.setValue(this, tare);
    }
    saveAfterSet(doAfter);
    propertyChangeSupport.firePropertyChange(GetWeightPropertyEnum0610.OVERRIDE_DEFAULT_TARE.name(),
                                             null,
                                             tare);
  }

  /**
   * Saves the runtime phase context if the given action requests it.
   *
   * @param action Whether to trigger the RtPhaseContext#save().
   */
  protected void saveAfterSet(final IGetWeightModel0610.ActionEnum action) {
    // Only SAVE triggers a save; every other action value leaves the context unsaved. This lets
    // several setters run with NO_SAVE before a final one saves once.
    if (action == IGetWeightModel0610.ActionEnum.SAVE) {
      executor.saveRtPhaseContext();
    }
  }

  /**
   * Get the operation mode enum value.
   *
   * @return The operation mode enum value.
   */
  @Override
  public GetWeightOperationModeChoicelistEnum0500 getOperationModeEnum() {
    // The parameter data is cast and dereferenced without a null check.
    return getOperationModeParameter().getOperationModeEnum();
  }

  /**
   * Returns the operation mode process parameter.
   *
   * @return The operation mode process parameter.
   */
  private MESParamGWeightOpMode0500 getOperationModeParameter() {
    return (MESParamGWeightOpMode0500) ProcessParameterEnum0610.OperationMode.getParameterData(executor);
  }

  /** {@inheritDoc} */
  @Override
  public GetWeightWeighingMethodChoicelistEnum0510 getGetWeightWeighingMethodEnum() {
    return getWeighingMethodParameter().getWeighingMethodEnum();
  }

  /**
   * Returns the weighing method process parameter.
   *
   * @return The weighing method process parameter.
   */
  private MESParamGWeighMethod0510 getWeighingMethodParameter() {
    return (MESParamGWeighMethod0510) ProcessParameterEnum0610.WeighingMethod.getParameterData(executor);
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getNominalLowerTolerance() {
    // Returns the raw parameter value, which may be a percentage rather than an absolute quantity.
    return getLowerToleranceFromParameter();
  }

  /**
   * Returns the lower tolerance extracted from the process parameter.
   *
   * @return The lower tolerance from the process parameter.
   */
  private IMeasuredValue getLowerToleranceFromParameter() {
    return getToleranceDefinitionParameter().getLowTolerance();
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getNominalQuantity() {
    return getToleranceDefinitionParameter().getPlannedValue();
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getNominalUpperTolerance() {
    return getUpperToleranceFromParameter();
  }

  /**
   * Returns the upper tolerance extracted from the process parameter.
   *
   * @return The upper tolerance from the process parameter.
   */
  private IMeasuredValue getUpperToleranceFromParameter() {
    return getToleranceDefinitionParameter().getHighTolerance();
  }

  /**
   * Returns the tolerance definition process parameter.
   *
   * @return The tolerance definition process parameter.
   */
  private MESParamTolDefinition0100 getToleranceDefinitionParameter() {
    return (MESParamTolDefinition0100) ProcessParameterEnum0610.ToleranceDefinition.getParameterData(executor);
  }

  /** {@inheritDoc} */
  @Override
  public boolean hasPlannedQuantity() {
    // All three values must be present. If any one is null, determineAbsoluteTolerances throws
    // IllegalStateException and setNominalWithTolerances falls back to the scale properties.
    return (getLowerToleranceFromParameter() != null
        && getNominalQuantity() != null
        && getUpperToleranceFromParameter() != null);
  }

  /** Absolute tolerances are cached here. */
  private transient Tolerances absoluteTolerances;

  /** {@inheritDoc} */
  @Override
  public Tolerances determineAbsoluteTolerances() {
    // The checked MESException from the calculation is rethrown unchecked, so interface callers
    // need no throws clause.
    if (hasPlannedQuantity()) {
      try {
        return determineTheAbsoluteTolerances();
      } catch (final MESException e) {
        throw new MESRuntimeException(e);
      }
    } else {
      throw new IllegalStateException(
          "Tolerances or planned quantity must be defined.");
    }
  }

  /**
   * Determines and returns the absolute tolerances based on nominal value and tolerance
   * definitions.
   *
   * @return tolerances Absolute tolerances.
   * @throws MESException Error which occurred during calculation of absolute tolerances.
   */
  private Tolerances determineTheAbsoluteTolerances() throws MESException {
    // The result is computed once per model instance and never reset in this class. Later reads
    // return the cached tolerances even if the parameters change.
    if (this.absoluteTolerances == null) {
      // Each bound lands in exactly one slot: a percentage goes to the relative slot and leaves
      // its absolute slot null. For example, a lower bound of 2% and an upper bound of 0.5 kg give
      // relative {2%, null} and absolute {null, 0.5 kg}.
      final IMeasuredValue relativeLowerTolerance = getRelativeTolerance(getLowerToleranceFromParameter());
      final IMeasuredValue relativeUpperTolerance = getRelativeTolerance(getUpperToleranceFromParameter());
      final IMeasuredValue absoluteLowerTolerance = getAbsoluteTolerance(getLowerToleranceFromParameter());
      final IMeasuredValue absoluteUpperTolerance = getAbsoluteTolerance(getUpperToleranceFromParameter());

      // The calculation receives the nominal quantity plus both pairs. Index 0 of its result is
      // read as the lower tolerance and index 1 as the upper.
      final IMeasuredValue[] tolerances =
          OrderUtils.calcTolerances(
              null,
              this.getNominalQuantity(),
              new IMeasuredValue[] {relativeLowerTolerance, relativeUpperTolerance},
              new IMeasuredValue[] {absoluteLowerTolerance, absoluteUpperTolerance});

      // Convert and round tolerances: both are rounded down, so neither one widens
      final IMeasuredValue lowerMV = convertAndRoundAccordingPlannedQty((MeasuredValue) tolerances[0], RoundingMode.FLOOR);
      // For example, with a planned quantity of 10.00 kg (scale 2), an absolute tolerance of
      // 0.0567 kg becomes 0.05 kg under FLOOR, where HALF_UP would give 0.06 kg.
      final IMeasuredValue upperMV = convertAndRoundAccordingPlannedQty((MeasuredValue) tolerances[1], RoundingMode.FLOOR);
      this.absoluteTolerances = new Tolerances(
          (MeasuredValue) lowerMV,
          (MeasuredValue) upperMV);
    }
    return absoluteTolerances;
  }

  /**
   * Returns the absolute tolerance.
   *
   * @param tolerance The tolerance.
   * @return The tolerance if it is not relative, otherwise <code>null</code>.
   */
  private IMeasuredValue getAbsoluteTolerance(IMeasuredValue tolerance) {
    // A percentage yields null here and a non-null value in getRelativeTolerance, so the two
    // methods split each tolerance between them. A null input yields null from both.
    final IMeasuredValue relativeTolerance = getRelativeTolerance(tolerance);
    return (relativeTolerance == null) ? tolerance : null;
  }

  /**
   * Converts an IMeasuredValue into the unit of the planned quantity and rounds it to its scale.
   *
   * @param mvIn Added IMeasuredValue.
   * @param rm The rounding mode.
   * @return Correct IMeasuredValue.
   */
  private IMeasuredValue convertAndRoundAccordingPlannedQty(IMeasuredValue mvIn, RoundingMode rm) {
    IMeasuredValue plannedQty;
    plannedQty = getNominalQuantity();
    // The input is returned unchanged, neither converted nor rounded, when either it or the
    // planned quantity is null.
    if ((plannedQty == null) || (mvIn == null)) {
      return mvIn;
    }
    IMeasuredValue mvOut = null;
    try {
      // The value is converted to the planned quantity's unit, then cut to the planned quantity's
      // number of decimals. For example, 1234.5 g against a planned 2.500 kg becomes 1.2345 kg,
      // then 1.234 kg with FLOOR. Any failure, including an incompatible unit, is rethrown as
      // MESRuntimeException.
      mvOut = mvIn.convert(plannedQty.getUnitOfMeasure());
      mvOut =
          MeasuredValueUtilities.createMV(
              mvOut.getValue().setScale(plannedQty.getScale(), rm), mvOut.getUnitOfMeasure());
      return mvOut;
    } catch (Exception e) {
      throw new MESRuntimeException(e);
    }
  }

  /**
   * Returns the relative tolerance.
   *
   * @param tolerance The tolerance.
   * @return The relative tolerance.
   */
  private IMeasuredValue getRelativeTolerance(final IMeasuredValue tolerance) {
    // Null-safe: a null tolerance is treated as not relative.
    if ((tolerance != null) && MeasuredValueUtilities.isPercentage(tolerance)) {
      return tolerance;
    } else {
      return null;
    }
  }

  /** User triggered exception handling input: a string written into the weigh text. */
  private transient String userTriggeredExceptionInputText;

  /** {@inheritDoc} */
  @Override
  public String getUserTriggeredExceptionInputText() {
    // Holds plain in-memory text. It is not written to the phase context, saved or announced to
    // listeners.
    return userTriggeredExceptionInputText;
  }

  /** {@inheritDoc} */
  @Override
  public void setUserTriggeredExceptionInputText(final String weighText) {
    userTriggeredExceptionInputText = weighText;
  }

  /** The registered manual tare provider. */
  private transient IManualTareProvider0610 manualTareProvider;

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getManualTareValue() {
    // Requires setManualTareProvider to have been called with a non-null provider first; otherwise
    // this dereferences null.
    return manualTareProvider.getTare();
  }

  /** {@inheritDoc} */
  @Override
  public void setManualTareProvider(final IManualTareProvider0610 provider) {
    manualTareProvider = provider;
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getDefaultTare() {
    return getDefaultTareFromParameter();
  }

  /** {@inheritDoc} */
  @Override
  public boolean isDefaultTareEditable() {
    // The editability flag comes from the same editable measured value parameter that supplies the
    // default tare.
    return getDefaultTareParameter().isDefaultTareEditable();
  }

  /**
   * Returns the default tare value.
   *
   * @return The default tare value.
   */
  private IMeasuredValue getDefaultTareFromParameter() {
    return getDefaultTareParameter().getValue();
  }

  /**
   * Returns the default tare process parameter.
   *
   * @return The default tare process parameter.
   */
  private MESParamMVEdit0100 getDefaultTareParameter() {
    return (MESParamMVEdit0100) ProcessParameterEnum0610.DefaultTare.getParameterData(executor);
  }

  /** {@inheritDoc} */
  @Override
  public boolean isOfflineScaleIsSigned() {
    // Returns true as soon as any one of the three offline-related exceptions has been signed.
    return ProcessParameterEnum0610.ExceptionSelectOfflineScale.isExceptionSigned(executor)
        || ProcessParameterEnum0610.ExceptionEnterOfflineTare.isExceptionSigned(executor)
        || ProcessParameterEnum0610.ExceptionEnterWeightManually.isExceptionSigned(executor);
  }

  /** {@inheritDoc} */
  @Override
  public String getNominalWithLimitsDisplayString() {
    // Null is returned when no full tolerance definition exists or no limits could be determined.
    // The array holds nominal at index 0, low limit at 1 and high limit at 2.
    if (hasPlannedQuantity()) {
      final IMeasuredValue[] nominalWithLimits = getLimits();
      if (nominalWithLimits != null) {
        return WDHelper0610.getNominalWithLimitsDisplayString(
            nominalWithLimits[0], nominalWithLimits[1], nominalWithLimits[2]);
      }
    }
    return null;
  }

  /** Cached nominal value with lower and upper limit. */
  private transient IMeasuredValue[] nominalWithLimits;

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue[] getNominalWithLimits() throws InvalidDataException {
    // The limits are computed once and cached. A null result from the service is not cached, so
    // the next call tries again. Callers receive a shallow copy, which lets them replace entries
    // without changing the cache.
    if (nominalWithLimits == null) {
      final IMeasuredValue plannedQuantity = getNominalQuantity();
      // This throws IllegalStateException before any equipment lookup when the planned quantity or
      // a tolerance is missing.
      final Tolerances absoluteTolerances = determineAbsoluteTolerances();
      // May be null when the scales are not in use or no equipment was identified.
      final IMESScaleEquipment equipment = getSelectedScalesEquipment();

      // Test mode asks the service for limits without the resolution offset, matching the upload
      // path in setNominalWithTolerances.
      if (isScaleTestMode()) {
        final IWDEquipmentService eqmService = ServiceFactory.getService(IWDEquipmentService.class);
        nominalWithLimits =
            eqmService.determineNominalAndLimitsWithoutResolutionOffset(
                plannedQuantity, absoluteTolerances, equipment);
      }
      else {
        final IWDEquipmentService eqmService = ServiceFactory.getService(IWDEquipmentService.class);
        nominalWithLimits =
            eqmService.determineNominalAndLimits(
                plannedQuantity,
                absoluteTolerances,
                equipment,
                plannedQuantity != null ? PlannedQuantityMode.AS_DEFINED : PlannedQuantityMode.NONE);
      }
    }
    return nominalWithLimits == null
        ? null
        : Arrays.copyOf(nominalWithLimits, nominalWithLimits.length);
  }

  /**
   * Turns the checked InvalidDataException into a runtime exception so the limit getters need no
   * throws clause.
   */
  private IMeasuredValue[] getLimits() {
    try {
      return getNominalWithLimits();
    } catch (InvalidDataException e) {
      throw new MESRuntimeException("Unexpected runtime excepton, when determing limits.", e);
    }
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getLowLimit() {
    // Index 1 of the limits array is the low limit. There is no planned-quantity guard here,
    // unlike getNominalWithLimitsDisplayString, so callers must ensure the tolerance definition is
    // complete.
    return getLimits()[1];
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getHighLimit() {
    // Index 2 of the limits array is the high limit; the same precondition as getLowLimit applies.
    return getLimits()[2];
  }

  /** {@inheritDoc} */
  @Override
  public boolean isBlocked() {
    // The phase counts as blocked if any of these four exceptions has been signed, or if the base
    // class reports a block.
    return ProcessParameterEnum0610.ToleranceCheckConfiguration.isExceptionSigned(executor)
        || ProcessParameterEnum0610.ExceptionEnterWeightManually.isExceptionSigned(executor)
        || ProcessParameterEnum0610.ExceptionSkipWeighing.isExceptionSigned(executor)
        || ProcessParameterEnum0610.ExceptionPhaseInconsistent.isExceptionSigned(executor)
        || super.isBlocked();
  }

  @Override
  public OrderStep getOrderStep() {
    // Walks from the runtime phase to its unit procedure and then to that procedure's order step.
    return getRtPhase().getRtUnitProcedure().getOrderStep();
  }

  /**
   * Extension for the exception text of the exception dialog when reprinting a (command) label.
   *
   * <p>The label number and the displayed weight is included into the exception.
   *
   * @return The exception text, if the label is valid.
   */
  @Override
  public String getExtensionExceptionTextForReprint() {
    // The label GUID comes from the phase data. A label that cannot be loaded aborts with a
    // runtime exception naming the GUID.
    String guid = getPrintedLabel();
    final Report report = MESLabelHelper.loadLabel(guid);
    if (report == null) {
      throw new MESRuntimeException("Report with GUID <" + guid + "> could not be loaded");
    }
    String labelNo = MESNamedUDAReport.getLabelId(report);
    // Reads the weight through getWeight, so this text can only be built while the phase is ACTIVE
    // or COMPLETED.
    String displayedWeight = WDHelper0610.toDisplayString(getWeight());

    // The label number fills message argument 0 and the displayed weight fills argument 1.
    return I18nMessageUtility.getLocalizedMessage(
        "wd_UIMessage0610",
        "confirmReprintSimpleLabelExtensionExceptionText",
        new Object[] {labelNo, displayedWeight});
  }

  /** Transient tare value. */
  private transient IMeasuredValue transientTare;

  /** Transient tare type. */
  private transient IMESChoiceElement transientTareType;

  /** Transient scale weight. */
  private transient IMeasuredValue transientWeight;

  /** Transient manual input mode. */
  private transient boolean transientManualInputMode;

  /** {@inheritDoc} */
  @Override
  public void setTransientTareAndTareType(
      final IMeasuredValue tare, final IMESChoiceElement tareType) {
    // These transient values sit beside the phase properties but apart from them. Setting them
    // performs no status check, no save and no property change event.
    transientTare = tare;
    transientTareType = tareType;
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getTransientTare() {
    return this.transientTare;
  }

  /** {@inheritDoc} */
  @Override
  public IMESChoiceElement getTransientTareType() {
    return this.transientTareType;
  }

  /** {@inheritDoc} */
  @Override
  public void setTransientScaleWeightAndManualInputMode(
      final IMeasuredValue weight, final boolean manualInputMode) {

    // Stored in memory only, independent of the persisted weight and manual mode written by
    // setScaleWeightAndManualInputMode.
    transientWeight = weight;
    transientManualInputMode = manualInputMode;
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getTransientWeight() {
    return this.transientWeight;
  }

  /** {@inheritDoc} */
  @Override
  public boolean isTransientManualInputMode() {
    return this.transientManualInputMode;
  }

  /** {@inheritDoc} */
  @Override
  public IMeasuredValue getScaleValueEntered() {
    // Any status other than ACTIVE or COMPLETED is treated as preview, and the value is refused.
    switch (getStatus()) {
      case ACTIVE:
      case COMPLETED:
        return getRtPhaseData().getScaleValueEntered();
      default:
        throw new IllegalStateException("Entered scale value not available in preview.");
    }
  }

  /** {@inheritDoc} */
  @Override
  public void setScaleValueEntered(IMeasuredValue scaleValue) {
    // The cast requires the concrete MeasuredValue type; any other IMeasuredValue implementation
    // fails with ClassCastException. Nothing is saved and no event fires.
    getRtPhaseData().setScaleValueEntered((MeasuredValue) scaleValue);
  }

  /** {@inheritDoc} */
  @Override
  public void setIsEnteredValueGross(Boolean isEnteredValueGrossParam) {
    // Stores the gross/net flag as given, including null, without a status check or save.
    getRtPhaseData().setIsEnteredValueGross(isEnteredValueGrossParam);
  }

  /** {@inheritDoc} */
  @Override
  public Boolean isEnteredValueGross() {
    // The flag may be null if it was never set. Outside ACTIVE or COMPLETED it is refused as
    // preview.
    switch (getStatus()) {
      case ACTIVE:
      case COMPLETED:
        return getRtPhaseData().getIsEnteredValueGross();
      default:
        throw new IllegalStateException(
            "Flag for gross/net scale value option not available in preview.");
    }
  }

  /** {@inheritDoc} */
  @Override
  public Boolean isScaleTestMode() {
    // The parameter is cast without a null check. A null enabled flag counts as false, so the
    // returned Boolean is never null.
    final MESParamBoolean0100 param = (MESParamBoolean0100) ProcessParameterEnum0610.ScaleTestMode.getParameterData(executor);
    final Boolean isScaleTestMode = param.getEnabled();
    return isScaleTestMode != null ? isScaleTestMode.booleanValue() : false;
  }
}
