package com.talvaria.mes.apps.recipeeditor.ifc.hierarchy;

/**
 * The callback carries no details, so read the pool again to find what changed.
 */
public interface IPersistentMessagesPoolChangeListener {

    /**
     * Persistent messages pool changed.
     */
    void persistentMessagesPoolChanged();

}
