/*
 * Adds a tare-specific check to the scale load check used for tare values.
 */
package com.talvaria.mes.phase.product.getweight.checker;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

public interface IScalesValueTareChecker0610
    extends IScalesValueChecker0610 {

  boolean checkTareValue(final IMeasuredValue value);
}
