/*
 * Checks weight values against the scale. When the inherited range check fails, an error dialog
 * shows the value together with the overall lower and upper bounds, and the weight is refused.
 * Unlike tare, there is no path that accepts an out-of-range weight.
 */
package com.talvaria.mes.phase.product.getweight.checker;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.scales.Range;

import java.util.List;

/**
 * Responsible for all weigh value checks.
 */
public class ScalesValueWeightChecker0610 extends AbstractScalesValueChecker0610 implements
    IScalesValueWeightChecker0610 {

  public ScalesValueWeightChecker0610(String messagePack,
      IScalesValueCheckerModel0610 checkerModel) {
    super(messagePack, checkerModel);

  }

  @Override
  protected boolean checkScaleRangesAndShowDialog(final IMeasuredValue valueToCheck,
      final List<Range> allowedRanges) {
    IMeasuredValue firstLower = getFirstLower(allowedRanges);
    IMeasuredValue lastUpper = getLastUpper(allowedRanges);
    WDHelper0610.showScaleNotSuitableErrorDialog(valueToCheck, firstLower, lastUpper);
    return false;
  }
}
