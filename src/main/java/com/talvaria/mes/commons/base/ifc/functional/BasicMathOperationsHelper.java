/*
 * Supplies comparators and a small set of arithmetic operations for value types looked up by exact
 * class, so generic code such as statistics can add, subtract, scale, square, take roots of, parse
 * and format values without knowing their type. Both tables are static maps filled by static
 * initializers when the class loads, and comparators for Comparable types without an entry are
 * added on first request. Numeric types use Java arithmetic, BigDecimal division uses a precision
 * derived from its operands, and durations and measured values delegate to their own utility
 * classes.
 */
package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.ui.Time;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.jidesoft.utils.BigDecimalMathUtils;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to provide basic mathematical operations on types that do not necessarily
 * support mathematical operations (e.g. {@link MESDuration} and {@link MeasuredValue}).
 *
 * It also provides the comparator for a given class.
 *
 * It uses static data to store comparators and basic math operations.
 *
 */
public class BasicMathOperationsHelper {

    private static final Log LOGGER = LogFactory.getLog(BasicMathOperationsHelper.class);

    /**
     * Declared before the static block below because static initializers run in textual order and
     * the block would otherwise see a null map; it is concurrent because getComparator writes to
     * it after class loading.
     */
    private static final Map<Class<?>, Comparator<?>> COMPARATOR_FOR_TYPE
        = new ConcurrentHashMap<Class<?>, Comparator<?>>();

    static {
        COMPARATOR_FOR_TYPE.put(Time.class, new Comparator<Time>() {
            @Override
            public int compare(Time o1, Time o2) {
                return o1.compareTo(o2);
            }
        });
        // Any exception from MeasuredValue.compareTo leaves compare only as an unchecked
        // MESRuntimeException.
        COMPARATOR_FOR_TYPE.put(MeasuredValue.class, new Comparator<MeasuredValue>() {
            @Override
            public int compare(MeasuredValue o1, MeasuredValue o2) {
                try {
                    return o1.compareTo(o2);
                } catch (Exception ex) {
                    throw new MESRuntimeException(ex);
                }
            }
        });
    }

    /**
     * One shared natural-order comparator for every Comparable class without an entry of its own;
     * raw types let the same instance be cast to any Comparator<T>.
     */
    private static final Comparator<Comparable> COMPARABLE_TO_COMPARATOR_ADAPTER =
        new Comparator<Comparable>() {
            @Override
            public int compare(Comparable o1, Comparable o2) {
                return o1.compareTo(o2);
            }
        };

    /**
     * Returns the comparator registered for exactly this class; if there is none and the class
     * implements Comparable, the natural-order adapter is returned and stored for later calls,
     * while any other unregistered class yields null and nothing is stored.
     */
    public static <T> Comparator<T> getComparator(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        Comparator<T> result = (Comparator<T>) COMPARATOR_FOR_TYPE.get(clazz);
        if (result == null && Comparable.class.isAssignableFrom(clazz)) {
            result = (Comparator<T>) COMPARABLE_TO_COMPARATOR_ADAPTER;
            COMPARATOR_FOR_TYPE.put(clazz, COMPARABLE_TO_COMPARATOR_ADAPTER);
        }
        return result;
    }

    /**
     * Returns a context for division whose precision is the precision of the dividend plus
     * ceil(10 * precision of the divisor / 3), capped at {@link Integer#MAX_VALUE}, rounding half up.
     *
     * @param a
     *            the dividend
     * @param b
     *            the divisor
     */
    public static MathContext getContextForDivision(BigDecimal a, BigDecimal b) {
        // The sum is taken in long so two large precisions cannot overflow int before the cap.
        // Example: dividend 10 (precision 2) and divisor 3 (precision 1) give 2 + ceil(10/3) = 2 +
        // 4 = 6 digits, so 10 / 3 becomes 3.33333.
        int mcPrecision = (int) Math.min(
            ((long) a.precision()) + ((long) Math.ceil((10.0 * b.precision()) / 3.0))
            , Integer.MAX_VALUE
            );
        return new MathContext(mcPrecision, RoundingMode.HALF_UP);
    }

    /**
     * Operations a type must provide to take part in the generic calculations; each takes and
     * returns the same type T, and multiplication and division are only by a long count.
     */
    public static interface IBasicMathOperations<T> {
        T add(T a, T b);
        T subtract(T a, T b);
        T multiplyByLong(T a, long b);

