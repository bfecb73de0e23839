/*
 * Replaces the text of a String cell whose column is at ERROR level with a localized message from
 * the MSGPACK bundle, passing the original text as its one argument. Styles and all other values
 * pass through as given.
 */
package com.talvaria.mes.commons.shared.phase.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.commons.shared.phase.decorator.model.ITableWithWarnigRowModel0300;

/*
 * Translates and enhances error text.
 */
public class WarningSymbolDecorator0300 implements IUIDecorator0300
{
    // Translation definitions
    public static final String MSGPACK = "PhaseGridDecorators0300";
    /**
     * Message key in MSGPACK; the cell text fills its only parameter.
     */
    public static final String ERROR_FORMAT_STR = "Error_Field_Decoration";

    @Override
    public boolean isDecoratorFor(Object rowDataModel)
    {
        return rowDataModel instanceof ITableWithWarnigRowModel0300;
    }

    @Override
    public MESCellStyle decorateCellStyle(MESCellStyle baseStyle, Object rowDataModel, String columnName, boolean readyForInput)
    {
        // Returns baseStyle itself, since WarningBackgroundDecorator0300 already colours these
        // rows.
        return baseStyle;
    }

    @Override
    public Object decorateValue(Object cellValue, Object rowDataModel, String columnName)
    {
        // Decorate error text if an error occurs
        if (!(cellValue instanceof String))
        {
            // Non-String values, including null, return here before the warning level is read.
            return cellValue;
        }
        final String cellValueStr = cellValue.toString();
        // The cast relies on isDecoratorFor being checked first. A null level would throw
        // NullPointerException in the switch.
        final ITableWithWarnigRowModel0300.WarningLevel warningLevel = ((ITableWithWarnigRowModel0300) rowDataModel).getWarningLevel(columnName);
        switch (warningLevel)
        {
        case ERROR:
            // Example: at ERROR, the cell text "12" becomes the single argument of the message,
            // and later decorators receive the result.
            return I18nMessageUtility.getLocalizedMessage(MSGPACK, ERROR_FORMAT_STR, new String[]
            {
                    cellValueStr
            });

        case WARNING:
        case NOT_SUPPORTED:
        // These levels only get a background colour, so their text stays as it is.
        default:
            // Deliver the unchanged value
            return cellValue;
        }
    }
}
