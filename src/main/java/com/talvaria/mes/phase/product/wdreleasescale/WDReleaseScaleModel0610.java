package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.MeasuredValue;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.shared.product.wd.OperationContext0610;
import com.talvaria.mes.shared.product.wd.WDAbstractWeighModel0610;

/**
 * class WDReleaseScaleModel.
 */
public class WDReleaseScaleModel0610 extends
    WDAbstractWeighModel0610<MESRtPhaseDataWDReleaseScale0610> implements
    IWDReleaseScaleModel0610 {

  /** Value for passed release check. */
  private final static String RESULT_PASSED = "PASSED";

  /** Value for failed release check. */
  private final static String RESULT_FAILED = "FAILED";

  /** Value for skipped release check. */
  private final static String RESULT_SKIPPED = "SKIPPED";

  /**
   * Instantiates a new release scale model.
   * 
   * @param theExecutor the executor
   */
  protected WDReleaseScaleModel0610(
      final RtPhaseExecutorWDReleaseScale0610 theExecutor) {
    super(theExecutor);
  }

  /**
   * Did scale release check fail.
   * 
   * @return yes if failed, no if successful or not yet checked
   */
  @Override
  public boolean didScaleReleaseCheckFail() {
    // A null flag means not checked yet and yields false. The flag is unboxed only after the null
    // test.
    return getRtPhaseData().getScaleReleased() != null
        && getRtPhaseData().getScaleReleased() == false;
  }

  /**
   * Sets the scale released.
   * 
   * @param isReleased yes, if successful, no otherwise
   */
  @Override
  public void setScaleReleased(final boolean isReleased) {
    // enter result into phase data
    getRtPhaseData().setScaleReleased(isReleased);
    // also store in phase output
    getRtPhaseOutput().setReleaseResult(
        isReleased ? RESULT_PASSED : RESULT_FAILED);
    // The result goes to four places: phase data, phase output, the last-failed flag and the OSI.
    // Keep them in step when changing this.
    setLastReleaseCheckFailed(!isReleased);
    // enter result into the order step input
    MESNamedUDAOrderStepInput.setScaleReleased(getSelectedOSI(),
        isReleased ? 1L : 0L);
  }

  /**
   * Sets the scale release check to skipped.
   */
  @Override
  public void setScaleReleaseSkipped() {
    // Skipping leaves the phase data flag null, unlike a passed or failed check.
    getRtPhaseOutput().setReleaseResult(RESULT_SKIPPED);
  }

  /**
   * Gets the release scale weight.
   * 
   * @return the release scale weight
   */
  @Override
  public MeasuredValue getReleaseScaleWeight() {
    // The weight is only readable while the phase is active; otherwise IllegalStateException is
    // thrown.
    if (isPhaseActive()) {
      return (MeasuredValue) OperationContext0610.getReleaseScaleWeight(executor);
    }
    else {
      throw new IllegalStateException(
          "ReleaseScale Weight only available in active.");
    }
  }

  /**
   * Sets the release scale weight.
   * 
   * @param scaleValue the new release scale weight
   */
  @Override
  public void setReleaseScaleWeight(final MeasuredValue scaleValue) {
    if (isPhaseActive()) {
      OperationContext0610.setReleaseScaleWeight(executor, scaleValue);
      // The context is saved at once, so a set weight, or a cleared one when null, is persisted
      // immediately.
      OperationContext0610.save(executor);
    }
    else {
      throw new IllegalStateException(
          "ReleaseScale Weight only available in active.");
    }
  }

  /**
   * Gets the rtPhaseOutput.
   * 
   * @return the rtPhaseOutput
   */
  final MESRtPhaseOutputWDReleaseScale0610 getRtPhaseOutput() {
    return (MESRtPhaseOutputWDReleaseScale0610) getRtPhase().getRtPhaseOutput();
  }

  /**
   * Gets the tare either from the operation context or from the OSI.
   * 
   * @return the tare
   */
  @Override
  public MeasuredValue getTare() {
    // for removal weighing get the tare from the context
    if (isRemovalWeighing(getSelectedOSI())) {
      // For removal weighing the tare is the initial net source weight held in the operation
      // context.
      return (MeasuredValue) OperationContext0610.getInitialSourceWeightRemovalNet(executor);
    }
    // otherwise take the tare of the first OSI of the weigh cycle
    else
      return MESNamedUDAOrderStepInput.getTare(getFirstOsiOfWeighCycle());
  }

}
