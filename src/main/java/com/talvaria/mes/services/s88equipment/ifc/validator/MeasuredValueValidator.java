package com.talvaria.mes.services.s88equipment.ifc.validator;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;

/**
 * Implementation of measured value range validator<br>
 *
 *
 */
public final class MeasuredValueValidator extends AbstractRangeValidator<IMeasuredValue> {

    /*
     * if the compareTo() throws an DatasweepException then the validation is not OK.
     */
    @Override
    protected int compareToWithException(final IMeasuredValue left, final IMeasuredValue right) throws Exception {
        // Returning -1 orders left below right instead of raising an error. Other exception types
        // still propagate and become IllegalArgumentException.
        try {
            return left.compareTo(right);
        } catch (DatasweepException e) {
            return -1; // not OK
        }
    }

}
