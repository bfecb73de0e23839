/*
 * Supplies the set of audit trail table names that may be purged, read from the MES configuration
 * as a list with one default entry. getAllKnownAuditTrailRelations delegates to the inherited
 * getAllKnown, and fetchAllKnown provides the values behind it.
 */
package com.talvaria.mes.services.archivepurge.ifc.purge.graph;

import com.talvaria.mes.commons.base.ifc.configuration.MESConfiguration;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AuditTrailTableHolder extends StringSetHolder
        implements IAuditTrailTableHolder {

    @Override
    public Set<String> getAllKnownAuditTrailRelations() {
        return getAllKnown();
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    protected Set<String> fetchAllKnown() {
        // The configured list is copied into a HashSet, so a table name listed twice appears only
        // once.
        Set<String> tmp = new HashSet<>();

        // The list of purgeable audit trail tables. Provide the audit trail
        // table name with trailing _A.
        tmp.addAll(MESConfiguration
                .getMESConfiguration()
                .getList(
                        "LibraryHolder/services-archivepurge-ifc.jar/AuditTrailTablesToPurge",
                        Arrays.asList(new String[] { "OBJECT_STATE_A" }),
                        "The list of purgeable audit trail tables. Provide the audit trail table name with trailing _A."));
        return tmp;
    }
}
