/*
 * Gives an output-weighing phase model access to planned quantity, tolerances, limits and weighing
 * state that is kept per operation. Quantities and tolerances come from the order step output
 * returned by a shared provider, and tolerance values are converted and floored into the planned
 * quantity's unit and scale. Identified sublot, container, tare, weighing method, operation mode
 * and sublot output status are read and written through OWOperationContext0500 with the executor
 * as key. Each setter reads the old value through its getter, writes the new one and then fires a
 * property change event. Constructing the model on an active executor marks the context as output
 * weighing and saves it at once.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseExecutor;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.Quantity;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepOutput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Limits;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.commons.ifc.order.IOrderStepOutputService;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.order.ifc.OrderUtils;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;

import java.math.RoundingMode;

public abstract class OWAbstractWeighModel0500<RtPhaseDataType extends IMESRtPhaseData> extends WDOWAbstractWeighBaseModel0500<RtPhaseDataType> implements IOWCommonWeighModel0500<RtPhaseDataType> {

   public OWAbstractWeighModel0500(WDOWAbstractWeighPhaseBaseExecutor0500 executor) {
      super(executor);
      // This runs after the superclass constructor, so the inherited executor is already
      // available, and it may write and save the operation context while the model is still being
      // built.
      initOutputWeighingContext(executor);
   }

   /* Property Strings */
   public static final String IDENTIFIED_SUBLOT = "identifiedSublot";
   /**
    * These names are the event names that the setters fire; the tare setter uses its own literal
    * "tareValue" instead.
    */
   public static final String OPERATION_MODE = "operationMode";
   public static final String SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING = "sublotOutputStatusBeforeRecording";
   public static final String IDENTIFIED_CONTAINER = "identifiedContainer";

   private void initOutputWeighingContext(WDOWAbstractWeighPhaseBaseExecutor0500 executor) {
      // Only an active executor changes the context, so a model built for an executor in any other
      // state leaves the stored flag as it is.
      if (!IPhaseExecutor.Status.ACTIVE.equals(executor.getStatus())) {
         return;
      }

      // The context is saved only when the flag was still unset, so a later model built for the
      // same active executor finds it set and writes nothing.
      if (!isOutputWeighing()) {
         setIsOutputWeighing();
         // persist the output weighing flag right away
         OperationContext0500.save(executor);
      }
   }
   
   @Override
   public MeasuredValue getOriginalPlannedQuantity() {
      return MESNamedUDAOrderStepOutput.getOriginalPlannedQuantity(getOrderStepOutput());
   }

   @Override
   public MeasuredValue getPlannedQuantity() {
      return getOrderStepOutput().getPlannedQuantity();
   }

   @Override
   public Tolerances getConvertedTolerances(IMeasuredValue measuredValue, Tolerances tolerances,
         IMeasuredValueConverter converter) throws MESIncompatibleUoMException {

      // Only the unit of measuredValue is used, never its value; both bounds are converted to that
      // unit with the converter passed in.
      IUnitOfMeasure targetUnitOfMeasure = measuredValue.getUnitOfMeasure();

      MeasuredValue lower = (MeasuredValue) converter.convert(tolerances.getLower(), targetUnitOfMeasure);
      MeasuredValue upper = (MeasuredValue) converter.convert(tolerances.getUpper(), targetUnitOfMeasure);

      return new Tolerances(lower, upper);
   }

   @Override
   public IMeasuredValueConverter getConverterForOrderStepOutput() {
      IMeasuredValueConverter converter = PartRelatedMeasuredValueUtilities
            .getMeasuredValueConverterForPart(getOrderStepOutput().getPart());
      // When the part has no converter of its own, the generic converter is used, so any
      // part-specific conversion factors are lost in that case.
      if (converter == null) {
         converter = SimpleMeasuredValueConverter.getInstance();
      }
      return converter;
   }

   @Override
   public IUnitOfMeasure getUnitOfMeasureOfOrderStepOutput() {
      OrderStepOutput oso = getOrderStepOutput();
      return ServiceFactory.getService(IOrderStepOutputService.class).getUnitOfMeasureForOrderStepOutput(oso);
   }

   public Limits determineLimits() {
      // Limits exist only in AS_DEFINED mode; in every other mode this throws
      // IllegalStateException instead of returning null.
      if (isPlannedQuantityModeAsDefined()) {
         MeasuredValue plannedQuantity = getPlannedQuantity();

         MeasuredValue lower;
         MeasuredValue upper;

         try {
            // These tolerances are already in the planned quantity's unit and floored to its
            // scale, so the part-aware conversion below has to keep that unit.
            Tolerances tolerances = determineTheAbsoluteTolerances();

            Part part = getOrderStepOutput().getPart();
            IUnitOfMeasure targetUOM = plannedQuantity.getUnitOfMeasure();
            IMeasuredValue lowerTolerance = 
                  PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part, tolerances.getLower(), targetUOM);
            IMeasuredValue upperTolerance = 
                  PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(part, tolerances.getUpper(), targetUOM);

            // Both tolerances are magnitudes measured from the plan, e.g. a plan of 100 kg with
            // tolerances of 2 kg and 3 kg gives limits of 98 kg to 103 kg.
            lower = plannedQuantity.subtract(lowerTolerance);
            upper = plannedQuantity.add(upperTolerance);
         } catch (Exception e) {
            throw new MESRuntimeException(e);
         }

         return new Limits(lower, upper);
      } else {
         throw new IllegalStateException("Do not call this method if not in PlannedQuantityMode.AS_DEFINED!");
      }
   }

   @Override
   public Tolerances determineAbsoluteTolerances() {
      // Same mode guard as determineLimits; a MESException from the calculation is rethrown as
      // MESRuntimeException so callers need no checked handling.
      if (isPlannedQuantityModeAsDefined()) {
         try {
            return determineTheAbsoluteTolerances();
         } catch (MESException e) {
            throw new MESRuntimeException(e);
         }
      } else {
         throw new IllegalStateException("Do not call this method if not in PlannedQuantityMode.AS_DEFINED!");
      }
   }

   /**
    * Determines the tolerances in the UoM of the planned quantity.
    * 
    * @return the tolerances in the UoM of the planned quantity.
    */
   private Tolerances determineTheAbsoluteTolerances() throws MESException {
      OrderStepOutput oso = getOrderStepOutput();

      // Relative and absolute tolerances are read from the order step output; how they combine is
      // left to OrderUtils.calcTolerances, whose result is read as lower at index 0 and upper at
      // index 1.
      MeasuredValue lowerRelTolerance = MESNamedUDAOrderStepOutput.getLowerToleranceRelative(oso);
      MeasuredValue upperRelTolerance = MESNamedUDAOrderStepOutput.getUpperToleranceRelative(oso);
      MeasuredValue lowerAbsTolerance = MESNamedUDAOrderStepOutput.getLowerToleranceAbsolute(oso);
      MeasuredValue upperAbsTolerance = MESNamedUDAOrderStepOutput.getUpperToleranceAbsolute(oso);

      MeasuredValue plannedQuantity = getPlannedQuantity();

      IMeasuredValue[] tolerances;
      MeasuredValue lowerTolerance, upperTolerance;

      tolerances = OrderUtils.calcTolerances(oso.getPart(), plannedQuantity, new MeasuredValue[] { lowerRelTolerance, upperRelTolerance },
            new MeasuredValue[] { lowerAbsTolerance, upperAbsTolerance });

      // target UoM should always be planned quantity UoM to be able to correctly
      // compare measured values (i.e. without consideration of conversion factors)
      IUnitOfMeasure targetUoM = plannedQuantity.getUnitOfMeasure();
      // The conversion goes through the part, so part-specific factors can apply before the value
      // is rounded.
      IMeasuredValue lowerConvertedTolerance = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(oso.getPart(), (MeasuredValue) tolerances[0], targetUoM);
      IMeasuredValue upperConvertedTolerance = PartRelatedMeasuredValueUtilities.convertMeasuredValueToUoM(oso.getPart(), (MeasuredValue) tolerances[1], targetUoM);

      // rounding step necessary, since results might be more or less than desired
      // (i.e. including/excluding end limits)
      lowerTolerance = convertAndRoundAccordingPlannedQty((MeasuredValue) lowerConvertedTolerance, RoundingMode.FLOOR);
      // Example with a planned quantity of scale 2: a lower tolerance of 1.234 becomes 1.23 and an
      // upper tolerance of 1.236 becomes 1.23.
      upperTolerance = convertAndRoundAccordingPlannedQty((MeasuredValue) upperConvertedTolerance, RoundingMode.FLOOR);

      return new Tolerances(lowerTolerance, upperTolerance);
   }

   public Quantity determineQuantityAndTolerances() {
      // Outside AS_DEFINED mode this throws IllegalStateException, as determineAbsoluteTolerances
      // does.
      Tolerances tolerances = determineAbsoluteTolerances();
      // Quantity takes the upper tolerance before the lower one; keep this order if the call is
      // changed.
      return new Quantity(getPlannedQuantity(), tolerances.getUpper(), tolerances.getLower());
   }

   /**
    * Converts the given measured value and returns it with the scale of the {@link #getPlannedQuantity() planned quantity}.
    * @param mv the measured value to convert
    * @param roundingMode the rounding mode used for scaling
    * @return the rounded converted measured value
    */
   private MeasuredValue convertAndRoundAccordingPlannedQty(MeasuredValue mv, RoundingMode roundingMode) {
      MeasuredValue plannedQuantity = getPlannedQuantity();
      // With no planned quantity or no value, mv is returned as given, neither converted nor
      // rounded.
      if (plannedQuantity != null && mv != null) {
         try {
            // This plain conversion does not use the part, unlike the part-aware conversion done
            // before this method is called.
            mv = mv.convert(plannedQuantity.getUnitOfMeasure());
            // E.g. with a planned quantity of 10.000 kg (scale 3), 1234.5678 g converts to
            // 1.2345678 kg and is scaled to 1.234 kg with FLOOR.
            mv = MeasuredValueUtilities.createMV(mv.getValue().setScale(plannedQuantity.getScale(), roundingMode), mv.getUnitOfMeasure());
         } catch (Exception e) {
            throw new MESRuntimeException(e);
         }
      }
      return mv;
   }

   @Override
   public IMESChoiceElement getWeighingMethod() {
      // The property name is passed to the status check before the stored choice element is read.
      verifyStatusActive(OWOperationContext0500.Property.SELECTED_WEIGHING_METHOD.toString());
      return OWOperationContext0500.getWeighingMethod(executor);
   }
   
   @Override
   public boolean isNetWeighing() {
      // If no weighing method is stored, equals gets null and the result is false.
      return EnumWeighingMethods.NET_WEIGHING.equals(getWeighingMethod());
   }
   
   public void setTareValue(IMeasuredValue mvTare) {
      // The old value is read through getTare, so the same status check as the getter runs before
      // the write.
      IMeasuredValue oldTare = getTare();
      OWOperationContext0500.setTare(executor, mvTare);
      propertyChangeSupport.firePropertyChange("tareValue", oldTare, mvTare);
   }

   @Override
   public IMeasuredValue getTare() {
      verifyStatusActive(OWOperationContext0500.Property.TARE_CURRENT_SUBLOT.toString());
      return OWOperationContext0500.getTare(executor);
   }

   @Override
   public Sublot getIdentifiedSublot() {
      verifyStatusActive(OWOperationContext0500.Property.IDENTIFIED_SUBLOT.toString());
      return OWOperationContext0500.getIdentifiedSublot(executor);
   }

   @Override
   public void setIdentifiedSublot(Sublot sublot) {
      // Reading the old value first applies the getter's status check; PropertyChangeSupport fires
      // no event when the old and new values are equal and not null.
      Sublot oldSublot = getIdentifiedSublot();
      OWOperationContext0500.setIdentifiedSublot(executor, sublot);
      propertyChangeSupport.firePropertyChange(IDENTIFIED_SUBLOT, oldSublot, sublot);
   }

   @Override
   public void removeIdentifiedSublot() {
      // Removal skips the status check and fires no property change event, so listeners are not
      // told the sublot is gone.
      OWOperationContext0500.removeIdentifiedSublot(executor);
   }
   
   @Override
   public IMESContainerEquipment getIdentifiedContainer() {
      verifyStatusActive(OWOperationContext0500.Property.IDENTIFIED_CONTAINER.toString());
      return OWOperationContext0500.getIdentifiedContainer(executor);
   }

   @Override
   public void setIdentifiedContainer(IMESContainerEquipment container) {
      // Same read, write and fire order as the sublot setter, with the container event name.
      IMESContainerEquipment oldContainer = getIdentifiedContainer();
      OWOperationContext0500.setIdentifiedContainer(executor, container);
      propertyChangeSupport.firePropertyChange(IDENTIFIED_CONTAINER, oldContainer, container);
   }

   @Override
   public void removeIdentifiedContainer() {
      // Like the other removals, this fires no event.
      OWOperationContext0500.removeIdentifiedContainer(executor);
   }
   
   @Override
   public SublotOutputStatus getSublotOutputStatusBeforeRecording() {
      verifyStatusActive(OWOperationContext0500.Property.SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING.toString());
      return OWOperationContext0500.getSublotOutputStatusBeforeRecording(executor);
   }

   @Override
   public void setSublotOutputStatusBeforeRecording(SublotOutputStatus status) {
      // The status is stored as its numeric code and rebuilt from that code when read.
      SublotOutputStatus oldSOStatus = getSublotOutputStatusBeforeRecording();
      OWOperationContext0500.setSublotOutputStatusBeforeRecording(executor, status);
      propertyChangeSupport.firePropertyChange(SUBLOT_OUTPUT_STATUS_BEFORE_RECORDING, oldSOStatus, status);
   }

   @Override
   public void removeSublotOutputStatusBeforeRecording() {
      // Removal fires no event; once removed, the getter returns null.
      OWOperationContext0500.removeSublotOutputStatusBeforeRecording(executor);
   }

   @Override
   public void setOWOperationMode(OWOperationMode0500 operationMode) {
      OWOperationMode0500 oldOperationMode = getOWOperationMode();
      // The mode is stored by its ident, so a mode without a valid ident cannot be written.
      OWOperationContext0500.setOWOperationMode(executor, operationMode);
      propertyChangeSupport.firePropertyChange(OPERATION_MODE, oldOperationMode, operationMode);
   }

   @Override
   public OWOperationMode0500 getOWOperationMode() {
      verifyStatusActive(OWOperationContext0500.Property.OPERATION_MODE.toString());
      // When no mode is stored, the context returns CONTINUOUS, so isOperationModeContinuous is
      // true until a mode is set.
      return OWOperationContext0500.getOWOperationMode(executor);
   }

   @Override
   public boolean isOperationModeWeigh() {
      return OWOperationMode0500.WEIGH.equals(getOWOperationMode());
   }

   @Override
   public boolean isOperationModePrepare() {
      return OWOperationMode0500.PREPARE.equals(getOWOperationMode());
   }

   @Override
   public boolean isOperationModeContinuous() {
      return OWOperationMode0500.CONTINUOUS.equals(getOWOperationMode());
   }

   public PlannedQuantityMode getPlannedQuantityMode() {
      // The mode is read again from the order step output on every call, and every AS_DEFINED or
      // NONE check goes through here.
      return PlannedQuantityMode.valueOf(MESNamedUDAOrderStepOutput.getPlannedQuantityMode(getOrderStepOutput()));
   }

   @Override
   public boolean isPlannedQuantityModeNone() {
      return (getPlannedQuantityMode() == PlannedQuantityMode.NONE);
   }

   @Override
   public boolean isPlannedQuantityModeAsDefined() {
      return (getPlannedQuantityMode() == PlannedQuantityMode.AS_DEFINED);
   }

   public boolean hasPlannedQuantityToBeConsidered() {
      // The && stops early, so the planned quantity is only read in AS_DEFINED mode.
      return isPlannedQuantityModeAsDefined() && getPlannedQuantity() != null;
   }

   /**
    * This field initializer runs after the superclass constructor, using the inherited executor;
    * both order step output accessors share this single provider.
    */
   private final OrderStepOutputProvider0100 osoProvider = new OrderStepOutputProvider0100(executor);

   @Override
   public final OrderStepOutput getOrderStepOutput() {
      // Passes false to the provider, while getRefreshedOrderStepOutput passes true; this is the
      // call that all quantity and tolerance methods use.
      return osoProvider.getOrderStepOutput(false);
   }

   @Override
   public final OrderStepOutput getRefreshedOrderStepOutput() {
      return osoProvider.getOrderStepOutput(true);
   }

   @Override
   public void saveRtPhaseData() {
      try {
         // The runtime phase data is saved on its own; the operation context is saved separately
         // through saveContext.
         getRtPhaseData().Save(null, null, PCContext.getDefaultAccessPrivilege());
      } catch (DatasweepException e) {
         throw new MESRuntimeException("Unexpected exception when saving rtPhaseData.", e);
      }
   }

   @Override
   public void saveContext() {
      // Writes the operation context that holds the tare, sublot, container, mode and status
      // values set above.
      OperationContext0500.save(executor);
   }

   @Override
   protected HierarchyLevel getLockLevel() {
      // Locking is done at operation level, not phase level.
      return HierarchyLevel.OPERATION;
   }
}
