package com.talvaria.mes.shared0200.product.validation.impl;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.shared0200.product.datatypes.MeasuredValueWrapper;
import com.talvaria.mes.shared0200.product.ui.extensions.impl.NullDrawable;
import com.talvaria.mes.shared0200.product.validation.IRangeValidationDAO;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Report scriptlet to convert {@link MeasuredValue} entities, based on the methods provided within
 * {@link MeasuredValueUtilities}.
 *
 **/
public class MeasuredValueConverterScriplet extends JRDefaultScriptlet {
    /** Local logger reference. */
    private static final Log LOGGER = LogFactory.getLog(MeasuredValueConverterScriplet.class);

    /**
     * Performs the layouting of the upper limit value.
     *
     * @param aLimitValueUomStr The UoM for which the value shall be converted.
     * @param aConfigUomStr The main UoM of the range or correction validation (may be {@code null} in case that personalized
     *        UoM have been switched off).
     * @param aLimitValueType The limit type of the limit value. May be {@code null}. See {@link IRangeValidationDAO.LimitType}.
     * @param aReferenceValueStr The reference value. Can be {@code null}.
     * @param aReferenceUomStr The UoM of the reference value. Can be {@code null} is {@code aConfigUomStr is {@code null}}.
     * @param aUpperLimitValueUomStr the UoM of the specific design time value
     *
     * @return The string representation of the (possibly converted) value. Will have the value in the according UoM ending at it.
     */
    public String getUpperLimit(final String aLimitValueUomStr, final String aConfigUomStr, final Long aLimitValueType,
            final String aReferenceValueStr, final String aReferenceUomStr, final String aUpperLimitValueUomStr) {
        // The reference is converted to aUpperLimitValueUomStr first. aLimitValueUomStr is then
        // parsed as the limit value, with aConfigUomStr as its UoM.
        MeasuredValue referenceValue = generateReferenceValue(aReferenceValueStr, aReferenceUomStr, aUpperLimitValueUomStr);

        // true makes a Relative limit get added to the reference.
        String upperLimitStr = getLimit(aLimitValueUomStr, aConfigUomStr, aLimitValueType, referenceValue, true);

        return upperLimitStr;
    }

    /**
     * Performs the layouting of the lower limit value.
     *
     * @param aLimitValueUomStr The UoM for which the value shall be converted.
     * @param aConfigUomStr The main UoM of the range or correction validation (may be {@code null} in case that personalized
     *        UoM have been switched off).
     * @param aLimitValueType The limit type of the limit value. May be {@code null}. See {@link IRangeValidationDAO.LimitType}.
     * @param aReferenceValueStr The reference value. Can be {@code null}.
     * @param aReferenceUomStr The UoM of the reference value. Can be {@code null} is {@code aConfigUomStr is {@code null}}.
     * @param aLowerLimitValueUom the UoM of the specific design time value
     *
     * @return The string representation of the (possibly converted) value. Will have the value in the according UoM ending at it.
     */
    public String getLowerLimit(final String aLimitValueUomStr, final String aConfigUomStr, final Long aLimitValueType,
            final String aReferenceValueStr, final String aReferenceUomStr, final String aLowerLimitValueUom) {
        MeasuredValue referenceValue = generateReferenceValue(aReferenceValueStr, aReferenceUomStr, aLowerLimitValueUom);

        // false makes a Relative limit get subtracted from the reference.
        String lowerLimitStr = getLimit(aLimitValueUomStr, aConfigUomStr, aLimitValueType, referenceValue, false);

        return lowerLimitStr;
    }

    /**
     * @return Returns a NullValue representation.
     */
    public String getNullValue() {
        return new NullDrawable().getDrawString();
    }

