/*
 * Maps one row of the AT definition "X_UsageIdxHeader" onto typed properties. Each plain getter
 * casts the value stored under an "X_"-prefixed column of dgtATRow. Each plain setter reads the
 * old value, writes the new one, then fires a property change carrying both. The AccessPrivilege
 * column is not read from the row directly: a reference field handler owns it, and the class keeps
 * that handler in step at copy construction, after a row refresh and before save. The status
 * category and the AccessPrivilege reference are protected, so only subclasses can reach them.
 */
package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedUsageIdxHeader;

/**
 * Base implementation class for dependant business persisted AT object
 * "UsageIdxHeader". Accessors for attributes live in the
 * corresponding "ifc" class, all other public methods should go to
 * the subclass.
 */
public abstract class MESGeneratedUsageIdxHeader extends MESATObject implements IMESGeneratedUsageIdxHeader {

	@Override
	public String getATDefinitionName() {
		// The same definition name is used as ATDEFINITION_NAME in the matching filter class, so
		// objects and filters address the same AT definition.
		return "X_UsageIdxHeader";
	}
	
	/**
	 * Event names for the two protected properties; the public setters pass their event names as
	 * inline literals instead.
	 */
	protected static final String PROP_NAME_USSTRSTATUSCATEGORYASL = "usStrStatusCategoryAsL";
	protected static final String PROP_NAME_USINGSTRUCTUREAPCOOBJ = "usingStructureAPCoObj";

	public MESGeneratedUsageIdxHeader(long key) {
		super(key);
	}
	
	public MESGeneratedUsageIdxHeader(MESGeneratedUsageIdxHeader original) {
		super(original);
		// The handler field initializer runs only after super(original) returns, so the handler
		// exists here but holds none of the original's reference state until this call copies it.
		refUsingStructureAPCoObj.initFromCopyConstructor(original.refUsingStructureAPCoObj);
	}

	public MESGeneratedUsageIdxHeader(ATRow baseATRow) {
		super(baseATRow);
	}
	
	public MESGeneratedUsageIdxHeader() {
		super();
	}
	
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// The handler re-syncs from the refreshed row before the base class completes its own
		// refresh handling.
		refUsingStructureAPCoObj.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}
	
	public Time getLastUpdateTime() {
		return (Time) dgtATRow.getValue("X_LastUpdateTime");
	}

	public void setLastUpdateTime(Time value) {
		// The old value must be read before setValue overwrites it, or the event would report the
		// new value as both old and new.
		Time oldValue = getLastUpdateTime();
		dgtATRow.setValue("X_LastUpdateTime", value);
		firePropertyChange("lastUpdateTime", oldValue, value);
	}
	protected Long getUsStrStatusCategoryAsL() {
		return (Long) dgtATRow.getValue("X_UsStrStatusCategoryAsL");
	}

	protected void setUsStrStatusCategoryAsL(Long value) {
		Long oldValue = getUsStrStatusCategoryAsL();
		dgtATRow.setValue("X_UsStrStatusCategoryAsL", value);
		firePropertyChange(PROP_NAME_USSTRSTATUSCATEGORYASL, oldValue, value);
	}

	/**
	 * Binds the handler to this object and to the "X_UsingStructureAPCoObj" column; every get,
	 * set, refresh and save of the reference goes through it.
	 */
	private final MESATObjectReferenceFieldHandler<AccessPrivilege> refUsingStructureAPCoObj = MESATObjectReferenceFieldHandler
			.createReferenceFieldHandler(this, AccessPrivilege.class, "X_UsingStructureAPCoObj");

	protected AccessPrivilege getUsingStructureAPCoObj() {
		return refUsingStructureAPCoObj.getReference();
	}

	protected void setUsingStructureAPCoObj(AccessPrivilege value) {
		// The handler receives the change support pcs and the property name, so it fires the
		// change event itself rather than the setter doing so.
		refUsingStructureAPCoObj.setReference(value, pcs, PROP_NAME_USINGSTRUCTUREAPCOOBJ);
	}
	public Long getUsingStructureKey() {
		return (Long) dgtATRow.getValue("X_UsingStructureKey");
	}

	public void setUsingStructureKey(Long value) {
		Long oldValue = getUsingStructureKey();
		dgtATRow.setValue("X_UsingStructureKey", value);
		firePropertyChange("usingStructureKey", oldValue, value);
	}
	public String getUsingStructureName() {
		return (String) dgtATRow.getValue("X_UsingStructureName");
	}

	public void setUsingStructureName(String value) {
		String oldValue = getUsingStructureName();
		dgtATRow.setValue("X_UsingStructureName", value);
		firePropertyChange("usingStructureName", oldValue, value);
	}
	public String getUsingStructureStatus() {
		return (String) dgtATRow.getValue("X_UsingStructureStatus");
	}

	public void setUsingStructureStatus(String value) {
		String oldValue = getUsingStructureStatus();
		dgtATRow.setValue("X_UsingStructureStatus", value);
		firePropertyChange("usingStructureStatus", oldValue, value);
	}
	public String getUsingStructureType() {
		return (String) dgtATRow.getValue("X_UsingStructureType");
	}

	public void setUsingStructureType(String value) {
		String oldValue = getUsingStructureType();
		dgtATRow.setValue("X_UsingStructureType", value);
		firePropertyChange("usingStructureType", oldValue, value);
	}
	public String getUsingStructureVersion() {
		return (String) dgtATRow.getValue("X_UsingStructureVersion");
	}

	public void setUsingStructureVersion(String value) {
		String oldValue = getUsingStructureVersion();
		dgtATRow.setValue("X_UsingStructureVersion", value);
		firePropertyChange("usingStructureVersion", oldValue, value);
	}
	
	@Override
	protected Response prepareATRowForSave() {
		Response response = super.prepareATRowForSave();
		
		// Runs after the base preparation and adds its result into the same Response, so the
		// caller sees a single outcome for the row and the reference.
		refUsingStructureAPCoObj.prepareATRowForSave(response);
		return response;
	}
	
}
