package com.talvaria.mes.services.batchrecord.ifc.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;

import java.util.List;

import org.mesa.xml.b2MMLV0600.QuantityValueType;
import org.mesa.xml.b2MMLV0600.UnitOfMeasureType;

/**
 * Converts MES measured values and units of measure into B2MML QuantityValueType and
 * UnitOfMeasureType. Two measured value types appear here. The single conversion takes the
 * plantops IMeasuredValue, while the list conversion takes client MeasuredValue instances. Unit
 * conversion either uses the default text choice or lets the caller pick long text or symbol
 * through useLongUOMText. createEmptyUOM supplies a unit with empty text and id.
 */
public interface IQuantityValueConverter extends IDataConverter {
    /**
     * Creates an instance of the class QuantityValueType out of the given
     * {@code com.datasweep.plantops.common.measuredvalue.IMeasuredValue} instance
     * 
     * @return an instance of the class QuantityValueType
     */
    QuantityValueType convert(final IMeasuredValue measuredValue);

    /**
     * Creates a list of QuantityValueType out of the given list of
     * {@code com.datasweep.compatibility.client.MeasuredValue} instances
     * 
     * @param measuredValues
     *            list of
     *            {@code com.datasweep.compatibility.client.MeasuredValue}
     *            instances
     * @return list of QuantityValueType instances
     */
    List<QuantityValueType> convert(final List<MeasuredValue> measuredValues);

    /**
     * Creates a String representation of the value and its unit of measure of
     * the given
     * {@code com.datasweep.plantops.common.measuredvalue.IMeasuredValue} instance
     * See:
     * {@link IQuantityValueConverter#convert(IMeasuredValue)}
     * 
     * @return a String representation of the value and its unit of measure
     */
    String convertValueToString(final IMeasuredValue measuredValue);

    /**
     * Converts a given unit of measure from
     * {@code com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure} to
     * UnitOfMeasureType object, according to B2MML standard.
     * 
     * @param unitOfMeasure
     *            unit of measure
     * @return UnitOfMeasureType
     */
    UnitOfMeasureType convert(final IUnitOfMeasure unitOfMeasure);

    /**
     * Converts a given unit of measure from
     * {@code com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure} to
     * UnitOfMeasureType object, according to B2MML standard.
     * 
     * @param unitOfMeasure
     *            unit of measure
     * @param useLongUOMText
     *            a flag whether long text or symbol of the unit of measure
     *            shall be used
     * @return UnitOfMeasureType
     */
    UnitOfMeasureType convert(final IUnitOfMeasure unitOfMeasure,
            final boolean useLongUOMText);

    /**
     * Creates an instance of the class UnitOfMeasureType with the empty text
     * and id.
     * 
     * @return an instance of the class UnitOfMeasureType
     */
    UnitOfMeasureType createEmptyUOM();
}
