/*
 * Wraps a String cell value in a localized warning or error pattern from the PhaseEqmAI0100
 * message pack. It uses the warning level that an IAITableWithWarnigRowModel0100 context reports
 * for the field. Non-String values and fields at any other level come back unchanged, and cell
 * styles are never touched. Because the proxy registers it after the background decorator, it sees
 * values only after earlier decorators in the chain.
 */
package com.talvaria.mes.shared.ai.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.i18n.I18nMessageUtility;
import com.talvaria.mes.shared.ai.IAITableWithWarnigRowModel0100;

public class WarningSymbolDecorator0100 implements IUIDecorator0100 {
    /**
     * Message pack and the two message keys; each pattern receives the cell text as its only
     * argument.
     */
    public static final String MSGPACK = "PhaseEqmAI0100";
    public static final String ERROR_FORMAT_STR = "Error_Field_Decoration";
    public static final String WARNING_FORMAT_STR = "Warning_Field_Decoration";
    

    public boolean isDecoratorFor(Object context) {
        return context instanceof IAITableWithWarnigRowModel0100;
    }

    
    @Override
    public MESCellStyle decorateCellStyle(MESCellStyle cellStyle, Object context, String fieldName) {
        // Styling is left to other decorators; the style passes through unchanged.
        return cellStyle;
    }

    
    @Override
    public Object decorateValue(Object value, Object context, String fieldName) {
        // For example, a Double cell value is returned as is, with no symbol added.
        if (!(value instanceof String)) {
            return value;
        }
        String valueStr = value.toString();

        String decoratedValueStr = null;
        // The cast depends on isDecoratorFor having matched the context.
        IAITableWithWarnigRowModel0100.WarningLevel warningLevel = ((IAITableWithWarnigRowModel0100) (context)).getWarningLevel(fieldName);
        switch(warningLevel) {
            case WARNING:
                decoratedValueStr = I18nMessageUtility.getLocalizedMessage(WarningSymbolDecorator0100.MSGPACK, WarningSymbolDecorator0100.WARNING_FORMAT_STR, new String[]{valueStr});
                break;
            case ERROR:
                decoratedValueStr = I18nMessageUtility.getLocalizedMessage(WarningSymbolDecorator0100.MSGPACK, WarningSymbolDecorator0100.ERROR_FORMAT_STR, new String[]{valueStr});
                break;
            default:
                // Fields at any other level keep their original value.
                return value;
        }
        return decoratedValueStr;
    }
}
