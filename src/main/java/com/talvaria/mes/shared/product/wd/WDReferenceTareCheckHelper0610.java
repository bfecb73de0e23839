package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.StringConstants;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipmentService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.scales.Range;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class including static methods for checking the reference tare value.
 */
public class WDReferenceTareCheckHelper0610
{
    protected static final Log          LOGGER                                = LogFactory
                                                                                    .getLog(WDReferenceTareCheckHelper0610.class);

    // Message bundle reference.
    private static final String         MSGCAT                                = "wd_Tare0610";

    /**
     * Parameter for the exception dialog that checkReferenceTare shows; REFERENCE_TARE_CHECK_KEY
     * is its key.
     */
    public static final String         PARAMETER_REFERENCE_TARE_CHECK_CONFIGURATION = "Tare check configuration";
    public static final String          PARAMETER_REFERENCE_TARE_CHECK_DEFINITION                  = "Tare check tolerance definition";

    public static final String          REFERENCE_TARE_CHECK_KEY         = "ReferenceTareCheckKey";

    // access for container service
    private static final IMESContainerEquipmentService CONTAINER_SERVICE = ServiceFactory
                                                                          .getService(IMESContainerEquipmentService.class);

    /**
     * Holds static helpers only and is never instantiated.
     */
    private WDReferenceTareCheckHelper0610()
    {
        super();
    }
    
    /**
     * Checks a given tare value against the container's reference tare. Uses
     * given tolerance definition to check whether given tare value is in given
     * tolerance range (limits) around reference tare. Displays an exception
     * dialog in case of violated tolerance check and gives a hint towards the
     * possibility to override.
     * 
     * @param tare
     *            the given tare value to check
     * @param tareType
     *            the tare type
     * @param lowTolerance
     *            The low tolerance. Can either be a discrete value or a
     *            percentage definition of reference tare value.
     * @param highTolerance
     *            The high tolerance. Can either be a discrete value or a
     *            percentage definition of reference tare value.
     * @param allowOverrideReferenceTare
     *            The flag whether an override of the reference tare check by
     *            e-signature is possible.
     * @param container
     *            The container used to be weighed, measurement service
     *            container or context.
     * @param scalesEquipment
     *            the scale equipment
     * @param executor
     *            the Executor needed for exception handling.
     * @return true if tare value is in tolerance range around reference tare of
     *         container. False if tolerance check return false, or if reference
     *         tare check could not be performed because needed information is
     *         missing.
     */
    public static boolean checkReferenceTare(final IMeasuredValue tare, final IMESChoiceElement tareType,
                                             final IMeasuredValue lowTolerance, final IMeasuredValue highTolerance,
                                             final boolean allowOverrideReferenceTare,
                                             final IMESContainerEquipment container,
                                             final IMESScaleEquipment scalesEquipment,
                                             final AbstractWeighPhaseBaseExecutor0610 executor)
    {
        // Appended as a second dialog line only in the cases where an override is allowed.
        final String overwriteMessage = I18nMessageUtility.getLocalizedMessage(MSGCAT,
                "refTareCheckOverwrite_ExceptionText");

        // Check whether reference tare check is possible by checking container and reference tare property
        if (container == null)
        {
            // Without a container the dialog never carries an override hint. The empty second line
            // is dropped.
            LOGGER.warn("No container identified in context, but check enabled. This is not allowed.");

            final String line1 = I18nMessageUtility.getLocalizedMessage(
                    MSGCAT, "refTareCheckNoContainerIdentified_ExceptionText");
            String line3 = "";
            showExceptionDialogForReferenceTareCheckViolated(line1, line3, executor);

            return false;
        }
        // The container is refreshed before reading, so a reference tare stored since it was
        // loaded is used.
        container.refresh();
        IMeasuredValue referenceTareOfContainer = container.getReferenceTareOfContainer();
        if (referenceTareOfContainer == null)
        {
            LOGGER.warn("No reference tare property defined or reference tare is null, but check enabled is not allowed.");

            String line1 = I18nMessageUtility.getLocalizedMessage(
                    MSGCAT, "refTareCheckNoRefTareDefined_ExceptionText");
            String line3 = null;
            // The override hint needs both the flag and a reference tare property on the container
            // to overwrite.
            if (allowOverrideReferenceTare && container.hasPropertyReferenceTare())
            {
                line3 = overwriteMessage;
            }
            showExceptionDialogForReferenceTareCheckViolated(line1, line3, executor);

            return false;
        }

        // Determine scale resolution
        final IMeasuredValue resolutionOfScaleRange = getResolutionOfScaleRange(tare, scalesEquipment);
        // Null when the tare falls in none of the scale's ranges.
        if (resolutionOfScaleRange == null)
        {
            LOGGER.warn("Scale resolution could not be detected");

            String line1 = I18nMessageUtility.getLocalizedMessage(
                    MSGCAT, "refTareCheckIllegalScaleResolution_ExceptionText");
            String line3 = null;
            if (allowOverrideReferenceTare)
            {
                line3 = overwriteMessage;
            }
            showExceptionDialogForReferenceTareCheckViolated(line1, line3, executor);

            return false;
        }
        LOGGER.debug(String.format("Scales Resolution %s", resolutionOfScaleRange.toString()));

        // Calculate the limit values using the tolerance, the reference tare and the scale resolution
        IMeasuredValue lowAbsLimit = getAbsLimitFromTolerance(lowTolerance, referenceTareOfContainer,
                resolutionOfScaleRange, true);
        IMeasuredValue highAbsLimit = getAbsLimitFromTolerance(highTolerance, referenceTareOfContainer,
                resolutionOfScaleRange, false);
        // Null means a percentage or unit calculation failed, not that the tolerance was unset.
        if (lowAbsLimit == null || highAbsLimit == null)
        {
            LOGGER.warn("Absolute lower limit or high limit could not be calculated");

            String line1 = I18nMessageUtility.getLocalizedMessage(
                    MSGCAT, "refTareCheckIllegalLimits_ExceptionText");
            String line3 = null;
            if (allowOverrideReferenceTare)
            {
                line3 = overwriteMessage;
            }
            showExceptionDialogForReferenceTareCheckViolated(line1, line3, executor);

            return false;
        }

        // check the tare against the calculated limits
        if (isReferenceTareViolation(tare, lowAbsLimit, highAbsLimit))
        {
            // Both limits are inclusive, so a tare equal to a limit passes.
            LOGGER.warn("reference tare check with limit violation");
            String line1 = I18nMessageUtility.getLocalizedMessage(
                    MSGCAT, "refTareCheckOutOfTolerance_ExceptionText",
                    new Object[] { tare, referenceTareOfContainer, lowAbsLimit.toString(), highAbsLimit.toString() });
            String line3 = null;
            if (allowOverrideReferenceTare)
            {
                line3 = overwriteMessage;
            }
            showExceptionDialogForReferenceTareCheckViolated(line1, line3, executor);

            return false;
        }
        else
        {
            LOGGER.debug(String
                    .format("Reference tare check executed and passed Tare=%s, ReferenceTare=%s, LowLimit=%s, HighLimit=%s",
                            tare.toString(), referenceTareOfContainer.toString(), lowAbsLimit.toString(),
                            highAbsLimit.toString()));
            return true;
        }
    }

