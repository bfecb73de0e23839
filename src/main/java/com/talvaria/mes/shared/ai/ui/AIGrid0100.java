/*
 * Builds this grid's table model as an inner subclass that can pass every cell value and cell
 * style through DecoratorProxy0100 before the grid uses it. buildTableModel gathers the column
 * definitions, bean info and display options from the inherited grid settings and hands them to
 * that model. The inner model reads the outer grid's cellDecorationEnabled flag on each lookup, so
 * calling setCellDecorationEnabled changes what the next lookup returns without rebuilding the
 * model. The decorator receives the base result, the object behind the row and the property name
 * of the column, and its return value replaces the base result.
 */
package com.talvaria.mes.shared.ai.ui;

import com.talvaria.mes.clientfw.commons.ifc.swing.MESStandardGrid;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.ColumnPropertyDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.shared.ai.decorator.DecoratorProxy0100;

import java.util.List;

import javax.swing.table.TableModel;

public class AIGrid0100 extends MESStandardGrid
{

    /**
     * Read by the inner model on every value and style lookup rather than captured at
     * construction; it defaults to true, so decoration applies unless a caller switches it off.
     */
    protected boolean cellDecorationEnabled = true;

    private static final long serialVersionUID = -8102476874203375931L;


    // Extended with additional decoration capability
    public TableModel buildTableModel( Object[] objects )
    {
        List<IGridColumnDescriptor> gridColumnDefs = buildGridColumnDefs();
        GridBeanUtility gbu = new GridBeanUtility( getExtendedBeanInfo() );

        // The inner subclass is built instead of a plain GridTableModel so that getValueAt and
        // getCellStyleAt can route through the decorator.
        GridTableModel tm = new AIGridTableModel(
            gbu,
            gridColumnDefs,
            getUseShortLabels(),
            getWithSelectColumn(),
            hasTouchScreen(),
            objects );

        // Set on the new model after construction; the constructor call above does not pass it.
        tm.setMultiSelectionBackground( getMultiSelectionBackground() );

        return tm;
    }



    public void setCellDecorationEnabled( boolean cellDecorationEnabled )
    {
        this.cellDecorationEnabled = cellDecorationEnabled;
    }

    private class AIGridTableModel extends GridTableModel
    {
        private static final long serialVersionUID = -7358752257689790421L;

        public AIGridTableModel( GridBeanUtility gridBeanUtility,
                                 List<IGridColumnDescriptor> columnDescriptors,
                                 boolean useShortLabels,
                                 boolean withSelectColumn,
                                 boolean touchScreen,
                                 Object[] objects )
        {
            super( gridBeanUtility, columnDescriptors, useShortLabels, withSelectColumn, touchScreen, objects );
        }


        @Override
        public MESCellStyle getCellStyleAt( int rowIndex, int columnIndex )
        {
            MESCellStyle result = super.getCellStyleAt( rowIndex, columnIndex );
            // The column index selects a descriptor by position in the inherited
            // columnPropertyDescriptors list, so it must be a valid index into that list; the
            // descriptor's name tells the decorator which property the cell shows.
            ColumnPropertyDescriptor columnPropertyDescriptor = columnPropertyDescriptors.get( columnIndex );
            String propertyName = columnPropertyDescriptor.getName();

            // When decoration is off, the style from the base model is returned unchanged.
            if( cellDecorationEnabled )
                result =
                    DecoratorProxy0100.getInstance().decorateCellStyle(
                        result, getObject( rowIndex ),
                        propertyName );

            return result;
        }


        @Override
        public Object getValueAt( int rowIndex, int columnIndex )
        {
            // Same pattern as the style lookup: take the base value first, then let the decorator
            // replace it only while cellDecorationEnabled is true.
            Object result = super.getValueAt( rowIndex, columnIndex );
            ColumnPropertyDescriptor columnPropertyDescriptor = columnPropertyDescriptors.get( columnIndex );
            String propertyName = columnPropertyDescriptor.getName();

            if( cellDecorationEnabled )
                result =
                    DecoratorProxy0100.getInstance().decorateValue( result, getObject( rowIndex ),
                        propertyName );

            return result;
        }
    }

}
