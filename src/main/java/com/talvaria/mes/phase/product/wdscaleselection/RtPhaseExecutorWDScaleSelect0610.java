/*
 * Runs the scale-selection step of a weighing phase. On start it either falls through, when a
 * container is still on the scale, or it preselects a weighing method. When a scale is required it
 * also picks one automatically, connects to it and records flags for each available scale in the
 * model. Property change events, barcode scans and signed exceptions then update the model's
 * selected scale or method and whether the view lets scales be chosen. Completion runs in two
 * steps: performPhaseCompletionCheck checks blocking, the scales resource, identification,
 * calibration, load and zeroing, and performPhaseCompletion writes the results to the order step
 * input and the runtime phase data.
 */
package com.talvaria.mes.phase.product.wdscaleselection;

import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.apps.wd.ifc.exceptions.MESScalesResourceNotAvailableException;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.services.commons.ifc.functional.PartRelatedMeasuredValueUtilities;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.recipe.ifc.weighing.EnumWeighingMethods;
import com.talvaria.mes.services.s88.ifc.HierarchyLevel;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.IWDScaleService;
import com.talvaria.mes.services.wd.ifc.ScaleCommandException;
import com.talvaria.mes.services.wd.ifc.ScaleSelectException;
import com.talvaria.mes.shared.product.wd.IScaleSelectionModel0610;
import com.talvaria.mes.shared.product.wd.ScaleCurrentLoadChecker0610;
import com.talvaria.mes.shared.product.wd.ScannerSupport0610;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDOSIServiceHelper0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighExceptionView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The generic arguments tie this executor to the scale-selection model, view, exception view and
 * action view; the base class supplies getModel, getView, rtPhase and the exception handling used
 * below.
 */
public class RtPhaseExecutorWDScaleSelect0610 extends WDAbstractWeighPhaseExecutor0610<IWDScaleSelectionModel0610, ScaleSelectionView0610, WDOWAbstractWeighExceptionView0610<IWDScaleSelectionModel0610>, WDOWAbstractWeighActionView0610<IWDScaleSelectionModel0610>> {
   private static final Log LOGGER = LogFactory.getLog(RtPhaseExecutorWDScaleSelect0610.class);
   public static final String VERSION = "0610";

   /**
    * Builds the executor from a phase completer and a runtime phase; the second constructor builds
    * it from a recipe phase and an activity set step.
    */
   public RtPhaseExecutorWDScaleSelect0610(IPhaseCompleter inPhaseCompleter, IMESRtPhase inRtPhase) {
      super(inPhaseCompleter, inRtPhase);
   }

   public RtPhaseExecutorWDScaleSelect0610(IMESPhase inPhase, ActivitySetStep inStep) {
      super(inPhase, inStep);
   }

   /**
    * The model keeps a reference back to this executor.
    */
   protected ScaleSelectionModel0610 createModel() {
      return new ScaleSelectionModel0610(this);
   }

   protected ScaleSelectionView0610 createView() {
      // The main view and the exception view are each built on their own delegate from
      // createDelegate.
      return new ScaleSelectionView0610(this.createDelegate());
   }

   protected WDOWAbstractWeighExceptionView0610<IWDScaleSelectionModel0610> createExceptionView() {
      return new ScaleSelectionExceptionView0610(this.createDelegate());
   }

   /**
    * A scale counts as active only when scales equipment is in use and the container stays on it;
    * otherwise this returns false.
    */
   protected boolean isScaleActive() {
      return this.getModel().isScalesEquipmentInUse() ? this.getModel().containerRemainsOnScale() : false;
   }

   /**
    * The order matters here. Fall-through skips all selection. Blocked input disables scale choice
    * before the block check runs. A blocked phase shows its reason and stops, so no method or
    * scale is chosen. The method is picked before the scale so that a quantity-entry method has
    * already disabled the scales.
    */
   protected void start() {
      if (this.getModel().containerRemainsOnScale()) {
         this.performFallThrough();
      } else {
         if (this.getModel().isInputBlocked()) {
            this.getView().setAllScalesNotSelectable();
         }

         if (this.getModel().getBlocked()) {
            this.showErrorDialog(this.getModel().getBlockedReason());
         } else {
            this.automaticWeighingMethodSelection();
            if (this.getModel().isScalesSelectionRequired()) {
               this.automaticScalesSelection();
            }

            this.setScalesStatusToModel();
         }
      }

   }

