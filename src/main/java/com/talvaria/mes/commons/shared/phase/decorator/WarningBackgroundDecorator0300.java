/*
 * Colours a cell's background by the warning level its row model reports for the column.
 * NOT_SUPPORTED depends on readyForInput, while WARNING and ERROR use fixed colours. Any other
 * level keeps the background of baseStyle. DecoratorProxy0300 registers this decorator first, so
 * later decorators such as ExceptionMarkerDecorator0300 work on this background.
 */
package com.talvaria.mes.commons.shared.phase.decorator;

import com.talvaria.mes.apps.ebr.ifc.swing.PhaseGridHelper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithWarnigRowModel0300;

public class WarningBackgroundDecorator0300 implements IUIDecorator0300
{

    @Override
    public boolean isDecoratorFor(Object rowDataModel)
    {
        return rowDataModel instanceof ITableWithWarnigRowModel0300;
    }

    @Override
    public MESCellStyle decorateCellStyle(MESCellStyle baseStyle, Object rowDataModel, String columnName, boolean readyForInput)
    {
        // The decorator first preserves the original style. So the only style
        // that should be changed is just the background color.
        MESCellStyle decoratedStyle = new MESCellStyle(baseStyle);
        // The cast relies on isDecoratorFor being checked first. getWarningLevel must not return
        // null, because a switch on a null enum throws NullPointerException.
        ITableWithWarnigRowModel0300.WarningLevel warningLevel = ((ITableWithWarnigRowModel0300) rowDataModel).getWarningLevel(columnName);
        switch (warningLevel)
        {
        case NOT_SUPPORTED:
            // Example: with readyForInput true a NOT_SUPPORTED cell gets the active background;
            // with false it gets the disabled one.
            decoratedStyle.setBackground(readyForInput ? PhaseGridHelper.FieldHolder.NOT_SUPPORTED_CELL_BACKGROUND_ACTIVE
                    : PhaseGridHelper.FieldHolder.NOT_SUPPORTED_CELL_BACKGROUND_DISABLED);
            break;
        case WARNING:
            decoratedStyle.setBackground(PhaseGridHelper.FieldHolder.WARNING_CELL_BACKGROUND);
            break;
        case ERROR:
            decoratedStyle.setBackground(PhaseGridHelper.FieldHolder.ERROR_CELL_BACKGROUND);
            break;
        // Any level without its own case leaves the background taken from baseStyle.
        default:
            break;
        }
        return decoratedStyle;
    }

    @Override
    public Object decorateValue(Object cellValue, Object rowDataModel, String columnName)
    {
        // Values are handled by WarningSymbolDecorator0300, which accepts the same row models.
        return cellValue;
    }

}
