/*
 * Keeps a per-thread cache of recipe wrappers for master recipes, keyed by master recipe key.
 * getItem reuses a wrapper only while the current thread's cache is active and the key is
 * positive, and otherwise hands out a new uncached wrapper. Each wrapper builds its recipe object
 * at construction, while loadMasterRecipe does the full load later and at most once per wrapper
 * after a successful load. activate and deactivate switch caching on or off for the calling thread
 * only.
 */
package com.talvaria.mes.services.s88.impl.recipe;

import com.datasweep.compatibility.client.MasterRecipe;
import com.talvaria.mes.commons.base.ifc.IObjectCache;
import com.talvaria.mes.commons.base.ifc.ThreadLocalCache;
import com.talvaria.mes.commons.base.ifc.services.ServiceFactory;
import com.talvaria.mes.services.s88.ifc.IS88RecipeLoaderService;
import com.talvaria.mes.services.s88.ifc.IS88RecipeService;
import com.talvaria.mes.services.s88.ifc.recipe.IMESMasterRecipe;
import com.talvaria.mes.services.s88.ifc.recipe.IMESRecipe;

public class MasterRecipeCache {

  /**
   * Each thread gets its own cache, created on first access, so wrappers are never shared between
   * threads.
   */
  private static final ThreadLocal<ThreadLocalCache<MasterRecipeCache>> THREAD_LOCAL_CACHE = new ThreadLocal<ThreadLocalCache<MasterRecipeCache>>() {

    @Override
    protected ThreadLocalCache<MasterRecipeCache> initialValue() {
      return new ThreadLocalCache<>();
    }
  };

  private final IMESRecipe recipe;
  /**
   * Set only after a successful load, so a load that throws can be retried on a later call.
   */
  private boolean loaded = false;

  public MasterRecipeCache(MasterRecipe masterRecipe) {
    super();

    this.recipe = ServiceFactory.getService(IS88RecipeService.class).createMasterRecipe(masterRecipe);
  }

  public IMESRecipe getRecipe() {
    return recipe;
  }

  public void loadMasterRecipe(IObjectCache objectCache) {
    if (!loaded) {
      ServiceFactory.getService(IS88RecipeLoaderService.class).loadMasterRecipe((IMESMasterRecipe) recipe, objectCache);
      loaded = true;
    }
  }

  public static MasterRecipeCache getItem(MasterRecipe mr) {
    final long key = mr.getKey();
    final ThreadLocalCache<MasterRecipeCache> cache = MasterRecipeCache.get();

    // A key of zero or less, or an inactive cache, skips caching. Then each call returns a new,
    // unloaded wrapper. With key 42 and an active cache, the first call stores a wrapper and later
    // calls return that same one.
    if ( key > 0 && cache.isActive() ) {
      MasterRecipeCache cachedRecipe = cache.get(key);
      if ( cachedRecipe == null ) {
        cachedRecipe = new MasterRecipeCache(mr);
        cache.put(null, key, cachedRecipe);
      }
      return cachedRecipe;
    }
    else {
      return new MasterRecipeCache(mr);
    }
  }

  public static ThreadLocalCache<MasterRecipeCache> get() {
    return THREAD_LOCAL_CACHE.get();
  }

  public static void activate() {
    MasterRecipeCache.get().activate();
  }

  public static void deactivate() {
    MasterRecipeCache.get().deactivate();
  }

}
