/*
 * Persistent recipe object for the 'X_ProcessParameterInstance' definition, whose properties live
 * in the columns of the backing row `dgtATRow`. Each scalar getter casts that row's column value,
 * and each setter writes the column and then fires a change event through `pcs` with the old and
 * new value. The `parameterClass` reference does not touch the row directly: it goes through
 * `refParameterClass`, which is kept in step at three points. The copy constructor copies the
 * handler's state, a row refresh resynchronizes it, and save preparation lets it contribute to the
 * base class's `Response`.
 */
package com.talvaria.mes.services.s88.impl.recipe.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.library.IMESParameterClass;
import com.talvaria.mes.services.s88.ifc.recipe.generated.IMESGeneratedProcessParameterInstance;
import com.talvaria.mes.services.s88.impl.recipe.AbstractS88Parameter;

/**Generated class for ATDefinition 'X_ProcessParameterInstance'.
 */
public abstract class MESGeneratedProcessParameterInstance extends AbstractS88Parameter implements IMESGeneratedProcessParameterInstance {
	


    // Col name specs

    /**
     * Column specification for property criticality.
     */
    public static final String  COL_NAME_CRITICALITY         = "X_criticality";

    /**
     * Column specification for property groupingIdentifier.
     */
    public static final String  COL_NAME_GROUPINGIDENTIFIER  = "X_groupingIdentifier";

    /**
     * Column specification for property identifier.
     */
    public static final String  COL_NAME_IDENTIFIER          = "X_identifier";

    /**
     * Column specification for property internalBundleId.
     */
    public static final String  COL_NAME_INTERNALBUNDLEID    = "X_internalBundleId";

    /**
     * Column specification for property isDynamic.
     */
    public static final String  COL_NAME_ISDYNAMIC           = "X_isDynamic";

    /**
     * Column specification for property lockFrozen.
     */
    public static final String  COL_NAME_LOCKFROZEN          = "X_lockFrozen";

    /**
     * Column specification for property locked.
     */
    public static final String  COL_NAME_LOCKED              = "X_locked";

    /**
     * Column specification for property parameterClass.
     */
    public static final String  COL_NAME_PARAMETERCLASS      = "X_parameterClass";

    /**
     * Column specification for property refDataKey.
     */
    public static final String  COL_NAME_REFDATAKEY          = "X_refDataKey";

    /**
     * Column specification for property refKey.
     */
    public static final String  COL_NAME_REFKEY              = "X_refKey";

    /**
     * Column specification for property refParamKey.
     */
    public static final String  COL_NAME_REFPARAMKEY         = "X_refParamKey";

    /**
     * Column specification for property refType.
     */
    public static final String  COL_NAME_REFTYPE             = "X_refType";

    /**
     * Column specification for property shortDescription.
     */
    public static final String  COL_NAME_SHORTDESCRIPTION    = "X_shortDescription";

    /**
     * Column specification for property sortIndex.
     */
    public static final String  COL_NAME_SORTINDEX           = "X_sortIndex";

    /**
     * Column specification for property valueStatus.
     */
    public static final String  COL_NAME_VALUESTATUS         = "X_valueStatus";

	// Column fields
    
