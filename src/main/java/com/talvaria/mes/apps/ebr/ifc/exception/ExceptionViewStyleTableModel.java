/*
 * Wraps a grid table model and gives each cell a style chosen by its row. Rows whose object is
 * selectable use the rule ExceptionViewStyleTableModelExceptionRecord, and all others use
 * ExceptionViewStyleTableModelExceptionComment. Colors, font and vertical alignment are read from
 * the style sheet under that rule. isCellStyleOn returns true, so the style is always in effect.
 */
package com.talvaria.mes.apps.ebr.ifc.exception;

import com.jidesoft.grid.BasicTableModel;
import com.jidesoft.grid.StyleModel;
import com.talvaria.mes.apps.commons.ifc.exception.BasicExceptionTableRowModel;
import com.talvaria.mes.clientfw.commons.ifc.grid.model.ContextSensitiveBasicTableModelWrapper;
import com.talvaria.mes.clientfw.commons.ifc.view.activities.grid.MESCellStyle;
import com.talvaria.mes.commons.base.ifc.utility.StyleSheetUtility;

import java.awt.Font;

import javax.swing.SwingConstants;

public class ExceptionViewStyleTableModel<T> extends ContextSensitiveBasicTableModelWrapper<BasicTableModel<T>, T> implements StyleModel {

    /**
     * One style object is changed and returned on every getCellStyleAt call, so a caller holding
     * it sees the values set for the most recently styled cell.
     */
    private final MESCellStyle cellStyle = new MESCellStyle();
    private final String       ruleException = ExceptionViewStyleTableModel.class.getSimpleName() + "ExceptionRecord";
    private final String       ruleComment = ExceptionViewStyleTableModel.class.getSimpleName() + "ExceptionComment";
 
    /**
     * Construct this wrapper model
     * 
     * @param modelToWrap the table model to wrap
     */
    public ExceptionViewStyleTableModel(BasicTableModel modelToWrap) {
        super(modelToWrap, true);
    }

    /**
     * Every row object must be a BasicExceptionTableRowModel, or the cast throws
     * ClassCastException; the column index plays no part in the style.
     */
    @SuppressWarnings("unchecked")
    @Override
    public MESCellStyle getCellStyleAt(int nRow, int nCol) {
        // selectable rows use the exception record rule, the others the exception comment rule
        String defaultRule = ((BasicExceptionTableRowModel)getObject(nRow)).isSelectable() ? ruleException : ruleComment;

        // we try to read colors from style rule sets
        cellStyle.setBackground(StyleSheetUtility.getConfiguredColor(defaultRule, "background-color", cellStyle.getBackground()));
        // The fallback is the shared style's current color, so when a rule sets no color, the
        // color left by the previous call, possibly under the other rule, is kept.
        cellStyle.setForeground(StyleSheetUtility.getConfiguredColor(defaultRule, "foreground-color", cellStyle.getForeground()));

        // Falls back to plain 12-point Arial when the rule configures no font.
        final Font f = StyleSheetUtility.getConfiguredFont(defaultRule, null, new Font("Arial", Font.PLAIN, 12));
        cellStyle.setFont(f);

        // Cell alignment is read from the "header-vertical-alignment" property of the rule and
        // defaults to SwingConstants.TOP.
        cellStyle.setVerticalAlignment(StyleSheetUtility.getConfiguredVerticalAlignment(defaultRule, "header-vertical-alignment", SwingConstants.TOP));
        return cellStyle;
    }

    public boolean isCellStyleOn() {
        return true;
    }

}