   /**
    * The order step input's default method is replaced by the model's restricted method when one
    * exists. IDENTIFICATION_ONLY is never written to the model as the suggested or selected
    * method, and a quantity-entry method turns off every scale choice in the view.
    */
   private void automaticWeighingMethodSelection() {
      OrderStepInput selectedOSI = this.getModel().getSelectedOSI();
      IMESChoiceElement defaultWeighingMethod = MESNamedUDAOrderStepInput.getDefaultWeighingMethod(selectedOSI);
      if (LOGGER.isInfoEnabled()) {
         // Logs the position and split number as "Pos:position.split", for example Pos:3.1.
         LOGGER.info("Pos:" + MESNamedUDAOrderStepInput.getPosition(selectedOSI) + "." + MESNamedUDAOrderStepInput.getSplitNumber(selectedOSI));
      }

      IMESChoiceElement restrictedWeighingMethod = this.getModel().getRestrictedWeighingMethod(selectedOSI);
      if (restrictedWeighingMethod != null) {
         defaultWeighingMethod = restrictedWeighingMethod;
      }

      if (!((Object)EnumWeighingMethods.IDENTIFICATION_ONLY).equals(defaultWeighingMethod)) {
         this.getModel().setSuggestedWeighingMethod(defaultWeighingMethod);
         this.getModel().setSelectedWeighingMethod(defaultWeighingMethod);
      }

      if (EnumWeighingMethods.isQuantityEntry(defaultWeighingMethod)) {
         this.getView().setAllScalesNotSelectable();
      }

   }

   /**
    * Runs only when the scales resource is available and the connected scale is usable for this
    * input. With input blocked, it reconnects the scale the model already holds. Otherwise the
    * service returns an index into an array built from the available scales in list order, and
    * that scale is selected.
    */
   private void automaticScalesSelection() {
      OrderStepInput selectedOSI = this.getModel().getSelectedOSI();
      if (WDScalesHelper0610.isScalesResourceAvailableAndConnectedScaleUsableForOSI(selectedOSI, this.rtPhase)) {
         if (this.getModel().isInputBlocked()) {
            this.selectScalesEquipmentAndConnect(this.getModel().getSelectedScalesEquipment());
         } else {
            List availableScales = this.getModel().getAvailableScales();
            IMESScaleEquipment[] equipments = (IMESScaleEquipment[])availableScales.toArray(new IMESScaleEquipment[availableScales.size()]);
            IWDScaleService service = ServiceFactory.getService(IWDScaleService.class);

            try {
               IMeasuredValueConverter measuredValueConverterForPart = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(selectedOSI.getPart());
               int scaleWithCoarsestResolution;
               // With planned-quantity mode None there is no nominal target, so the scale with the
               // coarsest resolution for the planned quantity's unit is chosen. Otherwise the
               // nominal quantity, its absolute tolerances and the planned-quantity mode drive the
               // choice.
               if (WDOSIServiceHelper0610.isPlannedQtyModeNone(selectedOSI)) {
                  scaleWithCoarsestResolution = service.getScaleWithCoarsestResolution(equipments, selectedOSI.getPlannedQuantity().getUnitOfMeasure(), measuredValueConverterForPart);
               } else {
                  Tolerances tolerances = new Tolerances(MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(selectedOSI), MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(selectedOSI));
                  PlannedQuantityMode plannedQuantityMode = WDOSIServiceHelper0610.getPlannedQuantityMode(selectedOSI);
                  scaleWithCoarsestResolution = service.automaticScaleSelection(equipments, MESNamedUDAOrderStepInput.getNominalQuantity(selectedOSI), tolerances, measuredValueConverterForPart, true, plannedQuantityMode);
               }

               this.selectScalesEquipmentAndConnect(equipments[scaleWithCoarsestResolution]);
            } catch (ScaleSelectException e) {
               WDHelper0610.showErrorDialog("wd_SelectScale0610", "noSuitableScaleFound_ErrorMsg", new Object[]{e});
            } catch (ScaleCommandException e) {
               LOGGER.info("Problem on automatic scale selection", e);
            }
         }
      }

   }

