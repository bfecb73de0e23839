package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceList;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcessParameterInstance;
import com.talvaria.scales.Range;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Weigh model whose working state (selected scale, target sublot, weighing method, containers,
 * pallet data, flags) lives in OperationContext0500, keyed by the executor. Setters of observable
 * properties fire property changes named by the PROPERTY_ constants below.
 */
public abstract class WDOWAbstractWeighBaseModel0500<RtPhaseDataType extends IMESRtPhaseData> extends AbstractWeighBaseModel0500<RtPhaseDataType> implements IWDOWWeighBaseModel0500<RtPhaseDataType> {

  static final Log LOGGER = LogFactory.getLog(WDOWAbstractWeighBaseModel0500.class);

  public static final String PROPERTY_CURRENT_OSO = "currentOSO";
  public static final String PROPERTY_SELECTED_SCALE = "selectedScale";
  public static final String PROPERTY_TARGET_SUBLOT = "targetSublot";
  public static final String PROPERTY_TARE_VALUE = "tareValue";
  public static final String PROPERTY_NUMBER_OF_CONTAINERS_ON_PALLET = "numberOfContainersOnPallet";
  public static final String PROPERTY_CONTAINER_ON_PALLET_TARE = "containerOnPalletTare";

  /**
   * Gives a printable name for debug logging, so that a null scale logs as "null" instead of
   * throwing.
   */
  static String getName(IMESScaleEquipment scale) {
    return scale != null ? scale.getName() : "null";
  }

  /**
   * C'stor.
   */
  public WDOWAbstractWeighBaseModel0500(WDOWAbstractWeighPhaseBaseExecutor0500 executor) {
    super(executor);
  }

