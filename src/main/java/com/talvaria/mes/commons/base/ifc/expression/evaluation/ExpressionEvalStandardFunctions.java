/*
 * Implements the standard functions that the expression language can call: null handling, the
 * current server time, list membership, duration and unit conversion, number conversion and min,
 * max and average. Each annotated method declares its type inferencer, display group, sort index,
 * argument-count bounds and whether it is deterministic. The unannotated overloads share a name
 * with an annotated method and fill in a default argument. The unit conversions resolve symbols
 * through getUnitOfMeasureFromUomSymbol, and the numeric conversions pass through
 * convertToBigDecimal. Most failures are logged and returned as null instead of being thrown to
 * the evaluator.
 */
package com.talvaria.mes.commons.base.ifc.expression.evaluation;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.ExpressionFunction;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerAverage;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerCoalesce;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerContainsItem;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerConvertTo;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerConvertToBigDecimal;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerConvertToLong;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerConvertToMeasuredValue;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerIsNull;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerMinMax;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerNow;
import com.talvaria.mes.commons.base.ifc.expression.processing.function.std.inference.FunctionTypeInferencerNvl;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.functional.MESTimeUnitUtility;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.functional.SimpleMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/*
 * Note:
 * Most functions return null if a required argument is null.
 */

public abstract class ExpressionEvalStandardFunctions extends ExpressionEvalStandardOperators
{
    /**
     * Shared by all functions: conversion and comparison failures are logged at error level, and a
     * separator inside a searched item is logged as a warning.
     */
    private static final Log LOGGER = LogFactory.getLog(ExpressionEvalStandardFunctions.class);

    /**
     * Group ids go into the groupId attribute of the annotations; only the structure, measure,
     * conversion and aggregation groups are used in this class, and the rest are protected for
     * subclasses.
     */
    protected static final String GRP_STRUCTURE = "010_Structure";
    protected static final String GRP_MEASURE = "020_Measure";
    protected static final String GRP_CONVERSION = "030_Conversion";
    protected static final String GRP_AGGREGATION = "040_Aggregation";
    protected static final String GRP_GENERAL_CONTEXT = "045_GeneralContext";
    protected static final String GRP_ORDER = "050_OrderContext";
    protected static final String GRP_MFCITEM = "060_OSMFCItemContext";
    protected static final String GRP_EQUIPMENT = "070_Equipment";
    protected static final String GRP_LOCATION = "080_LocationContext";

    /**
     * Base offset for several sort indexes, giving NVL 1300, COALESCE 1400, IS_NULL 1500, AVERAGE
     * 1000, MIN 1100 and MAX 1200.
     */
    private static final int PRIMARY_SORTINDEX_ADDA = 1000;

    // NULL-FNs
    public static final int NVL_SORTINDEX = PRIMARY_SORTINDEX_ADDA + 300;
    public static final int COALESCE_SORTINDEX = NVL_SORTINDEX + 100;
    public static final int IS_NULL_SORTINDEX = COALESCE_SORTINDEX + 100;

    // GEN-FNs
    public static final int NOW_SORTINDEX = 900;
    /**
     * Chained offsets give CONTAINS_ITEM 905, CONVERT_TO 910, CONVERT_TO_BIGDECIMAL 920,
     * CONVERT_TO_LONG 924, CONVERT_TO_MEASURED_VALUE 925 and CONVERT_TO_DISPLAY_STRING 930.
     */
    public static final int CONTAINS_ITEM_SORTINDEX = NOW_SORTINDEX + 5;

    // CNV-FNs
    public static final int CONVERT_TO_SORTINDEX = CONTAINS_ITEM_SORTINDEX + 5;
    public static final int CONVERT_TO_BIGDECIMAL_SORTINDEX = CONVERT_TO_SORTINDEX + 10;
    public static final int CONVERT_TO_LONG_SORTINDEX = CONVERT_TO_BIGDECIMAL_SORTINDEX + 4;
    public static final int CONVERT_TO_MEASURED_VALUE_SORTINDEX = CONVERT_TO_LONG_SORTINDEX + 1;
    public static final int CONVERT_TO_DISPLAY_STRING_SORTINDEX = CONVERT_TO_MEASURED_VALUE_SORTINDEX + 5;

