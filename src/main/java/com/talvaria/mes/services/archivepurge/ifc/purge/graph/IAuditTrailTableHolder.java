package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import java.util.Set;

/**
 * Source of the audit trail table names that a purge may handle.
 */
public interface IAuditTrailTableHolder {

    /**
     * @return the set of all known audit trail tables.
     */
    Set<String> getAllKnownAuditTrailRelations();

    void initialize();
}
