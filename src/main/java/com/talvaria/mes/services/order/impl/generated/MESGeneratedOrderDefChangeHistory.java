/*
 * Maps the columns of the X_OrderDefChangeHistory AT row held in dgtATRow onto typed getters and
 * setters. Every plain setter reads the old value first, writes the column, then fires a property
 * change carrying old and new values. The event type is stored as a Long in X_eventType but
 * exposed as an element of the OrderDefinitionChangeType choice list, with meaning and value views
 * that all route through getEventType and setEventType. The signature goes through a reference
 * field handler instead of a direct column read, and that handler is kept in step with the row on
 * copy, refresh and save.
 */
package com.talvaria.mes.services.order.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.order.ifc.generated.IMESGeneratedOrderDefChangeHistory;

/**
 * This class is generated!
 */
public abstract class MESGeneratedOrderDefChangeHistory extends MESATObject implements IMESGeneratedOrderDefChangeHistory {
    /**
     * Bound to this object and to the X_signature column; the copy constructor,
     * synchronizeAfterATRowRefresh and prepareATRowForSave each forward to it.
     */
    private final MESATObjectReferenceFieldHandler<IMESSignature> refSignature = MESATObjectReferenceFieldHandler
            .createReferenceFieldHandler(this, IMESSignature.class, "X_signature");

	/**
	 * Must stay equal to ATDEFINITION_NAME in the filter class, which queries the same definition.
	 */
	@Override
	public String getATDefinitionName() {
		return "X_OrderDefChangeHistory";
	}
    
	public MESGeneratedOrderDefChangeHistory(long objectKey) {
		super(objectKey);
	}

	/**
	 * The field initializer gives the copy its own handler bound to the copy, so the original
	 * handler's state has to be copied into it explicitly.
	 */
	public MESGeneratedOrderDefChangeHistory(MESGeneratedOrderDefChangeHistory originalObject) {
		super(originalObject);
		refSignature.initFromCopyConstructor(originalObject.refSignature);
	}