   /**
    * A null scale is ignored. Suggested and selected are set to the same scale, because
    * handleScaleResourceOnPhaseCompletion later frees the resource by matching the suggested
    * scale.
    */
   private void selectScalesEquipmentAndConnect(IMESScaleEquipment scalesEquipment) {
      if (scalesEquipment != null) {
         this.getModel().setSuggestedScalesEquipment(scalesEquipment);
         this.getModel().setSelectedScalesEquipment(scalesEquipment);
         this.getModel().getAndConnectToSelectedScales();
      }

   }

   /**
    * For each available scale, the model records whether its calibration, testing and graphs are
    * still valid, and also its loaded and manual state.
    */
   private void setScalesStatusToModel() {
      Iterator scalesIterator = this.getModel().getAvailableScales().iterator();

      while(scalesIterator.hasNext()) {
         IMESScaleEquipment equipment = (IMESScaleEquipment)scalesIterator.next();
         boolean calibratedAndTestedAndGraphsNotExpired = WDScalesHelper0610.isCalibratedAndTestedAndGraphsNotExpired(equipment);
         this.getModel().setIsScalesUsable(equipment, calibratedAndTestedAndGraphsNotExpired);
         this.getModel().setIsScalesLoaded(equipment);
         this.getModel().setIsScalesManual(equipment);
      }

   }

   /**
    * The split position is recorded first on both paths. On fall-through, the input is converted
    * and saved only when it has a planned quantity, the container is still on a scale in use, and
    * the unit of the scale's first range differs from the nominal unit. On that path no scale
    * name, weighing method or phase data is written.
    */
   protected void performPhaseCompletion() {
      OrderStepInput selectedOSI = this.getModel().getSelectedOSI();
      if (selectedOSI != null) {
         this.getModel().getRtPhaseData().setSplitPosition(MESNamedUDAOrderStepInput.getSplitNumber(selectedOSI));
      }

      IMESScaleEquipment selectedScalesEquipment = this.getModel().getSelectedScalesEquipment();
      if (this.getModel().isFallThrough()) {
         // Example: the nominal quantity is in kg and range 0 of the scale is in g, so the nominal
         // quantity and both tolerances are converted to g, and 1.5 kg becomes 1500 g.
         if (selectedOSI != null && selectedScalesEquipment != null && this.getModel().containerRemainsOnScale() && this.getModel().isScalesEquipmentInUse() && !WDOSIServiceHelper0610.isPlannedQtyModeNone(selectedOSI) && !Objects.equals(selectedScalesEquipment.getRange(0).getUnitOfMeasure(), this.getModel().getNominalQuantity(selectedOSI).getUnitOfMeasure())) {
            this.convertNominalUOMToScaleUOM(selectedOSI, selectedScalesEquipment);
            this.saveOSI(selectedOSI);
         }
      } else {
         // When a scale is required, the equipment is bound and the GxP context is set before the
         // scale's name is written to the input. Conversion is skipped when there is no planned
         // quantity.
         if (this.getModel().isScalesSelectionRequired()) {
            WDHelper0610.bindEquipment(selectedScalesEquipment.getS88Equipment(), this.rtPhase);
            WDScalesHelper0610.setGxPContextForOSIOnScale(selectedOSI, selectedScalesEquipment, this.rtPhase);
            if (selectedOSI != null) {
               if (!WDOSIServiceHelper0610.isPlannedQtyModeNone(selectedOSI)) {
                  this.convertNominalUOMToScaleUOM(selectedOSI, selectedScalesEquipment);
               }

               MESNamedUDAOrderStepInput.setScaleName(selectedOSI, selectedScalesEquipment.getName());
            }
         } else {
            // Clearing the selected scale here means fillPhaseData stores no scale key and the
            // input keeps no scale name.
            this.getModel().setSelectedScalesEquipment(null);
            MESNamedUDAOrderStepInput.setScaleName(selectedOSI, null);
         }

         // The scales resource is handled first. fillPhaseData then reads the selected scale and
         // method as they stand now, and the method is written to the input before one final save.
         this.handleScaleResourceOnPhaseCompletion();
         this.fillPhaseData();
         MESNamedUDAOrderStepInput.setWeighingMethod(selectedOSI, this.getModel().getSelectedWeighingMethod());
         this.saveOSI(selectedOSI);
      }

   }

