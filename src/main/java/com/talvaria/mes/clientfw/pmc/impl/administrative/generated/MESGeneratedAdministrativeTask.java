/*
 * Maps an administrative task onto a row of the X_AdministrativeTask definition and exposes each
 * column through typed getters and setters. Plain columns are read from and written to dgtATRow
 * directly, and each setter fires a property change carrying the old and new value. The message
 * pack column goes through a reference field handler instead. That handler is resynchronized after
 * a row refresh and applied to the row while the save is prepared.
 */
package com.talvaria.mes.clientfw.pmc.impl.administrative.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.DsMessages;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.administrative.generated.IMESGeneratedAdministrativeTask;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

public abstract class MESGeneratedAdministrativeTask extends MESATObject implements IMESGeneratedAdministrativeTask {		
	public String getATDefinitionName() {
		return "X_AdministrativeTask";
	}
	
	/**
	 * Column names shared with the filter class, which builds its conditions on the same
	 * constants.
	 */
	public static final String COL_NAME_FORM = "X_FORM";
	public static final String COL_NAME_ID = "X_ID";
	public static final String COL_NAME_INDEX = "X_INDEX";
	public static final String COL_NAME_ISPOPUP = "X_ISPOPUP";
	public static final String COL_NAME_LABELID = "X_LABEL_ID";
	public static final String COL_NAME_MESSAGEPACK = "X_MESSAGEPACK";
	public static final String COL_NAME_PRIVILEGE = "X_PRIVILEGE";
	public static final String COL_NAME_TOOLTIPID = "X_TOOLTIP_ID";

	public MESGeneratedAdministrativeTask(long oid) {
		super(oid);
	}

	public MESGeneratedAdministrativeTask(MESGeneratedAdministrativeTask object){
		super(object);
		// refMESSAGEPACK is initialized after super returns and before this line, so the handler
		// exists here and takes over the message pack reference of the source object.
		refMESSAGEPACK.initFromCopyConstructor(object.refMESSAGEPACK);
	}
	
	public MESGeneratedAdministrativeTask(ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedAdministrativeTask() {
		super();
	}

	/**
	 * Bound to this object and to the X_MESSAGEPACK column; getMESSAGEPACK and setMESSAGEPACK go
	 * through it rather than through dgtATRow.
	 */
	private final MESATObjectReferenceFieldHandler<DsMessages> refMESSAGEPACK = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, DsMessages.class, COL_NAME_MESSAGEPACK);
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		this.refMESSAGEPACK.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}
	
	public String getFORM() {
		return (String) dgtATRow.getValue(COL_NAME_FORM);
	}
	
	public void setFORM(String value) {
		// The old value is read before the row is changed so listeners receive the before and
		// after values, for example old "A" and new "B".
		final String oldValue = getFORM();
		this.dgtATRow.setValue(COL_NAME_FORM, value);
		this.pcs.firePropertyChange("FORM", oldValue, value);
	}
	
	public String getID() {
		return (String) dgtATRow.getValue(COL_NAME_ID);
	}
	
	public void setID(String value) {
		final String oldValue = getID();
		this.dgtATRow.setValue(COL_NAME_ID, value);
		this.pcs.firePropertyChange("ID", oldValue, value);
	}
	
	public Long getINDEX() {
		// Returns null when the row holds no index, which saveAdministrativeTask produces from an
		// empty index string.
		return (Long) dgtATRow.getValue(COL_NAME_INDEX);
	}
	
	public void setINDEX(Long value) {
		final Long oldValue = getINDEX();
		this.dgtATRow.setValue(COL_NAME_INDEX, value);
		this.pcs.firePropertyChange("INDEX", oldValue, value);
	}
	
	public Boolean getISPOPUP() {
		return (Boolean) dgtATRow.getValue(COL_NAME_ISPOPUP);
	}
	
	public void setISPOPUP(Boolean value) {
		final Boolean oldValue = getISPOPUP();
		this.dgtATRow.setValue(COL_NAME_ISPOPUP, value);
		this.pcs.firePropertyChange("ISPOPUP", oldValue, value);
	}
	
	public String getLABELID() {
		return (String) dgtATRow.getValue(COL_NAME_LABELID);
	}
	
	public void setLABELID(String value) {
		final String oldValue = getLABELID();
		this.dgtATRow.setValue(COL_NAME_LABELID, value);
		this.pcs.firePropertyChange("LABELID", oldValue, value);
	}
	
	public DsMessages getMESSAGEPACK() {
		return (DsMessages) this.refMESSAGEPACK.getReference();
	}
	
	public void setMESSAGEPACK(DsMessages value) {
		this.refMESSAGEPACK.setReference(value, this.pcs, "MESSAGEPACK");
	}
	
	public String getPRIVILEGE() {
		return (String) dgtATRow.getValue(COL_NAME_PRIVILEGE);
	}
	
	public void setPRIVILEGE(String value) {
		final String oldValue = getPRIVILEGE();
		this.dgtATRow.setValue(COL_NAME_PRIVILEGE, value);
		this.pcs.firePropertyChange("PRIVILEGE", oldValue, value);
	}
	
	public String getTOOLTIPID() {
		return (String) dgtATRow.getValue(COL_NAME_TOOLTIPID);
	}
	
	public void setTOOLTIPID(String value) {
		final String oldValue = getTOOLTIPID();
		this.dgtATRow.setValue(COL_NAME_TOOLTIPID, value);
		this.pcs.firePropertyChange("TOOLTIPID", oldValue, value);
	}
	
	@Override
	protected Response prepareATRowForSave() {
		final Response dgtResponse = super.prepareATRowForSave();
		// The base class prepares the row first, and the handler then adds the message pack
		// reference, reporting into the same response.
		this.refMESSAGEPACK.prepareATRowForSave(dgtResponse);
		return dgtResponse;
	}	
}