        /**
         * raises parameter value to a power of 2
         *
         * @param a
         * @return raised parameter value
         */
        T sqr(T a);

        /**
         * calculates square root of parameter value
         *
         * @param a
         * @return calculated square root
         */
        T sqrt(T a);

        T divideByLong(T a, long b);

        /**
         * adapts the scale of the result to the scales of the input values
         *
         * @param result
         * @return result with scale adapted to input values
         */
        T scaleResultBasedOnInputScales(T result, List<T> resultInputs);

        T fromString(String val);
        String toLocalizedString(T a);
    }

    /**
     * Basic math operations per supported type. A result of {@code null} means that the type is not supported.
     */
    private static final Map<Class<?>, IBasicMathOperations<?>> BASICMATH_OPS_FOR_TYPE =
        new ArrayMap<Class<?>, IBasicMathOperations<?>> ();

    /**
     * Looks up by exact class, so a subclass or an unregistered type such as Integer returns null;
     * unlike getComparator, nothing is added on a miss.
     */
    public static <T> IBasicMathOperations<T> getBasicMathOperations(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        IBasicMathOperations<T> result =
            (IBasicMathOperations<T>) BASICMATH_OPS_FOR_TYPE.get(clazz);
        return result;
    }
    /**
     * Same lookup as getBasicMathOperations, turning a missing entry into false and logging the
     * class at debug level.
     */
    public static <T> boolean areBasicMathOperationsSupported(Class<T> typeClazz) {
       IBasicMathOperations<T> support = getBasicMathOperations(typeClazz);
       if (support == null) {
           LOGGER.debug("Statistics calculation not supported for class " + typeClazz);
           return false;
       } else {
           return true;
       }
    }