    // AGG-FNs
    public static final int AVERAGE_SORTINDEX = PRIMARY_SORTINDEX_ADDA;
    public static final int MIN_SORTINDEX = AVERAGE_SORTINDEX + 100;
    public static final int MAX_SORTINDEX = MIN_SORTINDEX + 100;

    // TC-FNs
    public static final int CONVERT_FOR_DATE_ONLY_USE_SORTINDEX = PRIMARY_SORTINDEX_ADDA + 300;

    // *** NULL-FNs ***

    @ExpressionFunction(
            typeInferencerClass = FunctionTypeInferencerNvl.class,
            groupId = GRP_STRUCTURE,
            sortIndex = NVL_SORTINDEX,
            deterministic = true)
    public <T> T nvl(final T value, final T replacementForValIfIsNull)
    {
        // The replacement is returned as given, so nvl(null, null) yields null.
        return (value != null) ? value : replacementForValIfIsNull;
    }

    @ExpressionFunction(
            typeInferencerClass = FunctionTypeInferencerCoalesce.class,
            groupId = GRP_STRUCTURE,
            sortIndex = COALESCE_SORTINDEX,
            minArgCount = 2,
            deterministic = true)
    public <T> T coalesce(final T... args)
    {
        // Scans in argument order and stops at the first non-null value, so later arguments are
        // never inspected; if every argument is null the result is null.
        for (T arg : args)
        {
            if (arg != null)
            {
                return arg;
            }
        }
        return null;
    }

    @ExpressionFunction(
            typeInferencerClass = FunctionTypeInferencerIsNull.class,
            groupId = GRP_STRUCTURE,
            sortIndex = IS_NULL_SORTINDEX,
            deterministic = true)
    public <T> Boolean isNull(final T value)
    {
        // Unlike the other functions, this one never returns null, even for a null argument.
        boolean result = (value == null);
        return result;
    }

    // *** GEN-FNs ***

    @ExpressionFunction(
            groupId = GRP_MEASURE,
            sortIndex = NOW_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerNow.class,
            deterministic = false)
    public Time now()
    {
        // Declared non-deterministic because each call reads the server time from PCContext again,
        // so two evaluations can give different results.
        return PCContext.getCurrentServerTime();
    }

    /**
     * maxArgCount 3 with minArgCount 2 lets expressions omit the separator, which is then supplied
     * by the two-argument overload.
     */
    @ExpressionFunction(
            groupId = GRP_MEASURE,
            sortIndex = CONTAINS_ITEM_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerContainsItem.class,
            minArgCount = 2,
            maxArgCount = 3,
            deterministic = true)
    @SuppressFBWarnings(value = "NP_BOOLEAN_RETURN_NULL", justification = "null indicates 'undefined' as documented")
    public Boolean containsItem(final String listString, final String itemString, final String separator)
    {
        // Null here means "undefined", as the suppressed warning states, rather than false.
        if (listString == null || itemString == null || separator == null)
        {
            return null;
        }
        // Split pieces can never contain the separator, so such an item could never match and
        // FALSE is returned at once; an empty separator also lands here, because every string
        // contains the empty string.
        if (itemString.contains(separator))
        {
            LOGGER.warn("The item '" + itemString + "' contains the separator '" + separator + "'.");
            return Boolean.FALSE;
        }

        // Pattern.quote makes the separator literal, so "." or "|" do not act as regex syntax;
        // String.split drops trailing empty pieces, so "A;B;" gives ["A","B"] while ";A" gives
        // ["","A"].
        String[] listItems = listString.split(Pattern.quote(separator));

        // Matching uses equals, so it is exact and case-sensitive: "A;B;C" with item "B" gives
        // true, and with "b" gives false.
        return Arrays.asList(listItems).contains(itemString);
    }

