package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.StateProxy;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.versioning.ifc.fsm.StatusControlledMESATObject;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeRequest;

/**
 * Generated base for rows of the X_BulkChangeRequest AT definition. Plain fields read and write
 * dgtATRow columns named "X_" plus the field name. The three reference fields go through handlers
 * that must be kept in step on copy, refresh and save.
 */
public abstract class MESGeneratedBulkChangeRequest extends StatusControlledMESATObject implements IMESGeneratedBulkChangeRequest {

	public String getATDefinitionName() {
		// Every column name used below carries the "X_" prefix of this definition, so the name and
		// the column strings must change together.
		return "X_BulkChangeRequest";
	}

	/**
	 * Constructs a domain object using an existing AT row.
	 *
	 * @param baseATRow AT row contains data for domain object
	 */
	public MESGeneratedBulkChangeRequest(final ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Constructs a blank domain object.
	 */
	public MESGeneratedBulkChangeRequest() {
		super();
	}

	/**
	 * Constructs a domain object based on existing ATRow with specific key.
	 *
	 * @param key long key that defines desired object
	 */
	public MESGeneratedBulkChangeRequest(final long key) {
		super(key);
	}

	/**
	 * Copy Constructor
	 *
	 * @param source source object
	 */
	public MESGeneratedBulkChangeRequest(final MESGeneratedBulkChangeRequest source) {
		// The superclass copies the base state first. The field initializers, including the
		// handlers, run after super(source) returns, so the handlers exist by the next line.
		super(source);
		// Each handler is created for this instance and bound to it, so a copy gets fresh
		// handlers. Their state is pulled over from the source's handlers here. Any new reference
		// field needs a matching line, or the copy starts with that reference unset.
		refNewAccPrvConfidentObj.initFromCopyConstructor(source.refNewAccPrvConfidentObj);
		refOldAccPrvConfidentObj.initFromCopyConstructor(source.refOldAccPrvConfidentObj);
		refStateProxy.initFromCopyConstructor(source.refStateProxy);
	}

	// constants with property names
	protected static final String PROP_NAME_BASELINEHANDLING = "baselineHandling";
	protected static final String PROP_NAME_ISSBBREPLACEMENT = "isSBBReplacement";

	protected static final String PROP_NAME_NEWACCPRVCONFIDENTOBJ = "newAccPrvConfidentObj";
	/**
	 * Handler for the newAccPrvConfidentObj reference, bound to this object and the column
	 * "X_newAccPrvConfidentObj". The property name used for change events is the separate constant
	 * above.
	 */
	private final MESATObjectReferenceFieldHandler<AccessPrivilege> refNewAccPrvConfidentObj = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, AccessPrivilege.class, "X_newAccPrvConfidentObj");

	protected static final String PROP_NAME_NEWCBBKEY = "newCBBKey";
	protected static final String PROP_NAME_NEWCBBNAME = "newCBBName";
	protected static final String PROP_NAME_NEWCBBREVISION = "newCBBRevision";
	protected static final String PROP_NAME_NEWCBBSTATUS = "newCBBStatus";

