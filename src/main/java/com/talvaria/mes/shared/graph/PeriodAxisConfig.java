package com.talvaria.mes.shared.graph;

import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.text.SimpleDateFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Configuration data for period axes which are shown for plot data.
 *
 *
 */
public class PeriodAxisConfig {
	private static final Log LOGGER = LogFactory.getLog(JDBCTimeSeriesChartHelper.class);

	/**
	 * Void.class as a period class means that line has no period, and its format stays null.
	 */
	private final Class period1Class;
	private final Class majorTickClass;
	private final Class period2Class;
	private final SimpleDateFormat label1Format;
	private final SimpleDateFormat label2Format;

	/**
	 * @return the date format for the period label 2
	 */
	public SimpleDateFormat getLabel2Format() {
		return this.label2Format;
	}

	/**
	 * @return the period class for major tick labels
	 */
	public Class getMajorTickClass() {
		return this.majorTickClass;
	}

	/**
	 * @return the period class for line 1
	 */
	public Class getPeriodClass4Line1() {
		return period1Class;
	}

	/**
	 * Get the second period class.
	 * 
	 * @return the Class of the period
	 */
	public Class getPeriodClass4Line2() {
		return period2Class;
	}

	/**
	 * @return the date format for the period label 1
	 */
	public SimpleDateFormat getLabel1Format() {
		return this.label1Format;
	}

	/**
	 * @param period1Class
	 *            {@link #period1Class}
	 * @param label1Default
	 *            {@link #label1Format}
	 * @param majorTickClass
	 *            {@link #majorTickClass}
	 * @param period2Class
	 *            {@link #period2Class}
	 * @param label2Default
	 *            {@link #label2Format}
	 */
	public PeriodAxisConfig(Class period1Class, String label1Default, Class majorTickClass, Class period2Class, String label2Default) {
		this.period1Class = period1Class;
		// The major tick class gets no date format of its own.
		this.label1Format = getI18nDateFormat(period1Class, label1Default, "TimeScale.Line1.");

		this.period2Class = period2Class;
		this.majorTickClass = majorTickClass;
		this.label2Format = getI18nDateFormat(period2Class, label2Default, "TimeScale.Line2.");
	}

	/**
	 * Returns the date format of the given class name.
	 * 
	 * @param periodClass
	 *            period class to look for as date format
	 * @param defaultFormat
	 *            default format to be used in case no configured format is found
	 *            in resources
	 * @param keyPrefix
	 *            key prefix for finding the date format
	 * @return the date format of the class name
	 */
	private SimpleDateFormat getI18nDateFormat(Class periodClass, String defaultFormat, String keyPrefix) {
		SimpleDateFormat res = null;
		if (periodClass != Void.class) {
			String periodClassName = periodClass.getSimpleName();
			// Example: prefix "TimeScale.Line1." and a class named Day give the key
			// "TimeScale.Line1.Day.SimpleDateFormat".
			String key = keyPrefix + periodClassName + ".SimpleDateFormat";
			String value = I18nMessageUtility.getLocalizedMessage("PhaseShwHstDatChrt0100", key);

			if (value == null) {
				LOGGER.warn(
						"No value for " + key + " found in " + "PhaseShwHstDatChrt0100" + " - falling back to " + defaultFormat);
				// The locale is fixed when the format is created; later locale changes do not
				// affect this config.
				res = new SimpleDateFormat(defaultFormat, I18nMessageUtility.getCurrentLocale());
			} else {
				try {
					res = new SimpleDateFormat(value, I18nMessageUtility.getCurrentLocale());
					// Logs only when the configured pattern differs from the default.
					if (LOGGER.isInfoEnabled() && !value.equals(defaultFormat)) {
						LOGGER.info("Different value " + value + " than " + defaultFormat + " found for " + key + " in "
								+ "PhaseShwHstDatChrt0100");
					}

				} catch (IllegalArgumentException iae) {
					// A pattern rejected by SimpleDateFormat falls back to the default. An invalid
					// default is not caught and throws from the constructor.
					LOGGER.error("Invalid value " + value + " for " + key + " found in " + "PhaseShwHstDatChrt0100"
							+ " - falling back to " + defaultFormat, iae);
					res = new SimpleDateFormat(defaultFormat, I18nMessageUtility.getCurrentLocale());
				}
			}
		}
		return res;
	}
}