    /**
     * Handler for reference column parameterClass
     */
    private final MESATObjectReferenceFieldHandler<IMESParameterClass> refParameterClass =
    	MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESParameterClass.class, MESGeneratedProcessParameterInstance.COL_NAME_PARAMETERCLASS);

	/**
	 * The literal must name the same definition that the `COL_NAME_*` columns belong to, since
	 * every accessor below reads and writes those columns on rows of this definition.
	 */
	public String getATDefinitionName() {		
		return "X_ProcessParameterInstance";
	}

	/**
     * Creates a new instance with the specified key.
     * 
     * @param key
     *            The key of the instance
     */
	public MESGeneratedProcessParameterInstance(final long key) {
		// Java runs the `refParameterClass` field initializer only after this super call returns,
		// so the handler exists before any accessor can be called on the new object.
		super(key);
	}
	
	/**
	 * Creates a new instance as a copy of the specified instance.
	 * 
	 * @param instance
	 *            The instance to be copied
	 */
	public MESGeneratedProcessParameterInstance(final MESGeneratedProcessParameterInstance instance) {
		// The base copy constructor runs first; the reference handler built by the field
		// initializer still starts fresh and is dealt with on the next line.
		super(instance);

		// Copies the source's handler state into this object's own handler. Without this line, the
		// copy's `parameterClass` handler would keep its freshly initialized state instead of
		// matching the source.
		this.refParameterClass.initFromCopyConstructor(instance.refParameterClass);
	}
	
	/**
     * Creates a new instance from the given ATRow.
     * 
     * @param baseRow
     *            The ATRow backing the instance
     */
    public MESGeneratedProcessParameterInstance(final ATRow baseRow) {
        // Wraps an existing row; the reference handler is still created by the field initializer
        // after this call.
        super(baseRow);
    }
    
    /**
     * Creates a new, empty instance.
     */
    public MESGeneratedProcessParameterInstance() {
        // Builds an empty instance through the base no-argument constructor.
        super();
    }
    
    /**
     * The reference handler is resynchronized first and the base class second. An override of this
     * method that skips the super call would leave the base class's part of the refresh undone.
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
   		/* Refresh reference field handler objects */
   				
		this.refParameterClass.synchronizeAfterATRowRefresh();
    			
		super.synchronizeAfterATRowRefresh();
    }

	/**
	 * The cast throws `ClassCastException` if the column holds a non-null value that is not a
	 * `Long`; a null column value comes back as null.
	 */
	public Long getCriticality() {
		return (Long) this.dgtATRow.getValue(COL_NAME_CRITICALITY);
	}
	
	public void setCriticality(final Long value) {
		// The old value is read before the write; reading it afterwards would report the new value
		// as the old one in the event.
		Long oldValue = this.getCriticality();	
		this.dgtATRow.setValue(COL_NAME_CRITICALITY, value);
		// Listeners receive the bare property name "criticality", not the column name
		// "X_criticality". Every setter in this class follows the same pattern.
		this.pcs.firePropertyChange("criticality", oldValue, value);
	}
	public String getGroupingIdentifier() {
		return (String) this.dgtATRow.getValue(COL_NAME_GROUPINGIDENTIFIER);
	}
	
	public void setGroupingIdentifier(final String value) {
		String oldValue = this.getGroupingIdentifier();	
		this.dgtATRow.setValue(COL_NAME_GROUPINGIDENTIFIER, value);
		this.pcs.firePropertyChange("groupingIdentifier", oldValue, value);
	}
	public String getIdentifier() {
		return (String) this.dgtATRow.getValue(COL_NAME_IDENTIFIER);
	}
	
	public void setIdentifier(final String value) {
		String oldValue = this.getIdentifier();	
		this.dgtATRow.setValue(COL_NAME_IDENTIFIER, value);
		this.pcs.firePropertyChange("identifier", oldValue, value);
	}
	public String getInternalBundleId() {
		return (String) this.dgtATRow.getValue(COL_NAME_INTERNALBUNDLEID);
	}
	
	public void setInternalBundleId(final String value) {
		String oldValue = this.getInternalBundleId();	
		this.dgtATRow.setValue(COL_NAME_INTERNALBUNDLEID, value);
		this.pcs.firePropertyChange("internalBundleId", oldValue, value);
	}
	public Boolean getIsDynamic() {
		return (Boolean) this.dgtATRow.getValue(COL_NAME_ISDYNAMIC);
	}
	
	public void setIsDynamic(final Boolean value) {
		Boolean oldValue = this.getIsDynamic();	
		this.dgtATRow.setValue(COL_NAME_ISDYNAMIC, value);
		this.pcs.firePropertyChange("isDynamic", oldValue, value);
	}
	/**
	 * Overrides an inherited declaration, so callers working through the supertype reach this
	 * column-backed version.
	 */
	@Override
	public Long getLockFrozen() {
		return (Long) this.dgtATRow.getValue(COL_NAME_LOCKFROZEN);
	}
	
	@Override
	public void setLockFrozen(final Long value) {
		Long oldValue = this.getLockFrozen();	
		this.dgtATRow.setValue(COL_NAME_LOCKFROZEN, value);
		this.pcs.firePropertyChange("lockFrozen", oldValue, value);
	}
	/**
	 * Like `lockFrozen`, `locked` overrides an inherited accessor and is stored in its own column.
	 */
	@Override
	public Boolean getLocked() {
		return (Boolean) this.dgtATRow.getValue(COL_NAME_LOCKED);
	}
	
	@Override
	public void setLocked(final Boolean value) {
		Boolean oldValue = this.getLocked();	
		this.dgtATRow.setValue(COL_NAME_LOCKED, value);
		this.pcs.firePropertyChange("locked", oldValue, value);
	}
	
	/**
	 * Reads through the handler rather than through `dgtATRow`, so the result is whatever object
	 * the handler currently holds, not a raw column value.
	 */
	public IMESParameterClass getParameterClass() {
        return (IMESParameterClass) this.refParameterClass.getReference();
    }
    
    public void setParameterClass(final IMESParameterClass object) {
                
        // The handler receives `pcs` and the property name, so it fires the change event itself;
        // unlike the scalar setters, no old value is read here.
        this.refParameterClass.setReference(object, this.pcs, "parameterClass"); 
    	
    }

	public Long getRefDataKey() {
		return (Long) this.dgtATRow.getValue(COL_NAME_REFDATAKEY);
	}
	
	public void setRefDataKey(final Long value) {
		Long oldValue = this.getRefDataKey();	
		this.dgtATRow.setValue(COL_NAME_REFDATAKEY, value);
		this.pcs.firePropertyChange("refDataKey", oldValue, value);
	}
	/**
	 * `refKey`, `refDataKey` and `refParamKey` are plain `Long` columns with no reference handler,
	 * so they hold raw values that are never resolved to objects here.
	 */
	public Long getRefKey() {
		return (Long) this.dgtATRow.getValue(COL_NAME_REFKEY);
	}
	
	public void setRefKey(final Long value) {
		Long oldValue = this.getRefKey();	
		this.dgtATRow.setValue(COL_NAME_REFKEY, value);
		this.pcs.firePropertyChange("refKey", oldValue, value);
	}
	public Long getRefParamKey() {
		return (Long) this.dgtATRow.getValue(COL_NAME_REFPARAMKEY);
	}
	
	public void setRefParamKey(final Long value) {
		Long oldValue = this.getRefParamKey();	
		this.dgtATRow.setValue(COL_NAME_REFPARAMKEY, value);
		this.pcs.firePropertyChange("refParamKey", oldValue, value);
	}
	public String getRefType() {
		return (String) this.dgtATRow.getValue(COL_NAME_REFTYPE);
	}
	
	public void setRefType(final String value) {
		String oldValue = this.getRefType();	
		this.dgtATRow.setValue(COL_NAME_REFTYPE, value);
		this.pcs.firePropertyChange("refType", oldValue, value);
	}
	public String getShortDescription() {
		return (String) this.dgtATRow.getValue(COL_NAME_SHORTDESCRIPTION);
	}
	
	public void setShortDescription(final String value) {
		String oldValue = this.getShortDescription();	
		this.dgtATRow.setValue(COL_NAME_SHORTDESCRIPTION, value);
		this.pcs.firePropertyChange("shortDescription", oldValue, value);
	}
	public Long getSortIndex() {
		return (Long) this.dgtATRow.getValue(COL_NAME_SORTINDEX);
	}
	
	public void setSortIndex(final Long value) {
		Long oldValue = this.getSortIndex();	
		this.dgtATRow.setValue(COL_NAME_SORTINDEX, value);
		this.pcs.firePropertyChange("sortIndex", oldValue, value);
	}
	/**
	 * The status is stored as a raw `Long`; no range or allowed values are checked on read or
	 * write.
	 */
	public Long getValueStatus() {
		return (Long) this.dgtATRow.getValue(COL_NAME_VALUESTATUS);
	}
	
	public void setValueStatus(final Long value) {
		Long oldValue = this.getValueStatus();	
		this.dgtATRow.setValue(COL_NAME_VALUESTATUS, value);
		this.pcs.firePropertyChange("valueStatus", oldValue, value);
	}

    
	
	/**
	 * Save preparation runs in two steps, base class then reference handler, and both write into
	 * one `Response`.
	 */
	@Override
	protected Response prepareATRowForSave() {
        // The base class prepares the row first and produces the `Response` that is passed on.
        Response response = super.prepareATRowForSave();
         
        // The handler adds its part to the same `Response` the base class returned, so a caller
        // sees the outcome of both steps in one object.
        this.refParameterClass.prepareATRowForSave(response);

        return response;
    }

}
