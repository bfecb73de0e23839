/*
 * Wraps one persisted record of the "X_EquipmentPropertyAttr" AT definition: several typed value
 * columns (boolean, long, date-time, measured value and string), a data type, an identifier and a
 * reference to an equipment property. Plain columns are read from and written to the row in
 * dgtATRow, and each setter fires a property change with the old and new value. The equipment
 * property reference goes through a reference field handler instead. The handler is seeded by the
 * copy constructor, refreshed after the row is refreshed, and written back while the row is
 * prepared for save.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentProperty;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttr;

public abstract class MESGeneratedEquipmentPropertyAttr extends BulkSaveableMESATObject
		implements IMESGeneratedEquipmentPropertyAttr {

	/**
	 * Holds the equipment property reference for the "X_equipmentProperty" column. It is built
	 * with this object, so the copy, refresh and save hooks below must each forward to it, or the
	 * reference and the row drift apart.
	 */
	private final MESATObjectReferenceFieldHandler<IMESEquipmentProperty> refEquipmentProperty = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, IMESEquipmentProperty.class, "X_equipmentProperty");


	@Override
	public String getATDefinitionName() {
		return "X_EquipmentPropertyAttr";
	}

	/**
	 * Constructs a new attribute identified by its instance key.
	 *
	 * @param uid
	 *            system identifier
	 */
	public MESGeneratedEquipmentPropertyAttr(final long uid) {
		super(uid);
	}

	/**
	 * Creates a new attribute that is basically a copy of the given one.
	 *
	 * @param source
	 *            the attribute that holds the base data
	 */
	public MESGeneratedEquipmentPropertyAttr(final MESGeneratedEquipmentPropertyAttr source) {
		super(source);
		// The handler is a field of this instance, so its state is copied from the source's
		// handler only after the superclass constructor has run.
		refEquipmentProperty.initFromCopyConstructor(source.refEquipmentProperty);
	}

	/**
	 * Constructs a new attribute from a database row.
	 *
	 * @param baseATRow
	 *            the base data of the new attribute
	 */
	public MESGeneratedEquipmentPropertyAttr(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a new (completely empty) attribute.
	 */
	public MESGeneratedEquipmentPropertyAttr() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		// The reference handler is brought in line with the refreshed row before the superclass
		// step runs; an override in a subclass must keep both calls.
		refEquipmentProperty.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}



	@Override
	public Boolean getBooleanValue() {
		return (Boolean) dgtATRow.getValue("X_booleanValue");
	}
	@Override
	public void setBooleanValue(final Boolean booleanValue) {
		// The old value is read before the row is changed, so listeners receive the real previous
		// value; the same pattern holds for every plain setter below.
		final Boolean oldValue = getBooleanValue();

		dgtATRow.setValue("X_booleanValue", booleanValue);
		firePropertyChange("booleanValue", oldValue, booleanValue);
	}
	@Override
	public Long getDataType() {
		return (Long) dgtATRow.getValue("X_dataType");
	}
	@Override
	public void setDataType(final Long dataType) {
		final Long oldValue = getDataType();

		dgtATRow.setValue("X_dataType", dataType);
		firePropertyChange("dataType", oldValue, dataType);
	}
	@Override
	public Time getDateTimeValue() {
		return (Time) dgtATRow.getValue("X_dateTimeValue");
	}
	@Override
	public void setDateTimeValue(final Time dateTimeValue) {
		final Time oldValue = getDateTimeValue();

		dgtATRow.setValue("X_dateTimeValue", dateTimeValue);
		firePropertyChange("dateTimeValue", oldValue, dateTimeValue);
	}
	@Override
	public IMESEquipmentProperty getEquipmentProperty() {
		return refEquipmentProperty.getReference();
	}
	/**
	 * The column is not written here. The handler keeps the new reference and raises the
	 * "equipmentProperty" change through pcs, and its column is only filled when
	 * prepareATRowForSave runs.
	 */
	public void setEquipmentProperty(final IMESEquipmentProperty equipmentProperty) {
		refEquipmentProperty.setReference(equipmentProperty, pcs, "equipmentProperty");
	}


	@Override
	public String getIdentifier() {
		return (String) dgtATRow.getValue("X_identifier");
	}
	@Override
	public void setIdentifier(final String identifier) {
		final String oldValue = getIdentifier();

		dgtATRow.setValue("X_identifier", identifier);
		firePropertyChange("identifier", oldValue, identifier);
	}

	@Override
	public Long getLongValue() {
		return (Long) dgtATRow.getValue("X_longValue");
	}
	@Override
	public void setLongValue(final Long longValue) {
		final Long oldValue = getLongValue();

		dgtATRow.setValue("X_longValue", longValue);
		firePropertyChange("longValue", oldValue, longValue);
	}

	@Override
	public MeasuredValue getMeasuredValueValue() {
		return (MeasuredValue) dgtATRow.getValue("X_measuredValueValue");
	}
	@Override
	public void setMeasuredValueValue(final MeasuredValue measuredValueValue) {
		final MeasuredValue oldValue = getMeasuredValueValue();

		dgtATRow.setValue("X_measuredValueValue", measuredValueValue);
		firePropertyChange("measuredValueValue", oldValue, measuredValueValue);
	}


	@Override
	public String getStringValue() {
		return (String) dgtATRow.getValue("X_stringValue");
	}
	@Override
	public void setStringValue(final String stringValue) {
		final String oldValue = getStringValue();

		dgtATRow.setValue("X_stringValue", stringValue);
		firePropertyChange("stringValue", oldValue, stringValue);
	}


	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first and creates the Response. The handler then adds
		// the reference column using that same response, and the combined response goes back to
		// the caller.
		final Response response = super.prepareATRowForSave();
		refEquipmentProperty.prepareATRowForSave(response);
		return response;
	}

}
