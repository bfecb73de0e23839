package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ControlRecipe;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESProcedure;
import com.talvaria.mes.services.s88.impl.execution.AbstractRuntimeEntity;

import java.util.concurrent.atomic.AtomicLong;

/**
 * AT class X_RtProcedure.
 *
 */
public abstract class MESGeneratedRtProcedure extends AbstractRuntimeEntity implements IMESGeneratedRtProcedure {

	/**
	 * The name returned here selects the AT class whose rows this object wraps. It must stay equal
	 * to ATDEFINITION_NAME in MESGeneratedRtProcedureFilter, or filters would query a different
	 * class than the one these objects are saved to.
	 */
	@Override
	public String getATDefinitionName() {
		return "X_RtProcedure";
	}

	protected static final String PROP_NAME_COMPLETIONSEQINDEX = "completionSeqIndex"; //$NON-NLS-1$
	/**
	 * Reference to field {@code X_controlRecipe}.
	 */
	private final MESATObjectReferenceFieldHandler<ControlRecipe> refControlRecipe =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
					this, ControlRecipe.class, "X_controlRecipe");

	/**
	 * One counter is shared by every instance and thread in this class loader. getAndIncrement
	 * hands each newly saved procedure a distinct value: the first save gets 1, the next 2, and so
	 * on.
	 */
	private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1);

	/**
	 * Reference to field {@code X_procedure}.
	 */
	private final MESATObjectReferenceFieldHandler<IMESProcedure> refProcedure =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
					this, IMESProcedure.class, "X_procedure");

	/**
	 * Creates a new MESGeneratedRtProcedure with a specified key.
	 *
	 * @param key
	 * The key of this MESGeneratedRtProcedure.
	 */
	public MESGeneratedRtProcedure(long key) {
		super(key);
	}

	/**
	 * @see MESATObject#MESATObject(MESATObject)
	 */
	public MESGeneratedRtProcedure(MESGeneratedRtProcedure source) {
		super(source);
		if (null != this.refControlRecipe) {
			this.refControlRecipe.initFromCopyConstructor(source.refControlRecipe);
		}
		this.refProcedure.initFromCopyConstructor(source.refProcedure);
	}

	/**
	 * @see MESATObject#MESATObject(ATRow)
	 */
	public MESGeneratedRtProcedure(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * @see MESATObject#MESATObject()
	 */
	public MESGeneratedRtProcedure() {
		super();
	}

	/**
	 * @see MESATObject#synchronizeAfterATRowRefresh()
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Java runs field initializers only after super(...) returns, so this handler can still be
		// null if the superclass constructor triggers this method.
		if (null != this.refControlRecipe) {
			this.refControlRecipe.synchronizeAfterATRowRefresh();
		}
		this.refProcedure.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Delegate get accessor for field {@code X_completed} in AT class {@code X_RtProcedure}.
	 */
	@Override
	public Time getCompleted() {
		return (Time) this.dgtATRow.getValue("X_completed");
	}

	/**
	 * Delegate set accessor for field {@code X_completed} of AT class {@code X_RtProcedure}.
	 *
	 */
	@Override
	public void setCompleted(final Time value) {
		// The old value is read before the write so listeners receive the real previous value.
		// Firing after the write means a listener reading the row sees the new value.
		final Time oldValue = getCompleted();
		this.dgtATRow.setValue("X_completed", value);
		firePropertyChange("completed", oldValue, value);
	}

	/**
	 * Accessor for field {@code X_completionSeqIndex} of AT class {@code X_RtProcedure}.
	 */
	protected Long getCompletionSeqIndex() {
		return (Long) this.dgtATRow.getValue("X_completionSeqIndex");
	}

	/**
	 * Accessor for field {@code X_completionSeqIndex} of AT class {@code X_RtProcedure}.
	 */
	protected void setCompletionSeqIndex(final Long value) {
		final Long oldValue = getCompletionSeqIndex();
		this.dgtATRow.setValue("X_completionSeqIndex", value);
		firePropertyChange(PROP_NAME_COMPLETIONSEQINDEX, oldValue, value);
	}

	/**
	 * Reference accessor for field {@code X_controlRecipe} of AT class {@code X_RtProcedure}.
	 */
	public ControlRecipe getControlRecipe() {
		return this.refControlRecipe.getReference();
	}

	/**
	 * Reference accessor for field {@code X_controlRecipe} of AT class {@code X_RtProcedure}.
	 */
	public void setControlRecipe(final ControlRecipe newControlRecipe) {
		this.refControlRecipe.setReference(newControlRecipe, this.pcs, "controlRecipe", false);
	}

	/**
	 * Accessor for field {@code X_creationSeqIndex} of AT class {@code X_RtProcedure}.
	 */
	protected Long getCreationSeqIndex() {
		return (Long) this.dgtATRow.getValue("X_creationSeqIndex");
	}

	/**
	 * Accessor for field {@code X_creationSeqIndex} of AT class {@code X_RtProcedure}.
	 */
	protected void setCreationSeqIndex(final Long value) {
		// Unlike the other setters, this fires no property change. In this class it is called only
		// from prepareATRowForSave.
		this.dgtATRow.setValue("X_creationSeqIndex", value);
	}

	/**
	 * Delegate get accessor for field {@code X_instanceCount} in AT class {@code X_RtProcedure}.
	 */
	@Override
	public Long getInstanceCount() {
		return (Long) this.dgtATRow.getValue("X_instanceCount");
	}

	/**
	 * Delegate set accessor for field {@code X_instanceCount} of AT class {@code X_RtProcedure}.
	 *
	 */
	@Override
	public void setInstanceCount(final Long value) {
		final Long oldValue = getInstanceCount();
		this.dgtATRow.setValue("X_instanceCount", value);
		firePropertyChange("instanceCount", oldValue, value);
	}

	/**
	 * Reference accessor for field {@code X_procedure} of AT class {@code X_RtProcedure}.
	 */
	public IMESProcedure getProcedure() {
		return this.refProcedure.getReference();
	}

	/**
	 * Reference accessor for field {@code X_procedure} of AT class {@code X_RtProcedure}.
	 */
	public void setProcedure(final IMESProcedure newProcedure) {
		this.refProcedure.setReference(newProcedure, this.pcs, "procedure");
	}
	/**
	 * Delegate get accessor for field {@code X_runtimeActivitySetKey} in AT class {@code X_RtProcedure}.
	 */
	@Override
	public Long getRuntimeActivitySetKey() {
		return (Long) this.dgtATRow.getValue("X_runtimeActivitySetKey");
	}

	/**
	 * Delegate set accessor for field {@code X_runtimeActivitySetKey} of AT class {@code X_RtProcedure}.
	 *
	 */
	@Override
	public void setRuntimeActivitySetKey(final Long value) {
		final Long oldValue = getRuntimeActivitySetKey();
		this.dgtATRow.setValue("X_runtimeActivitySetKey", value);
		firePropertyChange("runtimeActivitySetKey", oldValue, value);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMESChoiceElement getState() {
		// The row stores only the numeric choice value. It is mapped to an element of the
		// S88RuntimeEntityState choice list on every call, and no element is kept in this object.
		return MESChoiceListHelper.getChoiceElement(
				"S88RuntimeEntityState", (Long) this.dgtATRow.getValue("X_state"));
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final String getStateAsMeaning() {
		// getState is called twice here, so the choice list lookup runs twice. A null state yields
		// null.
		return (null == getState() ? null : getState().getMeaning());
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final Long getStateAsValue() {
		return (null == getState() ? null : getState().getValue());
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setState(final IMESChoiceElement newElement) {
		// Old element, meaning and value are captured before the write, because getState would
		// return the new element once setValue has run.
		final IMESChoiceElement oldElement = getState();
		final String oldMeaning = (null == oldElement ? null : oldElement.getMeaning());
		final String newMeaning = (null == newElement ? null : newElement.getMeaning());
		final Long oldValue = (null == oldElement ? null : oldElement.getValue());
		final Long newValue = (null == newElement ? null : newElement.getValue());
		// Only the numeric value is written to the row, and a null element writes null. The three
		// events that follow keep listeners of state, stateAsMeaning and stateAsValue in step.
		this.dgtATRow.setValue("X_state", newValue);
		firePropertyChange("state", oldElement, newElement);
		firePropertyChange("stateAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("stateAsValue", oldValue, newValue);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setStateAsMeaning(final String meaning) {
		// A null meaning clears the state instead of being looked up in the choice list.
		setState(null == meaning ? null : MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", meaning));
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void setStateAsValue(final Long value) {
		setState(null == value ? null : MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", value));
	}

	/**
	 * @see MESATObject#prepareATRowForSave() 
	 */
	@Override
	protected Response prepareATRowForSave() {
		// The superclass step runs first, and its response also collects the results of the
		// reference handlers below.
		final Response response = super.prepareATRowForSave();

		// Only new rows get a creation index, so an object saved again keeps the index from its
		// first save.
		if (isNew()) {
			setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
		}

		if (null != this.refControlRecipe) {
			this.refControlRecipe.prepareATRowForSave(response);
		}
		this.refProcedure.prepareATRowForSave(response);
		return response;
	}
}
