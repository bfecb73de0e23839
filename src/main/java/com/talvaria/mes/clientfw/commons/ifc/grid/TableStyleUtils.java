package com.talvaria.mes.clientfw.commons.ifc.grid;

import com.jidesoft.grid.CategorizedTable;
import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.HierarchicalTableCellRenderer;
import com.jidesoft.grid.HierarchicalTableModel;
import com.jidesoft.grid.HierarchicalTableSupport;
import com.jidesoft.grid.MarginExpandablePanel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.talvaria.mes.clientfw.commons.ifc.grid.editor.MESEditorContext;
import com.talvaria.mes.clientfw.commons.ifc.grid.renderer.MultiLineTableCellRendererWithLineWrap;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.ArrayMap;
import com.talvaria.mes.commons.base.ifc.utility.ReflectionUtility;

import java.awt.Color;
import java.awt.Component;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Static helpers for table header renderers and for temporarily applying cell colours to renderer
 * components.
 */
public class TableStyleUtils {

    /**
     * Configures header renderers on the differents columns of the given table
     * 
     * Used to set renderers with different alignment than default if table in table is involved.
     * 
     * @param table table with eventually nested tables
     */
    public static void configureTableHeaderRenderers(SortableTable table) {
        // Order matters. The hierarchical step wraps whatever header renderer the styled-header
        // step set before it.
        TableStyleUtils.configureTableHeaderRenderersForStyledHeaderTableModel(table);
        if (table instanceof HierarchicalTable) {
            TableStyleUtils.configureTableHeaderRenderersForHierarchicalTableModel((HierarchicalTable) table);
        }
    }

    /**
     * Configures the header renderers for a table with {@link IStyleTableModelWithStyledHeader}.
     * 
     * @param table table to apply styles to
     */
    static void configureTableHeaderRenderersForStyledHeaderTableModel(SortableTable table) {
        // The model is looked up through any model wrappers. Without a matching model, or with
        // cell styles off, the headers stay unchanged.
        IStyleTableModelWithStyledHeader theTableModel = (IStyleTableModelWithStyledHeader) TableModelWrapperUtils
                .getActualTableModel(table.getModel(), IStyleTableModelWithStyledHeader.class);
        if (theTableModel == null) {
            return;
        }
        if (!theTableModel.isCellStyleOn()) {
            return;
        }
        // One map is reused for all columns. Apply clears it each time, and the stored originals
        // are not needed because every styled header gets its own renderer.
        ArrayMap<String, Object> originalStyleAttributes = new ArrayMap<String, Object>();
        TableColumnModel columnModel = table.getColumnModel();
        for (int col = 0; col < columnModel.getColumnCount(); col++) {
            MESCellStyle headerStyle = theTableModel.getHeaderStyleAt(col);

            if (headerStyle == null) {
                continue;
            }

            // Each styled column gets a fresh renderer; columns without a header style keep their
            // current one.
            DefaultTableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
            TableStyleUtils.applyCellStyleToRendererComponent(defaultRenderer, headerStyle, originalStyleAttributes);
            columnModel.getColumn(col).setHeaderRenderer(defaultRenderer);
        }
    }

    /**
     * Configures the header renderers to align with renderers of nested hierarchical table model.
     * 
     * Done by using {@link HierarchicalTableHeaderCellRenderer} on not default renderer columns.
     * 
     * @param table hierarchical table to be formatted
     */
    static void configureTableHeaderRenderersForHierarchicalTableModel(HierarchicalTable table) {
        HierarchicalTableModel theTableModel = (HierarchicalTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(),
                HierarchicalTableModel.class);
        if (theTableModel == null) {
            return;
        }
        // check if we consider nested tables
        if (((TableModel) theTableModel).getRowCount() > 0 && theTableModel.isExpandable(0)) {
            TableColumnModel columnModel = table.getColumnModel();
            for (int col = 0; col < columnModel.getColumnCount(); col++) {
                TableCellRenderer renderer = getHeaderRendererForColumn(table, col);
                // avoid any influence by look and feel renderer
                if (renderer.getClass().getSimpleName().endsWith("XPDefaultRenderer")) {
                    continue; // no action required
                }

                // Skipping renderers that are already wrapped makes repeated calls leave the
                // headers unchanged.
                if (renderer instanceof HierarchicalTableCellRenderer) {
                    continue; // actual one is already set.
                }

                HierarchicalTableCellRenderer hierarchicalTableHeadRenderer = new HierarchicalTableHeaderCellRenderer();
                hierarchicalTableHeadRenderer.setActualCellRenderer(renderer);
                columnModel.getColumn(col).setHeaderRenderer(hierarchicalTableHeadRenderer);
            }
        }
    }

