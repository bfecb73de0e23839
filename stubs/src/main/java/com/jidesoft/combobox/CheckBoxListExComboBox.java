// Stand-in for com.jidesoft.combobox.CheckBoxListExComboBox (commercial UI library, not in jide-oss): plain, only the members the project calls.
package com.jidesoft.combobox;

public class CheckBoxListExComboBox extends ListExComboBox {
	private static final long serialVersionUID = 1L;

	public CheckBoxListExComboBox(javax.swing.ComboBoxModel model, Class<?> type) {
		super(model, type);
	}

	protected MultiSelectListChooserPanel createListChooserPanel(javax.swing.ComboBoxModel dataModel, Class<?> type, com.jidesoft.converter.ConverterContext converterContext) {
		return new MultiSelectListChooserPanel();
	}

	@Override
	public PopupPanel createPopupComponent() {
		return createListChooserPanel(getModel(), getType(), getConverterContext());
	}
}
