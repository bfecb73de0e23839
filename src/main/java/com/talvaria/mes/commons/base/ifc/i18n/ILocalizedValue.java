package com.talvaria.mes.commons.base.ifc.i18n;

/**
 * This interface is implemented by classes (like ValueListEntry,
 * SpecDefinition, etc.) that are able to provide a localized representation of
 * their DB key.
 * 
 * 
 */
public interface ILocalizedValue {
    /**
     * Retrieve a localized representation. Natural candidates are the display
     * fields of aggregates, where the direct use of
     * DsAggrNavBrowser#getDisplayValue() may be an overhead.
     * 
     * @return a localized representation of the object that implements this
     *         interface. Never <code>null</code>.
     */
    public String getLocalizedRepresentation();
}
