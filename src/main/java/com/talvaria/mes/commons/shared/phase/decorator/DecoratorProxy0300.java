package com.talvaria.mes.commons.shared.phase.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;

import java.util.ArrayList;
import java.util.List;

/*
 * Decorators are used to change UI representation
 * (cell style, background color, icon etc.) per row or cell.
 * Decorators might be used by table cell renderers.
 */
public class DecoratorProxy0300
{
    /**
     * A single eagerly created instance; decorators added through it apply to every caller.
     */
    private static DecoratorProxy0300 instance = new DecoratorProxy0300();
    private List<IUIDecorator0300> decorators = new ArrayList<>();

    // Registers the default decorators.
    private DecoratorProxy0300()
    {
        // Decorators run in list order, and each one receives the previous result.
        // ExceptionMarkerDecorator0300 is meant to come after WarningBackgroundDecorator0300.
        decorators.add(new WarningBackgroundDecorator0300());
        decorators.add(new WarningSymbolDecorator0300());
        decorators.add(new ExceptionMarkerDecorator0300());
        decorators.add(new DisabledForegroundDecorator0300());
    }

    public static DecoratorProxy0300 getInstance()
    {
        return instance;
    }

    // Defines an additional decorator.
    // The added decorator is executed after
    // the already registered decorators.
    //
    public void addDecorator(IUIDecorator0300 additionalDecorator)
    {
        decorators.add(additionalDecorator);
    }

    /**
     * index must be in 0..size or add throws IndexOutOfBoundsException. Index 0 makes the
     * decorator run first.
     */
    public void addDecorator(int index, IUIDecorator0300 additionalDecorator)
    {
        decorators.add(index, additionalDecorator);
    }
    
    public MESCellStyle decorateCellStyle(MESCellStyle baseStyle, Object rowDataModel, String columnName, boolean readyForInput)
    {
        // Decorators, if setting common properties,
        // should collaborate well.
        MESCellStyle decoratedStyle = new MESCellStyle(baseStyle);
        // Every matching decorator is applied, so a later one can overwrite a property set by an
        // earlier one.
        for (IUIDecorator0300 decorator : decorators)
        {
            if (decorator.isDecoratorFor(rowDataModel))
            {
                decoratedStyle = decorator.decorateCellStyle(decoratedStyle, rowDataModel, columnName, readyForInput);
            }
        }
        return decoratedStyle;
    }

    public Object decorateValue(Object cellValue, Object rowDataModel, String columnName)
    {

        // Decorators, if modifying values,
        // should not try to change the value back to the initial one.
        Object decoratedValue = cellValue;
        for (IUIDecorator0300 decorator : decorators)
        {
            if (decorator.isDecoratorFor(rowDataModel))
            {
                // Values are chained. If an earlier decorator turns a String into another type,
                // WarningSymbolDecorator0300 passes it through untranslated.
                decoratedValue = decorator.decorateValue(decoratedValue, rowDataModel, columnName);
            }
        }
        return decoratedValue;
    }
}
