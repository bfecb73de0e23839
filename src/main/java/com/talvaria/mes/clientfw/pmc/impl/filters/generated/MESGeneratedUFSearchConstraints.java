/*
 * Maps one row of X_UFSearchConstraints to a Java bean. Six plain columns are read and written on
 * the inherited dgtATRow. Two columns, X_SubFilterID and X_UserFilter, hold IMESUFUserFilter
 * references through separate handlers. Plain setters and handler setters both report changes
 * through pcs. The two handlers are copied in the copy constructor, resynchronized after a
 * repository refresh, and prepared after the base class prepares a save.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.IMESUFUserFilter;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFSearchConstraints;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/**
 * [GENERATED] Class.
 * This class represents the AT Definition X_UFSearchConstraints as a Java object class.
 * 
 */
public abstract class MESGeneratedUFSearchConstraints extends MESATObject implements IMESGeneratedUFSearchConstraints {

	//++++++++++++++++++++++++++++++++++++++  AT-Definition: X_UFSearchConstraints +++++++++++++++++++++++++++++++++++++++
	public String getATDefinitionName() {
		return "X_UFSearchConstraints";
	}
	
	// statics
	public static final String COL_NAME_ATTRIBUTE = "X_Attribute";

	
	public static final String COL_NAME_ATTRIBUTEIDENTIFIER = "X_AttributeIdentifier";

	
	public static final String COL_NAME_COMPARISONOPERATOR = "X_ComparisonOperator";

	
	/**
	 * X_ParentConstraint is stored as a plain Long, not through a reference handler. No object is
	 * resolved for it, and the refresh and save hooks do not touch it.
	 */
	public static final String COL_NAME_PARENTCONSTRAINT = "X_ParentConstraint";

	
	public static final String COL_NAME_SEQUENCE = "X_Sequence";

	
	/**
	 * X_SubFilterID and X_UserFilter both reference IMESUFUserFilter. Each gets its own handler so
	 * the two links are tracked independently.
	 */
	public static final String COL_NAME_SUBFILTERID = "X_SubFilterID";
	
	// members
	private final MESATObjectReferenceFieldHandler<IMESUFUserFilter> refSubFilterID =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESUFUserFilter.class, COL_NAME_SUBFILTERID);
	
	public static final String COL_NAME_USERFILTER = "X_UserFilter";
	
	// members
	private final MESATObjectReferenceFieldHandler<IMESUFUserFilter> refUserFilter =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESUFUserFilter.class, COL_NAME_USERFILTER);

	
	public static final String COL_NAME_VALUES = "X_Values";

 	
	public MESGeneratedUFSearchConstraints(final long key) {
		super(key);
	}
	
	public MESGeneratedUFSearchConstraints(final MESGeneratedUFSearchConstraints source) {
		super(source);
		
		// This runs after super(source) because field initializers, including both handlers,
		// execute only once the superclass constructor returns. Each handler copies from its
		// counterpart in source.
		refSubFilterID.initFromCopyConstructor(source.refSubFilterID);
		refUserFilter.initFromCopyConstructor(source.refUserFilter);
	}
	
	public MESGeneratedUFSearchConstraints(final ATRow baseATRow) {
		super(baseATRow);
	}
					
	/**
	 * Even the no-argument constructor runs the field initializers, so both handlers exist and are
	 * bound to this instance.
	 */
	public MESGeneratedUFSearchConstraints() {
	}
	
	/**
	 * Get notified when the ATRow is freshly loaded from repository.
	 * In this specialized class we have to synchronize all reference fields.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Every reference handler must be listed here. A handler left out would not be
		// resynchronized with the reloaded row.
		refSubFilterID.synchronizeAfterATRowRefresh();
		refUserFilter.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}
	
		
	public Long getAttribute() {
		return (Long)dgtATRow.getValue(COL_NAME_ATTRIBUTE);
	}
	
	public void setAttribute(final Long value) {
			// The old value is read first so listeners get both the previous and the new value.
			// firePropertyChange receives the value exactly as written, null included.
			final Long oldValue = getAttribute();
			dgtATRow.setValue(COL_NAME_ATTRIBUTE, value);
			pcs.firePropertyChange("attribute", oldValue, value);		
	}
		
	public String getAttributeIdentifier() {
		return (String)dgtATRow.getValue(COL_NAME_ATTRIBUTEIDENTIFIER);
	}
	
	public void setAttributeIdentifier(final String value) {
			final String oldValue = getAttributeIdentifier();
			dgtATRow.setValue(COL_NAME_ATTRIBUTEIDENTIFIER, value);
			pcs.firePropertyChange("attributeIdentifier", oldValue, value);		
	}
		
	public Long getComparisonOperator() {
		// The cast throws ClassCastException if the cell holds another type, and an empty cell
		// yields null. The same holds for every plain getter here.
		return (Long)dgtATRow.getValue(COL_NAME_COMPARISONOPERATOR);
	}
	
	public void setComparisonOperator(final Long value) {
			final Long oldValue = getComparisonOperator();
			dgtATRow.setValue(COL_NAME_COMPARISONOPERATOR, value);
			pcs.firePropertyChange("comparisonOperator", oldValue, value);		
	}
		
	public Long getParentConstraint() {
		return (Long)dgtATRow.getValue(COL_NAME_PARENTCONSTRAINT);
	}
	
	public void setParentConstraint(final Long value) {
			final Long oldValue = getParentConstraint();
			dgtATRow.setValue(COL_NAME_PARENTCONSTRAINT, value);
			pcs.firePropertyChange("parentConstraint", oldValue, value);		
	}
		
	public Long getSequence() {
		return (Long)dgtATRow.getValue(COL_NAME_SEQUENCE);
	}
	
	public void setSequence(final Long value) {
			final Long oldValue = getSequence();
			dgtATRow.setValue(COL_NAME_SEQUENCE, value);
			pcs.firePropertyChange("sequence", oldValue, value);		
	}
		
	public IMESUFUserFilter getSubFilterID() {
		return refSubFilterID.getReference();
	}
	
	public void setSubFilterID(final IMESUFUserFilter value) {
		// The property name passed here, subFilterID, is the name listeners see in the change
		// event.
		refSubFilterID.setReference(value, pcs, "subFilterID");
	}
		
	public IMESUFUserFilter getUserFilter() {
		return refUserFilter.getReference();
	}
	
	public void setUserFilter(final IMESUFUserFilter value) {
		refUserFilter.setReference(value, pcs, "userFilter");
	}
		
	public String getValues() {
		return (String)dgtATRow.getValue(COL_NAME_VALUES);
	}
	
	public void setValues(final String value) {
			final String oldValue = getValues();
			dgtATRow.setValue(COL_NAME_VALUES, value);
			pcs.firePropertyChange("values", oldValue, value);		
	}
		
	
	/**
	 * Prepares the objects relation structures
	 * for a save operation on the object (called from base object)
	 * 
	 * @return response The response from the operation
	 */
	@Override
	protected Response prepareATRowForSave() {
		final Response resp = super.prepareATRowForSave();
		
		// Both handlers receive the Response built by the base class, so their outcomes are
		// gathered into the single object returned.
		refSubFilterID.prepareATRowForSave(resp);
		refUserFilter.prepareATRowForSave(resp);
		return resp;
	}
	//-------------------------------------- AT-Definition: X_UFSearchConstraints ---------------------------------------
	
}