    public Boolean containsItem(final String listString, final String itemString)
    {
        // The default separator is ";".
        return containsItem(listString, itemString, ";");
    }

    // *** CNV-FNs ***

    @ExpressionFunction(
            groupId = GRP_CONVERSION,
            sortIndex = CONVERT_TO_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerConvertTo.class,
            deterministic = true)
    public BigDecimal convertTo(final MESDuration measuredDuration, final String timeUnitAsString)
    {
        if (measuredDuration == null || timeUnitAsString == null)
        {
            return null;
        }
        // The unit must be one of MESTimeUnitUtility.ALLOWED_TIME_UNITS; otherwise the function
        // returns null instead of converting.
        TimeUnit timeUnit = MESTimeUnitUtility.getUnit(timeUnitAsString);
        if (!MESTimeUnitUtility.ALLOWED_TIME_UNITS.contains(timeUnit))
        {
            return null;
        }
        return measuredDuration.convert(timeUnit);
    }

    /**
     * Unannotated overload for measured values; it converts to the target unit and returns only
     * the number, dropping the unit.
     */
    public BigDecimal convertTo(final MeasuredValue measuredValue, final String uomSymbol)
    {
        if (measuredValue == null || uomSymbol == null)
        {
            return null;
        }

        IUnitOfMeasure uom;
        try
        {
            // An empty symbol resolves to a null unit here, while an unknown symbol throws and
            // ends as a logged null result.
            uom = getUnitOfMeasureFromUomSymbol(uomSymbol);
        }
        catch (MESException e)
        {
            LOGGER.error("Exception during expression evaluation: convertTo() failed (getUnitOfMeasureFromUomSymbol(" + uomSymbol + "))", e);
            return null;
        }

        MeasuredValue convertedMV;
        try
        {
            // The converter result is wrapped back into a MeasuredValue; both the
            // incompatible-unit exception and any other runtime exception are logged and turned
            // into null, so no exception reaches the evaluator.
            convertedMV = MeasuredValueUtilities.toMeasuredValue(SimpleMeasuredValueConverter.getInstance().convert(measuredValue, uom));
        }
        catch (MESIncompatibleUoMException e)
        {
            LOGGER.error("Exception during expression evaluation: convertTo() failed (SimpleMeasuredValueConverter.getInstance().convert(" + measuredValue + ", " + uom + "))", e);
            return null;
        }
        catch (RuntimeException e)
        {
            LOGGER.error("Exception during expression evaluation: convertTo() failed (SimpleMeasuredValueConverter.getInstance().convert(" + measuredValue + ", " + uom + "))", e);
            return null;
        }

        return convertedMV.getValue();
    }

    // An empty symbol yields no unit of measure (null)
    protected IUnitOfMeasure getUnitOfMeasureFromUomSymbol(final String uomSymbol) throws MESException
    {
        IUnitOfMeasure uom;
        // Null is rejected with an exception, which keeps it distinct from an empty symbol.
        if (uomSymbol == null)
        {
            throw new MESException("Unit of measure must not be null.");
        }

        if (StringUtils.isEmpty(uomSymbol))
        {
            uom = null;
        }
        else
        {
            // Only known units are accepted; a symbol with no match throws with the symbol in the
            // message.
            uom = MeasuredValueUtilities.getKnownUomBySymbol(uomSymbol);
            if (uom == null)
            {
                throw new MESException("Unit of measure \"" + uomSymbol + "\" does not exist.");
            }
        }
        return uom;
    }

