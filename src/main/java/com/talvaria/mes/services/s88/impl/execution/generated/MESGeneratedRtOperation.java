package com.talvaria.mes.services.s88.impl.execution.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESOperationRtTemplate;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.generated.IMESGeneratedRtOperation;
import com.talvaria.mes.services.s88.ifc.recipe.IMESOperation;
import com.talvaria.mes.services.s88.impl.execution.AbstractRuntimeEntity;

import java.util.concurrent.atomic.AtomicLong;

/**
 * AbstractRuntimeEntity extension.
 * 
 * @threadsafety Unknown
 */
public abstract class MESGeneratedRtOperation extends AbstractRuntimeEntity implements IMESGeneratedRtOperation {

	/**
	 * The name of the ATDefinition related with this ATObject-Class
	 */
	@Override
	public String getATDefinitionName() {
		// Must stay equal to ATDEFINITION_NAME in MESGeneratedRtOperationFilter, so filters and
		// objects address the same definition.
		return "X_RtOperation";
	}

	/**
	 * Property name of the completion sequence index.
	 */
	protected static final String	PROP_NAME_COMPLETIONSEQINDEX	= "completionSeqIndex";

	/**
	 * Source of the creation seq indexes assigned to new objects when they are saved.
	 * <p>
	 * The counter starts at one.
	 */
	private static final AtomicLong	CREATION_TIME_SEQ_INDEX	= new AtomicLong(1);

