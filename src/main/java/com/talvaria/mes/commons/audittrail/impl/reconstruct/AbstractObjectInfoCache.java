/*
 * Caches object infos by key for one object class, loading all keys it lacks in a single filtered
 * query to the audit trail service. Subclasses supply the class and a fresh filter. getObjectInfos
 * fills the cache first and then returns the infos in the order of the requested keys. Nothing
 * here removes entries, so loaded infos stay for the life of the cache.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.datasweep.compatibility.client.Filter;
import com.talvaria.mes.commons.audittrail.ifc.IAuditTrailService;
import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class AbstractObjectInfoCache
{
    private Map<Long, IObjectInfo> keyToInfo = new HashMap<Long, IObjectInfo>();

    public List<IObjectInfo> getObjectInfos(List<Long> objectKeys)
    {
        // Missing keys are loaded first, so the loop below only needs map lookups.
        populateWith(objectKeys);
        List list = new Vector();
        for (Long objectKey : objectKeys)
        {
            IObjectInfo info = keyToInfo.get(objectKey);
            // A key the query did not return has no entry, so the whole call fails rather than
            // returning a shorter list.
            if (info != null)
            {
                list.add(info);
            }
            else
            {
                throw new MESRuntimeException("could not retrieve "
                        + "object info for key " + objectKey);
            }
        }
        return list;
    }

    public void populateWith(Collection<Long> objectKeys)
    {
        List missingKeys = new ArrayList<Long>();
        // Cached keys are skipped; an uncached key that appears twice in objectKeys is added to
        // missingKeys twice.
        for (Long objectKey : objectKeys)
            if (!keyToInfo.containsKey(objectKey))
                missingKeys.add(objectKey);
        if (!missingKeys.isEmpty())
        {
            Filter filter = createObjectFilter();
            // missingKeys is passed as the search value, so one query covers all of the missing
            // keys.
            filter.addSearchBy((short) 2, (short) 2,
                    missingKeys);
            List<IObjectInfo> objects = (List<IObjectInfo>) (List) ServiceFactory.getService(IAuditTrailService.class).
                    getObjects(getObjectClass(), filter);
            // Results are stored under their own getKey(). A requested key the service does not
            // return stays absent and later makes getObjectInfos throw.
            for (IObjectInfo object : objects)
                keyToInfo.put(object.getKey(), object);
        }
    }

    protected abstract Class<?> getObjectClass();

    protected abstract Filter createObjectFilter();
}
