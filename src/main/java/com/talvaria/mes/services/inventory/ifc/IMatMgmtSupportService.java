package com.talvaria.mes.services.inventory.ifc;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.services.IMESService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchNotAllocatedForOrderStepInputException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotAlreadyAllocatedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotNotAllocatedForOrderStepInputException;

import java.util.List;

/**
 * Service for the support of material and inventory management related tasks.
 */
public interface IMatMgmtSupportService extends IMESService {
    /**
     * Allocates the given sublots for the given order step input.
     *
     * @deprecated
     */
    @Deprecated
    void allocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osi)
            throws MESSublotAlreadyAllocatedException;

    /**
     * Allocates the given sublots for the given order step input.
     *
     * @param allowWarningsOnAlreadyAllocated
     *            allow previously existing and invalid allocations (for similar order step inputs)
     * @deprecated
     */
    @Deprecated
    void allocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osi, boolean allowWarningsOnAlreadyAllocated)
            throws MESSublotAlreadyAllocatedException;

    /**
     * Removes all allocations of the given sublots from the given order step input.
     *
     * @deprecated
     */
    @Deprecated
    void deallocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osi)
            throws MESSublotNotAllocatedForOrderStepInputException;

    /**
     * Removes all of the allocations on the given order step input.
     *
     * @deprecated
     */
    @Deprecated
    void deallocateAllSublotsForOrderStepInput(OrderStepInput osi);

    /**
     * Gets the sublots that are allocated for the given order step input.
     *
     * @return the sublots for the given osi
     * @deprecated
     */
    @Deprecated
    Sublot[] getAllocatedSublotsForOrderStepInput(OrderStepInput osi);

    /**
     * @deprecated
     */
    @Deprecated
    boolean isSublotAllocatedForOrderStepInput(Sublot sublot, OrderStepInput osi);

    /**
     * @deprecated
     */
    @Deprecated
    boolean isSublotAllocated(Sublot sublot);

    /**
     * @deprecated
     */
    @Deprecated
    void copySublotAllocationsOfOrderStepInput(OrderStepInput sourceOsi, OrderStepInput targetOsi)
            throws MESSublotAlreadyAllocatedException;

    /**
     * Sets the batches for the given order step input.
     */
    void setBatchesForOrderStepInput(OrderStepInput orderStepInput, List<Batch> batches);

    /**
     * Allocates the given Batches for the given order step input.
     */
    void allocateBatchesForOrderStepInput(Batch[] batches, OrderStepInput osi);

    /**
     * Removes all allocations of the given batches from the given order step input.
     */
    void deallocateBatchesForOrderStepInput(Batch[] batches, OrderStepInput osi)
            throws MESBatchNotAllocatedForOrderStepInputException;

    /**
     * Removes all of the allocations on the given order step input.
     */
    void deallocateAllBatchesForOrderStepInput(OrderStepInput osi);

    /**
     * Gets the Batches that are allocated for the given order step input.
     *
     * @return the Batches for the given osi
     */
    Batch[] getAllocatedBatchesForOrderStepInput(OrderStepInput osi);

    /**
     * This checks a single batch. hasAllocatedBatchesForOrderStepInput below asks whether any
     * batch is allocated at all.
     */
    boolean isBatchAllocatedForOrderStepInput(Batch batch, OrderStepInput osi);

    boolean hasAllocatedBatchesForOrderStepInput(OrderStepInput osi);

    /**
     * Of the batch methods, only deallocateBatchesForOrderStepInput declares a checked exception.
     * This copy declares none, unlike the deprecated copySublotAllocationsOfOrderStepInput.
     */
    void copyBatchAllocationsOfOrderStepInput(OrderStepInput sourceOsi, OrderStepInput targetOsi);

    /**
     * This returns IMESBatchAllocation entries, whereas getAllocatedBatchesForOrderStepInput
     * returns a Batch array.
     */
    List<IMESBatchAllocation> getBatchAllocationsForOrderStepInput(OrderStepInput osi);
}