	/**
	 * Reference to attribute RtOperation.Operation.
	 */
	private final MESATObjectReferenceFieldHandler< IMESOperation >	refOperation				= MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESOperation.class, "X_operation");

	/**
	 * Reference to attribute RtOperation.OperationRtTemplate.
	 */
	private final MESATObjectReferenceFieldHandler< IMESOperationRtTemplate >	refOperationRtTemplate		= MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESOperationRtTemplate.class, "X_operationRtTemplate");

	/**
	 * Reference to attribute RtOperation.Parent.
	 */
	private final MESATObjectReferenceFieldHandler< IMESRtUnitProcedure >	refParent					= MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRtUnitProcedure.class, "X_parent");

	/**
	 * Reference to attribute RtOperation.Station.
	 */
	private final MESATObjectReferenceFieldHandler< Station >	refStation					= MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, "X_station");

	/**
	 * Constructor with the primary key of the object.
	 */
	public MESGeneratedRtOperation(final long key) {
		super(key);
	}

	/**
	 * Copy constructor.
	 */
	public MESGeneratedRtOperation(final MESGeneratedRtOperation source) {
		super(source);

		// Field initializers have already created fresh handlers for this copy by the time
		// super(source) returns; these calls load them from the source's handlers. Each reference
		// handler needs a line here.
		refOperation.initFromCopyConstructor(source.refOperation);
		refOperationRtTemplate.initFromCopyConstructor(source.refOperationRtTemplate);
		refParent.initFromCopyConstructor(source.refParent);
		refStation.initFromCopyConstructor(source.refStation);
	}

	/**
	 * Constructor wrapping an existing ATRow.
	 */
	public MESGeneratedRtOperation(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Standard Constructor.
	 */
	public MESGeneratedRtOperation() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Every reference handler is resynchronized before the base class. A reference added to
		// this class needs a line here, in the copy constructor and in prepareATRowForSave.
		refOperation.synchronizeAfterATRowRefresh();
		refOperationRtTemplate.synchronizeAfterATRowRefresh();
		refParent.synchronizeAfterATRowRefresh();
		refStation.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public Time getCompleted() {
		return (Time)dgtATRow.getValue("X_completed");
	}

	@Override
	public void setCompleted(final Time value) {
		// The old value is read before the write so the property change event carries both the old
		// and the new value.
		final Time completedCurrentValue = getCompleted();

		dgtATRow.setValue("X_completed", value);

		firePropertyChange("completed", completedCurrentValue, value);
	}

	/**
	 * @return Index remembered when the completed field was set.
	 *         <p>
	 *         Note that this index is not part of the public interface.
	 */
	protected Long getCompletionSeqIndex() {
		return (Long)dgtATRow.getValue("X_completionSeqIndex");
	}

	/**
	 * Setter for transported bean property.
	 * 
	 * @see #getCompletionSeqIndex()
	 */
	protected void setCompletionSeqIndex(final Long value) {
		final Long completionSeqIndexCurrentValue = getCompletionSeqIndex();

		dgtATRow.setValue("X_completionSeqIndex", value);

		firePropertyChange(PROP_NAME_COMPLETIONSEQINDEX, completionSeqIndexCurrentValue, value);
	}

	/**
	 * A special data field for plug-ins to save information within the entity.
	 */
	public byte [] getContextData() {
		return (byte [])dgtATRow.getValue("X_contextData");
	}

	/**
	 * Set Method for ContextData property.
	 */
	public void setContextData(final byte [] value) {
		final byte [] contextDataCurrentValue = getContextData();

		dgtATRow.setValue("X_contextData", value);

		firePropertyChange("contextData", contextDataCurrentValue, value);
	}

	/**
	 * @return Index used to order records by creation in a deterministic way. Note that this index
	 *         is not part of the public interface.
	 */
	protected Long getCreationSeqIndex() {
		return (Long)dgtATRow.getValue("X_creationSeqIndex");
	}

	/**
	 * Setter for transported bean property.
	 * 
	 * @see #getCreationSeqIndex()
	 */
	protected void setCreationSeqIndex(final Long value) {
		// Unlike the other setters, this one fires no property change event.
		dgtATRow.setValue("X_creationSeqIndex", value);
	}

	/**
	 * Flag telling whether this entity is to be ignored on OES restart.
	 */
	public Boolean getIgnoreOnOESRestart() {
		return (Boolean)dgtATRow.getValue("X_ignoreOnOESRestart");
	}

	/**
	 * Setter for transported bean property.
	 * 
	 * @see #getIgnoreOnOESRestart()
	 */
	public void setIgnoreOnOESRestart(final Boolean value) {
		final Boolean ignoreOnOESRestartCurrentValue = getIgnoreOnOESRestart();

		dgtATRow.setValue("X_ignoreOnOESRestart", value);

		firePropertyChange("ignoreOnOESRestart", ignoreOnOESRestartCurrentValue, value);
	}

	@Override
	public Long getInstanceCount() {
		return (Long)dgtATRow.getValue("X_instanceCount");
	}

	@Override
	public void setInstanceCount(final Long value) {
		final Long instanceCountCurrentValue = getInstanceCount();

		dgtATRow.setValue("X_instanceCount", value);

		firePropertyChange("instanceCount", instanceCountCurrentValue, value);
	}

	@Override
	public IMESOperation getOperation() {
		return refOperation.getReference();
	}

	@Override
	public void setOperation(final IMESOperation value) {
		// The handler receives pcs and the property name so it can fire the "operation" change
		// itself.
		refOperation.setReference(value, pcs, "operation");
	}

	/**
	 * @return the OperationRtTemplate
	 */
	public IMESOperationRtTemplate getOperationRtTemplate() {
		return refOperationRtTemplate.getReference();
	}

	/**
	 * @param value the OperationRtTemplate
	 */
	public void setOperationRtTemplate(final IMESOperationRtTemplate value) {
		refOperationRtTemplate.setReference(value, pcs, "operationRtTemplate");
	}

	public IMESRtUnitProcedure getParent() {
		return refParent.getReference();
	}

	public void setParent(final IMESRtUnitProcedure value) {
		refParent.setReference(value, pcs, "parent");
	}

	/**
	 * @return the State
	 */
	@Override
	public IMESChoiceElement getState() {
		// The row stores only the numeric state value; it is turned into an element of the
		// S88RuntimeEntityState choice list on every read.
		return MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", (Long)dgtATRow.getValue("X_state"));
	}

	@Override
	public final String getStateAsMeaning() {
		// getState is called twice, so the choice list is looked up twice per call.
		return (null == getState()) ? (null) : (getState().getMeaning());
	}

	@Override
	public final Long getStateAsValue() {
		return (null == getState()) ? (null) : (getState().getValue());
	}

	/**
	 * @param newElement the new value
	 */
	@Override
	public void setState(final IMESChoiceElement newElement) {
		final IMESChoiceElement stateCurrentElement = getState();

		final String stateCurrentMeaning = ((stateCurrentElement != null)) ? (stateCurrentElement.getMeaning()) : (null);
		final String newMeaning = ((newElement != null)) ? (newElement.getMeaning()) : (null);

		final Long stateCurrentValue = ((stateCurrentElement != null)) ? (stateCurrentElement.getValue()) : (null);
		final Long newValue = ((newElement != null)) ? (newElement.getValue()) : (null);

		// A null element clears X_state. Three events follow so that listeners to the element, its
		// meaning and its value all see the change.
		dgtATRow.setValue("X_state", newValue);

		firePropertyChange("state", stateCurrentElement, newElement);
		firePropertyChange("stateAsMeaning", stateCurrentMeaning, newMeaning);
		firePropertyChange("stateAsValue", stateCurrentValue, newValue);
	}

	/**
	 * @param value the new value
	 */
	@Override
	public final void setStateAsMeaning(final String value) {
		// Null clears the state instead of being looked up in the choice list.
		setState((null == value) ? (null) : (MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", value)));
	}

	/**
	 * @param value the new value
	 */
	@Override
	public final void setStateAsValue(final Long value) {
		setState((null == value) ? (null) : (MESChoiceListHelper.getChoiceElement("S88RuntimeEntityState", value)));
	}

	@Override
	public Station getStation() {
		return refStation.getReference();
	}

	@Override
	public void setStation(final Station value) {
		refStation.setReference(value, pcs, "station");
	}

	@Override
	protected Response prepareATRowForSave() {
		// The base class prepares first, and its response is then handed to each reference
		// handler.
		final Response response = super.prepareATRowForSave();

		if (isNew()) {
			// Only new objects get an index, taken from a per-process counter shared by all
			// instances: the first saved object gets 1, the next 2. Values restart at 1 when the
			// process restarts, so they are unique only within one run. A new object prepared
			// twice while still new takes a fresh index each time.
			setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
		}

		refOperation.prepareATRowForSave(response);
		refOperationRtTemplate.prepareATRowForSave(response);
		refParent.prepareATRowForSave(response);
		refStation.prepareATRowForSave(response);

		return response;
	}
}
