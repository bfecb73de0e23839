package com.talvaria.mes.services.wd.ifc;

import java.math.BigDecimal;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.scales.Range;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class to consider the tolerances, scale resolution and unit of measure when a nominal value is determined.
 *
 */
public class WDScalesNominalHelper
{
    /**
     * Logger shared by all static helpers; the limit calculation writes its detailed trace only
     * when debug is enabled.
     */
    private static final Log logger = LogFactory.getLog(WDScalesNominalHelper.class);

    /**
     * Message pack for the localized texts of the InvalidDataException raised by this class.
     */
    private static final String MSG_PACK_NAME = "srv_eqm.WDEquipmentService";

    /**
     * empty private constructor
     */
    private WDScalesNominalHelper()
    {
    }

    /**
     * getNominalLowerLimit() returns a MeasuredValue representing the recalculated lower limit for the given nominal
     * value and nominalLowerTolerance. If ranges are given, the limit is shrunk by the resolution of the range it
     * belongs to.
     *
     * @param nominalValue       the nominal value
     * @param nominalTolLower    the lower tolerance for that nominal value
     * @param ranges             the ranges of the weighing scale, or null if the limit should not be shrunk
     * @return the lower tolerance limit
     * @throws MESException if an exception occurs.
     */
    private static IMeasuredValue getNominalLowerLimit(final IMeasuredValue nominalValue, final IMeasuredValue nominalTolLower,
            final Range[] ranges) throws MESException
    {
        try
        {
            // The lower limit is the nominal minus the lower tolerance, e.g. 10.000 kg minus 0.100
            // kg gives 9.900 kg. Without ranges it is returned unchanged.
            IMeasuredValue nominalLimitLower = nominalValue.subtract(nominalTolLower);

            //Handle scales to check resolution
            if (ranges != null)
            {
                //check to which range the limit belongs to.... and use this resolution to round
                Range range = Range.getRange(ranges, nominalLimitLower);
                if (range != null)
                {
                    // Adding one resolution step pulls the limit inside the tolerance band, e.g.
                    // 9.900 kg with a 0.001 kg resolution becomes 9.901 kg. The range is looked up
                    // for the limit, not the nominal, so the step of the limit's own range is
                    // used.
                    nominalLimitLower = nominalLimitLower.add(range.getResolution());
                }
                else
                {
                    // A limit outside every range is left unshrunk; the message only names the
                    // first range's resolution.
                    logger.debug(String.format(
                            "nominalLimitLower %s does not fit in any range,%n therefore NOT scale resolution '%s' used to shrink limit",
                            nominalLimitLower, ranges.length > 0 ? ranges[0].getResolution() : null));
                }

            }
            return nominalLimitLower;
        }
        catch (Exception ex)
        {
            // Any failure in the arithmetic or the range lookup is reported as a checked
            // MESException.
            throw new MESException(ex);
        }
    }

    /**
     * getNominalUpperLimit() returns a MeasuredValue representing the recalculated upper limit for the given nominal
     * value and nominalUpperTolerance. If ranges are given, the limit is shrunk by the resolution of the range it
     * belongs to.
     *
     * @param nominalValue       the nominal value
     * @param nominalTolUpper    the upper tolerance for that nominal value
     * @param ranges             the ranges of the weighing scale, or null if the limit should not be shrunk
     * @return the upper tolerance limit
     * @throws MESException if an exception occurs.
     */
    private static IMeasuredValue getNominalUpperLimit(final IMeasuredValue nominalValue, final IMeasuredValue nominalTolUpper,
            final Range[] ranges) throws MESException
    {
        try
        {
            // The upper limit is the nominal plus the upper tolerance, e.g. 10.000 kg plus 0.100
            // kg gives 10.100 kg.
            IMeasuredValue nominalLimitUpper = nominalValue.add(nominalTolUpper);

            //Handle scales to check resolution
            if (ranges != null)
            {
                //check to which range the limit belongs to.... and use this resolution to round
                Range range = Range.getRange(ranges, nominalLimitUpper);
                if (range != null)
                {
                    // Subtracting one resolution step pulls the limit inward, e.g. 10.100 kg
                    // becomes 10.099 kg.
                    nominalLimitUpper = nominalLimitUpper.subtract(range.getResolution());
                }
                else
                {
                    logger.debug(String.format(
                            "nominalLimitUpper %s does not fit in any range,%n therefore NOT scale resolution '%s' used to shrink limit",
                            nominalLimitUpper, ranges.length > 0 ? ranges[0].getResolution() : null));
                }
            }
            return nominalLimitUpper;
        }
        catch (Exception ex)
        {
            throw new MESException(ex);
        }
    }