    @ExpressionFunction(
            groupId = GRP_CONVERSION,
            sortIndex = CONVERT_TO_BIGDECIMAL_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerConvertToBigDecimal.class,
            deterministic = true)
    public BigDecimal convertToBigDecimal(final Number numAsNumber)
    {
        if (numAsNumber == null)
        {
            return null;
        }
        // The float is widened to double before conversion, so 0.1f becomes 0.10000000149011612
        // rather than 0.1.
        if (numAsNumber instanceof Float)
        {
            return BigDecimal.valueOf(((Float) numAsNumber).floatValue());

        }
        if (numAsNumber instanceof Double)
        {
            // BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 gives 0.1 and
            // not its exact binary expansion.
            return BigDecimal.valueOf(((Double) numAsNumber).doubleValue());

        }
        if (numAsNumber instanceof Long)
        {
            return BigDecimal.valueOf(((Long) numAsNumber).longValue());

        }
        if (numAsNumber instanceof Integer)
        {
            return BigDecimal.valueOf(((Integer) numAsNumber).intValue());

        }
        // The same BigDecimal instance is returned without copying.
        if (numAsNumber instanceof BigDecimal)
        {
            return (BigDecimal) numAsNumber;

        }
        // Any other Number subtype, such as Short, Byte or BigInteger, yields null.
        return null;
    }

    @ExpressionFunction(
            groupId = GRP_CONVERSION,
            sortIndex = CONVERT_TO_LONG_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerConvertToLong.class,
            deterministic = true)
    public Long convertToLong(final Number numAsNumber, final String roundingModeAsString)
    {
        if (numAsNumber == null)
        {
            return null;
        }
        // The rounding mode is parsed from its name by the inferencer's helper; a null result from
        // the helper ends the function with null.
        RoundingMode roundingModeRm =
                FunctionTypeInferencerConvertToLong.ExpressionRoundingModeHelper.convertFromString(roundingModeAsString);
        if (roundingModeRm == null)
        {
            return null;
        }
        // Reuses convertToBigDecimal so every supported number type is rounded through the same
        // BigDecimal path.
        BigDecimal bigDecimal = convertToBigDecimal(numAsNumber);
        try
        {
            // setScale(0, mode) rounds to an integer, so 2.5 gives 3 with HALF_UP and 2 with
            // HALF_EVEN. longValueExact throws for values beyond the long range (for example
            // 1E19), and UNNECESSARY throws when a fraction is present; both cases become null.
            return bigDecimal.setScale(0, roundingModeRm).longValueExact();
        }
        catch (ArithmeticException e)
        {
            return null;
        }
    }

    @ExpressionFunction(
            groupId = GRP_CONVERSION,
            sortIndex = CONVERT_TO_MEASURED_VALUE_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerConvertToMeasuredValue.class,
            minArgCount = 1,
            maxArgCount = 2,
            deterministic = true)
    public MeasuredValue convertToMeasuredValue(final Number numAsNumber, final String uomSymbolAsString)
    {
        // Both arguments are required; callers that want no unit pass "" instead of null.
        if (numAsNumber == null || uomSymbolAsString == null)
        {
            return null;
        }

        BigDecimal bigDecimal = convertToBigDecimal(numAsNumber);

        IUnitOfMeasure uom;
        try
        {
            // An empty symbol resolves to a null unit, and the measured value is then created with
            // that null unit.
            uom = getUnitOfMeasureFromUomSymbol(uomSymbolAsString);
        }
        catch (MESException e)
        {
            LOGGER.error("Exception during expression evaluation: convertToMeasuredValue() failed (getUnitOfMeasureFromUomSymbol(" + uomSymbolAsString + "))", e);
            return null;
        }

        return MeasuredValueUtilities.createMV(bigDecimal, uom);
    }

    public MeasuredValue convertToMeasuredValue(final Number numAsNumber)
    {
        // Passes "" rather than null, so the helper returns a null unit instead of throwing.
        return convertToMeasuredValue(numAsNumber, "");
    }

    // *** AGG-FNs***