    /**
     * Stores given measured value as new reference tare on given container
     * 
     * @param container
     *            The container for updtaing the reference tare.
     * @param referenceTare
     *            The reference tare to be stored.
     * @param rtPhase
     *            The DB phase where the new reference tare is stored.
     */
    public static void saveReferenceTare(
                                              final IMESContainerEquipment container,
                                              final IMeasuredValue referenceTare,
                                              final IMESRtPhase rtPhase)
    {
        // The change goes through the container service before the container is saved. A save
        // failure is rethrown naming the container.
        CONTAINER_SERVICE.changeReferenceTare(container, referenceTare, rtPhase);
        try
        {
            container.save();
        }
        catch (DatasweepException e)
        {
            throw new MESRuntimeException(String.format("Saving reference tare for container %s failed.", container.getName()),
                                          e);
        }
    }

    /**
     * Checks whether a container reference tare violation occured together with
     * lower and upper limit.
     * 
     * @param tare
     *            The given tare value.
     * @param lowAbsLimit
     *            The lower limit.
     * @param highAbsLimit
     *            The high limit
     * @return true if tare value is outside the tolerance range or a
     *         comparison (conversion) error occured, false if no violation
     *         occured.
     */
    private static boolean isReferenceTareViolation(final IMeasuredValue tare, final IMeasuredValue lowAbsLimit,
            final IMeasuredValue highAbsLimit)
    {
        try
        {
            // A comparison that throws, for example on incompatible units, counts as a violation,
            // so the check never passes on error.
            if (lowAbsLimit.compareTo(tare) > 0)
            {
                // below low limit
                LOGGER.debug(String.format("lowAbsLimit '%s' is greater than Tare '%s'", lowAbsLimit.toString(),
                        tare.toString()));
                return true;
            }
            else if (highAbsLimit.compareTo(tare) < 0)
            {
                // higher high limit
                LOGGER.debug(String.format("highAbsLimit '%s' is lower than Tare '%s'", highAbsLimit.toString(),
                        tare.toString()));
                return true;
            }
            else
            {
                // neither are below low limit, nor above high limit
                return false;
            }
        }
        catch (Exception e)
        {
            LOGGER.error("Compare conversion exception for limits and tare");
            return true;
        }
    }

