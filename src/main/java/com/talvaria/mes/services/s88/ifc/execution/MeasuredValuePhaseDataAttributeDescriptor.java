/*
 * Phase data column whose values are MeasuredValue objects. Display text comes from
 * MeasuredValueUtilities, while persistence goes through DataConverter. On writing, the value's
 * number, scale and unit symbol become one string. On reading, that string is parsed and a
 * MeasuredValue is rebuilt from its value and unit of measure.
 */
package com.talvaria.mes.services.s88.ifc.execution;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.dataobjects.DMeasuredValue;
import com.datasweep.plantops.common.utility.DataConverter;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;

public class MeasuredValuePhaseDataAttributeDescriptor extends AbstractPhaseDataAttributeDescriptor
    {

    public MeasuredValuePhaseDataAttributeDescriptor( String theLabel, String theIdentifier )
        {
        super( theLabel, theIdentifier, MeasuredValue.class );
        }

    @Override
    public String getDisplayStringForValue( Object value )
        {
        // Any argument that is not a MeasuredValue throws a ClassCastException at the cast.
        return MeasuredValueUtilities.toDisplayString( (MeasuredValue) value );
        }

    @Override
    public String convertValueToPersistentString( Object value )
        {
        // The cast rejects other types with a ClassCastException before any conversion takes
        // place.
        MeasuredValue value1 = (MeasuredValue) value;
        return DataConverter.fromMeasuredValue( value1.getValue(), value1.getScale(), value1.getSymbol() );
        }

    @Override
    public Object createValueFromPersistentString( String stringRep )
        {
        // Only the parsed value and unit of measure are passed on to createMV; the scale is not
        // passed.
        DMeasuredValue value = DataConverter.toMeasuredValue( stringRep );
        return MeasuredValueUtilities.createMV( value.getValue(), value.getUnitOfMeasure() );
        }

    }