  /**
   * Ensures the {@link IWeighBaseModel0500#getPhaseStatus() phase status} is
   * {@link EnumPhaseStatus#ACTIVE ACTIVE}. If not, throws and exception with a message that contains the
   * provided name. The message is meant for display, so make sure to provide an explanatory name.
   *
   * @param name a name that explains what the caller tried to access
   * @throws IllegalStateException if the check fails
   */
  protected void verifyStatusActive(String name) {
    if (!this.isPhaseActive()) {
      throw new IllegalStateException(name + " is only available in status ACTIVE.");
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final OrderStep getOrderStep() {
    return OperationContext0500.getOrderStep(this.executor);
  }

  /**
   * {@inheritDoc}
   */
  public OrderStep getRefreshedOS() {
    OrderStep orderStep = this.getOrderStep(); // get step that was set
    try {
      orderStep.refresh(); // refresh to get the latest version from the database
    } catch (DatasweepException e) {
      throw new MESRuntimeException(e);
    }
    return orderStep;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESScaleEquipment getSelectedScalesEquipment() {
    // After completion the scale comes from the real time phase data rather than the operation
    // context. With the default hook below, this returns null.
    if (this.isPhaseCompleted()) {
      return this.getSelectedScalesEquipmentFromRtPhaseData();
    }
    return OperationContext0500.getSelectedScaleEquipment(this.executor);
  }

  /**
   * Ask subclasses for the selected scales equipment, based on the current real time phase data.
   * Subclasses should override this method to extract the appropriate information from the current
   * real time phase data.
   *
   * <p>
   * <b>Implementation hint:</b><br>
   * Use method {@link #getRtPhaseData()}
   *
   * @return the selected scales equipment extracted from the current real time phase data
   * @throws IllegalStateException when data retrieved from the current phase data is invalid.
   */
  protected IMESScaleEquipment getSelectedScalesEquipmentFromRtPhaseData() {
    // nothing to do here, default implementation returns null
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void setSelectedScalesEquipment(IMESScaleEquipment scalesEquipment) {
    // Read the old scale before storing the new one, so that listeners receive both values.
    IMESScaleEquipment oldScale = this.getSelectedScalesEquipment();

    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug(Thread.currentThread() + ", old scale: "
          + getName(oldScale) + ", new scale: "
          + getName(scalesEquipment));
    }

    OperationContext0500.setSelectedScaleEquipment(this.executor, scalesEquipment);
    this.propertyChangeSupport.firePropertyChange(PROPERTY_SELECTED_SCALE, oldScale, scalesEquipment);
  }

  /**
   * Retrieve the resolution factor for the selected scales.
   *
   * @return the resolution factor
   */
  @Override
  public long getSelectedScalesResolutionFactor() {
    // A scale must be selected, or this call fails on null. A missing or non-positive factor falls
    // back to 10.
    Long resolutionFactor = this.getSelectedScalesEquipment().getResolutionFactor();
    if (resolutionFactor == null || resolutionFactor <= 0L) { // fallback
      resolutionFactor = 10L;
    }
    return resolutionFactor;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final Sublot getTargetSublot() {
    this.verifyStatusActive(PROPERTY_TARGET_SUBLOT);
    return OperationContext0500.getTargetSublot(this.executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setTargetSublot(Sublot targetSublot) {
    // The getter checks for ACTIVE, so this setter throws IllegalStateException outside ACTIVE,
    // before anything is stored or fired.
    Sublot oldSublot = this.getTargetSublot();
    OperationContext0500.setTargetSublot(this.executor, targetSublot);
    this.propertyChangeSupport.firePropertyChange(PROPERTY_TARGET_SUBLOT, oldSublot, targetSublot);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final boolean isFallThrough() {
    // ACTIVE reads the fall-through flag from the operation context. COMPLETED reads
    // hidden-with-exception from the runtime phase. PREVIEW never falls through.
    switch (this.getStatus()) {
      case ACTIVE:
        return executor.getRtPhase().getHideAfterCompletion() || OperationContext0500.getFallThrough(executor);

      case COMPLETED:
        return executor.getRtPhase().getHideAfterCompletion() || executor.getRtPhase().getHiddenWithException();

      case PREVIEW:
        return false;

      default:
        throw new IllegalStateException("unknown status " + this.getStatus());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setFallThroughTriggered(boolean fallThrough) {
    // Save the context only when the flag actually changes, so repeated calls with the same value
    // cause no write.
    boolean oldValue = OperationContext0500.getFallThrough(executor);
    OperationContext0500.setFallThrough(executor, fallThrough);
    if (oldValue != fallThrough) {
      OperationContext0500.save(executor);
    }
  }

  /**
   * Set the selected weighing method.
   *
   * @param weighingMethod the weighing method to set
   */
  @Override
  public void setSelectedWeighingMethod(IMESChoiceElement weighingMethod) {
    OperationContext0500.setWeighingMethod(executor, weighingMethod);
  }

  /**
   * {@inheritDoc}
   *
   * <p>
   * <b>Note:</b>
   * Do not make this method final - or at least allow overrides to check `isPhaseActive` and call super to retain
   * the safety check!
   *
   * @throws IllegalStateException when the phase status is not {@link EnumPhaseStatus#ACTIVE}
   */
  @Override
  public IMESChoiceElement getWeighingMethod() {
    // Because this throws outside ACTIVE, isNetWeighing, isGrossWeighing and isPalletWeighing
    // throw there too.
    this.verifyStatusActive(OperationContext0500.Property.SELECTED_WEIGHING_METHOD.toString());
    return OperationContext0500.getWeighingMethod(executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isNetWeighing() {
    return EnumWeighingMethods.isNetWeighing(this.getWeighingMethod());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isGrossWeighing() {
    return EnumWeighingMethods.isGrossWeighing(this.getWeighingMethod());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isPalletWeighing() {
    return EnumWeighingMethods.isPalletWeighing(this.getWeighingMethod());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public List<IMESChoiceElement> getAllWeighingMethods(boolean withoutIdentificationOnly) {
    try {
      IMESChoiceList weighingMethodChoiceList = MESChoiceListHelper.getChoiceList("WeighingMethod");
      // Copy the elements into a new list, so that the removal below does not touch the list the
      // helper returned.
      List<IMESChoiceElement> choiceElements = new ArrayList<>(MESChoiceListHelper.getChoiceElements(weighingMethodChoiceList));

      if (withoutIdentificationOnly) {
        // Removes only the first matching element. If IDENTIFICATION_ONLY is not in the list,
        // nothing is removed.
        int index = choiceElements.indexOf(EnumWeighingMethods.IDENTIFICATION_ONLY);
        if (index >= 0) {
          choiceElements.remove(index);
        }
      }

      return choiceElements;
    } catch (DatasweepException e) {
      LOGGER.error("Unexpected problem fetching the choice list for all weighing methods", e);
      throw new MESRuntimeException("Unexpected problem fetching the choice list for all weighing methods", e);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Long getNumberOfContainersOnPallet() {
    this.verifyStatusActive(PROPERTY_NUMBER_OF_CONTAINERS_ON_PALLET);
    return OperationContext0500.getNumberOfContainersOnPallet(this.executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setNumberOfContainersOnPallet(Long numberOfContainers) {
    // The getter throws outside ACTIVE, so setting outside ACTIVE fails before the context is
    // changed.
    Long oldValue = this.getNumberOfContainersOnPallet();
    OperationContext0500.setNumberOfContainersOnPallet(this.executor, numberOfContainers);
    this.propertyChangeSupport.firePropertyChange(PROPERTY_NUMBER_OF_CONTAINERS_ON_PALLET, oldValue, numberOfContainers);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMeasuredValue getContainerOnPalletTare() {
    this.verifyStatusActive(PROPERTY_CONTAINER_ON_PALLET_TARE);
    return OperationContext0500.getContainerOnPalletTare(this.executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setContainerOnPalletTare(IMeasuredValue containerOnPalletTare) {
    // The getter throws outside ACTIVE, so setting outside ACTIVE fails before the context is
    // changed.
    IMeasuredValue oldValue = this.getContainerOnPalletTare();
    OperationContext0500.setContainerOnPalletTare(this.executor, containerOnPalletTare);
    this.propertyChangeSupport.firePropertyChange(PROPERTY_CONTAINER_ON_PALLET_TARE, oldValue, containerOnPalletTare);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isLastReleaseCheckFailed() {
    return OperationContext0500.getLastReleaseCheckFailed(executor);
  }

  /**
   * {@inheritDoc}
   */
  public void setLastReleaseCheckFailed(boolean value) {
    OperationContext0500.setLastReleaseCheckFailed(executor, value);
  }

  /**
   * Stores the provided OS in the operation context.
   *
   * @param os - the OS that should be current after the model
   */
  @Override
  public void updateOrderStep(OrderStep os) {
    OperationContext0500.updateOrderStep(this.executor, os);
  }

  /**
   * Determines the nominal and tolerances based on scales properties and used tare.
   * MeasuredValue array meaning:
   * [0] - nominal value
   * [1] - lower tolerance
   * [2] - upper tolerance
   */
  @Override
  protected MeasuredValue[] determineNominalAndTolerancesBasedOnScaleProperties() {
    // Assumes the ranges are ordered ascending: the minimum is the lower bound of the first range
    // and the maximum is the upper bound of the last. Example with ranges 0.5-6 kg and 6-60 kg: a
    // tare of 2 kg gives nominal 58, lower tolerance 58 and upper 0. A tare of 0.2 kg gives
    // nominal 59.8 and lower 59.5. A tare of 70 kg gives nominal 0 and lower 0.
    Range[] scaleRanges = this.getSelectedScalesEquipment().getRanges();
    if (scaleRanges.length == 0) {
      throw new MESRuntimeException("No ranges specified for the selected scale.");
    }

    IMeasuredValue minRange = scaleRanges[0].getLower();
    IMeasuredValue maxRange = scaleRanges[scaleRanges.length - 1].getUpper();
    IMeasuredValue tare = this.getTare();

    // if there is no Tare Value yet, create a null-measured value with the same UoM as the minimum range
    if (null == tare) {
      // Treat a missing tare as zero, so the subtraction below still works.
      tare = MeasuredValueUtilities.createZero(minRange.getUnitOfMeasure());
    }
    MeasuredValue nominal;
    try {
      nominal = (MeasuredValue) maxRange.subtract(tare);
      // A tare above the scale maximum would give a negative nominal, so clamp it to zero.
      if (nominal.signum() == -1) {
        nominal = MeasuredValueUtilities.createZero(minRange.getUnitOfMeasure());
      }
    } catch (Exception e) {
      throw new MESRuntimeException("Nominal value could not be calculated.", e);
    }
    MeasuredValue lowerTolerance;
    try {
      if (tare.compareTo(minRange) < 0) {
        // tare less than min-range of the scale
        lowerTolerance = (MeasuredValue) maxRange.subtract(minRange);
      } else if ((tare.compareTo(minRange) >= 0)
          && (tare.compareTo(maxRange) <= 0)) {
        // tare between min and max range of the scale
        lowerTolerance = (MeasuredValue) maxRange.subtract(tare);
      } else {
        // tare higher than max range of the scale
        lowerTolerance = MeasuredValueUtilities.createZero(minRange.getUnitOfMeasure());
      }
    } catch (Exception e) {
      throw new MESRuntimeException("Lower tolerance could not be calculated.", e);
    }

    // upper tolerance always 0 for now
    MeasuredValue upperTolerance = MeasuredValueUtilities.createZero(nominal.getUnitOfMeasure());

    return new MeasuredValue[] { nominal, lowerTolerance, upperTolerance };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isParameterFixed(String identifier) {
    // Returns true if any parameter with this identifier is not dynamic. Returns false only when
    // every match is dynamic. Throws when there is no match at all.
    if (identifier == null) {
      throw new IllegalArgumentException("The process parameter is null");
    }
    boolean parameterFound = false;
    for (IMESProcessParameterInstance processParameter : (List<IMESProcessParameterInstance>) (List) this.getExecutor().getParameters()) {
      if (identifier.equals(processParameter.getIdentifier())) {
        parameterFound = true;
        if (!processParameter.isDynamic()) {
          return true;
        }
      }
    }
    if (!parameterFound) {
      throw new IllegalArgumentException("The process parameter was not found in the phase process parameters.");
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMeasuredValue[] getReleaseCheckBoundary(boolean caseWithTare) {
    // Only the resolution of the first range is used. The boundary is offset ± resolution ×
    // resolution factor. Example: a resolution of 0.001 kg with factor 10 gives ±0.01 kg. With a 2
    // kg tare, the offset is -2 and the boundary is [-2.01, -1.99].
    IMeasuredValue precision = this.getSelectedScalesEquipment().getRange(0).getResolution();
    IMeasuredValue zeroMeasuredValue = MeasuredValueUtilities.createZero(precision.getUnitOfMeasure());
    IMeasuredValue offset = zeroMeasuredValue;
    if (caseWithTare) {
      // With caseWithTare a tare must be set; a null tare fails here.
      offset = this.getTare().negate();
    }

    long resFactor = this.getSelectedScalesResolutionFactor();

    try {
      IMeasuredValue factor = precision.multiply(PCContext.getFunctions().createMeasuredValue(BigDecimal.valueOf(resFactor), (UnitOfMeasure) null, 0));

      // 0-weight/Tare - precision
      IMeasuredValue lowerValue = offset.subtract(factor);

      // 0-Weight/Tare + precision
      IMeasuredValue upperValue = offset.add(factor);

      return new IMeasuredValue[] { lowerValue, upperValue };
    } catch (Exception e) {
      throw new MESRuntimeException("Unexpected calculation problem during calculation of release check boundary", e);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean checkAgainstBoundary(MeasuredValue measValue, boolean caseWithTare) {
    // Both bounds are inclusive: a value equal to either bound passes.
    IMeasuredValue[] boundary = this.getReleaseCheckBoundary(caseWithTare);
    boolean validation = false;
    try {
      validation = boundary[0].compareTo(measValue) <= 0
          && boundary[1].compareTo(measValue) >= 0;
    } catch (Exception e) {
      throw new MESRuntimeException("Unexpected calculation problem.", e);
    }

    return validation;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasTargetContainer() {
    return OperationContext0500.getTargetContainer(executor) != null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasTargetContainerTare() {
    // The short-circuit keeps hasTare from being called when there is no container.
    return this.hasTargetContainer() && this.getCurrentTargetContainer().hasTare();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESContainerEquipment getCurrentTargetContainer() {
    return OperationContext0500.getTargetContainer(executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setCurrentTargetContainer(IMESContainerEquipment container) {
    OperationContext0500.setTargetContainer(executor, container);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void resetCurrentTargetContainer() {
    // Storing null makes hasTargetContainer return false.
    OperationContext0500.setTargetContainer(executor, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasSourceContainer() {
    return OperationContext0500.getSourceContainer(executor) != null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasSourceContainerTare() {
    return this.hasSourceContainer() && this.getCurrentSourceContainer().hasTare();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public IMESContainerEquipment getCurrentSourceContainer() {
    return OperationContext0500.getSourceContainer(executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setCurrentSourceContainer(IMESContainerEquipment container) {
    OperationContext0500.setSourceContainer(executor, container);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void resetCurrentSourceContainer() {
    // Storing null makes hasSourceContainer return false.
    OperationContext0500.setSourceContainer(executor, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIsDispenseOrInline(boolean dispenseOrInline) {
    OperationContext0500.setIsDispenseOrInline(executor, dispenseOrInline);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIsOutputWeighing() {
    OperationContext0500.setIsOutputWeighing(executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isDispenseWeighing() {
    return OperationContext0500.isDispenseWeighing(executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isInlineWeighing() {
    return OperationContext0500.isInlineWeighing(executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isOutputWeighing() {
    return OperationContext0500.isOutputWeighing(executor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setPreparedSublotIdentified(boolean preparedSublotIdentified) {
    OperationContext0500.setPreparedSublotIdentified(executor, preparedSublotIdentified);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isPreparedSublotIdentified() {
    return OperationContext0500.isPreparedSublotIdentified(executor);
  }
}