	public MESGeneratedOrderDefChangeHistory(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedOrderDefChangeHistory() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// The signature handler is told about the refresh before the base class handles it.
		refSignature.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public IMESChoiceElement getEventType() {
		// The column holds the element's Long value, resolved here against the
		// OrderDefinitionChangeType list; a column value that is neither a Long nor null throws
		// ClassCastException.
		return MESChoiceListHelper.getChoiceElement("OrderDefinitionChangeType",(Long)this.dgtATRow.getValue("X_eventType"));
	}
	
	@Override
	public final String getEventTypeAsMeaning() {
		// getEventType is called twice, so the choice list is looked up twice; a null element
		// yields null rather than throwing.
		return (null == getEventType()) ? null : getEventType().getMeaning();
	}
	
	@Override
	public final Long getEventTypeAsValue() {
		return (null == getEventType()) ? null : getEventType().getValue();
	}
	
	@Override
	public void setEventType(IMESChoiceElement newElement) { 
		// Old element, meaning and value are captured before the column is overwritten, because
		// getEventType reads the column and would afterwards return the new element.
		IMESChoiceElement oldElement = this.getEventType();
		String oldMeaning = (null != oldElement) ? oldElement.getMeaning() : null;
		String newMeaning = (null != newElement) ? newElement.getMeaning() : null;
		Long oldValue = (null != oldElement) ? oldElement.getValue() : null;
		Long newValue = (null != newElement) ? newElement.getValue() : null;
		// Only the Long value is stored; the meaning is not kept in the row and is looked up again
		// on each read.
		this.dgtATRow.setValue("X_eventType", newValue);
		// Three events are fired so listeners bound to any of the three views see the change; for
		// example, going from an element with value 1 to null fires eventType, eventTypeAsMeaning
		// and eventTypeAsValue, the last with 1 becoming null.
		firePropertyChange("eventType", oldElement, newElement);
		firePropertyChange("eventTypeAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("eventTypeAsValue", oldValue, newValue);
	}
	
	@Override
	public final void setEventTypeAsMeaning(String newMeaning) {
		// A null meaning clears the event type; otherwise the meaning is resolved to an element
		// whose value setEventType then stores.
		this.setEventType( (null == newMeaning) ? null : MESChoiceListHelper.getChoiceElement("OrderDefinitionChangeType", newMeaning) );
	}

	@Override
	public final void setEventTypeAsValue(Long newValue) {
		// Same as setEventTypeAsMeaning but resolving by the Long value; null clears the column.
		this.setEventType( (null == newValue) ? null : MESChoiceListHelper.getChoiceElement("OrderDefinitionChangeType", newValue) );
	}

	@Override
	public MeasuredValue getNewLowerTolerance() {
		return (MeasuredValue)this.dgtATRow.getValue("X_newLowerTolerance");
	}
	
	@Override
	public void setNewLowerTolerance(MeasuredValue newValue) {
		// Read before the write so the fired event carries the prior value; every plain setter
		// below keeps this order.
		MeasuredValue oldValue = this.getNewLowerTolerance();
		this.dgtATRow.setValue("X_newLowerTolerance", newValue);
		firePropertyChange("newLowerTolerance",oldValue,newValue);
	}

	@Override
	public MeasuredValue getNewLowerToleranceAbs() {
		return (MeasuredValue)this.dgtATRow.getValue("X_newLowerToleranceAbs");
	}
	
	@Override
	public void setNewLowerToleranceAbs(MeasuredValue newValue) {
		MeasuredValue oldValue = this.getNewLowerToleranceAbs();
		this.dgtATRow.setValue("X_newLowerToleranceAbs", newValue);
		firePropertyChange("newLowerToleranceAbs",oldValue,newValue);
	}

	@Override
	public String getNewMaterialIdentifier() {
		return (String)this.dgtATRow.getValue("X_newMaterialIdentifier");
	}
	
	@Override
	public void setNewMaterialIdentifier(String newValue) {
		String oldValue = this.getNewMaterialIdentifier();
		this.dgtATRow.setValue("X_newMaterialIdentifier", newValue);
		firePropertyChange("newMaterialIdentifier",oldValue,newValue);
	}

	@Override
	public String getNewMaterialPosition() {
		return (String)this.dgtATRow.getValue("X_newMaterialPosition");
	}
	
	@Override
	public void setNewMaterialPosition(String newValue) {
		String oldValue = this.getNewMaterialPosition();
		this.dgtATRow.setValue("X_newMaterialPosition", newValue);
		firePropertyChange("newMaterialPosition",oldValue,newValue);
	}

	@Override
	public MeasuredValue getNewPlannedPotency() {
		return (MeasuredValue)this.dgtATRow.getValue("X_newPlannedPotency");
	}
	
	@Override
	public void setNewPlannedPotency(MeasuredValue newValue) {
		MeasuredValue oldValue = this.getNewPlannedPotency();
		this.dgtATRow.setValue("X_newPlannedPotency", newValue);
		firePropertyChange("newPlannedPotency",oldValue,newValue);
	}

	@Override
	public MeasuredValue getNewPlannedQty() {
		return (MeasuredValue)this.dgtATRow.getValue("X_newPlannedQty");
	}
	
	@Override
	public void setNewPlannedQty(MeasuredValue newValue) {
		MeasuredValue oldValue = this.getNewPlannedQty();
		this.dgtATRow.setValue("X_newPlannedQty", newValue);
		firePropertyChange("newPlannedQty",oldValue,newValue);
	}

	@Override
	public MeasuredValue getNewUpperTolerance() {
		return (MeasuredValue)this.dgtATRow.getValue("X_newUpperTolerance");
	}
	
	@Override
	public void setNewUpperTolerance(MeasuredValue newValue) {
		MeasuredValue oldValue = this.getNewUpperTolerance();
		this.dgtATRow.setValue("X_newUpperTolerance", newValue);
		firePropertyChange("newUpperTolerance",oldValue,newValue);
	}

	@Override
	public MeasuredValue getNewUpperToleranceAbs() {
		return (MeasuredValue)this.dgtATRow.getValue("X_newUpperToleranceAbs");
	}
	
	@Override
	public void setNewUpperToleranceAbs(MeasuredValue newValue) {
		MeasuredValue oldValue = this.getNewUpperToleranceAbs();
		this.dgtATRow.setValue("X_newUpperToleranceAbs", newValue);
		firePropertyChange("newUpperToleranceAbs",oldValue,newValue);
	}

	@Override
	public Long getNewWeighingType() {
		return (Long)this.dgtATRow.getValue("X_newWeighingType");
	}
	
	@Override
	public void setNewWeighingType(Long newValue) {
		// The weighing type is a raw Long, unlike the event type, with no choice-list lookup.
		Long oldValue = this.getNewWeighingType();
		this.dgtATRow.setValue("X_newWeighingType", newValue);
		firePropertyChange("newWeighingType",oldValue,newValue);
	}

	@Override
	public Long getProcessOrderItemKey() {
		return (Long)this.dgtATRow.getValue("X_processOrderItemKey");
	}
	
	@Override
	public void setProcessOrderItemKey(Long newValue) {
		Long oldValue = this.getProcessOrderItemKey();
		this.dgtATRow.setValue("X_processOrderItemKey", newValue);
		firePropertyChange("processOrderItemKey",oldValue,newValue);
	}

	@Override
	public String getReplaced() {
		return (String)this.dgtATRow.getValue("X_replaced");
	}
	
	@Override
	public void setReplaced(String newValue) {
		String oldValue = this.getReplaced();
		this.dgtATRow.setValue("X_replaced", newValue);
		firePropertyChange("replaced",oldValue,newValue);
	}

	@Override
	public IMESSignature getSignature() {
		// Resolved by the reference handler, not read directly from dgtATRow.
		return (IMESSignature)this.refSignature.getReference();
	}
	
	@Override
	public void setSignature(IMESSignature newValue) {
		// The handler receives pcs and the property name signature, so the change event is left to
		// it rather than to a firePropertyChange call here.
		this.refSignature.setReference(newValue, this.pcs, "signature");
	}

	@Override
	public Time getTimestamp() {
		return (Time)this.dgtATRow.getValue("X_timestamp");
	}
	
	@Override
	public void setTimestamp(Time newValue) {
		Time oldValue = this.getTimestamp();
		this.dgtATRow.setValue("X_timestamp", newValue);
		firePropertyChange("timestamp",oldValue,newValue);
	}

    @Override
	protected Response prepareATRowForSave() {
		// Base preparation runs first and its response is handed to the signature handler, so the
		// handler's results go into the same response that is returned.
		Response response = super.prepareATRowForSave();
		this.refSignature.prepareATRowForSave(response);
		return response;
	}
    
}
