/*
 * Records change history for a work center owner, turning each lifecycle event (creation,
 * deletion, import, migration) into its work-center change type and leaving entry building to
 * AbstractKeyedChangeHistoryCreator. Entries about stations assigned to a work center come from
 * WkcStationChangeHistoryCreator, not from this class.
 */
package com.talvaria.mes.services.workcenter.impl.history;

import com.talvaria.mes.services.commons.ifc.changehistory.IMESChangeHistoryOwner;
import com.talvaria.mes.services.workcenter.ifc.history.IMESWkcChangeHistory;

/**
 * Erzeugt WkC-Historieneinträge für einen Owner (Arbeitsplatz)
 */

public class WkcWorkCenterChangeHistoryCreator extends AbstractKeyedChangeHistoryCreator {

    private static final WkcPropertySupportForWorkCenter PROPERTY_NAME_SUPPORT = new WkcPropertySupportForWorkCenter();

    public WkcWorkCenterChangeHistoryCreator(IMESChangeHistoryOwner owner) {
        // Same work-center ref type the station creator uses when it attaches assignment entries
        // to a work center.
        super(owner, PROPERTY_NAME_SUPPORT, WkcChangeHistoryOwnerRefType.REF_TYPE_WORKCENTER);
    }

    @Override
    public IMESWkcChangeHistory createEntryForCreationOfHistoryOwnerEvent() {
        return createAndAddEntry(EnumWkcChangeType.CREATE_WORKCENTER);
    }

    @Override
    public IMESWkcChangeHistory createEntryForDeletionOfHistoryOwnerEvent() {
        return createAndAddEntry(EnumWkcChangeType.REMOVE_WORKCENTER);
    }

    @Override
    public IMESWkcChangeHistory createEntryForImportChangeHistoryEvent() {
        return createEntryForImportChangeHistoryEvent(EnumWkcChangeType.IMPORT_WORKCENTER);
    }

    @Override
    public IMESWkcChangeHistory createEntryForMigrationChangeHistoryEvent(String sourceVersion, String targetVersion) {
        // Source and target versions pass straight through to the base method.
        return createEntryForMigrationChangeHistoryEvent(EnumWkcChangeType.MIGRATE_WORKCENTER, sourceVersion, targetVersion);
    }
}