   /**
    * Saves through the input's order step with the default access privilege. A DatasweepException
    * is rethrown unchecked, so completion is aborted.
    */
   private void saveOSI(OrderStepInput osi) {
      if (osi != null) {
         try {
            osi.getOrderStep().Save(null, null, PCContext.getDefaultAccessPrivilege());
         } catch (DatasweepException e) {
            throw new MESRuntimeException(e);
         }
      }

   }

   /**
    * Frees the scales resource when no scale is needed or the scale is manual, passing the
    * suggested scale as the one to match.
    */
   private void handleScaleResourceOnPhaseCompletion() {
      if (!this.getModel().isScalesSelectionRequired() || this.getModel().isManualScale()) {
         WDScalesHelper0610.freeCurrentScaleIfMatching(this.getModel().getSuggestedScalesEquipment());
      }

   }

   /**
    * Uses the unit of the scale's first range as the target. When the part's converter cannot
    * convert the nominal unit to it, the input is left unchanged. The nominal quantity and both
    * absolute tolerances are converted together so they stay in one unit. An incompatible-unit
    * failure is rethrown unchecked. The same input object is returned.
    */
   private OrderStepInput convertNominalUOMToScaleUOM(OrderStepInput osi, IMESScaleEquipment scale) {
      IMeasuredValueConverter measuredValueConverterForPart = PartRelatedMeasuredValueUtilities.getMeasuredValueConverterForPart(osi.getPart());
      MeasuredValue nominalQuantity = MESNamedUDAOrderStepInput.getNominalQuantity(osi);
      IUnitOfMeasure unitOfMeasure = scale.getRange(0).getUnitOfMeasure();
      if (measuredValueConverterForPart.canConvert(nominalQuantity.getUnitOfMeasure(), unitOfMeasure)) {
         try {
            MESNamedUDAOrderStepInput.setNominalQuantity(osi, (MeasuredValue)measuredValueConverterForPart.convert(nominalQuantity, unitOfMeasure));
            MESNamedUDAOrderStepInput.setNominalLowerToleranceAbs(osi, (MeasuredValue)measuredValueConverterForPart.convert(MESNamedUDAOrderStepInput.getNominalLowerToleranceAbs(osi), unitOfMeasure));
            MESNamedUDAOrderStepInput.setNominalUpperToleranceAbs(osi, (MeasuredValue)measuredValueConverterForPart.convert(MESNamedUDAOrderStepInput.getNominalUpperToleranceAbs(osi), unitOfMeasure));
         } catch (MESIncompatibleUoMException e) {
            throw new MESRuntimeException(e);
         }
      }

      return osi;
   }

   /**
    * Stores the selected scale's key only when a scale is selected, then stores the selected
    * method's value and the current work center's name.
    */
   private void fillPhaseData() {
      MESRtPhaseDataWDScaleSelect0610 rtPhaseData = this.getModel().getRtPhaseData();
      if (this.getModel().getSelectedScalesEquipment() != null) {
         rtPhaseData.setScalesEQMKey(this.getModel().getSelectedScalesEquipment().getKey());
      }

      rtPhaseData.setWeighingMethod(this.getModel().getSelectedWeighingMethod().getValue());
      rtPhaseData.setWorkCenterName(PCContext.getFunctions().getCurrentWorkCenter().getName());
   }