    /**
     * Decides about the actual limit value to show (there are different rules how e.g. the UoM shall be determined and how the
     * relative value needs to be calculated).
     *
     * @param aLimitValueUomStr The UoM for which the value shall be converted.
     * @param aSpecificUomStr the UoM of the specific design time value
     * @param aLimitValueType The limit type of the limit value. May be {@code null}. See {@link IRangeValidationDAO.LimitType}.
     * @param aConfigReference The reference value. May be {@code null}.
     * @param aUpperLimit Indicates if it is the upper or lower limit.
     *
     * @return The string representation of the (possibly converted) value. Will have the value in the according UoM ending at it.
     */
    private static String getLimit(final String aLimitValueUomStr, final String aSpecificUomStr, final Long aLimitValueType,
            final MeasuredValue aConfigReference, final boolean aUpperLimit) {
        // Without a limit value the null text is shown, whatever the reference or limit type.
        if (isEmptyString(aLimitValueUomStr)) {
            // Abort already in case that no limit value is given
            return new NullDrawable().getDrawString();
        }

        MeasuredValue mv = null;

        try {
            // The failure was already logged in createLimitValue. The report shows the null text
            // instead of failing.
            mv = createLimitValue(aLimitValueUomStr, aSpecificUomStr, aConfigReference);
        } catch (MeasuredValueConversionException e) {
            // Error has been logged already. Simply display null
            return new NullDrawable().getDrawString();
        }

        if (aLimitValueType != null) {
            IRangeValidationDAO.LimitType limitType = IRangeValidationDAO.LimitType.valueOf(aLimitValueType);
            switch (limitType) {
                // A Relative limit is an offset from the reference. For example, a reference of
                // 100 g with a limit of 5 g gives 105 g as the upper limit and 95 g as the lower.
                case Relative:
                    if (aConfigReference == null) {
                        // In case that a relative value shall be shown, but no reference value is given at all, nothing can be
                        // calculated - which is why null is shown
                        return new NullDrawable().getDrawString();
                    } else {
                        // Calculate the relative value according to the reference value determined above
                        try {
                            mv = createRelativeValue(mv, aConfigReference, aUpperLimit);
                        } catch (MeasuredValueConversionException e) {
                            // Error has been logged already. Simply display null
                            return new NullDrawable().getDrawString();
                        }
                    }
                    break;
                // Any other limit type is shown as the absolute value, already converted to the
                // reference UoM.
                default:
                    // Do not modify the limit value itself
                    break;
            }
        }

        // Create the drawable string
        String theLimit = new MeasuredValueWrapper(mv).getDrawString();

        return theLimit;
    }

    /**
     * Generates the actual limit value to be used.
     *
     * @param aDesignValueStr the limit value as configured at design time
     * @param aDesignValueUomStr the UoM string as configured at design time
     * @param aConfigReference the reference value whose UoM should be used for display. May be {@code null}.
     *
     * @return the measured value object, converted to the expected UoM.
     *
     * @throws MeasuredValueConversionException Is thrown once the final conversion is not possible.
     */
    private static MeasuredValue createLimitValue(final String aDesignValueStr, final String aDesignValueUomStr,
            final MeasuredValue aConfigReference) throws MeasuredValueConversionException {
        // Without a reference, the value keeps its design UoM. With one, it is converted to the
        // reference UoM so that relative arithmetic works on matching units.
        MeasuredValue mv = MeasuredValueUtilities.createMV(aDesignValueStr, aDesignValueUomStr);

        // Only if a reference value has been provided, a conversion shall be performed
        if (aConfigReference != null) {
            IUnitOfMeasure referenceUom = aConfigReference.getUnitOfMeasure();

            IMeasuredValue convertedMv;

            try {
                // Any exception, such as incompatible units, is logged and rethrown as the checked
                // type so that getLimit can fall back to the null text.
                convertedMv = mv.convert(referenceUom);
            } catch (Exception e) {
                LOGGER.error("Error when converting reference '" + aConfigReference.toString() + "' to UoM '"
                        + referenceUom.toString() + "'.", e);

                throw new MeasuredValueConversionException(e);
            }

            mv = MeasuredValueUtilities.toMeasuredValue(convertedMv);
        }

        return mv;
    }

