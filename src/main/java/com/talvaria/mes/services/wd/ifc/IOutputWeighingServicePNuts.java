/*
 * Script-side counterpart of IOutputWeighingService: the same operations, but every method returns
 * a Response instead of a typed result, and none declares exceptions.
 */
package com.talvaria.mes.services.wd.ifc;

import com.datasweep.compatibility.client.OrderStepOutput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.datasweep.plantops.common.measuredvalue.IMeasuredValue;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;
import com.talvaria.mes.services.inventory.ifc.SublotOutputStatus;

import java.util.List;

/**
 * PNuts interface for output weighing service
 */

public interface IOutputWeighingServicePNuts extends IMESServicePNuts {

    Response isTargetWeightEnforcementConfigured(OrderStepOutput oso);

    Response createPreparedTargetSublot(OrderStepOutput os, IMeasuredValue osiLockedMass);

    /**
     * checkForPreparedValuesBeanName takes a bean name such as the
     * SUBLOT_CHECK_STATUS_PREPARED_BEAN constant defined on IOutputWeighingService.
     */
    Response producePreparedTargetSublot(String checkForPreparedValuesBeanName, OrderStepOutput os,
            IMeasuredValue osiLockedMass, IMeasuredValue toleranceAmount,
            SublotOutputStatus OUTPUT_STATUS);

    Response produceTargetSublot(OrderStepOutput os, IMeasuredValue osiLockedMass,
            IMeasuredValue toleranceAmount, SublotOutputStatus OUTPUT_STATUS);

    Response setRecordedQuantity(OrderStepOutput os, Sublot sl, IMeasuredValue actualSubLotQuantity,
            SublotOutputStatus OUTPUT_STATUS);

    /**
     * Raw List where the typed service takes List<Sublot>, so element types are not checked when
     * compiling.
     */
    Response annulPreparedSublots(OrderStepOutput orderStepOutput, List slp);

    Response assertSublotNeitherDeletedNorReplaced(Sublot sl);

    Response calcTargetWeightAndTolerances(OrderStepOutput oso);

    Response replaceWeighedSublots(List sl);

    /**
     * The typed variant declares InvalidDataException and MESIncompatibleUoMException; this one
     * declares neither, leaving its outcome to the returned Response.
     */
    Response setNominalTargetWeightAndTolerances(final OrderStepOutput oso, IMeasuredValue nominal, IMeasuredValue toleranceLower, IMeasuredValue toleranceUpper);


}
