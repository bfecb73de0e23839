/*
 * Runs the release-scale step of a weighing cycle. On start it connects the selected scale only
 * when no scale is loaded, the container is not kept on the scale, no net-removal target change is
 * pending and scale equipment is in use; otherwise it falls through. The completion check either
 * skips, accepts a signed release-failed exception, parses a manually entered value, or tares and
 * weighs the scale, and then compares the weight against the model's boundary. A failed comparison
 * saves phase data and opens the release exception dialog. A value confirmed in the exception view
 * comes back through propertyChange and becomes the release weight when its exception transaction
 * runs. Completion copies the split number, manual flag and weight into the phase data and then
 * clears the weight.
 */
package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.ActivitySetStep;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepInput;
import com.talvaria.mes.apps.ebr.ifc.phase.IPhaseCompleter;
import com.talvaria.mes.apps.wd.ifc.ScalesResource;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.deviation.ifc.IESignatureExecutor;
import com.talvaria.mes.commons.deviation.ifc.exceptionrecording.IMESExceptionRecord;
import com.talvaria.mes.commons.parameter.exceptiondef.MESParamExceptionDef0300;
import com.talvaria.mes.commons.parameter.instruction.MESParamInstruction0300;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.recipe.IMESPhase;
import com.talvaria.mes.shared.product.wd.ManualScalesValueHelper0610;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighPhaseExecutor0610;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputIncompatiblePrecisionException0610;
import com.talvaria.mes.shared.product.wd.WDManualScaleInputParseException0610;
import com.talvaria.mes.shared.product.wd.WDOWAbstractWeighActionView0610;
import com.talvaria.mes.shared.product.wd.WDScalesHelper0610;
import com.talvaria.scales.Scales;

import java.beans.PropertyChangeEvent;

/**
 * Class WDReleaseScale.
 */
