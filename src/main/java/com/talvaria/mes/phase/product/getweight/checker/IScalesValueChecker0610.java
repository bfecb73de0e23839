package com.talvaria.mes.phase.product.getweight.checker;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

/**
 * Checks a scale load against the scale's ranges; a true result lets it proceed.
 */
interface IScalesValueChecker0610 {

  boolean checkScalesRestrictionScaleLoad(final IMeasuredValue value);

}
