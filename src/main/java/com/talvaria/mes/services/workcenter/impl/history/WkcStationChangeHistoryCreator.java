package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.workcenter.ifc.IMESWorkCenter;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistory;

/**
 * Creates change history entries for a station. An assignment change is recorded as a pair, one
 * entry on the work center and one on the station, and the pair is added or dropped together.
 */
public class WkcStationChangeHistoryCreator extends AbstractKeyedChangeHistoryCreator {

    private static final WkcPropertySupportForStation PROPERTY_NAME_SUPPORT = new WkcPropertySupportForStation();

    public WkcStationChangeHistoryCreator(IMESChangeHistoryOwner owner) {
        super(owner, PROPERTY_NAME_SUPPORT, WkcChangeHistoryOwnerRefType.REF_TYPE_STATION);
    }

    @Override
    public IMESWkcChangeHistory createEntryForCreationOfHistoryOwnerEvent() {
        return createAndAddEntry(EnumWkcChangeType.CREATE_STATION);
    }

    @Override
    public IMESWkcChangeHistory createEntryForDeletionOfHistoryOwnerEvent() {
        return createAndAddEntry(EnumWkcChangeType.REMOVE_STATION);
    }

    @Override
    public IMESWkcChangeHistory createEntryForImportChangeHistoryEvent() {
        return createEntryForImportChangeHistoryEvent(EnumWkcChangeType.IMPORT_STATION);
    }

    @Override
    public IMESWkcChangeHistory createEntryForMigrationChangeHistoryEvent(String sourceVersion, String targetVersion) {
        return createEntryForMigrationChangeHistoryEvent(EnumWkcChangeType.MIGRATE_STATION, sourceVersion, targetVersion);
    }

    /**
     * Erzeugt einen Historieneintrag für eine Änderung der Zuordnung einer Workstation zu einem Arbeitsplatz.
     * Der Eintrag wird sowohl an der Workstation als auch an dem alten und neuen Arbeitsplatz angehängt.
     *
     * @param oldWorkCenter der bisherige Arbeitsplatz der Workstation
     * @param newWorkCenter der neue Arbeitsplatz der Workstation
     */
    public void createEntryForChangeOfStationToWorkcenterEvent(IMESWorkCenter oldWorkCenter, IMESWorkCenter newWorkCenter) {

         // The station identifier goes into the work center's entry so that entry names which
         // station came or went.
         String identifier = getObservedOwner().getIdentifier();
        
        // 1. wurde das Create-Event vorher für denselben Arbeitsplatz erzeugt?
        //    wenn ja, dann wird das Create-Event gelöscht
        // 2. andernfalls erzeugen wir einen Remove-Eintrag
        if (oldWorkCenter != null) {

            // A non-null result means a pending add for this work center was dropped, so adding
            // and then removing the station leaves no entries instead of two opposing ones.
            boolean removedCreateEvent = removeEvent(EnumWkcChangeType.ADD_STATION_TO_WORKCENTER, oldWorkCenter) != null;

            if (removedCreateEvent) {

                // Drops the station-side twin too, so neither side keeps half of a cancelled pair.
                removeEvent(EnumWkcChangeType.ADD_WORKCENTER_TO_STATION, getObservedOwner());

            } else { // nur dann lohnt der neue Eintrag
                
                createAndAddEntry(oldWorkCenter, WkcChangeHistoryOwnerRefType.REF_TYPE_WORKCENTER, EnumWkcChangeType.REMOVE_STATION_FROM_WORKCENTER, identifier);

                String oldWorkCenterIdentifier = oldWorkCenter.getIdentifier();

                // Mirror entry on the station, holding the work center identifier.
                createAndAddEntry(EnumWkcChangeType.REMOVE_WORKCENTER_FROM_STATION, oldWorkCenterIdentifier);
            }
        }

        // 1. wurde Remove-Event vorher für denselben Arbeitsplatz erzeugt?
        //    wenn ja, dann wird genau dieses gelöscht
        // 2. anderenfalls erzeugen wir einen neuen Add-Eintrag
        if (newWorkCenter != null) {

            // Example: a move from A to B writes remove entries for A and add entries for B.
            // Moving back from B to A cancels the B adds here and the A removes above, leaving no
            // entries.
            boolean removedRemoveEvent = removeEvent(EnumWkcChangeType.REMOVE_STATION_FROM_WORKCENTER, newWorkCenter) != null;

            if (removedRemoveEvent) {

                removeEvent(EnumWkcChangeType.REMOVE_WORKCENTER_FROM_STATION, getObservedOwner());

            } else { // nur dann lohnt der neue Eintrag

                createAndAddEntry(newWorkCenter, WkcChangeHistoryOwnerRefType.REF_TYPE_WORKCENTER, EnumWkcChangeType.ADD_STATION_TO_WORKCENTER, identifier);

                String newWorkCenterIdentifier = newWorkCenter.getIdentifier();

                createAndAddEntry(EnumWkcChangeType.ADD_WORKCENTER_TO_STATION, newWorkCenterIdentifier);
            }
        }
    }
}
