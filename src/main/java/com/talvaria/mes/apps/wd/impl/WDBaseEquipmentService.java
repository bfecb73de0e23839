package com.talvaria.mes.apps.wd.impl;

import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.apps.wd.ifc.IWDEquipmentService;
import com.talvaria.mes.commons.base.ifc.IExceptionHandler;
import com.talvaria.mes.commons.base.ifc.exceptions.MESException;
import com.talvaria.mes.commons.base.ifc.functional.MeasuredValueUtilities;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IGxPContextMapService;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.recipe.PlannedQuantityMode;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.services.wd.ifc.WDScalesNominalHelper;
import com.talvaria.scales.Range;

import java.math.BigDecimal;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base implementation of {@link IWDEquipmentService} for all implementing WDEquipmentService implementations.
 * Base implementation provides methods for unit of measures like {@link #convert(IMeasuredValue, IUnitOfMeasure, int)}.
 */

public abstract class WDBaseEquipmentService implements IWDEquipmentService {

    protected static final Log LOGGER = LogFactory.getLog(WDBaseEquipmentService.class);
    /**
     * Looked up once at class load, so the service must already be available when this class is
     * first used.
     */
    protected static final IGxPContextMapService GXP_CONTEXT_SERVICE = ServiceFactory.getService(IGxPContextMapService.class);
    protected static final String MSG_PACK_NAME = "srv_eqm.WDEquipmentService";

    /**
     * Looked up anew on every call rather than cached.
     */
    protected IExceptionHandler getExceptionHandler() {
        return ServiceFactory.getService(IExceptionHandler.class);
    }

    /**
     * Convert unit of measure
     *
     * @param someMV         Measured value to convert
     * @param aRequiredUOM   toUOM
     * @param aRequiredScale number of digits after decimal point
     * @return Measured value result
     * @throws MESException System exception
     */
    protected IMeasuredValue convert(final IMeasuredValue someMV, final IUnitOfMeasure aRequiredUOM, final int aRequiredScale) throws MESException {
        // Rounding to aRequiredScale follows IMeasuredValue.setScale. Any failure, including a
        // conversion failure, surfaces as MESException.
        try {
            final IMeasuredValue result = someMV.convert(aRequiredUOM);
            return result.setScale(aRequiredScale);
        } catch (Exception ex) {
            throw new MESException(ex);
        }
    }

    /**
     * Converts and rounds down value.
     * 
     * @param someMV measured value to convert
     * @param aRequiredUOM toUOM
     * @param aRequiredScale number of digits after decimal point
     * @return converted and rounded value
     * @throws MESException if either conversion or rounding fails
     */
    protected IMeasuredValue convertAndRoundDown(final IMeasuredValue someMV, final IUnitOfMeasure aRequiredUOM, final int aRequiredScale)
            throws MESException {
        // ROUND_DOWN truncates toward zero. Example: 1.2379 kg at scale 2 gives 1.23; -1.2379
        // gives -1.23.
        return convertAndRound(someMV, aRequiredUOM, aRequiredScale, BigDecimal.ROUND_DOWN);
    }

    /**
     * Converts and rounds up value.
     * 
     * @param someMV measured value to convert
     * @param aRequiredUOM toUOM
     * @param aRequiredScale number of digits after decimal point
     * @return converted and rounded value
     * @throws MESException if either conversion or rounding fails
     */
    protected IMeasuredValue convertAndRoundUp(final IMeasuredValue someMV, final IUnitOfMeasure aRequiredUOM, final int aRequiredScale)
            throws MESException {
        // ROUND_UP rounds away from zero. Example: 1.231 kg at scale 2 gives 1.24; -1.231 gives
        // -1.24.
        return convertAndRound(someMV, aRequiredUOM, aRequiredScale, BigDecimal.ROUND_UP);
    }

    private IMeasuredValue convertAndRound(final IMeasuredValue someMV, final IUnitOfMeasure aRequiredUOM, final int aRequiredScale,
            final int aHowToRound) throws MESException {
        try {
            final IMeasuredValue result = someMV.convert(aRequiredUOM);
            // Checked after conversion. The IllegalArgumentException is caught below and reaches
            // callers wrapped in MESException.
            if ((aHowToRound != BigDecimal.ROUND_DOWN) && (aHowToRound != BigDecimal.ROUND_UP)) {
                throw new IllegalArgumentException("Only ROUND_UP or Round_Down_Supported");
            }
            // The value is rounded in the target unit, then rebuilt as a new MV. Example: 1234.56
            // g to kg at scale 3, rounding down, gives 1.234 kg.
            return MeasuredValueUtilities.createMV(result.getValue().setScale(aRequiredScale, aHowToRound), result.getUnitOfMeasure());
        } catch (Exception ex) {
            throw new MESException(ex);
        }
    }

    /**
     * Get the nominal upper limit for MV
     *
     * @param aNominalMV          Nominal MV
     * @param aTolUpperMV         Upper Tolerance
     * @param aScaleRangeWithMVs  Scale Range with MVs
     * @return the upper limit, reduced by the resolution of the matching scale range if one is found
     * @throws MESException if the calculation fails
     */
    @Deprecated
    protected IMeasuredValue getNominalUpperLimit(final IMeasuredValue aNominalMV, final IMeasuredValue aTolUpperMV, final Range[] aScaleRangeWithMVs) throws MESException {
        // Example: nominal 100 g, tolerance 2 g, and a matching range with resolution 0.1 g give
        // 101.9 g. With no ranges or no matching range the result is 102 g.
        try {
            // max (upper) value with nominal plus upper tolerancee
            IMeasuredValue maxWithTolerancesMV = aNominalMV.add(aTolUpperMV);

            Range foundRange = null;
            if (aScaleRangeWithMVs != null) {
                // get the scale range where the max value is located in
                foundRange = Range.getRange(aScaleRangeWithMVs, maxWithTolerancesMV);
            }
            if (foundRange != null) {
                // decrease with resolution of found range
                final IMeasuredValue correctedMV = maxWithTolerancesMV.subtract(foundRange.getResolution());
                return correctedMV;
            }
            return maxWithTolerancesMV;
        } catch (Exception ex) {
            throw new MESException(ex);
        }
    }

    /**
     * Get the nominal lower limit for MV
     *
     * @param aNominalMV      Nominal MV
     * @param aTolLowerMV     Lower Tolerance
     * @param aScaleRangesMV  Scale Range with MVs
     * @return the lower limit, increased by the resolution of the matching scale range if one is found
     * @throws MESException if the calculation fails
     */
    @Deprecated
    protected final IMeasuredValue getNominalLowerLimit(final IMeasuredValue aNominalMV, final IMeasuredValue aTolLowerMV, final Range[] aScaleRangesMV) throws MESException {
        try {
            // Example: nominal 100 g, tolerance 2 g, and resolution 0.1 g give 98.1 g. With no
            // matching range the result is 98 g.
            IMeasuredValue minusWithTolerance = aNominalMV.subtract(aTolLowerMV);

            Range foundRange = null;
            if (aScaleRangesMV != null) {
                // get the scale range where the min value is located in
                foundRange = Range.getRange(aScaleRangesMV, minusWithTolerance);
            }
            if (foundRange != null) {
                // increase with resolution of found range
                final IMeasuredValue correctedMV = minusWithTolerance.add(foundRange.getResolution());
                return correctedMV;
            }
            return minusWithTolerance;
        } catch (Exception ex) {
            throw new MESException(ex);
        }
    }

    /**
     * Same as the four-argument overload with PlannedQuantityMode.NONE.
     */
    @Deprecated
    @Override
    public IMeasuredValue[] determineNominalAndLimits(final IMeasuredValue theTarget, final Tolerances theTolerance,
                                                      final IMESScaleEquipment theScale) throws InvalidDataException {
        // default behavior: subtract the resolution
        return WDScalesNominalHelper.determineNominalAndLimitsImpl(theTarget, theTolerance, theScale, true, PlannedQuantityMode.NONE);
    }

    /**
     * Passing true tells the helper to apply the resolution offset.
     */
    @Override
    public IMeasuredValue[] determineNominalAndLimits(final IMeasuredValue theTarget, final Tolerances theTolerance,
                                                      final IMESScaleEquipment theScale, PlannedQuantityMode theMode) throws InvalidDataException {
        // default behavior: subtract the resolution
        return WDScalesNominalHelper.determineNominalAndLimitsImpl(theTarget, theTolerance, theScale, true, theMode);
    }

    /**
     * Same as the deprecated overload, except that false tells the helper not to apply the
     * resolution offset.
     */
    @Override
    public IMeasuredValue[] determineNominalAndLimitsWithoutResolutionOffset(final IMeasuredValue theTarget, final Tolerances theTolerance,
                                                                             final IMESScaleEquipment theScale) throws InvalidDataException {
        // the resolution is not subtracted
        return WDScalesNominalHelper.determineNominalAndLimitsImpl(theTarget, theTolerance, theScale, false, PlannedQuantityMode.NONE);
    }
}
