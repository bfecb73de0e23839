/*
 * Object info cache for access privileges: each load queries the audit trail service for
 * AccessPrivilege objects.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.datasweep.compatibility.client.AccessPrivilege;
import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

public class AccessPrivilegeObjectInfoCache extends AbstractObjectInfoCache
{
    @Override
    protected Class<?> getObjectClass()
    {
        return AccessPrivilege.class;
    }

    @Override
    protected Filter createObjectFilter()
    {
        // A new filter is created for every populate call, so search conditions from earlier loads
        // do not accumulate.
        return PCContext.getFunctions().createAccessPrivilegeFilter();
    }
}