    static {
        // Long operations use plain long arithmetic, so results beyond the long range wrap around;
        // division truncates toward zero, 7 / 2 giving 3, and a divisor of 0 throws
        // ArithmeticException.
        BASICMATH_OPS_FOR_TYPE.put(Long.class, new IBasicMathOperations<Long>() {
            @Override
            public Long add(Long a, Long b) {
                return a + b;
            }
            @Override
            public Long divideByLong(Long a, long b) {
                return a / b;
            }
            @Override
            public Long subtract(Long a, Long b) {
                return a - b;
            }
            @Override
            public Long multiplyByLong(Long a, long b) {
                return a * b;
            }
            @Override
            public Long sqr(Long a) {
                return a * a;
            }
            @Override
            public Long sqrt(Long a) {
                // The root is computed in double and rounded to the nearest whole number, so
                // sqrt(10) = 3.16 becomes 3.
                return Math.round(Math.sqrt(a.doubleValue()));
            }
            @Override
            public Long fromString(String val) {
                return Long.parseLong(val);
            }
            @Override
            public String toLocalizedString(Long a) {
                return I18nMessageUtility.formatNumber(a);
            }
            // The numeric types and MESDuration have no scale to adapt, so the result is returned
            // as it is.
            @Override
            public Long scaleResultBasedOnInputScales(Long result,
                List<Long> resultInputs) {
                return result;
            }
        });

        // The long divisor or factor is converted to float, and dividing by 0 gives infinity or
        // NaN instead of throwing.
        BASICMATH_OPS_FOR_TYPE.put(Float.class, new IBasicMathOperations<Float>() {
            @Override
            public Float add(Float a, Float b) {
                return a + b;
            }
            @Override
            public Float divideByLong(Float a, long b) {
                return a / b;
            }
            @Override
            public Float subtract(Float a, Float b) {
                return a - b;
            }
            @Override
            public Float multiplyByLong(Float a, long b) {
                return a * b;
            }
            @Override
            public Float sqr(Float a) {
                return a * a;
            }
            @Override
            public Float sqrt(Float a) {
                // The root is taken in double precision and narrowed back to float.
                return (float) Math.sqrt(a.doubleValue());
            }
            @Override
            public Float fromString(String val) {
                return Float.parseFloat(val);
            }
            @Override
            public String toLocalizedString(Float a) {
                return I18nMessageUtility.formatNumber(a);
            }
            @Override
            public Float scaleResultBasedOnInputScales(Float result,
                List<Float> resultInputs) {
                return result;
            }
        });

        // Plain Java double arithmetic: dividing by 0 gives infinity or NaN, and the root of a
        // negative value is NaN.
        BASICMATH_OPS_FOR_TYPE.put(Double.class, new IBasicMathOperations<Double>() {
            @Override
            public Double add(Double a, Double b) {
                return a + b;
            }
            @Override
            public Double divideByLong(Double a, long b) {
                return a / b;
            }
            @Override
            public Double subtract(Double a, Double b) {
                return a - b;
            }
            @Override
            public Double multiplyByLong(Double a, long b) {
                return a * b;
            }
            @Override
            public Double sqr(Double a) {
                return a * a;
            }
            @Override
            public Double sqrt(Double a) {
                return Math.sqrt(a);
            }
            @Override
            public Double fromString(String val) {
                return Double.parseDouble(val);
            }
            @Override
            public String toLocalizedString(Double a) {
                return I18nMessageUtility.formatNumber(a);
            }
            @Override
            public Double scaleResultBasedOnInputScales(Double result,
                List<Double> resultInputs) {
                return result;
            }
        });

        // Add, subtract and multiply are exact; only division and square root round.
        BASICMATH_OPS_FOR_TYPE.put(BigDecimal.class, new IBasicMathOperations<BigDecimal>() {
            @Override
            public BigDecimal add(BigDecimal a, BigDecimal b) {
                return a.add(b);
            }
            @Override
            public BigDecimal divideByLong(BigDecimal a, long b) {
                BigDecimal bigB = BigDecimal.valueOf(b);
                // The bounded context avoids the ArithmeticException that an unbounded divide
                // raises for non-terminating results such as 1 / 3.
                return a.divide(bigB, getContextForDivision(a, bigB));
            }
            @Override
            public BigDecimal subtract(BigDecimal a, BigDecimal b) {
                return a.subtract(b);
            }
            @Override
            public BigDecimal multiplyByLong(BigDecimal a, long b) {
                return a.multiply(BigDecimal.valueOf(b));
            }
            @Override
            public BigDecimal sqr(BigDecimal a) {
                return a.multiply(a);
            }
            @Override
            public BigDecimal sqrt(BigDecimal a) {
                // The root is rounded half up to one decimal place more than the input: for 2.0
                // (scale 1) it is kept to scale 2, giving 1.41.
                return BasicMathOperationsHelper.sqrt(a).setScale(a.scale() + 1, RoundingMode.HALF_UP);
            }
            @Override
            public BigDecimal fromString(String val) {
                return new BigDecimal(val);
            }
            @Override
            public String toLocalizedString(BigDecimal a) {
                return I18nMessageUtility.formatNumber(a);
            }
            @Override
            public BigDecimal scaleResultBasedOnInputScales(BigDecimal result, List<BigDecimal> resultInputs) {
                return result;
            }
        });

        // Squares and roots work on the whole-number count of MESDuration.BASE_UNIT and build a
        // new duration in that unit, so 3 base units squared give 9 base units.
        BASICMATH_OPS_FOR_TYPE.put(MESDuration.class, new IBasicMathOperations<MESDuration>() {
            @Override
            public MESDuration add(MESDuration a, MESDuration b) {
                return a.add(b);
            }
            @Override
            public MESDuration divideByLong(MESDuration a, long b) {
                return a.divide(b);
            }
            @Override
            public MESDuration subtract(MESDuration a, MESDuration b) {
                return a.subtract(b);
            }
            @Override
            public MESDuration multiplyByLong(MESDuration a, long b) {
                return a.multiply(b);
            }
            @Override
            public MESDuration sqr(MESDuration a) {
                long amsec = a.convertToLong(MESDuration.BASE_UNIT);
                return MESDuration.create(amsec * amsec, MESDuration.BASE_UNIT);
            }
            @Override
            public MESDuration sqrt(MESDuration a) {
                // The root is rounded to a whole base unit, so 10 base units give 3.
                return MESDuration.create(
                    Math.round(Math.sqrt(a.convertToLong(MESDuration.BASE_UNIT))),
                    MESDuration.BASE_UNIT
                    );
            }
            @Override
            public MESDuration fromString(String val) {
                // A parse failure is logged and null is returned, whereas the Long, Float and
                // Double variants throw NumberFormatException for bad text.
                try {
                    return MESDurationConverter.convert(val);
                } catch (MESDurationConverter.MESDurationParseExeption ex) {
                    String msg = String.format("Converting string '%s' to 'MESDuration' failed.", val);
                    LOGGER.error(msg, ex);
                    return null;
                }
            }
            @Override
            public String toLocalizedString(MESDuration a) {
                return MESDurationConverter.convert(a);
            }
            @Override
            public MESDuration scaleResultBasedOnInputScales(
                MESDuration result, List<MESDuration> resultInputs) {
                return result;
            }
        });

        // Add and subtract return null when the units are incompatible rather than throwing.
        BASICMATH_OPS_FOR_TYPE.put(MeasuredValue.class, new IBasicMathOperations<MeasuredValue>() {
            @Override
            public MeasuredValue add(MeasuredValue a, MeasuredValue b) {
                try {
                    return MeasuredValueUtilities.add(a, b, null);
                } catch (MESIncompatibleUoMException ex) {
                    return null;
                }
            }
            @Override
            public MeasuredValue divideByLong(MeasuredValue a, long b) {
                return MeasuredValueUtilities.divide(a, BigDecimal.valueOf(b));
            }
            @Override
            public MeasuredValue subtract(MeasuredValue a, MeasuredValue b) {
                try {
                    return MeasuredValueUtilities.subtract(a, b, null);
                } catch (MESIncompatibleUoMException ex) {
                    return null;
                }
            }
            @Override
            public MeasuredValue multiplyByLong(MeasuredValue a, long b) {
                return MeasuredValueUtilities.multiply(a, BigDecimal.valueOf(b));
            }
            @Override
            public MeasuredValue sqr(MeasuredValue a) {
                // The number is squared by multiplying with a unitless scalar of the same value;
                // for a percentage the squared number is rebuilt with the original unit instead of
                // multiplying a itself, and unit errors here are rethrown, unlike in add and
                // subtract.
                try {
                    MeasuredValue scalar = MeasuredValueUtilities.createScalar(a.getValue());
                    if (MeasuredValueUtilities.isPercentage(a)) {
                        return MeasuredValueUtilities.createMV(
                            MeasuredValueUtilities.multiply(scalar, scalar).getValue(),
                            a.getUnitOfMeasure());
                    } else {
                        return MeasuredValueUtilities.multiply(a, scalar);
                    }
                } catch (MESIncompatibleUoMException ex) {
                    throw new MESRuntimeException(ex);
                }
            }
            @Override
            public MeasuredValue sqrt(MeasuredValue a) {
                // Only the number is rooted; the unit of measure is kept unchanged.
                BigDecimal aValue = a.getValue();
                IUnitOfMeasure unit = a.getUnitOfMeasure();
                return MeasuredValueUtilities.createMV(BasicMathOperationsHelper.sqrt(aValue), unit);
            }
            @Override
            public MeasuredValue fromString(String val) {
                return MeasuredValueUtilities.createMV(val);
            }
            @Override
            public String toLocalizedString(MeasuredValue a) {
                return MeasuredValueUtilities.toDisplayString(a);
            }
            @Override
            public MeasuredValue scaleResultBasedOnInputScales(MeasuredValue result, List<MeasuredValue> resultInputs) {
                // The result gets one decimal place more than the largest scale among non-null
                // inputs: scales 2 and 3 give scale 4, and an empty or all-null list gives scale
                // 1.
                int maxScale = 0;
                for (MeasuredValue rv  : resultInputs) {
                    if (rv == null) {
                        continue;
                    } else {
                    	maxScale = Math.max(maxScale, rv.getScale());
                    }
                }
                int newscale = maxScale + 1;
                try {
                    // Any failure while rescaling or converting back is rethrown as
                    // MESRuntimeException.
                    return MeasuredValueUtilities.toMeasuredValue(result.setScale(newscale));
                } catch (Exception ex) {
                    throw new MESRuntimeException(ex);
                }
            }
        });
    }
    /**
     * Calculates the square root of the given value.
     *
     * @param value
     * @return square root of value
     */
    public static BigDecimal sqrt(BigDecimal value) {
        // Delegates to JIDE's BigDecimalMathUtils; both the BigDecimal and the MeasuredValue
        // operations reach it.
        return BigDecimalMathUtils.sqrt(value);
    }
}
