/*
 * Maps one row of the X_UFDefaultFilterProps application table to a Java bean. Plain columns are
 * read and written directly on the inherited dgtATRow, while the X_NamedFilter column goes through
 * a reference field handler that holds a NamedFilter object. Setters raise property change events
 * through the inherited pcs. The handler is kept in step with the row when the object is copied,
 * after a refresh from the repository, and while a save is prepared.
 */
package com.talvaria.mes.clientfw.pmc.impl.filters.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.NamedFilter;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.clientfw.pmc.ifc.filters.generated.IMESGeneratedUFDefaultFilterProps;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;

/**
 * [GENERATED] Class.
 * This class represents the AT Definition X_UFDefaultFilterProps as a Java object class.
 * 
 */
public abstract class MESGeneratedUFDefaultFilterProps extends MESATObject implements IMESGeneratedUFDefaultFilterProps {

	//++++++++++++++++++++++++++++++++++++++  AT-Definition: X_UFDefaultFilterProps +++++++++++++++++++++++++++++++++++++++
	public String getATDefinitionName() {
		// The AT definition name must equal ATDEFINITION_NAME in the matching filter class, so
		// that objects and queries address the same table.
		return "X_UFDefaultFilterProps";
	}
	
	// statics
	public static final String COL_NAME_NAMEDFILTER = "X_NamedFilter";
	
	// members
	private final MESATObjectReferenceFieldHandler<NamedFilter> refNamedFilter =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, NamedFilter.class, COL_NAME_NAMEDFILTER);

	
	public static final String COL_NAME_PROPERTYNAME = "X_PropertyName";

	
	public static final String COL_NAME_PROPERTYTYPE = "X_PropertyType";

	
	public static final String COL_NAME_SORTINDEX = "X_SortIndex";

 	
	public MESGeneratedUFDefaultFilterProps(final long key) {
		super(key);
	}
	
	public MESGeneratedUFDefaultFilterProps(final MESGeneratedUFDefaultFilterProps source) {
		super(source);
		
		// Field initializers such as refNamedFilter run only after super(source) returns, so the
		// handler here is a new instance bound to this object, and this call copies the source
		// handler's state into it.
		refNamedFilter.initFromCopyConstructor(source.refNamedFilter);
	}
	
	public MESGeneratedUFDefaultFilterProps(final ATRow baseATRow) {
		super(baseATRow);
	}
					
	public MESGeneratedUFDefaultFilterProps() {
	}
	
	/**
	 * Get notified when the ATRow is freshly loaded from repository.
	 * In this specialized class we have to synchronize all reference fields.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// This lets the handler resynchronize with the freshly loaded row before the base class
		// runs its own refresh handling. Any new reference column needs its handler listed here
		// too.
		refNamedFilter.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}
	
		
	public NamedFilter getNamedFilter() {
		return refNamedFilter.getReference();
	}
	
	public void setNamedFilter(final NamedFilter value) {
		// Delegates to the handler and passes pcs and the property name namedFilter, so listeners
		// see the same event naming as with the plain setters.
		refNamedFilter.setReference(value, pcs, "namedFilter");
	}
		
	public String getPropertyName() {
		return (String)dgtATRow.getValue(COL_NAME_PROPERTYNAME);
	}
	
	public void setPropertyName(final String value) {
			// The old value is read before the write so the event carries the previous value.
			// Reading it afterwards would report the new value as both old and new.
			final String oldValue = getPropertyName();
			dgtATRow.setValue(COL_NAME_PROPERTYNAME, value);
			pcs.firePropertyChange("propertyName", oldValue, value);		
	}
		
	public Long getPropertyType() {
		// The cast throws ClassCastException if the cell holds something other than a Long. An
		// empty cell returns null.
		return (Long)dgtATRow.getValue(COL_NAME_PROPERTYTYPE);
	}
	
	public void setPropertyType(final Long value) {
			final Long oldValue = getPropertyType();
			dgtATRow.setValue(COL_NAME_PROPERTYTYPE, value);
			pcs.firePropertyChange("propertyType", oldValue, value);		
	}
		
	public Long getSortIndex() {
		return (Long)dgtATRow.getValue(COL_NAME_SORTINDEX);
	}
	
	public void setSortIndex(final Long value) {
			final Long oldValue = getSortIndex();
			dgtATRow.setValue(COL_NAME_SORTINDEX, value);
			pcs.firePropertyChange("sortIndex", oldValue, value);		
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
		
		// Runs after the base preparation and adds to the same Response, so the caller gets one
		// combined result.
		refNamedFilter.prepareATRowForSave(resp);
		return resp;
	}
	//-------------------------------------- AT-Definition: X_UFDefaultFilterProps ---------------------------------------
	
}
