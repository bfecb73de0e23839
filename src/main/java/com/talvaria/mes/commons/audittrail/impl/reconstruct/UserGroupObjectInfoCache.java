/*
 * Supplies the user group filter and the UserGroup class to AbstractObjectInfoCache, which
 * UserAuditTrailCompletion registers for a user's group memberships.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.UserGroup;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Helper to cache user group information for the query result.
 */
public class UserGroupObjectInfoCache extends AbstractObjectInfoCache {
    @Override
    protected Filter createObjectFilter() {
        // The filter is requested from PCContext on every call.
        return PCContext.getFunctions().createUserGroupFilter();
    }

    @Override
    protected Class<?> getObjectClass() {
        return UserGroup.class;
    }
}
