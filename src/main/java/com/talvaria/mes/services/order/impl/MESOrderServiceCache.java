/*
 * Caches the process order item of each order step in one static map keyed by the order step key
 * and shared by all callers; lookups bypass the map until enableAndFlushCache(true) is called.
 */
package com.talvaria.mes.services.order.impl;

import com.datasweep.compatibility.client.OrderStep;
import com.datasweep.compatibility.client.ProcessOrderItem;

import java.util.HashMap;
import java.util.Map;

public class MESOrderServiceCache {
   
   private static final Map<Long, ProcessOrderItem> PROCESSORDERITEM_CACHE = new HashMap<>();
   
   private static boolean useCache = false;
   
   private MESOrderServiceCache() {
      
   }
   
   static synchronized void enableAndFlushCache(boolean on) {
      useCache = false;
      // Every call empties the map, including a call that turns caching on, so no entries survive
      // a flush.
      PROCESSORDERITEM_CACHE.clear();
      useCache = on;
   }
   
   static synchronized ProcessOrderItem getCachedProcessOrderItem(OrderStep os) {
      if (useCache) {
         long orderStepKey = os.getKey();
         ProcessOrderItem poi = PROCESSORDERITEM_CACHE.get(orderStepKey);
         // A null from the map counts as a miss, so a null item is fetched again on every call.
         if (poi == null) {
            poi = os.getControlRecipe().getProcessOrderItem();
            PROCESSORDERITEM_CACHE.put(orderStepKey, poi);
         }
         return poi;
      } else
         return os.getControlRecipe().getProcessOrderItem();
   }
}
