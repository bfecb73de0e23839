/*
 * Wrapper base for cached runtime entities: it refuses refresh, sealed with final, and gives
 * subclasses one exception to use when the cache is read before it is filled.
 */
package com.talvaria.mes.services.s88.impl.execution;

import com.talvaria.mes.services.s88.ifc.execution.IRuntimeEntity;

class AbstractRuntimeEntityWithCache<RTE extends IRuntimeEntity> extends AbstractRuntimeEntityWrapper<RTE> {

    public AbstractRuntimeEntityWithCache(final RTE rtEntityToWrap) {
        super(rtEntityToWrap);
    }

    @Override
    public final boolean refresh() {
        throw new IllegalStateException("refresh is not allowed in AbstractRuntimeEntityWithCache.");
    }

    /**
     * Returned rather than thrown, so a subclass writes "throw createCacheNotPopulatedException()"
     * where the cache is found empty.
     */
    protected final IllegalStateException createCacheNotPopulatedException() {
        return new IllegalStateException("Illegal Usage. Cache is not populated.");
    }
}
