package com.talvaria.mes.services.s88equipment.ifc;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

/**
 * Represents the range information from a scale capability. If the scale does not support ranges the "max" value is
 * empty.
 */
public interface IRangeInfo {
    /**
     * Returns true, if the range is valid. This can only be the case, if the min value is smaller or equal the max value
     * or if there is a maximum capacity value. This means, a value of 0 is likely to exist.
     * @return True, if the range has sensible values, false otherwise.
     */
    boolean validate();

    /**
     * Empty when the scale does not support ranges, so check it before reading.
     */
    IMeasuredValue getMax();

    /**
     * This value returns 0 if it is not set.
     */
    IMeasuredValue getMin();

    /**
     * Resolution bounds come as a separate minimum and maximum pair.
     */
    IMeasuredValue getMinResolution();

    IMeasuredValue getMaxResolution();
}
