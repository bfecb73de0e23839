package com.talvaria.mes.commons.base.ifc.functional;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Part;
import com.datasweep.compatibility.client.UnitOfMeasure;
import com.datasweep.plantops.common.dataobjects.DMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.comparators.MESComparableToComparatorAdapter;
import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAPart;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.Pair;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Convenience class to encapsulate the boilerplate code for measured value settings and calculations
 */
@SuppressWarnings("WeakerAccess")
public class MeasuredValueUtilities {
    /**
     * MV_VALUE_MAX has 15 integer digits and MV_VALUE_MIN has 14; both have 9 decimals.
     * inAllowedRange tests against both bounds inclusively.
     */
    public static final BigDecimal MV_VALUE_MAX = new BigDecimal("999999999999999.999999999");
    public static final BigDecimal MV_VALUE_MIN = new BigDecimal("-99999999999999.999999999");


    /**
     * Only static helpers are provided, so no instances can be created.
     */
    private MeasuredValueUtilities() {
    }

    /**
     * Creates a measured value instance.
     * Example: value = "2.32" and uom = "mm" can given the result representing "2.32 mm".
     *
     * @param value         The value, must not be null.
     * @param uomSymbol The unit of measure symbol, must not be null.
     * @return The measured value representing "value uomSymbol". Returns null if parsing yields no value.
     */
    public static MeasuredValue createMV(final String value, final String uomSymbol) {
        // The parser requires a blank between number and unit, so the parts are joined with
        // exactly one: "2.32" and "mm" become "2.32 mm".
        StringBuilder valueAndUnit = new StringBuilder(value);
        valueAndUnit.append(" ").append(uomSymbol);
        return createMV(valueAndUnit.toString());
    }

    /**
     * Creates a measured value instance.
     * Example: valueAndUnit = "2.32 mm" can given the result representing "2.32 mm".
     * If you use a comma, you must also use a blank as separator, e.g. "1,24 mm"
     *
     * @param valueAndUnit The value concatenated with a unit of measure symbol, must not be null. Blank is a
     *                     mandatory separator between the number and the unit of measure, '.' or ','
     *                     MUST NOT be used to separate thousands of digits left of the decimal point,
     *                     a space cannot be used as such a separator both.
     * @return The measured value representing "value uomSymbol". Returns null if parsing yields no value.
     * @throws IllegalArgumentException if parsing of valueAndUnit did not succeed.
     */
    public static MeasuredValue createMV(final String valueAndUnit) {
        return createMV(valueAndUnit, (Locale) null);
    }

    /**
     * Creates a measured value instance using a given locale.
     *
     * @param valueAndUnit The value concatenated with a unit of measure symbol, must not be null. Blank is a
     *                     mandatory separator between the number and the unit of measure, '.' or ','
     *                     MUST NOT be used to separate thousands of digits left of the decimal point,
     *                     a space cannot be used as such a separator both. This method does not check, if given argument
     *                     conforms to the locale format.
     * @param locale       If specified you can give the locale for the string to parse the number from.
     * @return The measured value representing "value uomSymbol". Returns null if parsing yields no value.
     * @throws IllegalArgumentException if parsing of valueAndUnit did not succeed.
     */
    public static MeasuredValue createMV(final String valueAndUnit, final Locale locale) {
        IMeasuredValueData mvData = MeasuredValueData.parseConstantWithSeparator(valueAndUnit, locale);
        // When the parser yields no result, null is returned here instead of an exception.
        if (mvData == null) {
            return null;
        }
        return toMeasuredValue(mvData.getMeasuredValue());
    }

    /**
     * Creates a measured value.
     *
     * @param value The value. Must not be null.
     * @param uom   Unit of measure. May be null.
     * @return The measured value instance. Never returns null.
     */
    public static MeasuredValue createMV(final BigDecimal value, final UnitOfMeasure uom) {
        assertArgument(value);
        // The scale comes from the BigDecimal itself: new BigDecimal("2.50") gives scale 2, so
        // trailing zeros matter.
        MeasuredValue mv = PCContext.getFunctions().createMeasuredValue(value, uom, value.scale());
        return mv;
    }

    /**
     * Creates a measured value.
     *
     * @param value The value. Must not be null.
     * @param uom   Unit of measure. May be null.
     * @return The measured value instance. Never returns null.
     */
    public static MeasuredValue createMV(final BigDecimal value, final IUnitOfMeasure uom) {
        return createMV(value, toUnitOfMeasure(uom));
    }

    /**
     * Creates a measured value.
     *
     * @param value         The value. Must not be null.
     * @param uomSymbol Unit of measure symbol. Must not be null.
     * @return The measured value instance. Never returns null.
     */
    public static MeasuredValue createMV(final BigDecimal value, final String uomSymbol) {
        return createMV(value, createUoM(uomSymbol));
    }

    /**
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     *
     * @param uomSymbol Unit of measure symbol. Must challenge the requirements for a valid symbol.
     * @return Parsed unit of measure instance. Never returns null.
     * @throws PCRuntimeException If the symbol parameter does not fulfil the naming requirements.
     */
    public static UnitOfMeasure createUoM(final String uomSymbol) {
        return PCContext.getFunctions().getUnitOfMeasure(uomSymbol);
    }

    /**
     * Creates a new measured value with a value of 0 without having an unit of measure.
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     *
     * @return The resulting value Never returns null.
     */
    public static MeasuredValue createZero() {
        return createZero((IUnitOfMeasure) null);
    }

    /**
     * Creates a new measured value with a value of 0 compatible with the given argument 'refMV'.
     * If argument is null, a MeasuredValue without a UnitOfMeasure is returned.
     * Else this new MeasuredValue has scale and unit of measure of the given reference MeasuredValue.
     *
     * @param refMV Reference MesauredValue.
     * @return The resulting value Never returns null.
     */
    public static MeasuredValue createZero(final IMeasuredValue refMV) {
        if (refMV == null) {
            return createZero((IUnitOfMeasure) null);
        }
        // Symbol and scale are taken from refMV, so a reference of 2.50 kg yields 0.00 kg.
        return PCContext.getFunctions().createMeasuredValue(BigDecimal.ZERO, refMV.getSymbol(), refMV.getScale());
    }

    /**
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     *
     * @param uom Unit of measure. If null is given the result measured value gets a null uom.
     * @return The measured value representing "0 uom". Never returns null.
     */
    public static MeasuredValue createZero(final IUnitOfMeasure uom) {
        return createMV(BigDecimal.ZERO, uom);
    }

    /**
     * Creates a new measured value with a value of 1 without having an unit of measure.
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     *
     * @return The resulting value Never returns null.
     */
    public static MeasuredValue createOne() {
        return createOne((IUnitOfMeasure) null);
    }

    /**
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     *
     * @param uom Unit of measure. If null is given the result measured value gets a null uom.
     * @return The measured value representing "1 uom". Never returns null.
     */
    public static MeasuredValue createOne(final IUnitOfMeasure uom) {
        return createMV(BigDecimal.ONE, uom);
    }

