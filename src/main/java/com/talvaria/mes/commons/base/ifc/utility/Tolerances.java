/*
 * Holds a lower and an upper measured-value tolerance and gives their sum as the interval length,
 * rethrowing any failure of that addition as an unchecked exception.
 */
package com.talvaria.mes.commons.base.ifc.utility;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

public class Tolerances extends NumericPair<IMeasuredValue> {

    public Tolerances(IMeasuredValue lower, IMeasuredValue upper) {
        super(lower, upper);
    }

    /** Returns the interval length (sum of lower and upper tolerance), or null if not specified */
    public MeasuredValue getInterval() {
        // When isSpecified is false, no addition is tried and null is returned.
        if (isSpecified()) {
            try {
                return (MeasuredValue) getLower().add(getUpper());
            } catch (Exception e) {
                throw new MESRuntimeException(e);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints the pair as "(lower, upper)" using each value's toString, or "null" for a missing
        // bound.
        return String.format("(%1$s, %2$s)", getLower(), getUpper());
    }
}
