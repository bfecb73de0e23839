/*
 * A base model contract extended by both IOWCommonWeighModel0610 and IWDCommonWeighModel0610. It
 * combines IWeighBaseModel0610 and IWarehouseInteractionModel0610 with state for fall-through, the
 * selected scale and its resolution factor, the target sublot, and pallet containers and their
 * tare. It also covers the weighing method, release-check boundaries, current target and source
 * containers, and the weighing kind.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.IMESContainerEquipment;
import com.talvaria.mes.services.eqm.ifc.IMESScaleEquipment;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;
import com.talvaria.mes.shared.product.wd.warehouseintegration.IWarehouseInteractionModel0610;

import java.util.List;

public interface IWDOWWeighBaseModel0610<RtPhaseDataType extends IMESRtPhaseData> extends IWeighBaseModel0610<RtPhaseDataType>, IWarehouseInteractionModel0610
{
    boolean isFallThrough();

    void setFallThroughTriggered(boolean b);

    boolean isParameterFixed(String parameterName);

    void setSelectedScalesEquipment(IMESScaleEquipment selectedScalesEquipment);

    long getSelectedScalesResolutionFactor();

    Sublot getTargetSublot();

    void setTargetSublot(Sublot targetSublot);

    /**
     * This returns a boxed Long, so the container count can be null.
     */
    Long getNumberOfContainersOnPallet();

    void setNumberOfContainersOnPallet(Long numberOfContainersOnPallet);

    IMeasuredValue getContainerOnPalletTare();

    void setContainerOnPalletTare(IMeasuredValue containerOnPalletTare);

    boolean isLastReleaseCheckFailed();

    List<IMESChoiceElement> getAllWeighingMethods(boolean addDoNotUse);

    void setSelectedWeighingMethod(IMESChoiceElement selectedWeighingMethod);

    IMESChoiceElement getWeighingMethod();

    boolean isNetWeighing();

    boolean isGrossWeighing();

    boolean isPalletWeighing();

    boolean isQuantityEntry();

    void updateOrderStep(OrderStep updatedOrderStep);

    /**
     * The flag requests the gross boundary when true, and the result is an array of measured
     * values.
     */
    IMeasuredValue[] getReleaseCheckBoundary(boolean isGrossBoundaryRequested);

    /**
     * This takes the concrete MeasuredValue rather than IMeasuredValue, plus a flag for the
     * container information check.
     */
    boolean checkAgainstBoundary(final MeasuredValue scaleValue, final boolean containerInfoCheck);

    boolean hasTargetContainer();

    boolean hasTargetContainerTare();

    IMESContainerEquipment getCurrentTargetContainer();

    void setCurrentTargetContainer(IMESContainerEquipment currentTargetContainer);

    void resetCurrentTargetContainer();

    boolean hasSourceContainer();

    boolean hasSourceContainerTare();

    IMESContainerEquipment getCurrentSourceContainer();

    void setCurrentSourceContainer(IMESContainerEquipment sourceLiquidContainer);

    void resetCurrentSourceContainer();

    /**
     * Dispense and inline weighing share one boolean setter, while output weighing has a
     * no-argument setter; the three is-checks report what was set.
     */
    void setIsDispenseOrInline(boolean b);

    void setIsOutputWeighing();

    boolean isDispenseWeighing();

    boolean isInlineWeighing();

    boolean isOutputWeighing();

    void setPreparedSublotIdentified(boolean preparedSublotIdentified);

    boolean isPreparedSublotIdentified();
}