    /**
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     *
     * @param uom Unit of measure. If null is given the result measured value gets a null uom.
     * @param scale Scale for the new measured value.
     * @return The measured value representing "1 uom". Never returns null.
     */
    public static MeasuredValue createOne(final IUnitOfMeasure uom, final int scale) {
        // setScale is called without a rounding mode. Scale 3 gives 1.000, while a negative scale
        // would need rounding and throws ArithmeticException.
        return createMV(BigDecimal.ONE.setScale(scale), uom);
    }

    /**
     * Converts a IPCMeasuredValue to a DMeasuredValue.
     *
     * @param mv The source object to convert. Must not be null.
     * @return The DMeasuredValue representation. Never returns null.
     */
    public static DMeasuredValue toDMeasuredValue(final IMeasuredValue mv) {
        DMeasuredValue dMv = new DMeasuredValue();
        dMv.setScale(mv.getScale());
        dMv.setValue(mv.getValue());
        dMv.setUnitOfMeasure(mv.getSymbol());
        return dMv;
    }

    /**
     * Converts a IPCMeasuredValue to a PCMeasuredValue.
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     * @param mv A measured value to convert to a MeasuredValue.
     * @return The resulting measured value provided by PC API. May be null if the provided measured value is null.
     */
    public static MeasuredValue toMeasuredValue(final IMeasuredValue mv) {
        if (mv == null) {
            return null;
        }
        // A MeasuredValue is returned as the same instance, not a copy, so methods in this class
        // that return an argument hand back that object itself.
        if (mv instanceof MeasuredValue) {
            return (MeasuredValue) mv;
        }
        // Other implementations are rebuilt from symbol, value and scale, and a null unit gives a
        // unitless value.
        String uomSymbol = mv.getUnitOfMeasure() != null ? mv.getUnitOfMeasure().getSymbol() : null;
        return PCContext.getFunctions().createMeasuredValue(mv.getValue(), uomSymbol, mv.getScale());
    }

    /**
     * Converts an IUnitOfMeasure to an UnitOfMeasure.
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     * May return null if argument uom is null.
     *
     * @param uom Unit of measure to convert. May be null, but then the resulting UnitOfMeasure is null.
     * @return Resulting transient UnitOfMeasure instance created by PC API. May be null.
     * @throws PCRuntimeException If given uom parameter could not by created transient.
     */
    public static UnitOfMeasure toUnitOfMeasure(final IUnitOfMeasure uom) {
        if (uom == null) {
            return null;
        }
        // A UnitOfMeasure is returned as the same instance.
        if (uom instanceof UnitOfMeasure) {
            return (UnitOfMeasure) uom;
        }
        // Other implementations are rebuilt from symbol, full name, type and system.
        UnitOfMeasure convertedUoM = PCContext.getFunctions().createUnitOfMeasure(uom.getSymbol(), uom.getFullName(),
                uom.getType(), uom.getSystem());
        return convertedUoM;
    }

    /**
     * Sets the scale of the given measured value. Wraps the setScale method of measured values, but handles the value
     * setter restrictions.
     *
     * @param mv    The measured value.
     * @param scale Wanted scale.
     * @return The measured value, having the wanted scale.
     */

    public static MeasuredValue setScale(final IMeasuredValue mv, final int scale) {
        assertArgument(mv);
        try {
            if (mv.getScale() == scale) {
                // Scale is already the wanted one, so setScale does not need to be called
                return toMeasuredValue(mv);
            }
            // Every failure of the PC setScale is wrapped unchecked below. When the scale already
            // matches, a MeasuredValue argument comes back as the same instance.
            return toMeasuredValue(mv.setScale(scale));
        } catch (Exception ex) {
            throw new MESRuntimeException(ex);
        }
    }

    /**
     * Checks whether the given value is null or 0.
     *
     * @param measuredValue The IMeasuredValue to check.
     * @return True if the value is null or 0.
     */
    public static boolean isNullOrZero(final IMeasuredValue measuredValue) {
        return measuredValue == null || measuredValue.signum() == 0;
    }

    /**
     * Checks whether the given value is null, 0 or negative.
     *
     * @param measuredValue The IMeasuredValue to check.
     * @return True if the value is null, 0 or negative.
     */
    public static boolean isNullOrZeroOrNegative(final IMeasuredValue measuredValue) {
        return measuredValue == null || measuredValue.signum() <= 0;
    }

    /**
     * @param measuredValue Value to check.
     * @return True if value is not null and negative.
     */
    public static boolean isNegative(final IMeasuredValue measuredValue) {
        return measuredValue != null && measuredValue.signum() < 0;
    }

    /**
     * Tests whether the measured value has unit of measure '%'.
     *
     * @param mv measured value to test.
     * @return true if measured value has unit of measure '%'.
     */
    public static boolean isPercentage(final IMeasuredValue mv) {
        assertArgument(mv);
        // The symbol must match '%' exactly, and a null unit never counts as a percentage.
        return mv.getUnitOfMeasure() != null && mv.getUnitOfMeasure().getSymbol().equals("%");
    }

    /**
     * Creates an IMeasuredValueConverter from given part's UDAs ConversionFactor, ConversionOffset, ConvSourceUnit and
     * ConvTargetUnit.
     *
     * @param part Part where UDAs must be filled to create a converter.
     * @return A IMeasuredValueConverter or null, if part has incompatible or missing UDA settings.
     */
    public static IMeasuredValueConverter getMVConverter(final Part part) {
        IMeasuredValueConverter mvConverter = null;
        UnitOfMeasure sourceUom = MESNamedUDAPart.getConvSourceUoM(part);
        UnitOfMeasure targetUom = MESNamedUDAPart.getConvTargetUoM(part);
        MeasuredValue factMV = MESNamedUDAPart.getConvFactor(part);
        MeasuredValue offsetMV = MESNamedUDAPart.getConvOffset(part);
        // Source unit, target unit and factor are all required, and a missing offset counts as 0.
        // If any required setting is missing, the result is null rather than an exception.
        if (sourceUom != null && targetUom != null && factMV != null) {
            BigDecimal offset = offsetMV != null ? offsetMV.getValue() : BigDecimal.ZERO;
            mvConverter = new LinearMeasuredValueConverter(sourceUom, targetUom, factMV.getValue(), offset);
        }
        return mvConverter;
    }

