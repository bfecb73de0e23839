/*
 * Checks tare values. checkTareValue refuses a null tare and asks the operator to confirm a zero
 * tare. The inherited range check routes out-of-range tares to checkScaleRangesAndShowDialog.
 * There, a tare below the lowest allowed bound can be accepted through a yes/no dialog, and any
 * other out-of-range tare shows an error and is refused.
 */
package com.talvaria.mes.phase.product.getweight.checker;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.shared.product.wd.WDHelper0610;
import com.talvaria.scales.Range;

import java.util.List;

/**
 * Handles all tare checks.
 */
public class ScalesValueTareChecker0610 extends AbstractScalesValueChecker0610
    implements IScalesValueTareChecker0610 {


  /**
   * Default Constructor.
   * @param messagePack - the message pack
   * @param checkerModel - provides the data to compare to
   */
  public ScalesValueTareChecker0610(final String messagePack,
      final IScalesValueCheckerModel0610 checkerModel) {
    super(messagePack, checkerModel);

  }

  @Override
  public boolean checkTareValue(final IMeasuredValue tare) {
    // A null tare is refused without any dialog.
    if (tare==null) {
      return false;
    }
    if (checkZeroTare(tare)) {
      return true;
    }
    return false;
  }

  private boolean checkZeroTare(IMeasuredValue value) {
    // Only an exact zero triggers the question; the answer is the result, so answering yes accepts
    // a zero tare and any nonzero tare passes.
    if ( value.signum() == 0 ){
      String key = "nullTare_ErrorMsg";
      return WDHelper0610.showQuestionDialogYesNo("GetWeight0610", key, new Object[0]);
    }
    return true;
  }

  @Override
  protected boolean checkScaleRangesAndShowDialog(final IMeasuredValue valueToCheck,
      final List<Range> allowedRanges) {
    IMeasuredValue firstLower = getFirstLower(allowedRanges);
    IMeasuredValue lastUpper = getLastUpper(allowedRanges);
    try {
      // Below the first range's lower bound, for example a tare of 0.2 with ranges starting at
      // 0.5, the operator decides. Above the last upper bound, in a gap between ranges, or with no
      // ranges at all, the error path is taken.
      if (firstLower != null && firstLower.compareTo(valueToCheck) > 0) {
        return WDHelper0610
            .showtareBelowValidRangeYesNoDialog(valueToCheck, firstLower,
                lastUpper);
      } else {
        WDHelper0610
            .showScaleNotSuitableForTareErrorDialog(valueToCheck, firstLower,
                lastUpper);
        return false;
      }
    } catch (Exception e) {
      throw new MESRuntimeException(e);
    }
  }
}
