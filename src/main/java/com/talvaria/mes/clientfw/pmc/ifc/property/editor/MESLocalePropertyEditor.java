package com.talvaria.mes.clientfw.pmc.ifc.property.editor;

import com.datasweep.compatibility.client.DatasweepException;
import com.datasweep.compatibility.manager.LocaleManager;
import com.datasweep.plantops.property.editor.EditorSupport;
import com.talvaria.mes.commons.base.ifc.exceptions.MESRuntimeException;
import com.talvaria.mes.commons.base.ifc.i18n.IPropertyEditor;
import com.talvaria.mes.commons.base.ifc.services.PCContext;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Locale property editor based on a combo box that offers current Java Locales.
 */
public class MESLocalePropertyEditor extends EditorSupport implements IPropertyEditor, ActionListener {

	private static final Log LOGGER = LogFactory.getLog(MESLocalePropertyEditor.class);

	private JComboBox combobox;

	public MESLocalePropertyEditor() {
		combobox = new JComboBox();
		combobox.setEditable(false);
		Dimension d = new Dimension(0, 0);
		combobox.setPreferredSize(d);
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(combobox);
	}

	/**
	 * Gets a list of available Java Locales.
	 * 
	 * @return a list of available Java Locales
	 */
	protected List getList() {
		// Read failures become MESRuntimeException, which init catches and logs.
		LocaleManager localeManager = new LocaleManager(PCContext.getServerImpl());
		Vector v;
		try {
			v = localeManager.getJavaLocales();
		} catch (DatasweepException e) {
			throw new MESRuntimeException("Error when reading Java locales", e);
		}

		return new ArrayList(v);
	}

	public void actionPerformed(ActionEvent e) {
		Object o = combobox.getSelectedItem();
		// setValue is only called when the selection actually differs from the current value.
		if (!Objects.equals(o, this.getValue()))
			setValue(o);
	}

	public void init(PropertyDescriptor descriptor) {
		String[] values = null;
		try {
			List locales = this.getList();
			if (locales != null) {
				// the first entry stays empty
				values = new String[locales.size() + 1];
				for (int i = 1; i < values.length; i++) {
					values[i] = ((Locale) locales.get(i - 1)).toString();
				}
			}
		} catch (Exception e) {
			// On failure, values stays null and the descriptor and combo box keep their previous
			// list.
			LOGGER.error("Error in init(" + descriptor.getName() + "): " + e.getLocalizedMessage(), e);
		}
		if (values != null) {
			descriptor.setValue("enumerationValues", values);
			// The listener is detached while the model is swapped, so the swap does not feed back
			// into setValue.
			combobox.removeActionListener(this);
			combobox.setModel(new DefaultComboBoxModel(values));
			combobox.addActionListener(this);
		}

	}

	public void stopCellEditingCallback() {
		// when cell editing stops (e.g. user selects another row or hits an
		// edit start key)... ensure current selection is returned
		// a key event is just one way to get the listeners to fire...
		combobox.actionPerformed(new ActionEvent(this, KeyEvent.VK_UNDEFINED, ""));
	}

	@Override
	public void setValue(Object value) {
		super.setValue(value);
		// The listener is detached so that selecting programmatically does not trigger
		// actionPerformed and call setValue again.
		combobox.removeActionListener(this);
		combobox.setSelectedItem(value);
		combobox.addActionListener(this);
	}

	public void setAsText(String text) {
		if ("".equals(text))
			text = null;
		setValue(text);
	}

	public String getAsText() {
		// Values set through the combo box are Locale strings, so the cast holds for them.
		String valueS = (String) getValue();
		return StringUtils.defaultString(valueS);
	}
}
