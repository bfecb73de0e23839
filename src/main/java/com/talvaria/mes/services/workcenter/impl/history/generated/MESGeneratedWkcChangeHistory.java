package com.talvaria.mes.services.workcenter.impl.history.generated;

import com.datasweep.compatibility.client.ATRow;
import com.datasweep.compatibility.client.Response;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.choicelist.MESChoiceListHelper;
import com.talvaria.mes.commons.base.ifc.objects.BulkSaveableMESATObject;
import com.talvaria.mes.commons.base.ifc.objects.MESATObjectReferenceFieldHandler;
import com.talvaria.mes.services.workcenter.ifc.history.generated.IMESGeneratedWkcChangeHistory;

import java.util.concurrent.atomic.AtomicLong;

/**
 * GENERATED BUSINESS OBJECT. DO NOT EDIT THIS SOURCE FILE.
 *
 * Generated Class representing an Entry of the WkC Change History (X_WkcChangeHistory)
 *
 * The entry is tied to its owner by a refKey. refType shows the class of the owner. The User is
 * also tied to its Business Object (refUser attribute).
 */
abstract public class MESGeneratedWkcChangeHistory extends BulkSaveableMESATObject
        implements IMESGeneratedWkcChangeHistory {

    /** next creation sequence index assigned to a newly saved MESGeneratedWkcChangeHistory */
    private static final AtomicLong CREATION_TIME_SEQ_INDEX = new AtomicLong(1);

    // PROPERTY NAMES, Type Information, etc. (to be used instead of Constants.PROP_NAME_...)
    
    /** 
     * Names the property of this MESATObject, which contains the locale of this MESGeneratedWkcChangeHistory
     * as Language Tag.
     */
    protected static final String PROP_NAME_LOCALEASLANGUAGETAG     = "localeAsLanguageTag";

    private final MESATObjectReferenceFieldHandler<User> refUser = MESATObjectReferenceFieldHandler.createReferenceFieldHandler(this, User.class, "X_user");


    /**
     * @return den AT_Def_Name des IMESGeneratedWkcChangeHistory
     */
    public String getATDefinitionName() {
        return "X_WkcChangeHistory";
    }

    /**
     * Creates an instance with the given key.
     * @param theKey the key of the MESGeneratedWkcChangeHistory
     */
    public MESGeneratedWkcChangeHistory (long theKey) {
        super(theKey);
    }

    public MESGeneratedWkcChangeHistory(MESGeneratedWkcChangeHistory source) {
        super(source);
        refUser.initFromCopyConstructor(source.refUser);
    }

    /**
     * Creates an instance of MESGeneratedWkcChangeHistory that contains the specified datagateway
     * AT Row.
     * @param baseATRow The datagateway AT row which is the base for this instance
     */
    public MESGeneratedWkcChangeHistory (ATRow baseATRow) {
        super(baseATRow);
    }

    /**
     * Creates a MESGeneratedWkcChangeHistory object. This use is discouraged!
     */
    public MESGeneratedWkcChangeHistory () {
        super();
    }


    /**
     * Refreshes the local copies of all references in this instance which may have changed in the
     * DataGateway AT row (because of BulkSave etc.).
     */
    @Override
    protected void synchronizeAfterATRowRefresh() {
        refUser.synchronizeAfterATRowRefresh();
        super.synchronizeAfterATRowRefresh();
    }

    /**
     * Gets the value of the property "affectedObject".
     *
     * @return the String containing the key and the Type of the affectedObject.
     */
    public String getAffectedObject() {
        return (String) dgtATRow.getValue("X_affectedObject");
    }

    /**
     * Sets the value of the property "affectedObject".
     * @param value the String containing the key and the Type of the affectedObject.
     */
    public void setAffectedObject(String value) {
        String affectedObject = getAffectedObject();
        dgtATRow.setValue("X_affectedObject", value);
        firePropertyChange("affectedObject", affectedObject, value);
    }


    /**
     * Gets the value of the property "attributeName".
     *
     * @return the String containing the raw attribute identifier
     */
    public String getAttributeName() {
        return (String) dgtATRow.getValue("X_attributeName");
    }

    /**
     * Sets the value of the property "attributeName".
     * @param value the String containing the raw attribute identifier
     */
    public void setAttributeName(String value) {
        String attributeName = getAttributeName();
        dgtATRow.setValue("X_attributeName", value);
        firePropertyChange("attributeName", attributeName, value);
    }


    /**
     * Gets the value of the property "attributeNameLocalized".
     *
     * @return the String containing the attribute identifier localized. This is a text value and may not be used for evaluations
     */
    public String getAttributeNameLocalized() {
        return (String) dgtATRow.getValue("X_attributeNameLocalized");
    }

    /**
     * Sets the value of the property "attributeNameLocalized".
     * @param value the String containing the attribute identifier localized. This is a text value and may not be used for evaluations
     */
    public void setAttributeNameLocalized(String value) {
        String attributeNameLocalized = getAttributeNameLocalized();
        dgtATRow.setValue("X_attributeNameLocalized", value);
        firePropertyChange("attributeNameLocalized", attributeNameLocalized, value);
    }


    /**
     * Gets the value of the property "changeType".
     *
     * @return the IMESChoiceElement. For values and meanings see IMESWkcChangeHistory
     */
    public IMESChoiceElement getChangeType() {
        return MESChoiceListHelper.getChoiceElement("WkcHistoryChangeType", (Long) dgtATRow.getValue("X_changeType"));
    }

    /**
     * Gets the meaning of the property "changeType". For values and meanings see
     * IMESWkcChangeHistory.
     * @return the meaning or <code>null</code> if not found.
     */
    public final String getChangeTypeAsMeaning() {
        return (null == getChangeType())? null : getChangeType().getMeaning();
    }

    /**
     * Gets the value of the property "changeType". For values and meanings see
     * IMESWkcChangeHistory.
     * @return the value or <code>null</code> if not found.
     */
    public final Long getChangeTypeAsValue() {
        return (null == getChangeType())? null : getChangeType().getValue();
    }

    /**
     * Sets the value of the property "changeType".
     * @param newElement the IMESChoiceElement. For values and meanings see IMESWkcChangeHistory.
     */
    public void setChangeType(IMESChoiceElement newElement) {
        final IMESChoiceElement changeTypeOldValue = getChangeType();
        final String changeTypeOldMeaning = (changeTypeOldValue != null ? changeTypeOldValue.getMeaning() : null);
        final String changeTypeNewMeaning = (newElement != null ? newElement.getMeaning() : null);

        final Long changeTypeOldValue2 = (changeTypeOldValue != null ? changeTypeOldValue.getValue() : null);
        final Long changeTypeNewValue = (newElement != null ? newElement.getValue() : null);

        dgtATRow.setValue("X_changeType", changeTypeNewValue);
        firePropertyChange("changeType", changeTypeOldValue, newElement);
        firePropertyChange("changeTypeAsMeaning", changeTypeOldMeaning,
                changeTypeNewMeaning);
        firePropertyChange("changeTypeAsValue", changeTypeOldValue2, changeTypeNewValue);
    }

    /**
     * Sets the meaning of the choice list element the property "changeType". For values and meanings
     * see IMESWkcChangeHistory.
     * @param value the meaning
     */
    public final void setChangeTypeAsMeaning(String value) {
        setChangeType(null == value ? null : MESChoiceListHelper.getChoiceElement("WkcHistoryChangeType", value));
    }

    /**
     * Sets the value of the choice list element  the property "changeType". For values and meanings
     * see IMESWkcChangeHistory.
     * @param value the value
     */
    public final void setChangeTypeAsValue(Long value) {
        setChangeType(null == value ? null : MESChoiceListHelper.getChoiceElement("WkcHistoryChangeType", value));
    }


    /**
     * Gets the value of the property "creationSeqIndex".
     *
     * @return the Long containing the sequential number of the entry, assigned when the entry is first saved
     */
    protected Long getCreationSeqIndex() {
        return  (Long) dgtATRow.getValue("X_creationSeqIndex");
    }

    /**
     * Sets the value of the property "creationSeqIndex".
     * @param value the Long containing the sequential number of the entry
     */
    protected void setCreationSeqIndex (Long value) {
        dgtATRow.setValue("X_creationSeqIndex", value);
    }


    /**
     * Gets the value of the property "dataType".
     *
     * @return the Long containing the identifier of the data Type of the attribute identified by the attribute Name.
     */
    public Long getDataType() {
        return  (Long) dgtATRow.getValue("X_dataType");
    }

    /**
     * Sets the value of the property "dataType".
     * @param value the Long containing the identifier of the data Type of the attribute identified by the attribute Name.
     */
    public void setDataType (Long value) {
        Long dataType = getDataType();
        dgtATRow.setValue("X_dataType", value);
        firePropertyChange("dataType", dataType, value);
    }


    protected final String getLocaleAsLanguageTag() {
        final String localeAsLanguageTag = (String) dgtATRow.getValue("X_localeAsLanguageTag");
        return localeAsLanguageTag;
    }

    protected final void setLocaleAsLanguageTag(String value) {
        final String localeAsLanguageTag = getLocaleAsLanguageTag();
        dgtATRow.setValue("X_localeAsLanguageTag", value);
        firePropertyChange(PROP_NAME_LOCALEASLANGUAGETAG, localeAsLanguageTag, value);
    }


    /**
     * Gets the value of the property "newObjectDisplayName".
     *
     * @return the String containing the display name of the Object resolved from the Key of the new value.
     */
    public String getNewObjectDisplayName() {
        return (String) dgtATRow.getValue("X_newObjectDisplayName");
    }

    /**
     * Sets the value of the property "newObjectDisplayName".
     * @param value the String containing the display name of the Object resolved from the Key of the new value.
     */
    public void setNewObjectDisplayName(String value) {
        String newObjectDisplayName = getNewObjectDisplayName();
        dgtATRow.setValue("X_newObjectDisplayName", value);
        firePropertyChange("newObjectDisplayName", newObjectDisplayName, value);
    }


    /**
     * Gets the value of the property "newObjectKey".
     *
     * @return the Long containing the key of the new object.
     */
    public Long getNewObjectKey() {
        return  (Long) dgtATRow.getValue("X_newObjectKey");
    }

    /**
     * Sets the value of the property "newObjectKey".
     * @param value the Long containing the key of the new object.
     */
    public void setNewObjectKey (Long value) {
        Long newObjectKey = getNewObjectKey();
        dgtATRow.setValue("X_newObjectKey", value);
        firePropertyChange("newObjectKey", newObjectKey, value);
    }


    /**
     * Gets the value of the property "newValueLocalized".
     *
     * @return the String containing the newValueNotLocalized in locale-depending format. This is a text value and may not be used for evaluations
     */
    public String getNewValueLocalized() {
        return (String) dgtATRow.getValue("X_newValueLocalized");
    }

    /**
     * Sets the value of the property "newValueLocalized".
     * @param value the String containing the newValueNotLocalized in locale-depending format. This is a text value and may not be used for evaluations
     */
    public void setNewValueLocalized(String value) {
        String newValueLocalized = getNewValueLocalized();
        dgtATRow.setValue("X_newValueLocalized", value);
        firePropertyChange("newValueLocalized", newValueLocalized, value);
    }


    /**
     * Gets the value of the property "newValueNotLocalized".
     *
     * @return Das String mit dem Attributnachher-Wert in nicht lokalisierter Form
     */
    public String getNewValueNotLocalized() {
        return (String) dgtATRow.getValue("X_newValueNotLocalized");
    }

    /**
     * Sets the value of the property "newValueNotLocalized".
     * @param value das String mit dem Attributnachher-Wert in nicht lokalisierter Form
     */
    public void setNewValueNotLocalized(String value) {
        String newValueNotLocalized = getNewValueNotLocalized();
        dgtATRow.setValue("X_newValueNotLocalized", value);
        firePropertyChange("newValueNotLocalized", newValueNotLocalized, value);
    }


    /**
     * Gets the value of the property "oldObjectDisplayName".
     *
     * @return the String containing the display name of the Object resolved from the Key of the old value.
     */
    public String getOldObjectDisplayName() {
        return (String) dgtATRow.getValue("X_oldObjectDisplayName");
    }

    /**
     * Sets the value of the property "oldObjectDisplayName".
     * @param value the String containing the display name of the Object resolved from the Key of the old value.
     */
    public void setOldObjectDisplayName(String value) {
        String oldObjectDisplayName = getOldObjectDisplayName();
        dgtATRow.setValue("X_oldObjectDisplayName", value);
        firePropertyChange("oldObjectDisplayName", oldObjectDisplayName, value);
    }


    /**
     * Gets the value of the property "oldObjectKey".
     *
     * @return the Long containing the key of the old object.
     */
    public Long getOldObjectKey() {
        return  (Long) dgtATRow.getValue("X_oldObjectKey");
    }

    /**
     * Sets the value of the property "oldObjectKey".
     * @param value the Long containing the key of the old object.
     */
    public void setOldObjectKey (Long value) {
        Long oldObjectKey = getOldObjectKey();
        dgtATRow.setValue("X_oldObjectKey", value);
        firePropertyChange("oldObjectKey", oldObjectKey, value);
    }


    /**
     * Gets the value of the property "oldValueLocalized".
     *
     * @return the String containing the oldValueNotLocalized in locale-depending format. This is a text value and may not be used for evaluations
     */
    public String getOldValueLocalized() {
        return (String) dgtATRow.getValue("X_oldValueLocalized");
    }

    /**
     * Sets the value of the property "oldValueLocalized".
     * @param value the String containing the oldValueNotLocalized in locale-depending format. This is a text value and may not be used for evaluations
     */
    public void setOldValueLocalized(String value) {
        String oldValueLocalized = getOldValueLocalized();
        dgtATRow.setValue("X_oldValueLocalized", value);
        firePropertyChange("oldValueLocalized", oldValueLocalized, value);
    }


    /**
     * Gets the value of the property "oldValueNotLocalized".
     *
     * @return Das String mit dem Attributvorher-Wert in nicht lokalisierter Form
     */
    public String getOldValueNotLocalized() {
        return (String) dgtATRow.getValue("X_oldValueNotLocalized");
    }

    /**
     * Sets the value of the property "oldValueNotLocalized".
     * @param value das String mit dem Attributvorher-Wert in nicht lokalisierter Form
     */
    public void setOldValueNotLocalized(String value) {
        String oldValueNotLocalized = getOldValueNotLocalized();
        dgtATRow.setValue("X_oldValueNotLocalized", value);
        firePropertyChange("oldValueNotLocalized", oldValueNotLocalized, value);
    }


    /**
     * Gets the value of the property "propertyName".
     *
     * @return the String containing the raw property identifier.
     */
    public String getPropertyName() {
        return (String) dgtATRow.getValue("X_propertyName");
    }

    /**
     * Sets the value of the property "propertyName".
     * @param value the String containing the raw property identifier.
     */
    public void setPropertyName(String value) {
        String propertyName = getPropertyName();
        dgtATRow.setValue("X_propertyName", value);
        firePropertyChange("propertyName", propertyName, value);
    }


    /**
     * Gets the value of the property "refKey".
     *
     * @return the Long containing the key of the referenced object.
     */
    public Long getRefKey() {
        return  (Long) dgtATRow.getValue("X_refKey");
    }

    /**
     * Sets the value of the property "refKey".
     * @param value the Long containing the key of the referenced object.
     */
    public void setRefKey (Long value) {
        Long refKey = getRefKey();
        dgtATRow.setValue("X_refKey", value);
        firePropertyChange("refKey", refKey, value);
    }


    /**
     * Gets the value of the property "refType".
     *
     * @return the String containing the type of the referenced object
     */
    public String getRefType() {
        return (String) dgtATRow.getValue("X_refType");
    }

    /**
     * Sets the value of the property "refType".
     * @param value the String containing the type of the referenced object
     */
    public void setRefType(String value) {
        String refType = getRefType();
        dgtATRow.setValue("X_refType", value);
        firePropertyChange("refType", refType, value);
    }

    /**
     * Returns the User BUSINESS object of the property "user" by resolving the reference.
     *
     * @return the User BUSINESS object of the property "user".
     */
    public User getUser() {
        return refUser.getReference();
    }

    /**
     * Sets the referenced User BUSINESS object of the property "user".
     *
     * @param value the new User BUSINESS object reference.
     */
    public void setUser(User value) {
        refUser.setReference(value, this.pcs, "user");
    }


    /**
     * Gets the value of the property "userIdentifier".
     *
     * @return the String containing the user Identifier
     */
    public String getUserIdentifier() {
        return (String) dgtATRow.getValue("X_userIdentifier");
    }

    /**
     * Sets the value of the property "userIdentifier".
     * @param value the String containing the user Identifier
     */
    public void setUserIdentifier(String value) {
        String userIdentifier = getUserIdentifier();
        dgtATRow.setValue("X_userIdentifier", value);
        firePropertyChange("userIdentifier", userIdentifier, value);
    }


    /**
     * Prepares the AT row for saving. New instances get the next creation sequence index.
     *
     * @return the Response of the preparation.
     */
    @Override
    protected Response prepareATRowForSave() {
        Response theResponse = super.prepareATRowForSave();
        if (this.isNew()) {
            this.setCreationSeqIndex(CREATION_TIME_SEQ_INDEX.getAndIncrement());
        }
        this.refUser.prepareATRowForSave(theResponse);
        return theResponse;
    }

}
