package com.talvaria.mes.services.commons.ifc.changehistory;

import com.talvaria.mes.commons.base.ifc.objects.IMESBasePropertyChangeSupport;
import com.talvaria.mes.commons.base.ifc.objects.IPersistentMESObject;

/**
 * Interface for providing the common API for objects that are allowed to provide the
 * possibility to store change history events. It contains call-backs for controlling the
 * {@link IMESChangeHistoryCreator}.
 */
public interface IMESChangeHistoryOwner extends IPersistentMESObject, IMESBasePropertyChangeSupport {


    /**
     * @return identifier of the owner.<br>
     * The key must not be altered, since it depends on the calling context.
     */
    String getIdentifier();

    /**
     * Call-Back interface for controlling the {@link IMESChangeHistoryCreator}.
     */

    public void startMonitorChangeHistoryEvents();


    /**
     * Call-Back interface for controlling the {@link IMESChangeHistoryCreator}.
     */
    public void finishMonitorChangeHistoryEvents();

    /**
     * Call-Back interface for controlling the {@link IMESChangeHistoryCreator}.
     * Clears the collected events, so that no events will be saved again. Use with caution
     * and only when knowing what is going on.
     */
    public void clearMonitoredChangeHistoryEvents();

    /**
     * @return <code>true</code> iff the change history creator is currently monitoring the
     * owner for change event history events.
     */
    public boolean isMonitoredForChangeHistoryEvents();


    /**
     * Allows to create a change history entry for an import of the History owner that is created in the current
     * session.
     */
    public void createEntryForImportEvent();


    /**
     * Allows to create a change history entry for a migration of the History owner.
     *
     * @param oldVersion    the old version.
     * @param newVersion    the new version.
     */
    public void createEntryForMigrationEvent(String oldVersion, String newVersion);





    /**
     * Allows to create a change history entry for an creation of the History owner.
     */
    public void createChangeHistoryEntryForCreateEvent();


    /**
     * Adds additional data to the logbook.
     *
     * @param information   the additional information.
     * @param userName      the user name.
     */
    public void addAdditionalLogbookData(String information, String userName);







}
