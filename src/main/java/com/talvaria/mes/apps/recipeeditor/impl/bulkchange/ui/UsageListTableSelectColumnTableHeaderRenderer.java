/*
 * Renders a header cell by returning this panel in black on white, giving the same colours to its
 * first child, which is cast to JCheckBox. A JCheckBox must therefore already sit at index 0 of
 * the panel, or a cast or index exception follows. When the table, its header or the header's
 * default renderer is missing, the renderer returns null instead of a component.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class UsageListTableSelectColumnTableHeaderRenderer extends JPanel implements TableCellRenderer {
    private static final long serialVersionUID = 1L;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The default header renderer is only tested for presence; its component is never used.
        if (getHeaderDefaultRenderer(table) == null) {
            return null;
        }

        JPanel panel = this;

        final Color foregroundColor = Color.BLACK;
        final Color backgroundColor = Color.WHITE;
        // The same panel instance is returned for every column, so these settings apply to every
        // cell it paints.
        panel.setForeground(foregroundColor); // text color
        panel.setBackground(backgroundColor);

        JCheckBox component = (JCheckBox) panel.getComponent(0);
        component.setForeground(foregroundColor);
        component.setBackground(backgroundColor);

        return panel;
    }

    protected TableCellRenderer getHeaderDefaultRenderer(JTable aTable) {
        if (aTable == null) {
            return null;
        }

        JTableHeader header = aTable.getTableHeader();
        if (header == null) {
            return null;
        }

        return header.getDefaultRenderer();
    }

}
