/*
 * Converts between automation-layer integers, carried as Long, and MeasuredValues in a fixed unit.
 * The phase direction keeps only the integral long part of the incoming number. The reverse
 * direction accepts only values that are exact longs.
 */
package com.talvaria.mes.shared.ai.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;

public class IntegerAIConverter0100 implements IAIConverter0100<Long, MeasuredValue> {
    /**
     * Unit attached to every MeasuredValue this converter creates.
     */
    protected UnitOfMeasure uom;
    
    
    /**
     * Constructor of a "Integer" phase converter.
     * 
     * @param uom {@link UnitOfMeasure} that is used to create the {@link MeasuredValue}.
     */
    public IntegerAIConverter0100(final UnitOfMeasure uom) {        
        this.uom = uom;
    }
    
    
    @Override
    public MeasuredValue getAsPhaseValue(final Number incomingNumber) throws MESException {
        // longValue drops any fraction of a Double input, so 3.9 is stored as 3; no error is
        // raised here.
        return MeasuredValueUtilities.createMV(BigDecimal.valueOf(incomingNumber.longValue()), this.uom);
    }


    @Override
    public Long getAsAIValue(final MeasuredValue incomingMeasuredValue) throws MESException {
        try {
            // longValueExact throws ArithmeticException for a nonzero fraction or a value outside
            // the long range. So 2.0 converts to 2, while 2.5 is wrapped into an MESException.
            return incomingMeasuredValue.getValue().longValueExact();
        }
        catch (ArithmeticException e) {
            throw new MESException(e);
        }
    }


    @Override
    public String getAIType() {
        return EnumEqmPropertyLiveDataTypeNumeric.INTEGER.getMeaning();
    }
}
