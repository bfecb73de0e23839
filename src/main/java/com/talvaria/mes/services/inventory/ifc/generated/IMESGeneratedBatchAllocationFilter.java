/*
 * Defines a query over batch allocation records: each for method adds a condition on batch key,
 * order step or order step input key and returns the filter, so calls can be chained before
 * getFilteredObjects returns the matching allocations.
 */
package com.talvaria.mes.services.inventory.ifc.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObjectFilter;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocation;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocationFilter;

import java.util.List;

public interface IMESGeneratedBatchAllocationFilter extends IMESATObjectFilter {
	List<IMESBatchAllocation> getFilteredObjects();

	/* Field definition for Batch (batchKey) */
	IMESBatchAllocationFilter forBatchKeyEqualTo(Long value) throws DatasweepException;

	/**
	 * Combined with forBatchKeyLessThan this gives a half-open range; e.g. 100 and 200 select keys
	 * 100 through 199.
	 */
	IMESBatchAllocationFilter forBatchKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

	IMESBatchAllocationFilter forBatchKeyLessThan(Long value) throws DatasweepException;

	IMESBatchAllocationFilter forBatchKeyNotEqualTo(Long value) throws DatasweepException;

	/* Field definition for Order Step (orderStep) */
	IMESBatchAllocationFilter forOrderStepEqualTo(OrderStep value) throws DatasweepException;

	/**
	 * Order steps offer only equal and not-equal conditions, with no range methods.
	 */
	IMESBatchAllocationFilter forOrderStepNotEqualTo(OrderStep value) throws DatasweepException;

	/* Field definition for Order Step Input Key (orderStepInputKey) */
	IMESBatchAllocationFilter forOrderStepInputKeyEqualTo(Long value) throws DatasweepException;

	/**
	 * Paired with forOrderStepInputKeyLessThan it selects a half-open key range, as for batch
	 * keys.
	 */
	IMESBatchAllocationFilter forOrderStepInputKeyGreaterThanOrEqualTo(Long value) throws DatasweepException;

	IMESBatchAllocationFilter forOrderStepInputKeyLessThan(Long value) throws DatasweepException;

	IMESBatchAllocationFilter forOrderStepInputKeyNotEqualTo(Long value) throws DatasweepException;
}