    /**
     * Generates a relative value based on the given absolute limit value and the reference value.
     *
     * @param aSpecificLimitValue The final limit value to be used in calculation, but also the return value of this method.
     *        This value is expected to be already in the correct UoM.
     * @param aConfigReference The reference value to be used as offset.
     * @param aUpperLimit Indicates if it is the upper or lower limit.
     *
     * @return The relative limit value.
     *
     * @throws MeasuredValueConversionException Is thrown once the addition or subtraction is not possible.
     */
    private static MeasuredValue createRelativeValue(final MeasuredValue aSpecificLimitValue,
            final MeasuredValue aConfigReference, final boolean aUpperLimit) throws MeasuredValueConversionException {
        IMeasuredValue calculated;

        try {
            if (aUpperLimit) {
                // mv was converted to the reference UoM beforehand, so the units match for add and
                // subtract.
                calculated = aConfigReference.add(aSpecificLimitValue);
            } else {
                calculated = aConfigReference.subtract(aSpecificLimitValue);
            }
        } catch (Exception e) {
            LOGGER.error("Error when adding/substracting limit value '" + aSpecificLimitValue.toString()
                    + "' to reference value '" + aConfigReference.toString() + "'.", e);

            throw new MeasuredValueConversionException(e);
        }

        return MeasuredValueUtilities.toMeasuredValue(calculated);
    }

    /**
     * Generates the reference value to be used in this scriptlet.
     *
     * @param aReferenceValueStr The reference value as provided by the correction validation.
     * @param aReferenceUomStr The UoM of the reference value.
     * @param aDesignUomStr The UoM the reference value shall be converted to.
     *
     * @return The to-be-used reference value.
     */
    private MeasuredValue generateReferenceValue(final String aReferenceValueStr, final String aReferenceUomStr,
            final String aDesignUomStr) {
        // An empty reference means no conversion of limits, and any Relative limit later shows the
        // null text.
        if (isEmptyString(aReferenceValueStr)) {
            // Return instantly in case that no reference value has been specified at all
            return null;
        }

        MeasuredValue referenceValue = MeasuredValueUtilities.createMV(aReferenceValueStr, aReferenceUomStr);

        // If either UoM is missing, the reference is used as parsed, without conversion.
        if (isEmptyString(aDesignUomStr) || isEmptyString(aReferenceUomStr)) {
            // In case that at least one of aDesignUomStr and aReferenceUomStr have not been specified, the reference value
            // cannot be converted - all calculations shall be performed as per the original reference value
            return referenceValue;
        } else {
            // Otherwise, the reference value may be converted into the UoM as configured
            UnitOfMeasure designUom = MeasuredValueUtilities.createUoM(aDesignUomStr);
            IMeasuredValue convertedMv;

            try {
                // A failure here does not abort. Returning null leaves absolute limits unconverted
                // and makes Relative limits show the null text.
                convertedMv = referenceValue.convert(designUom);
            } catch (Exception e) {
                LOGGER.error("Error when converting reference '" + referenceValue.toString() + "' to default UoM '"
                        + designUom.toString() + "'.", e);

                // In case of any error, no result can be returned
                return null;
            }

            return MeasuredValueUtilities.toMeasuredValue(convertedMv);
        }
    }

    /**
     * Checks if the given string is null or empty.
     *
     * @param aStr The string to check for emptiness.
     *
     * @return {@code TRUE} in case that the string is null or empty; {@code FALSE} otherwise.
     */
    private static boolean isEmptyString(final String aStr) {
        return StringUtils.isEmpty(aStr);
    }

    /**
     * A checked marker passed between these helpers meaning "already logged, show the null text".
     */
    private static class MeasuredValueConversionException extends Exception {
        /**
         * UID
         */
        private static final long serialVersionUID = -8368341663329555514L;

        private MeasuredValueConversionException(final Exception aE) {
            super(aE);
        }
    }
}