    /**
     * Calculates the sum of two measured values.
     * Conversion is only possible if a converter is supplied.
     *
     * @param mv1       Left side of addition, must not be null.
     * @param mv2       Right side of addition, must not be null.
     * @param mvConv    Supply a conversion service to convert UoM of mv2 to UoM of mv1.
     *                  For this purpose mvConv.canConvert(mv2.uom, mv1.uom) must return true, else no attempt is made
     *                  to convert and a MESIncompatibleUoMException is thrown.
     * @return The sum of the two measured values.
     * @throws MESIncompatibleUoMException to indicate, that no conversion is possible for the values of the given
     *                                     arguments.
     */
    public static MeasuredValue add(final IMeasuredValue mv1, final IMeasuredValue mv2,
                                    final IMeasuredValueConverter mvConv) throws MESIncompatibleUoMException {
        assertArguments(mv1, mv2);
        IMeasuredValue mv2Eff = mv2;
        IUnitOfMeasure uom1 = mv1.getUnitOfMeasure();
        IUnitOfMeasure uom2 = mv2.getUnitOfMeasure();
        // Only mv2 is ever converted, and only toward mv1's unit. If canConvert is false, mv2 goes
        // into PC's add unchanged.
        if (mvConv != null && mvConv.canConvert(uom2, uom1)) {
            // Exceptions from the converter are thrown outside the try and propagate unwrapped.
            mv2Eff = mvConv.convert(mv2, uom1);
        }
        try {
            return toMeasuredValue(mv1.add(mv2Eff));
        } catch (Exception ex) {
            // Every failure of mv1.add is reported as incompatible units, naming mv2's original
            // unit rather than the converted one.
            throw new MESIncompatibleUoMException(uom1, uom2, ex);
        }
    }

    /**
     * Like {@link #add(IMeasuredValue, IMeasuredValue, IMeasuredValueConverter)} but handles the arguments as
     * optional values.
     *
     * @param mv1    May be null.
     * @param mv2    May be null.
     * @param mvConv Supply a conversion service to convert UoM of mv2 to UoM of mv1.
     *               For this purpose mvConv.canConvert(mv2.uom, mv1.uom) must return true, else no attempt is made
     *               to convert and a MESIncompatibleUoMException is thrown.
     * @return The sum of the given elements. null only, if given mv1 and mv2 are null.
     * @throws MESIncompatibleUoMException to indicate, that no conversion is possible for the values of the given
     *                                     arguments.
     */
    public static MeasuredValue addArgsOptional(final IMeasuredValue mv1, final IMeasuredValue mv2,
                                                final IMeasuredValueConverter mvConv) throws MESIncompatibleUoMException {
        MeasuredValue sum;
        // Two nulls give null, and with one null the other operand is returned, as the same
        // instance if it is a MeasuredValue.
        if (mv1 == null) {
            sum = toMeasuredValue(mv2);
        } else if (mv2 == null) {
            sum = toMeasuredValue(mv1);
        } else {
            sum = add(mv1, mv2, mvConv);
        }
        return sum;
    }

    /**
     * Same as {@link #addArgsOptional(IMeasuredValue, IMeasuredValue, com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter)
     * addArgsOptional} but does not throw an exception, if incompatible UoM is given. In that case returns null.
     *
     * @param mv1    may be null.
     * @param mv2    may be null.
     * @param mvConv Supply a conversion service to convert UoM of mv2 to UoM of mv1.
     *               For this purpose mvConv.canConvert(mv2.uom, mv1.uom) must return true, else no attempt is made
     *               to convert and null is returned.
     * @return The sum of the given elements. null only, if given mv1 and mv2 are null or if no conversion could be
     * applied to convert the UoMs.
     */
    public static MeasuredValue addWithoutException(final IMeasuredValue mv1, final IMeasuredValue mv2,
                                                    final IMeasuredValueConverter mvConv) {
        try {
            return addArgsOptional(mv1, mv2, mvConv);
        } catch (Exception mve) {
            return null;
        }
    }

    /**
     * Forms the sum of all values in a given List of IPCMeasuredValues.
     * The UoMs of list elements must be addable.
     *
     * @param measuredValues The list of all values to add. Must not be null or empty.
     * @param mvConv Converter used for each addition, may be null.
     * @return The sum of the added values.
     * @throws IllegalArgumentException to indicate that the given list was null or empty.
     * @throws MESIncompatibleUoMException to indicate that the given list has incompatible UoM's.
     */
    public static MeasuredValue sum(final List measuredValues, final IMeasuredValueConverter mvConv)
            throws MESIncompatibleUoMException {
        if (CollectionUtility.isEmpty(measuredValues)) {
            throw new IllegalArgumentException(
                    "Argument 'measuredValues' must not be null or empty");
        }
        // The raw List elements are cast to IMeasuredValue. A single element is returned through
        // toMeasuredValue without any addition.
        IMeasuredValue sum = (IMeasuredValue) measuredValues.get(0);
        for (int i = 1; i < measuredValues.size(); i++) {
            // Each step converts toward the running sum's unit, so with a converter everything
            // ends up in the first element's unit. A null element fails in add with
            // IllegalArgumentException.
            sum = add(sum, (IMeasuredValue) measuredValues.get(i), mvConv);
        }
        return toMeasuredValue(sum);
    }

    /**
     * Calculates the subtraction of two measured values. Conversion is only possible if a converter is supplied.
     *
     * @param mv1 left value of subtraction.
     * @param mv2 right value of subtraction.
     * @return The difference of the two measured values.
     * @throws MESIncompatibleUoMException Thrown when different units of measure between mv1 and mv2 are detected and a
     *                                     converter is not supplied.
     */
    public static MeasuredValue subtract(final IMeasuredValue mv1, final IMeasuredValue mv2,
                                         final IMeasuredValueConverter mvConv) throws MESIncompatibleUoMException {
        assertArguments(mv1, mv2);
        IMeasuredValue mv2Eff = mv2;
        // This follows the same rules as add: mv2 is converted toward mv1's unit only, and
        // converter exceptions propagate unwrapped.
        if (mvConv != null && mvConv.canConvert(mv2.getUnitOfMeasure(), mv1.getUnitOfMeasure())) {
            mv2Eff = mvConv.convert(mv2, mv1.getUnitOfMeasure());
        }
        try {
            return toMeasuredValue(mv1.subtract(mv2Eff));
        } catch (Exception ex) {
            // Every failure of mv1.subtract is reported as incompatible units with the original
            // units.
            throw new MESIncompatibleUoMException(mv1.getUnitOfMeasure(), mv2.getUnitOfMeasure(), ex);
        }
    }

    /**
     * Like {@link #subtract(IMeasuredValue, IMeasuredValue, IMeasuredValueConverter)} but handle mv1 and mv2 both as
     * optional values, i.e. they may be null. Depending on if mv1 or mv2 are null the result is
     * <code>(mv1 ?: 0) - (mv2 ?: 0)</code>.
     *
     * @param mv1     May be null.
     * @param mv2     May be null.
     * @param mvConv Supply a conversion service to convert UoM of mv2 to UoM of mv1.
     *               For this purpose mvConv.canConvert(mv2.uom, mv1.uom) must return true, else no attempt is made
     *               to convert and a MESIncompatibleUoMException is thrown.
     * @return The difference of the given elements. null only, if given mv1 and mv2 are null.
     * @throws MESIncompatibleUoMException to indicate, that no conversion is possible for the values of the given
     *                                     arguments.
     */
    public static MeasuredValue subtractArgsOptional(final IMeasuredValue mv1, final IMeasuredValue mv2,
                                                     final IMeasuredValueConverter mvConv) throws MESIncompatibleUoMException {
        MeasuredValue result;
        // mv2 is tested first, so two nulls give null.
        if (mv2 == null) {
            result = toMeasuredValue(mv1);
        } else if (mv1 == null) {
            // With only mv2 present, the result is its negation: null - 5 kg yields -5 kg.
            result = toMeasuredValue(mv2.negate());
        } else {
            result = subtract(mv1, mv2, mvConv);
        }
        return result;
    }

