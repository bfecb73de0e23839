package com.talvaria.mes.commons.base.ifc.functional;

import com.jidesoft.converter.BigDecimalConverter;
import com.jidesoft.converter.ConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.IPSObjectConverter;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.text.NumberFormatter;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Locale dependent parsing, formatting and scaling of {@link BigDecimal} values.
 */
public class BigDecimalUtilities {

	private static final Log LOGGER = LogFactory.getLog(BigDecimalUtilities.class);

	/**
	 * The maximum allowed big decimal value is set equal to the maximum measured value.
	 */
	public static final BigDecimal BD_VALUE_MAX = MeasuredValueUtilities.MV_VALUE_MAX;

	/**
	 * The minimum allowed big decimal value is set equal to the minimum measured value.
	 */
	public static final BigDecimal BD_VALUE_MIN = MeasuredValueUtilities.MV_VALUE_MIN;

	private BigDecimalUtilities() {
		// make sure the class cannot be instantiated
	}

	public static DecimalFormat getDecimalFormat() {
		return getDecimalFormat(I18nMessageUtility.getCurrentLocale());
	}

	public static DecimalFormat getDecimalFormat(Locale forLocale) {
		DecimalFormat numberFormat = getNumberFormat(forLocale);
		// fromStringAsDecimal rounds to this limit, so parsed decimals keep at most 9 fraction
		// digits.
		numberFormat.setMaximumFractionDigits(9);
		return numberFormat;
	}

	public static DecimalFormat getIntegerFormat() {
		return getIntegerFormat(I18nMessageUtility.getCurrentLocale());
	}

	public static DecimalFormat getIntegerFormat(Locale forLocale) {
		DecimalFormat numberFormat = getNumberFormat(forLocale);
		// With no fraction digits allowed, parsing with rounding always yields scale 0. For
		// example, "2.5" becomes 3.
		numberFormat.setMaximumFractionDigits(0);
		return numberFormat;
	}

	public static DecimalFormat getNumberFormat() {
		return getNumberFormat(I18nMessageUtility.getCurrentLocale());
	}

	public static DecimalFormat getNumberFormat(Locale forLocale) {
		DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(forLocale);
		// This makes parse return a BigDecimal, which the cast in fromString relies on.
		numberFormat.setParseBigDecimal(true);
		return numberFormat;
	}

	/**
	 * Converts the given string to a big decimal value in the current locale.
	 * 
	 * @param localizedNumberString the numeric value in the local representation
	 * @return a big decimal representation of the given <code>localizedNumberString</code>
	 * @throws ParseException
	 */
	public static BigDecimal fromString(String localizedNumberString) throws ParseException {
		return fromString(localizedNumberString, I18nMessageUtility.getCurrentLocale());
	}

	/**
	 * Converts the given string to a big decimal value in the given locale.
	 * <p>
	 * The difference between this method and its one-argument sibling is that the decimal separator and the grouping
	 * separator depend on the given locale.
	 * 
	 * @param localizedNumberString the numeric value in the local representation
	 * @param forLocale the local used to evaluate the <code>localizedNumberString</code>
	 * @return a big decimal representation of the given <code>localizedNumberString</code>
	 * @throws ParseException
	 */
	public static BigDecimal fromString(String localizedNumberString, Locale forLocale) throws ParseException {
		return fromString(localizedNumberString, getNumberFormat(forLocale), false);
	}

	/**
	 * Converts the given string to a decimal value containing at most 9 fraction digits and rounds it accordingly, if
	 * more decimal places are found in the given string.
	 * 
	 * @throws ParseException
	 */
	public static BigDecimal fromStringAsDecimal(String localizedNumberString) throws ParseException {
		return fromString(localizedNumberString, getDecimalFormat(), true);
	}

	/**
	 * Converts the given string to a decimal value containing exactly no fraction digits and rounds it accordingly, if
	 * a different number of decimal places is found in the given string. The inner numeric representation of the result
	 * will therefore also have exactly no fraction digits.
	 * 
	 * @throws ParseException
	 */
	public static BigDecimal fromStringAsInteger(String numberString) throws ParseException {
		return fromStringAsInteger(numberString, I18nMessageUtility.getCurrentLocale());
	}

	/**
	 * Converts the given string to a decimal value containing exactly no fraction digits and rounds it accordingly, if
	 * a different number of decimal places is found in the given string. The inner numeric representation of the result
	 * will therefore also have exactly no fraction digits.
	 * 
	 * @throws ParseException
	 */
	public static BigDecimal fromStringAsInteger(final String numberString, Locale forLocale) throws ParseException {
		return fromString(numberString, getIntegerFormat(forLocale), true);
	}

	/**
	 * Parses from the start of the string and ignores trailing text after the number. A
	 * ParseException is thrown only when no number is found at the start. When rounding, the
	 * format's maximum fraction digits sets the scale.
	 */
	public static BigDecimal fromString(String numberString, DecimalFormat numberFormat, boolean performRounding)
			throws ParseException {
		BigDecimal decimal = (BigDecimal) numberFormat.parse(numberString);
		if (performRounding) {
			decimal = adjustScale(decimal, numberFormat.getMaximumFractionDigits());
		}
		return decimal;
	}

