// Stand-in for com.datasweep.compatibility.manager.SiteCache (host platform client API, not served): plain, only the members the project calls.
package com.datasweep.compatibility.manager;

/**
 * getObjectCache and getATFactoryCache return a new, empty ClientCache on every call in this stub,
 * so nothing put in through one call is seen by the next. The platform's site cache returns the
 * cache it keeps for that class or definition.
 */
public class SiteCache {
    private final com.datasweep.manager.ClientCache activitySetCache = new com.datasweep.manager.ClientCache();
    private final com.datasweep.manager.ClientCache unitOfMeasureCache = new com.datasweep.manager.ClientCache();
    private final com.datasweep.manager.ClientCache uomConversionCache = new com.datasweep.manager.ClientCache();
    public com.datasweep.manager.ClientCache getActivitySetCache() {
        return activitySetCache;
    }
    public com.datasweep.manager.ClientCache getUnitOfMeasureCache() {
        return unitOfMeasureCache;
    }
    public com.datasweep.manager.ClientCache getUoMConversionCache() {
        return uomConversionCache;
    }
    public com.datasweep.manager.ClientCache getObjectCache(Class objectClass) {
        return new com.datasweep.manager.ClientCache();
    }
    public com.datasweep.manager.ClientCache getATFactoryCache(long atDefinitionKey) {
        return new com.datasweep.manager.ClientCache();
    }
}
