/*
 * Adds per-type object info caches to the audit trail completion. Subclasses register a cache for
 * each child list type in their constructors. Each type's child keys are prefetched into its cache
 * before the base class receives the intervals, and resolved keys are turned into info objects and
 * handed to the subclass. The caches are cleared once reconstruct() returns, so they serve a
 * single run.
 */
package com.talvaria.mes.commons.audittrail.impl.reconstruct;

import com.talvaria.mes.commons.audittrail.ifc.IObjectInfo;
import com.talvaria.mes.commons.audittrail.ifc.IObjectRevisionInfo;
import com.talvaria.mes.commons.audittrail.ifc.helper.AuditTrailCompletion;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectAuditTrail;
import com.talvaria.mes.commons.audittrail.ifc.helper.IObjectRevision;
import com.talvaria.mes.commons.audittrail.ifc.helper.KeyToTransactionIntervalsMapping;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AuditTrailCompletionWithObjectInfoCache
        extends
        AuditTrailCompletion
{
    private static final Log LOGGER
            = LogFactory.getLog(AuditTrailCompletionWithObjectInfoCache.class);
    /**
     * Keyed by child list type code; the same cache may be registered under several types.
     */
    private final Map<Integer, AbstractObjectInfoCache> typeToObjectInfoCache
            = new ArrayMap();

    protected AuditTrailCompletionWithObjectInfoCache(List<IObjectRevisionInfo> revisionInfos,
            long key, IObjectAuditTrail at)
    {
        super(revisionInfos, key, at);
    }

    protected final void registerChildKeyToObjectInfoCache(int type,
            AbstractObjectInfoCache childKeyToObjectInfoCache)
    {
        // Registering a type twice throws, so each type maps to exactly one cache.
        if (typeToObjectInfoCache.containsKey(type))
        {
            throw new IllegalStateException("already have an object info cache for " + type);
        }

        typeToObjectInfoCache.put(type, childKeyToObjectInfoCache);
    }

    @Override
    public void reconstruct()
    {
        super.reconstruct();
        // After this clear, a second reconstruct() finds no caches: prefetching only logs a
        // warning, and setCommonReconstructedChildObjects throws.
        typeToObjectInfoCache.clear();
    }

    @Override
    protected void setChildObjectKeyIntervalsForReconstruction(
            KeyToTransactionIntervalsMapping<String> childKeyToIntervals,
            int type, String typeName)
    {
        AbstractObjectInfoCache objectInfoCache =
                typeToObjectInfoCache.get(type);

        // A missing cache only warns here because the intervals must still reach the base class;
        // the failure surfaces later in setCommonReconstructedChildObjects.
        if (objectInfoCache != null)
        {
            // All keys of this type are loaded in one query, so later per-revision lookups are
            // served from the cache.
            objectInfoCache.populateWith(childKeyToIntervals.getKeys());
        }
        else
        {
            LOGGER.warn("no object info cache registered for type " + type);
        }

        // The base class is called only after the cache is filled, so its later calls back into
        // setCommonReconstructedChildObjects find the keys already loaded.
        super.setChildObjectKeyIntervalsForReconstruction(childKeyToIntervals, type,
                typeName);
    }

    protected final void setCommonReconstructedChildObjects(
            List<IObjectRevision> objectRevisionsWithCommonChildren,
            List<Long> childObjectKeys, int type)
    {
        // Unlike the prefetch step, a missing cache is fatal here because keys cannot be resolved
        // without one.
        AbstractObjectInfoCache childKeyToObjectInfoCache = typeToObjectInfoCache.get(type);

        if (childKeyToObjectInfoCache == null)
        {
            throw new IllegalStateException("No child key to object info cache " +
                    "defined for type " + type);
        }

        // getObjectInfos keeps the order of childObjectKeys and throws if any key could not be
        // loaded.
        List<IObjectInfo> childObjectInfos =
                childKeyToObjectInfoCache.getObjectInfos(childObjectKeys);
        setCommonReconstructedChildInfoObjects(objectRevisionsWithCommonChildren,
                childObjectInfos, type);
    }

    protected abstract void setCommonReconstructedChildInfoObjects(
            List<IObjectRevision> objectRevisions,
            List<IObjectInfo> childObjectInfos, int type);
}
