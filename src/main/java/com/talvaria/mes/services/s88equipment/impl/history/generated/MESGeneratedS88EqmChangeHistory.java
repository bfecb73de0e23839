/*
 * Wraps one audit trail row of definition X_S88EqmChangeHistory as a typed record of a single
 * equipment change. The record holds the affected object, attribute and property names, a change
 * type from a choice list, paired old and new values in several typed columns plus string and
 * localized forms, and signature and user details. Each plain attribute is read from and written
 * to the wrapped dgtATRow under an "X_"-prefixed column name. The signature and user references go
 * through reference field handlers, which are kept in step in the copy constructor, after a row
 * refresh and before a save. On the first save of a new row, a counter shared by all instances
 * stamps a creation sequence index.
 */
package com.talvaria.mes.services.s88equipment.impl.history.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.MeasuredValue;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.datasweep.compatibility.ui.Time;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.commons.deviation.ifc.IMESSignature;
import com.talvaria.mes.services.s88equipment.ifc.history.generated.IMESGeneratedS88EqmChangeHistory;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <p> This is a generated class for the audit trail <code>X_S88EqmChangeHistory</code>.</p>
 * <p>DO NOT CODE IN THIS FILE!</p>
 * <p>DO NOT CHANGE THIS FILE!</p>
 */
public abstract class MESGeneratedS88EqmChangeHistory extends BulkSaveableMESATObject implements IMESGeneratedS88EqmChangeHistory {

