/*
 * Declares the model contract of the get-weight phase, extending the shared weigh base model typed
 * on the phase's runtime data class MESRtPhaseDataGetWeight0610. It exposes zero status, tare and
 * tare type, weight, result, printed label, nominal values with tolerances and limits, and the
 * operation mode and weighing method. IPhaseModeHandler0610.Factory reads the operation mode and
 * weighing method to choose a handler. InputManualTareModel0610 reads tare, tare type, override
 * and default tare to build its default manual tare. Several setters take an ActionEnum, while a
 * separate group of transient setters and getters carries tare, tare type, weight and manual input
 * mode without that argument.
 */
package com.talvaria.mes.phase.product.getweight;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.utility.Tolerances;
import com.talvaria.mes.parameter.product.gwoperationmode.GetWeightOperationModeChoicelistEnum0500;
import com.talvaria.mes.parameter.product.gwweighingmethod.GetWeightWeighingMethodChoicelistEnum0510;
import com.talvaria.mes.phase.product.getweight.enums.GetWeightResultEnum0610;
import com.talvaria.mes.phase.product.getweight.enums.ZeroStatusEnum0610;
import com.talvaria.mes.services.s88.ifc.execution.RtPhaseContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.wd.ifc.InvalidDataException;
import com.talvaria.mes.shared.product.wd.IWeighBaseModel0610;

public interface IGetWeightModel0610 extends IWeighBaseModel0610<MESRtPhaseDataGetWeight0610>
{
    /**
     * Flag passed to the setters that accept it; its only two values are NO_SAVE and SAVE.
     */
    enum ActionEnum
    {
        NO_SAVE, SAVE
    }

    RtPhaseContext getContext();

    ZeroStatusEnum0610 getZeroStatusEnum();

    void setZeroStatusEnum(final ZeroStatusEnum0610 zeroStatusEnum, final ActionEnum action);

    MeasuredValue getTare();

    IMESChoiceElement getTareType();

    /**
     * Tare and tare type are set together; InputManualTareModel0610 offers the stored tare as
     * default only when both getTareType and getTare are non-null.
     */
    void setTareAndTareType(final IMeasuredValue tare, final IMESChoiceElement tareType, final ActionEnum action);

    /**
     * Unlike setTareAndTareType, takes no ActionEnum.
     */
    void setTransientTareAndTareType(final IMeasuredValue tare, final IMESChoiceElement tareType);

    MeasuredValue getWeight();

    void setScaleWeightAndManualInputMode(final IMeasuredValue weight, boolean manualInputMode,
            final ActionEnum action);

    void setTransientScaleWeightAndManualInputMode(final IMeasuredValue weight, boolean manualInputMode);

    GetWeightResultEnum0610 getResultEnum();

    void setResultEnum(final GetWeightResultEnum0610 resultEnum, final ActionEnum action);

    String getPrintedLabel();

    void setPrintedLabel(final String printedLabel);

    boolean isManualWeighInputMode();

    void setNominalWithTolerances();

    /**
     * Together with getGetWeightWeighingMethodEnum, selects the handler class in
     * IPhaseModeHandler0610.Factory; the weighing method matters only when this returns
     * GET_NET_WEIGHT.
     */
    GetWeightOperationModeChoicelistEnum0500 getOperationModeEnum();

    GetWeightWeighingMethodChoicelistEnum0510 getGetWeightWeighingMethodEnum();

    boolean hasPlannedQuantity();

    MeasuredValue[] getNominalAndTolerancesBasedOnScaleProperties();

    IMeasuredValue[] getNominalWithLimits() throws InvalidDataException;

    IMeasuredValue getNominalLowerTolerance();

    IMeasuredValue getNominalQuantity();

    IMeasuredValue getNominalUpperTolerance();

    Tolerances determineAbsoluteTolerances();

    IMeasuredValue getLowLimit();

    IMeasuredValue getHighLimit();

    String getUserTriggeredExceptionInputText();

    void setUserTriggeredExceptionInputText(final String userForcedExceptionInputText);

    void setManualTareProvider(final IManualTareProvider0610 manualTareProvider);

    IMeasuredValue getManualTareValue();

    IMeasuredValue getDefaultTare();

    /**
     * InputManualTareModel0610 prefers this over getDefaultTare whenever no tare with tare type is
     * set.
     */
    IMeasuredValue getOverrideDefaultTare();

    void setOverrideDefaultTare(final IMeasuredValue overrideDefaultTare, final ActionEnum action);

    /**
     * Consulted by InputManualTareModel0610 only for gross weighing, and only when the tare type
     * is not OFFLINE.
     */
    boolean isDefaultTareEditable();

    boolean isOfflineScaleIsSigned();

    String getNominalWithLimitsDisplayString();

    /**
     * When false, InputManualTareModel0610 offers no default tare at all.
     */
    boolean isWeighingMethodGrossWeighing();

    boolean isRemovalWeighing();

    boolean isQuantityEntry();

    boolean isOperationModeNetWeighing();

    String getExtensionExceptionTextForReprint();

    IMeasuredValue getTransientTare();

    IMESChoiceElement getTransientTareType();

    IMeasuredValue getTransientWeight();

    boolean isTransientManualInputMode();

    IMESS88Equipment getS88EquipmentFromParameter();

    boolean wasScalesResourceInitialized();

    IMeasuredValue getScaleValueEntered();

    void setScaleValueEntered(final IMeasuredValue scaleValueEntered);

    /**
     * Boxed Boolean, so null can be passed as well as true or false.
     */
    void setIsEnteredValueGross(final Boolean isEnteredValueGross);

    Boolean isEnteredValueGross();

    Boolean isScaleTestMode();

}
