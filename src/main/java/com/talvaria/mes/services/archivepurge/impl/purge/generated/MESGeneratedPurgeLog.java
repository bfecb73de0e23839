package com.talvaria.mes.services.archivepurge.impl.purge.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;

/**
 * Implementation of the IMESGeneratedPurgeLog interface extending BulkSaveableMESATObject.
 */
public abstract class MESGeneratedPurgeLog extends com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject
		implements com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog {

	/**
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESATObject#getATDefinitionName()
	 */
	@Override
	public String getATDefinitionName() {
		// Must equal ATDEFINITION_NAME in MESGeneratedPurgeLogFilter. If the two differ, filters
		// query a different AT definition from the one these objects are read from and saved to.
		return "X_PurgeLog";
	}

	/**
	 * Initializes the object with the given Primary Key.
	 * @param key
	 */
	public MESGeneratedPurgeLog(long key) {
		super(key);
	}

	/**
	 * Generated copy constructor.
	 * @param original original to copy from.
	 */
	public MESGeneratedPurgeLog(MESGeneratedPurgeLog original) {
		super(original);
	}

	/**
	 * Constructor to receive an ATRow from an executed query.
	 * @param baseATRow ATRow returned by the query.
	 */
	public MESGeneratedPurgeLog(ATRow baseATRow) {
		// All getters read straight from this row. The class holds no fields of its own, so
		// nothing is cached apart from the row.
		super(baseATRow);
	}

	/**
	 * Constructor to allow the creation of a new empty instance (MESObject).
	 */
	public MESGeneratedPurgeLog() {
		super();
	}

	/**
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESObject#synchronizeAfterATRowRefresh()
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		// Only delegates to the superclass. Since every getter reads the row directly, no derived
		// state needs resynchronizing here.
		super.synchronizeAfterATRowRefresh();
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getIdentifier()
	 */
	public String getIdentifier() {
		return (String) dgtATRow.getValue("X_identifier");
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setIdentifier(String)
	 */
	public void setIdentifier(String identifier) {
		// The old value is fetched before the write so the change event carries the previous
		// identifier. Every setter in this class keeps the same order.
		String old_identifier = getIdentifier();
		dgtATRow.setValue("X_identifier", identifier);
		firePropertyChange("identifier", old_identifier, identifier);
	}

	/**
	 * Gets the individual keys separated by comma whose purge caused the log entry 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getKeyAttribute()
	 */
	public String getKeyAttribute() {
		return (String) dgtATRow.getValue("X_keyAttribute");
	}

	/**
	 * Gets the individual keys separated by comma whose purge caused the log entry 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setKeyAttribute(String)
	 */
	public void setKeyAttribute(String keyAttribute) {
		String old_keyAttribute = getKeyAttribute();
		// The comma-separated keys are kept as one string. Nothing here splits or checks the list.
		dgtATRow.setValue("X_keyAttribute", keyAttribute);
		firePropertyChange("keyAttribute", old_keyAttribute, keyAttribute);
	}

	/**
	 * Gets the key of the aggregated root (topmost) object in the hierarchy of objects being deleted
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getRootObjectIdentifier()
	 */
	public String getRootObjectIdentifier() {
		return (String) dgtATRow.getValue("X_rootObjectIdentifier");
	}

	/**
	 * Gets the key of the aggregated root (topmost) object in the hierarchy of objects being deleted
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setRootObjectIdentifier(String)
	 */
	public void setRootObjectIdentifier(String rootObjectIdentifier) {
		String old_rootObjectIdentifier = getRootObjectIdentifier();
		dgtATRow.setValue("X_rootObjectIdentifier", rootObjectIdentifier);
		firePropertyChange("rootObjectIdentifier", old_rootObjectIdentifier, rootObjectIdentifier);
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getRootObjectType()
	 */
	public com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getRootObjectType() {
		// The column holds a Long, and the cast fails with ClassCastException if the AT column has
		// another type. The list name here must match the one used by both setters below, or a
		// written value would not read back as the same element.
		return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType",
				(Long) dgtATRow.getValue("X_rootObjectType"));
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted
	 * {@inheritDoc}
	 */
	final public java.lang.String getRootObjectTypeAsMeaning() {
		// Calls getRootObjectType twice, so two list lookups happen. Returns null whenever that
		// getter returns null.
		return null == this.getRootObjectType() ? null : this.getRootObjectType().getMeaning();
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted
	 * {@inheritDoc}
	 */
	final public java.lang.Long getRootObjectTypeAsValue() {
		return null == this.getRootObjectType() ? null : this.getRootObjectType().getValue();
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setRootObjectType(com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement)
	 */
	public void setRootObjectType(com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement newElement) {
		// The old element must be read before setValue. Read afterwards, it would report the new
		// value as the old one in all three events.
		com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement old_rootObjectType = getRootObjectType();
		String old_rootObjectTypeMeaning = old_rootObjectType != null ? old_rootObjectType.getMeaning() : null;
		String new_rootObjectTypeMeaning = newElement != null ? newElement.getMeaning() : null;
		Long old_rootObjectTypeValue = old_rootObjectType != null ? old_rootObjectType.getValue() : null;
		Long new_rootObjectTypeValue = newElement != null ? newElement.getValue() : null;
		// Only the choice element's Long value is stored. The meaning is looked up again in the
		// "ArchivePurgeDisplayObjectType" list on every read. A null element writes null to the
		// column.
		dgtATRow.setValue("X_rootObjectType", new_rootObjectTypeValue);
		// Three events fire so that listeners bound to the element, to its meaning or to its value
		// are all notified. Each event carries the previous state captured above.
		firePropertyChange("rootObjectType", old_rootObjectType, newElement);
		firePropertyChange("rootObjectTypeAsMeaning", old_rootObjectTypeMeaning, new_rootObjectTypeMeaning);
		firePropertyChange("rootObjectTypeAsValue", old_rootObjectTypeValue, new_rootObjectTypeValue);
	}
	
	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted
	 * {@inheritDoc}
	 */
	final public void setRootObjectTypeAsMeaning(java.lang.String newMeaning) {
		// A null meaning clears the column without a lookup. Any other meaning is resolved in the
		// same list the getter reads. It then goes through setRootObjectType so that all three
		// events fire.
		this.setRootObjectType(null == newMeaning ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", newMeaning));
	}

	/**
	 * Gets the object type of the topmost object in the hierarchy of objects being deleted
	 * {@inheritDoc}
	 */
	final public void setRootObjectTypeAsValue(java.lang.Long newValue) {
		this.setRootObjectType(null == newValue ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("ArchivePurgeDisplayObjectType", newValue));
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getSequence()
	 */
	public Long getSequence() {
		return (Long) dgtATRow.getValue("X_sequence");
	}

	/**
	 * 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setSequence(Long)
	 */
	public void setSequence(Long sequence) {
		Long old_sequence = getSequence();
		dgtATRow.setValue("X_sequence", sequence);
		firePropertyChange("sequence", old_sequence, sequence);
	}

	/**
	 * Stores the real text of the statement as has been executed. May be more detailed than the information stored in the identifier.
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getStatement()
	 */
	public String getStatement() {
		return (String) dgtATRow.getValue("X_statement");
	}

	/**
	 * Stores the real text of the statement as has been executed. May be more detailed than the information stored in the identifier.
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setStatement(String)
	 */
	public void setStatement(String statement) {
		String old_statement = getStatement();
		dgtATRow.setValue("X_statement", statement);
		firePropertyChange("statement", old_statement, statement);
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not)
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getStatus()
	 */
	public com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement getStatus() {
		// Same pattern as the root object type, but resolved against the "PurgeStatus" list. The
		// setters below must use the same list name.
		return com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("PurgeStatus",
				(Long) dgtATRow.getValue("X_status"));
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not)
	 * {@inheritDoc}
	 */
	final public java.lang.String getStatusAsMeaning() {
		return null == this.getStatus() ? null : this.getStatus().getMeaning();
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not)
	 * {@inheritDoc}
	 */
	final public java.lang.Long getStatusAsValue() {
		return null == this.getStatus() ? null : this.getStatus().getValue();
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not)
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setStatus(com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement)
	 */
	public void setStatus(com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement newElement) {
		com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement old_status = getStatus();
		String old_statusMeaning = old_status != null ? old_status.getMeaning() : null;
		String new_statusMeaning = newElement != null ? newElement.getMeaning() : null;
		Long old_statusValue = old_status != null ? old_status.getValue() : null;
		Long new_statusValue = newElement != null ? newElement.getValue() : null;
		// As in setRootObjectType, only the Long value is stored. The old status, meaning and
		// value were captured before this write.
		dgtATRow.setValue("X_status", new_statusValue);
		firePropertyChange("status", old_status, newElement);
		firePropertyChange("statusAsMeaning", old_statusMeaning, new_statusMeaning);
		firePropertyChange("statusAsValue", old_statusValue, new_statusValue);
	}
	
	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not)
	 * {@inheritDoc}
	 */
	final public void setStatusAsMeaning(java.lang.String newMeaning) {
		this.setStatus(null == newMeaning ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("PurgeStatus", newMeaning));
	}

	/**
	 * Gets the status indicator of the purge statement (whether it was ok or not)
	 * {@inheritDoc}
	 */
	final public void setStatusAsValue(java.lang.Long newValue) {
		this.setStatus(null == newValue ? null : com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper.getChoiceElement("PurgeStatus", newValue));
	}

	/**
	 * Gets the table name for the statement 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#getTableName()
	 */
	public String getTableName() {
		return (String) dgtATRow.getValue("X_tableName");
	}

	/**
	 * Gets the table name for the statement 
	 * @see com.talvaria.mes.services.archivepurge.ifc.purge.generated.IMESGeneratedPurgeLog#setTableName(String)
	 */
	public void setTableName(String tableName) {
		String old_tableName = getTableName();
		dgtATRow.setValue("X_tableName", tableName);
		firePropertyChange("tableName", old_tableName, tableName);
	}

	/**
	 * @see com.talvaria.mes.commons.base.ifc.objects.MESObject#prepareATRowForSave()
	 */
	@Override
	protected Response prepareATRowForSave() {
		// Only delegates to the superclass. No column is defaulted or validated here before
		// saving.
		Response result = super.prepareATRowForSave();
		return result;
	}

}
