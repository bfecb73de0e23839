package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.MeasuredValueFormat;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data-class for a measured value consisting of value as String and UoM.<br>
 * The value conversion is only done on request.
 * 
 */
final class MeasuredValueData implements IMeasuredValueData {

    /**
     * Logger.
     */
    private static final Log LOGGER = LogFactory.getLog(MeasuredValueData.class);

    /**
     * Locale to use for conversion.
     */
    private final Locale locale;

    /**
     * Value
     */
    private final String valueString;

    /**
     * UoM
     */
    private final IUnitOfMeasure uom;

    /**
     * Build data: value and uom.<br>
     * Not thread-safe.
     */
    private IMeasuredValue mv = null;

    /**
     * Cache for patterns. Key is locale, value is pattern which first group is the number and second the unit (if
     * available).
     */
    private static final Map<Locale, Pattern> PATTERN_CACHE = new ConcurrentHashMap<>();

    /**
     * Constructor.
     * 
     * @param theValueString i.e. 1000.0
     * @param theUom unit of measure, can be <code>null</code>
     * @param theLocale locale to use for conversion, must not be <code>null</code>
     * @throws IllegalArgumentException if locale is <code>null</code>
     */
    private MeasuredValueData(String theValueString, IUnitOfMeasure theUom, Locale theLocale) {
        // Only the locale is checked here. Value string and UoM are stored as given.
        if (theLocale == null) {
            throw new IllegalArgumentException("locale must not be null");
        }
        this.valueString = theValueString;
        this.uom = theUom;
        this.locale = theLocale;
    }

    @Override
    public String getValueAsString() {
        IMeasuredValue measuredValue = getMeasuredValue();
        // Returns an empty string when the value could not be parsed or converted.
        return measuredValue == null ? "" : measuredValue.getValue().toString();
    }

    @Override
    public int getScale() {
        IMeasuredValue measuredValue = getMeasuredValue();
        // Scale 0 stands for an unparseable value, so callers cannot tell it apart from a parsed
        // integer.
        return measuredValue == null ? 0 : measuredValue.getScale();
    }

    @Override
    public String getUomSymbol() {
        return uom == null ? null : uom.getSymbol();

    }

    @Override
    public IUnitOfMeasure getUom() {
        return uom;
    }

    @Override
    public IMeasuredValue getMeasuredValue() {
        // A null result is not remembered, so a value that fails to parse is re-parsed and
        // re-logged on every call. Lazy init is unsynchronised.
        if (this.mv == null) {
            mv = getMeasuredValueFTPSVariant();
        }
        return mv;
    }

    /**
     * Converts value string and uom into a {@link IMeasuredValue} using FTPS.
     * 
     * @return Instance of {@link IMeasuredValue} or <code>null</code>.
     */
    private IMeasuredValue getMeasuredValueFTPSVariant() {
        DecimalFormat fmt = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        ParsePosition pos = new ParsePosition(0);
        // Parsing to BigDecimal keeps all digits. A double would round long decimal inputs.
        fmt.setParseBigDecimal(true);
        Number value = fmt.parse(valueString, pos);
        // The whole string must be consumed: "12abc" is rejected rather than read as 12, and ""
        // yields null.
        if (value == null || pos.getIndex() < valueString.length()) {
            LOGGER.info("Could not parse measured value " + this.toString());
            return null;
        }

        BigDecimal bigDecimal = BigDecimalUtilities.adjustScale(new BigDecimal(value.toString()), 9);
        IMeasuredValue mvReturn = null;
        // A creation failure is logged and mapped to null, the same outcome as a parse failure.
        try {
            mvReturn = MeasuredValueUtilities.createMV(bigDecimal, uom);
        } catch (Exception e) {
            LOGGER.error("Could not create measured value for '" + this.toString() + "'", e);
        }
        return mvReturn;
    }

    /**
     * Converts value string and uom into a {@link IMeasuredValue}.
     * 
     * @return Instance of {@link IMeasuredValue} or <code>null</code>.
     */
    @SuppressWarnings("unused")
    private IMeasuredValue getMeasuredValueFTPCVariant() {
        MeasuredValueFormat format = new MeasuredValueFormat(locale, PCContext.getServerImpl());
        try {
            return format.parse(valueString, getUomSymbol());
        } catch (Exception e) {
            LOGGER.error("Could not parse measured value " + this.toString(), e);
            return null;
        }
    }

    /**
     * Creates a data object from.
     * 
     * @param valueString value as string.
     * @param uomSymbol uom as string, can be <code>null</code> or empty.
     * @param theLocale locale to use for conversion.
     * @return Corresponding data object or <code>null</code> if no UoM for the String could be found.
     */
    private static IMeasuredValueData createData(String valueString, String uomSymbol, Locale theLocale) {
        // A null or empty symbol gives a unitless value. A non-empty symbol that cannot be
        // resolved rejects the whole input.
        IUnitOfMeasure theUom = UnitOfMeasureHelper.getKnownUomBySymbol(uomSymbol);
        if (theUom == null && !StringUtils.isEmpty(uomSymbol)) {
            // UoM was not found
            return null;
        }
        return new MeasuredValueData(valueString, theUom, theLocale);
    }

