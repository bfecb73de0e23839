package com.talvaria.mes.phase.getvalues.report;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.phase.getvalues.datatypes.MeasuredValueWrapper0210;
import com.talvaria.mes.phase.getvalues.ui.NullDrawable0210;
import com.talvaria.mes.phase.getvalues.validation.impl.RangeLimitTypeEnum0210;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Scriplet to convert measured values for the Get Values phase.
 */
public class MeasuredValueConverterScriplet0210 {
	private static final Log LOGGER = LogFactory.getLog(MeasuredValueConverterScriplet0210.class);

	/** Constructor.  */
	private MeasuredValueConverterScriplet0210() {
		// This class has only static methods. Throwing here blocks instantiation, even through
		// reflection.
		throw new UnsupportedOperationException();
	}


	/**
	 * Gets the upper limit.
	 *
	 * @param upperValueAsString the upper value as string
	 * @param upperUoM the upper uo m
	 * @param upperLimitType the upper limit type
	 * @param referenceValueAsString the reference value as string
	 * @param referenceUoM the reference uo m
	 * @param defaultUoM the default uo m
	 * @return the upper limit
	 */
	public static String getUpperLimit(final String upperValueAsString, final String upperUoM, final Long upperLimitType, final String referenceValueAsString, final String referenceUoM, final String defaultUoM) {
		// The reference is converted to the default UoM first, so the limit is drawn in that unit.
		return getLimit(upperValueAsString, upperUoM, upperLimitType, generateReferenceValue(referenceValueAsString, referenceUoM, defaultUoM), true);
	}


	/**
	 * Gets the lower limit.
	 *
	 * @param lowerValueAsString the lower value as string
	 * @param lowerUoM the lower uo m
	 * @param lowerLimitType the lower limit type
	 * @param referenceValueAsString the reference value as string
	 * @param referenceUoM the reference uo m
	 * @param defaultUoM the default uo m
	 * @return the lower limit
	 */
	public static String getLowerLimit(final String lowerValueAsString, final String lowerUoM, final Long lowerLimitType, final String referenceValueAsString, final String referenceUoM, final String defaultUoM) {
		return getLimit(lowerValueAsString, lowerUoM, lowerLimitType, generateReferenceValue(referenceValueAsString, referenceUoM, defaultUoM), false);
	}


	/**
	 * Gets the limit.
	 *
	 * @param limitValueAsString the limit value as string
	 * @param limitUoM the limit uo m
	 * @param limitTypeLong the limit type long
	 * @param referenceValue the reference value
	 * @param isUpper the is upper
	 * @return the limit
	 */
	private static String getLimit(final String limitValueAsString, final String limitUoM, final Long limitTypeLong, final MeasuredValue referenceValue, final boolean isUpper) {
		// Any failure or missing input yields the NullDrawable0210 draw string instead of an
		// exception, so the report still renders.
		if (isEmptyString(limitValueAsString)) {
			return new NullDrawable0210().getDrawString();
		}

		MeasuredValue value;
		try {
			// The limit is converted to the reference's unit before any relative arithmetic, so
			// the addition or subtraction combines values in one unit.
			value = createLimitValue(limitValueAsString, limitUoM, referenceValue);
		} catch (final MeasuredValueConversionException e) {
			return new NullDrawable0210().getDrawString();
		}

		// A null limit type, or any type other than RELATIVE, draws the limit as an absolute
		// value.
		if (limitTypeLong != null) {
			final RangeLimitTypeEnum0210 rlte = RangeLimitTypeEnum0210.valueOf(limitTypeLong);

			switch (rlte) {
			case RELATIVE:
				// A relative limit is an offset and cannot be drawn without a reference. The
				// reference is also null when its conversion to the default UoM failed.
				if (referenceValue == null) {
					return new NullDrawable0210().getDrawString();
				}
				try {
					// Example: a reference of 100 kg with a relative limit of 5 kg gives 105 kg as
					// the upper limit and 95 kg as the lower.
					value = createRelativeValue(value, referenceValue, isUpper);
				} catch (final MeasuredValueConversionException e) {
					return new NullDrawable0210().getDrawString();
				}
				break;
			default:
				break;
			}
		}

		return new MeasuredValueWrapper0210(value).getDrawString();
	}


