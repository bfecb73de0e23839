/*
 * Colors grid cells by the warning level that an IAITableWithWarnigRowModel0100 context reports
 * for a field. WARNING gets a pale yellow background with black text, and ERROR gets a style-sheet
 * background with white text. Any other level keeps the background and sets white text. Values
 * pass through untouched; only the cell style changes.
 */
package com.talvaria.mes.shared.ai.decorator;

import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;
import com.talvaria.mes.shared.ai.IAITableWithWarnigRowModel0100;

import java.awt.Color;

public class WarningBackgroundDecorator0100 implements IUIDecorator0100{
    /**
     * Holder class: the colors, including the style-sheet lookup, are created only when
     * FieldHolder is first used, at the first styled cell.
     */
    private static class FieldHolder  {
        static final Color CELL_FOREGROUND = Color.white;
        /**
         * Error background is read from the style sheet entry "PanelWithGradientUIExceptionMarkup"
         * rather than fixed here.
         */
        static final Color ERROR_COLOR = StyleSheetUtility.getConfiguredBackgroundColor("PanelWithGradientUIExceptionMarkup");
        static final Color ERROR_FOREGROUND = Color.white;
        static final Color WARN_COLOR = new Color(252, 243, 164);
        static final Color WARN_FOREGROUND = Color.black;
    }

    public boolean isDecoratorFor(Object context) {
        return context instanceof IAITableWithWarnigRowModel0100;
    }


    @Override
    public MESCellStyle decorateCellStyle(MESCellStyle cellStyle, Object context, String fieldName) {
        MESCellStyle result = new MESCellStyle(cellStyle);
        // The cast relies on isDecoratorFor having accepted the context. A null warning level
        // would make the switch throw NullPointerException.
        IAITableWithWarnigRowModel0100.WarningLevel warningLevel = ((IAITableWithWarnigRowModel0100) (context)).getWarningLevel(fieldName);
        switch(warningLevel) {
            case WARNING:
                // Builds a second style from the working copy before the color setters run.
                result = new MESCellStyle(result);
                result.setBackground(FieldHolder.WARN_COLOR);
                result.setSelectionBackground(FieldHolder.WARN_COLOR);
                result.setForeground(FieldHolder.WARN_FOREGROUND);            
                break;
            case ERROR:
                result = new MESCellStyle(result);
                result.setBackground(FieldHolder.ERROR_COLOR);
                result.setSelectionBackground(FieldHolder.ERROR_COLOR);
                result.setForeground(FieldHolder.ERROR_FOREGROUND);            
                break;
            default:
                // Default case changes only the foreground; background and selection background
                // stay as received.
                result.setForeground(FieldHolder.CELL_FOREGROUND);            
        }
        return result;
    }


    @Override
    public Object decorateValue(Object value, Object context, String fieldName) {
        // This decorator never alters values.
        return value;
    }    
}