   /**
    * Fall-through passes first. A blocked phase fails and shows its reason. A container still on
    * the scale passes before the method is checked. A missing method fails, and a phase that needs
    * no scale passes. A non-manual scale needs the scales resource. After that the selected scale
    * must be usable and identified and must pass the identified-scale checks; a non-manual scale
    * must also pass the loaded-scale checks. The equipment is released if a check fails after
    * identification.
    */
   protected boolean performPhaseCompletionCheck() {
      if (this.getModel().isFallThrough()) {
         return true;
      } else if (this.getModel().getBlocked()) {
         this.showErrorDialog(this.getModel().getBlockedReason());
         return false;
      } else if (this.getModel().containerRemainsOnScale()) {
         return true;
      } else if (this.getModel().getSelectedWeighingMethod() == null) {
         WDHelper0610.showErrorDialog("wd_SelectScale0610", "noWeighingMethodSelected_ErrorMsg", new Object[0]);
         return false;
      } else if (!this.getModel().isScalesSelectionRequired()) {
         return true;
      } else if (!this.getModel().isManualScale() && !this.checkScalesResource()) {
         return false;
      } else {
         IMESScaleEquipment selectedScalesEquipment = this.getModel().getSelectedScalesEquipment();
         if (selectedScalesEquipment != null && WDScalesHelper0610.isScaleUsableForOSI(this.getModel().getSelectedOSI(), selectedScalesEquipment, this.rtPhase)) {
            if (!WDHelper0610.identifyEquipment(selectedScalesEquipment.getS88Equipment(), this.rtPhase)) {
               return false;
            } else if (!this.performChecksWithIdentifiedScales(selectedScalesEquipment)) {
               WDHelper0610.releaseEquipment(selectedScalesEquipment.getS88Equipment(), this.rtPhase);
               return false;
            } else if (!this.getModel().isManualScale() && !this.performChecksWithLoadedScales(selectedScalesEquipment)) {
               WDHelper0610.releaseEquipment(selectedScalesEquipment.getS88Equipment(), this.rtPhase);
               return false;
            } else {
               return true;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Before the scales resource is initialized, this also checks that the connected scale is
    * usable for the input; after that, only availability is checked. The error dialog names the
    * scale the resource currently holds.
    */
   private boolean checkScalesResource() {
      boolean scalesResourceAvailable;
      if (this.getModel().wasScalesResourceInitialized()) {
         scalesResourceAvailable = WDScalesHelper0610.isScalesResourceAvailable();
      } else {
         scalesResourceAvailable = WDScalesHelper0610.isScalesResourceAvailableAndConnectedScaleUsableForOSI(this.getModel().getSelectedOSI(), this.rtPhase);
      }

      if (!scalesResourceAvailable) {
         String scalesStringWithShortDescription = WDScalesHelper0610.getScalesStringWithShortDescription(ScalesResource.getInstance().getScaleEqm());
         WDHelper0610.showErrorDialog("wd_UIMessage0610", "scalesUsedByOtherOperation_ErrorMsg", new Object[]{scalesStringWithShortDescription});
         return false;
      } else {
         return true;
      }
   }

   /**
    * Checks run in this order: testing and calibration, then current load, then, for manual scales
    * only, whether the configuration allows a manual scale.
    */
   private boolean performChecksWithIdentifiedScales(IMESScaleEquipment selectedScalesEquipment) {
      if (!WDScalesHelper0610.isSelectedScalesUsableDueToTestingAndCalibration((IScaleSelectionModel0610)this.getModel(), "wd_SelectScale0610")) {
         return false;
      } else if (!this.checkScalesCurrentLoad(selectedScalesEquipment)) {
         return false;
      } else {
         return !this.getModel().isManualScale() || WDScalesHelper0610.isManualScalesUsableDueToConfiguration(selectedScalesEquipment);
      }
   }

   /**
    * Connecting may throw when the resource is not available; the exception's localized message is
    * shown. A null scales object gets its own "not defined" error.
    */
   private boolean performChecksWithLoadedScales(IMESScaleEquipment selectedScalesEquipment) {
      Scales scales;
      try {
         scales = this.getModel().getAndConnectToSelectedScalesExc();
      } catch (MESScalesResourceNotAvailableException e) {
         WDHelper0610.showErrorDialog(e.getLocalizedMessage());
         return false;
      }

      if (scales == null) {
         WDHelper0610.showErrorDialog("wd_UIMessage0610", "scalesNotDefined_ErrorMsg", new Object[0]);
         return false;
      } else {
         return this.performPhaseZeroCompletionCheck(selectedScalesEquipment, scales);
      }
   }

   /**
    * The zero future is created in every case. When an offline scale has been signed, its result
    * is not handled and the check passes; otherwise handleZeroResult decides, at unit procedure
    * level.
    */
   private boolean performPhaseZeroCompletionCheck(IMESScaleEquipment selectedScalesEquipment, Scales selectedScales) {
      Future future = WDScalesHelper0610.zeroScaleFuture(selectedScalesEquipment, selectedScales, true);
      return this.getModel().isOfflineScaleIsSigned() ? true : WDScalesHelper0610.handleZeroResult(future, this.ignoreOfflineModeOrOtherIssues(selectedScalesEquipment), HierarchyLevel.UNIT_PROCEDURE);
   }

   /**
    * Offline mode and other issues are ignored when the manual load confirmation has been signed
    * or the scale reports itself as loaded.
    */
   private boolean ignoreOfflineModeOrOtherIssues(IMESScaleEquipment selectedScalesEquipment) {
      return this.checkCurrentLoadExceptionSigned() || selectedScalesEquipment.isScalesLoaded();
   }

   /**
    * A signed manual load confirmation skips the current-load check.
    */
   private boolean checkScalesCurrentLoad(IMESScaleEquipment selectedScalesEquipment) {
      return this.checkCurrentLoadExceptionSigned() || (new ScaleCurrentLoadChecker0610(selectedScalesEquipment)).checkCurrentLoad();
   }

   private boolean checkCurrentLoadExceptionSigned() {
      return this.isExceptionSigned("CONFIRM_SCALE_LOAD_MANUALLY");
   }

   /**
    * ChangeScales sets the selected scale. ChangeWeighingMethod sets the method, and the old and
    * new methods decide whether scales can be chosen. SelectOfflineScale and
    * CONFIRM_SCALE_LOAD_MANUALLY open their exception forms, and every other event goes to the
    * base class.
    */
   public void propertyChange(PropertyChangeEvent evt) {
      if (evt.getPropertyName().equals("ChangeScales")) {
         IMESScaleEquipment newValue = (IMESScaleEquipment)evt.getNewValue();
         this.getModel().setSelectedScalesEquipment(newValue);
      } else {
         IMESChoiceElement newValue;
         IMESChoiceElement oldValue;
         if (evt.getPropertyName().equals("ChangeWeighingMethod")) {
            newValue = (IMESChoiceElement)evt.getNewValue();
            oldValue = (IMESChoiceElement)evt.getOldValue();
            this.getModel().setSelectedWeighingMethod(newValue);
            // Switching to quantity entry clears the scale and disables scale choice. Switching
            // from quantity entry to another method enables it again. A switch between two other
            // methods leaves the view as it is.
            if (EnumWeighingMethods.isQuantityEntry(newValue)) {
               this.getModel().setSelectedScalesEquipment(null);
               this.getView().setAllScalesNotSelectable();
            } else if (EnumWeighingMethods.isQuantityEntry(oldValue)) {
               this.getView().setAllScalesSelectable();
            }
         } else if (evt.getPropertyName().equals("SelectOfflineScale")) {
            this.fillSelectOfflineScaleException();
         } else if (evt.getPropertyName().equals("CONFIRM_SCALE_LOAD_MANUALLY")) {
            ((ScaleSelectionExceptionView0610)this.userTriggeredExceptionView).getConfirmScaleLoadView().fillConfirmScaleLoadException(this);
         } else {
            super.propertyChange(evt);
         }
      }

   }

   /**
    * Recording an offline-scale exception requires a selected scale; otherwise an error dialog is
    * shown.
    */
   private void fillSelectOfflineScaleException() {
      if (this.getModel().getSelectedScalesEquipment() != null) {
         ScaleSelectionExceptionView0610.fillSelectOfflineScaleException(this);
      } else {
         WDHelper0610.showErrorDialog("wd_SelectScale0610", "noScaleSelected_ErrorMsg", new Object[0]);
      }

   }

   /**
    * Signing the offline-scale exception sets the flag that performPhaseZeroCompletionCheck reads.
    * Signing the manual load confirmation locks both scale choice and quantity entry. Both trigger
    * auto-complete on return, and the base class always handles the signature afterwards.
    */
   public void exceptionSigned(String checkKey) {
      if ("SelectOfflineScale".equals(checkKey)) {
         this.triggerAutoCompleteAfterReturnFromExceptionView();
         this.getModel().setOfflineScaleIsSigned(true);
      } else if ("CONFIRM_SCALE_LOAD_MANUALLY".equals(checkKey)) {
         this.getView().setAllScalesNotSelectable();
         this.getView().setQuantityEntryNotSelectable();
         this.triggerAutoCompleteAfterReturnFromExceptionView();
      }

      super.exceptionSigned(checkKey);
   }

   /**
    * Barcodes are handled only when a scale is required. Scanning the current scale confirms the
    * phase. With input blocked, any other scan is ignored. A barcode that is not a scale shows an
    * error, as does a scale missing from the allowed list; otherwise the scanned scale is
    * selected.
    */
   protected void handleBarcode(String barcode) {
      if (this.getModel().isScalesSelectionRequired()) {
         if (!this.currentScaleScanned(barcode)) {
            if (this.getModel().isInputBlocked()) {
               return;
            }

            if (!ScannerSupport0610.isBarcodeScale(barcode)) {
               WDHelper0610.showErrorDialog("wd_SelectScale0610", "invalidBarcode_ErrorMsg", new Object[0]);
            } else {
               IMESScaleEquipment scannedScale = this.getScannedScale(barcode);
               if (scannedScale == null) {
                  WDHelper0610.showErrorDialog("wd_UIMessage0610", "noAvailableScalesScanned_ErrorMsg", new Object[0]);
                  return;
               }

               this.getModel().setSelectedScalesEquipment(scannedScale);
            }
         } else {
            this.getView().firePhaseConfirmed();
         }

      }
   }

   /**
    * Searches the allowed scales, not the available ones, in order. It returns the first scale
    * whose barcode matches the scan, or null when none does.
    */
   private IMESScaleEquipment getScannedScale(String scan) {
      Iterator scalesIterator = this.getModel().getAllowedScales().iterator();

      IMESScaleEquipment equipment;
      do {
         if (!scalesIterator.hasNext()) {
            return null;
         }

         equipment = (IMESScaleEquipment)scalesIterator.next();
      } while(!ScannerSupport0610.isScaleScanned(scan, equipment.getBarcode()));

      return equipment;
   }

   protected WDOWAbstractWeighActionView0610<IWDScaleSelectionModel0610> createActionView() {
      return null;
   }

   protected void exceptionTransactionCallback(String checkKey, IMESExceptionRecord exceptionRecord, IESignatureExecutor sigExecutor) {
   }

   /**
    * Reads the first text column of the "Instruction" process parameter.
    */
   protected String getInstructionTextColumn1FromParameter() {
      MESParamInstruction0300 instructionData = this.getProcessParameterData(MESParamInstruction0300.class, "Instruction");
      return instructionData.getColumn1();
   }

   /**
    * Reads the description of the named exception-definition parameter.
    */
   protected String getExceptionTextFromParameter(String exceptionParameterName) {
      MESParamExceptionDef0300 exceptionDef = this.getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
      return exceptionDef.getExceptionDescr();
   }

   /**
    * Looks up the parameter's numeric risk assessment in the RiskClass choice list and converts
    * that choice element to the RiskClass enum.
    */
   protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(String exceptionParameterName) {
      MESParamExceptionDef0300 exceptionDef = this.getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName);
      return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", exceptionDef.getRiskAssessment().longValue()));
   }
}
