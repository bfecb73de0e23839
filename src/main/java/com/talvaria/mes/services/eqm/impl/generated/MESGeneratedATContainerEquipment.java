/*
 * Maps one row of the X_ATContainerEquipment application table onto typed getters and setters.
 * Scalar columns are read from and written to the underlying dgtATRow, while the equipment column
 * goes through a reference field handler. Each setter reads the old value first and fires a
 * property change named after the column. The handler has to follow the row's life cycle: it is
 * copied in the copy constructor, resynchronised after a row refresh and prepared before a save.
 */
package com.talvaria.mes.services.eqm.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Equipment;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.eqm.ifc.generated.IMESGeneratedATContainerEquipment;

/**
 * Generated ATClass for ATContainerEquipment.
 */

public abstract class MESGeneratedATContainerEquipment extends MESATObject implements IMESGeneratedATContainerEquipment {

	/**
	 * Column names double as property names in change events and are reused by the matching filter
	 * class.
	 */
	public static final String COL_NAME_CONTAINERTYPE = "containerType";
	public static final String COL_NAME_CURRENTUSECOUNT = "currentUseCount";
	public static final String COL_NAME_EQUIPMENT = "equipment";
	/**
	 * Holds the Equipment reference for the equipment column, which is why getEquipment and
	 * setEquipment do not touch dgtATRow directly.
	 */
	private final MESATObjectReferenceFieldHandler<Equipment> refEquipment = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(
		this,
		Equipment.class,
		MESGeneratedATContainerEquipment.COL_NAME_EQUIPMENT);
	public static final String COL_NAME_MAXUSECOUNT = "maxUseCount";
	public static final String COL_NAME_MULTIPLEUSEALLOWED = "multipleUseAllowed";

	@Override
	public String getATDefinitionName() {
		// Must match ATDEFINITION_NAME in the filter class so that filtered rows come from the
		// same table these objects describe.
		return "X_ATContainerEquipment";
	}

	// Constructors
	public MESGeneratedATContainerEquipment(final long key) {
		super(key);
	}

	public MESGeneratedATContainerEquipment(final MESGeneratedATContainerEquipment source) {
		super(source);
		// The handler is a per-instance field, so the copy constructor carries the source's
		// handler state over explicitly.
		this.refEquipment.initFromCopyConstructor(source.refEquipment);
	}

	public MESGeneratedATContainerEquipment(final ATRow baseATRow) {
		super(baseATRow);
	}

	public MESGeneratedATContainerEquipment() {
		super();
	}
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		this.refEquipment.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public Long getContainerType() {
		return (Long) this.dgtATRow.getValue(MESGeneratedATContainerEquipment.COL_NAME_CONTAINERTYPE);
	}

	@Override
	public void setContainerType(final Long value) {
		// The old value is read before the write so the change event carries both the previous and
		// the new value.
		final Long oldValue = this.getContainerType();

		this.dgtATRow.setValue(MESGeneratedATContainerEquipment.COL_NAME_CONTAINERTYPE, value);
		this.pcs.firePropertyChange(MESGeneratedATContainerEquipment.COL_NAME_CONTAINERTYPE, oldValue, value);
	}

	@Override
	public Long getCurrentUseCount() {
		return (Long) this.dgtATRow.getValue(MESGeneratedATContainerEquipment.COL_NAME_CURRENTUSECOUNT);
	}

	@Override
	public void setCurrentUseCount(final Long value) {
		final Long oldValue = this.getCurrentUseCount();

		this.dgtATRow.setValue(MESGeneratedATContainerEquipment.COL_NAME_CURRENTUSECOUNT, value);
		this.pcs.firePropertyChange(MESGeneratedATContainerEquipment.COL_NAME_CURRENTUSECOUNT, oldValue, value);
	}

	@Override
	public Equipment getEquipment() {
		return this.refEquipment.getReference();
	}

	@Override
	public void setEquipment(final Equipment value) {
		// The handler is given pcs and the column name so it can raise the change event itself.
		this.refEquipment.setReference(value, this.pcs, MESGeneratedATContainerEquipment.COL_NAME_EQUIPMENT);
	}

	@Override
	public Long getMaxUseCount() {
		return (Long) this.dgtATRow.getValue(MESGeneratedATContainerEquipment.COL_NAME_MAXUSECOUNT);
	}

	@Override
	public void setMaxUseCount(final Long value) {
		final Long oldValue = this.getMaxUseCount();

		this.dgtATRow.setValue(MESGeneratedATContainerEquipment.COL_NAME_MAXUSECOUNT, value);
		this.pcs.firePropertyChange(MESGeneratedATContainerEquipment.COL_NAME_MAXUSECOUNT, oldValue, value);
	}

	@Override
	public Boolean getMultipleUseAllowed() {
		return (Boolean) this.dgtATRow.getValue(MESGeneratedATContainerEquipment.COL_NAME_MULTIPLEUSEALLOWED);
	}

	@Override
	public void setMultipleUseAllowed(final Boolean value) {
		final Boolean oldValue = this.getMultipleUseAllowed();

		this.dgtATRow.setValue(MESGeneratedATContainerEquipment.COL_NAME_MULTIPLEUSEALLOWED, value);
		this.pcs.firePropertyChange(MESGeneratedATContainerEquipment.COL_NAME_MULTIPLEUSEALLOWED, oldValue, value);
	}

	@Override
	protected Response prepareATRowForSave() {
		final Response response = super.prepareATRowForSave();
		// The handler adds its preparation to the response the superclass has already produced,
		// and that same response is returned.
		this.refEquipment.prepareATRowForSave(response);
		return response;
	}

}
