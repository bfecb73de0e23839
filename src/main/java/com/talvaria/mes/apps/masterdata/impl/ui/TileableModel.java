/*
 * Holds tiles as a Swing list model, keeping the list sorted by TileableComparator while elements
 * are added, replaced and removed. The list, the element-to-position map and the search-text cache
 * are updated together on every change, and the shared component cache drops the entries of
 * removed or replaced elements. beginChange and endChange bracket batch updates: list events are
 * held back while the nesting level is above zero, and one contents-changed event covers the whole
 * range when the outermost endChange runs.
 */
package com.talvaria.mes.apps.masterdata.impl.ui;

import com.talvaria.mes.apps.masterdata.ifc.ui.ITileable;
import com.talvaria.mes.apps.masterdata.ifc.ui.ITileableModel;
import com.talvaria.mes.commons.base.ifc.utility.AutoTimeMeasurementUtility;
import com.talvaria.mes.commons.base.ifc.utility.CollectionUtility;
import com.talvaria.mes.commons.base.ifc.utility.StringUtilsEx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Level;

/**
 * This model holds all tileables in a sorted list.
 */
public class TileableModel<T extends ITileable> extends AbstractListModel implements ITileableModel<T> {

	private static final Log LOGGER = LogFactory.getLog(TileableModel.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Holds no state, so one static instance serves every model.
	 */
	private static final Comparator<ITileable> TILEABLE_COMPATOR = new TileableComparator();

	private final List<T> tileables = new ArrayList<>();
	/**
	 * Position of each element in tileables, so indexOf avoids a linear scan; lookups rely on the
	 * elements' equals and hashCode, and every mutation below rewrites the affected entries.
	 */
	private final Map<T, Integer> indexOfTileables = new HashMap<T, Integer>();
	/**
	 * Search texts computed once per element; entries are added on insert or replace and dropped
	 * on remove or clear.
	 */
	private final Map<ITileable, Collection<String>> searchTextOfTileableCache = new HashMap<>();
	/**
	 * Nesting depth of beginChange calls; each beginChange must be paired with one endChange, or
	 * events stay suppressed.
	 */
	private int changeLevel;
	private final TileableComponentCache tileableComponentCache;

	public TileableModel(TileableComponentCache theTileableComponentCache) {
		tileableComponentCache = theTileableComponentCache;
	}

	/**
	 * Iterates the unmodifiable view, so Iterator.remove throws UnsupportedOperationException and
	 * cannot bypass the index map.
	 */
	public Iterator<T> iterator() {
		return getElements().iterator();
	}

	@Override
	public List<T> getElements() {
		return Collections.unmodifiableList(tileables);
	}

	@Override
	public Collection<String> getSearchTexts(ITileable element) {
		final Collection<String> searchTexts;
		if (!searchTextOfTileableCache.containsKey(element)) {
			searchTexts = element.getSearchTexts();
			searchTextOfTileableCache.put(element, searchTexts);
		} else {
			searchTexts = searchTextOfTileableCache.get(element);
		}
		return searchTexts;
	}

	/** {@inheritDoc} */
	@Override
	public int getSize() {
		return tileables.size();
	}

	/** {@inheritDoc} */
	@Override
	public T getElementAt(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0..getSize()-1.
		return tileables.get(index);
	}

	@Override
	public int indexOf(final T element) {
		if (indexOfTileables.containsKey(element)) {
			return indexOfTileables.get(element).intValue();
		}
		return -1;
	}

	@Override
	public void setElements(final Collection<? extends T> elements) {
		// Clear, addAll and sort run inside one change bracket, so their individual events are
		// swallowed; the finally ensures endChange runs even if getSearchTexts throws, leaving the
		// level balanced.
		try {
			beginChange();
			clear();
			tileables.addAll(elements);
			for (ITileable tileable : elements) {
				Collection<String> searchTexts = tileable.getSearchTexts();
				searchTextOfTileableCache.put(tileable, searchTexts);
			}
			sort();
		} finally {
			endChange();
		}
	}

	@Override
	public boolean replaceIfPresent(final T element) {
		int indexOf = indexOf(element);
		if (indexOf < 0) {
			LOGGER.info("Tileable " + element.getTitle() + " could not be replaced since it is not present in the current model");
			return false;
		} else {
			replaceElementAt(indexOf, element);
			return true;
		}
	}

	/**
	 * A replacement that sorts equal to the old element keeps its slot and fires a single
	 * contents-changed event; otherwise the element is removed and re-inserted so the list stays
	 * sorted.
	 */
	private void replaceElementAt(final int index, final T element) {
		final ITileable elementAt = getElementAt(index);
		final int compare = TILEABLE_COMPATOR.compare(elementAt, element);
		if (compare == 0) {
			tileables.set(index, element);
			// Removing the old key first matters when the new element does not equal it; when they
			// are equal, the put simply overwrites the entry.
			indexOfTileables.remove(elementAt);
			indexOfTileables.put(element, index);
			final Collection<String> searchTexts = element.getSearchTexts();
			searchTextOfTileableCache.put(element, searchTexts);
			tileableComponentCache.removeElement(elementAt);
			fireContentsChanged(this, index, index);
		} else {
			remove(index);
			add(element);
		}
	}

	@Override
	public boolean addOrReplace(final T element) {
		int indexOf = indexOf(element);
		if (indexOf < 0) {
			add(element);
			return false;
		} else {
			replaceElementAt(indexOf, element);
			return true;
		}
	}

	/**
	 * Inserts at the index found by binary search over the sorted list, then renumbers from that
	 * index, because every later element has moved up by one: inserting at 2 into five elements
	 * rewrites the entries for positions 2 through 5.
	 */
	public void add(final T element) {
		if (element == null) {
			throw new IllegalArgumentException("element must not be null");
		}
		final int index = CollectionUtility.binaryLocateSuccessor(tileables, element, TILEABLE_COMPATOR);
		tileables.add(index, element);
		updateIndexMap(index);
		Collection<String> searchTexts = element.getSearchTexts();
		searchTextOfTileableCache.put(element, searchTexts);
		fireIntervalAdded(this, index, index);
	}

	/** {@inheritDoc} */
	@Override
	public boolean remove(final T element) {
		int indexOf = indexOf(element);
		if (indexOf >= 0) {
			remove(indexOf);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The removed element's map entry goes first, then the tail is renumbered, since later
	 * elements move down by one: removing index 1 of four elements maps the former positions 2 and
	 * 3 to 1 and 2.
	 */
	public void remove(final int index) {
		final ITileable elementAt = getElementAt(index);
		tileables.remove(index);
		indexOfTileables.remove(elementAt);
		updateIndexMap(index);
		searchTextOfTileableCache.remove(elementAt);
		tileableComponentCache.removeElement(elementAt);
		fireIntervalRemoved(this, index, index);
	}

	private void updateIndexMap(final int startIndex) {
		// getSize is read on each pass, so the loop covers the list as it stands after the insert
		// or removal.
		for (int i = startIndex; i < getSize(); i++) {
			final ITileable elementAt = getElementAt(i);
			indexOfTileables.put((T) elementAt, i);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void clear() {
		// The last index is captured before cleanUp empties the list; an empty model fires no
		// removal event.
		int lastPos = tileables.size() - 1;
		cleanUp();
		if (lastPos >= 0) {
			fireIntervalRemoved(this, 0, lastPos);
		}
	}

	private void cleanUp() {
		tileables.clear();
		indexOfTileables.clear();
		searchTextOfTileableCache.clear();
		tileableComponentCache.clear();
	}

	/**
	 * Sorts the whole list and then rebuilds the index map from scratch, since every position may
	 * have changed; both steps are timed and logged at INFO.
	 */
	protected void sort() {
		try (AutoTimeMeasurementUtility sortTimer = new AutoTimeMeasurementUtility("Sorting data (master data proxies)", LOGGER, Level.INFO)) {
			Collections.sort(tileables, TILEABLE_COMPATOR);
		}
		try (AutoTimeMeasurementUtility indexTimer = new AutoTimeMeasurementUtility("Indexing data (master data proxies)", LOGGER, Level.INFO)) {
			indexOfTileables.clear();
			for (int i = 0; i < getSize(); i++) {
				final ITileable elementAt = getElementAt(i);
				indexOfTileables.put((T) elementAt, i);
			}
		}
		fireContentsChanged(this, 0, getSize() - 1);
	}

	@Override
	public void beginChange() {
		changeLevel += 1;
	}

	@Override
	public void endChange() {
		changeLevel -= 1;
		// Only the outermost endChange fires, and it announces the full range because the
		// individual events were dropped.
		if (changeLevel == 0) {
			fireContentsChanged(this, 0, getSize() - 1);
		}
	}

	@Override
	public boolean isChanging() {
		return changeLevel > 0;
	}

	/**
	 * The three fire overrides drop events while isChanging is true, which is how a batch
	 * collapses into the single event from endChange.
	 */
	@Override
	protected void fireContentsChanged(Object source, int index0, int index1) {
		if (!isChanging()) {
			super.fireContentsChanged(source, index0, index1);
		}
	}

	@Override
	protected void fireIntervalAdded(Object source, int index0, int index1) {
		if (!isChanging()) {
			super.fireIntervalAdded(source, index0, index1);
		}
	}

	@Override
	protected void fireIntervalRemoved(Object source, int index0, int index1) {
		if (!isChanging()) {
			super.fireIntervalRemoved(source, index0, index1);
		}
	}

	/**
	 * Clears the same state as clear but fires no removal event.
	 */
	@Override
	public void destruct() {
		cleanUp();
	}

	@Override
	public boolean wasDestructed() {
		return false;
	}

	/**
	 * Compares two tileables by main group id (case-insensitive first, then case-sensitive), then by sub group id and finally by
	 * title.
	 */
	public static class TileableComparator implements Comparator<ITileable>, Serializable {
		private static final long serialVersionUID = 7110967293646184300L;

		/**
		 * Orders main group ids case-insensitively and breaks ties case-sensitively, so "Line" and
		 * "line" sit together: their lower-case forms match, and then 'L' (76) before 'l' (108)
		 * puts "Line" first. Sub group id and title decide after that.
		 */
		@Override
		public int compare(ITileable bean1, ITileable bean2) {
			int result = bean1.getMainGroupId().toLowerCase().compareTo(bean2.getMainGroupId().toLowerCase());
			if (result == 0) {
				result = bean1.getMainGroupId().compareTo(bean2.getMainGroupId());
				if (result == 0) {
					result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(bean1.getSubGroupId(), bean2.getSubGroupId());
					if (result == 0) {
						result = StringUtilsEx.STRING_ALPHABETICAL_ORDER_COMPARATOR.compare(bean1.getTitle(), bean2.getTitle());
					}
				}
			}
			return result;
		}
	}
}
