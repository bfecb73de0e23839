/*
 * Provides a combo-box editor whose value type is MESDuration, with a popup panel that edits the
 * duration through an embedded data panel. createCellEditorPopupPanel builds that panel with a
 * localized title, and subclasses can change the title through createDurationPopupPanel. The
 * panel's getSelectedObject reads the duration from the data panel, while setSelectedObject sends
 * any incoming value through toDuration, so a value of another type reaches the data panel as
 * null. getValue and setValue work on the combo box's selected item, and getEnteredString reads
 * the raw editor text.
 */
package com.talvaria.mes.clientfw.commons.ifc.grid.editor;

import com.talvaria.mes.clientfw.commons.ifc.layout.AWTComponentOrientationAdapter;
import com.talvaria.mes.commons.base.ifc.functional.MESDuration;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ExComboBox for MESDuration type.
 */
public class MESDurationExComboBox extends AbstractMESExComboBox {

	private static final Log LOGGER = LogFactory.getLog(MESDurationExComboBox.class);
	private static final long serialVersionUID = 1L;

	public MESDurationExComboBox() {
		super();
		// Declares MESDuration as the value type, which is also the type getValue casts the
		// selected item to.
		setType(MESDuration.class);
	}

	@Override
	protected MESCellEditorPopupPanel createCellEditorPopupPanel() {
		// The title comes from the "ui_CellEditors" bundle under the key "DurationDialog_Title".
		return createDurationPopupPanel(I18nMessageUtility.getLocalizedMessage("ui_CellEditors", "DurationDialog_Title"));
	}

	protected MESCellEditorPopupPanel createDurationPopupPanel(final String dialogTitle) {
		return new MESDurationPopupPanel(dialogTitle);
	}

	/**
	 * Returns the text entered in the editor component.
	 * @return text
	 */
	public String getEnteredString() {
		// The editor component must be a JTextComponent, or this cast throws ClassCastException.
		return ((JTextComponent) getEditor().getEditorComponent()).getText();
	}

	/**
	 * Return MESDuration value.
	 *
	 * @return the selected MESDuration object, or null if none is selected.
	 */
	public MESDuration getValue() {
		// If the selected item is not null and not a MESDuration, this cast throws
		// ClassCastException.
		return (MESDuration) getSelectedItem();
	}

	/**
	 * Set MESDuration value.
	 */
	public void setValue(final MESDuration value) {
		setSelectedItem(value);
	}

	/**
	 * Converts provide value into MESDuration object if possible.
	 * 
	 * @param value
	 *            Potential MESDuration object or null
	 * @return MESDuration object or null
	 */
	public static MESDuration toDuration(final Object value) {
		MESDuration duration = null;
		// Null and values of other types both give null, but only a non-null value of another type
		// is logged, and only when warn logging is enabled; for example, passing the String "2h"
		// returns null and logs type 'String'.
		if (value instanceof MESDuration) {
			duration = (MESDuration) value;
		} else if (value != null && LOGGER.isWarnEnabled()) {
			final String message = String.format("Passed value of type '%s' .%n" + " Maybe converter for 'MESDuration' is not registered.",
					value.getClass().getSimpleName());
			LOGGER.warn(message);
		}
		return duration;
	}

	public static class MESDurationPopupPanel extends MESCellEditorPopupPanel {
		private static final long serialVersionUID = 1L;

		private final MESDurationDataPanel durationDataPanel;

		public MESDurationPopupPanel(final String dialogTitle) {
			super(new BorderLayout());

			setTitle(dialogTitle);
			// Empty border of 10 pixels on top and 5 pixels on the left, bottom and right.
			setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
			this.durationDataPanel = new MESDurationDataPanel();
			add(this.durationDataPanel, BorderLayout.CENTER);
			setDefaultFocusComponent(this.durationDataPanel);
			AWTComponentOrientationAdapter.adaptContainer(this);
		}

		@Override
		public Object getSelectedObject() {
			return durationDataPanel.getDurationValue();
		}

		@Override
		public void setSelectedObject(final Object value) {
			// A value of another type is handed to the data panel as null instead of failing on a
			// cast.
			final MESDuration duration = toDuration(value);
			durationDataPanel.setDurationValue(duration);
		}
	}
}