    /**
     * Utility that rounds down a given measured value to the requestedScale and UOM and returns a simple measured value
     * for that new "round-down" measured value.
     *
     * @param mv the measured-value to round down
     * @param requiredUOM the the new UOM
     * @param requiredScale the num of digits after comma
     * @return a new measured value with the new UOM, scale and value rounded to "bottom"
     * @throws MESException general error during call
     */
    private static IMeasuredValue convertAndRoundDown(final IMeasuredValue mv, final IUnitOfMeasure requiredUOM, final int requiredScale)
            throws MESException
    {
        // ROUND_DOWN truncates toward zero, so a positive upper limit can only shrink, e.g.
        // 10.0995 at scale 3 becomes 10.099.
        return convertAndRound(mv, requiredUOM, requiredScale, BigDecimal.ROUND_DOWN);
    }

    /**
     * Utility that round-ups a given measured value to the requestedScale and UOM and returns a simple measured value
     * for that new "round-up" measured value.
     *
     * @param mv the measured-value to round up
     * @param requiredUOM the the new UOM
     * @param requiredScale the num of digits after comma
     * @return a new measured value with the new UOM, scale and value rounded to "top"
     * @throws MESException general error during call
     */
    private static IMeasuredValue convertAndRoundUp(final IMeasuredValue mv, final IUnitOfMeasure requiredUOM, final int requiredScale)
            throws MESException
    {
        // ROUND_UP rounds away from zero, so a positive lower limit can only grow, e.g. 9.9005 at
        // scale 3 becomes 9.901.
        return convertAndRound(mv, requiredUOM, requiredScale, BigDecimal.ROUND_UP);
    }

    /**
     * Utility that rounds a given measured value to the requestedScale and UOM and returns a simple measured value
     * for that new rounded measured value.
     *
     * @param mv the measured-value to round
     * @param requiredUOM the the new UOM
     * @param requiredScale the num of digits after comma
     * @param roundMode BigDecimal.ROUND_UP or BigDecimal.ROUND_DOWN
     * @return a new measured value with the new UOM, scale and value rounded by the given rounding mode
     * @throws MESException general error during call
     */
    private static IMeasuredValue convertAndRound(final IMeasuredValue mv, final IUnitOfMeasure requiredUOM,
            final int requiredScale, final int roundMode) throws MESException
    {
        try
        {

            IMeasuredValue converted = mv.convert(requiredUOM);
            // The mode is checked only after conversion, and the IllegalArgumentException is
            // wrapped in MESException like any conversion failure.
            if (roundMode != BigDecimal.ROUND_DOWN && roundMode != BigDecimal.ROUND_UP)
            {
                throw new IllegalArgumentException("Only ROUND_UP or Round_Down_Supported");
            }
            // The result keeps the converted UOM and has exactly requiredScale digits after the
            // decimal point.
            BigDecimal roundedBD = converted.getValue().setScale(requiredScale, roundMode);
            return MeasuredValueUtilities.createMV(roundedBD, converted.getUnitOfMeasure());
        }
        catch (Exception ex)
        {
            throw new MESException(ex);
        }
    }

    /**
     * Utility that converts a given measured value to the requestedScale and UOM and returns a simple measured value for
     * that new measured value.
     *
     * @param mv the measured-value to convert
     * @param requiredUOM the new UOM
     * @param requiredScale the new scale
     * @return a new measured value with the new UOM and the required scale
     * @throws MESException general error during call
     */
    private static IMeasuredValue convert(final IMeasuredValue mv, final IUnitOfMeasure requiredUOM, final int requiredScale)
            throws MESException
    {
        try
        {
            IMeasuredValue converted = mv.convert(requiredUOM);
            // Unlike convertAndRound, no rounding direction is chosen here; the measured value's
            // own setScale decides it.
            return converted.setScale(requiredScale);
        }
        catch (Exception ex)
        {
            throw new MESException(ex);
        }
    }

