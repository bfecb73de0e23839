package com.talvaria.mes.clientfw.docking.ifc.util;

import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.grid.PropertyTable;
import com.jidesoft.grid.PropertyTableSearchable;
import com.jidesoft.swing.ComboBoxSearchable;
import com.jidesoft.swing.ListSearchable;
import com.jidesoft.swing.Searchable;
import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TableSearchable;
import com.jidesoft.swing.TreeSearchable;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;
import com.talvaria.mes.commons.base.ifc.converter.PSConverterContext;
import com.talvaria.mes.commons.base.ifc.converter.PSObjectConverterManager;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTree;

/**
 * Creates JIDE searchables that match items by their MES converter text and take resource strings
 * from MESAbstractThirdPartyAdapter first.
 */
public final class MESSearchableUtil {

	private static final PSConverterContext DEFAULT_CONVERTER_CONTEXT = PSConverterContext.MES_DEFAULT_CONTEXT;

	/**
	 * Throws so that even reflective instantiation of this static-only class fails.
	 */
	private MESSearchableUtil() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Installs for tree a searchable that uses default converter context.
	 */
	public static TreeSearchable installSearchable(JTree tree) {
		return installSearchable(tree, DEFAULT_CONVERTER_CONTEXT);
	}

	/**
	 * Installs for tree a searchable that uses specified converter context.
	 */
	public static TreeSearchable installSearchable(JTree tree, PSConverterContext theConverterContext) {
		// As with JIDE searchables in general, constructing one installs it on the component.
		return new MESTreeSearchable(tree, theConverterContext);
	}

	/**
	 * Installs for table a searchable that uses default converter context.
	 */
	public static TableSearchable installSearchable(JTable table) {
		return installSearchable(table, DEFAULT_CONVERTER_CONTEXT);
	}

	/**
	 * Installs for table a searchable that uses specified converter context.
	 */
	public static TableSearchable installSearchable(JTable table, PSConverterContext theConverterContext) {
		return new MESTableSearchable(table, theConverterContext);
	}

	/**
	 * Installs for table a searchable that:
	 * <ul>
	 *   <li>searches in all columns except the first one
	 *   <li>uses default converter context
	 * </ul>
	 */
	public static TableSearchable installSearchableForAllColumns(JTable table) {
		TableSearchable tableSearchable = installSearchable(table);
		// The column count is read once, so columns added after installation are not searched.
		int columnCount = table.getColumnCount();
		// Column 0 is skipped. With 4 columns the indices are {1, 2, 3}. A table needs at least
		// one column, since with none the array size is -1 and NegativeArraySizeException is
		// thrown.
		int[] indices = new int[columnCount - 1];
		for (int i = 0; i < columnCount - 1; i++) {
			indices[i] = i + 1;
		}
		tableSearchable.setSearchColumnIndices(indices);
		return tableSearchable;
	}

	/**
	 * Installs for property table a searchable that uses default converter context.
	 */
	public static PropertyTableSearchable installSearchable(PropertyTable propertyTable) {
		return installSearchable(propertyTable, DEFAULT_CONVERTER_CONTEXT);
	}

	/**
	 * Installs for property table a searchable that uses specified converter context.
	 */
	public static PropertyTableSearchable installSearchable(PropertyTable propertyTable, PSConverterContext theConverterContext) {
		return new MESPropertyTableSearchable(propertyTable, theConverterContext);
	}

	/**
	 * Installs for list a searchable that uses default converter context.
	 */
	public static ListSearchable installSearchable(JList list) {
		return installSearchable(list, DEFAULT_CONVERTER_CONTEXT);
	}

	/**
	 * Installs for list a searchable that uses specified converter context.
	 */
	public static ListSearchable installSearchable(JList list, PSConverterContext theConverterContext) {
		return new MESListSearchable(list, theConverterContext);
	}

	/**
	 * Installs for combo box a searchable that uses default converter context.
	 */
	public static ComboBoxSearchable installSearchable(JComboBox comboBox) {
		return installSearchable(comboBox, DEFAULT_CONVERTER_CONTEXT);
	}

	/**
	 * Installs for combo box a searchable that uses specified converter context.
	 */
	public static ComboBoxSearchable installSearchable(JComboBox comboBox, PSConverterContext theConverterContext) {
		return new MESComboBoxSearchable(comboBox, theConverterContext);
	}

