package com.talvaria.mes.services.commons.ifc.changehistory;

/**
 * This interface provides for a {@link IMESChangeHistoryOwner} the ability to translate requests from the internal
 * event based events into something that makes the event to be readable as meaningful information.
 */
public interface IPropertySupportForHistoryOwner {


    /**
     * @param propertyName  the property name that will be fired in the change event (either for save all or the single property change event).
     * @return <code>true</code> iff an change event for the attribute is relevant for a change history.
     */
    boolean shallEventsForAttributeBeTracked(String propertyName);

    /**
     * @param propertyName  the event property name.
     * @return  the localized or property independent name of the change event attribute. Returns <code>null</code>
     * if no attribute could be found.
     */
    String getI18nAttributeLabel(String propertyName);

    /**
     * @param propertyName  the event property name.
     * @return   the real attribute name for the given property or <code>null</code> if the information cannot be provided,
     * e.g. when a property did not fire a single property change event.
     */
    String mapEventPropertyNameToRealAttributeName(String propertyName);


    /**
     * @param attributeName  the attribute name.
     * @return   the class of the attribute or <code>String</code> if it cannot be found, e.g. when it is not mapped.
     */
    Class getPropertyType(String attributeName);


    /**
     * This depends on the attribute name and <code>forceEntry</code>.
     *
     *
     * @param attributeName     the attribute name.
     * @param forceEntry        <code>true</code> iff a change type entry is needed for representing a missing value.
     * @return  the corresponding {@link IMESChangeHistoryChangeType} for the given attribute or <code>null</code> if no
     * change type is available.
     */
    IMESChangeHistoryChangeType getChangeTypeForUpdateAttribute(String attributeName, boolean forceEntry);
}
