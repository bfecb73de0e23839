package com.talvaria.mes.services.s88.impl.bulkchange.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Response;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.s88.ifc.bulkchange.IMESBulkChangeRequest;
import com.talvaria.mes.services.s88.ifc.bulkchange.generated.IMESGeneratedBulkChangeDefinition;

/**
 * Acts as a POJO for accessing data of the Bulk Change Definition AT.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class MESGeneratedBulkChangeDefinition extends BulkSaveableMESATObject implements IMESGeneratedBulkChangeDefinition {

	/* field to hold reference to the associated instance of MESBulkChangeRequest */
	private final MESATObjectReferenceFieldHandler<IMESBulkChangeRequest> refBulkChangeRequest =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
					IMESBulkChangeRequest.class, "X_bulkChangeRequest");

	/* field to hold reference to the associated instance of AccessPrivilege */
	private final MESATObjectReferenceFieldHandler<AccessPrivilege> refNewAccPrvConfidentObj =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
					AccessPrivilege.class, "X_newAccPrvConfidentObj");

	/**
	 * the name, used to fire change events
	 */
	protected static final String PROP_NAME_NEWALLOWEDUSAGETYPES = "newAllowedUsageTypes";

	/* field to hold reference to the associated instance of AccessPrivilege */
	private final MESATObjectReferenceFieldHandler<AccessPrivilege> refOldAccPrvConfidentObj =
			MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this,
					AccessPrivilege.class, "X_oldAccPrvConfidentObj");

	/**
	 * the name, used to fire change events
	 */
	protected static final String PROP_NAME_OLDALLOWEDUSAGETYPES = "oldAllowedUsageTypes";


	@Override
	public String getATDefinitionName() {
		// This must stay equal to ATDEFINITION_NAME in MESGeneratedBulkChangeDefinitionFilter.
		// Both name the same AT and must change together.
		return "X_BulkChangeDefinition";
	}


	/**
	 * Creates a new instance
	 *
	 * @param key the key of the database record for this object
	 */
	public MESGeneratedBulkChangeDefinition(long key) {
		super(key);
	}

	/**
	 * Copy constructor
	 *
	 * @param source the instance that will be copied
	 */
	public MESGeneratedBulkChangeDefinition(MESGeneratedBulkChangeDefinition source) {
		super(source);
		// The field initializers have already built fresh handlers bound to this object before
		// this line runs, so each one must be reseeded from the matching handler of the source. A
		// new reference field needs a line here as well as in synchronizeAfterATRowRefresh and
		// prepareATRowForSave.
		this.refBulkChangeRequest.initFromCopyConstructor(source.refBulkChangeRequest);
		this.refNewAccPrvConfidentObj.initFromCopyConstructor(source.refNewAccPrvConfidentObj);
		this.refOldAccPrvConfidentObj.initFromCopyConstructor(source.refOldAccPrvConfidentObj);
	}

	/**
	 * Creates a new instance
	 *
	 * @param baseATRow the ATRow object holding the data of this instance
	 */
	public MESGeneratedBulkChangeDefinition(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Creates a new instance that is not connected to a database record.
	 */
	public MESGeneratedBulkChangeDefinition() {
		// This instance has no database key, unlike those built by the long and ATRow
		// constructors.
		super();
	}

	/**
	 * Ensures that all internal fields are up-to-date with the current MESATObjectReferenceFieldHandlers.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Each reference handler is synchronized with the refreshed row before the superclass hook
		// runs, and this order should be kept. Every handler declared at the top must be listed
		// here, or it misses the refresh.
		this.refBulkChangeRequest.synchronizeAfterATRowRefresh();
		this.refNewAccPrvConfidentObj.synchronizeAfterATRowRefresh();
		this.refOldAccPrvConfidentObj.synchronizeAfterATRowRefresh();
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * Gets the value of the <bulkChangeRequest> foreign key value of the X_BulkChangeDefinition AT
	 *
	 * @return the value of the <bulkChangeRequest> foreign key value as defined by the X_BulkChangeDefinition AT
	 */
	@Override
	public IMESBulkChangeRequest getBulkChangeRequest() {
		return this.refBulkChangeRequest.getReference();
	}

	/**
	 * Sets the value of the <bulkChangeRequest> foreign key value of the X_BulkChangeDefinition AT
	 *
	 * @param value value to set as the value of the <bulkChangeRequest> foreign key value as defined by the X_BulkChangeDefinition AT
	 */
	@Override
	public void setBulkChangeRequest(IMESBulkChangeRequest value) {
		// The handler fires the change event itself through pcs. It uses the property name without
		// the X_ prefix, which matches the names the plain setters pass to firePropertyChange.
		this.refBulkChangeRequest.setReference(value, this.pcs, "bulkChangeRequest");
	}


	/**
	 * Gets the value of the <newAccPrvConfidentObj> foreign key value of the X_BulkChangeDefinition AT
	 *
	 * @return the value of the <newAccPrvConfidentObj> foreign key value as defined by the X_BulkChangeDefinition AT
	 */
	@Override
	public AccessPrivilege getNewAccPrvConfidentObj() {
		return this.refNewAccPrvConfidentObj.getReference();
	}

	/**
	 * Sets the value of the <newAccPrvConfidentObj> foreign key value of the X_BulkChangeDefinition AT
	 *
	 * @param value value to set as the value of the <newAccPrvConfidentObj> foreign key value as defined by the X_BulkChangeDefinition AT
	 */
	@Override
	public void setNewAccPrvConfidentObj(AccessPrivilege value) {
		this.refNewAccPrvConfidentObj.setReference(value, this.pcs, "newAccPrvConfidentObj");
	}


	/**
	 * Gets the value of the newAllowedUsageTypes field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the newAllowedUsageTypes field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public Long getNewAllowedUsageTypes() {
		// The column must hold a Long, or this cast throws ClassCastException. A null from the row
		// comes back as null, not 0, so callers must check for null before unboxing.
		return (Long) this.dgtATRow.getValue("X_newAllowedUsageTypes");
	}

	/**
	 * Sets the value of the newAllowedUsageTypes field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the newAllowedUsageTypes field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setNewAllowedUsageTypes(Long value) {
		// The previous value is read before setValue so that the change event carries it. Reading
		// it afterwards would report the new value as both old and new. Every setter below keeps
		// this order.
		final Long oldValue = getNewAllowedUsageTypes();
		this.dgtATRow.setValue("X_newAllowedUsageTypes", value);
		// Only the two allowed-usage-types setters fire with PROP_NAME constants, while the other
		// setters pass literals. Listeners match both by the same text: the field name without the
		// X_ prefix.
		firePropertyChange(PROP_NAME_NEWALLOWEDUSAGETYPES, oldValue, value);
	}


	/**
	 * Gets the value of the newBBKey field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the newBBKey field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public Long getNewBBKey() {
		return (Long) this.dgtATRow.getValue("X_newBBKey");
	}

	/**
	 * Sets the value of the newBBKey field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the newBBKey field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setNewBBKey(Long value) {
		final Long oldValue = getNewBBKey();
		this.dgtATRow.setValue("X_newBBKey", value);
		// The event name is the field name without the X_ prefix used for the column. For example,
		// column X_newBBKey fires as newBBKey.
		firePropertyChange("newBBKey", oldValue, value);
	}


	/**
	 * Gets the value of the newBBName field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the newBBName field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public String getNewBBName() {
		// A null from the row passes through the String cast unchanged; it is not turned into an
		// empty string.
		return (String) this.dgtATRow.getValue("X_newBBName");
	}

	/**
	 * Sets the value of the newBBName field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the newBBName field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setNewBBName(String value) {
		final String oldValue = getNewBBName();
		this.dgtATRow.setValue("X_newBBName", value);
		firePropertyChange("newBBName", oldValue, value);
	}


	/**
	 * Gets the value of the newBBRevision field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the newBBRevision field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public String getNewBBRevision() {
		return (String) this.dgtATRow.getValue("X_newBBRevision");
	}

	/**
	 * Sets the value of the newBBRevision field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the newBBRevision field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setNewBBRevision(String value) {
		final String oldValue = getNewBBRevision();
		this.dgtATRow.setValue("X_newBBRevision", value);
		firePropertyChange("newBBRevision", oldValue, value);
	}


	/**
	 * Gets the value of the newBBStatus field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the newBBStatus field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public String getNewBBStatus() {
		return (String) this.dgtATRow.getValue("X_newBBStatus");
	}

	/**
	 * Sets the value of the newBBStatus field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the newBBStatus field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setNewBBStatus(String value) {
		final String oldValue = getNewBBStatus();
		this.dgtATRow.setValue("X_newBBStatus", value);
		firePropertyChange("newBBStatus", oldValue, value);
	}


	/**
	 * Gets the value of the <oldAccPrvConfidentObj> foreign key value of the X_BulkChangeDefinition AT
	 *
	 * @return the value of the <oldAccPrvConfidentObj> foreign key value as defined by the X_BulkChangeDefinition AT
	 */
	@Override
	public AccessPrivilege getOldAccPrvConfidentObj() {
		return this.refOldAccPrvConfidentObj.getReference();
	}

	/**
	 * Sets the value of the <oldAccPrvConfidentObj> foreign key value of the X_BulkChangeDefinition AT
	 *
	 * @param value value to set as the value of the <oldAccPrvConfidentObj> foreign key value as defined by the X_BulkChangeDefinition AT
	 */
	@Override
	public void setOldAccPrvConfidentObj(AccessPrivilege value) {
		this.refOldAccPrvConfidentObj.setReference(value, this.pcs, "oldAccPrvConfidentObj");
	}


	/**
	 * Gets the value of the oldAllowedUsageTypes field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the oldAllowedUsageTypes field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public Long getOldAllowedUsageTypes() {
		return (Long) this.dgtATRow.getValue("X_oldAllowedUsageTypes");
	}

	/**
	 * Sets the value of the oldAllowedUsageTypes field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the oldAllowedUsageTypes field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setOldAllowedUsageTypes(Long value) {
		final Long oldValue = getOldAllowedUsageTypes();
		this.dgtATRow.setValue("X_oldAllowedUsageTypes", value);
		firePropertyChange(PROP_NAME_OLDALLOWEDUSAGETYPES, oldValue, value);
	}


	/**
	 * Gets the value of the oldBBKey field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the oldBBKey field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public Long getOldBBKey() {
		return (Long) this.dgtATRow.getValue("X_oldBBKey");
	}

	/**
	 * Sets the value of the oldBBKey field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the oldBBKey field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setOldBBKey(Long value) {
		final Long oldValue = getOldBBKey();
		this.dgtATRow.setValue("X_oldBBKey", value);
		firePropertyChange("oldBBKey", oldValue, value);
	}


	/**
	 * Gets the value of the oldBBName field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the oldBBName field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public String getOldBBName() {
		return (String) this.dgtATRow.getValue("X_oldBBName");
	}

	/**
	 * Sets the value of the oldBBName field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the oldBBName field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setOldBBName(String value) {
		final String oldValue = getOldBBName();
		this.dgtATRow.setValue("X_oldBBName", value);
		firePropertyChange("oldBBName", oldValue, value);
	}


	/**
	 * Gets the value of the oldBBRevision field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the oldBBRevision field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public String getOldBBRevision() {
		return (String) this.dgtATRow.getValue("X_oldBBRevision");
	}

	/**
	 * Sets the value of the oldBBRevision field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the oldBBRevision field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setOldBBRevision(String value) {
		final String oldValue = getOldBBRevision();
		this.dgtATRow.setValue("X_oldBBRevision", value);
		firePropertyChange("oldBBRevision", oldValue, value);
	}


	/**
	 * Gets the value of the oldBBStatus field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the oldBBStatus field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public String getOldBBStatus() {
		return (String) this.dgtATRow.getValue("X_oldBBStatus");
	}

	/**
	 * Sets the value of the oldBBStatus field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the oldBBStatus field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setOldBBStatus(String value) {
		final String oldValue = getOldBBStatus();
		this.dgtATRow.setValue("X_oldBBStatus", value);
		firePropertyChange("oldBBStatus", oldValue, value);
	}


	/**
	 * Gets the value of the position field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @return the value of the position field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public Long getPosition() {
		// Position is a nullable Long like the other numeric columns. Compare it with equals, or
		// unbox it only after a null check.
		return (Long) this.dgtATRow.getValue("X_position");
	}

	/**
	 * Sets the value of the position field of the X_BulkChangeDefinition Attribute Type.
	 *
	 * @param value value to set as the value of the position field as defined by the X_BulkChangeDefinition Attribute Type.
	 */
	@Override
	public void setPosition(Long value) {
		final Long oldValue = getPosition();
		this.dgtATRow.setValue("X_position", value);
		firePropertyChange("position", oldValue, value);
	}


	/**
	 * Prepares the associated ATRow object for a save operation, including the reference field handlers of
	 * this class.
	 *
	 * @return a Response object containing the result of the operation
	 */
	@Override
	protected Response prepareATRowForSave() {
		// The superclass prepares the row first. Its Response is then handed to each reference
		// handler in turn, so all three report into one result object, and that object is what the
		// caller gets back.
		Response response = super.prepareATRowForSave();
		this.refBulkChangeRequest.prepareATRowForSave(response);
		this.refNewAccPrvConfidentObj.prepareATRowForSave(response);
		this.refOldAccPrvConfidentObj.prepareATRowForSave(response);
		return response;
	}
}