    /**
     * Convenience when a constant numeric string together with a uom string is available inside the current locale.
     * 
     * @param numberAndUnit "30 km" or "30".
     * @param theLocale locale to get right decimal format
     * @return data object or <code>null</code> if the uom could not be found by its string representation.
     */
    static IMeasuredValueData parseConstantWithSeparator(String numberAndUnit, Locale theLocale) {
        if (StringUtils.isEmpty(numberAndUnit)) {
            return null;
        }
        Locale l = defaultLocaleIfNull(theLocale);
        // Splits at the first space, e.g. "30 km" gives ("30", "km") and "30" gives ("30", null).
        Pair<String, String> valueAndUom = parseValueAndUnit(numberAndUnit, l);
        return createData(valueAndUom.getFirst(), valueAndUom.getSecond(), l);
    }

    /**
     * @param theLocale
     * @return given locale or Locale.US if given one is <code>null</code>.
     */
    private static Locale defaultLocaleIfNull(Locale theLocale) {
        return theLocale != null ? theLocale : Locale.US;
    }

    /**
     * Parses the string and splits it at the first space into value and uom.
     * 
     * @param valueAndUnit value to parse
     * @param theLocale not used.
     * @return Pair, the first relates to value and the second uom.
     */
    static Pair<String, String> parseValueAndUnit(String valueAndUnit, Locale theLocale) {
        if (StringUtils.isEmpty(valueAndUnit)) {
            return new Pair<>(null, null);
        }
        String trimmedMeasuredValue = valueAndUnit.trim();
        String number = "";
        String uom = null;
        // Only a plain space separates the parts, so "30\tkm" stays one number string. After trim
        // the index can never be 0.
        int separatorPosition = trimmedMeasuredValue.indexOf(' ');
        if (0 < separatorPosition) {
            // contains a space -> we store the last part in a separate field
            String possibleUom = trimmedMeasuredValue.substring(separatorPosition, trimmedMeasuredValue.length());
            uom = possibleUom.trim();
            if (uom.length() <= 0) {
                uom = null;
            }
            number = trimmedMeasuredValue.substring(0, separatorPosition).trim();
        } else {
            number = trimmedMeasuredValue;
        }
        return new Pair<String, String>(number, uom);
    }

    /**
     * Convenience when a constant numeric string together with a uom string is available inside POST format.
     * 
     * @param numberAndUnit "30 km" or "30".
     * @param fmtLocale locale that should be used.
     * @return data object or <code>null</code> if the uom could not be found by its string representation or the
     *         numberAndUnit was <code>null</code> or empty.
     */
    public static IMeasuredValueData parseConstant(String numberAndUnit, Locale fmtLocale) {
        if (StringUtils.isEmpty(numberAndUnit)) {
            return null;
        }
        Locale l = defaultLocaleIfNull(fmtLocale);
        Pattern pattern = getNumberAndUnitPatternForLocale(l);

        Matcher m = pattern.matcher(numberAndUnit);
        // find() allows the match to start anywhere, so leading text before the number is skipped.
        // "30kg" and "30 kg" both give ("30", "kg").
        if (!m.find()) {
            return null;
        }
        return createData(m.group(1), m.group(2), l);
    }

    /**
     * @param l
     * @return pattern for the locale
     */
    private static Pattern getNumberAndUnitPatternForLocale(Locale l) {
        // Concurrent misses may compile the same pattern twice. The last put wins, and both
        // patterns are equal.
        Pattern pattern = PATTERN_CACHE.get(l);
        // Using a cache may be problematic, but the number of locales is limited
        if (pattern == null) {
            DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(l);
            char groupingSeparator = decimalFormatSymbols.getGroupingSeparator();
            char decimalSeparator = decimalFormatSymbols.getDecimalSeparator();
            String numbersOfLocale = "\\d\\" + groupingSeparator + "\\" + decimalSeparator;
            // For Locale.US this yields (-?[\d\,\.]+)\s?([^\s\d\,\.].*)? so "1,000.5 kg" gives
            // group 1 "1,000.5" and group 2 "kg". Group 2 is null when no unit follows.
            String patternString = "(-?[" + numbersOfLocale + "]+)\\s?([^\\s" + numbersOfLocale + "].*)?";
            pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
            PATTERN_CACHE.put(l, pattern);
        }
        return pattern;
    }

    @Override
    public String toString() {
        // Shows mv only if already computed. toString never triggers parsing, which matters
        // because the parse method logs through toString.
        StringBuilder buffer = new StringBuilder(valueString);
        buffer.append("[");
        if (uom != null) {
            buffer.append(uom.getSymbol());
        } else {
            buffer.append("?");
        }
        buffer.append("]");
        if (mv != null) {
            buffer.append(" -> ").append(mv.toString());
        }
        return buffer.toString();
    }
}
