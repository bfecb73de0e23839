/*
 * Response-returning counterpart of IQuantityValueConverter for measured values, units of measure
 * and the empty unit.
 */
package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.Response;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

import java.util.List;

public interface IQuantityValueConverterPNuts extends IDataConverterPNuts {
    Response convert(final IMeasuredValue measuredValue);

    /**
     * Takes a raw List where the typed method expects List<MeasuredValue>, so element types are
     * not checked at compile time.
     */
    Response convert(final List measuredValues);

    Response convert(IUnitOfMeasure unitOfMeasure);

    Response convert(IUnitOfMeasure unitOfMeasure, boolean useLongUOMText);

    Response convertValueToString(final IMeasuredValue measuredValue);

    Response createEmptyUOM();
}
