package com.talvaria.mes.clientfw.docking.ifc.ui;

import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.list.CheckBoxListSelectionModelWithWrapper;
import com.jidesoft.list.FilterableCheckBoxList;
import com.jidesoft.list.ListModelWrapperUtils;
import com.jidesoft.swing.CheckBoxList;
import com.jidesoft.swing.CheckBoxListCellRenderer;
import com.jidesoft.swing.CheckBoxListSelectionModel;
import com.talvaria.mes.clientfw.docking.ifc.editor.MESAbstractThirdPartyAdapter;

import java.awt.Component;
import java.util.Optional;
import java.util.ResourceBundle;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * Customized version of a {@linkplain FilterableCheckBoxList} from JIDE to provide selected values.
 */
public class FilterableCheckBoxListEx extends FilterableCheckBoxList {
	private static final long serialVersionUID = 1L;

	private static final String RESOURCE_KEY_ALL_ELEMENT = "CheckBoxList.all"; //$NON-NLS-1$

	public FilterableCheckBoxListEx(ListModel dataModel) {
		super(dataModel);
	}

	/**
	 * Overrides {@linkplain CheckBoxList#getCheckBoxListSelectedValues()} to return the values of the actual list
	 * model assigned to the indices selected in the original selection model.
	 *
	 * @return An array of objects of all of the selected values.
	 */
	@Override
	public Object[] getCheckBoxListSelectedValues() {
		// Assumes the selection model is a CheckBoxListSelectionModelWithWrapper; any other type
		// throws ClassCastException.
		CheckBoxListSelectionModel checkBoxSelectionModel = getCheckBoxListSelectionModel();
		CheckBoxListSelectionModel selectionModel = ((CheckBoxListSelectionModelWithWrapper) checkBoxSelectionModel)
			.getOriginalSelectionModel();
		// Indices in the original selection model refer to the unfiltered list, so values are read
		// from the actual model behind the wrappers, not from the filtered view.
		ListModel listModel = ListModelWrapperUtils.getActualListModel(getModel());

		int index0 = selectionModel.getMinSelectionIndex();
		int index1 = selectionModel.getMaxSelectionIndex();

		// An empty selection reports -1 and yields an empty array, never null.
		if (index0 < 0 || index1 < 0) {
			return new Object[0];
		}
		// Sized for the whole span and trimmed below; e.g. selected indices 2 and 5 give a 4-slot
		// buffer and a 2-element result.
		Object[] selectedValues = new Object[index1 - index0 + 1];
		int cnt = 0;
		for (int i = index0; i <= index1; i++) {
			// The 'all' entry is never returned as a value.
			if (selectionModel.isAllEntryConsidered() && i == selectionModel.getAllEntryIndex()) {
				continue;
			}
			if (selectionModel.isSelectedIndex(i)) {
				selectedValues[cnt] = listModel.getElementAt(i);
				cnt++;
			}
		}
		Object[] result = new Object[cnt];
		System.arraycopy(selectedValues, 0, result, 0, cnt);

		return result;
	}

	/**
	 * Returns the resource string for a given key, falling back to the default swing bundle of JIDE.
	 *
	 * @param key
	 *            The unique key of the string inside the resource bundle.
	 * @return The string.
	 */
	protected String getResourceString(String key) {
		Optional<String> resourceOptional = MESAbstractThirdPartyAdapter.getResourceString(key);
		// The JIDE bundle is loaded only when no MES resource exists; a key missing there too
		// throws MissingResourceException.
		return resourceOptional.orElseGet(() -> {
			String resourceBundleName = "com.jidesoft.swing.swing"; //$NON-NLS-1$
			return ResourceBundle.getBundle(resourceBundleName, getLocale(),
				FilterableCheckBoxList.class.getClassLoader())
				.getString(key);
		});
	}

	/**
	 * Converts the given list element to its display string. The 'all' entry gets its text from the resources.
	 *
	 * @param element
	 *            The list element.
	 * @return The display string.
	 */
	public String convertElementToString(Object element) {
		if (CheckBoxList.ALL_ENTRY.equals(element)) {
			return getResourceString(RESOURCE_KEY_ALL_ELEMENT);
		}
		return ObjectConverterManager.toString(element);
	}

	@Override
	protected CheckBoxListCellRenderer createCellRenderer() {
		return new CheckBoxListCellRendererEx();
	}

	/**
	 * This class is a expanded call of {@linkplain CheckBoxListCellRenderer}.
	 */
	private class CheckBoxListCellRendererEx extends CheckBoxListCellRenderer {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
			// The renderer receives the display string instead of the element, so the 'all' entry
			// shows its resource text.
			return super.getListCellRendererComponent(list, FilterableCheckBoxListEx.this.convertElementToString(value),
				index, isSelected, cellHasFocus);
		}

	}

}
