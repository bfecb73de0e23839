/*
 * Stores the Swing components built for tileables so they can be reused, keyed in three levels:
 * view id, then layout type, then tileable. A static registry keeps a list of caches per
 * perspective, one per tab index; createInstance adds to that list, getInstance reads it and
 * removeInstance takes an entry out and destructs it. View ids come from the synchronized
 * getUniqueId counter. Inner maps are created lazily by the two getCache methods. Each removal or
 * clear path calls destruct on the components it drops.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.frame.perspective.MDTPerspective;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.LayoutType;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.utility.IDestructible;
import com.talvaria.mes.commons.base.ifc.utility.MultiMap;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The tileable component cache stores the tileable components per view and layout type.
 */
public class TileableComponentCache implements IDestructible {
	private static final Log LOGGER = LogFactory.getLog(TileableComponentCache.class);

	/**
	 * Shared by all perspectives and tabs; the values for one perspective are read as a list whose
	 * position is the tab index.
	 */
	private static final MultiMap<MDTPerspective, TileableComponentCache> INSTANCES = new MultiMap<MDTPerspective, TileableComponentCache>();

	/**
	 * The outer two levels are HashMaps, while each per-layout map is a ConcurrentHashMap.
	 */
	private final Map<Integer, Map<LayoutType, Map<ITileable, AbstractTileableComponent>>> tileableComponentCache;
	private boolean destructed = false;
	private static int nextViewId = 0;

	private TileableComponentCache() {
		this.tileableComponentCache = new HashMap<Integer, Map<LayoutType, Map<ITileable, AbstractTileableComponent>>>();
	}

	public static final TileableComponentCache createInstance(final MDTPerspective forPerspective, final int tabIndex) {
		// A new cache is created only while the perspective holds fewer than tabIndex + 1 caches.
		// For example, with two caches present, tabIndex 1 throws and tabIndex 2 appends a third,
		// so the new cache takes the next list position.
		if (INSTANCES.getValueCount(forPerspective) < tabIndex + 1) {
			final TileableComponentCache cache = new TileableComponentCache();
			INSTANCES.add(forPerspective, cache);
			return cache;
		}
		throw new MESRuntimeException("cache instance for perspective " + forPerspective + " and tab index " + tabIndex + " already existed");
	}

	public static final TileableComponentCache getInstance(final MDTPerspective forPerspective, final int tabIndex) {
		// Reads the list by position, so a tab index beyond the list's size fails with the List
		// index exception.
		return INSTANCES.getValuesAsList(forPerspective).get(tabIndex);
	}

	public static boolean removeInstance(final MDTPerspective perspective, final int index) {
		final TileableComponentCache instanceToRemove = INSTANCES.getValuesAsList(perspective).get(index);
		// The cache is destructed even when the registry did not report a removal; only the
		// warning depends on the result.
		final boolean removed = INSTANCES.remove(perspective, instanceToRemove);
		if (!removed) {
			LOGGER.warn("cache to remove not found");
		}
		if (instanceToRemove != null) {
			instanceToRemove.destruct();
		}
		return removed;
	}

	public static synchronized int getUniqueId() {
		// Pre-increments, so the first id handed out is 1. Ids are never reused while the process
		// runs, and the method is synchronized so concurrent callers get distinct values.
		return ++nextViewId;
	}

	private Map<LayoutType, Map<ITileable, AbstractTileableComponent>> getCache(final int forViewId) {
		// Lazily creates and registers an empty layout map for a view id that has none, so this
		// lookup never returns null.
		if (this.tileableComponentCache.containsKey(forViewId)) {
			return this.tileableComponentCache.get(forViewId);
		} else {
			final Map<LayoutType, Map<ITileable, AbstractTileableComponent>> cache = new HashMap<LayoutType, Map<ITileable, AbstractTileableComponent>>();
			this.tileableComponentCache.put(forViewId, cache);
			return cache;
		}
	}

	public Map<ITileable, AbstractTileableComponent> getCache(final int forViewId, final LayoutType layoutType) {
		final Map<LayoutType, Map<ITileable, AbstractTileableComponent>> viewCache = this.getCache(forViewId);
		if (viewCache.containsKey(layoutType)) {
			return viewCache.get(layoutType);
		} else {
			// Each per-layout map is created on first request and returned live, so callers' puts
			// and removes change the cache directly.
			final Map<ITileable, AbstractTileableComponent> cache = new ConcurrentHashMap<ITileable, AbstractTileableComponent>();
			viewCache.put(layoutType, cache);
			return cache;
		}
	}

	/**
	 * Removes the passed element from the component cache.
	 *
	 * @param element
	 *        The element to remove from the cache.
	 */
	public void removeElement(final ITileable element) {
		// Each key here already exists, so the getCache calls only look up and never insert into
		// the maps being iterated.
		for (final int viewIndex : this.tileableComponentCache.keySet()) {
			final Map<LayoutType, Map<ITileable, AbstractTileableComponent>> layoutTypeMap = this.getCache(viewIndex);
			for (final LayoutType layoutType : layoutTypeMap.keySet()) {
				final AbstractTileableComponent removedElement = this.getCache(viewIndex, layoutType).remove(element);
				if (removedElement != null) {
					removedElement.destruct();
				}
			}
		}
	}

	public void clear() {
		// Each view's components are destructed first, and only then are the view entries
		// themselves dropped.
		for (final int viewId : this.tileableComponentCache.keySet()) {
			this.clear(viewId);
		}
		this.tileableComponentCache.clear();
	}

	/**
	 * Clear all tileable components for the passed view.
	 * 
	 * @param viewIndex
	 *        The view id for which to delete the tileable component cache.
	 */
	public void clear(final int viewIndex) {
		// For an unknown view id, getCache first creates an empty entry, which is left behind
		// empty.
		final Map<LayoutType, Map<ITileable, AbstractTileableComponent>> viewCache = this.getCache(viewIndex);
		for (final LayoutType layoutType : viewCache.keySet()) {
			this.clear(viewIndex, layoutType);
		}
		viewCache.clear();
	}

	/**
	 * Removes all tileable components for the passed view and layout type.
	 * 
	 * @param viewIndex
	 *        The view id for which to delete the tileable component cache entries.
	 * @param layoutType
	 *        The layout type for which to delete the tileable components.
	 */
	public void clear(final int viewIndex, final LayoutType layoutType) {
		final Map<ITileable, AbstractTileableComponent> layoutCache = this.getCache(viewIndex, layoutType);
		for (final AbstractTileableComponent component : layoutCache.values()) {
			component.destruct();
		}
		layoutCache.clear();
	}

	@Override
	public void destruct() {
		if (this.wasDestructed()) {
			return;
		}
		// Sets the flag before clearing, so any later destruct call returns at once and components
		// are destructed only once through this path.
		this.destructed = true;

		this.clear();
	}

	@Override
	public boolean wasDestructed() {
		return this.destructed;
	}
}
