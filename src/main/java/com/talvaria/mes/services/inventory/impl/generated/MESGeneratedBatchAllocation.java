/*
 * Reads and writes one "X_BatchAllocation" row through the inherited dgtATRow, exposing three Long
 * columns and one OrderStep reference. Each Long column is read and written directly on the row,
 * and every setter fires a property change carrying the old and new value. The OrderStep column
 * goes through a reference handler bound to this instance instead. The constructors, the
 * post-refresh hook and the save hook all hand off to that handler, so it follows the object
 * through copying, refreshing and saving.
 */
package com.talvaria.mes.services.inventory.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.inventory.ifc.generated.IMESGeneratedBatchAllocation;

/**
 * GENERATED BASE CLASS
 * 
 * Business class for business object 'Batch Allocation'. For property descriptions, see {@link IMESBatchAllocation}.
 * 
 * ! Do not change this file manually !
 */
public abstract class MESGeneratedBatchAllocation extends MESATObject implements IMESGeneratedBatchAllocation {

	// Constants for column names
	public static final String COL_NAME_BATCHKEY = "X_batchKey";

	/**
	 * Name used in change events for the creation sequence index. Unlike the other columns, that
	 * index has only protected accessors.
	 */
	protected static final String PROP_NAME_CREATIONSEQINDEX = "creationSeqIndex";

	protected static final String COL_NAME_CREATIONSEQINDEX = "X_creationSeqIndex";

	public static final String COL_NAME_ORDERSTEP = "X_orderStep";
	/**
	 * Built in the field initializer with this instance and the column name, so every constructor
	 * gets a handler. All reads and writes of the OrderStep column go through it rather than
	 * through dgtATRow.
	 */
	private final MESATObjectReferenceFieldHandler<OrderStep> refOrderStep = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, OrderStep.class, COL_NAME_ORDERSTEP);

	public static final String COL_NAME_ORDERSTEPINPUTKEY = "X_orderStepInputKey";

	/** @{inheritDoc} */
	@Override
	public String getATDefinitionName() {
		// Same string as ATDEFINITION_NAME in the matching filter class, so filtered rows and this
		// class use one definition.
		return "X_BatchAllocation";
	}

	/*
	 * Constructors
	 */
	public MESGeneratedBatchAllocation(long key) {
		super(key);
	}

	public MESGeneratedBatchAllocation(MESGeneratedBatchAllocation source) {
		super(source);
		// The handler state is copied from the source after super(source) has copied the base
		// state.
		refOrderStep.initFromCopyConstructor(source.refOrderStep);
	}

	public MESGeneratedBatchAllocation(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESGeneratedBatchAllocation() {
	}

	/** @{inheritDoc} */	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// The reference handler is resynchronized before the superclass does its own refresh
		// handling.
		refOrderStep.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}
	
	// Getter
	/** @{inheritDoc} */
	public Long getBatchKey() {
		return (Long) dgtATRow.getValue(COL_NAME_BATCHKEY);
	}

	// Setter
	/** @{inheritDoc} */
	public void setBatchKey(Long value) {
		// The old value is read before the write so that listeners receive both the previous and
		// the new value.
		Long oldValue = getBatchKey();
		dgtATRow.setValue(COL_NAME_BATCHKEY, value);
		firePropertyChange("batchKey", oldValue, value);
	}

	// Generated getter
	/** @{inheritDoc} */
	protected Long getCreationSeqIndex() {
		return (Long) dgtATRow.getValue(COL_NAME_CREATIONSEQINDEX);
	}

	// Generated setter
	/** @{inheritDoc} */
	protected void setCreationSeqIndex(Long value) {
		Long oldValue = getCreationSeqIndex();
		dgtATRow.setValue(COL_NAME_CREATIONSEQINDEX, value);
		firePropertyChange(PROP_NAME_CREATIONSEQINDEX, oldValue, value);
	}

	// Getter
	/** @{inheritDoc} */
	public OrderStep getOrderStep() {
		return (OrderStep) refOrderStep.getReference();
	}

	// Setter
	/** @{inheritDoc} */
	public void setOrderStep(OrderStep value) {
		// The property support and the name "orderStep" go to the handler, so the handler fires
		// the change event, not this method.
		refOrderStep.setReference(value, pcs, "orderStep");
	}

	// Getter
	/** @{inheritDoc} */
	public Long getOrderStepInputKey() {
		return (Long) dgtATRow.getValue(COL_NAME_ORDERSTEPINPUTKEY);
	}

	// Setter
	/** @{inheritDoc} */
	public void setOrderStepInputKey(Long value) {
		Long oldValue = getOrderStepInputKey();
		dgtATRow.setValue(COL_NAME_ORDERSTEPINPUTKEY, value);
		firePropertyChange("orderStepInputKey", oldValue, value);
	}

	/** @{inheritDoc} */	
	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares its part first, and the handler then adds its outcome to that
		// same Response, which is returned.
		final Response ret = super.prepareATRowForSave();
		refOrderStep.prepareATRowForSave(ret);
		return ret;
	}

}
