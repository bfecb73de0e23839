/*
 * Supplies the user filter and the User class to AbstractObjectInfoCache, which
 * UserGroupAuditTrailCompletion registers for a group's members.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.datasweep.compatibility.client.Filter;
import com.datasweep.compatibility.client.User;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

/**
 * Helper to cache user information for the query result.
 */
public class UserObjectInfoCache extends AbstractObjectInfoCache {
    @Override
    protected Filter createObjectFilter() {
        // The filter is requested from PCContext on every call.
        return PCContext.getFunctions().createUserFilter();
    }

    @Override
    protected Class<?> getObjectClass() {
        return User.class;
    }
}