    @ExpressionFunction(
            groupId = GRP_AGGREGATION,
            sortIndex = MIN_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerMinMax.class,
            minArgCount = 2,
            deterministic = true)
    public <T> T min(final T... args)
    {
        // Null arguments are skipped, and the comparator is chosen from the class of the first
        // non-null argument. Because only strictly smaller values replace the current minimum, the
        // earliest of equal values is kept; for example, min(null, 5, 3) gives 3.
        T min = null;
        Comparator compare = null;
        for (T arg : args)
        {
            if (arg != null)
            {
                if (min == null)
                {
                    min = arg;
                    compare = ExpressionOperatorEvalHelper.getComparator(min.getClass());
                }
                else
                {
                    try
                    {
                        // A comparator that cannot handle a later argument's type throws here; the
                        // error is logged and the whole call returns null.
                        if (compare.compare(arg, min) < 0)
                        {
                            min = arg;
                        }
                    }
                    catch (RuntimeException e)
                    {
                        LOGGER.error("Exception during expression evaluation: min() failed (" + compare + ".compare(" + arg + ", " + min + "))", e);
                        return null;
                    }

                }
            }
        }
        // If all arguments are null, the minimum stays null.
        return min;
    }

    @ExpressionFunction(
            groupId = GRP_AGGREGATION,
            sortIndex = MAX_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerMinMax.class,
            minArgCount = 2,
            deterministic = true)
    public <T> T max(final T... args)
    {
        // Mirrors min: nulls are skipped, the comparator comes from the first non-null argument,
        // and only strictly greater values replace the current maximum, so max(4, null, 9, 9)
        // gives the first 9.
        T max = null;
        Comparator compare = null;
        for (T arg : args)
        {
            if (arg != null)
            {
                if (max == null)
                {
                    max = arg;
                    compare = ExpressionOperatorEvalHelper.getComparator(max.getClass());
                }
                else
                {
                    try
                    {
                        if (compare.compare(arg, max) > 0)
                        {
                            max = arg;
                        }
                    }
                    catch (RuntimeException e)
                    {
                        // A comparison failure is logged and yields null for the whole call, not a
                        // partial maximum.
                        LOGGER.error("Exception during expression evaluation: max() failed (" + compare + ".compare(" + arg + ", " + max + "))", e);
                        return null;
                    }

                }
            }
        }
        return max;
    }

    @ExpressionFunction(
            groupId = GRP_AGGREGATION,
            sortIndex = AVERAGE_SORTINDEX,
            typeInferencerClass = FunctionTypeInferencerAverage.class,
            minArgCount = 2,
            deterministic = true)
    public <T> T average(final T... args)
    {
        // The sum starts as the first non-null argument, and that argument's class selects the
        // arithmetic used for every later addition and for the final division.
        Object sum = null;
        ExpressionOperatorEvalHelper.IArithmeticOperations arithmeticOperations = null;
        long elementCount = 0;
        for (T arg : args)
        {
            if (arg != null)
            {
                // Only non-null arguments are counted, so average(2, null, 4) gives (2 + 4) / 2 =
                // 3, not 6 / 3.
                elementCount ++;
                if (sum == null)
                {
                    sum = arg;
                    arithmeticOperations = ExpressionOperatorEvalHelper.getArithmeticOperations(sum.getClass());
                }
                else
                {
                    sum = arithmeticOperations.add(sum, arg);
                    // A null from add signals that the operation failed, and the average is
                    // abandoned as null.
                    if (sum == null)
                    {
                        return null;
                    }
                }
            }
        }
        // With no non-null arguments there is no arithmetic to divide with, so null is returned
        // before divideByLong is reached.
        if (elementCount == 0)
        {
            return null;
        }
        // The division is performed by the type-specific arithmetic and cast back to T unchecked.
        return (T) arithmeticOperations.divideByLong(sum, elementCount);
    }
}