    /**
     * Same as {@link #subtractArgsOptional(IMeasuredValue, IMeasuredValue, IMeasuredValueConverter)
     * subtractArgsOptional} but does not throw an exception, if incompatible UoM is given. In that case returns null.
     *
     * @param mv1    may be null.
     * @param mv2    may be null.
     * @param mvConv Supply a conversion service to convert UoM of mv2 to UoM of mv1.
     *               For this purpose mvConv.canConvert(mv2.uom, mv1.uom) must return true, else no attempt is made
     *               to convert and null is returned.
     * @return The difference of the given elements. null only, if given mv1 and mv2 are null or if no conversion could
     * be applied to convert the UoMs.
     */
    public static MeasuredValue subtractWithoutException(final IMeasuredValue mv1, final IMeasuredValue mv2,
                                                         final IMeasuredValueConverter mvConv) {
        try {
            return subtractArgsOptional(mv1, mv2, mvConv);
        } catch (Exception mve) {
            return null;
        }
    }

    /**
     * Dividing one measured value by another, when using converter expecting UoM of mv1 and mv2 must be divisible.
     * <code>(mv1 / mv2)</code>
     *
     * @param mv1    dividend; must not be null.
     * @param mv2    divisor; must not be null.
     * @param scale  how much scale the result shall have.
     * @param mvConv supply a conversion service to convert UoM of mv2 to UoM of mv1.
     *               For this purpose mvConv.canConvert(mv2.uom, mv1.uom) must return true, else no attempt is made
     *               to convert and a MESIncompatibleUoMException is thrown.
     * @return The quotient mv1 / mv2. Never returns null.
     * @throws MESIncompatibleUoMException if incompatible UoM in given arguments is detected, and it is not possible to
     *                                     convert the UoMs.
     */
    public static MeasuredValue divide(final IMeasuredValue mv1, final IMeasuredValue mv2, final int scale,
                                       final IMeasuredValueConverter mvConv) throws MESIncompatibleUoMException {
        assertArguments(mv1, mv2);
        IMeasuredValue mv2Eff = mv2;
        // This follows the same conversion rule as add: mv2 is converted toward mv1's unit only.
        if (mvConv != null && mvConv.canConvert(mv2.getUnitOfMeasure(), mv1.getUnitOfMeasure())) {
            mv2Eff = mvConv.convert(mv2, mv1.getUnitOfMeasure());
        }
        try {
            MeasuredValue result = toMeasuredValue(mv1.divide(mv2Eff, scale));
            return result;
        } catch (Exception ex) {
            // Any failure of mv1.divide, whatever its cause, is reported as incompatible units.
            throw new MESIncompatibleUoMException(mv1.getUnitOfMeasure(), mv2.getUnitOfMeasure(), ex);
        }
    }

    /**
     * Like {@link #divide(IMeasuredValue, IMeasuredValue, int, IMeasuredValueConverter)} but calculates target scale
     * for result (from its operands).
     *
     * @param mv1 Must not be null.
     * @param mv2 Must not be null.
     * @param mvConv supply a conversion service to convert UoM of mv2 to UoM of mv1.
     *               For this purpose mvConv.canConvert(mv2.uom, mv1.uom) must return true, else no attempt is made
     *               to convert and a MESIncompatibleUoMException is thrown.
     * @return The quotient mv1 / mv2. Never returns null.
     * @throws MESIncompatibleUoMException if incompatible UoM in given arguments is detected, and it is not possible to
     *                                     convert the UoMs.
     */
    public static MeasuredValue divide(final IMeasuredValue mv1, final IMeasuredValue mv2,
                                       final IMeasuredValueConverter mvConv) throws MESIncompatibleUoMException {
        // The scale comes from mv1's scale and mv2's value before any conversion. Example: mv1
        // with scale 2 divided by 4 requests ceil(2 + 0.602) = 3, plus the configured offset.
        return divide(mv1, mv2, calScaleDiv(mv1.getScale(), mv2.getValue()), mvConv);
    }

    /**
     * Like {@link #divide(IMeasuredValue, IMeasuredValue, int, IMeasuredValueConverter)} but calculates target scale
     * for result (from its operands).
     *
     * @param mv1 Must not be null.
     * @param bd  Divisor as part of (mv1 / bd); must not be null or 0.
     * @return The quotient mv1 / bd. Never returns null.
     * @throws MESRuntimeException if the division fails.
     */
    public static MeasuredValue divide(final IMeasuredValue mv1, final BigDecimal bd) {
        assertArguments(mv1, bd);
        // The divisor is wrapped as a unitless value so that PC's divide can be used.
        IMeasuredValue mv2 = createScalar(bd);
        MeasuredValue result = null;
        try {
            result = toMeasuredValue(mv1.divide(mv2, calScaleDiv(mv1.getScale(), bd)));
        } catch (Exception ex) {
            // Unlike the other divide overloads, failures here are wrapped in MESRuntimeException.
            throw new MESRuntimeException(ex);
        }
        return result;
    }

    /**
     * Multiplies a measured value with a (unit-less) constant (scalar).
     * Handles percent values separately (because PC does not allow arithmetics with percent, i.e. with UoM '%').
     *
     * @param mv1 value to multiply. Must not be null.
     * @param bd  scalar factor for mv1.
     * @return argument mv1 multipied with bd.
     */
    public static MeasuredValue multiply(final IMeasuredValue mv1, final BigDecimal bd) {
        assertArguments(mv1, bd);
        try {
            IMeasuredValue mulResult;
            // '%' values bypass mv1.multiply. The product is built directly from the BigDecimal
            // values and keeps the '%' unit.
            if (isPercentage(mv1)) {
                //Calculate the product and add the operands' scales
                BigDecimal product = mv1.getValue().multiply(bd);
                // This scale only shapes the intermediate value, because the final scale is set
                // below by calScaleMult for both branches. Example: 12.5 % times 2.00 gives 25.000
                // here, then ceil(1 - 0.301) = 1 turns it into 25.0 %.
                int resultScale = mv1.getScale() + bd.scale();
                mulResult = mv1.newInstance(mv1.getUnitOfMeasure(), product, resultScale);
            } else {
                mulResult = mv1.multiply(createScalar(bd));
            }
            int resultScale = calScaleMult(mv1.getScale(), bd);
            return toMeasuredValue(mulResult.setScale(resultScale));
        } catch (Exception ex) {
            throw new MESRuntimeException(ex);
        }
    }