	/**
	 * Creates the limit value.
	 *
	 * @param limitValueAsString the limit value as string
	 * @param limitUoM the limit uo m
	 * @param referenceValue the reference value
	 * @return the measured value
	 * @throws MeasuredValueConversionException the measured value conversion exception
	 */
	private static MeasuredValue createLimitValue(final String limitValueAsString, final String limitUoM, final MeasuredValue referenceValue) throws MeasuredValueConversionException {
		final MeasuredValue value = MeasuredValueUtilities.createMV(limitValueAsString, limitUoM);

		// With no reference, the limit keeps its own unit.
		if (referenceValue == null) {
			return value;
		}

		final IUnitOfMeasure unitOfMeasure = referenceValue.getUnitOfMeasure();
		IMeasuredValue convertedValue;
		try {
			convertedValue = value.convert(unitOfMeasure);
		} catch (final Exception e) {
			LOGGER.error("Error when converting reference '" + referenceValue.toString() + "' to UoM '" + unitOfMeasure.toString() + "'.", e);
			throw new MeasuredValueConversionException(e);
		}

		return MeasuredValueUtilities.toMeasuredValue(convertedValue);
	}


	/**
	 * Creates the relative value.
	 *
	 * @param limitValue the limit value
	 * @param referenceValue the reference value
	 * @param isUpper the is upper
	 * @return the measured value
	 * @throws MeasuredValueConversionException the measured value conversion exception
	 */
	private static MeasuredValue createRelativeValue(final MeasuredValue limitValue, final MeasuredValue referenceValue, final boolean isUpper) throws MeasuredValueConversionException {
		IMeasuredValue value;
		try {
			if (isUpper) {
				value = referenceValue.add(limitValue);
			} else {
				value = referenceValue.subtract(limitValue);
			}
		} catch (final Exception e) {
			LOGGER.error("Error when adding/substracting limit value '" + limitValue.toString() + "' to reference value '" + referenceValue.toString() + "'.", e);
			throw new MeasuredValueConversionException(e);
		}

		return MeasuredValueUtilities.toMeasuredValue(value);
	}


	/**
	 * Generate reference value.
	 *
	 * @param referenceVal the reference val
	 * @param referenceUoM the reference uo m
	 * @param defaultUoM the default uo m
	 * @return the measured value
	 */
	private static MeasuredValue generateReferenceValue(final String referenceVal, final String referenceUoM, final String defaultUoM) {
		// An empty reference returns null. Absolute limits are then drawn unconverted, while
		// relative limits draw the null string.
		if (isEmptyString(referenceVal)) {
			return null;
		}

		final MeasuredValue value = MeasuredValueUtilities.createMV(referenceVal, referenceUoM);

		// Conversion happens only when both UoMs are given; otherwise the reference keeps its own
		// unit. Example: "1" kg with default "g" gives 1000 g.
		if (!isEmptyString(defaultUoM) && !isEmptyString(referenceUoM)) {
			final UnitOfMeasure measure = MeasuredValueUtilities.createUoM(defaultUoM);

			IMeasuredValue convertedValue;
			try {
				convertedValue = value.convert(measure);
			} catch (final Exception e) {
				LOGGER.error("Error when converting reference '" + value.toString() + "' to default UoM '" + measure.toString() + "'.", e);
				// A failed conversion is treated like a missing reference rather than propagated.
				return null;
			}

			return MeasuredValueUtilities.toMeasuredValue(convertedValue);
		}

		return value;
	}


	/**
	 * Checks if is empty string.
	 *
	 * @param str the str
	 * @return true, if is empty string
	 */
	private static boolean isEmptyString(final String str) {
		// This is true for null and "" but false for whitespace-only text such as " ".
		return StringUtils.isEmpty(str);
	}

	/**
	 * Exception thrown when a measured value fails to be converted.
	 */
	private static class MeasuredValueConversionException extends Exception {

		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = -8368341663329555514L;


		/**
		 * Constructor.
		 *
		 * @param e the Exception to be wrapped
		 */
		private MeasuredValueConversionException(final Exception e) {
			// This is a checked exception, so callers must handle conversion failures. The cause
			// is kept for the log.
			super(e);
		}
	}
}
