/*
 * Gives typed access to one row of the RS_ParamEqColumnDef0100 AT definition, holding a property
 * identifier, kind and attribute plus a sorting order and a position. Each getter reads its column
 * from dgtATRow and casts it. Each setter first reads the old value, then writes the row, then
 * fires a property change with the old and new values. Saving goes through the bulk-saveable base
 * class.
 */
package com.talvaria.mes.parameter.eqmcolumndef;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class MESGeneratedParamEqColumnDef0100 extends BulkSaveableMESATObject {
	/**
	 * Returns the protected constant, so a subclass reports this definition unless it overrides
	 * this method.
	 */
	public String getATDefinitionName() {
		return ATDEFINITION_NAME;
	}
	
	/**
	 * Each constructor passes straight to the base class: by object id, by copying another object,
	 * by wrapping an existing ATRow, or empty.
	 */
	public MESGeneratedParamEqColumnDef0100(final long objectId) {
		super(objectId);
	}
	
	public MESGeneratedParamEqColumnDef0100(final MESGeneratedParamEqColumnDef0100 object) {
		super(object);
	}
	
	public MESGeneratedParamEqColumnDef0100(final ATRow atRow) {
		super(atRow);
	}
	
	public MESGeneratedParamEqColumnDef0100() {
	}
	
	
	/**
	 * The name of the AT definition.
	 */
	protected static final String ATDEFINITION_NAME = "RS_ParamEqColumnDef0100";
	/**
	 * The name of the property RS_PropertyIdentifier.
	 */
	private static final String RS_PROPERTY_IDENTIFIER = "RS_PropertyIdentifier";
	/**
	 * The name of the property RS_PropertyKind that stores the kind of property (see {@link EquipmentQueryPropertyKind0100}).
	 */
	private static final String RS_PROPERTY_KIND = "RS_PropertyKind";
	/**
	 * The name of the property RS_PropertyAttribute.
	 */
	private static final String RS_PROPERTY_ATTRIBUTE = "RS_PropertyAttribute";
	/**
	 * The name of the property RS_SortingOrder.
	 */
	private static final String RS_SORTING_ORDER = "RS_SortingOrder";
	/**
	 * The name of the property RS_Position.
	 */
	private static final String RS_POSITION = "RS_Position";
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Adds nothing to the base refresh handling.
		super.synchronizeAfterATRowRefresh();
	}
	
	public String getPropertyIdentifier() {
		return (String) dgtATRow.getValue(RS_PROPERTY_IDENTIFIER);
	}
	
	public void setPropertyIdentifier(final String propertyIdentifier) {
		// The old value has to be read before setValue, otherwise the change event would carry the
		// new value on both sides.
		String oldPropertyIdentifier = getPropertyIdentifier();
		dgtATRow.setValue(RS_PROPERTY_IDENTIFIER, propertyIdentifier);
		pcs.firePropertyChange("propertyIdentifier", oldPropertyIdentifier, propertyIdentifier);
	}
	
	public String getPropertyKind() {
		// The kind is stored as a plain string; a non-String column value fails the cast with
		// ClassCastException.
		return (String) dgtATRow.getValue(RS_PROPERTY_KIND);
	}
	
	public void setPropertyKind(final String propertyKind) {
		String oldPropertyKind = getPropertyKind();
		dgtATRow.setValue(RS_PROPERTY_KIND, propertyKind);
		pcs.firePropertyChange("propertyKind", oldPropertyKind, propertyKind);
	}
	
	public String getPropertyAttribute() {
		return (String) dgtATRow.getValue(RS_PROPERTY_ATTRIBUTE);
	}
	
	public void setPropertyAttribute(final String propertyAttribute) {
		String oldPropertyAttribute = getPropertyAttribute();
		dgtATRow.setValue(RS_PROPERTY_ATTRIBUTE, propertyAttribute);
		pcs.firePropertyChange("propertyAttribute", oldPropertyAttribute, propertyAttribute);
	}
	
	public Long getSortingOrder() {
		// Sorting order and position are Long columns, and a null column value comes back as null.
		return (Long) dgtATRow.getValue(RS_SORTING_ORDER);
	}
	
	public void setSortingOrder(final Long sortingOrder) {
		Long oldSortingOrder = getSortingOrder();
		dgtATRow.setValue(RS_SORTING_ORDER, sortingOrder);
		pcs.firePropertyChange("sortingOrder", oldSortingOrder, sortingOrder);
	}
	
	public Long getPosition() {
		return (Long) dgtATRow.getValue(RS_POSITION);
	}
	
	public void setPosition(final Long position) {
		Long oldPosition = getPosition();
		dgtATRow.setValue(RS_POSITION, position);
		pcs.firePropertyChange("position", oldPosition, position);
	}
	
	@Override
	public Response prepareATRowForSave(boolean isBulkSave) {
		return super.prepareATRowForSave(isBulkSave);
	}
	
	/**
	 * final stops subclasses from overriding Save; the warning is suppressed because the
	 * capitalised name comes from the base class.
	 */
	@SuppressFBWarnings(value = "NM_METHOD_NAMING_CONVENTION", justification = "super class")
	@Override
	public final void Save(Time saveTime, String comment, AccessPrivilege accessPrivilege) throws DatasweepException {
		super.Save(saveTime, comment, accessPrivilege);
	}
}
