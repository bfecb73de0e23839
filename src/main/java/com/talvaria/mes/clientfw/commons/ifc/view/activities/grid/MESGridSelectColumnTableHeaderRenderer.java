package com.talvaria.mes.clientfw.commons.ifc.view.activities.grid;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Table header renderer for the "Select all" checkbox column. */
class MESGridSelectColumnTableHeaderRenderer implements TableCellRenderer {
	/** @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
	 *      java.lang.Object, boolean, boolean, int, int) */
	@Override
	public Component getTableCellRendererComponent(final JTable table,
	                                               final Object value,
	                                               final boolean isSelected,
	                                               final boolean hasFocus,
	                                               final int row,
	                                               final int column) {
		final TableCellRenderer headerDefaultRenderer = MESGridStyleSheetUtility.getHeaderDefaultRenderer(table);
		if (headerDefaultRenderer == null) {
			// Returns null when the table has no header.
			return null;
		}

		// The default renderer is called only to copy its colors and border; the
		// "selectAllCheckBox" caption is never shown. Its component must be a JLabel.
		final JLabel headerCellRenderer = (JLabel) headerDefaultRenderer.getTableCellRendererComponent(table,
		                                                                                               "selectAllCheckBox",
		                                                                                               isSelected, hasFocus,
		                                                                                               row, column);
		// The header value must be the JPanel holding the select-all checkbox. Anything else
		// throws ClassCastException.
		final JPanel panel = (JPanel) value;
		// Take over foreground, background and border of the default header renderer for the full panel.
		panel.setForeground(headerCellRenderer.getForeground());
		panel.setBackground(headerCellRenderer.getBackground());
		panel.setBorder(headerCellRenderer.getBorder());

		// Also apply foreground/background to the first component of the panel (the checkbox).
		final Component checkBoxComponent = panel.getComponent(0);
		checkBoxComponent.setForeground(headerCellRenderer.getForeground());
		checkBoxComponent.setBackground(headerCellRenderer.getBackground());
		return panel;
	}
}
