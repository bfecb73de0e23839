/*
 * Builds and runs queries over "X_BatchAllocation" rows on one server, which is given or taken
 * from PCContext. Each for... method adds one condition on a named column by calling an inherited
 * forColumnName... method. It casts the result to IMESBatchAllocationFilter so that conditions can
 * be chained in one expression. getFilteredObjects runs the built filter and returns the matching
 * rows as IMESBatchAllocation objects. The column name strings repeat the COL_NAME constants of
 * the business class, so a renamed column must be changed in both places.
 */
package com.talvaria.mes.services.inventory.impl.generated;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Server;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectFilter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocation;
import com.talvaria.mes.services.inventory.ifc.IMESBatchAllocationFilter;
import com.talvaria.mes.services.inventory.ifc.generated.IMESGeneratedBatchAllocationFilter;

import java.util.List;

/**
 * GENERATED BASE CLASS
 * 
 * Filter for business class {@link MESBatchAllocation} which corresponds to business object 'Batch Allocation'. <br> 
 * For property descriptions, see {@link IMESBatchAllocation}.
 * 
 * ! Do not change this file manually !
 */
public abstract class MESGeneratedBatchAllocationFilter extends MESATObjectFilter implements IMESGeneratedBatchAllocationFilter {

	private static final long serialVersionUID = 1L;
	/**
	 * Passed to the superclass so the filter queries the same definition that the business class
	 * reports.
	 */
	protected static final String ATDEFINITION_NAME = "X_BatchAllocation";

	/*
	 * Constructors
	 */

	/**
	 * Constructs an MESBatchAllocationFilter for a specific server
	 * 
	 * @param server the server to filter on
	 */
	public MESGeneratedBatchAllocationFilter(Server server) {
		super(server, ATDEFINITION_NAME);
	}

	/**
	 * Constructs an MESBatchAllocationFilter on the default server
	 * 
	 * Uses {@link PCContext#getServerImpl()} for server
	 */
	public MESGeneratedBatchAllocationFilter() {
		// Delegates to the server constructor, so both constructors end with the same superclass
		// setup.
		this(PCContext.getServerImpl());
	}

	// Filter execution
	/** @{inheritDoc} */
	public List<IMESBatchAllocation> getFilteredObjects() {
		// Fetches the matching rows through the shared MESATObject helper, typed by the interface
		// class passed in.
		return MESATObject.getFilteredMESATObjectList(this, IMESBatchAllocation.class);
	}

	// Filter construction
	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forBatchKeyEqualTo(Long value) throws DatasweepException {
		// The cast succeeds only if the filter returned by the inherited call implements
		// IMESBatchAllocationFilter; otherwise it throws ClassCastException.
		return (IMESBatchAllocationFilter) forColumnNameEqualTo("X_batchKey", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forBatchKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameGreaterThanOrEqualTo("X_batchKey", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forBatchKeyLessThan(Long value) throws DatasweepException {
		// No LessThanOrEqualTo variant exists, so an inclusive upper bound on a Long key b is
		// written as LessThan(b + 1). For example, keys up to 19 become forBatchKeyLessThan(20).
		return (IMESBatchAllocationFilter) forColumnNameLessThan("X_batchKey", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forBatchKeyNotEqualTo(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameNotEqualTo("X_batchKey", value);
	}

	// Generated filter construction
	/** @{inheritDoc} */
	protected IMESBatchAllocationFilter forCreationSeqIndexEqualTo(Long value) throws DatasweepException {
		// These creation sequence conditions are protected, matching the protected accessors of
		// the column in the business class.
		return (IMESBatchAllocationFilter) forColumnNameEqualTo("X_creationSeqIndex", value);
	}

	// Generated filter construction
	/** @{inheritDoc} */
	protected IMESBatchAllocationFilter forCreationSeqIndexGreaterThanOrEqualTo(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameGreaterThanOrEqualTo("X_creationSeqIndex", value);
	}

	// Generated filter construction
	/** @{inheritDoc} */
	protected IMESBatchAllocationFilter forCreationSeqIndexLessThan(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameLessThan("X_creationSeqIndex", value);
	}

	// Generated filter construction
	/** @{inheritDoc} */
	protected IMESBatchAllocationFilter forCreationSeqIndexNotEqualTo(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameNotEqualTo("X_creationSeqIndex", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forOrderStepEqualTo(OrderStep value) throws DatasweepException {
		// OrderStep references offer only equality and inequality, with no ordering comparisons.
		return (IMESBatchAllocationFilter) forColumnNameEqualTo("X_orderStep", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forOrderStepNotEqualTo(OrderStep value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameNotEqualTo("X_orderStep", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forOrderStepInputKeyEqualTo(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameEqualTo("X_orderStepInputKey", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forOrderStepInputKeyGreaterThanOrEqualTo(Long value) throws DatasweepException {
		// Together with forOrderStepInputKeyLessThan this gives a half-open range. For example,
		// GreaterThanOrEqualTo(5) and LessThan(8) bound the keys to 5, 6 and 7.
		return (IMESBatchAllocationFilter) forColumnNameGreaterThanOrEqualTo("X_orderStepInputKey", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forOrderStepInputKeyLessThan(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameLessThan("X_orderStepInputKey", value);
	}

	/** @{inheritDoc} */
	public IMESBatchAllocationFilter forOrderStepInputKeyNotEqualTo(Long value) throws DatasweepException {
		return (IMESBatchAllocationFilter) forColumnNameNotEqualTo("X_orderStepInputKey", value);
	}

}
