/*
 * Maps one row of the X_ATRoomEquipment application table. The cleaning configuration is a String
 * column read and written through dgtATRow, with a property change on each set. The equipment
 * column is held by a reference field handler that is copied, resynchronised after a refresh and
 * prepared before a save along with the row.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATRoomEquipment;

/**
 * Generated ATClass for ATRoomEquipment.
 */

public abstract class MESGeneratedATRoomEquipment extends MESATObject implements IMESGeneratedATRoomEquipment {

	public static final String COL_NAME_CLEANINGCONFIGURATION = "cleaningConfiguration";
	public static final String COL_NAME_EQUIPMENT = "equipment";
	/**
	 * Keeps the Equipment reference for the equipment column, so getEquipment and setEquipment go
	 * through this handler instead of dgtATRow.
	 */
	private final MESATObjectReferenceFieldHandler<Equipment> refEquipment = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
		this,
		Equipment.class,
		MESGeneratedATRoomEquipment.COL_NAME_EQUIPMENT);

	@Override
	public String getATDefinitionName() {
		return "X_ATRoomEquipment";
	}

	// Constructors
	public MESGeneratedATRoomEquipment(final long key) {
		super(key);
	}

	public MESGeneratedATRoomEquipment(final MESGeneratedATRoomEquipment source) {
		super(source);
		this.refEquipment.initFromCopyConstructor(source.refEquipment);
	}

	public MESGeneratedATRoomEquipment(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedATRoomEquipment() {
		super();
	}
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// The handler is refreshed before the superclass runs its own synchronisation.
		this.refEquipment.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public String getCleaningConfiguration() {
		return (String) this.dgtATRow.getValue(MESGeneratedATRoomEquipment.COL_NAME_CLEANINGCONFIGURATION);
	}

	@Override
	public void setCleaningConfiguration(final String value) {
		// The previous value is captured first so listeners receive both the old and the new
		// configuration string.
		final String oldValue = this.getCleaningConfiguration();

		this.dgtATRow.setValue(MESGeneratedATRoomEquipment.COL_NAME_CLEANINGCONFIGURATION, value);
		this.pcs.firePropertyChange(MESGeneratedATRoomEquipment.COL_NAME_CLEANINGCONFIGURATION, oldValue, value);
	}

	@Override
	public Equipment getEquipment() {
		return this.refEquipment.getReference();
	}

	@Override
	public void setEquipment(final Equipment value) {
		this.refEquipment.setReference(value, this.pcs, MESGeneratedATRoomEquipment.COL_NAME_EQUIPMENT);
	}

	@Override
	protected Response prepareATRowForSave() {
		final Response response = super.prepareATRowForSave();
		// Adds the handler's save preparation to the superclass response, which is then returned
		// to the caller.
		this.refEquipment.prepareATRowForSave(response);
		return response;
	}

}
