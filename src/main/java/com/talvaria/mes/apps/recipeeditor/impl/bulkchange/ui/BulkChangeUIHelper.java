/*
 * Shared layout helpers for the bulk change views. They provide standard gap sizes, panels laid
 * out with JideBoxLayout, and sizing of a table column so that its header text fits. The column is
 * found through a property name of the underlying BasicTableModelEx.
 */
package com.talvaria.mes.apps.recipeeditor.impl.bulkchange.ui;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.swing.JideBoxLayout;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.BasicTableModelEx;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BulkChangeUIHelper {

    private static final Log LOGGER = LogFactory.getLog(BulkChangeUIHelper.class);

    static final int DEFAULT_SMALL_GAP = 6;

    static final int DEFAULT_BIG_GAP = 12;

    static final int DEFAULT_MINI_GAP = 2;

    static JPanel createJideBoxLayoutPanel(final int orientation) {

        JPanel onePanel = new JPanel();
        // JideBoxLayout is bound to the container passed to it, so the panel must exist before its
        // layout is created.
        onePanel.setLayout(new JideBoxLayout(onePanel, orientation));
        return onePanel;
    }

    /**
     * Returns the resized column, or null when the property has no column or its index is out of
     * range; both cases are logged.
     */
    public static TableColumn setColumnWidth(final SortableTable table, final String columnPropertyNameInClientModel,
            final int minColWidth) {
        // Unwraps any JIDE sorting or filtering model wrappers around the table model to reach the
        // client model; the cast assumes one is present.
        BasicTableModelEx clientModel = (BasicTableModelEx) TableModelWrapperUtils.getActualTableModel(
                table.getModel(), BasicTableModelEx.class);
        int colModelIndex = BasicTableModelEx.getColumnIndexOfProperty(clientModel, columnPropertyNameInClientModel);

        if (colModelIndex != -1) {
            try {
                TableColumn column = table.getColumnModel().getColumn(colModelIndex);
                // Renders the header value with the header's default renderer, without a table,
                // only to measure its preferred width.
                Component headerRenderer = table
                        .getTableHeader()
                        .getDefaultRenderer()
                        .getTableCellRendererComponent(null, column.getHeaderValue(), false, false, 0, 0);
                // For example, a header 80 wide with minColWidth 50 gives 80, and a header 30 wide
                // gives 50.
                int columnWidth = Math.max(headerRenderer.getPreferredSize().width, minColWidth);
                column.setPreferredWidth(columnWidth);
                return column;
            } catch (ArrayIndexOutOfBoundsException ex) {
                LOGGER.error(
                        "Could not set width of column for property '" + columnPropertyNameInClientModel
                                + "' with index: " + colModelIndex, ex);
            }
        } else {
            LOGGER.error("Column column '" + columnPropertyNameInClientModel + "' does not exist.");
        }
        return null;
    }

}