	/**
	 * Uninstalls a searchable.
	 */
	public static void uninstallSearchable(Searchable searchable) {
		SearchableUtils.uninstallSearchable(searchable);
	}

	/**
	 * Uninstalls a searchable that is associated with the JComponent.
	 * If no searchable is associated to the JComponent, this operation does nothing.
	 */
	public static void uninstallSearchableFromComponent(JComponent component) {
		// A null result means no searchable is installed on the component.
		Searchable searchable = Searchable.getSearchable(component);
		if (searchable != null) {
			uninstallSearchable(searchable);
		}
	}

	/**
	 * Order: null gives an empty string, a String is matched as is, then a registered converter
	 * that supports the context, and only after that toString.
	 */
	private static String convertObjectToString(Object item, PSConverterContext theConverterContext) {
		if (item == null) {
			return "";
		}

		if (item instanceof String) {
			return (String) item;
		}

		final ObjectConverter objectConverter = PSObjectConverterManager.getConverter(item.getClass());
		// A converter that is registered but cannot render this item in the given context falls
		// through to toString.
		if (objectConverter != null && objectConverter.supportToString(item, theConverterContext)) {
			return objectConverter.toString(item, theConverterContext);
		}

		return item.toString();
	}

	/**
	 * The five nested searchables differ only in their JIDE base class; a change to one usually
	 * belongs in all of them.
	 */
	private static class MESComboBoxSearchable extends ComboBoxSearchable {

		private final PSConverterContext converterContext;

		private MESComboBoxSearchable(JComboBox comboBox, PSConverterContext theConverterContext) {
			super(comboBox);
			converterContext = theConverterContext;
		}

		@Override
		protected String getResourceString(String theKey) {
			// super is called only when the adapter returns an empty Optional, so JIDE's own text
			// stays the fallback.
			return MESAbstractThirdPartyAdapter.getResourceString(theKey).orElseGet(() -> super.getResourceString(theKey));
		}

		@Override
		protected String convertElementToString(Object item) {
			// Matching uses the same text the MES converters produce, so the typed search text is
			// compared against that text.
			return convertObjectToString(item, converterContext);
		}
	}

	private static class MESListSearchable extends ListSearchable {

		private final PSConverterContext converterContext;

		private MESListSearchable(JList list, PSConverterContext theConverterContext) {
			super(list);
			converterContext = theConverterContext;
		}

		@Override
		protected String getResourceString(String theKey) {
			return MESAbstractThirdPartyAdapter.getResourceString(theKey).orElseGet(() -> super.getResourceString(theKey));
		}

		@Override
		protected String convertElementToString(Object item) {
			return convertObjectToString(item, converterContext);
		}
	}

	private static class MESPropertyTableSearchable extends PropertyTableSearchable {

		private final PSConverterContext converterContext;

		private MESPropertyTableSearchable(PropertyTable propertyTable, PSConverterContext theConverterContext) {
			super(propertyTable);
			converterContext = theConverterContext;
		}

		@Override
		protected String getResourceString(String theKey) {
			return MESAbstractThirdPartyAdapter.getResourceString(theKey).orElseGet(() -> super.getResourceString(theKey));
		}

		@Override
		protected String convertElementToString(Object item) {
			return convertObjectToString(item, converterContext);
		}
	}

	private static class MESTableSearchable extends TableSearchable {

		private final PSConverterContext converterContext;

		private MESTableSearchable(JTable table, PSConverterContext theConverterContext) {
			super(table);
			converterContext = theConverterContext;
		}

		@Override
		protected String getResourceString(String theKey) {
			return MESAbstractThirdPartyAdapter.getResourceString(theKey).orElseGet(() -> super.getResourceString(theKey));
		}

		@Override
		protected String convertElementToString(Object item) {
			return convertObjectToString(item, converterContext);
		}
	}

	private static class MESTreeSearchable extends TreeSearchable {

		private final PSConverterContext converterContext;

		private MESTreeSearchable(JTree tree, PSConverterContext theConverterContext) {
			super(tree);
			converterContext = theConverterContext;
		}

		@Override
		protected String getResourceString(String theKey) {
			return MESAbstractThirdPartyAdapter.getResourceString(theKey).orElseGet(() -> super.getResourceString(theKey));
		}

		@Override
		protected String convertElementToString(Object item) {
			return convertObjectToString(item, converterContext);
		}
	}
}
