/*
 * Base for a runtime template row of the X_OperationRtTemplate definition. Each row ties an
 * operation to a runtime unit procedure and holds an end time, a template count and two sequence
 * indexes. Plain columns are read and written directly on the underlying row. The two references
 * go through field handlers that are copied, resynchronized after a refresh and prepared before a
 * save. Setters for ended, templateCount and completionSeqIndex report old and new value as a
 * property change, while the creation sequence index is set without notification and only when a
 * new object is saved.
 */
package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;

import java.util.concurrent.atomic.AtomicLong;

public abstract class MESGeneratedOperationRtTemplate extends BulkSaveableMESATObject implements IMESGeneratedOperationRtTemplate {


	protected static final String PROP_NAME_COMPLETIONSEQINDEX = "completionSeqIndex"; //$NON-NLS-1$

	/**
	 * One counter for all instances of the loaded class; it starts at 1 and starts there again
	 * whenever the class is loaded anew.
	 */
	private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1);


	/**
	 * Handles the object reference stored in the X_operation column; the X_rtUnitProcedure handler
	 * below works the same way.
	 */
	private final MESATObjectReferenceFieldHandler<IMESOperation> refOperation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
			IMESOperation.class, "X_operation"); //$NON-NLS-1$

	private final MESATObjectReferenceFieldHandler<IMESRtUnitProcedure> refRtUnitProcedure = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
			this, IMESRtUnitProcedure.class, "X_rtUnitProcedure"); //$NON-NLS-1$

	public String getATDefinitionName() {
		return "X_OperationRtTemplate"; //$NON-NLS-1$
	}


	public MESGeneratedOperationRtTemplate(long key) {
		super(key);
	}

	/**
	 * Copy constructor; besides the base state, both reference handlers take their state from the
	 * source's handlers.
	 */
	public MESGeneratedOperationRtTemplate(MESGeneratedOperationRtTemplate source) {
		super(source);
		refOperation.initFromCopyConstructor(source.refOperation);
		refRtUnitProcedure.initFromCopyConstructor(source.refRtUnitProcedure);

	}

	public MESGeneratedOperationRtTemplate(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedOperationRtTemplate() {
	}

	/** {@inheritDoc} */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Both handlers resynchronize from the refreshed row before the base class finishes its
		// own refresh handling.
		refOperation.synchronizeAfterATRowRefresh();
		refRtUnitProcedure.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	protected Long getCompletionSeqIndex() {
		return (Long) dgtATRow.getValue("X_completionSeqIndex"); //$NON-NLS-1$
	}

	protected void setCompletionSeqIndex(Long value) {
		// The old value is read before the write so that the property change can report both
		// values.
		Long completionSeqIndex = getCompletionSeqIndex();
		dgtATRow.setValue("X_completionSeqIndex", value); //$NON-NLS-1$
		firePropertyChange(PROP_NAME_COMPLETIONSEQINDEX, completionSeqIndex, value);
	}

	protected Long getCreationSeqIndex() {
		return (Long) dgtATRow.getValue("X_creationSeqIndex"); //$NON-NLS-1$
	}

	/**
	 * No property change is fired here; within this class, only prepareATRowForSave calls it.
	 */
	protected void setCreationSeqIndex(Long value) {
		dgtATRow.setValue("X_creationSeqIndex", value); //$NON-NLS-1$
	}

	public Time getEnded() {
		return (Time) dgtATRow.getValue("X_ended"); //$NON-NLS-1$
	}

	public void setEnded(Time value) {
		Time ended = getEnded();
		dgtATRow.setValue("X_ended", value); //$NON-NLS-1$
		firePropertyChange("ended", ended, value); //$NON-NLS-1$
	}

	public IMESOperation getOperation() {
		return (IMESOperation) refOperation.getReference();
	}

	public void setOperation(IMESOperation value) {
		// pcs and the property name are handed to the handler, which reports the change, instead
		// of a direct firePropertyChange call.
		refOperation.setReference(value, pcs, "operation"); //$NON-NLS-1$
	}

	public IMESRtUnitProcedure getRtUnitProcedure() {
		return (IMESRtUnitProcedure) refRtUnitProcedure.getReference();
	}

	public void setRtUnitProcedure(IMESRtUnitProcedure value) {
		refRtUnitProcedure.setReference(value, pcs, "rtUnitProcedure"); //$NON-NLS-1$
	}

	public Long getTemplateCount() {
		return (Long) dgtATRow.getValue("X_templateCount"); //$NON-NLS-1$
	}

	public void setTemplateCount(Long value) {
		Long templateCount = getTemplateCount();
		dgtATRow.setValue("X_templateCount", value); //$NON-NLS-1$
		firePropertyChange("templateCount", templateCount, value); //$NON-NLS-1$
	}

	/** {@inheritDoc} */
	@Override
	protected Response prepareATRowForSave() {
		// Base preparation runs first; its response is then passed to both reference handlers and
		// returned.
		Response response = super.prepareATRowForSave();

		// Only new objects get a creation index, so later saves keep the first value; e.g. the
		// first two new templates saved after class loading get 1 and 2.
		if (isNew()) {
			setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
		}

		refOperation.prepareATRowForSave(response);
		refRtUnitProcedure.prepareATRowForSave(response);

		return response;
	}

}
