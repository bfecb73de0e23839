package com.talvaria.mes.services.commons.ifc.changehistory;

/**
 * Base interface for elements of the MES change history, that represent single changes as events.
 * <p>
 * We need to get some values from an event or we need to set some values. At least the lists on the UI
 * have plain Strings and not values with the objects.<br>
 * <p>
 * To resolve this, we need to get access to the old & new values and to set specified definiton names (i18n-English)
 * in order to achieve persistence. For properties of concrete types, like booleans, the plain and the
 * localized value are set.<br>
 * <p>
 * Provides also members for the value keys.
 */
public interface IMESBaseChangeHistoryEntry {

    /**
     * @return the real affected object of the the change history entry, e.g. the entity object or the containing
     * class of a property.
     */
    String getAffectedObject();

    /**
     * @return the identifier of the user who performed this event.
     */
    String getUserIdentifier();



    /**
     * @return the old displayable object value as string or <code>null</code> if such an member was not set
     * by the user or not suitable for the context. If it was set and contains an object reference, then displayName
     * represents the value.
     */
    public String getOldObjectDisplayName();

    /**
     * @return the new displayable object value as string or <code>null</code> if such an member was not set
     * by the user or not suitable for the context. If it was set and contains an object reference, then displayName
     * represents the value.
     */
    public String getNewObjectDisplayName();

    /**
     * @return the old object value as key or <code>null</code> if such an member was not set
     * by the user or not suitable for the context. If it was set and contains an object reference, then this is
     * the key.
     */
    public Object getOldObjectKey();

    /**
     * @return the new object value as key or <code>null</code> if such an member was not set
     * by the user or not suitable for the context. If it was set and contains an object reference, then this is
     * the key.
     */
    public Object getNewObjectKey();


    /**
     * @param oldObjectDisplayName      the old value display name.
     */
    public void setOldObjectDisplayName(String oldObjectDisplayName);

    /**
     * @param newObjectDisplayName      the new value display name.
     */
    public void setNewObjectDisplayName(String newObjectDisplayName);

    /**
     * @param oldObjectKey      the old value key or <code>null</code> if the value is not an object.
     */
    public void setOldObjectKey(Long oldObjectKey);

    /**
     * @param newObjectKey      the new value key or <code>null</code> if the value is not an object.
     */
    public void setNewObjectKey(Long newObjectKey);


    /**
     * @return the property name that was changed, depending on the event. The name is always in English and not
     * i18n-ed, since the system should be able to work with names.
     */
    String getPropertyName();

    /**
     * @return the attribute name.
     */
    String getAttributeName();

    /**
     * @return the i18n-ed name of the attribute.
     */

    String getAttributeNameLocalized();

    /**
     * @return the old value as localized value. It can be<code>null</code> if a lookup did not find any value or if
     * no old value was provided by the creator of the change history entry.<br>
     * Note that this value should be store in the transient database container for change history entries.<br>
     * Invariant: <code>oldValueLocalized </code> represents oldValue, with
     * <code>oldValue instanceof String</code>.
     * @see #getOldValueNotLocalized()
     */
    String getOldValueLocalized();

    /**
     * @return the old value. Same as {@link #getOldValueLocalized()} but never localized.
     */
    String getOldValueNotLocalized();


    /**
     * @return the new value as localized value. It can be<code>null</code> if a lookup did not find any value or if
     * no new value was provided by the creator of the change history entry.<br>
     * Note that this value should be store in the transient database container for change history entries.<br>
     * Invariant: <code>newValueLocalized </code> represents newValue, with
     * <code>newValue instanceof String</code>.
     * @see #getNewValueNotLocalized()
     */
    String getNewValueLocalized();

    /**
     * @return the new value. Same as {@link #getNewValueLocalized()} but never localized.
     */
    String getNewValueNotLocalized();

    /**
     * Sets the old value  as localized value. This should only be used, iff the entry is created for an entry in the ui table (e.g. the
     * type is a state or choicelist value).<br>
     * Note that this value should be store in the transient database container for change history entries.<br>
     *
     * @param oldValueLocalized  the value to set.
     */
    void setOldValueLocalized(String oldValueLocalized);


    /**
     * Sets the new value  as localized value. This should only be used, iff the entry is created for an entry in the ui table (e.g. the
     * type is a state or choicelist value).
     *
     * @param newValueLocalized  the value to set.
     */
    void setNewValueLocalized(String newValueLocalized);


    /**
     * Sets the old value  as not localized value. This may not be for an entry in the ui table (e.g. the
     * type is a text)
     *
     * @param oldValueNotLocalized  the value to set.
     */
    void setOldValueNotLocalized(String oldValueNotLocalized);


    /**
     * Sets the new value  as not localized value. This may not be for an entry in the ui table (e.g. the
     * type is a text)
     *
     * @param newValueNotLocalized  the value to set.
     */
    void setNewValueNotLocalized(String newValueNotLocalized);



    /**
     * @param attributeName The attribute/property name to set.
     */
    void setAttributeName(String attributeName);

    /**
     * @param attributeNameLocalized the localized attribute name to set.
     */
    void setAttributeNameLocalized(String attributeNameLocalized);

}
