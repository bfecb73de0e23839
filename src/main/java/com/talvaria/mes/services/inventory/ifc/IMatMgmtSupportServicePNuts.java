/*
 * Exposes the allocation operations of IMatMgmtSupportService on the IMESServicePNuts base, with
 * each returning a Response, including those that are void or boolean there. The sublot allocation
 * methods here lack the @Deprecated marks they carry in IMatMgmtSupportService. No method declares
 * the checked allocation exceptions of that interface.
 */
package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.IMESServicePNuts;

import java.util.List;

public interface IMatMgmtSupportServicePNuts extends IMESServicePNuts {

    Response hasAllocatedBatchesForOrderStepInput(OrderStepInput osi);

    Response isBatchAllocatedForOrderStepInput(Batch batch, OrderStepInput osi);

    Response isSublotAllocated(Sublot sublot);

    Response isSublotAllocatedForOrderStepInput(Sublot sublot, OrderStepInput osi);

    Response getAllocatedBatchesForOrderStepInput(OrderStepInput osi);

    Response getAllocatedSublotsForOrderStepInput(OrderStepInput osi);

    Response getBatchAllocationsForOrderStepInput(OrderStepInput osi);

    Response allocateBatchesForOrderStepInput(Batch[] batches, OrderStepInput osi);

    /**
     * Two overloads, the second adding the allowWarningsOnAlreadyAllocated flag of the base
     * interface.
     */
    Response allocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osi);

    Response allocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osi,
            boolean allowWarningsOnAlreadyAllocated);

    Response copyBatchAllocationsOfOrderStepInput(OrderStepInput sourceOsi, OrderStepInput targetOsi);

    Response copySublotAllocationsOfOrderStepInput(OrderStepInput sourceOsi, OrderStepInput targetOsi);

    Response deallocateAllBatchesForOrderStepInput(OrderStepInput osi);

    Response deallocateAllSublotsForOrderStepInput(OrderStepInput osi);

    Response deallocateBatchesForOrderStepInput(Batch[] batches, OrderStepInput osi);

    Response deallocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osi);

    /**
     * Takes a raw List of batches, which is typed List<Batch> in IMatMgmtSupportService.
     */
    Response setBatchesForOrderStepInput(OrderStepInput orderStepInput, List batches);
}
