// Stand-in for com.jidesoft.combobox.ListComboBox (commercial UI library, not in jide-oss): an ExComboBox, only the members the project calls.
package com.jidesoft.combobox;

public class ListComboBox extends ExComboBox {
	private static final long serialVersionUID = 1L;

	private com.jidesoft.converter.ObjectConverter converter;

	public ListComboBox(Object[] objects) {
		super(DROPDOWN);
		setModel(new javax.swing.DefaultComboBoxModel(objects));
	}

	public ListComboBox(Object[] objects, Class<?> type) {
		this(objects);
		setType(type);
	}

	public com.jidesoft.converter.ObjectConverter getConverter() {
		return converter;
	}

	public void setConverter(com.jidesoft.converter.ObjectConverter converter) {
		this.converter = converter;
	}

	/**
	 * An empty panel in this stub, whereas JIDE's editor component holds the text field the user
	 * edits.
	 */
	public EditorComponent createEditorComponent() {
		return new EditorComponent();
	}

	public class EditorComponent extends javax.swing.JPanel {
		private static final long serialVersionUID = 1L;
	}
}