    /**
     * determines the given NominalValue with the given tolerances based on the properties of the given
     * equipment/weighing scale under consideration of a grace of one scale resolution unit.
     *
     * @param nominalValue the given nominal value incl. it's uom.
     * @param tolerances the tolerances left/right this nominal-value.
     * @param scalesEquipment the weighing equipment which defines resolution/range
     * @param shrinkLimitsByScaleResolution limits are "shrunk" by one scale resolution
     * @param plannedQtyMode the planned quantity mode
     * @return the given NominalValue with the given tolerances based on the properties of the given
     *         equipment/weighing scale under consideration of a grace of one scale resolution unit.
     * @throws InvalidDataException if the calculated lower tolerance is greater than the calculated upper tolerance
     */
    public static IMeasuredValue[] determineNominalAndLimitsImpl(final IMeasuredValue nominalValue, final Tolerances tolerances,
            final IMESScaleEquipment scalesEquipment, final boolean shrinkLimitsByScaleResolution, PlannedQuantityMode plannedQtyMode)
            throws InvalidDataException
    {
        IMeasuredValue nomValueOk = null;
        IMeasuredValue nominalLowerLimit = null;
        IMeasuredValue nominalUpperLimit = null;

        // A null nominal yields null, not an array, and skips all validation.
        if (nominalValue == null)
        {
            return null;
        }

        // assert correctness
        assertNominalAndTolerances(nominalValue, tolerances);

        // initialize method variables
        IMeasuredValue curNominalValue = nominalValue; // original "nominal value"
        // Without a scale the limits are neither shrunk nor rounded. A scale with no ranges leaves
        // the nominal's own UOM and scale in place, and the limits are still rounded to them.
        IUnitOfMeasure uomOfNominal = curNominalValue.getUnitOfMeasure();
        int scaleOfNominal = curNominalValue.getScale();

        Range[] ranges = null; // ranges of the relevant weighing-scale

        // do not use the UOM and scale as it is in the target (e.g. kg,dkg,g,cg,mg)
        // instead use UOM and scale from the weighing scale's first mentioned range

        IMeasuredValue debugLowerDiff = null;
        IMeasuredValue debugUpperSum = null;
        IMeasuredValue debugLowerLimit = null;
        IMeasuredValue debugUpperLimit = null;
        final boolean toleranceRangeAvailable;
        try
        {
            if (scalesEquipment != null)
            {
                //get data from scale and do the conversion and scaling of the current (will become new) nominal
                ranges = scalesEquipment.getRanges();
                if (ranges.length > 0)
                {
                    Range range = ranges[0];
                    uomOfNominal = range.getUnitOfMeasure();
                    // The scale comes from the first range's lower bound, e.g. a lower bound of
                    // 0.000 kg makes every result kg with three decimals.
                    scaleOfNominal = range.getLower().getScale();
                    curNominalValue = convert(curNominalValue, uomOfNominal, scaleOfNominal);
                }
            }

            // calculate nominal lower limit + upper limit
            Range[] rangesForLimitCalc = shrinkLimitsByScaleResolution ? ranges : null;

            // These debug values are the raw limits before any shrinking or rounding.
            if (logger.isDebugEnabled())
            {
                debugLowerDiff = nominalValue.subtract(tolerances.getLower());
                debugUpperSum = nominalValue.add(tolerances.getUpper());
            }
            // Limits are computed from the original nominal, not the converted one, so rounding
            // during conversion cannot shift the tolerance band.
            nominalLowerLimit = getNominalLowerLimit(nominalValue, tolerances.getLower(), rangesForLimitCalc);
            nominalUpperLimit = getNominalUpperLimit(nominalValue, tolerances.getUpper(), rangesForLimitCalc);
            if (logger.isDebugEnabled())
            {
                debugLowerLimit = nominalLowerLimit;
                debugUpperLimit = nominalUpperLimit;
            }
            if (scalesEquipment != null)
            {
                // convert and up/down round the calculated limits to the scale values
                nominalLowerLimit = convertAndRoundUp(nominalLowerLimit, uomOfNominal, scaleOfNominal);
                nominalUpperLimit = convertAndRoundDown(nominalUpperLimit, uomOfNominal, scaleOfNominal);
            }

            nomValueOk = curNominalValue;
            // Only in planned-quantity mode NONE with shrinking is a nominal above the shrunk
            // upper limit replaced by that limit. A nominal below the lower limit is kept as it
            // is.
            if (PlannedQuantityMode.NONE.equals(plannedQtyMode) && shrinkLimitsByScaleResolution
                    && curNominalValue.compareTo(nominalUpperLimit) > 0)
            {
                logger.info(String.format(
                        "calculated Nominal Value %s outside shrinked upper tolerance limit %s --> "
                                + "corrected to calculated nominal upper limit %s", curNominalValue, nominalUpperLimit,
                        nominalUpperLimit));
                nomValueOk = nominalUpperLimit;
            }
            // A band where lower equals upper still counts as available. Example: nominal 1.000
            // kg, tolerances of 0.0005 kg and a 0.001 kg resolution give 1.0005 rounded up to
            // 1.001 and 0.9995 rounded down to 0.999, so no band is left.
            toleranceRangeAvailable = nominalLowerLimit.compareTo(nominalUpperLimit) <= 0;
        }
        catch (Exception e)
        {
            // Conversion and arithmetic failures surface as an unchecked MESRuntimeException, not
            // as InvalidDataException.
            throw new MESRuntimeException("Internal Error during determineNominalAndLimitsImpl()", e);
        }

        //dump info to trace log.
        if (logger.isDebugEnabled())
        {
            final String DISPLAYef = "determineNominalAndLimitsImpl()%n" + //
                    "Calculated Nominal, Tolerances and Limits%n" + //
                    " Scale  Ident/ShortName        = %1$s%n" + //
                    " Scale  Resolution range(0)    = %2$s%n" + //
                    " Planned Qty Mode              = %3$s%n" + //
                    " ShrinkLimitsByScaleResolution = %4$b%n" + //
                    " Org.   Nominal                = %5$s%n" + //
                    " Lower  Nominal Tolerance      = %6$s%n" + //
                    " Upper  Nominal Tolerance      = %7$s%n" + //
                    " Calc.  Nominal                = %8$s%n" + //
                    " ------ theoretical calculated -----------%n" + //
                    " Red    Nominal Lower Limit    = %9$s%n" + //
                    " Red    Nominal Upper Limit    = %10$s%n" + //
                    " ------ shrunk by scale resolution -------%n" + //
                    " Yellow Nominal Lower Limit    = %11$s%n" + //
                    " Yellow Nominal Upper Limit    = %12$s%n" + //
                    " ------ rounded by scale resolution ------%n" + //
                    " Green  Nominal Lower Limit    = %13$s%n" + //
                    " Green  Nominal Upper Limit    = %14$s%n" + //
                    " Tolerance Range Available     = %15$b%n";
            logger.debug(String.format(DISPLAYef, //
                    scalesEquipment != null ? scalesEquipment.getName() + " / "
                            + (scalesEquipment.getShortDescription() != null ? scalesEquipment.getShortDescription() : "null")
                            : " (null) no scale passed", //
                    scalesEquipment != null ? scalesEquipment.getRanges() != null ? scalesEquipment.getRange(0).getResolution() : "null"
                            : " (null) no scale passed", //
                    (plannedQtyMode != null) ? plannedQtyMode.toString() : "null", //
                    shrinkLimitsByScaleResolution, //
                    nominalValue, //
                    tolerances.getLower(), //
                    tolerances.getUpper(), //
                    nomValueOk, //
                    debugLowerDiff, //
                    debugUpperSum, //
                    debugLowerLimit, //
                    debugUpperLimit, //
                    nominalLowerLimit, nominalUpperLimit, //
                    toleranceRangeAvailable));
        }
        // This check comes after the trace dump, so the rejected limits are still logged.
        if (!toleranceRangeAvailable)
        {
            throw new InvalidDataException(
                    I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "toleranceRangeNegativ_ErrorMsg", null));
        }
        // The result is ordered as nominal, lower limit, upper limit.
        return new IMeasuredValue[] {
                nomValueOk, nominalLowerLimit, nominalUpperLimit
        };
    }

    /**
     * Check if nominal and tolerances are correct passed.
     */
    private static void assertNominalAndTolerances(final IMeasuredValue nominalValue, final Tolerances tolerances)
            throws InvalidDataException
    {
        final IMeasuredValue nomLowerTolerance = tolerances.getLower();
        final IMeasuredValue nomUpperTolerance = tolerances.getUpper();

        // check if service have valid params
        if (nomUpperTolerance == null || nomLowerTolerance == null)
        {
            throw new InvalidDataException(
                    I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "noNomUpperOrLowerTolerance_ErrorMsg", null));
        }

        // Zero tolerances are accepted; only negative ones are rejected.
        if (nomUpperTolerance.signum() == -1 || nomLowerTolerance.signum() == -1)
        {
            throw new InvalidDataException(
                    I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "negativeNomUpperOrLowerTolerance_ErrorMsg", null));
        }

        // Only the UOM type is compared, so a tolerance may use a different unit of the same type
        // as the nominal.
        if (!nominalValue.getUnitOfMeasure().getType().equals(nomUpperTolerance.getUnitOfMeasure().getType())
                || !nominalValue.getUnitOfMeasure().getType().equals(nomLowerTolerance.getUnitOfMeasure().getType()))
        {
            throw new InvalidDataException(
                    I18nMessageUtility.getLocalizedMessage(MSG_PACK_NAME, "differentUpperOrLowerToleranceUOM_ErrorMsg", null));
        }
    }
}
