/*
 * Builds child tables for a hierarchical table so that parent rows and child rows share one
 * ListSelectionModelGroupEx and can be selected at the same time. Each child table made by the
 * superclass gets row selection switched on. When the parent uses row stripes, the child table
 * also gets a constant background matching the stripe colour of the parent row it expands from.
 */
package com.talvaria.mes.apps.recipeeditor.impl.frame.ui.explorer;

import com.jidesoft.grid.HierarchicalTable;
import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableStyleProvider;
import com.talvaria.mes.clientfw.commons.ifc.grid.DefaultHierarchicalChildTableFactory;
import com.talvaria.mes.clientfw.commons.ifc.grid.ListSelectionModelGroupEx;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * This class installs the matching ListSelectionModelGroup, so a row in a parent table can be selected and its child table row's
 * can be selected, at the same time.
 */
public class ExplorerPanelChildTableFactory extends DefaultHierarchicalChildTableFactory {

    private static final int BOTTOM_PADDING = 7;

    public ExplorerPanelChildTableFactory() {
        super(new ListSelectionModelGroupEx(), BOTTOM_PADDING);
    }

    @Override
    protected SortableTable createChildTable(TableModel childTableModel, HierarchicalTable parentTable, int rowInParentTable) {
        SortableTable childTable = super.createChildTable(childTableModel, parentTable, rowInParentTable);

        installTableStyleProviderInChildTable(childTable, parentTable, rowInParentTable);

        //Activate row selection also for the child table
        childTable.setRowSelectionAllowed(true);

        return childTable;
    }

    private void installTableStyleProviderInChildTable(SortableTable childTable, HierarchicalTable parentTable, int rowInParentTable) {

        TableStyleProvider tableStyleProvider = parentTable.getTableStyleProvider();
        // Only row-stripe providers are handled; with any other provider the child table's style
        // provider is left untouched.
        if ( tableStyleProvider instanceof RowStripeTableStyleProvider ) {
            RowStripeTableStyleProvider rowStripeTableStyleProvider = (RowStripeTableStyleProvider) tableStyleProvider;

            Color[] alternativeBackgroundColors = rowStripeTableStyleProvider.getAlternativeBackgroundColors();
            // The parent row picks the stripe by modulo, so with two colours row 5 uses index 1; a
            // null array or a null entry skips the restyling below.
            Color backGroundColor = (alternativeBackgroundColors!=null)
            ? alternativeBackgroundColors[ rowInParentTable % alternativeBackgroundColors.length ]
            : null;

            if ( backGroundColor != null ) {
                ConstantCellStyleTableStyleProvider newTableStyleProvider = new ConstantCellStyleTableStyleProvider( backGroundColor );
                childTable.setTableStyleProvider( newTableStyleProvider );
            }
        }
    }

    @Override
    public ListSelectionModelGroupEx getListSelectionModelGroup() {
        // Narrows the return type; the cast relies on the constructor handing a
        // ListSelectionModelGroupEx to the superclass.
        return (ListSelectionModelGroupEx) super.getListSelectionModelGroup();
    }

    /**
     * Returns the same MESCellStyle instance for every table, row and column, so changing that one
     * style object affects all cells.
     */
    protected static class ConstantCellStyleTableStyleProvider implements TableStyleProvider {

        private final MESCellStyle cellStyle;

        public ConstantCellStyleTableStyleProvider( MESCellStyle style ) {
            this.cellStyle = style;
        }

        /**
         * Used for the stripe colour: it sets the colour as the background of a new MESCellStyle.
         */
        public ConstantCellStyleTableStyleProvider( Color backgroundColor ) {
            this.cellStyle = new MESCellStyle();
            this.cellStyle.setBackground( backgroundColor );
        }

        @Override
        public MESCellStyle getCellStyleAt(JTable table, int rowIndex, int columnIndex) {
            return this.cellStyle;
        }
    }
}
