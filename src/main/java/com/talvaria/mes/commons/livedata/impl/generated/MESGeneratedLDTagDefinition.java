/*
 * An entity backed by a row of the AT definition X_LDTagDefinition. It exposes dataType and index
 * as Long, and description, engineeringUnit, identifier and shortDescription as String, each read
 * and written directly on the row by its column name. Its single reference, the owning tag group
 * definition, lives in a reference field handler. The copy constructor and the refresh and save
 * hooks keep that handler in line with the row. Every setter captures the old value, writes the
 * new one, then fires a property change named after the attribute.
 */
package com.talvaria.mes.commons.livedata.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.livedata.ifc.IMESTagGroupDefinition;
import com.talvaria.mes.commons.livedata.ifc.generated.IMESGeneratedLDTagDefinition;

public abstract class MESGeneratedLDTagDefinition extends BulkSaveableMESATObject
		implements IMESGeneratedLDTagDefinition {
	public String getATDefinitionName() {
		return "X_LDTagDefinition";
	}

	public MESGeneratedLDTagDefinition(final long uid) {
		super(uid);
	}

	/**
	 * copy constructor
	 * 
	 * @param other
	 */
	public MESGeneratedLDTagDefinition(final MESGeneratedLDTagDefinition other) {
		super(other);
		// Runs after super(other) and the field initializers, so refOwner is already built and
		// takes over the other object's owner state.
		refOwner.initFromCopyConstructor(other.refOwner);
	}

	public MESGeneratedLDTagDefinition(final ATRow atRow) {
		super(atRow);
	}

	public MESGeneratedLDTagDefinition() {
		super();
	}

	/*** attribute dataType ***/
	public static final String COL_NAME_DATATYPE = "X_dataType";

	@Override
	public Long getDataType() {
		// The value is cast to Long; a column holding another numeric type, such as Integer, would
		// throw ClassCastException here, while a null column simply returns null.
		return (Long) dgtATRow.getValue(COL_NAME_DATATYPE);
	}

	@Override
	public void setDataType(final Long value) {
		// Captured before the row changes so the change event carries both old and new values.
		final Long oldValue = this.getDataType();
		dgtATRow.setValue(COL_NAME_DATATYPE, value);
		pcs.firePropertyChange("dataType", oldValue, value);
	}

	/*** attribute description ***/
	public static final String COL_NAME_DESCRIPTION = "X_description";

	@Override
	public String getDescription() {
		return (String) dgtATRow.getValue(COL_NAME_DESCRIPTION);
	}

	@Override
	public void setDescription(final String value) {
		final String oldValue = this.getDescription();
		dgtATRow.setValue(COL_NAME_DESCRIPTION, value);
		pcs.firePropertyChange("description", oldValue, value);
	}

	/*** attribute engineeringUnit ***/
	public static final String COL_NAME_ENGINEERINGUNIT = "X_engineeringUnit";

	@Override
	public String getEngineeringUnit() {
		return (String) dgtATRow.getValue(COL_NAME_ENGINEERINGUNIT);
	}

	@Override
	public void setEngineeringUnit(final String value) {
		final String oldValue = this.getEngineeringUnit();
		dgtATRow.setValue(COL_NAME_ENGINEERINGUNIT, value);
		pcs.firePropertyChange("engineeringUnit", oldValue, value);
	}

	/*** attribute identifier ***/
	public static final String COL_NAME_IDENTIFIER = "X_identifier";

	@Override
	public String getIdentifier() {
		return (String) dgtATRow.getValue(COL_NAME_IDENTIFIER);
	}

	@Override
	public void setIdentifier(final String value) {
		final String oldValue = this.getIdentifier();
		dgtATRow.setValue(COL_NAME_IDENTIFIER, value);
		pcs.firePropertyChange("identifier", oldValue, value);
	}

	/*** attribute index ***/
	public static final String COL_NAME_INDEX = "X_index";

	@Override
	public Long getIndex() {
		// Same Long cast as dataType.
		return (Long) dgtATRow.getValue(COL_NAME_INDEX);
	}

	@Override
	public void setIndex(final Long value) {
		final Long oldValue = this.getIndex();
		dgtATRow.setValue(COL_NAME_INDEX, value);
		pcs.firePropertyChange("index", oldValue, value);
	}

	/*** reference owner ***/
	public static final String COL_NAME_OWNER = "X_owner";

	/**
	 * Created per instance during field initialization, bound to this object, the owner interface
	 * type and column X_owner.
	 */
	private final MESATObjectReferenceFieldHandler<IMESTagGroupDefinition> refOwner = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, IMESTagGroupDefinition.class, COL_NAME_OWNER);

	@Override
	public IMESTagGroupDefinition getOwner() {
		return refOwner.getReference();
	}

	@Override
	public void setOwner(final IMESTagGroupDefinition value) {
		refOwner.setReference(value, pcs, "owner");
	}

	/*** attribute shortDescription ***/
	public static final String COL_NAME_SHORTDESCRIPTION = "X_shortDescription";

	@Override
	public String getShortDescription() {
		return (String) dgtATRow.getValue(COL_NAME_SHORTDESCRIPTION);
	}

	@Override
	public void setShortDescription(final String value) {
		final String oldValue = this.getShortDescription();
		dgtATRow.setValue(COL_NAME_SHORTDESCRIPTION, value);
		pcs.firePropertyChange("shortDescription", oldValue, value);
	}

	/**
	 * The handler resyncs from the refreshed row before the superclass's own refresh runs.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// --- reference owner ---
		refOwner.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first; the handler then reports into the same Response,
		// which is returned to the caller.
		final Response res = super.prepareATRowForSave();
		refOwner.prepareATRowForSave(res);
		return res;
	}
}
