/*
 * A model contract extending IWDOWWeighBaseModel0610 with an operation mode and its mode checks,
 * planned quantity modes, original and current planned quantity, runtime phase data and the order
 * step output. It also holds an identified sublot, an identified container and the sublot output
 * status before recording, each with set, get and remove methods. It also exposes absolute
 * tolerances and the nominal target weight with its lower and upper tolerances.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IUnitOfMeasure;
import com.talvaria.mes.commons.base.ifc.exceptions.MESIncompatibleUoMException;
import com.talvaria.mes.commons.base.ifc.functional.IMeasuredValueConverter;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

public interface IOWCommonWeighModel0610<RtPhaseDataType extends IMESRtPhaseData> extends IWDOWWeighBaseModel0610<RtPhaseDataType>
{
    void setOWOperationMode(OWOperationMode0610 owOperationMode);

    OWOperationMode0610 getOWOperationMode();

    boolean isOperationModeWeigh();

    boolean isOperationModePrepare();

    boolean isOperationModeContinuous();

    boolean isPlannedQuantityModeNone();

    boolean isPlannedQuantityModeAsDefined();

    MeasuredValue getOriginalPlannedQuantity();

    MeasuredValue getPlannedQuantity();

    /**
     * This declares MESIncompatibleUoMException, so callers converting tolerances must handle
     * quantities whose units cannot be converted.
     */
    Tolerances getConvertedTolerances(IMeasuredValue quantity, Tolerances tolAbsolute, IMeasuredValueConverter converterForOrderStep) throws MESIncompatibleUoMException;

    IMeasuredValueConverter getConverterForOrderStepOutput();

    IUnitOfMeasure getUnitOfMeasureOfOrderStepOutput();

    /**
     * The return type is fixed by the type parameter, so implementations return their own phase
     * data type without a cast.
     */
    RtPhaseDataType getRtPhaseData();

    void saveRtPhaseData();

    void saveContext();

    OrderStepOutput getOrderStepOutput();

    OrderStepOutput getRefreshedOrderStepOutput();

    Tolerances determineAbsoluteTolerances();

    Tolerances determineAbsoluteTolerancesForScaleCheck();

    Sublot getIdentifiedSublot();

    void setIdentifiedSublot(Sublot identifiedSublot);

    void removeIdentifiedSublot();

    IMESContainerEquipment getIdentifiedContainer();

    void setIdentifiedContainer(IMESContainerEquipment identifiedContainer);

    void removeIdentifiedContainer();

    IMeasuredValue getTare();

    SublotOutputStatus getSublotOutputStatusBeforeRecording();

    void setSublotOutputStatusBeforeRecording(SublotOutputStatus state);

    void removeSublotOutputStatusBeforeRecording();

    boolean isTargetWeightEnforcementActive();

    /**
     * Each target-weight query also has an overload that takes an order step output explicitly
     * instead of using no argument.
     */
    boolean isTargetWeightEnforcementActive(OrderStepOutput rtOSO);

    IMeasuredValue getNominalTargetWeight();

    IMeasuredValue getNominalTargetWeight(OrderStepOutput rtOSO);

    IMeasuredValue getNominalTargetWeightLowerTolerance();

    IMeasuredValue getNominalTargetWeightLowerTolerance(OrderStepOutput rtOSO);

    IMeasuredValue getNominalTargetWeightUpperTolerance();

    IMeasuredValue getNominalTargetWeightUpperTolerance(OrderStepOutput rtOSO);
}