	/**
	 * a counter field to guarantee human readable ordering of created objects
	 */
	private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1);

	/**
	 * the attribute name to store the locale as ISO language tag in audit trail
	 */
	protected static final String PROP_NAME_LOCALEASLANGUAGETAG = "localeAsLanguageTag";

	/**
	 * Binds a reference handler to this object and the column "X_signature". The getter and setter
	 * for the signature go through this handler instead of reading the row directly. The field is
	 * final, and its initializer runs after the superclass constructor returns, so every
	 * constructor below can rely on it.
	 */
	private final MESATObjectReferenceFieldHandler<IMESSignature> refSignature = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, IMESSignature.class, "X_signature");
	/**
	 * Binds a second reference handler to the column "X_user" for the user reference. It is
	 * handled the same way as refSignature in the copy constructor, in the refresh step and in the
	 * save step.
	 */
	private final MESATObjectReferenceFieldHandler<User> refUser = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, User.class, "X_user");

	/**
	 * used for getATDefinition()
	 */
	@Override
	public String getATDefinitionName() {
		// Returns a constant, so every instance of any subclass resolves to the same audit trail
		// definition. All the "X_" column names read and written below belong to rows of this
		// definition.
		return "X_S88EqmChangeHistory";
	}

	/**
	 * constructor for existing audit trail instances with given key.
	 * Only used internally !
	 * 
	 * @param key the key of the existing audit trail instance
	 */
	public MESGeneratedS88EqmChangeHistory(long key){
		// Loads an existing instance by its key. The two reference handlers are left as their
		// field initializers built them, with no copied state.
		super(key);
	}

	/**
	 * copy constructor
	 * 
	 * @param source the MESATObject to be copied
	 */	
	public MESGeneratedS88EqmChangeHistory(final MESGeneratedS88EqmChangeHistory source){
		// The field initializers run right after this call, so both handlers already exist as
		// fresh handlers owned by the new object when the next lines copy the source's reference
		// state into them.
		super(source);

		// add refs to copy
		this.refSignature.initFromCopyConstructor(source.refSignature);
		// Both references must be copied. A handler that is left out keeps its fresh state instead
		// of the source's reference.
		this.refUser.initFromCopyConstructor(source.refUser);
	}

	/**
	 * audit trail constructor
	 * 
	 * @param baseATRow additional base ATRow (without child ATRow)
	 */	
	public MESGeneratedS88EqmChangeHistory(ATRow baseATRow) {
		super(baseATRow);
	}

	/**
	 * Default constructor for new audit trail instances. 
	 * 
	 */
	public MESGeneratedS88EqmChangeHistory(){
		super();
	}

	/**
	 * Runs after the underlying row has been refreshed. The reference handlers re-sync first, and
	 * the base class's own refresh handling runs last.
	 */
	@Override
	protected void synchronizeAfterATRowRefresh() {
		refSignature.synchronizeAfterATRowRefresh();
		refUser.synchronizeAfterATRowRefresh();

		super.synchronizeAfterATRowRefresh();
	}

	//
	// attributes
	//

	@Override
	public String getAffectedObject() {
		// Casts whatever the row holds for the column. A missing value gives null, and a stored
		// value of another type throws ClassCastException.
		return (String)dgtATRow.getValue("X_affectedObject");
	}
	
	@Override
	public void setAffectedObject(final String value) {
		// The current value is read before the write so that the event carries the previous value.
		// If the write came first, listeners would get the new value as both old and new. Every
		// plain setter below follows the same read, write, fire order.
		final String old = getAffectedObject();
		
	   	dgtATRow.setValue("X_affectedObject", value);
		
		firePropertyChange("affectedObject", old, value);
	}

	@Override
	public String getAttributeName() {
		return (String)dgtATRow.getValue("X_attributeName");
	}
	
	@Override
	public void setAttributeName(final String value) {
		final String old = getAttributeName();
		
	   	dgtATRow.setValue("X_attributeName", value);
		
		firePropertyChange("attributeName", old, value);
	}

	@Override
	public String getAttributeNameLocalized() {
		return (String)dgtATRow.getValue("X_attributeNameLocalized");
	}
	
	@Override
	public void setAttributeNameLocalized(final String value) {
		final String old = getAttributeNameLocalized();
		
	   	dgtATRow.setValue("X_attributeNameLocalized", value);
		
		firePropertyChange("attributeNameLocalized", old, value);
	}

	@Override
	public IMESChoiceElement getChangeType() {
		// Only the numeric value is stored, in the column "X_changeType". Each call resolves it to
		// a choice element of the list "S88EqmHistoryChangeType" again, and no result is kept.
		return MESChoiceListHelper.getChoiceElement("S88EqmHistoryChangeType", (Long)dgtATRow.getValue("X_changeType"));
	}

	@Override
	public final String getChangeTypeAsMeaning() {
		// Calls getChangeType twice, so the lookup runs twice. The null check keeps a missing
		// element from reaching getMeaning, and in that case the method returns null.
		return null == getChangeType() ? null : getChangeType().getMeaning();
	}

	@Override
	public final Long getChangeTypeAsValue() {
		// Same pattern as the meaning getter, but it returns the element's numeric value. A
		// missing element again gives null.
		return null == getChangeType() ? null : getChangeType().getValue();
	}

	@Override
	public void setChangeType(final IMESChoiceElement newElement) {

		// The element is read before the write, so all three events below carry the previous
		// state.
		final IMESChoiceElement oldElement = getChangeType();

		// A null element on either side gives a null meaning and a null value. Setting null
		// therefore clears the column and reports null as the new meaning and the new value.
		final String oldMeaning = oldElement != null ? oldElement.getMeaning() : null;
		final String newMeaning = newElement != null ? newElement.getMeaning() : null;
	   	final Long oldValue = oldElement != null ? oldElement.getValue() : null;
	   	final Long newValue = newElement != null ? newElement.getValue() : null;

	   	// Only newValue goes into the row, and the meaning is always derived from the choice list
	   	// when read. For example, moving from no element to an element with value 3 writes 3, and
	   	// the value event fires with null as old and 3 as new.
	   	dgtATRow.setValue("X_changeType", newValue);

		// Three events are fired, one each for the element, its meaning and its value. Listeners
		// bound to any one of these three views of the change type see the change.
		firePropertyChange("changeType", oldElement, newElement);

		firePropertyChange("changeTypeAsMeaning", oldMeaning, newMeaning);
		firePropertyChange("changeTypeAsValue", oldValue, newValue);
	}

	@Override
	public final void setChangeTypeAsMeaning(final String value) {
		// A null meaning clears the change type. Otherwise the String overload looks up the
		// element by its meaning, and the result goes through setChangeType so that all three
		// events fire.
		setChangeType(null == value ? null : MESChoiceListHelper.getChoiceElement("S88EqmHistoryChangeType", value));
	}

	@Override
	public final void setChangeTypeAsValue(final Long value) {
		// Here the Long overload looks up the element by numeric value. The static type of the
		// argument decides which overload runs.
		setChangeType(null == value ? null : MESChoiceListHelper.getChoiceElement("S88EqmHistoryChangeType", value));
	}

	/**
	 * The creation sequence index is not part of the interface. It is filled in only by
	 * prepareATRowForSave.
	 */
	protected Long getCreationSeqIndex() {
		return (Long)dgtATRow.getValue("X_creationSeqIndex");
	}
	
	/**
	 * Unlike the other setters, this one reads no old value and fires no property change.
	 */
	protected void setCreationSeqIndex(final Long value) {
		
	   	dgtATRow.setValue("X_creationSeqIndex", value);
		
	}

	@Override
	public Long getDataType() {
		return (Long)dgtATRow.getValue("X_dataType");
	}
	
	@Override
	public void setDataType(final Long value) {
		final Long old = getDataType();
		
	   	dgtATRow.setValue("X_dataType", value);
		
		firePropertyChange("dataType", old, value);
	}

	@Override
	public String getInformation() {
		return (String)dgtATRow.getValue("X_information");
	}
	
	@Override
	public void setInformation(final String value) {
		final String old = getInformation();
		
	   	dgtATRow.setValue("X_information", value);
		
		firePropertyChange("information", old, value);
	}

	/**
	 * The locale is stored as a language tag string and is visible only to subclasses. It is
	 * final, so subclasses cannot change how it is read.
	 */
	protected final String getLocaleAsLanguageTag() {
		return (String)dgtATRow.getValue("X_localeAsLanguageTag");
	}

	protected final void setLocaleAsLanguageTag(final String value) {
		final String old = getLocaleAsLanguageTag();

		dgtATRow.setValue("X_localeAsLanguageTag", value);

		// The event name comes from PROP_NAME_LOCALEASLANGUAGETAG rather than a literal. The same
		// constant serves as the attribute name elsewhere.
		firePropertyChange(PROP_NAME_LOCALEASLANGUAGETAG, old, value);
	}

	/**
	 * The old and new typed columns come in matching pairs (boolean, datetime, decimal, float,
	 * long, measured value, object key and display name, string). They are set independently, and
	 * nothing here checks that a pair uses the same type.
	 */
	@Override
	public Boolean getNewBooleanValue() {
		return (Boolean)dgtATRow.getValue("X_newBooleanValue");
	}
	
	@Override
	public void setNewBooleanValue(final Boolean value) {
		final Boolean old = getNewBooleanValue();
		
	   	dgtATRow.setValue("X_newBooleanValue", value);
		
		firePropertyChange("newBooleanValue", old, value);
	}

	@Override
	public Time getNewDatetimeValue() {
		// Time here is the datasweep UI time class, not a java.time type.
		return (Time)dgtATRow.getValue("X_newDatetimeValue");
	}
	
	@Override
	public void setNewDatetimeValue(final Time value) {
		final Time old = getNewDatetimeValue();
		
	   	dgtATRow.setValue("X_newDatetimeValue", value);
		
		firePropertyChange("newDatetimeValue", old, value);
	}

	@Override
	public BigDecimal getNewDecimalValue() {
		return (BigDecimal)dgtATRow.getValue("X_newDecimalValue");
	}
	
	@Override
	public void setNewDecimalValue(final BigDecimal value) {
		final BigDecimal old = getNewDecimalValue();
		
	   	dgtATRow.setValue("X_newDecimalValue", value);
		
		firePropertyChange("newDecimalValue", old, value);
	}

	@Override
	public Float getNewFloatValue() {
		return (Float)dgtATRow.getValue("X_newFloatValue");
	}
	
	@Override
	public void setNewFloatValue(final Float value) {
		final Float old = getNewFloatValue();
		
	   	dgtATRow.setValue("X_newFloatValue", value);
		
		firePropertyChange("newFloatValue", old, value);
	}

	@Override
	public Long getNewLongValue() {
		return (Long)dgtATRow.getValue("X_newLongValue");
	}
	
	@Override
	public void setNewLongValue(final Long value) {
		final Long old = getNewLongValue();
		
	   	dgtATRow.setValue("X_newLongValue", value);
		
		firePropertyChange("newLongValue", old, value);
	}

	@Override
	public MeasuredValue getNewMeasuredValue() {
		// MeasuredValue is returned as the row holds it. Any mutation of the returned object is
		// not reported through firePropertyChange.
		return (MeasuredValue)dgtATRow.getValue("X_newMeasuredValue");
	}
	
	@Override
	public void setNewMeasuredValue(final MeasuredValue value) {
		final MeasuredValue old = getNewMeasuredValue();
		
	   	dgtATRow.setValue("X_newMeasuredValue", value);
		
		firePropertyChange("newMeasuredValue", old, value);
	}

	@Override
	public String getNewObjectDisplayName() {
		return (String)dgtATRow.getValue("X_newObjectDisplayName");
	}
	
	@Override
	public void setNewObjectDisplayName(final String value) {
		final String old = getNewObjectDisplayName();
		
	   	dgtATRow.setValue("X_newObjectDisplayName", value);
		
		firePropertyChange("newObjectDisplayName", old, value);
	}

	@Override
	public Long getNewObjectKey() {
		return (Long)dgtATRow.getValue("X_newObjectKey");
	}
	
	@Override
	public void setNewObjectKey(final Long value) {
		final Long old = getNewObjectKey();
		
	   	dgtATRow.setValue("X_newObjectKey", value);
		
		firePropertyChange("newObjectKey", old, value);
	}

	@Override
	public String getNewStringValue() {
		return (String)dgtATRow.getValue("X_newStringValue");
	}
	
	@Override
	public void setNewStringValue(final String value) {
		final String old = getNewStringValue();
		
	   	dgtATRow.setValue("X_newStringValue", value);
		
		firePropertyChange("newStringValue", old, value);
	}

	@Override
	public String getNewValue() {
		// The plain, localized and not-localized forms of the new value are three separate
		// columns. Setting one does not update the others.
		return (String)dgtATRow.getValue("X_newValue");
	}
	
	@Override
	public void setNewValue(final String value) {
		final String old = getNewValue();
		
	   	dgtATRow.setValue("X_newValue", value);
		
		firePropertyChange("newValue", old, value);
	}

	@Override
	public String getNewValueLocalized() {
		return (String)dgtATRow.getValue("X_newValueLocalized");
	}
	
	@Override
	public void setNewValueLocalized(final String value) {
		final String old = getNewValueLocalized();
		
	   	dgtATRow.setValue("X_newValueLocalized", value);
		
		firePropertyChange("newValueLocalized", old, value);
	}

	@Override
	public String getNewValueNotLocalized() {
		return (String)dgtATRow.getValue("X_newValueNotLocalized");
	}
	
	@Override
	public void setNewValueNotLocalized(final String value) {
		final String old = getNewValueNotLocalized();
		
	   	dgtATRow.setValue("X_newValueNotLocalized", value);
		
		firePropertyChange("newValueNotLocalized", old, value);
	}

	@Override
	public Boolean getOldBooleanValue() {
		return (Boolean)dgtATRow.getValue("X_oldBooleanValue");
	}
	
	@Override
	public void setOldBooleanValue(final Boolean value) {
		final Boolean old = getOldBooleanValue();
		
	   	dgtATRow.setValue("X_oldBooleanValue", value);
		
		firePropertyChange("oldBooleanValue", old, value);
	}

	@Override
	public Time getOldDatetimeValue() {
		return (Time)dgtATRow.getValue("X_oldDatetimeValue");
	}
	
	@Override
	public void setOldDatetimeValue(final Time value) {
		final Time old = getOldDatetimeValue();
		
	   	dgtATRow.setValue("X_oldDatetimeValue", value);
		
		firePropertyChange("oldDatetimeValue", old, value);
	}

	@Override
	public BigDecimal getOldDecimalValue() {
		return (BigDecimal)dgtATRow.getValue("X_oldDecimalValue");
	}
	
	@Override
	public void setOldDecimalValue(final BigDecimal value) {
		final BigDecimal old = getOldDecimalValue();
		
	   	dgtATRow.setValue("X_oldDecimalValue", value);
		
		firePropertyChange("oldDecimalValue", old, value);
	}

	@Override
	public Float getOldFloatValue() {
		return (Float)dgtATRow.getValue("X_oldFloatValue");
	}
	
	@Override
	public void setOldFloatValue(final Float value) {
		final Float old = getOldFloatValue();
		
	   	dgtATRow.setValue("X_oldFloatValue", value);
		
		firePropertyChange("oldFloatValue", old, value);
	}

	@Override
	public Long getOldLongValue() {
		return (Long)dgtATRow.getValue("X_oldLongValue");
	}
	
	@Override
	public void setOldLongValue(final Long value) {
		final Long old = getOldLongValue();
		
	   	dgtATRow.setValue("X_oldLongValue", value);
		
		firePropertyChange("oldLongValue", old, value);
	}

	@Override
	public MeasuredValue getOldMeasuredValue() {
		return (MeasuredValue)dgtATRow.getValue("X_oldMeasuredValue");
	}
	
	@Override
	public void setOldMeasuredValue(final MeasuredValue value) {
		final MeasuredValue old = getOldMeasuredValue();
		
	   	dgtATRow.setValue("X_oldMeasuredValue", value);
		
		firePropertyChange("oldMeasuredValue", old, value);
	}

	@Override
	public String getOldObjectDisplayName() {
		return (String)dgtATRow.getValue("X_oldObjectDisplayName");
	}
	
	@Override
	public void setOldObjectDisplayName(final String value) {
		final String old = getOldObjectDisplayName();
		
	   	dgtATRow.setValue("X_oldObjectDisplayName", value);
		
		firePropertyChange("oldObjectDisplayName", old, value);
	}

	@Override
	public Long getOldObjectKey() {
		return (Long)dgtATRow.getValue("X_oldObjectKey");
	}
	
	@Override
	public void setOldObjectKey(final Long value) {
		final Long old = getOldObjectKey();
		
	   	dgtATRow.setValue("X_oldObjectKey", value);
		
		firePropertyChange("oldObjectKey", old, value);
	}

	@Override
	public String getOldStringValue() {
		return (String)dgtATRow.getValue("X_oldStringValue");
	}
	
	@Override
	public void setOldStringValue(final String value) {
		final String old = getOldStringValue();
		
	   	dgtATRow.setValue("X_oldStringValue", value);
		
		firePropertyChange("oldStringValue", old, value);
	}

	@Override
	public String getOldValue() {
		// Same three-way split as for the new value, so the old value's plain, localized and
		// not-localized forms are filled separately.
		return (String)dgtATRow.getValue("X_oldValue");
	}
	
	@Override
	public void setOldValue(final String value) {
		final String old = getOldValue();
		
	   	dgtATRow.setValue("X_oldValue", value);
		
		firePropertyChange("oldValue", old, value);
	}

	@Override
	public String getOldValueLocalized() {
		return (String)dgtATRow.getValue("X_oldValueLocalized");
	}
	
	@Override
	public void setOldValueLocalized(final String value) {
		final String old = getOldValueLocalized();
		
	   	dgtATRow.setValue("X_oldValueLocalized", value);
		
		firePropertyChange("oldValueLocalized", old, value);
	}

	@Override
	public String getOldValueNotLocalized() {
		return (String)dgtATRow.getValue("X_oldValueNotLocalized");
	}
	
	@Override
	public void setOldValueNotLocalized(final String value) {
		final String old = getOldValueNotLocalized();
		
	   	dgtATRow.setValue("X_oldValueNotLocalized", value);
		
		firePropertyChange("oldValueNotLocalized", old, value);
	}

	@Override
	public String getPropertyName() {
		return (String)dgtATRow.getValue("X_propertyName");
	}
	
	@Override
	public void setPropertyName(final String value) {
		final String old = getPropertyName();
		
	   	dgtATRow.setValue("X_propertyName", value);
		
		firePropertyChange("propertyName", old, value);
	}

	@Override
	public Long getRefKey() {
		// The reference key and reference type are stored as plain columns. They are not resolved
		// through a reference handler.
		return (Long)dgtATRow.getValue("X_refKey");
	}
	
	@Override
	public void setRefKey(final Long value) {
		final Long old = getRefKey();
		
	   	dgtATRow.setValue("X_refKey", value);
		
		firePropertyChange("refKey", old, value);
	}

	@Override
	public String getRefType() {
		return (String)dgtATRow.getValue("X_refType");
	}
	
	@Override
	public void setRefType(final String value) {
		final String old = getRefType();
		
	   	dgtATRow.setValue("X_refType", value);
		
		firePropertyChange("refType", old, value);
	}

	//
	// references
	//

	@Override
	public IMESSignature getSignature() {
		// The handler returns the reference, and the cast turns it into the signature interface.
		return (IMESSignature)refSignature.getReference();
	}
	
	@Override
	public void setSignature(final IMESSignature value) {
		// The handler receives pcs and the property name. It, rather than this method, writes the
		// reference and reports the change, so no old value is read here.
		refSignature.setReference(value, pcs, "signature");
	}

	@Override
	public String getSignatureComment() {
		// The signature comment and identifier are plain columns, kept apart from the signature
		// reference.
		return (String)dgtATRow.getValue("X_signatureComment");
	}
	
	@Override
	public void setSignatureComment(final String value) {
		final String old = getSignatureComment();
		
	   	dgtATRow.setValue("X_signatureComment", value);
		
		firePropertyChange("signatureComment", old, value);
	}

	@Override
	public String getSignatureIdentifier() {
		return (String)dgtATRow.getValue("X_signatureIdentifier");
	}
	
	@Override
	public void setSignatureIdentifier(final String value) {
		final String old = getSignatureIdentifier();
		
	   	dgtATRow.setValue("X_signatureIdentifier", value);
		
		firePropertyChange("signatureIdentifier", old, value);
	}

	@Override
	public User getUser() {
		// Resolved through refUser in the same way as the signature.
		return (User)refUser.getReference();
	}
	
	@Override
	public void setUser(final User value) {
		// As with setSignature, the handler writes the reference and fires the "user" change
		// through pcs.
		refUser.setReference(value, pcs, "user");
	}

	@Override
	public String getUserIdentifier() {
		// The user identifier is a plain string column, independent of the user reference.
		return (String)dgtATRow.getValue("X_userIdentifier");
	}
	
	@Override
	public void setUserIdentifier(final String value) {
		final String old = getUserIdentifier();
		
	   	dgtATRow.setValue("X_userIdentifier", value);
		
		firePropertyChange("userIdentifier", old, value);
	}

	//
	// internal methods - do not change !!
	//
	@Override
	protected Response prepareATRowForSave() {
		// The base class prepares the row first, and its Response is then passed to both handlers.
		// Results from all three steps are collected in the one Response that is returned.
		final Response response = super.prepareATRowForSave();

		// Only a row that has never been saved gets an index. An existing row keeps its index
		// across later saves.
		if (isNew()) {
			// getAndIncrement returns the current count and then adds one. The first new row saved
			// gets 1 and the next gets 2. The counter is atomic and static, so concurrent saves in
			// different instances never get the same number.
			setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
		}

		// The handlers write their reference state into the row after the index is stamped, so all
		// of it goes into the same save.
		refSignature.prepareATRowForSave(response);
		refUser.prepareATRowForSave(response);

		return response;
	}
}
