package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.recipe.IMESUnitProcedure;
import com.talvaria.mes.services.s88.impl.execution.AbstractRuntimeEntity;

import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runtime unit procedure stored in the X_RtUnitProcedure AT row. Six reference columns are held by
 * handlers, and the state column is mapped through the S88RuntimeEntityState choice list.
 */
public abstract class MESGeneratedRtUnitProcedure extends AbstractRuntimeEntity implements IMESGeneratedRtUnitProcedure
{

	/**
	 * The name of the completionSeqIndex property of this S88 entity.
	 */
	protected static final String PROP_NAME_COMPLETIONSEQINDEX = "completionSeqIndex";

	/**
	 * The static counter for the creation sequence. Will be reset after each restart of the server. Only used within prepareATRowForSave();
	 */
	private final static AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1L);

	/**
	 * The reference field handler for the initial work center reference.
	 */
	private final MESATObjectReferenceFieldHandler<WorkCenter> refInitialWorkCenter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, WorkCenter.class, "X_initialWorkCenter");

	/**
	 * The reference field handler for the order step reference.
	 */
	private final MESATObjectReferenceFieldHandler<OrderStep> refOrderStep = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, OrderStep.class, "X_orderStep");

	/**
	 * The reference field handler for the parent reference.
	 */
	private final MESATObjectReferenceFieldHandler<IMESRtProcedure> refParent = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRtProcedure.class, "X_parent");

	/**
	 * The reference field handler for the station reference.
	 */
	private final MESATObjectReferenceFieldHandler<Station> refStation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, "X_station");

	/**
	 * The reference field handler for the unit procedure reference.
	 */
	private final MESATObjectReferenceFieldHandler<IMESUnitProcedure> refUnitProcedure = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESUnitProcedure.class, "X_unitProcedure");

	/**
	 * The reference field handler for the work center reference.
	 */
	private final MESATObjectReferenceFieldHandler<WorkCenter> refWorkCenter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, WorkCenter.class, "X_workCenter");

	/**
	 * Used only by clearReferencesOnCompletedToAllowGarbageCollection.
	 */
	private final static Log LOGGER = LogFactory.getLog(MESGeneratedRtUnitProcedure.class);

	/**
	 * @return The AT definition name of this AT object.
	 */
	public String getATDefinitionName()
	{
		return "X_RtUnitProcedure";
	}

	/**
	 * Explicit public primary key constructor. Calls super.
	 */
	public MESGeneratedRtUnitProcedure(long key)
	{
		super(key);
	}

	/**
	 * Explicit public copy constructor. Calls super.
	 */
	public MESGeneratedRtUnitProcedure(MESGeneratedRtUnitProcedure source)
	{
		// Handler fields are initialized only after super(source) returns, so every reference copy
		// has to follow this call.
		super(source);
		if (refOrderStep != null)
		{
			refOrderStep.initFromCopyConstructor(source.refOrderStep);
		}
		// Each handler copies its counterpart from the source. A new reference handler needs a
		// line here, in synchronizeAfterATRowRefresh and in prepareATRowForSave.
		refInitialWorkCenter.initFromCopyConstructor(source.refInitialWorkCenter);
		refOrderStep.initFromCopyConstructor(source.refOrderStep);
		refParent.initFromCopyConstructor(source.refParent);
		refStation.initFromCopyConstructor(source.refStation);
		refUnitProcedure.initFromCopyConstructor(source.refUnitProcedure);
		refWorkCenter.initFromCopyConstructor(source.refWorkCenter);
	}

	/**
	 * Explicit public ATRow constructor. Calls super.
	 */
	public MESGeneratedRtUnitProcedure(ATRow baseATRow)
	{
		super(baseATRow);
	}

	/**
	 * Explicit public default constructor. Calls super.
	 */
	public MESGeneratedRtUnitProcedure()
	{
		super();
	}

	/**
	 * Re-synchronizes the reference fields after the AT row was refreshed.
	 */
	protected void synchronizeAfterATRowRefresh()
	{
		// All six reference handlers are resynchronized before the superclass refresh runs.
		refInitialWorkCenter.synchronizeAfterATRowRefresh();

		refOrderStep.synchronizeAfterATRowRefresh();

		refParent.synchronizeAfterATRowRefresh();

		refStation.synchronizeAfterATRowRefresh();

		refUnitProcedure.synchronizeAfterATRowRefresh();

		refWorkCenter.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Gets the value of the {attachmentModeLong} property of this object. Description: attachment mode.
	 */
	public Long getAttachmentModeLong()
	{
		return (Long) dgtATRow.getValue("X_attachmentModeLong");
	}

	/**
	 * Sets the value of the {attachmentModeLong} property of this object. Calls firePropertyChange. Description: attachment mode.
	 */
	public void setAttachmentModeLong(Long value)
	{
		// The old value is read before the write so the change event reports both values; the same
		// pattern holds for the other plain setters.
		Long attachmentModeLong = getAttachmentModeLong();
		dgtATRow.setValue("X_attachmentModeLong", value);
		firePropertyChange("attachmentModeLong", attachmentModeLong, value);
	}

	/**
	 * Gets the value of the {completed} property of this object. Description: Completion time.
	 */
	public Time getCompleted()
	{
		return (Time) dgtATRow.getValue("X_completed");
	}

	/**
	 * Sets the value of the {completed} property of this object. Calls firePropertyChange. Description: Completion time.
	 */
	public void setCompleted(Time value)
	{
		Time completed = getCompleted();
		dgtATRow.setValue("X_completed", value);
		firePropertyChange("completed", completed, value);
	}

	/**
	 * Gets the value of the {completionSeqIndex} property of this object. Description: A sequence value recording the completion order.
	 */
	protected Long getCompletionSeqIndex()
	{
		return (Long) dgtATRow.getValue("X_completionSeqIndex");
	}

	/**
	 * Sets the value of the {completionSeqIndex} property of this object. Calls firePropertyChange. Description: A sequence value recording the completion order.
	 */
	protected void setCompletionSeqIndex(Long value)
	{
		Long completionSeqIndex = getCompletionSeqIndex();
		dgtATRow.setValue("X_completionSeqIndex", value);
		// The event name comes from PROP_NAME_COMPLETIONSEQINDEX, so listeners can register with
		// that constant instead of a literal.
		firePropertyChange(MESGeneratedRtUnitProcedure.PROP_NAME_COMPLETIONSEQINDEX, completionSeqIndex, value);
	}

	/**
	 * Gets the value of the {creationSeqIndex} property of this object. Description: A sequence value that is set when an object is saved the first time.
	 */
	protected Long getCreationSeqIndex()
	{
		return (Long) dgtATRow.getValue("X_creationSeqIndex");
	}

	/**
	 * Sets the value of the {creationSeqIndex} property of this object. Description: A sequence value that is set when an object is saved the first time.
	 */
	protected void setCreationSeqIndex(Long value)
	{
		// Unlike the other setters, this fires no property change event. prepareATRowForSave calls
		// it for objects that have not been saved yet.
		dgtATRow.setValue("X_creationSeqIndex", value);
	}

	/**
	 * Gets the value of the {initialWorkCenter} property of this object.
	 */
	public WorkCenter getInitialWorkCenter()
	{
		return refInitialWorkCenter.getReference();
	}

	/**
	 * Sets the value of the {initialWorkCenter} property of this object. Calls firePropertyChange.
	 */
	public void setInitialWorkCenter(WorkCenter value)
	{
		refInitialWorkCenter.setReference(value, pcs, "initialWorkCenter");
	}

	/**
	 * Gets the value of the {instanceCount} property of this object. Description: The n-th instance of this unit procedure.
	 */
	public Long getInstanceCount()
	{
		return (Long) dgtATRow.getValue("X_instanceCount");
	}

	/**
	 * Sets the value of the {instanceCount} property of this object. Calls firePropertyChange. Description: The n-th instance of this unit procedure.
	 */
	public void setInstanceCount(Long value)
	{
		Long instanceCount = getInstanceCount();
		dgtATRow.setValue("X_instanceCount", value);
		firePropertyChange("instanceCount", instanceCount, value);
	}

	/**
	 * Gets the value of the {orderStep} property of this object. Description: The order step of the referenced unit procedure.
	 */
	public OrderStep getOrderStep()
	{
		return refOrderStep.getReference();
	}

	/**
	 * Sets the value of the {orderStep} property of this object. Calls firePropertyChange. Description: The order step of the referenced unit procedure.
	 */
	public void setOrderStep(OrderStep value)
	{
		// Only the order step reference is set with the extra false argument; the other references
		// use the three-argument form.
		refOrderStep.setReference(value, pcs, "orderStep", false);
	}

	/**
	 * Gets the value of the {parent} property of this object. Description: The parent runtime procedure of this runtime unit procedure, if present.
	 */
	public IMESRtProcedure getParent()
	{
		return refParent.getReference();
	}

	/**
	 * Sets the value of the {parent} property of this object. Calls firePropertyChange. Description: The parent runtime procedure of this runtime unit procedure, if present.
	 */
	public void setParent(IMESRtProcedure value)
	{
		refParent.setReference(value, pcs, "parent");
	}

	/**
	 * Gets the value of the {runtimeActivitySetKey} property of this object. Description: The runtime activity set of the referenced unit procedure.
	 */
	public Long getRuntimeActivitySetKey()
	{
		return (Long) dgtATRow.getValue("X_runtimeActivitySetKey");
	}

	/**
	 * Sets the value of the {runtimeActivitySetKey} property of this object. Calls firePropertyChange. Description: The runtime activity set of the referenced unit procedure.
	 */
	public void setRuntimeActivitySetKey(Long value)
	{
		Long runtimeActivitySetKey = getRuntimeActivitySetKey();
		dgtATRow.setValue("X_runtimeActivitySetKey", value);
		firePropertyChange("runtimeActivitySetKey", runtimeActivitySetKey, value);
	}

	/**
	 * Gets the value of the {started} property of this object. Description: The time this unit procedure was started.
	 */
	public Time getStarted()
	{
		return (Time) dgtATRow.getValue("X_started");
	}

	/**
	 * Sets the value of the {started} property of this object. Calls firePropertyChange. Description: The time this unit procedure was started.
	 */
	public void setStarted(Time value)
	{
		Time started = getStarted();
		dgtATRow.setValue("X_started", value);
		firePropertyChange("started", started, value);
	}

	/**
	 * Gets the value of the {state} property of this object. Description: State of a runtime entity.
	 */
	public IMESChoiceElement getState()
	{
		// Only a Long is stored in X_state. Each call resolves it again through the
		// S88RuntimeEntityState choice list.
		return MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", (Long) dgtATRow.getValue("X_state"));
	}

	/**
	 * @return The meaning of the state property
	 */
	final public String getStateAsMeaning()
	{
		// Calls getState twice, so the choice list is consulted twice. A null state gives a null
		// meaning.
		return null == getState() ? null : (String) getState().getMeaning();
	}

	/**
	 * @return The value of the state property
	 */
	final public Long getStateAsValue()
	{
		return null == getState() ? null : (Long) getState().getValue();
	}

	/**
	 * Sets the value of the {state} property of this object. Calls firePropertyChange. Description: State of a runtime entity.
	 */
	public void setState(IMESChoiceElement newElement)
	{
		// Old meaning and value are captured before the write so all three events describe the
		// same change. A null element on either side maps to a null meaning and value; for
		// example, clearing the state fires three events whose new values are all null.
		IMESChoiceElement state = getState();

		String oldMeaning = null != state ? (String) state.getMeaning() : null;
		String newMeaning = null != newElement ? (String) newElement.getMeaning() : null;
		Long oldValue = null != state ? (Long) state.getValue() : null;
		Long newValue = null != newElement ? (Long) newElement.getValue() : null;

		// Only the numeric value is persisted; the meaning is derived from the choice list when
		// the state is read back.
		dgtATRow.setValue("X_state", newValue);
		firePropertyChange("state", state, newElement);
		firePropertyChange("stateAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("stateAsValue", oldValue, newValue);
	}

	/**
	 * Sets the state property using its meaning
	 */
	final public void setStateAsMeaning(String value)
	{
		// A null meaning clears the state; otherwise the meaning is looked up in
		// S88RuntimeEntityState before the state is set.
		setState(null == value ? null : MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", value));
	}

	/**
	 * Sets the state property using its value
	 */
	final public void setStateAsValue(Long value)
	{
		// A null value clears the state; otherwise the value is looked up in S88RuntimeEntityState
		// before the state is set.
		setState(null == value ? null : MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", value));
	}

	/**
	 * Gets the value of the {station} property of this object. Description: Station of the referenced unit procedure.
	 */
	public Station getStation()
	{
		return (Station) refStation.getReference();
	}

	/**
	 * Sets the value of the {station} property of this object. Calls firePropertyChange. Description: Station of the referenced unit procedure.
	 */
	public void setStation(Station value)
	{
		refStation.setReference(value, pcs, "station");
	}

	/**
	 * Gets the value of the {unitProcedure} property of this object. Description: The corresponding unit procedure this unit procedure belongs to.
	 */
	public IMESUnitProcedure getUnitProcedure()
	{
		return (IMESUnitProcedure) refUnitProcedure.getReference();
	}

	/**
	 * Sets the value of the {unitProcedure} property of this object. Calls firePropertyChange. Description: The corresponding unit procedure this unit procedure belongs to.
	 */
	public void setUnitProcedure(IMESUnitProcedure value)
	{
		refUnitProcedure.setReference(value, pcs, "unitProcedure");
	}

	/**
	 * Gets the value of the {upStartable} property of this object.
	 */
	public Long getUpStartable()
	{
		return (Long) dgtATRow.getValue("X_upStartable");
	}

	/**
	 * Sets the value of the {upStartable} property of this object. Calls firePropertyChange.
	 */
	public void setUpStartable(Long value)
	{
		Long upStartable = getUpStartable();
		dgtATRow.setValue("X_upStartable", value);
		firePropertyChange("upStartable", upStartable, value);
	}

	/**
	 * Gets the value of the {workCenter} property of this object. Description: The work center of the referenced unit procedure.
	 */
	public WorkCenter getWorkCenter()
	{
		return refWorkCenter.getReference();
	}

	/**
	 * Sets the value of the {workCenter} property of this object. Calls firePropertyChange. Description: The work center of the referenced unit procedure.
	 */
	public void setWorkCenter(WorkCenter value)
	{
		refWorkCenter.setReference(value, pcs, "workCenter");
	}

	/**
	 * Prepares the AT row for a save and returns a Response. The creationSeqIndex is set here. The reference fields are synchronized with the AT row, too.
	 */
	protected Response prepareATRowForSave()
	{
		// Order is superclass preparation, then the creation index, then the reference handlers
		// writing into the row.
		Response response = super.prepareATRowForSave();
		// The counter starts at 1 in each server run, so creation indices are only ordered among
		// objects created since the last restart. For example, an object saved after a restart
		// gets 1 even when older rows hold 500.
		if (isNew())
		{
			// new objects get the next value of the in-memory creation sequence
			setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
		}
		// Every handler writes its reference into the row and shares the single Response returned
		// to the caller.
		refInitialWorkCenter.prepareATRowForSave(response);
		refOrderStep.prepareATRowForSave(response);
		refParent.prepareATRowForSave(response);
		refStation.prepareATRowForSave(response);
		refUnitProcedure.prepareATRowForSave(response);
		refWorkCenter.prepareATRowForSave(response);
		return response;
	}

	/**
	 * Releases only the order step reference, and only for a unit procedure that has a completion
	 * time; the other five references stay held.
	 */
	public void clearReferencesOnCompletedToAllowGarbageCollection()
	{
		// Without a completion time the cleanup is skipped with a warning instead of an exception,
		// so callers get no error signal.
		if (getCompleted() == null)
		{
			LOGGER.warn("The method clearReferencesOnCompletedToAllowGarbageCollection was called, but the completion time of the runtime unit procedure is null. Will ommit the cleanup.");
			return;
		}

		refOrderStep.clearReferenceToAllowGarbageCollection();
	}
}
