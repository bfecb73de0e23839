/*
 * Wraps one persisted record of the "X_EquipmentPropertyAttrDef" AT definition: a data type, a
 * reference to an equipment property type, an identifier and a sort index. The data type is stored
 * in its row as a Long, but it is exposed three ways: as an element of the
 * "EqmFlexibleAttrDataType" choice list, as its meaning and as its value. Every change raises one
 * event for each of these three views. The property type reference lives in a reference field
 * handler, which is copied, refreshed and saved alongside the row. The public column-name
 * constants are shared with the matching filter class.
 */
package com.talvaria.mes.services.s88equipment.impl.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88equipment.ifc.IMESEquipmentPropertyType;
import com.talvaria.mes.services.s88equipment.ifc.generated.IMESGeneratedEquipmentPropertyAttrDef;

public abstract class MESGeneratedEquipmentPropertyAttrDef extends BulkSaveableMESATObject
		implements IMESGeneratedEquipmentPropertyAttrDef {

	/**
	 * These column names are public so that MESGeneratedEquipmentPropertyAttrDefFilter queries
	 * exactly the columns this class reads and writes.
	 */
	public static final String COL_NAME_DATATYPE = "X_dataType";
	public final static String COL_NAME_EQUIPMENTPROPERTYTYPE = "X_equipmentPropertyType";
	public final static String COL_NAME_IDENTIFIER = "X_identifier";
	public final static String COL_NAME_SORTINDEX = "X_sortIndex";
	/**
	 * Holds the equipment property type reference for the column named by
	 * COL_NAME_EQUIPMENTPROPERTYTYPE; it is kept in step with the row by the constructor, refresh
	 * and save hooks.
	 */
	private final MESATObjectReferenceFieldHandler<IMESEquipmentPropertyType> refEquipmentPropertyType = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, IMESEquipmentPropertyType.class, COL_NAME_EQUIPMENTPROPERTYTYPE);

	@Override
	public String getATDefinitionName() {
		return "X_EquipmentPropertyAttrDef";
	}

	/**
	 * Constructs a new attribute definition identified by its instance key.
	 * 
	 * @param uid
	 *            system identifier
	 */
	public MESGeneratedEquipmentPropertyAttrDef(final long uid) {
		super(uid);
	}

	/**
	 * Creates a new attribute definition that is basically a copy of the given
	 * one.
	 * 
	 * @param source
	 *            the attribute definition that holds the base data
	 */
	public MESGeneratedEquipmentPropertyAttrDef(final MESGeneratedEquipmentPropertyAttrDef source) {
		super(source);
		refEquipmentPropertyType.initFromCopyConstructor(source.refEquipmentPropertyType);
	}

	/**
	 * Constructs a new attribute definition from a database row.
	 * 
	 * @param baseATRow
	 *            the base data of the new attribute definition
	 */
	public MESGeneratedEquipmentPropertyAttrDef(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a new (completely empty) attribute definition.
	 */
	public MESGeneratedEquipmentPropertyAttrDef() {
		super();
	}

	@Override
	protected void synchronizeAfterATRowRefresh() {
		refEquipmentPropertyType.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	@Override
	public IMESChoiceElement getDataType() {
		// Only the Long is stored, so each call maps it back to an element of the
		// "EqmFlexibleAttrDataType" list through MESChoiceListHelper.
		return MESChoiceListHelper.getChoiceElement("EqmFlexibleAttrDataType", (Long) dgtATRow.getValue(COL_NAME_DATATYPE));
	}
	@Override
	public final String getDataTypeAsMeaning() {
		// getDataType is called twice for a non-null type, so the lookup runs twice; with no type,
		// both this method and getDataTypeAsValue return null.
		return null == getDataType() ? null : getDataType().getMeaning();
	}
	@Override
	public final Long getDataTypeAsValue() {
		return null == getDataType() ? null : getDataType().getValue();
	}
	@Override
	public void setDataType(final IMESChoiceElement dataType) {
		final IMESChoiceElement oldValue = getDataType();
		// The old meaning and value are taken from the old element before the row changes, so the
		// events below carry the previous views; a null element gives null for both.
		String oldMeaning = null;
		if(oldValue != null) {
			oldMeaning = oldValue.getMeaning();
		}
		
		String newMeaning = null;
		if(dataType != null) {
			newMeaning = dataType.getMeaning();
		}
		Long oldValueVal = null;
		if(oldValue != null) {
			oldValueVal = oldValue.getValue();
		}
		
		Long newValue = null;
		if(dataType != null) {
			newValue = dataType.getValue();
		}

		// Only the numeric value is written; the meaning is derived again on each read. For
		// example, passing null stores null and fires three events whose new values are all null.
		dgtATRow.setValue(COL_NAME_DATATYPE, newValue);
		// One event is raised per view, so a listener bound to dataType, dataTypeAsMeaning or
		// dataTypeAsValue each sees the change.
		pcs.firePropertyChange("dataType", oldValue, dataType);
		pcs.firePropertyChange("dataTypeAsMeaning", oldMeaning, newMeaning);
		pcs.firePropertyChange("dataTypeAsValue", oldValueVal, newValue);
	}
	@Override
	public final void setDataTypeAsMeaning(final String dataTypeAsMeaning) {
		// A null meaning clears the type. Otherwise the meaning is looked up in the same choice
		// list and the element goes through setDataType, which stores it and fires all three
		// events.
		setDataType(null == dataTypeAsMeaning ? null : MESChoiceListHelper.getChoiceElement("EqmFlexibleAttrDataType", dataTypeAsMeaning));
	}

	@Override
	public final void setDataTypeAsValue(final Long dataTypeAsValue) {
		// Works like setDataTypeAsMeaning but looks up the element by its numeric value; a null
		// value clears the type.
		setDataType(null == dataTypeAsValue ? null : MESChoiceListHelper.getChoiceElement("EqmFlexibleAttrDataType", dataTypeAsValue));
	}

	@Override
	public IMESEquipmentPropertyType getEquipmentPropertyType() {
		return refEquipmentPropertyType.getReference();
	}
	/**
	 * The reference is held by the handler and only reaches the row in prepareATRowForSave; the
	 * change event is fired through pcs under "equipmentPropertyType".
	 */
	public void setEquipmentPropertyType(final IMESEquipmentPropertyType equipmentPropertyType) {
		refEquipmentPropertyType.setReference(equipmentPropertyType, pcs, "equipmentPropertyType");
	}

	@Override
	public String getIdentifier() {
		return (String) dgtATRow.getValue(COL_NAME_IDENTIFIER);
	}
	@Override
	public void setIdentifier(final String identifier) {
		final String oldValue = getIdentifier();

		dgtATRow.setValue(COL_NAME_IDENTIFIER, identifier);
		pcs.firePropertyChange("identifier", oldValue, identifier);
	}

	@Override
	public Long getSortIndex() {
		return (Long) dgtATRow.getValue(COL_NAME_SORTINDEX);
	}
	@Override
	public void setSortIndex(final Long sortIndex) {
		final Long oldValue = getSortIndex();

		dgtATRow.setValue(COL_NAME_SORTINDEX, sortIndex);
		pcs.firePropertyChange("sortIndex", oldValue, sortIndex);
	}

	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first, and the handler then adds its reference column
		// using the same response.
		final Response response = super.prepareATRowForSave();
		refEquipmentPropertyType.prepareATRowForSave(response);
		return response;
	}



}
