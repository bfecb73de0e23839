/*
 * Declares the model of the weighing step, tied through the common weigh model to
 * MESRtPhaseDataOWWeigh0610 as its phase data. It exposes weights and entered scale values, target
 * and printed sublots as Sublot lists, the use-by date, the input mode, target-weight nominal and
 * limits, and the last warehouse exception.
 */
package com.talvaria.mes.phase.product.owweigh;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.phase.product.owweigh.enums.OWTargetWeightCheckResultEnum0610;
import com.talvaria.mes.services.warehouseintegration.ifc.WarehouseRuntimeException;
import com.talvaria.mes.shared.product.wd.IOWCommonWeighModel0610;

import java.util.Date;
import java.util.List;

/**
 * <pre>
 * Official MES S88 phase model interface for the One Weigh Weight step.
 * </pre>
 * 
 */
public interface IOWWeighModel0610 extends IOWCommonWeighModel0610<MESRtPhaseDataOWWeigh0610> {

    public boolean isAutoComplete();

    public boolean isPrepareOnly();

    public MeasuredValue getWeight();

    public MeasuredValue getScaleWeight();

    /**
     * Accepts any IMeasuredValue, while getScaleWeight returns the concrete MeasuredValue type.
     */
    public void setScaleWeight(final IMeasuredValue scaleWeight);

    public IMeasuredValue getScaleValueEntered();

    public void setScaleValueEntered(final IMeasuredValue scaleValueEntered);

    /**
     * Uses a boxed Boolean, like the RS_isEnteredValueGross column of the phase data, so a null
     * value is possible.
     */
    public void setIsEnteredValueGross(final Boolean isEnteredValueGross);

    public Boolean isEnteredValueGross();

    /**
     * Named differently from getTargetSublots. Both work with Sublot lists, whereas the phase data
     * holds its target sublots as a String.
     */
    public void setTargetSublotsPhaseData(final List<Sublot> targetSublots);

    public List<Sublot> getTargetSublots();

    public Date getUseByDate();

    public void setUseByDate(final Date useByDate);

    public boolean isManualWeighInputMode();

    public void setManualWeighInputMode(final boolean manualMode);

    public boolean isPalletWeighing();

    public List<Sublot> getPrintedSublots();

    public void setPrintedSublots(final List<Sublot> printedSublot);

    public void setNominalWithTolerances();

    public MeasuredValue[] getNominalAndTolerancesBasedOnScaleProperties();

    public IMeasuredValue[] getTargetWeightNominalAndLimits();

    public boolean canProduceSublot();

    public OWTargetWeightCheckResultEnum0610 getTargetWeightCheckResultEnum();

    public void setTargetWeightCheckResultEnum(final OWTargetWeightCheckResultEnum0610 targetWeightCheckResult);

    public WarehouseRuntimeException getTransientLastWHException();

    public void setTransientLastWHException(WarehouseRuntimeException whEx);
}