    /**
     * Get the renderer for the given column from the header renderer.
     * 
     * @param table table for which we want to know the column renderer
     * @param column column index for which we want to know the renderer
     * @return default of assigned header renderer in the table
     */
    private static TableCellRenderer getHeaderRendererForColumn(JTable table, final int column) {
        TableCellRenderer renderer;
        renderer = table.getColumnModel().getColumn(column).getHeaderRenderer();
        if (renderer == null) {
            renderer = table.getTableHeader().getDefaultRenderer();
        }
        return renderer;
    }

    /**
     * Applies style attributes for a cell.
     * 
     * @param rendererComponent created renderer within {@link TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)}
     * @param cellStyle style - may be <code>null</code>
     * @param originalStyleAttributes a map to be used to store original values of style attributes. The given map is used and set back to
     *            initial state after application of the style using {@link #restoreOriginalStyleToRendererComponent(Component, Map)}
     */
    public static void applyCellStyleToRendererComponent(Component rendererComponent, MESCellStyle cellStyle,
            final Map<String, Object> originalStyleAttributes) {
        // The map is always cleared first. A null style leaves it empty, so a later restore
        // changes nothing.
        originalStyleAttributes.clear();
        if (cellStyle == null) {
            return;
        }
        Color fg, bg;
        if (cellStyle.getForeground() != null) {
            if (rendererComponent instanceof DefaultTableCellRenderer) {
                // DefaultTableCellRenderer paints selected cells with the selection colour.
                // getForeground may therefore return that colour, so the unselected colour is read
                // from its field instead.
                fg = (Color) ReflectionUtility.getFieldValue(rendererComponent, "unselectedForeground");
            } else {
                fg = rendererComponent.getForeground();
            }
            // Only attributes that are actually overridden are recorded. Restore touches just
            // those.
            originalStyleAttributes.put("foreground", fg);
            rendererComponent.setForeground(cellStyle.getForeground());
        }
        if (cellStyle.getBackground() != null) {
            if (rendererComponent instanceof DefaultTableCellRenderer) {
                bg = (Color) ReflectionUtility.getFieldValue(rendererComponent, "unselectedBackground");
            } else {
                bg = rendererComponent.getBackground();
            }
            originalStyleAttributes.put("background", bg);
            rendererComponent.setBackground(cellStyle.getBackground());
        }
    }

    /**
     * Restores the values which have been patched with
     * {@link #applyCellStyleToRendererComponent(Component, MESCellStyle, Map)} using the given original style attributes.
     * 
     * @param rendererComponent created renderer within
     *            {@link TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)}
     * @param originalStyleAttributes a map with attributes as used previously for the call of
     *            {@link #applyCellStyleToRendererComponent(Component, MESCellStyle, Map)}.
     * @see #applyCellStyleToRendererComponent(Component, MESCellStyle, Map)
     */
    public static void restoreOriginalStyleToRendererComponent(Component rendererComponent, Map<String, Object> originalStyleAttributes) {
        // Expects the map filled by the matching apply call on the same component. It is cleared
        // afterwards, so a second restore does nothing.
        if (originalStyleAttributes.containsKey("foreground")) {
            rendererComponent.setForeground((Color) originalStyleAttributes.get("foreground"));
        }
        if (originalStyleAttributes.containsKey("background")) {
            rendererComponent.setBackground((Color) originalStyleAttributes.get("background"));
        }
        originalStyleAttributes.clear();
    }

    /**
     * Hide default constructor.
     */
    private TableStyleUtils() {
    }

    /**
     * A Header renderer for {@link HierarchicalTable}s.
     */
    private static class HierarchicalTableHeaderCellRenderer extends HierarchicalTableCellRenderer {

        private static final long serialVersionUID = 7633908958187438125L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The hierarchical column keeps the superclass rendering with its margin panel. Other
            // columns delegate to the wrapped renderer when there is one.
            if (table instanceof HierarchicalTableSupport && ((HierarchicalTableSupport) table).getHierarchicalColumnViewIndex() == column) {
                // leave up to superclass
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            } else {
                if (getActualCellRenderer() == null) {
                    // leave up to superclass (which hereby uses the table's default table header renderer)
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                } else {
                    return getActualCellRenderer().getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
            }

        }

        /**
         * Header cells use a margin panel whose expand icon is never visible.
         */
        protected MarginExpandablePanel createMarginExpandablePanel(CategorizedTable table) {
            return new MarginExpandablePanelForHeaderCell(table);
        }
    }

    private static class MarginExpandablePanelForHeaderCell extends MarginExpandablePanel {

        private static final long serialVersionUID = 1272666175126282054L;

        public MarginExpandablePanelForHeaderCell(JTable table) {
            super(table);
        }

        public boolean isExpandIconVisible(JTable table) {
            return false;
        }
    }

    public static TableCellRenderer getMESMultilineTableCellRenderer() {
        return MultiLineTableCellRendererWithLineWrap.getTableCellRenderer();
    }

    public static MESEditorContext getMESMultilineTableCellRendererContext() {
        return MultiLineTableCellRendererWithLineWrap.getTableCellRendererContext();
    }
}