    /**
     * Calculates <code>(mv1 * factor / divisor)</code>. The scale of the result is calculated from the operands;
     * if factor is 0, the scale of mv1 is used.
     *
     * @param mv1 Left part of value operation term. Must not be null.
     * @param factor Term of value operation, must not be null.
     * @param divisor Another term of value operation, must not be null.
     * @return Resulting value after operation is applied to mv1 <code>= (mv1 * factor / divisor)</code>.
     * @throws MESIncompatibleUoMException if unit of measure from factor and divisor are not equal.
     */
    public static MeasuredValue multiplyAndDivide(final IMeasuredValue mv1, final IMeasuredValue factor,
                                                  final IMeasuredValue divisor) throws MESIncompatibleUoMException {
        assertArguments(mv1, factor, divisor);
        IUnitOfMeasure fUoM = factor.getUnitOfMeasure();
        IUnitOfMeasure dUoM = divisor.getUnitOfMeasure();
        // Objects.equals lets two unitless operands pass. Both operands are stripped to scalars
        // below, so their units matter only for this check.
        if (!Objects.equals(fUoM, dUoM)) {
            throw new MESIncompatibleUoMException("The units of measure of factor <%1$s> and divisor <%2$s> are not "
                    + "the same.", fUoM, dUoM);
        }
        try {
            IMeasuredValue scalarFactor = createScalar(factor);
            IMeasuredValue multerResult;
            // This is the same '%' bypass as in multiply(IMeasuredValue, BigDecimal), and the
            // product's scale is the sum of both scales. Example: 0.1234 % (scale 4) times 100
            // (scale 0) gives 12.3400 with scale 4.
            if (isPercentage(mv1)) {
                //Calculate the product and add the operands' scales for percentages
                BigDecimal product = mv1.getValue().multiply(scalarFactor.getValue());
                int resultScale = mv1.getScale() + scalarFactor.getScale();
                multerResult = mv1.newInstance(mv1.getUnitOfMeasure(), product, resultScale);
            } else {
                multerResult = mv1.multiply(scalarFactor);
            }
            //If factor is zero the scale of mv1 is used
            int resultScale = calScaleMulDiv(mv1.getScale(), factor.getValue(), divisor.getValue());
            MeasuredValue divideResult = toMeasuredValue(multerResult.divide(createScalar(divisor), resultScale));
            return divideResult;
        } catch (Exception ex) {
            // Failures after the unit check, including PC arithmetic errors, become
            // MESRuntimeException, not MESIncompatibleUoMException.
            throw new MESRuntimeException(ex);
        }
    }

    /**
     * Creates an IMeasuredValue with no UoM out of argument IMeasuredValue.
     * If the argument has unit of measure, the result measured value has the same values, but no UoM.
     * If the argument has no unit of measure, the result is a clone, but represents the same measured value.
     * Depending on the context this function may require a transactional context, e.g. use this function only in
     * situations such as Script Execution with an exception handler, spawned thread, etc.
     *
     * @param mv The measured value. Must not be null;
     * @return A new MeasuredValue with same scale and value, but null UoM.
     */
    public static MeasuredValue createScalar(final IMeasuredValue mv) {
        // Value and scale are kept and the unit is dropped, which lets operands join arithmetic as
        // plain factors or divisors.
        return PCContext.getFunctions().createMeasuredValue(mv.getValue(), (UnitOfMeasure) null, mv.getScale());
    }

    /**
     * Delegates to {@link #createMV(BigDecimal, UnitOfMeasure)}
     * with null uom argument param.
     *
     * @param value Must not be null.
     * @return see {@link #createMV(BigDecimal, UnitOfMeasure)}.
     * Never returns null.
     */
    public static MeasuredValue createScalar(final BigDecimal value) {
        return createMV(value, (UnitOfMeasure) null);
    }

    /**
     * Calculates scale from given arguments for a multiplication followed by a division.
     * It can be checked using double arithmetic.
     *
     * @param scaleSource the scale value to calculate new scale from.
     * @param factor Other source, if used as multipier. Must not be null.
     * @param divisor Other source, if used as divisor. Must not be null.
     * @return The resulting amount of digits after the decimal point. Never returns a negative value.
     * If factor is 0, returns scaleSource.
     */
    private static int calScaleMulDiv(final int scaleSource, final BigDecimal factor, final BigDecimal divisor) {
        // This check must stay before the logarithm. log10(0) is negative infinity, which would
        // push the scale to positive infinity and then clamp it to 40.
        if (factor.signum() == 0) {
            return scaleSource;
        }
        // Only the order of magnitude is used. Math.log10 returns exactly n for 10^n, so factors
        // such as 100 or 0.01 give whole-number shifts.
        double f = Math.abs(factor.doubleValue());
        double d = Math.abs(divisor.doubleValue());
        // The scale estimate shifts by the decimal orders of magnitude that the factor removes and
        // the divisor adds. Example: scaleSource 2, factor 0.5, divisor 3 gives ceil(2 + 0.301 +
        // 0.477) = ceil(2.778) = 3. Example: scaleSource 4, factor 100, divisor 1 gives ceil(4 - 2
        // + 0) = 2. A zero divisor makes log10 return negative infinity, the int cast yields
        // Integer.MIN_VALUE, and constrainScale turns that into 0.
        int scale = (int)Math.ceil(scaleSource - Math.log10(f) + Math.log10(d));

        return constrainScale(scale);
    }

    /**
     * Calculates scale for the result of a division from the source scale and the divisor.
     * A configurable offset (default 0) is added, so the result can be more exact
     * than the divisor.
     *
     * @param scaleSource Scale value to calculate new scale from.
     * @param divisor Must not be null.
     * @return The resulting amount of digits after the decimal point.
     */
    private static int calScaleDiv(final int scaleSource, final BigDecimal divisor) {
        final String OFFSET_PID = "LibraryHolder/commons-base-ifc.jar/calScaleDivMinimumPrecisionOffset";
        final String OFFSET_DESCRIPTION = "The offset for the precision on scale dividend. E.g. 2 means: 2.312 "
                + "--> 2.31200";
        // Example: scaleSource 2 and divisor 1000 give ceil(2 + 3) = 5, so 1.25 / 1000 keeps all
        // its digits as 0.00125. Example: divisor 0.5 gives ceil(2 - 0.301) = 2. A zero divisor
        // ends up as 0 through constrainScale.
        final int scaleDivisor = constrainScale((int) Math.ceil(scaleSource + Math.log10(Math.abs(divisor.doubleValue()))));
        // The offset is added after constrainScale, so the returned scale can exceed 40. It can
        // also drop below 0 if a negative offset is configured. The setting is read on every call
        // and is 0 when not configured.
        final int minimumPrecisionOffset = (int) MESConfiguration.getMESConfiguration().getLong(OFFSET_PID, 0L,
                OFFSET_DESCRIPTION);
        return scaleDivisor + minimumPrecisionOffset;
    }

    /**
     * Returns a scale value to be set for the result of a multiplication, based on given factor.
     * It can be checked using double arithmetic.
     *
     * @param scaleSource The scale to calculate new scale from.
     * @param factor Must not be null.
     * @return The resulting scale. Never returns a negative value. If factor is 0, returns scaleSource.
     */
    private static int calScaleMult(final int scaleSource, final BigDecimal factor) {
        // This is the same guard as in calScaleMulDiv: without it, log10(0) would drive the scale
        // to 40.
        if (factor.signum() == 0) {
            return scaleSource;
        }
        // Example: scaleSource 2 and factor 0.01 give ceil(2 + 2) = 4, so 1.25 * 0.01 keeps
        // 0.0125. Example: factor 1000 gives ceil(2 - 3) = -1, which is clamped to 0.
        int scale = (int)Math.ceil(scaleSource - Math.log10(Math.abs(factor.doubleValue())));
        return constrainScale(scale);
    }

