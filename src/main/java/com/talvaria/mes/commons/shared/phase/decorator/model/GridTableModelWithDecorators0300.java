/*
 * Wraps a grid table model so each cell value and cell style passes through the shared
 * DecoratorProxy0300 before it is returned. Both overrides first take the base model's result,
 * then look up the column's property name and the row object, and hand all three to the proxy.
 */
package com.talvaria.mes.commons.shared.phase.decorator.model;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.IGridColumnDescriptor;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridBeanUtility;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.GridTableModel;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.shared.phase.decorator.DecoratorProxy0300;

import java.util.List;

public class GridTableModelWithDecorators0300 extends GridTableModel
{
    private static final long serialVersionUID = 1L;

    public GridTableModelWithDecorators0300(GridBeanUtility gbu, List<IGridColumnDescriptor> columnDescriptors,
            boolean useShortLabels, boolean hasSelectColumn, boolean onTouchScreen,
            Object[] objects)
    {
        super(gbu, columnDescriptors, useShortLabels, hasSelectColumn, onTouchScreen,
                objects);
    }


    @Override
    public MESCellStyle getCellStyleAt(int rowIndex, int columnIndex)
    {
        MESCellStyle cellStyle = super.getCellStyleAt(rowIndex, columnIndex);
        // Decorators are keyed by the column's property name, not by its index.
        String fieldName = getColumnPropertyDescriptor(columnIndex).getName();
        Object rowObj = getObject(rowIndex);
        // The proxy is looked up on every call rather than kept in a field.
        DecoratorProxy0300 decoratorProxy = DecoratorProxy0300.getInstance();
        // The model's enabled state is passed as well, so the style can differ when the grid is
        // disabled.
        return decoratorProxy.decorateCellStyle(cellStyle, rowObj, fieldName, isEnabled());
    }


    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object value = super.getValueAt(rowIndex, columnIndex);
        String fieldName = getColumnPropertyDescriptor(columnIndex).getName();
        Object rowObj = getObject(rowIndex);
        DecoratorProxy0300 decoratorProxy = DecoratorProxy0300.getInstance();
        return decoratorProxy.decorateValue(value, rowObj, fieldName);
    }
}
