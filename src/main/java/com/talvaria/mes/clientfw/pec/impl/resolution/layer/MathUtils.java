/*
 * Rounds doubles and int quotients half-up by going through BigDecimal, logging each result at
 * debug level. Integer results are rounded to zero decimals and double results to
 * DEFAULT_NO_OF_DIGITS (three). Division rejects a zero divisor with IllegalArgumentException
 * instead of producing infinity or NaN. A separate helper tells whether trimmed text parses as an
 * int.
 */
package com.talvaria.mes.clientfw.pec.impl.resolution.layer;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class for double/float rounding
 */
public final class MathUtils {

    /**
     * Logger
     */
    private static final Log LOGGER = LogFactory.getLog(MathUtils.class);

    /**
     * Default number of digits for rounding
     */
    public static final int DEFAULT_NO_OF_DIGITS = 3;

    /**
     * Private constructor
     */
    private MathUtils() {

    }

    /**
     * Round double value
     * 
     * @param rawValue
     *            to round
     * @return rounded value
     */
    public static int roundToInt(double rawValue) {
        int roundValue = roundDoubleToInt(rawValue);
        LOGGER.debug(String.format("Rounded int for value '%f' is: %d", Double.valueOf(rawValue),
                Integer.valueOf(roundValue)));
        return roundValue;
    }

    /**
     * Round double value to an integer.
     * 
     * @param rawValue
     * @return rounded value
     */
    private static int roundDoubleToInt(double rawValue) {
        // Half-up rounding at scale 0 moves ties away from zero: 2.5 becomes 3 and -2.5 becomes
        // -3. BigDecimal.intValue keeps only the low-order 32 bits when the value is outside int
        // range.
        return roundToBigDecimal(rawValue, 0).intValue();
    }

    /**
     * Round a double value
     * 
     * @param rawValue
     *            to round
     * @return rounded value
     */
    private static double roundToDouble(double rawValue) {
        return roundToDouble(rawValue, DEFAULT_NO_OF_DIGITS);
    }

    /**
     * Round double value
     * 
     * @param rawValue
     *            to round
     * @param noDigits
     *            to be used for round
     * @return rounded value
     */
    public static double roundToDouble(double rawValue, int noDigits) {
        // A negative noDigits makes roundToBigDecimal throw IllegalArgumentException.
        BigDecimal bigDecimal = roundToBigDecimal(rawValue, noDigits);
        LOGGER.debug(String.format("Rounded big decimal for value '%f' and places '%d' is: %s",
                Double.valueOf(rawValue), Integer.valueOf(noDigits), bigDecimal.toString()));
        return bigDecimal.doubleValue();
    }

    /**
     * Round to big decimal
     * 
     * @param rawValue
     *            value raw value to round
     * @param noDigits
     *            to be used for round
     * @return BigDecimal created from Double
     */
    private static BigDecimal roundToBigDecimal(double rawValue, int noDigits) {
        if (noDigits < 0) {
            throw new IllegalArgumentException("Argument 'places' is less than 0");
        }
        // Building from Double.toString uses the shortest decimal text, so 1.005 rounds to 1.01.
        // Built straight from the binary double (1.00499...), it would round to 1.00. NaN or
        // infinite input makes this constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(rawValue));
        return bigDecimal.setScale(noDigits, RoundingMode.HALF_UP);
    }

    /**
     * Division of 2 int values and round the result.
     * 
     * @param value
     * @param divisor
     * @return rounded division
     */
    public static int devideAndRoundToInt(int value, int divisor) {
        // Example: 7 / 2 = 3.5, which rounds to 4; -7 / 2 rounds to -4.
        double quotient = devide(value, divisor);
        int roundResult = roundDoubleToInt(quotient);
        LOGGER.debug(String.format("Rounded integer for division '%d / %d' is: %d", Integer.valueOf(value),
                Integer.valueOf(divisor), Integer.valueOf(roundResult)));
        return roundResult;
    }

    /**
     * Division of 2 int values and round the result.
     * 
     * @param value
     * @param divisor
     * @return rounded division
     */
    public static double devideAndRoundToDouble(int value, int divisor) {
        double quotient = devide(value, divisor);
        // Example: 2 / 3 gives 0.667 at the default three digits.
        double roundResult = roundToDouble(quotient);
        LOGGER.debug(String.format("Rounded double for division '%d / %d' is: %f", Integer.valueOf(value),
                Integer.valueOf(divisor), Double.valueOf(roundResult)));
        return roundResult;
    }

    /**
     * Double division, throws IllegalArgumentException if divisor is 0
     * 
     * @param value
     * @param divisor
     * @return value/divisor
     */
    private static double devide(int value, int divisor) {
        if (0 == divisor) {
            throw new IllegalArgumentException("Argument 'divisor' is 0");
        }
        // The cast comes before the division so that fractions are kept and integer division is
        // avoided.
        return (double) value / divisor;
    }

    /**
     * Check if given text is integer number
     * 
     * @param text
     *            user input string
     * @return true if input can be converted to integer
     */
    public static boolean isTextNumeric(String text) {
        try {
            // Surrounding blanks are accepted, so " 12 " counts as numeric. Numbers outside int
            // range count as non-numeric. Null text throws NullPointerException, because only
            // NumberFormatException is caught.
            Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
}
