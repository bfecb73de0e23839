// Stand-in for com.jidesoft.list.FilterableListModel (commercial UI library, not in jide-oss): a list model showing the source model's elements that its filters let through, only the members the project calls.
package com.jidesoft.list;

import com.jidesoft.filter.Filter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class FilterableListModel<E> extends AbstractListModel<E> implements ListDataListener {
	private static final long serialVersionUID = 1L;

	private final ListModel<E> model;
	protected final List<Filter<E>> _filters = new ArrayList<Filter<E>>();
	private boolean andMode = true;
	private boolean filtersApplied;
	private final List<Integer> indexes = new ArrayList<Integer>();

	public FilterableListModel(ListModel<E> model) {
		this.model = model;
		model.addListDataListener(new ListDataListener() {
			public void intervalAdded(ListDataEvent e) {
				refresh();
			}

			public void intervalRemoved(ListDataEvent e) {
				refresh();
			}

			public void contentsChanged(ListDataEvent e) {
				refresh();
			}
		});
		refresh();
	}

	public int getSize() {
		return indexes.size();
	}

	public E getElementAt(int index) {
		return model.getElementAt(indexes.get(index));
	}

	public ListModel<E> getActualModel() {
		return model;
	}

	public int getActualIndexAt(int index) {
		return index >= 0 && index < indexes.size() ? indexes.get(index) : -1;
	}

	public int getIndexAt(int actualIndex) {
		return indexes.indexOf(actualIndex);
	}

	public void addFilter(Filter<E> filter) {
		_filters.add(filter);
	}

	public void removeFilter(Filter<E> filter) {
		_filters.remove(filter);
	}

	@SuppressWarnings("unchecked")
	public Filter<E>[] getFilters() {
		return _filters.toArray(new Filter[_filters.size()]);
	}

	public void clearFilters() {
		_filters.clear();
	}

	public boolean hasFilter() {
		return !_filters.isEmpty();
	}

	public void setFiltersApplied(boolean filtersApplied) {
		this.filtersApplied = filtersApplied;
		refresh();
	}

	public boolean isFiltersApplied() {
		return filtersApplied;
	}

	/**
	 * A value is dropped as soon as any one filter rejects it, whatever andMode holds. JIDE's
	 * model can also combine filters in OR mode through setAndMode, which this stub does not have.
	 */
	protected boolean shouldBeFiltered(E value, List<Filter<E>> filters) {
		for (Filter<E> filter : filters) {
			if (filter.isValueFiltered(value)) {
				return true;
			}
		}
		return false;
	}

	public void refresh() {
		indexes.clear();
		for (int i = 0; i < model.getSize(); i++) {
			if (!filtersApplied || !shouldBeFiltered(model.getElementAt(i), _filters)) {
				indexes.add(i);
			}
		}
		fireContentsChanged(this, 0, Integer.MAX_VALUE);
	}

	public boolean isAndMode() {
		return andMode;
	}

	protected int[] getIndexes() {
		int[] result = new int[indexes.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = indexes.get(i);
		}
		return result;
	}

	protected void filter() {
		indexes.clear();
		for (int i = 0; i < model.getSize(); i++) {
			if (!filtersApplied || !shouldBeFiltered(model.getElementAt(i), _filters)) {
				indexes.add(i);
			}
		}
	}

	public void intervalAdded(ListDataEvent e) {
		refresh();
	}

	public void intervalRemoved(ListDataEvent e) {
		refresh();
	}

	public void contentsChanged(ListDataEvent e) {
		refresh();
	}
}
