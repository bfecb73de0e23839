package com.talvaria.mes.commons.shared.phase.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithExceptionRowModel0300;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

/*
 * Decorates table cells with exception markers.
 * 
 * Note that it makes sense to place this decorator in the pipeline after
 * the decorator WarningBackgroundDecorator0300.
 */
public class ExceptionMarkerDecorator0300 implements IUIDecorator0300
{
    // Holds constant field values.
    private static class FieldHolder
    {
        // Exceptions are marked with a small hat at the top left corner of the cell background.
        // The color is shared between multiple executions of ExceptionMarkerDecorator0300.decorateCellStyle()
        final static Color ERROR_COLOR = StyleSheetUtility.getConfiguredBackgroundColor("PanelWithGradientUIExceptionMarkup");
    }

    @Override
    public boolean isDecoratorFor(Object rowDataModel)
    {
        return rowDataModel instanceof ITableWithExceptionRowModel0300;
    }

    @Override
    public MESCellStyle decorateCellStyle(MESCellStyle baseStyle, Object rowDataModel, String columnName, boolean readyForInput)
    {
        MESCellStyle decoratedStyle = new MESCellStyle(baseStyle);
        ITableWithExceptionRowModel0300 exceptionTableRowModel = (ITableWithExceptionRowModel0300) rowDataModel;
        if (exceptionTableRowModel.isExceptionAssociated(columnName))
        {
            // The painter runs at paint time with the cell bounds in rect. It is attached only for
            // columns that have an exception.
            decoratedStyle.setOverlayCellPainter((g, jtable, rowIndex, colIndex, rect, value) ->
            {
                Graphics2D g2d = (Graphics2D) g;
                // This gives a right triangle with 10 px legs in the top-left corner. A cell at
                // (40,20) gets the vertices (40,20), (50,20) and (40,30).
                int size = 10;
                int numVertices = 3;
                int xLeft = rect.x;
                int yTop = rect.y;
                int[] xArray = new int[]
                {
                        xLeft,
                        xLeft + size,
                        xLeft
                };
                int[] yArray = new int[]
                {
                        yTop,
                        yTop,
                        yTop + size
                };
                Polygon p = new Polygon(xArray, yArray, numVertices);
                // The holder class defers reading the configured color until the first marker is
                // painted, and then it is read only once.
                g2d.setColor(FieldHolder.ERROR_COLOR);
                // The polygon is drawn and then filled, because fill alone leaves out the pixels
                // on the outline.
                g2d.drawPolygon(p);
                g2d.fillPolygon(p);
            });
        }
        return decoratedStyle;
    }

    @Override
    public Object decorateValue(Object cellValue, Object rowDataModel, String columnName)
    {
        return cellValue;
    }

}
