/*
 * Turns simulation result values into display strings. The static initializer registers one
 * converter per value type under a private converter context. toString picks the converter
 * registered for the object's runtime class in that context and formats with it; null gives an
 * empty string. Every converter here only formats: converting a string back gives null and is
 * reported as unsupported. Each converter returns an empty string for an object of a type it does
 * not handle.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.expression.simulation;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;
import com.talvaria.mes.commons.base.ifc.expression.processing.parsing.TimeStampParser;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESDurationConverter;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class ExpressionSimulationConversionManager
{
    private static final IPSObjectConverter BOOLEAN_CONVERTER = new ExpressionBooleanConverter();
    private static final IPSObjectConverter LONG_CONVERTER = new ExpressionLongConverter();
    private static final IPSObjectConverter BIGDECIMAL_CONVERTER = new ExpressionBigDecimalConverter();
    private static final IPSObjectConverter FLOAT_CONVERTER = new ExpressionFloatConverter();
    private static final IPSObjectConverter MEASURED_VALUE_CONVERTER = new ExpressionMeasuredValueConverter();
    private static final IPSObjectConverter DURATION_CONVERTER = new ExpressionDurationConverter();
    private static final IPSObjectConverter TIMESTAMP_CONVERTER = new ExpressionTimestampConverter();
    
    /**
     * All registrations and lookups in this class use this single context, so these formats apply
     * only to lookups made with it.
     */
    private static final PSConverterContext EXPRESSION_CONVERTER_CONTEXT = new PSConverterContext("RDExpressionConverterContext");
    
    /**
     * Runs when the class loads, so every registration is in place before toString can be called.
     */
    static
    {
        PSObjectConverterManager.registerConverter(Boolean.class, BOOLEAN_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        // The same boolean converter is registered for both the Boolean wrapper class and the
        // primitive boolean type.
        PSObjectConverterManager.registerConverter(Boolean.TYPE, BOOLEAN_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(Long.class, LONG_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(BigDecimal.class, BIGDECIMAL_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(Float.class, FLOAT_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(IMeasuredValue.class, MEASURED_VALUE_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        // MeasuredValue is registered explicitly as well as the IMeasuredValue interface, with the
        // same converter for both.
        PSObjectConverterManager.registerConverter(MeasuredValue.class, MEASURED_VALUE_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(MESDuration.class, DURATION_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
        PSObjectConverterManager.registerConverter(Time.class, TIMESTAMP_CONVERTER, EXPRESSION_CONVERTER_CONTEXT);
    }
    
    private ExpressionSimulationConversionManager()
    {
    }
    
    public static String toString(final Object object)
    {
        if(object == null)
        {
            return "";
        }
        
        // The lookup uses the runtime class: for example, a Long 5 gives "5", and a BigDecimal
        // 1.50 gives "1.50BDecimal".
        return PSObjectConverterManager.getConverter(object.getClass(), EXPRESSION_CONVERTER_CONTEXT).toString(object, EXPRESSION_CONVERTER_CONTEXT);
    }

    /**
     * Base for converters that only format values: supportToString is always true,
     * supportFromString is always false, and fromString always returns null.
     */
    private abstract static class AbstractReasonOnlyObjectConverter implements IPSObjectConverter
    {

        public boolean supportToString(final Object object, final ConverterContext context)
        {
            return true;
        }

        public Object fromString(final String string, final ConverterContext context)
        {
            return null;
        }

        public boolean supportFromString(final String string, final ConverterContext context)
        {
            return false;
        }
    }

    private static class ExpressionBooleanConverter extends AbstractReasonOnlyObjectConverter
    {
        public String toString(final Object object, final ConverterContext context)
        {
            // Only Boolean.TRUE gives "true"; any other object, including null, gives "false".
            return Boolean.toString(Boolean.TRUE.equals(object));
        }
    }
    
    private static class ExpressionLongConverter extends AbstractReasonOnlyObjectConverter
    {
        public String toString(final Object object, final ConverterContext context)
        {
            if(object instanceof Long)
            {
                return ((Long) object).toString();
            }
            return "";
        }
    }
    
    private static class ExpressionBigDecimalConverter extends AbstractReasonOnlyObjectConverter
    {
        public String toString(final Object object, final ConverterContext context)
        {
            if(object instanceof BigDecimal)
            {
                // The suffix marks the value's type in the output: new BigDecimal("2.5") gives
                // "2.5BDecimal".
                return ((BigDecimal) object).toString() + "BDecimal";
            }
            return "";
        }
    }
    
    private static class ExpressionFloatConverter extends AbstractReasonOnlyObjectConverter
    {
        public String toString(final Object object, final ConverterContext context)
        {
            if(object instanceof Float)
            {
                // Likewise for floats: 1.5f gives "1.5Float".
                return ((Float) object).toString() + "Float";
            }
            return "";
        }
    }
    
    private static class ExpressionMeasuredValueConverter extends AbstractReasonOnlyObjectConverter
    {
        public String toString(final Object object, final ConverterContext context)
        {
            if(object instanceof IMeasuredValue)
            {
                IMeasuredValue measuredValue = (IMeasuredValue) object;
                BigDecimal measuredValueValue = measuredValue.getValue();
                int scale = measuredValue.getScale();
                IUnitOfMeasure measuredValueUnitOfMeasure = measuredValue.getUnitOfMeasure();
                DecimalFormat formatter = new DecimalFormat("###.#");
                // Setting both the minimum and maximum fraction digits to the scale prints exactly
                // that many decimals: value 12.346 with scale 2 gives "12.35", and with scale 0
                // gives "12" with no decimal point.
                formatter.setMaximumFractionDigits(scale);
                formatter.setMinimumFractionDigits(scale);
                StringBuilder builder = new StringBuilder();
                builder.append(formatter.format(measuredValueValue));
                if(measuredValueUnitOfMeasure != null)
                {
                    // The unit symbol is appended with no space, so 12.35 in a unit with symbol
                    // "kg" gives "12.35kg"; without a unit, only the number is printed.
                    builder.append(measuredValueUnitOfMeasure.getSymbol());
                }
                return builder.toString();
            }
            return "";
        }
    }
    
    private static class ExpressionDurationConverter extends AbstractReasonOnlyObjectConverter
    {
        public String toString(final Object object, final ConverterContext context)
        {
            if(object instanceof MESDuration)
            {
                return MESDurationConverter.convert((MESDuration) object, '\0');
            }
            return "";
        }
    }
    
    private static class ExpressionTimestampConverter extends AbstractReasonOnlyObjectConverter
    {
        public String toString(final Object object, final ConverterContext context)
        {
            if(object instanceof Time)
            {
                // Formatting of timestamps is left entirely to TimeStampParser.
                return TimeStampParser.toString((Time) object);
            }
            return "";
        }
    }

}