    /**
     * Ensures that the given argument is not negative and not bigger than 40.
     *
     * @param scale Scale to constrain.
     * @return Never returns a negative value. e.g. 2, if 2 is given. If scale is bigger than 40 the result
     * will be 40.
     */
    private static int constrainScale(final int scale) {
        // The callers' logarithm-based estimates can produce any int, including Integer.MIN_VALUE
        // and Integer.MAX_VALUE from infinite logarithms. All of them end up in the range 0 to 40.
        int s = scale;
        if (s < 0) {
            s = 0;
        }
        if (s > 40) {
            s = 40;
        }
        return s;
    }

    /**
     * Multiply two measured values. If one of the operands has UoM '%' then the other operand is used for the product.
     *
     * @param mv1 left value
     * @param mv2 right value
     * @return product of mv1 and mv2
     * @throws MESIncompatibleUoMException If both values have UoM, but the UoM's are not compatible and one of them is not '%'.
     */
    public static MeasuredValue multiply(final IMeasuredValue mv1, final IMeasuredValue mv2)
            throws MESIncompatibleUoMException {

        assertArguments(mv1, mv2);
        // This setting is read on every call and defaults to true.
        boolean calculateScale = MESConfiguration.getMESConfiguration().getBoolean(
                "LibraryHolder/commons-base-ifc.jar/calculateScaleForPercentage", true,
                "If true, scale for percentage calculation results will be newly calculated. If false, the original values scale will be used.");
        // Two '%' operands never get a recalculated scale, whatever the setting says.
        if (isPercentage(mv1) && isPercentage(mv2)) {
            calculateScale = false;
        }
        // mv1 is tested first, so when both operands are '%', mv1 is the percentage applied to
        // mv2.
        if (isPercentage(mv1)) {
            return multiplyPercent(mv1, mv2, calculateScale);
        }
        if (isPercentage(mv2)) {
            return multiplyPercent(mv2, mv1, calculateScale);
        }
        try {
            // Without '%' on either side, unit handling is left to PC's multiply, and any failure
            // there is reported as incompatible units.
            return toMeasuredValue(mv1.multiply(mv2));
        } catch (Exception ex) {
            throw new MESIncompatibleUoMException(mv1.getUnitOfMeasure(), mv2.getUnitOfMeasure(), ex);
        }
    }


    private static MeasuredValue multiplyPercent(final IMeasuredValue mvPercent, final IMeasuredValue mv2,
                                                 final boolean calculateScale) throws MESIncompatibleUoMException {
        // This applies mvPercent as a percentage of mv2 through takePercent. mv2 must be a
        // MeasuredValue instance; otherwise the cast fails inside the try and surfaces as
        // MESIncompatibleUoMException.
        try {
            // Scale recalculation is requested only for a positive percentage. Zero and negative
            // percentages never request it.
            boolean scalePercent = calculateScale && mvPercent.signum() > 0;
            return toMeasuredValue(((MeasuredValue) mv2).takePercent(mvPercent, scalePercent));
        } catch (Exception ex) {
            throw new MESIncompatibleUoMException(mvPercent.getUnitOfMeasure(), mv2.getUnitOfMeasure(), ex);
        }
    }

    /**
     * Compares two measured values.
     *
     * @param mv1 left side
     * @param mv2 right side
     * @return If left side is equal to ( = 0 ) or less ( < 0) or greater than (> 0) right side.
     * @throws MESIncompatibleUoMException if incompatible UoM's are detected.
     */
    public static int compare(final IMeasuredValue mv1, final IMeasuredValue mv2) throws MESIncompatibleUoMException {
        return compare(mv1, mv2, (IMeasuredValueConverter) null);
    }

    /**
     * Compares the value of two measured values, trying to convert the UoM of mv2 to mv1
     * if needed.
     * @param mv1 left side
     * @param mv2 right side
     * @param mvConv converter. Given mvConv object must return true on canConvert(mv2.uom, mv1.uom). If not or if
     * converter is null, the values are compared without conversion.
     * @return If left side is equal to ( = 0 ) or less ( < 0) or greater than (> 0) right side.
     * @throws MESIncompatibleUoMException if incompatible UoM's are detected.
     */
    public static int compare(final IMeasuredValue mv1, final IMeasuredValue mv2,
                              final IMeasuredValueConverter mvConv) throws MESIncompatibleUoMException {
        IMeasuredValue mv2Eff = mv2;
        assertArguments(mv1, mv2);
        if (mvConv != null && mvConv.canConvert(mv2.getUnitOfMeasure(), mv1.getUnitOfMeasure())) {
            mv2Eff = mvConv.convert(mv2, mv1.getUnitOfMeasure());
        }
        try {
            return mv1.compareTo(mv2Eff);
        } catch (Exception ex) {
            throw new MESIncompatibleUoMException(mv1.getUnitOfMeasure(), mv2.getUnitOfMeasure(), ex);
        }
    }

    /**
     * Compares as {@link #compare(IMeasuredValue, IMeasuredValue)},
     * but uses {@link UnitOfMeasure#getType()} for comparing units of measures, if units of measures are completely
     * different.
     * Also handles null arguments using the argument <code>nullIsPositiveInfinity</code>.
     *
     * @param mv1 left side.
     * @param mv2 right side.
     * @param nullIsPositiveInfinity when true, null values are interpreted to be bigger that any other value (except
     * another null value, which are equal).
     * @return A negative Integer, zero, or a positive Integer as first argument is less than, equal to, or greater
     * than the second.
     * @throws MESIncompatibleUoMException if incompatible UoM's occur and {@link #compare(IMeasuredValue, IMeasuredValue)}
     * throws it.
     */
    public static int compareEx(final IMeasuredValue mv1, final IMeasuredValue mv2, final boolean nullIsPositiveInfinity)
            throws MESIncompatibleUoMException {
        // The identity check comes first: two nulls, or the same instance, compare as 0 without
        // touching units.
        if (mv1 == mv2) {
            return 0;
        }
        if (mv1 == null) {
            return nullIsPositiveInfinity ? 1 : -1;
        }
        if (mv2 == null) {
            return nullIsPositiveInfinity ? -1 : 1;
        }
        IUnitOfMeasure uom1 = mv1.getUnitOfMeasure();
        IUnitOfMeasure uom2 = mv2.getUnitOfMeasure();
        String uomType1 = uom1 != null ? uom1.getType() : null;
        String uomType2 = uom2 != null ? uom2.getType() : null;
        // Amounts are compared only when both unit types are equal, including both being null.
        // compare() then runs without a converter and can still throw MESIncompatibleUoMException.
        if (Objects.equals(uomType1, uomType2)) {
            return compare(mv1, mv2);
        } else {
            // A missing unit type sorts like a null value: last when nullIsPositiveInfinity is
            // true, first otherwise.
            if (uomType1 == null) {
                return nullIsPositiveInfinity ? 1 : -1;
            }
            if (uomType2 == null) {
                return nullIsPositiveInfinity ? -1 : 1;
            }
            // Different unit types are ordered by their type strings, not by amount, so every
            // value of one type sorts before all values of the other, whatever the magnitudes.
            return uomType1.compareTo(uomType2);
        }
    }

