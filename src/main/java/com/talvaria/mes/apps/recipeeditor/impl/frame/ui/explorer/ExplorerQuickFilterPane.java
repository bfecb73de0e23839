package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.FilterListCellRenderer;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.QuickFilterPane;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.CheckBoxList;
import com.talvaria.mes.apps.recipeeditor.impl.frame.dialog.RDThirdPartyAdapter;
import com.talvaria.mes.apps.recipeeditor.impl.frame.model.explorer.IExplorerTableModel;
import com.talvaria.mes.clientfw.commons.ifc.swing.QuickFilterListFocusListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import javax.swing.JList;
import javax.swing.table.TableModel;

/**
 * Explorer-specific extension of {@link QuickFilterPane}
 */
public class ExplorerQuickFilterPane extends QuickFilterPane {

	private static final long serialVersionUID = -3788551505936963042L;

	/**
	 * <code>true</code> if it is allowed to select the row of a list item in order to check
	 * the check box of a particular list item, <code>false</code> if it is only allowed to
	 * click on the check box of a particular list item.
	 * 
	 * <b>Note:</b> This functionality is turned off by default.
	 */
	private boolean allowRowSelection = false;

	/** Indices of those lists that should be disabled. */
	private Set<Integer> disabledListIndices = new HashSet<>();

	/**
	 * Registered focus listeners. These are needed to ensure that a user cannot use click&drag
	 * to check multiple nodes at once in the case that the focus was lost before.
	 */
	private List<QuickFilterListFocusListener> quickFilterListFocusListeners = new ArrayList<>();

	/**
	 * Default constructor.
	 */
	public ExplorerQuickFilterPane() {
		//
	}

	/**
	 * Constructor with parameters.
	 *
	 * @param model The model to be used.
	 * @param columnsToBeFiltered The columns to be filtered.
	 */
	public ExplorerQuickFilterPane(final TableModel model, final int[] columnsToBeFiltered) {
		super(model, columnsToBeFiltered);
	}

	/**
	 * Constructor with parameters.
	 *
	 * @param model The model to be used.
	 */
	public ExplorerQuickFilterPane(final TableModel model) {
		super(model);
	}

	/**
	 * Returns the plural form of the given word (the word itself, unchanged).
	 *
	 * @param resourceName The word.
	 * @return The given word.
	 */
	protected String getPluralForm(final String resourceName) {
		// No pluralisation is done: "Item" stays "Item".
		return resourceName;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.grid.QuickFilterPane#getResourceString(java.lang.String)
	 */
	@Override
	protected String getResourceString(final String resourceName) {
		// Adapter texts take precedence; the library's own resource is used only when the adapter
		// has no entry for this name.
		final Optional<String> message = RDThirdPartyAdapter.getResourceString(resourceName);

		if (message.isEmpty()) {
			return super.getResourceString(resourceName);
		}

		return message.get();
	}

	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.grid.QuickFilterPane#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);

		/*
		 * HACK: this is needed in order to work around the fact that every call to "update()"
		 * re-enables the checked lists! We simply iterate over the complete list and disable
		 * the unwanted ones.
		 */
		int listIndex = 0;
		for (final JList list : _lists) {
			// A list is enabled only when the pane is enabled and its index is not marked
			// disabled. The index counts positions in _lists, so it must match the column order
			// the lists were created in.
			list.setEnabled(enabled & !disabledListIndices.contains(listIndex));
			++listIndex;
		}
	}

	/**
	 * Disables the given list (so that it does not react on click/selection events).
	 *
	 * <b>Note:</b> Please make sure that this method is called <b>AFTER</b> a call to
	 * {@link #setTableModel(TableModel)} was issued!
	 *
	 * @param listIndex The list index. Must be contained within the range of table columns.
	 */
	public void disableList(final int listIndex) {
		// Only records the index. Nothing changes on screen until the next setEnabled call. Adding
		// the same index twice has no extra effect.
		disabledListIndices.add(listIndex);
	}

	/**
	 * Enables all list controls.
	 */
	public void enableAllLists() {
		// Like disableList, this takes effect on the next setEnabled call.
		disabledListIndices.clear();
	}