public class RtPhaseExecutorWDReleaseScale0610
    extends
    WDAbstractWeighPhaseExecutor0610<IWDReleaseScaleModel0610, WDReleaseScaleView0610, WDReleaseScaleExceptionView0610, WDOWAbstractWeighActionView0610<IWDReleaseScaleModel0610>> {

  /** The VERSION id. */
  final static String VERSION = "0610";

  /**
   * Last value fired by the exception view's confirm button; it is held here until
   * exceptionTransactionCallback writes it to the model as the release weight.
   */
  private MeasuredValue manualScaleValue;

  /**
   * Binary constructor.
   * 
   * @param inPhaseCompleter
   * @param inRtPhase
   */
  public RtPhaseExecutorWDReleaseScale0610(final IPhaseCompleter inPhaseCompleter, final IMESRtPhase inRtPhase) {
    super(inPhaseCompleter, inRtPhase);
  }

  /**
   * Unary constructor.
   * 
   * @param inPhase
   * @param inStep
   */
  public RtPhaseExecutorWDReleaseScale0610(final IMESPhase inPhase, final ActivitySetStep inStep) {
    super(inPhase, inStep);
  }

  @Override
  protected WDReleaseScaleModel0610 createModel() {
    return new WDReleaseScaleModel0610(this);
  }

  @Override
  protected WDReleaseScaleView0610 createView() {
    return new WDReleaseScaleView0610(createDelegate());
  }

  @Override
  protected WDReleaseScaleExceptionView0610 createExceptionView() {
    return new WDReleaseScaleExceptionView0610(createDelegate());
  }

  @Override
  protected WDOWAbstractWeighActionView0610<IWDReleaseScaleModel0610> createActionView() {
    // The phase supplies no separate action view.
    return null;
  }

  @Override
  protected boolean isScaleActive() {
    // The scale counts as active for this phase regardless of model state.
    return true;
  }

  @Override
  protected void start() {
    // only offer a scale for selection at the first remove weighing cycle
    // in all other cases fall through
    if (!getModel().isScalesLoaded() && !getModel().containerRemainsOnScale()
        && !OperationContext0610.getNetRemovalChangeTargetAfterChangeSource(this) && getModel().isScalesEquipmentInUse()) {
      // The scale is connected only on the first removal cycle; every other combination takes the
      // fall-through branch.
      getModel().getAndConnectToSelectedScales();
    }
    else {
      // The flag is cleared before falling through, so it affects only one start.
      OperationContext0610.setNetRemovalChangeTargetAfterChangeSource(this, false);
      performFallThrough();
    }
  }

  @Override
  protected void performPhaseCompletion() {
    OrderStepInput selectedOSI = getModel().getSelectedOSI();
    if (selectedOSI != null) {
      // The split number of the selected order step input goes into the phase data, and its order
      // step is saved; a DatasweepException is rethrown unchecked.
      getModel().getRtPhaseData().setSplitPosition(MESNamedUDAOrderStepInput.getSplitNumber(selectedOSI));
      try {
        selectedOSI.getOrderStep().Save(null, null, PCContext.getDefaultAccessPrivilege());
      }
      catch (DatasweepException e) {
        throw new MESRuntimeException(e);
      }
    }
    getModel().getRtPhaseData().setManualScale(getModel().isManualScale());
    // The weight is moved into the phase data and then cleared from the context, so the next cycle
    // starts with a null weight and checkReleaseScale weighs again.
    getModel().getRtPhaseData().setLoad(getModel().getReleaseScaleWeight());
    getModel().setReleaseScaleWeight(null);
  }

  @Override
  protected boolean performPhaseCompletionCheck() {
    // early completion if fall through or scale mount was skipped
    if (getModel().isFallThrough() || getModel().containerRemainsOnScale() || !getModel().isScalesEquipmentInUse()) {
      getModel().setScaleReleaseSkipped();
      return true;
    }
    // a failed release that was accepted by a signed exception completes
    if (isExceptionSigned(WDReleaseScaleExceptionView0610.EXCEPTION_CHECK_KEY_RELEASE_FAILED)) {
      return true;
    }
    if (getModel().isManualScale()) {
      // After a failed check the input is blocked, so the dialog is reopened instead of the text
      // being parsed again.
      if (getModel().didScaleReleaseCheckFail()) {
        WDReleaseScaleExceptionView0610.showExceptionDialogReleaseCheck(this);
        return false;
      }
      // The typed text is parsed with the unit chosen in the view and the selected scale. It is
      // stored before the boundary check, because the exception dialog reads it from the model.
      // Every parse error shows a dialog and returns false, which keeps the phase open.
      String text = view.getManualScaleValue().getText();
      try {
        MeasuredValue value = ManualScalesValueHelper0610.parseManualScaleValueAndUomInput(text, view.getManualScaleUoM()
            .getUnitOfMeasure(), getModel().getSelectedScalesEquipment());
        getModel().setReleaseScaleWeight(value);
        return checkAgainstBoundary(value);
      }
      catch (WDManualScaleInputParseException0610 e) {
        WDHelper0610.showErrorDialog("wd_ReleaseScale0610", "manualScaleValueExceptionText");
        return false;
      }
      catch (WDManualScaleInputIncompatiblePrecisionException0610 e) {
        WDHelper0610.showErrorDialog("wd_UIMessage0610", "incompatiblePrecision_ErrorMsg");
        return false;
      }
      catch (DatasweepException e) {
        WDHelper0610.showErrorDialog(e.getLocalizedMessage());
        return false;
      }
    }
    // Scale path: reached for non-manual weighing after the skip and signed-exception cases.
    return checkReleaseScale();
  }

  /**
   * The scale is freed after a completed boundary check and also after a repeated failure. If
   * taring fails, the method returns false without freeing, so the user can retry on the same
   * scale. Any exception, including persistence errors from the boundary check, is wrapped in
   * MESRuntimeException.
   */
  private boolean checkReleaseScale() {
    try {
      if (getModel().didScaleReleaseCheckFail()) {
        WDReleaseScaleExceptionView0610.showExceptionDialogReleaseCheck(this);
        // no more weighs
        ScalesResource.getInstance().freeCurrentScale();
        return false;
      }
      MeasuredValue releaseScaleWeight = getModel().getReleaseScaleWeight();
      // no weight recorded yet: weigh what is left on the scale
      if (releaseScaleWeight == null) {
        releaseScaleWeight = getWeightLeftOnScale();
        if (releaseScaleWeight == null)
          return false;
      }
      boolean checkAgainstBoundary = checkAgainstBoundary(releaseScaleWeight);
      ScalesResource.getInstance().freeCurrentScale();
      return checkAgainstBoundary;
    }
    catch (Exception e) {
      throw new MESRuntimeException("Unexpected calculation problem during release scale", e);
    }
  }

  private boolean checkAgainstBoundary(final MeasuredValue scaleValue) throws DatasweepException {
    // A manual entry not flagged as gross is checked as a net value. For example, with manual
    // scale true and entered-gross false, isManualNet is true; for a physical scale it is always
    // false.
    boolean isManualNet = getModel().isManualScale() && !OperationContext0610.isEnteredValueGross(this); 
    boolean checkAgainstBoundary = getModel().checkAgainstBoundary(scaleValue, isManualNet);
    // The result is recorded for both outcomes, so didScaleReleaseCheckFail reflects the latest
    // check.
    getModel().setScaleReleased(checkAgainstBoundary);
    // check failed? ask the user what to do ...
    if (!checkAgainstBoundary) {
      if (getModel().isManualScale()) {
        // do not offer editing the failed manual scale value!
        view.blockInput();
      }
      // store the checked weight
      getModel().getRtPhaseData().Save(null, null, PCContext.getDefaultAccessPrivilege());
      // The dialog builds its text from the model's weight and boundary, so callers must have
      // stored the weight before this point.
      WDReleaseScaleExceptionView0610.showExceptionDialogReleaseCheck(this);
    }
    return checkAgainstBoundary;
  }

  /**
   * The scale is tared and cleared, then weighed. A false tare result yields null, and callers
   * treat that as "not complete". The weight is stored so later checks reuse it instead of
   * weighing again.
   */
  private MeasuredValue getWeightLeftOnScale() {
    IMESScaleEquipment selectedScalesEquipment = getModel().getSelectedScalesEquipment();
    Scales andConnectToSelectedScales = getModel().getAndConnectToSelectedScales();
    if (!WDScalesHelper0610.tareClearScale(selectedScalesEquipment, andConnectToSelectedScales))
      return null;
    MeasuredValue value = WDScalesHelper0610.weighScale(selectedScalesEquipment, andConnectToSelectedScales);
    getModel().setReleaseScaleWeight(value);
    return value;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected boolean otherScaleThanCurrentScaleScannedShowError() {
    // Scanning a scale other than the current one is reported as an error.
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void propertyChange(final PropertyChangeEvent evt) {
    // Only the manual-value event is handled here; it fills the parameterized exception, and all
    // other events go to the superclass.
    if (evt.getPropertyName().equals(WDReleaseScaleExceptionView0610.EVENT_MANUAL_SCALE_VALUE)) {
      manualScaleValue = (MeasuredValue) evt.getNewValue();
      WDReleaseScaleExceptionView0610.fillManualScaleValueException(manualScaleValue, this);
    }
    else
      super.propertyChange(evt);
  }
  
  @Override
  public void exceptionTransactionCallback(final String checkKey, final IMESExceptionRecord exceptionRecord,
      final IESignatureExecutor sigExecutor) {
    // When the manual-value exception is signed, the held value becomes the release weight. Other
    // check keys are ignored here.
    if (WDReleaseScaleExceptionView0610.EXCEPTION_CHECK_KEY_MANUAL_SCALE_VALUE.equals(checkKey)) {
      getModel().setReleaseScaleWeight(manualScaleValue);
    }
  }

  @Override
 public void exceptionSigned(final String checkKey) {
    super.exceptionSigned(checkKey);
    // Once a release-failed exception is signed for manual weighing, the entered value is locked
    // against editing.
    if (getModel().isManualScale() && WDReleaseScaleExceptionView0610.EXCEPTION_CHECK_KEY_RELEASE_FAILED.equals(checkKey)) {
      // the failed value must not be edited
      view.blockInput();
    }
  }

  @Override
  protected String getInstructionTextColumn1FromParameter() {
    return getProcessParameterData(MESParamInstruction0300.class, "Instruction").getColumn1();
  }

  @Override
  protected String getExceptionTextFromParameter(final String exceptionParameterName) {
    return getProcessParameterData(MESParamExceptionDef0300.class, exceptionParameterName)
        .getExceptionDescr();
  }

  @Override
  protected IMESExceptionRecord.RiskClass getExceptionRiskFromParameter(final String exceptionParameterName) {
    // The numeric risk assessment selects an element of the "RiskClass" choice list, and its name
    // is mapped to the enum. A name with no enum constant makes valueOf throw
    // IllegalArgumentException.
    return IMESExceptionRecord.RiskClass.valueOf(MESChoiceListHelper.getChoiceElement("RiskClass", getProcessParameterData(
        MESParamExceptionDef0300.class, exceptionParameterName).getRiskAssessment().longValue()));
  }
  
  /**
   * Returns the access privilege requested for phase completion; manual scale weighing requests the manual scale
   * privilege.
   *
   * @return the access privilege
   */
  @Override
  public AccessPrivilege getAccessPrivilegePhaseCompletion() {
    // ACTIVE uses the live manual flag. COMPLETED uses the flag stored by performPhaseCompletion,
    // where null counts as not manual. PREVIEW uses the default privilege, and any other status
    // throws.
    switch (getStatus()) {
      case ACTIVE:
        // manual scale during recording requires 'E-signature for manual weighing'
        if (getModel().isManualScale())
          return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
        return super.getAccessPrivilegePhaseCompletion();
      case COMPLETED:
        // "manual scale" is stored for completed phases if flag is set (requires
        // 'E-signature for manual weighing')
        Boolean manualScale = getModel().getRtPhaseData().getManualScale();
        if (Boolean.TRUE.equals(manualScale)) {
          return PCContext.getFunctions().getAccessPrivilegeByName("WD_ES_MANUAL_SCALE");
        }
        return super.getAccessPrivilegePhaseCompletion();
      case PREVIEW:
        return super.getAccessPrivilegePhaseCompletion();
      default:
        throw new MESRuntimeException("Unknown phase status: " + getStatus());
    }
  }
}
