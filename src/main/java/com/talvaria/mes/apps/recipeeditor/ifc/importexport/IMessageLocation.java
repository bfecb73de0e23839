package com.talvaria.mes.apps.recipeeditor.ifc.importexport;

/**
 * T is the kind of location stored; the factory creates String locations.
 */
public interface IMessageLocation<T> {

    /**
     * Return a system independent textual representation for a specific
     * location.
     */
    String getFormattedMessageLocation();

    /**
     * Returns the specific location. The MessageLocation can store
     * all types of locations to be handled by the IStructuredMessage
     * implementation.
     */
    T getSpecificMessageLocation();
}
