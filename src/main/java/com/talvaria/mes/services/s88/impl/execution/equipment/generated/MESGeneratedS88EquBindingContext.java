/*
 * Wraps one row of the X_S88EquBindingContext table. Its columns refer to a process order item, a
 * runtime phase, procedure and unit procedure, S88 equipment, a station and a work center. Each
 * reference column has its own MESATObjectReferenceFieldHandler, and the getters and setters
 * delegate to it. The class forwards the two row life-cycle hooks to all seven handlers. After a
 * refresh, each handler resynchronizes before the superclass does. Before a save, the superclass
 * prepares the row first and then each handler receives the same Response. Adding a reference
 * column means adding a handler and calling it in the copy constructor and in both hooks.
 */
package com.talvaria.mes.services.s88.impl.execution.equipment.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.ProcessOrderItem;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.Station;
import com.datasweep.compatibility.client.WorkCenter;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtPhase;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtProcedure;
import com.talvaria.mes.services.s88.ifc.execution.IMESRtUnitProcedure;
import com.talvaria.mes.services.s88.ifc.execution.equipment.generated.IMESGeneratedS88EquBindingContext;
import com.talvaria.mes.services.s88equipment.ifc.IMESS88Equipment;

public abstract class MESGeneratedS88EquBindingContext extends MESATObject implements IMESGeneratedS88EquBindingContext {

	@Override
	public String getATDefinitionName() {
		return "X_S88EquBindingContext";
	}

	public MESGeneratedS88EquBindingContext(long key) {
		super(key);
	}
	
	public MESGeneratedS88EquBindingContext(MESGeneratedS88EquBindingContext source) {
		super(source);
		// Java runs the field initializers below after super(source) and before this line, so each
		// handler already exists for this object and only takes over state from the matching
		// handler of source.
		this.refProcessOrderItem.initFromCopyConstructor(source.refProcessOrderItem);
		this.refRtPhase.initFromCopyConstructor(source.refRtPhase);
		this.refRtProcedure.initFromCopyConstructor(source.refRtProcedure);
		this.refRtUnitProcedure.initFromCopyConstructor(source.refRtUnitProcedure);
		this.refS88Equipment.initFromCopyConstructor(source.refS88Equipment);
		this.refStation.initFromCopyConstructor(source.refStation);
		this.refWorkCenter.initFromCopyConstructor(source.refWorkCenter);
	}

	public MESGeneratedS88EquBindingContext(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedS88EquBindingContext() {
		super();
	}
	
	/**
	 * Each handler is bound to this object and to one column name, and each setter and getter
	 * below uses exactly one of them.
	 */
	private final MESATObjectReferenceFieldHandler<ProcessOrderItem> refProcessOrderItem = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, ProcessOrderItem.class, "X_processOrderItem");
	private final MESATObjectReferenceFieldHandler<IMESRtPhase> refRtPhase = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRtPhase.class, "X_rtPhase");
	private final MESATObjectReferenceFieldHandler<IMESRtProcedure> refRtProcedure = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRtProcedure.class, "X_rtProcedure");
	private final MESATObjectReferenceFieldHandler<IMESRtUnitProcedure> refRtUnitProcedure = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESRtUnitProcedure.class, "X_rtUnitProcedure");
	private final MESATObjectReferenceFieldHandler<IMESS88Equipment> refS88Equipment = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESS88Equipment.class, "X_s88Equipment");
	private final MESATObjectReferenceFieldHandler<Station> refStation = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, Station.class, "X_station");
	private final MESATObjectReferenceFieldHandler<WorkCenter> refWorkCenter = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, WorkCenter.class, "X_workCenter");
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Every handler listed here must also appear in prepareATRowForSave and in the copy
		// constructor, and the handlers run before the superclass hook.
		refProcessOrderItem.synchronizeAfterATRowRefresh();
		refRtPhase.synchronizeAfterATRowRefresh();
		refRtProcedure.synchronizeAfterATRowRefresh();
		refRtUnitProcedure.synchronizeAfterATRowRefresh();
		refS88Equipment.synchronizeAfterATRowRefresh();
		refStation.synchronizeAfterATRowRefresh();
		refWorkCenter.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public ProcessOrderItem getProcessOrderItem() {
		return (ProcessOrderItem)refProcessOrderItem.getReference();
	}

	public void setProcessOrderItem(final ProcessOrderItem value) {
		// Setters hand pcs and the property name to the handler instead of writing the row
		// directly, so the event name, such as processOrderItem, must stay in step with the
		// getter.
		refProcessOrderItem.setReference(value, pcs, "processOrderItem");
	}

	public IMESRtPhase getRtPhase() {
		return (IMESRtPhase)refRtPhase.getReference();
	}

	public void setRtPhase(final IMESRtPhase value) {
		refRtPhase.setReference(value, pcs, "rtPhase");
	}

	public IMESRtProcedure getRtProcedure() {
		return (IMESRtProcedure)refRtProcedure.getReference();
	}

	public void setRtProcedure(final IMESRtProcedure value) {
		refRtProcedure.setReference(value, pcs, "rtProcedure");
	}

	public IMESRtUnitProcedure getRtUnitProcedure() {
		return (IMESRtUnitProcedure)refRtUnitProcedure.getReference();
	}

	public void setRtUnitProcedure(final IMESRtUnitProcedure value) {
		refRtUnitProcedure.setReference(value, pcs, "rtUnitProcedure");
	}

	public IMESS88Equipment getS88Equipment() {
		return (IMESS88Equipment)refS88Equipment.getReference();
	}

	public void setS88Equipment(final IMESS88Equipment value) {
		refS88Equipment.setReference(value, pcs, "s88Equipment");
	}

	public Station getStation() {
		return (Station)refStation.getReference();
	}

	public void setStation(final Station value) {
		refStation.setReference(value, pcs, "station");
	}

	public WorkCenter getWorkCenter() {
		return (WorkCenter)refWorkCenter.getReference();
	}

	public void setWorkCenter(final WorkCenter value) {
		refWorkCenter.setReference(value, pcs, "workCenter");
	}

	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first; its Response is then passed to every handler in
		// turn and returned, so the caller gets one Response for the whole preparation.
		final Response response = super.prepareATRowForSave();
		refProcessOrderItem.prepareATRowForSave(response);
		refRtPhase.prepareATRowForSave(response);
		refRtProcedure.prepareATRowForSave(response);
		refRtUnitProcedure.prepareATRowForSave(response);
		refS88Equipment.prepareATRowForSave(response);
		refStation.prepareATRowForSave(response);
		refWorkCenter.prepareATRowForSave(response);
		return response;
	}
}
