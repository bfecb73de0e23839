/*
 * Float counterpart of the double converter, turning automation-layer numbers into MeasuredValues
 * in a fixed unit and back. getAsPhaseValue narrows the input to float, rounds to 7 significant
 * digits and drops trailing zeros. Unlike the double version, it does no scale adjustment and no
 * range check. getAsAIValue rejects values that overflow float or have more than 7 digits of
 * precision.
 */
package com.talvaria.mes.shared.ai.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FloatAIConverter0100 implements IAIConverter0100<Float, MeasuredValue> {
    protected static final Log LOGGER = LogFactory.getLog(FloatAIConverter0100.class);
    /**
     * Seven significant digits: the rounding precision on the way in and the precision cap on the
     * way out.
     */
    private static final int MAX_SUPPORTED_PRECISION = 7;
    

    /**
     * Unit attached to every MeasuredValue this converter creates.
     */
    protected UnitOfMeasure uom;
    
    
    /**
     * Constructor of a "Float" phase converter.
     * 
     * @param uom {@link UnitOfMeasure} that is used to create the {@link MeasuredValue}.
     */
    public FloatAIConverter0100(final UnitOfMeasure uom) {        
        this.uom = uom;
    }
    
    
    @Override
    public MeasuredValue getAsPhaseValue(final Number incomingNumber) throws MESException {
        BigDecimal outgoingBigDecimal = null;
        // 0.1f is exactly 0.100000001490116119384765625; rounding to 7 digits gives 0.1000000 and
        // stripping yields 0.1. An input too large for float becomes infinite in floatValue, and
        // the BigDecimal constructor then throws NumberFormatException.
        outgoingBigDecimal = (new BigDecimal(incomingNumber.floatValue())).round(new MathContext(FloatAIConverter0100.MAX_SUPPORTED_PRECISION, RoundingMode.HALF_UP)).stripTrailingZeros();
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("incomingNumber.toString[%s], incomingNumber.floatValue[%f], "
                            + "outgoingBigDecimal.toString[%s]"
                    , incomingNumber.toString(), incomingNumber.floatValue(), outgoingBigDecimal.toString()));        
        }        
        return MeasuredValueUtilities.createMV(outgoingBigDecimal, this.uom);
    }
    

    @Override
    public Float getAsAIValue(final MeasuredValue incomingMeasuredValue) throws MESException {
        // floatValue gives an infinity for magnitudes beyond float range, for example 1E39, which
        // the check below turns into an MESException.
        Float result = new Float(incomingMeasuredValue.getValue().floatValue());
        if ((result.equals(Float.POSITIVE_INFINITY)) || 
            (result.equals(Float.NEGATIVE_INFINITY))) {
            throw new MESException(); //Mark as bad                    
        }            
        
        // For example, 1.2345678 has precision 8 and is rejected, while 1.234567 passes.
        if (incomingMeasuredValue.getValue().precision() > FloatAIConverter0100.MAX_SUPPORTED_PRECISION) {
            String msg = String.format("A loss of information is considered by converting a phase level parameter to FLOAT. "
                    + "The precision is to high: %d", incomingMeasuredValue.getValue().precision());
            FloatAIConverter0100.LOGGER.error(msg);
            throw new MESException();
        }
        
        return result;
    }
    
    
    @Override
    public String getAIType() {
        // Type label reported to callers, taken from the FLOAT entry of the numeric live-data
        // enumeration.
        return EnumEqmPropertyLiveDataTypeNumeric.FLOAT.getMeaning();
    }

}
