/*
 * Maps one row of the X_S88StatusGraphAssignment table onto typed accessors for a status graph
 * assignment. The four reference columns (current state, equipment class, equipment entity, status
 * graph) each go through a reference field handler, while the expiry time, tile display flag and
 * position are read and written directly on the inherited row. Every setter reports the change
 * under a bean property name. After a row refresh each handler resynchronizes before the
 * superclass does. Before a save the superclass prepares the row first, and then each handler adds
 * to the same Response.
 */
package com.talvaria.mes.services.s88equipment.impl.statusgraph.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88EquipmentClass;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraph;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.IMESS88StatusGraphState;
import com.talvaria.mes.services.s88equipment.ifc.statusgraph.generated.IMESGeneratedS88StatusGraphAssignment;

public abstract class MESGeneratedS88StatusGraphAssignment extends BulkSaveableMESATObject implements IMESGeneratedS88StatusGraphAssignment
{
	// Direct Reference Fields declaration
	
	private final MESATObjectReferenceFieldHandler<IMESS88StatusGraphState> refCurrentState = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88StatusGraphState.class, "X_currentState");
	private final MESATObjectReferenceFieldHandler<IMESS88EquipmentClass> refEquipmentClass = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88EquipmentClass.class, "X_equipmentClass");
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refEquipmentEntity = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_equipmentEntity");
	private final MESATObjectReferenceFieldHandler<IMESS88StatusGraph> refStatusGraph = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88StatusGraph.class, "X_statusGraph");
	
	/**
	 * Property names used in change events for the two UI fields; the other setters pass their
	 * property names as literals.
	 */
	protected static final String PROP_NAME_UIDISPLAYONTILE = "uiDisplayOnTile";
	protected static final String PROP_NAME_UIPOSITION = "uiPosition";
	
	/**
	 * Must match ATDEFINITION_NAME in the matching filter class, so that queries and objects refer
	 * to the same table definition.
	 */
	public String getATDefinitionName() {
		return "X_S88StatusGraphAssignment";
	}

	public MESGeneratedS88StatusGraphAssignment(long key) {
		super(key);
	}

	/**
	 * The field initializers have already built fresh handlers bound to this copy before this body
	 * runs, so each one is filled from the matching handler of the other object rather than shared
	 * with it.
	 */
	public MESGeneratedS88StatusGraphAssignment(final MESGeneratedS88StatusGraphAssignment other) {
		super(other);		// Reference fields initializations
		this.refCurrentState.initFromCopyConstructor(other.refCurrentState);
		this.refEquipmentClass.initFromCopyConstructor(other.refEquipmentClass);
		this.refEquipmentEntity.initFromCopyConstructor(other.refEquipmentEntity);
		this.refStatusGraph.initFromCopyConstructor(other.refStatusGraph);
	}

	public MESGeneratedS88StatusGraphAssignment(ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedS88StatusGraphAssignment() {
		super();
	}

	/**
	 * The handlers are resynchronized with the refreshed row before the superclass step runs.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		refCurrentState.synchronizeAfterATRowRefresh();
		refEquipmentClass.synchronizeAfterATRowRefresh();
		refEquipmentEntity.synchronizeAfterATRowRefresh();
		refStatusGraph.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}
	
	
	// Reference Fields getters and setters
	public IMESS88StatusGraphState getCurrentState() {
		return refCurrentState.getReference();
	}
	
	/**
	 * The handler gets the change support object and the property name "currentState", so a
	 * reference change is reported under the same kind of name that the plain setters use.
	 */
	public void setCurrentState(IMESS88StatusGraphState newReference) {
		refCurrentState.setReference(newReference, pcs, "currentState");
	}

	
	// Reference Fields getters and setters
	public IMESS88EquipmentClass getEquipmentClass() {
		return refEquipmentClass.getReference();
	}
	
	public void setEquipmentClass(IMESS88EquipmentClass newReference) {
		refEquipmentClass.setReference(newReference, pcs, "equipmentClass");
	}

	
	// Reference Fields getters and setters
	public IMESS88Equipment getEquipmentEntity() {
		return refEquipmentEntity.getReference();
	}
	
	public void setEquipmentEntity(IMESS88Equipment newReference) {
		refEquipmentEntity.setReference(newReference, pcs, "equipmentEntity");
	}
	
		
	// Simple fields, getters and setters
	
	public Time getExpiryDate() {
		return (Time)dgtATRow.getValue("X_expiryDate");
	}
	
	/**
	 * The old value is read before the row is overwritten, so the event carries both the previous
	 * and the new time.
	 */
	public void setExpiryDate(Time newValue) {
		Time oldValue = getExpiryDate();
		dgtATRow.setValue("X_expiryDate", newValue);
		firePropertyChange("expiryDate", oldValue, newValue);
	}
		
	
	// Reference Fields getters and setters
	public IMESS88StatusGraph getStatusGraph() {
		return refStatusGraph.getReference();
	}
	
	public void setStatusGraph(IMESS88StatusGraph newReference) {
		refStatusGraph.setReference(newReference, pcs, "statusGraph");
	}
	
		
	// Simple fields, getters and setters
	
	protected Boolean getUiDisplayOnTile() {
		return (Boolean)dgtATRow.getValue("X_uiDisplayOnTile");
	}
	
	protected void setUiDisplayOnTile(Boolean newValue) {
		Boolean oldValue = getUiDisplayOnTile();
		dgtATRow.setValue("X_uiDisplayOnTile", newValue);
		firePropertyChange(PROP_NAME_UIDISPLAYONTILE, oldValue, newValue);
	}
	
	/**
	 * The same cast rule applies here: the column value must be a Long.
	 */
	protected Long getUiPosition() {
		return (Long)dgtATRow.getValue("X_uiPosition");
	}
	
	protected void setUiPosition(Long newValue) {
		Long oldValue = getUiPosition();
		dgtATRow.setValue("X_uiPosition", newValue);
		firePropertyChange(PROP_NAME_UIPOSITION, oldValue, newValue);
	}
		

	
	/**
	 * The superclass builds the Response first, and each handler then adds its own save work to
	 * that same Response, which is returned.
	 */
	@Override
	protected Response prepareATRowForSave() {
		Response response = super.prepareATRowForSave();
		refCurrentState.prepareATRowForSave(response);
		refEquipmentClass.prepareATRowForSave(response);
		refEquipmentEntity.prepareATRowForSave(response);
		refStatusGraph.prepareATRowForSave(response);
	
		return response;
	}
	
}