	/**
	 * Rounds (half up) the value to at most <code>maxScale</code> fraction digits; a negative scale is set to zero.
	 */
	public static BigDecimal adjustScale(BigDecimal value, int maxScale) {
		BigDecimal decimal = value;
		int scale = value.scale();
		if (scale > maxScale) {
			decimal = value.setScale(maxScale, BigDecimal.ROUND_HALF_UP);
		} else if (scale < 0) {
			decimal = value.setScale(0, BigDecimal.ROUND_HALF_UP);
		}
		return decimal;
	}

	/**
	 * Resulting string depends on current locale.
	 */
	public static String toStringAsDecimal(BigDecimal number) {
		return toString(number, getDecimalFormat());
	}

	public static String toStringAsInteger(BigDecimal number) {
		return toString(number, getIntegerFormat());
	}

	/**
	 * Converts the given number to a string value in the given format.
	 */
	public static synchronized String toString(BigDecimal number, DecimalFormat numberFormat) {
		int realScale = number.scale();
		int scale = realScale <= numberFormat.getMaximumFractionDigits() ? realScale : numberFormat
				.getMaximumFractionDigits();
		int minScale = numberFormat.getMinimumFractionDigits();
		numberFormat.setMinimumFractionDigits(scale);
		String result = numberFormat.format(number);
		numberFormat.setMinimumFractionDigits(minScale);
		return result;
	}

	/**
	 * Rounds half up to the nearest multiple of resolution by comparing twice the remainder's magnitude with
	 * resolution. For example, 7.3 at 0.5 gives remainder 0.3, and 0.6 >= 0.5, so the result is 15
	 * * 0.5 = 7.5. A zero resolution makes divideAndRemainder throw ArithmeticException.
	 */
	public static BigDecimal toResolution(BigDecimal bd, BigDecimal resolution) {
		BigDecimal[] decimals = bd.divideAndRemainder(resolution);
		// setScale needs no rounding mode here because the product is an exact multiple of
		// resolution, so any dropped digits are zeros.
		return resolution.multiply(
				decimals[1].add(decimals[1]).abs().compareTo(resolution) >= 0
						? decimals[0].add(BigDecimal.valueOf(decimals[1].signum())) : decimals[0])
				.setScale(resolution.scale());
	}

	/**
	 * A converter implementation that is able to handle {@link BigDecimal} data type.
	 * 
	 */
	public static class DecimalConverter extends BigDecimalConverter implements IPSObjectConverter {

		public DecimalConverter() {
			super(BigDecimalUtilities.getDecimalFormat());
		}

		public DecimalConverter(NumberFormat format) {
			super(format);
		}

		// //////////
		// Methods / functions / operations
		// //////////

		@Override
		public String toString(Object obj, ConverterContext context) {
			if (!(obj instanceof BigDecimal)) {
				return super.toString(obj, context);
			}
			BigDecimal decimal = (BigDecimal) obj;

			// JIDE can not handle NaN, so convert it to ""
			if (Double.isNaN(decimal.doubleValue())) {
				return "";
			} else {
				// The format from the context must be a DecimalFormat, otherwise this cast throws
				// ClassCastException.
				return BigDecimalUtilities.toString(decimal, (DecimalFormat) getFormat(context));
			}
		}

		@Override
		public Object fromString(String string, ConverterContext context) {
			if (StringUtils.isEmpty(string)) {
				return null;
			}

			NumberFormat format = getFormat(context);
			try {
				return BigDecimalUtilities.fromString(string, (DecimalFormat) format, true);
			} catch (ParseException e) {
				LOGGER.error("Cannot convert " + string + " to Number.", e);
				return null;
			}
		}

		/**
		 * A NumberFormat stored as the context's user object overrides the converter's own format.
		 * Any other user object is ignored.
		 */
		private NumberFormat getFormat(ConverterContext context) {
			NumberFormat userObject;
			if (context == null || context.getUserObject() == null
					|| !(context.getUserObject() instanceof NumberFormat)) {
				userObject = super.getNumberFormat();
			} else {
				userObject = (NumberFormat) context.getUserObject();
			}
			return userObject;
		}
	}

	/**
	 * Swing formatter that keeps the trailing zeros of BigDecimal values, in the same way as
	 * BigDecimalUtilities.toString.
	 */
	public static class DecimalFormatter extends NumberFormatter {
		private static final long serialVersionUID = 1L;

		public DecimalFormatter() {
			super(getDecimalFormat());
		}

		public DecimalFormatter(NumberFormat format) {
			super(format);
		}

		/**
		 * Same implementation as {@link NumberFormatter#valueToString(Object)}, but calls
		 * {@link BigDecimalUtilities#toString(BigDecimal, DecimalFormat)} if instance checks succeeded.
		 * 
		 * @see javax.swing.text.JFormattedTextField.AbstractFormatter#valueToString(java.lang.Object)
		 */
		@Override
		public String valueToString(Object value) throws ParseException {
			final String result;
			if (value == null) {
				result = "";
			} else {
				Format format = getFormat();
				if (format == null) {
					result = value.toString();
				} else {
					if (value instanceof BigDecimal && format instanceof DecimalFormat) {
						result = BigDecimalUtilities.toString((BigDecimal) value, (DecimalFormat) format);
					} else {
						result = format.format(value);
					}
				}
			}
			return result;
		}
	}
}
