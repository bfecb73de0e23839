/*
 * Records which material an order step input may consume, in two separate ways. A sublot
 * allocation is held as a pair of named UDAs: the sublot stores the input's key, with -1 once it
 * is freed, and the input stores the sublot. Only one sublot per input is allowed, and the input's
 * side is persisted by saving its owning order step. Batch allocations are separate records, each
 * keyed by batch key and input key, saved or deleted one by one and found through a filter on the
 * input key ordered by creation time. When an input has no batch allocation records, every batch
 * counts as allowed for it.
 */
package com.talvaria.mes.services.inventory.impl;

import com.datasweep.compatibility.client.Batch;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.OrderStepInput;
import com.datasweep.compatibility.client.Sublot;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDAOrderStepInput;
import com.talvaria.mes.commons.base.ifc.nameduda.MESNamedUDASublot;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.commons.base.ifc.services.Transactional;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocation;
import com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESBatchNotAllocatedForOrderStepInputException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotAlreadyAllocatedException;
import com.talvaria.mes.services.inventory.ifc.exceptions.MESSublotNotAllocatedForOrderStepInputException;

import java.util.ArrayList;
import java.util.List;

public class MatMgmtSupportService implements IMatMgmtSupportService {

	@Transactional
	public void allocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osInput, boolean saveOSI)
			throws MESSublotAlreadyAllocatedException {
		// Both checks run before any write: a null array or null input throws
		// IllegalArgumentException, and more than one sublot throws MESRuntimeException, so the
		// loop handles zero or one sublot.
		validateSublots(sublots);
		validateOrderStepInput(osInput);
		for (Sublot sublot : sublots) {
			// A sublot whose key is already positive is rejected even if it points at this same
			// input; since only one sublot gets here, the check fails before anything is written.
			if (isSublotAllocated(sublot)) {
				Long allocatedForOSI = MESNamedUDASublot.getAllocatedForOSI(sublot);
				throw new MESSublotAlreadyAllocatedException("Sublot <" + sublot.getName()
						+ "> already allocated for Order Step Input <" + allocatedForOSI.toString() + ">");
			}
			// The sublot side is saved at once, while the input side below is saved only when
			// saveOSI is true; otherwise the caller must save the order step.
			MESNamedUDASublot.setAllocatedForOSI(sublot, osInput.getKey());
			saveSublot(sublot);
		}
		// An empty array passes validation and leaves the input's allocated sublot unchanged, so
		// it neither allocates nor clears anything.
		if (sublots.length > 0) {
			MESNamedUDAOrderStepInput.setAllocatedSublot(osInput, sublots[0]);
			if (saveOSI) {
				saveOSI(osInput);
			}
		}
	}

	@Transactional
	public void allocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osInput)
			throws MESSublotAlreadyAllocatedException {
		allocateSublotsForOrderStepInput(sublots, osInput, true);
	}

	@Transactional
	public void deallocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osInput)
			throws MESSublotNotAllocatedForOrderStepInputException {
		// Passes false, so only the given sublots are released and each must be the one recorded
		// on the input.
		deallocateSublotsForOrderStepInput(sublots, osInput, false);
	}

	@Transactional
	public void deallocateAllSublotsForOrderStepInput(OrderStepInput osInput) {
		try {
			// With deallocateAll set, the sublots argument is ignored and the branch that throws
			// the checked exception is never taken, so it is only rethrown as a runtime error.
			deallocateSublotsForOrderStepInput(null, osInput, true);
		} catch (MESSublotNotAllocatedForOrderStepInputException e) {
			// not thrown in this case
			throw new MESRuntimeException("Unexpected MESSublotNotAllocatedForOrderStepInputException thrown", e);
		}

	}

	/**
	 * Deallocates the sublots specified. Alternatively can be used to
	 * deallocate all sublots
	 * 
	 * @param sublots
	 * @param osInput
	 * @param deallocateAll
	 *            if true, deallocates all sublots for the OSI and the 'sublots'
	 *            parameter is ignored otherwise deallocate only the sublots
	 *            contained in the 'sublots' parameter
	 * @throws MESSublotNotAllocatedForOrderStepInputException
	 */
	protected void deallocateSublotsForOrderStepInput(Sublot[] sublots, OrderStepInput osInput,
			boolean deallocateAll) throws MESSublotNotAllocatedForOrderStepInputException {
		// Null input must be rejected here because the deallocate-all branch never calls
		// validateOrderStepInput and the other branch validates only the sublots.
		if (osInput == null) {
			throw new IllegalArgumentException("OrderStepInput must not be null.");
		}
		// Tracks whether the input's UDA changed, so the order step is saved at most once and not
		// at all when nothing was allocated.
		boolean saveOSI = false;
		if (deallocateAll) {
			Sublot[] allocatedSublotsForOrderStepInput = getAllocatedSublotsForOrderStepInput(osInput);
			for (Sublot sublot : allocatedSublotsForOrderStepInput) {
				// -1 marks the sublot as free, because isSublotAllocated treats a null key or any
				// key not above zero as unallocated.
				MESNamedUDASublot.setAllocatedForOSI(sublot, -1L);
				saveSublot(sublot);
			}
			if (null != MESNamedUDAOrderStepInput.getAllocatedSublot(osInput)) {
				MESNamedUDAOrderStepInput.setAllocatedSublot(osInput, null);
				saveOSI = true;
			}
		} else {
			validateSublots(sublots);
			for (Sublot sublot : sublots) {
				// The requested sublot must equal the one recorded on the input, otherwise the
				// call throws; with at most one sublot this happens before any change.
				if (!sublot.equals(MESNamedUDAOrderStepInput.getAllocatedSublot(osInput))) {
					throw new MESSublotNotAllocatedForOrderStepInputException("Sublot <" + sublot.getName()
							+ "> not allocated for OrderStepInput <" + osInput.getName() + ">");
				}
				MESNamedUDAOrderStepInput.setAllocatedSublot(osInput, null);
				saveOSI = true;
				MESNamedUDASublot.setAllocatedForOSI(sublot, -1L);
				saveSublot(sublot);
			}
		}
		if (saveOSI) {
			saveOSI(osInput);
		}
	}

	public Sublot[] getAllocatedSublotsForOrderStepInput(OrderStepInput osInput) {
		validateOrderStepInput(osInput);
		// The input's UDA is the only source read, so the result has length 1 or 0; sublots that
		// point at this input only through their own key are not found.
		Sublot allocatedSublot = MESNamedUDAOrderStepInput.getAllocatedSublot(osInput);
		Sublot[] result;
		if (allocatedSublot != null) {
			result = new Sublot[1];
			result[0] = allocatedSublot;
		} else {
			result = new Sublot[0];
		}
		return result;
	}

	/**
	 * @see com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService#isSublotAllocated
	 */
	@Override
	public boolean isSublotAllocated(Sublot sublot) {
		Long allocatedForOSIKey = MESNamedUDASublot.getAllocatedForOSI(sublot);
		// Example: a key of 42 counts as allocated, while the -1 written on deallocation, 0 or a
		// missing value count as free.
		return allocatedForOSIKey != null && allocatedForOSIKey > 0L;
	}

	/**
	 * @see com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService#isSublotAllocatedForOrderStepInput
	 */
	@Override
	public boolean isSublotAllocatedForOrderStepInput(Sublot sublot, OrderStepInput orderStepInput) {
		// Answers through the sublot's batch and the input's batch allocation records, not the
		// sublot UDAs, so any sublot qualifies when the input has no batch allocations.
		return isBatchAllocatedForOrderStepInput(sublot.getBatch(), orderStepInput);
	}

	public void copySublotAllocationsOfOrderStepInput(OrderStepInput fromOSI, OrderStepInput toOSI)
			throws MESSublotAlreadyAllocatedException {
		Sublot[] allocatedSublotsForOrderStepInput = getAllocatedSublotsForOrderStepInput(fromOSI);
		// saveOSI is false, so the target input gets its allocated sublot set but its order step
		// is not saved here; an empty source allocates nothing.
		allocateSublotsForOrderStepInput(allocatedSublotsForOrderStepInput, toOSI, false);
	}

	private void saveSublot(Sublot sublot) {
		try {
			sublot.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Saving of sublot <" + sublot.getName() + " failed", e);
		}
	}

	private void validateSublots(Sublot[] sublots) {
		// The size check comes first but cannot fire for null, which falls through to the null
		// check; empty arrays are accepted.
		if (sublots != null && sublots.length > 1) {
			throw new MESRuntimeException("Allocations restricted to single sublot");
		}
		if (sublots == null) {
			throw new IllegalArgumentException("Sublots must not be null");
		}
	}

	/**
	 * Deallocates the previously allocated batches
	 * 
	 * @param osInput
	 * @param batches
	 */
	public void setBatchesForOrderStepInput(OrderStepInput osInput, List<Batch> batches) {
		// Removing every existing record first makes the given list the complete new set;
		// duplicates in the list become duplicate records, since allocation does not look for
		// existing ones.
		deallocateAllBatchesForOrderStepInput(osInput);
		allocateBatchesForOrderStepInput(batches.toArray(new Batch[batches.size()]), osInput);
	}

	@Transactional
	public void allocateBatchesForOrderStepInput(Batch[] batches, OrderStepInput osInput) {
		validateBatches(batches);
		validateOrderStepInput(osInput);
		final Long osiKey = osInput.getKey();
		final OrderStep orderStep = osInput.getOrderStep();
		for (Batch batch : batches) {
			// One new record per array entry, with no lookup for an existing record of the same
			// batch.
			IMESBatchAllocation batchAllocation = ServiceFactory.newMESObject(IMESBatchAllocation.class);
			saveBatchAllocation(batchAllocation, batch.getKey(), osiKey, orderStep);
		}
	}

	@Transactional
	public void deallocateBatchesForOrderStepInput(Batch[] batches, OrderStepInput osInput)
			throws MESBatchNotAllocatedForOrderStepInputException {
		validateBatches(batches);
		validateOrderStepInput(osInput);
		// Each requested batch key gets its own filter on this order step input, and the matches
		// are collected.
		List<IMESBatchAllocation> allocVec = new ArrayList<IMESBatchAllocation>();
		for (Batch batch : batches) {
			// A fresh filter per batch keeps one iteration's batch-key condition from being
			// combined with the next.
			MESBatchAllocationFilter filter = getAllocatedBatchFilterForOrderStepInput(osInput);
			Long batchKey = batch.getKey();
			try {
				filter.forBatchKeyEqualTo(batchKey);
			} catch (DatasweepException e) {
				throw new MESRuntimeException("Error when filtering batch with key :" + batchKey, e);
			}
			allocVec.addAll(filter.getFilteredObjects());
		}
		// The check runs before any deletion, so when some batch has no record nothing is removed
		// and the exception names the missing batches.
		if (allocVec.size() < batches.length) {
			String batchesNotAllocated = findBatchesNotAllocated(batches, allocVec);
			throw new MESBatchNotAllocatedForOrderStepInputException("The batches " + batchesNotAllocated
					+ " are not allocated for OrderStepInput <" + osInput.getName() + ">");
		}
		for (IMESBatchAllocation allocation : allocVec) {
			removeBatchAllocation(allocation);
		}
	}

	/**
	 * The method is O(n * m) but convenience and understandibility was
	 * favorized against cleverness
	 * 
	 * @param batches
	 *            the search ys
	 * @param allocVec
	 *            the search xs
	 * @return a comma separated list of batches which are not contained in allocVec
	 */
	private String findBatchesNotAllocated(Batch[] batches, List<IMESBatchAllocation> allocVec) {
		StringBuilder result = new StringBuilder();
		// Example: batches with keys 5 and 7 checked against records holding only key 5 yield
		// "<B>" for the batch named B; several names are joined with ", ".
		for (int i = 0; i < batches.length; i++) {
			boolean found = false;
			Batch batch = batches[i];
			for (int j = 0; j < allocVec.size() && !found; j++) {
				MESBatchAllocation next = (MESBatchAllocation) allocVec.get(j);
				if( next.getBatchKey().longValue() == batch.getKey()){
					found = true;
				}
			}
			if( !found){
				if( result.length()>0){
					result.append(", ");
				}
				result.append("<" + batch.getName() + ">");
			}
		}
		return result.toString();
	}

	@Transactional
	public void deallocateAllBatchesForOrderStepInput(OrderStepInput osInput) {
		validateOrderStepInput(osInput);
		MESBatchAllocationFilter filter = getAllocatedBatchFilterForOrderStepInput(osInput);
		// Every record matching the input key is deleted; an input with none is a no-op.
		List<IMESBatchAllocation> allocations = filter.getFilteredObjects();
		for(IMESBatchAllocation allocation : allocations){
			removeBatchAllocation(allocation);
		}
	}

	private void removeBatchAllocation(IMESBatchAllocation alloc) {
		try {
			alloc.Delete(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when deleting batch allocation", e);
		}
	}

	public Batch[] getAllocatedBatchesForOrderStepInput(OrderStepInput osInput) {
		List<IMESBatchAllocation> batchAllocations = getBatchAllocationsForOrderStepInput(osInput);
		Batch[] result = new Batch[batchAllocations.size()];
		int index = 0;
		for (IMESBatchAllocation batchAllocation : batchAllocations) {
			// Each record is resolved to its batch by key, so the array keeps the filter's
			// creation-time order and has one entry per record.
			Batch batch = PCContext.getFunctions().getBatchByKey(batchAllocation.getBatchKey());
			result[index++] = batch;
		}
		return result;
	}

	public List<IMESBatchAllocation> getBatchAllocationsForOrderStepInput(OrderStepInput osInput) {
		validateOrderStepInput(osInput);
		MESBatchAllocationFilter filter = getAllocatedBatchFilterForOrderStepInput(osInput);
		List<IMESBatchAllocation> allocVec = filter.getFilteredObjects();
		return allocVec;
	}

	private MESBatchAllocationFilter getAllocatedBatchFilterForOrderStepInput(OrderStepInput osi) {
		final long key = osi.getKey();
		MESBatchAllocationFilter filter = new MESBatchAllocationFilter();
		try {
			filter.forOrderStepInputKeyEqualTo(key);
			filter.addOrderByCreationTime((short) 1);
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when filtering batch allocations of OSI: " + key, e);
		}
		return filter;
	}

	/**
	 * A batch is allocated for an order step input if either no preallocation
	 * exists or if the batch is explicitely allocated.
	 * 
	 * @see com.talvaria.mes.services.inventory.ifc.IMatMgmtSupportService#isBatchAllocatedForOrderStepInput
	 */
	@Override
	public boolean isBatchAllocatedForOrderStepInput(Batch batch, OrderStepInput orderStepInput) {
		Batch[] batches = getAllocatedBatchesForOrderStepInput(orderStepInput);
		// No records means no preallocation exists, so every batch is accepted; with records, only
		// a batch equal to one of them is.
		if (batches == null || batches.length == 0) {
			return true;
		}
		for (Batch allocatedBatch : batches) {
			if( allocatedBatch.equals(batch)){
				return true;
			}
		}
		return false;
	}

	public boolean hasAllocatedBatchesForOrderStepInput(OrderStepInput orderStepInput) {
		MESBatchAllocationFilter filter = getAllocatedBatchFilterForOrderStepInput(orderStepInput);
		try {
			// Counts the matching records without loading them, unlike
			// getBatchAllocationsForOrderStepInput.
			return filter.getCount() > 0;
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when counting batch allocations of OSI: " + orderStepInput.getKey(), e);
		}
	}

	public void copyBatchAllocationsOfOrderStepInput(OrderStepInput fromOSI, OrderStepInput toOSI) {
		validateOrderStepInput(toOSI);
		Long osiKey = toOSI.getKey();
		OrderStep orderStep = toOSI.getOrderStep();

		List<IMESBatchAllocation> batchAllocations = getBatchAllocationsForOrderStepInput(fromOSI);
		for (IMESBatchAllocation allocation : batchAllocations) {
			// Each source record is copied and then re-pointed, because saveBatchAllocation
			// overwrites the input key and order step with the target's; source records and
			// existing target records stay as they are.
			IMESBatchAllocation allocationClone = new MESBatchAllocation((MESBatchAllocation) allocation);
			Long batchKey = allocation.getBatchKey();
			saveBatchAllocation(allocationClone, batchKey, osiKey, orderStep);
		}
	}

	private void saveBatchAllocation(IMESBatchAllocation batchAllocation, Long batchKey, Long osiKey,
			OrderStep orderStep) {
		// Both keys must be above zero, otherwise IllegalArgumentException is thrown before any
		// field is set.
		if( batchKey == null || batchKey <= 0){
			throw new IllegalArgumentException("batchKey must be positive");
		}
		if( osiKey == null || osiKey <= 0){
			throw new IllegalArgumentException("osiKey must be positive");
		}
		batchAllocation.setBatchKey(batchKey);
		batchAllocation.setOrderStepInputKey(osiKey);
		batchAllocation.setOrderStep(orderStep);
		try {
			batchAllocation.Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Saving of batch-allocation for OSI with key <" + osiKey + "> failed.", e);
		}
	}

	private void validateBatches(Batch[] batches) {
		if (batches == null) {
			throw new IllegalArgumentException("Batches must not be null");
		}
	}

	private void saveOSI(OrderStepInput osInput) {
		try {
			// The input's UDA changes are saved through its owning order step; the input itself
			// gets no save call here.
			osInput.getOrderStep().Save(null, null, PCContext.getDefaultAccessPrivilege());
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Saving of order step <" + osInput.getOrderStep().getName() + " failed", e);
		}
	}

	private void validateOrderStepInput(OrderStepInput osi) {
		if (osi == null) {
			throw new IllegalArgumentException("OrderStepInput must not be null");
		}
	}
}
