/*
 * Sets the foreground of a cell to the disabled colour when its row model implements
 * ITableWithDisabledFieldsRowModel0300 and reports that column's field as not enabled. Styles of
 * enabled fields and all cell values are returned unchanged.
 */
package com.talvaria.mes.commons.shared.phase.decorator;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithDisabledFieldsRowModel0300;

/*
 * Changes the foreground color to 'disabled' for
 * fields of a row that are currently not enabled.
 */
public class DisabledForegroundDecorator0300 implements IUIDecorator0300
{

    @Override
    public boolean isDecoratorFor(Object rowDataModel)
    {
        return rowDataModel instanceof ITableWithDisabledFieldsRowModel0300;
    }

    @Override
    public MESCellStyle decorateCellStyle(MESCellStyle baseStyle, Object rowDataModel, String columnName, boolean readyForInput)
    {
        // Set foreground for disabled fields.
        MESCellStyle decoratedStyle = new MESCellStyle(baseStyle);
        // The cast relies on isDecoratorFor having accepted this row first, as DecoratorProxy0300
        // checks before each call; any other row model would throw ClassCastException here.
        ITableWithDisabledFieldsRowModel0300 tableRow = (ITableWithDisabledFieldsRowModel0300) rowDataModel;
        if (!tableRow.isFieldEnabled(columnName))
        {
            decoratedStyle.setForeground(PhaseGridHelper.FieldHolder.CELL_FOREGROUND_DISABLED);
        }
        return decoratedStyle;
    }

    @Override
    public Object decorateValue(Object cellValue, Object rowDataModel, String columnName)
    {
        // Disabled state only changes colour, so the value passes through.
        return cellValue;
    }
}