    /**
     * Supports null values.
     *
     * @param mv1 left side, may be null
     * @param mv2 right side, may be null
     * @return the math min of mv1 and mv2 if they have the same UoM. If one argument is null other one is returned,
     * else null is returned
     * @throws MESIncompatibleUoMException if incompatible UoM's are detected.
     */
    public static MeasuredValue min(final IMeasuredValue mv1, final IMeasuredValue mv2)
            throws MESIncompatibleUoMException {
        return min(mv1, mv2, null);
    }

    /**
     * Supports null values.
     *
     * @param mv1 left side, may be null.
     * @param mv2 right side, may be null.
     * @param converter Converter, may be null.
     * @return the math min of mv1 and mv2.
     * Returns mv2 if mv1 is null.
     * Returns mv1 if mv2 is null.
     * If both arguments have a non-null value, UoMs are taken into account using argument converter,
     * as in {@link #compare(IMeasuredValue, IMeasuredValue, IMeasuredValueConverter)}.
     * @throws MESIncompatibleUoMException if incompatible UoM's are detected.
     */
    public static MeasuredValue min(final IMeasuredValue mv1, final IMeasuredValue mv2, IMeasuredValueConverter converter)
        throws MESIncompatibleUoMException {
        if (mv1 == null) {
            return toMeasuredValue(mv2);
        }
        if (mv2 == null) {
            return toMeasuredValue(mv1);
        }
        // Ties return mv1, and two nulls give null. A MeasuredValue argument is returned as the
        // same instance, not a copy.
        boolean isMinIsFirst = compare(mv1, mv2, converter) <= 0;
        return isMinIsFirst ? toMeasuredValue(mv1) : toMeasuredValue(mv2);
    }

    /**
     * Supports null values.
     *
     * @param mv1 left side, may be null.
     * @param mv2 right side, may be null.
     * @param converter Converter, may be null.
     * @return true, if mv1 is min of mv1 and mv2.
     * Returns false if mv1 is null and true, if mv2 is null.
     * If both arguments have a non-null value,
     * UoMs are taken into account as in {@link #compare(IMeasuredValue, IMeasuredValue, IMeasuredValueConverter)}.
     * @throws MESIncompatibleUoMException if incompatible UoM's are detected.
     */
    public static boolean isFirstArgMin(final IMeasuredValue mv1, final IMeasuredValue mv2, IMeasuredValueConverter converter)
            throws MESIncompatibleUoMException {
            if (mv1 == null) {
                return false;
            }
            if (mv2 == null) {
                return true;
            }
            // Two nulls give false because mv1 is tested first. A tie gives true.
            return compare(mv1, mv2, converter) <= 0;
    }

    /**
     * Supports null values.
     *
     * @param mv1 left side, may be null
     * @param mv2 right side, may be null
     * @return the math max of mv1 and mv2 if they have the same UoM. If one argument is null, other one is returned,
     * else null is returned
     * @throws MESIncompatibleUoMException if incompatible UoM's are detected.
     */
    public static MeasuredValue max(final IMeasuredValue mv1, final IMeasuredValue mv2)
            throws MESIncompatibleUoMException {
        return max(mv1, mv2, null);
    }

    /**
     * Supports null values.
     *
     * @param mv1 left side, may be null.
     * @param mv2 right side, may be null.
     * @param converter Converter service, may be null.
     * @return the math max of mv1 and mv2.
     * Returns mv2 if mv1 is null.
     * Returns mv1 if mv2 is null.
     * If both arguments have a non-null value,
     * UoMs are taken into account as in {@link #compare(IMeasuredValue, IMeasuredValue, IMeasuredValueConverter)}.
     * @throws MESIncompatibleUoMException if incompatible UoM's are detected.
     */
    public static MeasuredValue max(final IMeasuredValue mv1, final IMeasuredValue mv2, final IMeasuredValueConverter converter)
            throws MESIncompatibleUoMException {
        if (mv1 == null) {
            return toMeasuredValue(mv2);
        }
        if (mv2 == null) {
            return toMeasuredValue(mv1);
        }
        // Ties return mv1, as in min.
        boolean isMaxIsFirst = compare(mv1, mv2, converter) >= 0;
        return isMaxIsFirst ? toMeasuredValue(mv1) : toMeasuredValue(mv2);
    }

    /**
     * Calculates arithmetic ceiling of FLOAT argument value. For example, calling <code>ceiling({[-5.34], [256]})</code>
     * will return <code>({[-5], [256]})</code>.
     *
     * @param mv A measured value of a FLOAT. Must not be null.
     * @return The ceiling of the given float argument. Never returns null.
     */
    public static MeasuredValue ceil(final IMeasuredValue mv) {
        assertArgument(mv);
        // CEILING rounds toward positive infinity and drops all decimals: -5.34 becomes -5 and
        // 5.01 becomes 6. The unit is kept.
        return createMV(mv.getValue().setScale(0, RoundingMode.CEILING), mv.getUnitOfMeasure());
    }

    /**
     * Calculates arithmetic floor of FLOAT argument value. For example, calling <code>floor({[-5.34], [256]})</code>
     * will return <code>({[-6], [256]})</code>.
     *
     * @param mv A measured value of a FLOAT. Must not be null.
     * @return The floor of the given float argument. Never returns null.
     */
    public static MeasuredValue floor(final IMeasuredValue mv) {
        assertArgument(mv);
        // FLOOR rounds toward negative infinity: -5.34 becomes -6 and 5.99 becomes 5. The unit is
        // kept.
        return createMV(mv.getValue().setScale(0, RoundingMode.FLOOR), mv.getUnitOfMeasure());
    }

    /**
     * Delegates to {@link MeasuredValueData#parseConstant(String, java.util.Locale)} with the given parameters.
     *
     * @param mvString Measured value as string.
     * @param locale Locale used for parsing, may be null.
     * @return Resulting IMeasuredValueData object.
     */
    public static IMeasuredValueData parseConstant(final String mvString, final Locale locale) {
        return MeasuredValueData.parseConstant(mvString, locale);
    }

    /**
     * Gets numerical and unit of measure parts out of the given parameter. Both parts must be separated by one
     * whitespace, e.g. "1.234 mm"
     *
     * @param valueAndUoM Measured value as string with numeric part and unit of measure part.
     * @return Resulting data object containing value part at position 0 and unit of measure part, at position 1.
     */
    public static Pair<String, String> parseValueAndUnit(final String valueAndUoM) {
        return MeasuredValueData.parseValueAndUnit(valueAndUoM, (Locale) null);
    }

