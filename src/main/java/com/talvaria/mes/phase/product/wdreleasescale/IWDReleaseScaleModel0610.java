package com.talvaria.mes.phase.product.wdreleasescale;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.shared.product.wd.IWDCommonWeighModel0610;

/**
 * Weigh model of a release scale.
 */
public interface IWDReleaseScaleModel0610 extends IWDCommonWeighModel0610<MESRtPhaseDataWDReleaseScale0610> {

  /**
   * Release check failed if scaleReleased flag is false.
   *
   * @return true for failed release check
   */
  public boolean didScaleReleaseCheckFail();

  /**
   * Sets shared data of the released scale.
   *
   * @param released
   */
  public void setScaleReleased(final boolean released);

  /**
   * Sets shared data of the scale indicating that the release is skipped.
   */
  public void setScaleReleaseSkipped();

  /**
   * Gets current weigh value of the scale.
   *
   * @return value of the scale
   */
  public MeasuredValue getReleaseScaleWeight();
  
  /**
   * Sets current weigh value of the scale.
   *
   * @param loadValue of the scale
   */  
  public void setReleaseScaleWeight(final MeasuredValue loadValue);
  
  /**
   * Gets the boundaries for the release check.
   * 
   * @param allowNull allow generation of null boundary
   * @return the min/max release boundary
   */
  public IMeasuredValue[] getReleaseCheckBoundary(final boolean allowNull);
}
