/*
 * Converts between numbers coming from the automation layer, handled as double, and MeasuredValue
 * phase values in one fixed unit of measure. getAsPhaseValue rounds the double to 16 significant
 * digits, drops trailing zeros, and sets the scale to 9 through BigDecimalUtilities. It then
 * rejects results outside BD_VALUE_MIN to BD_VALUE_MAX and wraps the rest with the stored unit.
 * getAsAIValue goes the other way: it rejects values that become infinite as a double or that
 * carry more than 16 digits of precision.
 */
package com.talvaria.mes.shared.ai.converter;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.BigDecimalUtilities;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.services.s88equipment.ifc.EnumEqmPropertyLiveDataTypeNumeric;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoubleAIConverter0100 implements IAIConverter0100<Double, MeasuredValue> {
    protected static final Log LOGGER = LogFactory.getLog(DoubleAIConverter0100.class);
    /**
     * Significant-digit limit used twice: as the rounding precision for incoming doubles and as
     * the largest BigDecimal precision accepted back by getAsAIValue.
     */
    private static final int MAX_SUPPORTED_PRECISION = 16;
    

    /**
     * Unit attached to every MeasuredValue this converter creates; set once in the constructor.
     */
    protected UnitOfMeasure uom;
    
    
    /**
     * Constructor of a "Double" phase converter.
     * 
     * @param uom {@link UnitOfMeasure} that is used to create the {@link MeasuredValue}.
     */
    public DoubleAIConverter0100(final UnitOfMeasure uom) {        
        this.uom = uom;
    }
    
    
    @Override
    public MeasuredValue getAsPhaseValue(final Number incomingNumber) throws MESException {
        BigDecimal outgoingBigDecimal = null;
        BigDecimal outgoingBigDecimalAdjustedScale = null;
        // new BigDecimal(double) takes the exact binary expansion, so 0.1 arrives as
        // 0.1000000000000000055511151231257827...; rounding half-up to 16 digits gives
        // 0.1000000000000000 and stripping gives 0.1. A NaN or infinite double makes the
        // BigDecimal constructor throw NumberFormatException before any check here runs.
        outgoingBigDecimal = (new BigDecimal(incomingNumber.doubleValue())).round(new MathContext(DoubleAIConverter0100.MAX_SUPPORTED_PRECISION, RoundingMode.HALF_UP)).stripTrailingZeros();
        //Adjust the scale of the rounded value
        outgoingBigDecimalAdjustedScale = BigDecimalUtilities.adjustScale(outgoingBigDecimal, 9);
        // The guard skips building the format string when debug logging is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug(String.format("incomingNumber[%s], incomingNumber.doubleValue[%s], "
                            + "outgoingBigDecimal[%s], outgoingBigDecimalAdjustedScale[%s]"
                    , incomingNumber, incomingNumber.doubleValue(), outgoingBigDecimal, outgoingBigDecimalAdjustedScale));        
        }
        // The range check runs on the scale-adjusted value, so the limits apply to the number that
        // will actually be stored.
        if ((outgoingBigDecimalAdjustedScale.compareTo(BigDecimalUtilities.BD_VALUE_MAX) > 0) || (outgoingBigDecimalAdjustedScale.compareTo(BigDecimalUtilities.BD_VALUE_MIN) < 0)) {
            LOGGER.error(String.format("Number received from Automation Layer cannot be recorded since being outside supported range. BD_VALUE_MIN[%s], BD_VALUE_MAX[%s], "
                    + "outgoingBigDecimal.toString[%s]"
                    , BigDecimalUtilities.BD_VALUE_MIN, BigDecimalUtilities.BD_VALUE_MAX, outgoingBigDecimalAdjustedScale.toString()));            
            // The cause is given only in the error log; the exception itself carries no message.
            throw new MESException();
        }

        // Only values that passed rounding, scaling and the range check reach the MeasuredValue.
        return MeasuredValueUtilities.createMV(outgoingBigDecimalAdjustedScale, this.uom);
    }
    

    @Override
    public Double getAsAIValue(final MeasuredValue incomingMeasuredValue) throws MESException {
        // BigDecimal.doubleValue returns an infinity when the magnitude exceeds the double range,
        // so that is how an out-of-range phase value shows up here.
        Double result = incomingMeasuredValue.getValue().doubleValue();
        if ((result.equals(Double.POSITIVE_INFINITY)) || 
            (result.equals(Double.NEGATIVE_INFINITY))) {
            throw new MESException(); //Mark as bad                    
        }            
        
        // Precision counts every digit of the unscaled value, trailing zeros included, so 1.2300
        // counts as 5 digits. Anything above 16 is rejected rather than silently rounded.
        if (incomingMeasuredValue.getValue().precision() > DoubleAIConverter0100.MAX_SUPPORTED_PRECISION) {
            String msg = String.format("A loss of information is considered by converting a phase level parameter to FLOAT. "
                    + "The precision is to high: %d", incomingMeasuredValue.getValue().precision());
            DoubleAIConverter0100.LOGGER.error(msg);
            throw new MESException();
        }
        
        return result;
    }
    
    
    @Override
    public String getAIType() {
        // Type label reported to callers, taken from the DOUBLE entry of the numeric live-data
        // enumeration.
        return EnumEqmPropertyLiveDataTypeNumeric.DOUBLE.getMeaning();
    }
}
