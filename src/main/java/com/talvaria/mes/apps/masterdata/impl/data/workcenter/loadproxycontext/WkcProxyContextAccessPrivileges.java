/*
 * Reads every row of the access privilege query once, at construction, into a map from numeric key
 * to name. The static statement registers its two columns when the class loads, and the returned
 * indexes pick the values out of each result row. Callers read the map through the package-private
 * getter, and destruct empties it.
 */
package com.talvaria.mes.apps.masterdata.impl.data.workcenter.loadproxycontext;

import com.talvaria.mes.commons.base.ifc.sql.ISqlStatement;
import com.talvaria.mes.commons.base.ifc.sql.SqlStatementFactory;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WkcProxyContextAccessPrivileges implements IDestructible {

    private final static ISqlStatement ACCESS_PRIVILEGE_STATEMENT = SqlStatementFactory.createSqlStatement("ACCESS_PRIVILEGE",
            "Get Access Privileges");

    /**
     * addColumn returns the index used to read this column from each String[] row.
     */
    private final static int ACCESS_PRIVILEGE_KEY_COLUMN = ACCESS_PRIVILEGE_STATEMENT.addColumn("access_privilege_key");
    private final static int ACCESS_PRIVILEGE_NAME_COLUMN = ACCESS_PRIVILEGE_STATEMENT.addColumn("access_privilege_name");

    private final Map<Long, String> keyToNameForAccessPrivileges = new HashMap<Long, String>();

    WkcProxyContextAccessPrivileges() {
        super();
        this.initializeAccessPrivilegeKeyNameMapping();
    }

    private void initializeAccessPrivilegeKeyNameMapping() {
        final List<String[]> result = ACCESS_PRIVILEGE_STATEMENT.execute();
        for (String[] row : result) {
            // An empty or non-numeric key makes Long.parseLong throw, which aborts construction. A
            // duplicate key keeps the name from the later row.
            final Long accessPrivilegeKey = Long.parseLong(row[ACCESS_PRIVILEGE_KEY_COLUMN]);
            final String accessPrivilegeName = row[ACCESS_PRIVILEGE_NAME_COLUMN];
            this.keyToNameForAccessPrivileges.put(accessPrivilegeKey, accessPrivilegeName);
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect later lookups.
     */
    Map<Long, String> getAccessPrivilegeKeyNameMapping() {
        return this.keyToNameForAccessPrivileges;
    }

    @Override
    public void destruct() {
        this.keyToNameForAccessPrivileges.clear();
    }

    @Override
    public boolean wasDestructed() {
        return false;
    }

}
