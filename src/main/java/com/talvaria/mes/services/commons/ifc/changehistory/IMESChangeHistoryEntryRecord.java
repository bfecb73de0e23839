package com.talvaria.mes.services.commons.ifc.changehistory;

import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.choicelist.IMESChoiceElement;
import com.talvaria.mes.commons.base.ifc.objects.IMESATObject;

import java.util.Locale;

/**
 * Interface for a change history entry that represents a database record.
 *
 * We need to set some values. At least the lists on the UI
 * have plain Strings and not values with the objects.<br>
 * <p>
 * To resolve this, we need to set specified definiton names (i18n-English)
 * in order to achieve persistence. For properties of concrete types, like booleans, the plain and the
 * localized value are set.<br>
 * Provides also members for the value keys.
 */
public interface IMESChangeHistoryEntryRecord extends IMESBaseChangeHistoryEntry, IMESATObject {

    /**
     * @return gets the assigned choice element that represents the change type.
     * <p>
     * Determines the kind of the change, e.g. create or change.
     */
    IMESChoiceElement getChangeType();


    /**
     * @param changeType    sets the assigned choice element that represents the change type.
     * <p>
     * Determines the kind of the change, e.g. create or change.
     */
    void setChangeType(IMESChangeHistoryChangeType changeType);

    /**
     * For details regarding the concept, see the remarks for {@link #getAffectedObject()}.
     *
     * @param propertyName  the name of the property that was changed and fired the change. The name is always in English and not i18n-ed, since the system should be able to work with names.
     */
    void setPropertyName(String propertyName);



    /**
     * @return the identifier of the data type of the changed data.
     */
    Long getDataType();

    /**
     * @param dataType the identifier of the data type of the changed data.
     */
    void setDataType(Long dataType);

    /**
     * Sets the system name of the affected object or the name of the containing class.
     *
     * @param affectedObjectOrOwner The system name of the affected object or containing class to set.
     */
    void setAffectedObject(String affectedObjectOrOwner);


    /**
     * Sets the user who has done the change. Normally this is the session user.
     *
     * @param user          the user to set.
     */
    public void setUser(User user);


    /**
     * Sets the owner of this change history entry.
     *
     * @param owner the owner to set.
     */
    public void setOwner(IMESChangeHistoryOwner owner);


    /**
     * @return the db-key of the representing entry, for which event is represented here.
     */
    Long getRefKey();


    /**
     * @return the type of the owner.
     */
    public String getRefType();


    /**
     * Sets the type of the owner. This is a helper for the relation.
     *
     * @param refType the reftype to set.
     */
    public void setRefType(String refType);

    /**
     * Sets the old value of the attribute to the given object.
     *
     * @param oldValue the object to convert into a string value.
     */
    void setOldObjectValue(Object oldValue);


    /**
     * @return the old object value object without override and localization.
     */
    Object getOldObjectValue();

    /**
     * Sets the new value of the attribute to the given object.
     *
     * @param newValue the object to convert into a string value.
     */
    void setNewObjectValue(Object newValue);



    /**
     * @return the new object value object without override and localization.
     */
    Object getNewObjectValue();


    /**
     * @param o the object to localize.
     * @return the localized value of the given object value or <code>null</code> if the object is
     * not of a datatype that needs localization (e.g. boolean value).
     */
    public String getLocalizedValue(Object o);


    /**
     * @return the locale of this entry.
     */
    public Locale getLocale();


}
