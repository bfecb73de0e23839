// Stand-in for com.talvaria.compatibility.ui.propertypane.PropertyPaneControl (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.compatibility.ui.propertypane;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import com.datasweep.compatibility.ui.CControl;
import com.l2fprod.common.propertysheet.PropertySheetPanel;
import com.talvaria.validation.Validation;

public class PropertyPaneControl extends CControl {
	private static final long serialVersionUID = 1L;

	private final PropertySheetPanel sheet = new PropertySheetPanel();
	private final Validation validation = new Validation();
	private Object object;
	private boolean readOnly;
	private boolean showReadOnly;

	public PropertyPaneControl() {
		setLayout(new BorderLayout());
		add(sheet, BorderLayout.CENTER);
	}

	@Override
	public JComponent getJComponent() {
		return sheet;
	}

	@Override
	public JComponent getNativeComponent() {
		return sheet;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setBeanOfPropertyPane(Object object) {
		this.object = object;
	}

	public boolean getReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setShowReadOnly(boolean showReadOnly) {
		this.showReadOnly = showReadOnly;
	}

	public Validation getValidation() {
		return validation;
	}

	public void refresh() {
		sheet.repaint();
	}
}
