/*
 * A model contract extending IWDOWWeighBaseModel0610 with order step input handling: the selected
 * and split inputs, the weigh cycle's first input and summed actual quantity, and keep-source and
 * keep-target flags. It also covers nominal quantity and tolerances, and allowed or restricted
 * weighing methods.
 */
package com.talvaria.mes.shared.product.wd;

import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.services.eqm.ifc.MesWeighingMode;
import com.talvaria.mes.services.s88.ifc.processdata.IMESRtPhaseData;

import java.util.List;

public interface IWDCommonWeighModel0610<RtPhaseDataType extends IMESRtPhaseData> extends IWDOWWeighBaseModel0610<RtPhaseDataType>
{
    MesWeighingMode getCurrentWeighingMode();

    /**
     * The base model declares the same signature, so one implementation serves both interfaces.
     */
    IMESChoiceElement getWeighingMethod();

    OrderStepInput getOSIByKey(long key);

    OrderStepInput getSelectedOSI();

    void setSelectedOSI(OrderStepInput orderStepInput);

    OrderStepInput getSplitOSI();

    void setSplitOSI(OrderStepInput splittedOSI);

    void setFirstOsiOfWeighCycle(OrderStepInput startOsiOfWeighCycle);

    IMeasuredValue getSumActualQtyOfWeighCycle();

    void setSumActualQtyOfWeighCycle(IMeasuredValue actualQtySumOfWeighCycle);

    boolean getKeepSource();

    void setKeepSource(boolean keepSourceValue);

    boolean getKeepTarget();

    boolean containerRemainsOnScale();

    boolean roomRemainsInUse();

    IMeasuredValue getNominalQuantity();

    /**
     * The nominal quantity and tolerance queries come in pairs, one without arguments and one
     * taking an OrderStepInput explicitly.
     */
    IMeasuredValue getNominalQuantity(OrderStepInput orderStepInput);

    IMeasuredValue getNominalLowerTolerance();

    IMeasuredValue getNominalLowerTolerance(OrderStepInput orderStepInput);

    IMeasuredValue getNominalUpperTolerance();

    IMeasuredValue getNominalUpperTolerance(OrderStepInput orderStepInput);

    boolean isCampaign();

    IMeasuredValue getInitialSourceWeightRemovalNet();

    void setInitialSourceWeightRemovalNet(IMeasuredValue initialSourceWeightRemovalNet);

    List<IMESChoiceElement> getAllowedWeighingMethods(OrderStepInput activeOSI, boolean addDoNotUse);

    IMESChoiceElement getRestrictedWeighingMethod(OrderStepInput osi);

    boolean isRemovalWeighing();

    boolean isRemovalWeighing(OrderStepInput orderStepInput);

    boolean isIdentificationOnly(OrderStepInput orderStepInput);

    boolean isQuantityEntry(OrderStepInput orderStepInput);

    boolean isInlineWeighing();

    boolean isDispenseWeighing();
}
