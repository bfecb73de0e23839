package com.talvaria.mes.services.commons.ifc.changehistory;

import java.util.List;

/**
 * This interface keeps common methods, that are between the {@link AbstractMESChangeHistoryCreator} and the
 * object wrapper that holds the entries for DB-based change histories.
 */
public interface IMESChangeHistoryCreator<EntryType extends IMESChangeHistoryEntryRecord>
       extends  IMESChangeHistoryEventForwarder {


    /**
     * Informs this object to monitor change history events.
     */
    public void startMonitorChangeHistoryEvents();


    /**
     * Informs this object to stop monitoring change history events. Will <b>not</b> create an
     * entry for the changes that were done.
     */
    public void finishMonitorChangeHistoryEvents();


    /**
     * Clears the collected events, so that no events will be saved again. Use with caution
     * and only when knowing what is going on.
     */
    public void clearMonitoredChangeHistoryEvents();

    /**
     * Indicates whether the entity wrapper is currently monitored for change history events. Only when this is enabled
     * the change history creator may process the property change events.
     *
     * @return <code>true</code> iff the creator is currently monitoring for change history events.
     */
    public boolean isMonitoredForChangeHistoryEvents();


    /**
     * @return all collected events from the last monitoring phase.
     */
    public List <EntryType> getChangeHistoryEvents();


    /**
     * Saves the collected events.
     */
    public void saveHistory();


    /**
     * Allows to create a change history entry for an creation of the History owner.
     */
    public EntryType createEntryForCreationOfHistoryOwnerEvent();

    /**
     * Allows to create a change history entry for an deletion of the History owner.
     */
    public EntryType createEntryForDeletionOfHistoryOwnerEvent();


    /**
     * Allows to create a change history entry for an import of the History owner that is created in the current
     * session.
     */
    public EntryType createEntryForImportChangeHistoryEvent();

    /**
     * Allows to create a change history entry for a migration of the History owner.
     *
     * @param oldVersion    the old version.
     * @param newVersion    the new version.
     */
    public EntryType createEntryForMigrationChangeHistoryEvent(String oldVersion, String newVersion);


}