    /**
     * Returns the instance of a known UoM.
     *
     * @param uomSymbol UoM identified by the string given by uomSymbol.
     * @return Reference to an IUnitOfMeasure instance that matches the uomSymbol parameter.
     */
    public static IUnitOfMeasure getKnownUomBySymbol(final String uomSymbol) {
        return UnitOfMeasureHelper.getKnownUomBySymbol(uomSymbol);
    }

    /**
     * Creates a string representation of the measured value. Instances of MeasuredValue are formatted
     * using the current locale.
     *
     * @param mv The measured value.
     * @return The string representation. If argument is null, empty String is returned.
     */
    public static String toDisplayString(IMeasuredValue mv) {
        if (mv == null) {
            return "";
        }
        if (mv instanceof MeasuredValue) {
            // Only MeasuredValue instances get locale-aware formatting; other implementations fall
            // back to toString().
            return ((MeasuredValue) mv).toString(I18nMessageUtility.getCurrentLocale());
        }
        return mv.toString();
    }

    /**
     * Checks, if measured value is in allowed range, e.g.
     * to have a correct representation in PC.
     * Does not check if unit of measure is null, or if value or scale is too big.
     * @param mv Measured value to be checked. May be null.
     * @return If argument is null return true as default. Returns true if value of argument is in allowed range.
     */
    public static boolean inAllowedRange(MeasuredValue mv) {
        if (mv == null) {
            return true;
        }
        BigDecimal value = mv.getValue();
        // Only the amount is tested, never the scale or the unit.
        return MESComparableToComparatorAdapter.isGreaterThanOrEqualTo(value, MV_VALUE_MIN)
                && MESComparableToComparatorAdapter.isLessThanOrEqualTo(value, MV_VALUE_MAX);
    }

    /**
     * Creates a new instance out of the given parameter, where {@link IUnitOfMeasure} is already set to <code>%</code> and
     * <code>newScale</code>. Calculates term <code>scalar x 100</code>.
     *
     * @param scalar A measured value representing a dimensionless quantity.
     * @param newScale The result has newScale.
     * @return The measured value scalar in percentage representation, with scale newScale.
     * Example: Using {@link #convertScalarToPercentage(IMeasuredValue)} on { [0.1234]} will return
     *          { [12.34] %}.
     */
    public static IMeasuredValue convertScalarToPercentsForPresentation(final IMeasuredValue scalar, final int newScale) {
        try {
            IMeasuredValue percentage = convertScalarToPercentage(scalar);
            if (percentage == null) {
                return null;
            }
            // The final scale is the caller's newScale, which replaces the one computed in
            // convertScalarToPercentage. A failure of setScale is wrapped in MESRuntimeException.
            return percentage.setScale(newScale);
        } catch (Exception ex) {
            throw new MESRuntimeException(ex);
        }
    }

    /**
     * Creates a new instance out the scalar argument, where {@link IUnitOfMeasure} is already set to <code>%</code>.
     * Calculates term <code>scalar x 100 / 1</code>.
     *
     * @param scalar A value without UoM.
     * @return The resulting IMeasuredValue representing the scalar in percentage notation
     * Example: converting { [0.20]} will result in { [20.00] %}.
     */
    public static IMeasuredValue convertScalarToPercentage(final IMeasuredValue scalar) {
        assertArgument(scalar, "scalar");
        // Only unitless input is accepted. A value that already carries a unit, including '%', is
        // rejected.
        if (scalar.getUnitOfMeasure() != null) {
            throw new IllegalArgumentException(String.format("Given argument '%s' may not have a unit of measure",
                scalar.toString()));
        }
        // The factor parsed from "100" and the divisor from createOne() must have equal units, or
        // multiplyAndDivide throws; createOne() has no unit.
        MeasuredValue hundred = MeasuredValueUtilities.createMV("100");
        // The number is relabelled as '%' before multiplying, so the '%' branch of
        // multiplyAndDivide does the arithmetic. The result scale is the input scale minus 2, not
        // below 0: 0.1234 becomes 12.34 %.
        MeasuredValue percentsInNoMV = MeasuredValueUtilities.createMV(scalar.getValue(), "%");
        try {
            return multiplyAndDivide(percentsInNoMV, hundred, MeasuredValueUtilities.createOne());
        } catch (MESIncompatibleUoMException ce) {
            // The checked exception is turned unchecked, so callers need no throws clause.
            throw new MESRuntimeException(ce);
        }
    }

    /**
     * Given argument 'mv' has a UoM and this UoM must also be the UoM of the resolution mv, else an Exception is
     * thrown. This way SFC logic knows if the caller has called the function with the wrong argument parameter order.
     *
     * @param mv A measured value to be adjusted to given resolution.
     * @param resolution The resolution; must have the same UoM as mv.
     * @return The UoM of argument 'resolution' and the new Value 'mv' adjusted to resolution
     */
    public static IMeasuredValue toResolution(final IMeasuredValue mv, final IMeasuredValue resolution) {
        // The unit check enforces argument order: mv and resolution must have equal units, and two
        // unitless values pass. The result carries resolution's unit.
        assertSameUnitOfMeasure(mv, resolution);
        return createMV(
                BigDecimalUtilities.toResolution(mv.getValue(), resolution.getValue())
                , resolution.getUnitOfMeasure()
        );
    }

    /**
     * @param mv1 Must not be null.
     * @param mv2 Must not be null.
     * @throws MESRuntimeException if unit of measures are not the same.
     */
    private static void assertSameUnitOfMeasure(IMeasuredValue mv1, IMeasuredValue mv2) {
        assertArguments(mv1, mv2);
        if (!isSameUnitOfMeasure(mv1, mv2)) {
            throw new MESRuntimeException(String.format("Same UnitOfMeasure expected, but was: %s, %s",
                    mv1.getSymbol(), mv2.getSymbol()));
        }
    }

    private static void assertArgument(final IMeasuredValue mv) {
        assertArgument(mv, "mv");
    }

    private static void assertArgument(final BigDecimal bd) {
        if (bd == null) {
            throw createIllegalArgumentException("bd");
        }
    }

    private static void assertArguments(final IMeasuredValue mv1, final IMeasuredValue mv2) {
        assertArgument(mv1, "mv1");
        assertArgument(mv2, "mv2");
    }

    private static void assertArguments(final IMeasuredValue mv1, final BigDecimal bd) {
        assertArgument(mv1, "mv1");
        assertArgument(bd);
    }

    private static void assertArguments(final IMeasuredValue mv1, final IMeasuredValue factor, final IMeasuredValue divisor) {
        assertArgument(mv1, "mv1");
        assertArgument(factor, "factor");
        assertArgument(divisor, "divisor");
    }

    private static void assertArgument(final IMeasuredValue mv, final String argName) {
        if (mv == null) {
            throw createIllegalArgumentException(argName);
        }
    }

    private static IllegalArgumentException createIllegalArgumentException(String argName) {
        return new IllegalArgumentException("Argument '" + argName + "' must not be null");
    }

    private static boolean isSameUnitOfMeasure(final IMeasuredValue mv1, final IMeasuredValue mv2) {
        // Units are compared with their equals implementations, not by symbol strings.
        return Objects.equals(mv1.getUnitOfMeasure(), mv2.getUnitOfMeasure());
    }

}