	protected static final String PROP_NAME_OLDACCPRVCONFIDENTOBJ = "oldAccPrvConfidentObj";
	/**
	 * Handler for the oldAccPrvConfidentObj reference, stored in column "X_oldAccPrvConfidentObj".
	 */
	private final MESATObjectReferenceFieldHandler<AccessPrivilege> refOldAccPrvConfidentObj = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, AccessPrivilege.class, "X_oldAccPrvConfidentObj");

	protected static final String PROP_NAME_OLDCBBKEY = "oldCBBKey";
	protected static final String PROP_NAME_OLDCBBNAME = "oldCBBName";
	protected static final String PROP_NAME_OLDCBBREVISION = "oldCBBRevision";
	protected static final String PROP_NAME_OLDCBBSTATUS = "oldCBBStatus";
	protected static final String PROP_NAME_PROCESSINGTYPE = "processingType";
	protected static final String PROP_NAME_REPLACEMENTLEVEL = "replacementLevel";

	protected static final String PROP_NAME_STATEPROXY = "stateProxy";
	/**
	 * Handler for the stateProxy reference, stored in column "X_stateProxy".
	 */
	private final MESATObjectReferenceFieldHandler<StateProxy> refStateProxy = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, StateProxy.class, "X_stateProxy");

	protected static final String PROP_NAME_TARGETSTATUSOFBBS = "targetStatusOfBBs";
	protected static final String PROP_NAME_TARGETSTATUSOFRECIPES = "targetStatusOfRecipes";

	/**
	 * Synchronize references after ATRow refresh.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// After the AT row is reloaded, each handler resyncs its reference from the row. The
		// handlers run before the superclass hook, and each new reference field must be added
		// here.
		refNewAccPrvConfidentObj.synchronizeAfterATRowRefresh();
		refOldAccPrvConfidentObj.synchronizeAfterATRowRefresh();
		refStateProxy.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Returns the value of field baselineHandling for specific object.
	 *
	 * @return value of field baselineHandling
	 */
	protected Long getBaselineHandling() {
		// The cast requires the column to hold a Long or null. Any other stored type throws
		// ClassCastException. The other getters carry the same rule for their declared types.
		return (Long) dgtATRow.getValue("X_baselineHandling");
	}

	/**
	 * Sets field baselineHandling to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setBaselineHandling(final Long value) {
		// The old value must be read before setValue overwrites the column. Otherwise the change
		// event would carry the new value twice.
		final Long oldValue = getBaselineHandling();
		dgtATRow.setValue("X_baselineHandling", value);
		// Listeners receive the property name without the "X_" prefix. With standard
		// PropertyChangeSupport, no event fires when old and new are equal and non-null.
		firePropertyChange(PROP_NAME_BASELINEHANDLING, oldValue, value);
	}

	/**
	 * Returns the value of field description for specific object.
	 *
	 * @return value of field description
	 */
	public String getDescription() {
		return (String) dgtATRow.getValue("X_description");
	}

	/**
	 * Sets field description to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	public void setDescription(final String value) {
		final String oldValue = getDescription();
		dgtATRow.setValue("X_description", value);
		// This public setter uses a literal name instead of a PROP_NAME constant. Listeners key on
		// the exact string "description", so it must stay in step with the field name. The same
		// holds for effectiveDate, identifier and plannedExecutionTime.
		firePropertyChange("description", oldValue, value);
	}

	/**
	 * Returns the value of field effectiveDate for specific object.
	 *
	 * @return value of field effectiveDate
	 */
	public Time getEffectiveDate() {
		return (Time) dgtATRow.getValue("X_effectiveDate");
	}

	/**
	 * Sets field effectiveDate to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	public void setEffectiveDate(final Time value) {
		final Time oldValue = getEffectiveDate();
		dgtATRow.setValue("X_effectiveDate", value);
		firePropertyChange("effectiveDate", oldValue, value);
	}

	/**
	 * Returns the value of field identifier for specific object.
	 *
	 * @return value of field identifier
	 */
	public String getIdentifier() {
		return (String) dgtATRow.getValue("X_identifier");
	}

	/**
	 * Sets field identifier to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	public void setIdentifier(final String value) {
		final String oldValue = getIdentifier();
		dgtATRow.setValue("X_identifier", value);
		firePropertyChange("identifier", oldValue, value);
	}

	/**
	 * Returns the value of field isSBBReplacement for specific object.
	 *
	 * @return value of field isSBBReplacement
	 */
	protected Boolean getIsSBBReplacement() {
		return (Boolean) dgtATRow.getValue("X_isSBBReplacement");
	}

	/**
	 * Sets field isSBBReplacement to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setIsSBBReplacement(final Boolean value) {
		final Boolean oldValue = getIsSBBReplacement();
		dgtATRow.setValue("X_isSBBReplacement", value);
		firePropertyChange(PROP_NAME_ISSBBREPLACEMENT, oldValue, value);
	}

	/**
	 * Returns the value of field newAccPrvConfidentObj for specific object.
	 *
	 * @return value of field newAccPrvConfidentObj
	 */
	protected AccessPrivilege getNewAccPrvConfidentObj() {
		// The value comes from the handler, not straight from dgtATRow. Reference columns are read
		// through their handler only.
		return (AccessPrivilege) refNewAccPrvConfidentObj.getReference();
	}

	/**
	 * Sets field newAccPrvConfidentObj to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setNewAccPrvConfidentObj(final AccessPrivilege value) {
		// No old value is read here. The handler gets the change support and the property name,
		// and the event is left to it.
		refNewAccPrvConfidentObj.setReference(value, pcs, PROP_NAME_NEWACCPRVCONFIDENTOBJ);
	}

	/**
	 * Returns the value of field newCBBKey for specific object.
	 *
	 * @return value of field newCBBKey
	 */
	protected Long getNewCBBKey() {
		return (Long) dgtATRow.getValue("X_newCBBKey");
	}

	/**
	 * Sets field newCBBKey to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setNewCBBKey(final Long value) {
		// The key is kept as a Long next to the name, revision and status strings. Each of these
		// columns is set on its own, so none of them keeps the others in step.
		final Long oldValue = getNewCBBKey();
		dgtATRow.setValue("X_newCBBKey", value);
		firePropertyChange(PROP_NAME_NEWCBBKEY, oldValue, value);
	}

	/**
	 * Returns the value of field newCBBName for specific object.
	 *
	 * @return value of field newCBBName
	 */
	protected String getNewCBBName() {
		return (String) dgtATRow.getValue("X_newCBBName");
	}

	/**
	 * Sets field newCBBName to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setNewCBBName(final String value) {
		final String oldValue = getNewCBBName();
		dgtATRow.setValue("X_newCBBName", value);
		firePropertyChange(PROP_NAME_NEWCBBNAME, oldValue, value);
	}

	/**
	 * Returns the value of field newCBBRevision for specific object.
	 *
	 * @return value of field newCBBRevision
	 */
	protected String getNewCBBRevision() {
		return (String) dgtATRow.getValue("X_newCBBRevision");
	}

	/**
	 * Sets field newCBBRevision to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setNewCBBRevision(final String value) {
		final String oldValue = getNewCBBRevision();
		dgtATRow.setValue("X_newCBBRevision", value);
		firePropertyChange(PROP_NAME_NEWCBBREVISION, oldValue, value);
	}

	/**
	 * Returns the value of field newCBBStatus for specific object.
	 *
	 * @return value of field newCBBStatus
	 */
	protected String getNewCBBStatus() {
		return (String) dgtATRow.getValue("X_newCBBStatus");
	}

	/**
	 * Sets field newCBBStatus to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setNewCBBStatus(final String value) {
		final String oldValue = getNewCBBStatus();
		dgtATRow.setValue("X_newCBBStatus", value);
		firePropertyChange(PROP_NAME_NEWCBBSTATUS, oldValue, value);
	}

	/**
	 * Returns the value of field oldAccPrvConfidentObj for specific object.
	 *
	 * @return value of field oldAccPrvConfidentObj
	 */
	protected AccessPrivilege getOldAccPrvConfidentObj() {
		return (AccessPrivilege) refOldAccPrvConfidentObj.getReference();
	}

	/**
	 * Sets field oldAccPrvConfidentObj to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setOldAccPrvConfidentObj(final AccessPrivilege value) {
		refOldAccPrvConfidentObj.setReference(value, pcs, PROP_NAME_OLDACCPRVCONFIDENTOBJ);
	}

	/**
	 * Returns the value of field oldCBBKey for specific object.
	 *
	 * @return value of field oldCBBKey
	 */
	protected Long getOldCBBKey() {
		return (Long) dgtATRow.getValue("X_oldCBBKey");
	}

	/**
	 * Sets field oldCBBKey to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setOldCBBKey(final Long value) {
		final Long oldValue = getOldCBBKey();
		dgtATRow.setValue("X_oldCBBKey", value);
		firePropertyChange(PROP_NAME_OLDCBBKEY, oldValue, value);
	}

	/**
	 * Returns the value of field oldCBBName for specific object.
	 *
	 * @return value of field oldCBBName
	 */
	protected String getOldCBBName() {
		return (String) dgtATRow.getValue("X_oldCBBName");
	}

	/**
	 * Sets field oldCBBName to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setOldCBBName(final String value) {
		final String oldValue = getOldCBBName();
		dgtATRow.setValue("X_oldCBBName", value);
		firePropertyChange(PROP_NAME_OLDCBBNAME, oldValue, value);
	}

	/**
	 * Returns the value of field oldCBBRevision for specific object.
	 *
	 * @return value of field oldCBBRevision
	 */
	protected String getOldCBBRevision() {
		return (String) dgtATRow.getValue("X_oldCBBRevision");
	}

	/**
	 * Sets field oldCBBRevision to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setOldCBBRevision(final String value) {
		final String oldValue = getOldCBBRevision();
		dgtATRow.setValue("X_oldCBBRevision", value);
		firePropertyChange(PROP_NAME_OLDCBBREVISION, oldValue, value);
	}

	/**
	 * Returns the value of field oldCBBStatus for specific object.
	 *
	 * @return value of field oldCBBStatus
	 */
	protected String getOldCBBStatus() {
		return (String) dgtATRow.getValue("X_oldCBBStatus");
	}

	/**
	 * Sets field oldCBBStatus to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setOldCBBStatus(final String value) {
		final String oldValue = getOldCBBStatus();
		dgtATRow.setValue("X_oldCBBStatus", value);
		firePropertyChange(PROP_NAME_OLDCBBSTATUS, oldValue, value);
	}

	/**
	 * Returns the value of field plannedExecutionTime for specific object.
	 *
	 * @return value of field plannedExecutionTime
	 */
	public Time getPlannedExecutionTime() {
		return (Time) dgtATRow.getValue("X_plannedExecutionTime");
	}

	/**
	 * Sets field plannedExecutionTime to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	public void setPlannedExecutionTime(final Time value) {
		final Time oldValue = getPlannedExecutionTime();
		dgtATRow.setValue("X_plannedExecutionTime", value);
		firePropertyChange("plannedExecutionTime", oldValue, value);
	}

	/**
	 * Returns the value of field processingType for specific object.
	 *
	 * @return value of field processingType
	 */
	protected Long getProcessingType() {
		return (Long) dgtATRow.getValue("X_processingType");
	}

	/**
	 * Sets field processingType to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setProcessingType(final Long value) {
		final Long oldValue = getProcessingType();
		dgtATRow.setValue("X_processingType", value);
		firePropertyChange(PROP_NAME_PROCESSINGTYPE, oldValue, value);
	}

	/**
	 * Returns the value of field replacementLevel for specific object.
	 *
	 * @return value of field replacementLevel
	 */
	protected String getReplacementLevel() {
		return (String) dgtATRow.getValue("X_replacementLevel");
	}

	/**
	 * Sets field replacementLevel to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setReplacementLevel(final String value) {
		final String oldValue = getReplacementLevel();
		dgtATRow.setValue("X_replacementLevel", value);
		firePropertyChange(PROP_NAME_REPLACEMENTLEVEL, oldValue, value);
	}

	/**
	 * Returns the value of field stateProxy for specific object.
	 *
	 * @return value of field stateProxy
	 */
	protected StateProxy getStateProxy() {
		return (StateProxy) refStateProxy.getReference();
	}

	/**
	 * Sets field stateProxy to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setStateProxy(final StateProxy value) {
		// The stateProxy reference is set through its handler like the other references. It is not
		// written to the column until prepareATRowForSave runs.
		refStateProxy.setReference(value, pcs, PROP_NAME_STATEPROXY);
	}

	/**
	 * Returns the value of field targetStatusOfBBs for specific object.
	 *
	 * @return value of field targetStatusOfBBs
	 */
	protected Long getTargetStatusOfBBs() {
		return (Long) dgtATRow.getValue("X_targetStatusOfBBs");
	}

	/**
	 * Sets field targetStatusOfBBs to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setTargetStatusOfBBs(final Long value) {
		final Long oldValue = getTargetStatusOfBBs();
		dgtATRow.setValue("X_targetStatusOfBBs", value);
		firePropertyChange(PROP_NAME_TARGETSTATUSOFBBS, oldValue, value);
	}

	/**
	 * Returns the value of field targetStatusOfRecipes for specific object.
	 *
	 * @return value of field targetStatusOfRecipes
	 */
	protected String getTargetStatusOfRecipes() {
		return (String) dgtATRow.getValue("X_targetStatusOfRecipes");
	}

	/**
	 * Sets field targetStatusOfRecipes to provided value for specific object.
	 *
	 * @param value value to be set for specified object and field
	 */
	protected void setTargetStatusOfRecipes(final String value) {
		final String oldValue = getTargetStatusOfRecipes();
		dgtATRow.setValue("X_targetStatusOfRecipes", value);
		firePropertyChange(PROP_NAME_TARGETSTATUSOFRECIPES, oldValue, value);
	}

	/**
	 * Prepare dgtATRow for commit, set reference fields before commit
	 *
	 * @return Instance of <code>Response</code> from prepareATRowForSave of superclass
	 */
	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first. Its response is then handed to each handler, so
		// all results gather in one object.
		final Response response = super.prepareATRowForSave();

		// Reference handlers write their references into the row here, before commit. A handler
		// left out of this list would not have its reference saved.
		refNewAccPrvConfidentObj.prepareATRowForSave(response);
		refOldAccPrvConfidentObj.prepareATRowForSave(response);
		refStateProxy.prepareATRowForSave(response);
		// The same response object from the superclass is returned, with whatever the handlers
		// added to it.
		return response;
	}

}