    /**
     * Calculate absolute limit from given tolerance definition for a reference
     * tare. The tolerance definition may either define the absolute value, or a
     * percentage of reference tare value used for calculating the
     * limit.
     * 
     * @param tolerance
     *            The tolerance. Can either be a discrete value or a percentage
     *            definition of reference tare value.
     * @param referenceTare
     *            The reference tare value. Needed for calcualting the limit.
     * @param scaleResolution
     *            The resolution of the scale.
     * @param isLow
     *            Flag to discriminate calculation. getting the absolute upper
     *            or lower limit
     * @return The absolute limit. Returns null if the limit could not be
     *         calculated.
     */
    private static IMeasuredValue getAbsLimitFromTolerance(final IMeasuredValue tolerance, final IMeasuredValue referenceTare,
                                                           final IMeasuredValue scaleResolution, final boolean isLow)
    {
        IMeasuredValue toleranceDelta;
        if (tolerance == null)
        {
            // treat not configured value like zero (-> defaulting to equal)
            toleranceDelta = MeasuredValueUtilities.createZero(referenceTare);
        }
        else if (tolerance.getSymbol().equals("%"))
        {
            try
            {
                // A percentage tolerance becomes an amount by multiplying it with the reference
                // tare.
                toleranceDelta = MeasuredValueUtilities.multiply(tolerance, referenceTare);
            }
            catch (MESIncompatibleUoMException e)
            {
                LOGGER.error("Incompatible UoM exception for calculating limit");
                return null;
            }
            catch (Exception e)
            {
                LOGGER.error("Could not calculate abs lower/higher limit");
                return null;
            }
        }
        else
        {
            // An absolute tolerance is used as given. It must be in a unit compatible with the
            // reference tare, otherwise the arithmetic below throws and null is returned.
            toleranceDelta = tolerance;
        }

        try
        {
            // The limits are pulled in by one resolution step on each side. Reference 500 g,
            // tolerance 10 g, resolution 0.1 g gives low 490.1 g and high 509.9 g.
            return isLow ?
                    referenceTare.subtract(toleranceDelta).add(scaleResolution) :
                    referenceTare.add(toleranceDelta).subtract(scaleResolution);
        }
        catch (Exception e)
        {
            LOGGER.error("Could not calculate abs lower/higher limit");
            return null;
        }
    }

    /**
     * Fetches the scale resolution of the scale range matching the tare.
     * 
     * @param tare
     *            measured value tare
     * @param usedScale
     *            the scale
     * @return the resolution
     */
    private static IMeasuredValue getResolutionOfScaleRange(final IMeasuredValue tare, final IMESScaleEquipment usedScale)
    {
        // The range is picked by the tare value, so on a multi-range scale the resolution depends
        // on the tare.
        Range range = Range.getRange(usedScale.getRanges(), tare);
        if (range != null)
        {
            return range.getResolution();
        }
        else
        {
            return null;
        }
    }

    /**
     * Displays the parametrized exception dialog for the reference tare check,
     * using parameter PARAMETER_REFERENCE_TARE_CHECK_CONFIGURATION and key
     * REFERENCE_TARE_CHECK_KEY.
     * 
     * @param errorMessageFirstLine
     *            the first line to display
     * @param errorMessageSecondLine
     *            the second line to display
     * @param executor
     *            needed for the exception handling.
     */
    private static void showExceptionDialogForReferenceTareCheckViolated(final String errorMessageFirstLine,
            final String errorMessageSecondLine, final AbstractWeighPhaseBaseExecutor0610 executor)
    {
        String exceptionText = errorMessageFirstLine;
        // A null or empty second line is omitted, leaving no trailing line break.
        if (StringUtils.isNotEmpty(errorMessageSecondLine))
        {
            exceptionText += StringConstants.LINE_BREAK + errorMessageSecondLine;
        }

        AbstractWeighExceptionView0610.displayParametrizedExceptionDialog(PARAMETER_REFERENCE_TARE_CHECK_CONFIGURATION,
                                                                          REFERENCE_TARE_CHECK_KEY,
                                                                          executor,
                                                                          exceptionText);
    }

}
