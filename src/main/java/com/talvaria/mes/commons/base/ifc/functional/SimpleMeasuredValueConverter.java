package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IUoMConversion;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;

import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * Simple converter for measured values. It throws an exception for incompatible combinations when two measured
 * values are to be combined (e.g. sum, difference, greater than).
 * 
 */
public class SimpleMeasuredValueConverter implements IMeasuredValueConverter {

    /**
     * Eager singleton. The protected constructor permits subclasses, but getInstance always
     * returns this base instance.
     */
    private static final SimpleMeasuredValueConverter INSTANCE = new SimpleMeasuredValueConverter();

    /**
     * Protected instance of converter.
     */
    protected SimpleMeasuredValueConverter() {
    }

    /**
     * @return instance
     */
    public static SimpleMeasuredValueConverter getInstance() {
        return INSTANCE;
    }

    /**
     * Two UoM are equal if they are both <code>null</code> or if they are equal.
     * 
     * @param uom1
     * @param uom2
     * @return <code>true</code> if Uoms are equal or both <code>null</code>.
     */
    public static boolean areEqualUoMs(IUnitOfMeasure uom1, IUnitOfMeasure uom2) {
        return Objects.equals(uom1, uom2);
    }

    /**
     * Two UoM have the same type if they are both <code>null</code> or if they use equal types.
     * 
     * @param uom1
     * @param uom2
     * @return <code>true</code> if types of Uoms are equal or both <code>null</code>.
     */
    public static boolean haveSameTypes(IUnitOfMeasure uom1, IUnitOfMeasure uom2) {
        if (uom1 == null && uom2 == null) {
            return true;
        }
        if (uom1 == null || uom2 == null) {
            return false;
        }
        
        // Null-safe on the type strings, so two UoMs that both have a null type count as the same
        // type.
        return StringUtils.equals(uom1.getType(), uom2.getType());
    }

    /**
     * An UoM can be converted if both are <code>null</code>, if the symbols are equal, if both have the same
     * non-scalar type or if both base conversions have the same target unit of measure.
     */
    @Override
    public boolean canConvert(final IUnitOfMeasure fromUoM, final IUnitOfMeasure toUoM) {
        if (fromUoM == null && toUoM == null) {
            return true;
        } else if (fromUoM == null || toUoM == null) {
            return false;
        }
            
        // Equal symbols are enough, even if the UoM objects themselves are not equal.
        if (fromUoM.getSymbol().equals(toUoM.getSymbol())) {
            return true;
        }
        else if (!isScalar(fromUoM) && fromUoM.getType().equals(toUoM.getType())){
            return true; 
        }
        else {
            // Any failure while reading base conversions, such as a UoM without one, is treated as
            // "not convertible" rather than propagated.
            try {
                IUoMConversion fromConv = fromUoM.getUoMBaseConversions();
                IUoMConversion toConv = toUoM.getUoMBaseConversions();
                
                if (!fromConv.getTargetUnitOfMeasure().equals(toConv.getTargetUnitOfMeasure())){
                    return false;
                }
                else {return true;}
            }
            catch (Exception exc) {
                return false;
            }          
        }

    }
    
    /**
     * @param uom
     * @return <code>true</code> if the type of the UoM is "Scalar".
     */
    protected boolean isScalar(IUnitOfMeasure uom) {
        // The comparison is exact and case-sensitive.
        return "Scalar".equals(uom.getType());
    }

    /**
     * Returns the measured value unchanged if the UoMs are equal, otherwise converts it if
     * {@link #canConvert(IUnitOfMeasure, IUnitOfMeasure)} allows it.<br>
     * 
     * @param mv
     * @throws MESIncompatibleUoMException if MV could not be converted to the passed UoM.
     */
    @Override
    public IMeasuredValue convert(final IMeasuredValue mv, final IUnitOfMeasure toUoM)
            throws MESIncompatibleUoMException {
        if (mv == null) {
            throw new IllegalArgumentException("mv must not be null");
        }
        IUnitOfMeasure fromUoM = mv.getUnitOfMeasure();
        // The same instance is returned without conversion, including when both UoMs are null.
        if (areEqualUoMs(fromUoM, toUoM)) {
            return mv;
        } else {        
            if (canConvert(fromUoM, toUoM)) {
                try {
                    return mv.convert(toUoM);
                } catch (Exception exc) {
                    // Should never be reached
                    throw new MESRuntimeException("should not be thrown", exc);
                }
            } else {
                // %1$s and %2$s receive fromUoM and toUoM; either may be null in the message.
                throw new MESIncompatibleUoMException("cannot convert from <%1$s> to <%2$s>", fromUoM, toUoM);
            }
        }
    }

}