	/**
	 * Read only when a list is created, so it must be called before the lists are built. There is
	 * no way to turn it off again.
	 */
	public void setAllowRowSelectionToCheckCheckBoxes() {
		allowRowSelection = true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jidesoft.grid.QuickFilterPane#createQuickFilterList(com.jidesoft.grid.IFilterableTableModel, int)
	 */
	@Override
	protected JList createQuickFilterList(final IFilterableTableModel model, final int column) {
		// The cast below requires the library to return a CheckBoxList here; any other list type
		// throws ClassCastException.
		final JList list = super.createQuickFilterList(model, column);

		/*
		 * HACK: we must be able to prevent the row selection in order to prevent selects
		 * when a user clicks on the check boxes.
		 */
		((CheckBoxList) list).setClickInCheckBoxOnly(!allowRowSelection);

		/*
		 * We need to register a focus listener in order to be able to "reset" the
		 * dragging behaviour of the explorer filter nodes. This is a HACK and is needed
		 * since we must be sure that the user cannot toggle (via click & drag) all
		 * explorer filter nodes in one "go".
		 */
		final QuickFilterListFocusListener quickFilterListFocusListener = new QuickFilterListFocusListener();
		// Listeners are stored in list creation order. removeAll pairs listener i with _lists[i]
		// by that position.
		quickFilterListFocusListeners.add(quickFilterListFocusListener);
		list.addFocusListener(quickFilterListFocusListener);

		// External libraries have inpredictable behavior so we set the renderer explicitly to be sure it will look as expected...
		if (model instanceof ContextSensitiveTableModel) {
			// The converter context of row 0 is used to render every value of the column.
			list.setCellRenderer(new ExplorerFilterListCellRenderer(
					model.getColumnClass(column),
					((ContextSensitiveTableModel) model).getConverterContextAt(0, column)));
		}

		return list;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JComponent#removeAll()
	 */
	@Override
	public void removeAll() {
		// Unregister focus listeners again in order to avoid memory leaks...
		if (_lists != null) {
			// Listener i is removed from list i only when such a listener was recorded; lists
			// beyond the recorded count keep theirs.
			for (int i = 0; i < _lists.length; ++i) {
				final JList list = _lists[i];
				if ((list instanceof CheckBoxList)
						&& (i < quickFilterListFocusListeners.size())) {
					list.removeFocusListener(quickFilterListFocusListeners.get(i));
				}
				// Drops the reference to the renderer set in createQuickFilterList.
				list.setCellRenderer(null);
			}
		}

		super.removeAll();
	}

	/**
	 * Clean-up method (call as soon as the search pane is no longer needed).
	 */
	public void destruct() {
		// The model is reset while the listener list still exists. After this method the list is
		// null, so removeAll and createQuickFilterList must not run again on this pane.
		setTableModel(null);
		if (quickFilterListFocusListeners != null) {
			quickFilterListFocusListeners.clear();
		}
		quickFilterListFocusListeners = null;
	}

	/**
	 * Suppresses the display of so-called "dummy columns" in the QuickFilterPane,
	 * since a "dummy column" should not be filtered.
	 *
	 * @param model The filterable table model.
	 * @param row The possible value.
	 * @param col The column index.
	 * @return <code>false</code> if the column is a dummy column, <code>true</code> otherwise.
	 */
	protected boolean shouldPossibleValueBeIncluded(final FilterableTableModel model, final Object row, final int col) {
		boolean isDummyColumn = false;
		// Unwraps any wrapper models to reach the explorer model. If none is found, every value is
		// included.
		final IExplorerTableModel explorerTableModel = (IExplorerTableModel) TableModelWrapperUtils.getActualTableModel(model, IExplorerTableModel.class);
		if (explorerTableModel != null) {
			final boolean isDummy = explorerTableModel.isDummyColumn(col);
			isDummyColumn = isDummy;
		}
		return !isDummyColumn;
	}

	/*
	 * Supplies cell renderer that uses string converters for converting a table
	 * value to a single-line text representation.
	 *
	 * N.B.: This is needed because external third party libraries rely on a so-called
	 * "converter context" in order to properly display the desired representation of
	 * table values (the JIDE table model "takes care of" the the converter context
	 * but the quick filter pane does not...)
	 */
	private static class ExplorerFilterListCellRenderer extends FilterListCellRenderer {
		/**
		 * Default constructor.
		 */
		private ExplorerFilterListCellRenderer() {
			//
		}

		/**
		 * Standard constructor.
		 *
		 * @see FilterListCellRenderer#FilterListCellRenderer(Class, ConverterContext)
		 */
		private ExplorerFilterListCellRenderer(final Class<?> class_, final ConverterContext context) {
			super(class_, context);
		}

		/**
		 * Constructor by class.
		 *
		 * @see FilterListCellRenderer#FilterListCellRenderer(Class)
		 */
		private ExplorerFilterListCellRenderer(final Class<?> class_) {
			super(class_);
		}

		/**
		 * Constructor by context.
		 *
		 * @see FilterListCellRenderer#FilterListCellRenderer(ConverterContext)
		 */
		private ExplorerFilterListCellRenderer(final ConverterContext context) {
			super(context);
		}

		/*
		 * (non-Javadoc)
		 * @see com.jidesoft.grid.FilterListCellRenderer#convertElementToString(java.util.Locale, java.lang.Object)
		 */
		@Override
		public String convertElementToString(final Locale locale_p,
				final Object element_p) {

			// null and "" get their own adapter labels. Each falls back to the library conversion
			// when the adapter has no text.
			if (null == element_p) {
				final Optional<String> valueAsString = RDThirdPartyAdapter.getResourceString("Search.nullValue");
				if (valueAsString.isPresent()) {
					return valueAsString.get();
				}
			} else if ("".equals(element_p)) { //$NON-NLS-1$
				final Optional<String> valueAsString = RDThirdPartyAdapter.getResourceString("Search.emptyString");
				if (valueAsString.isPresent()) {
					return valueAsString.get();
				}
			}
			return super.convertElementToString(locale_p, element_p);
		}
	}

}
